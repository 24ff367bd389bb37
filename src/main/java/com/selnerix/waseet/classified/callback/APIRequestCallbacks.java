/*
 * Receives the result of an API request: success with the response body as a string, or failure
 * with an ApiError. Both carry the caller's context, action code and language, so the implementer
 * can route the result.
 */
package com.selnerix.waseet.classified.callback;

import android.content.Context;

import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.ApiError;

public interface APIRequestCallbacks {
    void onRequestSuccess(final Context context, int resultCode, String resultMessage,
                          String actionStatus, LanguageEnum language, String response);

    void onRequestError(final Context context, int resultCode, String resultMessage, String actionStatus,
                        LanguageEnum language, ApiError error);

}
