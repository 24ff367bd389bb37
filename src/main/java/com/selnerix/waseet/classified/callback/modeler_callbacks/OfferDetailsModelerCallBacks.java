/*
 * Declares offer detail callbacks: the list form adds remaining-offer and remaining-point counts,
 * and the single form carries only one OfferDetails with the Context.
 */
package com.selnerix.waseet.classified.callback.modeler_callbacks;

import android.content.Context;

import com.selnerix.waseet.classified.model.OfferDetails;

import java.util.List;

public interface OfferDetailsModelerCallBacks {
	abstract public void  onOfferDetailsJSONArrayParsed(Context context, List<OfferDetails> offerDetails,
			int remainingOffers, int remainingPoints);
	
	abstract public void onOfferDetailsJSONObjectParsed(Context context, OfferDetails offerDetail);
}
