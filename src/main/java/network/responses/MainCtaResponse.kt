/*
 * Sealed parent type for response variants such as MainCtaBannersModel.
 */
package network.responses

sealed class MainCtaResponse
