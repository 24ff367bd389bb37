package ext

import android.view.View

/**
 * VISIBLE when [show], otherwise GONE.
 */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
