/*
 * Declares two callbacks that pass a Context with parsed results: a full AdDetailsItem for ad
 * details, but only an int status code for an abuse report.
 */
package com.selnerix.waseet.classified.callback.modeler_callbacks;

import android.content.Context;

import com.selnerix.waseet.classified.model.AdDetailsItem;

public interface AdDetailsModelerCallbacks {
	abstract public void onAdDetailsJSONObjectParsed(Context context, AdDetailsItem adDetailsItem);
	abstract public void onAdReportAbuseJSONObjectParsed(Context context, int statusCode);
}
