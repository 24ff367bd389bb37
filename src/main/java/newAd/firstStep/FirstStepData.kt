/*
 * Mutable holder for an ad's title and description, both null by default.
 */
package newAd.firstStep

data class FirstStepData(
    var title: String? = null,
    var description: String? = null
)
