package com.selnerix.waseet.classified.callback;

import com.selnerix.waseet.classified.model.OfferListing;

import java.util.List;

/**
 * The interface to inform the view with the offers
 */
public interface OffersOperatorsCallBacks {

    void onOffersModulationFinish(List<OfferListing> offers, int statusCode, int offerId);

    void onOffersObjectModulationFinish(OfferListing offers,
                                        int statusCode, int offerId);

}
