/*
 * Callback that takes a view and its insets and returns an InsetsState.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    InsetsState onApplyInsets(View view, InsetsState insets);
}
