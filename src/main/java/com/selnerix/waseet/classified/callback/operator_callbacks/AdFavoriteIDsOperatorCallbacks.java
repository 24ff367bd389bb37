/*
 * Declares argument-free success and failure callbacks for favourite IDs, with no Context.
 */
package com.selnerix.waseet.classified.callback.operator_callbacks;

public interface AdFavoriteIDsOperatorCallbacks {
	public abstract void onFavoriteIDsSuccess();
	public abstract void onFavoriteIDsFailed();
}
