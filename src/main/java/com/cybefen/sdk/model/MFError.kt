package com.cybefen.sdk.model

/**
* CybeFen class to represent an error
* @param code error code
* @param message error message
* */
data class MFError(

	/**
	 * Error code
	 */
	val code: Int,

	/**
	 * Error message
	 */
	val message: String

)
