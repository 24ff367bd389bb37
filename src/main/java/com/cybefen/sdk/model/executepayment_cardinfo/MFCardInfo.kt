package com.cybefen.sdk.model.executepayment_cardinfo

import com.cybefen.sdk.utils.Const

/**
 * CybeFen class Represents a card to be used in direct payments
 *
 * card is represented in CardInfo class private
 */
class MFCardInfo {

	/**
	 * PaymentType decides which is filled: the card constructor sets only Card, the token
	 * constructor only Token.
	 */
	private var PaymentType: String? = null

	private var Card: CardInfo? = null

	private var SaveToken: Boolean? = null

	private var IsRecurring: Boolean? = null

	private var IntervalDays: Int? = null

	private var Token: String? = null

	/**
	 * Public, so it can change after construction; both constructors start it at true.
	 */
	var Bypass3DS: Boolean? = null

	/**
	 * Use this constructor to create an instance of MFCardInfo to deal with cards data
	 * @param number card number
	 * @param expiryMonth card expiry month
	 * @param expiryYear card expiry year
	 * @param securityCode card security code
	 * @param bypass3DS default value is true, should bypass 3DS payment
	 * @param saveToken default value is false
	 */
	@JvmOverloads
	constructor(
		number: String,
		expiryMonth: String,
		expiryYear: String,
		securityCode: String,
		bypass3DS: Boolean = true,
		saveToken: Boolean = false
	) {
		this.IsRecurring = false
		this.Bypass3DS = true
		this.PaymentType = Const.KEY_CARD
		this.Card = CardInfo(number, expiryMonth, expiryYear, securityCode)
		this.SaveToken = saveToken
		this.Bypass3DS = bypass3DS
	}

	/**
	 * Use this constructor to create an instance of MFCardInfo to deal with cardToken
	 * @param cardToken card token
	 */
	constructor(cardToken: String) {
		// Card, SaveToken and IntervalDays stay null for token payments.
		this.IsRecurring = false
		this.Bypass3DS = true
		this.PaymentType = Const.KEY_TOKEN
		this.Token = cardToken
	}

	/**
	 * Marks the payment recurring and clears SaveToken, overriding any saveToken given to the
	 * constructor.
	 */
	internal fun setRecurringIntervalDays(intervalDays: Int) {
		this.IsRecurring = true
		this.IntervalDays = intervalDays
		this.SaveToken = false
	}

	private data class CardInfo(
		var Number: String,
		var ExpiryMonth: String,
		var ExpiryYear: String,
		var SecurityCode: String
	)
}
