/*
 * Declares three error callbacks, each receiving a server tag string and the current LanguageEnum,
 * so one implementer can handle an ApiError, a parser failure that carries no detail object, or a
 * caught JSONException.
 */
package com.selnerix.waseet.classified.callback.error_handler_callbacks;

import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.ApiError;

import org.json.JSONException;

public interface ErrorHandlerCallbacks {

    public void apiRequestError(String serverTag, LanguageEnum currentLanguage, ApiError apiError);

    public void onParserError(String serverTag, LanguageEnum currentLanguage);

    public void onJSONError(String serverTag, LanguageEnum currentLanguage, JSONException e);
}
