/*
 * Failure variant of MakeStickyState that wraps the caught Exception for observers.
 */
package main.user_ads

data class MakeStickyException(var exception: Exception): MakeStickyState()
