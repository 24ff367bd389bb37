/*
 * Declares ad detail callbacks: two argument-free methods for the two abuse report outcomes, plus
 * one that delivers an AdDetailsItem.
 */
package com.selnerix.waseet.classified.callback.operator_callbacks;

import com.selnerix.waseet.classified.model.AdDetailsItem;

public interface AdDetailsOperatorCallBack {
	public void onAdReportAbuseReported();

	public void onAdReportAbuseAlreadyReported();

	public void onAdDetailsModulationFinish(AdDetailsItem adDetailsItem);
}
