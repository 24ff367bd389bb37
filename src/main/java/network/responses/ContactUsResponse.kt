/*
 * Sealed root, so callers can branch exhaustively over its subclasses, such as ContactUsData and
 * ContactUsError.
 */
package network.responses

sealed class ContactUsResponse
