/*
 * Groups id strings into twelve nullable lists, one per two-letter property, so callers must
 * handle any list being null.
 */
package network.responses

data class FavouritesIds(
    val kw: List<String>?,
    val ae: List<String>?,
    val eg: List<String>?,
    val lb: List<String>?,
    val sa: List<String>?,
    val bh: List<String>?,
    val qa: List<String>?,
    val om: List<String>?,
    val iq: List<String>?,
    val ps: List<String>?,
    val ye: List<String>?,
    val sy: List<String>?
)
