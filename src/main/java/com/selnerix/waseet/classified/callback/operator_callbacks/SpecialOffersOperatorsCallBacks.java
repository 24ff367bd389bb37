/*
 * Declares one callback that delivers a List of OfferListing for special offers, together with a
 * count and a page number.
 */
package com.selnerix.waseet.classified.callback.operator_callbacks;

import com.selnerix.waseet.classified.model.OfferListing;

import java.util.List;

public interface SpecialOffersOperatorsCallBacks {
	public abstract void onSpecialOffersModulationFinish(List<OfferListing> offers, int count, int page);
}
