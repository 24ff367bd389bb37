/*
 * Declares callbacks for all-category ads, either as a list with an ad count or as one
 * AllCategoriesAdsItem with its ad id; unlike the generic ad callbacks, neither carries a page or
 * a status.
 */
package com.selnerix.waseet.classified.callback.modeler_callbacks;

import android.content.Context;

import com.selnerix.waseet.classified.model.AllCategoriesAdsItem;

import java.util.List;

public interface GroupAdsModelerCallBacks {
	abstract public void onAllCategoriesAdsJSONArrayParsed(Context context, List<AllCategoriesAdsItem> allAdsArray,
			int adCount);
	abstract public void onAllCategoriesAdJSONObjectParsed(Context context, AllCategoriesAdsItem adItem,
			int adId);
}
