/*
 * Declares callbacks for MyAdItem results: a list with an ad count and a page, one item with its
 * ad id and status, and three action outcomes.
 */
package com.selnerix.waseet.classified.callback.modeler_callbacks;

import android.content.Context;

import com.selnerix.waseet.classified.model.MyAdItem;

import java.util.List;

public interface MyAdsModelerCallbacks {
	abstract public void onMyAdsJSONArrayParsed(Context context, List<MyAdItem> myAdsArray,
	                                            int adCount, int page);

	abstract public void onMyAdJSONObjectParsed(Context context, MyAdItem adItem,
	                                            int adId, int status);

	/**
	 * The publish, unpublish and delete callbacks share one shape and carry no MyAdItem, only the
	 * post id and an int status code, so an implementer has to match each outcome to an ad by that
	 * id.
	 */
	abstract public void onPublishAdActionJSONObjectParsed(Context context,
	                                                       int postID, int statusCode);

	abstract public void onUnPublishAdActionJSONObjectParsed(Context context,
	                                                         int postID, int statusCode);

	abstract public void onDeleteAdActionJSONObjectParsed(Context context,
	                                                      int postID, int statusCode);
}
