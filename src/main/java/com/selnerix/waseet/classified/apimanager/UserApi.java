/*
 * Retrofit interface with one GET call that returns a user's status, with the language, type and
 * username filled into the path.
 */
package com.selnerix.waseet.classified.apimanager;

import com.selnerix.waseet.classified.model.UserStatusResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UserApi {
    /**
     * The mobileNumber argument fills the {username} path segment.
     */
    @GET("{language}/mobile_apiv6/checkuser/{type}/{username}")
    Call<UserStatusResult> userStatus(@Path("language") String language,
                                      @Path("type") String type,
                                      @Path("username") String mobileNumber);
}
