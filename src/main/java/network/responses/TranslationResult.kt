package network.responses

/**
 * This class represents the Result states expected from any translation process:
 *  - [TranslationResponse] : represents the simple translation response
 *  - [TranslationException] : wraps an exception raised during translation
 */
sealed class TranslationResult
