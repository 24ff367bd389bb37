/*
 * Declares list and object callbacks for special offers with identical parameters: a Context, a
 * List of OfferListing, an offer count and a page number.
 */
package com.selnerix.waseet.classified.callback.modeler_callbacks;

import android.content.Context;

import com.selnerix.waseet.classified.model.OfferListing;

import java.util.List;

public abstract interface SpecialOffersModelerCallBacks {
    public abstract void onSpecialOffersJSONArrayParsed(Context context, List<OfferListing> offers, int offerCount, int page);
	public abstract void onSpecialOffersJSONObjectParsed(Context context, List<OfferListing> offers, int offerCount, int page);
}
