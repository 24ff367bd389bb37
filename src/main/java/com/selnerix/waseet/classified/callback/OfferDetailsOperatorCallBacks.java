package com.selnerix.waseet.classified.callback;

import com.selnerix.waseet.classified.model.OfferDetails;

import java.util.List;

/**
 * The interface to inform the view with the offer details
 */
public interface OfferDetailsOperatorCallBacks {

    void onOfferDetailsModulationFinish(List<OfferDetails> offerDetails, int statusCode, int offerId);

    void onOfferDetailsObjectModulationFinish(OfferDetails Details);

}
