package models

/**
 * One option of the account menu; the selected one shows [selectedIconResId], and a row with
 * [isHaveCountryImage] also shows the current country's flag.
 */
data class MoreScreenModel(
    val title: String,
    val iconResId: Int,
    val selectedIconResId: Int,
    var isSelected: Boolean = false,
    val isHaveCountryImage: Boolean = false,
    val countryImageResId: Int = 0
)
