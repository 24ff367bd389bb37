/*
 * Shared click listener that ignores every click, for views needing a handler.
 */
package newAd.secondStep

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
