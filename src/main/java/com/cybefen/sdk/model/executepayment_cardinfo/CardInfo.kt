package com.cybefen.sdk.model.executepayment_cardinfo

/**
 * The card details a direct payment reply carries. No field of it is read.
 */
class CardInfo
