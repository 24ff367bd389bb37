/*
 * Sticky-check state posted when the payment-options response status is "416".
 */
package main.user_ads

object UserBlocked : MakeStickyState()
