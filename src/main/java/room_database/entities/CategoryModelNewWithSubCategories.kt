/*
 * Room result type that pairs one category with every category row whose parentId column equals
 * its id; the match uses id alone and not the country key.
 */
package room_database.entities

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class CategoryModelNewWithSubCategories(
    @Embedded val categoryModelNew: CategoryModelNew? = null,
    // Sub categories are linked through their parentId column
    @Relation(entity = CategoryModelNew::class, parentColumn = CategoryModelNew.ID, entityColumn = "parentId")
    val subCategories: List<CategoryModelNew>? = null
)
