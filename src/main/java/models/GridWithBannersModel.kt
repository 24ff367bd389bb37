package models

import com.chad.library.adapter.base.entity.MultiItemEntity
import network.responses.SmallBannerModel
import room_database.entities.CategoryModelNew

/**
 * One block of the home grid: a block of categories ([type] 0) or a row of banners ([type] 1).
 */
data class GridWithBannersModel(
    private val type: Int,
    val categoryModelNewList: List<CategoryModelNew> = emptyList(),
    val bannersResponseList: ArrayList<SmallBannerModel> = ArrayList()
) : MultiItemEntity {

    override fun getItemType(): Int = type
}
