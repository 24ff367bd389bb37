/*
 * Declares generic ad callbacks: the list form carries the items plus an ad count and a page
 * number for paging, and the single form carries one item with its ad id and status.
 */
package com.selnerix.waseet.classified.callback.modeler_callbacks;

import android.content.Context;

import com.selnerix.waseet.classified.model.GenericAdItem;

import java.util.List;

public interface GenericAdsModelerCallbacks {
	abstract public void onGenericAdsJSONArrayParsed(Context context, List<GenericAdItem> originalAdsArray,
			int adCount, int page);
	abstract public void onGenericAdJSONObjectParsed(Context context, GenericAdItem adItem,
			int adId, int status);
}
