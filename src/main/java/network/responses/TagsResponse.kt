/*
 * Holds a tag list response and turns its items into CategoryModelNew rows for one country.
 */
package network.responses

import room_database.entities.CategoryModelNew

data class TagsResponse(
    val status : String ,
    val items : List<CategoryModelTag>,
){


    /**
     * Empty items give an empty list, and a null countryId is stored unchanged.
     */
    fun toCategoryModelNewList(countryId: String?): ArrayList<CategoryModelNew> {
        val categories = arrayListOf<CategoryModelNew>()

        this.items.forEach {
            val c = it.toCategoryModelNew()
            c.countryId = countryId
            c.setupPrimaryKey()
            categories.add(c)
        }

        return categories
    }
}
