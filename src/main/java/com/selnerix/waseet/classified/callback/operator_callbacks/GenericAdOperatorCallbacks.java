/*
 * Declares callbacks that deliver either a List of GenericAdItem with a count and a page, or one
 * item with its ad id and status.
 */
package com.selnerix.waseet.classified.callback.operator_callbacks;

import com.selnerix.waseet.classified.model.GenericAdItem;

import java.util.List;

public interface GenericAdOperatorCallbacks {
	public abstract void onGenericAdsListModulationFinish(List<GenericAdItem> adItem, int count, int page);
	public abstract void onGenericAdObjectModulationFinish(GenericAdItem adItem, int adId, int status);
}
