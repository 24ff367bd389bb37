/*
 * Declares callbacks for all-category ad results. Unlike the other operator callback interfaces
 * here, both still take a Context, with either a list and a count or one item and its ad id.
 */
package com.selnerix.waseet.classified.callback.operator_callbacks;

import android.content.Context;

import com.selnerix.waseet.classified.model.AllCategoriesAdsItem;

import java.util.List;

public interface GroupAdOperatorCallbacks {
	public abstract void onAllCategoriesAdsModulationFinish(Context context, List<AllCategoriesAdsItem> adItem, int count);
	public abstract void onAllCategoriesAdObjectModulationFinish(Context context, AllCategoriesAdsItem adItem, int adId);
}
