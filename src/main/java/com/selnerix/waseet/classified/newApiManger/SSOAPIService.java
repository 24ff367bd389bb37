/*
 * Declares the Retrofit endpoints of the sign-on service. Apart from getToken, every call is a
 * form-encoded POST that repeats the lt, authenticity_token and service fields, the same three
 * values a Token from getToken carries. Each of those calls returns the raw JSON body as a
 * JsonObject for the caller to inspect. The paths have no leading slash, so Retrofit resolves them
 * beneath the base URL's path instead of replacing it.
 */
package com.selnerix.waseet.classified.newApiManger;

import com.selnerix.waseet.classified.newApiManger.responses.Token;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SSOAPIService {

    /**
     * The annotation fixes the service and renew query parameters, and the lang argument is added
     * as one more; getToken("en") appends lang=en.
     */
    @GET("service_api2/token?service=http://mobileapi.classifieds.example&renew=1")
    Observable<Token> getToken(@Query("lang") String lang);

    /**
     * Sends username and password with the three Token values. The body comes back untyped, so
     * callers read whatever keys the server returns.
     */
    @FormUrlEncoded
    @POST("service_api2/login")
    Observable<JsonObject> login(@Field("lt") String lt,
                                 @Field("authenticity_token") String auth_token,
                                 @Field("service") String service,
                                 @Field("username") String username,
                                 @Field("password") String password);

    /**
     * Registration sends the password twice, as password and password_confirm, plus a
     * telephoneNumber; nothing here compares the two passwords.
     */
    @FormUrlEncoded
    @POST("service_api2/register")
    Observable<JsonObject> register(@Field("lt") String lt,
                                    @Field("authenticity_token") String auth_token,
                                    @Field("service") String service,
                                    @Field("username") String username,
                                    @Field("telephoneNumber") String telephoneNumber,
                                    @Field("password") String password,
                                    @Field("password_confirm") String password_confirm);

    /**
     * Recovery by phone posts only username besides the Token values, the same field set as the
     * recover_by_username call below.
     */
    @FormUrlEncoded
    @POST("service_api2/recover_by_phone")
    Observable<JsonObject> forgetPasswordByPhone(@Field("lt") String lt,
                                                 @Field("authenticity_token") String auth_token,
                                                 @Field("service") String service,
                                                 @Field("username") String username);

    /**
     * Identical signature to forgetPasswordByPhone; Retrofit tells the two apart only by the POST
     * path.
     */
    @FormUrlEncoded
    @POST("service_api2/recover_by_username")
    Observable<JsonObject> forgetPasswordByUserName(@Field("lt") String lt,
                                                    @Field("authenticity_token") String auth_token,
                                                    @Field("service") String service,
                                                    @Field("username") String username);

    /**
     * Email recovery swaps the username field for email.
     */
    @FormUrlEncoded
    @POST("service_api2/recover")
    Observable<JsonObject> forgetPasswordByEmail(@Field("lt") String lt,
                                                 @Field("authenticity_token") String auth_token,
                                                 @Field("service") String service,
                                                 @Field("email") String email);


    /**
     * Sets a new password for an account named by username; the email-based counterpart follows.
     */
    @FormUrlEncoded
    @POST("service_api2/change_password")
    Observable<JsonObject> resetPasswordViaPhoneUserName(@Field("lt") String lt,
                                                         @Field("authenticity_token") String auth_token,
                                                         @Field("service") String service,
                                                         @Field("username") String username,
                                                         @Field("password") String password,
                                                         @Field("password_confirm") String password_confirm);


    /**
     * Same fields as the call above except that email replaces username.
     */
    @FormUrlEncoded
    @POST("service_api2/change_password_by_email")
    Observable<JsonObject> resetPasswordViaEmail(@Field("lt") String lt,
                                                 @Field("authenticity_token") String auth_token,
                                                 @Field("service") String service,
                                                 @Field("email") String email,
                                                 @Field("password") String password,
                                                 @Field("password_confirm") String password_confirm);



    /**
     * Posts an smstoken against an email, where verifyPhone posts it against a username.
     */
    @FormUrlEncoded
    @POST("service_api2/verify_by_email")
    Observable<JsonObject> verifyForgetPasswordByEmail(@Field("lt") String lt,
                                                       @Field("authenticity_token") String auth_token,
                                                       @Field("service") String service,
                                                       @Field("email") String email,
                                                       @Field("smstoken") String smstoken);


    @FormUrlEncoded
    @POST("service_api2/verify")
    Observable<JsonObject> verifyPhone(@Field("lt") String lt,
                                       @Field("authenticity_token") String auth_token,
                                       @Field("service") String service,
                                       @Field("username") String username,
                                       @Field("smstoken") String smstoken);


    /**
     * Carries username and telephoneNumber, the same field set that updateProfile uses; only the
     * path tells the server which action is wanted.
     */
    @FormUrlEncoded
    @POST("service_api2/resend_sms")
    Observable<JsonObject> reSendSms(@Field("lt") String lt,
                                     @Field("authenticity_token") String auth_token,
                                     @Field("service") String service,
                                     @Field("username") String username,
                                     @Field("telephoneNumber") String telephoneNumber);


    /**
     * Sends the profile change as username plus telephoneNumber; no other profile field is sent.
     */
    @FormUrlEncoded
    @POST("service_api2/profile")
    Observable<JsonObject> updateProfile(@Field("lt") String lt,
                                         @Field("authenticity_token") String auth_token,
                                         @Field("service") String service,
                                         @Field("username") String username,
                                         @Field("telephoneNumber") String telephoneNumber);


}
