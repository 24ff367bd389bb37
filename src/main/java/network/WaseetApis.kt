package network

import io.reactivex.Observable
import network.bodies.LogBody
import network.responses.BannerDetailsResponse
import network.responses.BaseResponse
import network.responses.ContactUsData
import network.responses.CommercialAds
import network.responses.CommercialAdsCategories
import network.responses.FavouritesIds
import network.responses.FavouritesModel
import network.responses.GenericResponse
import network.responses.MainCtaBannersModel
import network.responses.SearchResponse
import network.responses.TranslationResponse
import network.responses.UserAdsModel
import newAd.paymentoptions.ChoosePaymentOptionsResults
import newAd.paymentoptions.PaymentOptionsResult
import newAd.secondStep.model.DataModel
import payment.models.PaymentModel
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Endpoints of the new API, relative to the versioned base that [Api.create] builds. The Rx
 * methods are observed by the older screens; the suspend ones are called from coroutines.
 */
interface WaseetApis {

    @GET("favorite_ids/{user_name}")
    fun getFavoriteIds(@Path("user_name") userName: String): Observable<FavouritesIds>

    /**
     * The body's status is "200" for a user in good standing and "413" for a blocked one.
     */
    @GET("check_if_user_blocked/{user_id}")
    fun checkIfUserBlocked(@Path("user_id") userId: String): Observable<GenericResponse>

    /** The post-an-ad form of the new flow: its cards of fields per ad type. */
    @GET("new_ad_form")
    suspend fun getNewAdForm(): DataModel

    @GET("translate_key/{key}")
    suspend fun translateKey(@Path("key") key: String): TranslationResponse

    @FormUrlEncoded
    @POST("add_sticky_interested_user")
    suspend fun addStickyInterestedUser(@Field("phone") phone: String,
                                        @Field("user_name") userName: String,
                                        @Field("taxonomy_id") taxonomyId: String): GenericResponse

    @GET("my_ads/{user_name}")
    fun myAds(@Path("user_name") userName: String, @Query("page") pageCount: Int): Observable<UserAdsModel>

    @POST("delete_ads/{user_name}/{serial}")
    fun deleteAds(@Path("user_name") userName: String, @Path("serial") serial: String): Observable<BaseResponse>

    @POST("publish_ads/{user_name}/{serial}")
    fun publishAds(@Path("user_name") userName: String, @Path("serial") serial: String): Observable<BaseResponse>

    @POST("unpublish_ads/{user_name}/{serial}")
    fun unPublishAds(@Path("user_name") userName: String, @Path("serial") serial: String): Observable<BaseResponse>

    @POST("repost_ads/{user_name}/{serial}")
    fun repostAds(@Path("user_name") userName: String, @Path("serial") serial: String): Observable<BaseResponse>

    @POST("repost_ads/{user_name}/{serial}")
    suspend fun repostAdsForCoroutines(@Path("user_name") userName: String, @Path("serial") serial: String): BaseResponse

    @GET("contact_us/{country}")
    suspend fun contactUs(@Path("country") country: String): ContactUsData

    @GET("favorites/{user_name}/{page}")
    fun myFavourites(@Path("user_name") userName: String, @Path("page") page: Int): Observable<ArrayList<FavouritesModel>>
    @GET("payment_options/{taxonomy_id}")
    suspend fun getPaymentOptions(@Path("taxonomy_id") taxId: Int): PaymentOptionsResult.PaymentOptionsResponse

    @GET("choose_payment_options/{node_id}/{type}")
    suspend fun choosePaymentOptions(@Path("node_id") nodeId: String,
                                     @Path("type") type: String): ChoosePaymentOptionsResults.ChoosePaymentOptionsResponse

    /**
     * Tells the server a gateway payment for the ad ended; the server checks the payment with the
     * gateway itself and answers whether the ad is now paid ("1") or not ("0").
     */
    @FormUrlEncoded
    @POST("payment_status/{node_id}")
    suspend fun paymentStatus(@Path("node_id") nodeId: String,
                              @Field("payment_id") paymentId: String,
                              @Field("action") action: String,
                              @Field("payment_type") paymentType: Int,
                              @Field("user_name") userName: String): PaymentModel
    /** The commercial ads categories of a country, in their order. */
    @GET("commercial_ads_categories/{country}")
    fun commercialAdsCategories(@Path("country") country: String): Observable<CommercialAdsCategories>

    /**
     * One page of a category's commercial ads; the same seed keeps the server's shuffled order
     * across the pages of one visit.
     */
    @GET("commercial_ads/{country}/{category}")
    fun commercialAds(@Path("country") country: String, @Path("category") category: String,
                      @Query("page") page: Int, @Query("seed") seed: Long): Observable<CommercialAds>

    /** A banner or commercial ad view, click, WhatsApp or call, logged for its owner. */
    @POST("banner_log")
    fun bannerLog(@Body body: LogBody): Observable<GenericResponse>

    /** The home screen's call-to-action banners of a country. */
    @GET("main_cta/{country}")
    fun mainCtas(@Path("country") country: String): Observable<MainCtaBannersModel>

    @GET("banner_details/{banner_id}")
    fun bannerDetails(@Path("banner_id") bannerId: String): Observable<BannerDetailsResponse>

    /** Ads of a country whose title or text holds the keyword, a page at a time. */
    @GET("search/{country}")
    fun search(@Path("country") country: String, @Query("q") keyword: String, @Query("page") page: Int): Observable<SearchResponse>
}
