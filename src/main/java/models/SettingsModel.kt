package models

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the settings list. [type] picks the row layout: 0 for the country row (with flag
 * and city line), 1 for a simple two-line option.
 */
data class SettingsModel(
    private val type: Int,
    val upperTitle: String?,
    val middleText: String?,
    val buttomText: String? = null,
    val imageResId: Int = 0,
    val canSelected: Boolean = true
) : MultiItemEntity {

    override fun getItemType(): Int = type
}
