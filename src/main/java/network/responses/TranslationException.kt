package network.responses

/**
 * This data class wraps an exception raised during translation.
 *
 * [exception] The exception thrown.
 */
data class TranslationException(val exception: Exception) : TranslationResult()
