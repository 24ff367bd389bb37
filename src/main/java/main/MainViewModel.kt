package main

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import base.BaseViewModel
import kotlinx.coroutines.launch
import room_database.CategoryModelNewDatabase
import room_database.entities.CategoryModelNew

/** The main screen's shared state: home tabs, commercial ads, favourites, the account menus, my ads. */
class MainViewModel(application: Application) : BaseViewModel(application) {

    var mainActivityCallback: MainActivityCallBack? = null

    override fun start() {}

    override fun stop() {}

    // region home: tabs, home categories and CTAs, commercial ads, search

    // endregion

    // region account: menus, settings, help, favourites, login state

    // endregion

    // region my ads: categories of an ad's taxonomy

    /** Told the category loadCategoryById found (null when the id is unknown). */
    fun interface onCategoryChanged {
        fun onSelectedCategoryChanged(categoryModelNew: CategoryModelNew?)
    }

    /** The English titles from the top category down to the last loaded one, joined by "/". */
    var categoryPath_2: String = ""

    /** The top category of the last loaded one (the category itself when it has no parent). */
    var parentTaxonomyModel: CategoryModelNew? = null

    /**
     * Looks the category up in the stored taxonomy, walks up its parents to fill categoryPath_2 and
     * parentTaxonomyModel, then tells the listener on the main thread.
     */
    fun loadCategoryById(id: String, listener: onCategoryChanged) {
        viewModelScope.launch {
            val db = CategoryModelNewDatabase.getInstance(getApplication())
            val category = findCategory(db, id)
            val path = ArrayList<CategoryModelNew>()
            var current = category
            while (current != null && path.none { it.id == current!!.id }) {
                path.add(0, current)
                current = current.parentId?.takeIf { it.isNotEmpty() && it != "0" }?.let { findCategory(db, it) }
            }
            parentTaxonomyModel = path.firstOrNull()
            categoryPath_2 = path.joinToString("/") { it.title ?: "" }
            listener.onSelectedCategoryChanged(category)
        }
    }

    private suspend fun findCategory(db: CategoryModelNewDatabase, id: String): CategoryModelNew? =
        db.findCategoryModelNew(SimpleSQLiteQuery("SELECT * FROM CategoryModelNew WHERE id = ?", arrayOf<Any>(id)))

    // endregion
}
