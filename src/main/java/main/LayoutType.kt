package main

/** How a category's sub-categories are laid out, from the taxonomy's `layout` value. */
enum class LayoutType(val value: String) {
    GRID("grid"),
    LIST("list"),
    TAGS("tags");

    companion object {
        /** Unknown or missing values fall back to the grid. */
        @JvmStatic
        fun getName(name: String?): LayoutType =
            values().firstOrNull { it.value.equals(name?.trim(), ignoreCase = true) } ?: GRID
    }
}
