/*
 * Declares two offer listing callbacks with identical signatures, each passing a Context, a List
 * of OfferListing, an offer count and a page, so they differ only by name.
 */
package com.selnerix.waseet.classified.callback.modeler_callbacks;

import android.content.Context;

import com.selnerix.waseet.classified.model.OfferListing;

import java.util.List;

public interface OffersModelerCallBacks {
	abstract public void  onOffersJSONArrayParsed(Context context, List<OfferListing> offersArray,
			int offerCount, int page);
	
	abstract public void onOffersJSONObjectParsed(Context context, List<OfferListing> offersArray,
			int offerCount, int page);
}
