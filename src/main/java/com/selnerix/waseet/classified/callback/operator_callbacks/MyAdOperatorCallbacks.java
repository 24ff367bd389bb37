/*
 * Declares MyAdItem callbacks: a list with a count and a page, and one item with its ad id and
 * status. The publish, unpublish and delete outcomes pass only the post id and an int result code.
 */
package com.selnerix.waseet.classified.callback.operator_callbacks;

import com.selnerix.waseet.classified.model.MyAdItem;

import java.util.List;

public interface MyAdOperatorCallbacks {
	public abstract void onMyAdsModulationFinish(List<MyAdItem> adItem, int count, int page);

	public abstract void onMyAdObjectModulationFinish(MyAdItem adItem, int adId, int status);

	public abstract void onMyAdObjectPublishModulationFinish(int postID, int resultCode);

	public abstract void onMyAdObjectUnPublishModulationFinish(int postID, int resultCode);

	public abstract void onMyAdObjectDeleteModulationFinish(int postID, int resultCode);
}
