/*
 * Declares a success callback and a failure callback for favourite IDs; both carry only a Context,
 * so no result data travels through them.
 */
package com.selnerix.waseet.classified.callback.modeler_callbacks;

import android.content.Context;

public interface AdFavoriteIDsModelerCallbacks {
	abstract public void onFavoriteIDsSuccess(Context context);
	abstract public void onFavoriteIDsFailed(Context context);
}
