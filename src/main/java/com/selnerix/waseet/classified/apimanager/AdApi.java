package com.selnerix.waseet.classified.apimanager;

import com.google.gson.JsonObject;
import com.selnerix.waseet.classified.model.AdResult;
import com.selnerix.waseet.classified.model.ApplyJobAndEmailResult;
import com.selnerix.waseet.classified.model.UploadImageResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Ad posting, image upload and the contact forms. The encrypted payloads travel in the data field,
 * as the legacy REST calls send them.
 */
public interface AdApi {

    @FormUrlEncoded
    @POST("{language}/mobile_apiv6/post_ad/{category}")
    Call<AdResult> postAd(@Path("language") String language,
                          @Path("category") String mainCategory,
                          @Field("data") String encryptedData);

    @FormUrlEncoded
    @POST("{language}/mobile_apiv6/edit_ad/{category}/{id}")
    Call<AdResult> editAd(@Path("language") String language,
                          @Path("category") String mainCategory,
                          @Path("id") String adId,
                          @Field("data") String encryptedData);

    /** The owner's copy of an ad, as the edit form reads it. */
    @GET("{language}/mobile_apiv8/user_node_details/{id}/{username}")
    Call<JsonObject> userAdDetails(@Path("language") String language,
                                   @Path("id") String adId,
                                   @Path("username") String userName);

    /**
     * The file part carries the image; its form name is chosen by the caller.
     */
    @Multipart
    @POST("{language}/mobile_apiv6/upload/{username}/{type}")
    Call<UploadImageResult> uploadImage(@Path("language") String language,
                                        @Path("username") String userName,
                                        @Path("type") String uploadType,
                                        @Part MultipartBody.Part file);

    @Multipart
    @POST("{language}/mobile_apiv6/apply_for_job")
    Call<ApplyJobAndEmailResult> applyForJob(@Path("language") String language,
                                             @Part MultipartBody.Part cv,
                                             @Part("data") RequestBody data);

    @FormUrlEncoded
    @POST("{language}/mobile_apiv6/send_email")
    Call<ApplyJobAndEmailResult> sendEmail(@Path("language") String language,
                                           @Field("data") String encryptedData);
}
