/*
 * Singleton that sends ad, offer, home-page, favorite-ID and abuse-report requests through
 * APIHelper and receives every step of the reply as callbacks on itself. A reply goes from
 * onRequestSuccess to ParserHelper, back into onParserGetJSONObject or onParserGetJSONArray, then
 * to an AdModeler method picked by the request tag, and finally to a modeler callback here. Each
 * modeler callback casts the Context to the matching operator-callback interface and forwards the
 * result. The tag string a caller passes is the only routing key carried through this chain. The
 * Context must implement every interface its requests reach, or the cast throws
 * ClassCastException.
 */
package com.selnerix.waseet.classified.apimanager.operator;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.apimanager.modeler.AdModeler;
import com.selnerix.waseet.classified.apimanager.parser.ParserHelper;
import com.selnerix.waseet.classified.callback.APIRequestCallbacks;
import com.selnerix.waseet.classified.callback.HomePageOperatorCallBacks;
import com.selnerix.waseet.classified.callback.OfferDetailsOperatorCallBacks;
import com.selnerix.waseet.classified.callback.OffersOperatorsCallBacks;
import com.selnerix.waseet.classified.callback.OnPageNotFoundCallbacks;
import com.selnerix.waseet.classified.callback.ParserCallbacks;
import com.selnerix.waseet.classified.callback.error_handler_callbacks.ErrorHandlerCallbacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.AdDetailsModelerCallbacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.AdFavoriteIDsModelerCallbacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.GenericAdsModelerCallbacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.HomePageModelerCallBacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.MyAdsModelerCallbacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.OfferDetailsModelerCallBacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.OffersModelerCallBacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.SpecialOffersModelerCallBacks;
import com.selnerix.waseet.classified.callback.operator_callbacks.AdDetailsOperatorCallBack;
import com.selnerix.waseet.classified.callback.operator_callbacks.AdFavoriteIDsOperatorCallbacks;
import com.selnerix.waseet.classified.callback.operator_callbacks.GenericAdOperatorCallbacks;
import com.selnerix.waseet.classified.callback.operator_callbacks.MyAdOperatorCallbacks;
import com.selnerix.waseet.classified.callback.operator_callbacks.SpecialOffersOperatorsCallBacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.AdDetailsItem;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.model.GenericAdItem;
import com.selnerix.waseet.classified.model.HomePageItems;
import com.selnerix.waseet.classified.model.MyAdItem;
import com.selnerix.waseet.classified.model.OfferDetails;
import com.selnerix.waseet.classified.model.OfferListing;
import com.selnerix.waseet.classified.utilities.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdOperator implements  APIRequestCallbacks, ParserCallbacks,AdDetailsModelerCallbacks,GenericAdsModelerCallbacks, MyAdsModelerCallbacks, ErrorHandlerCallbacks,AdFavoriteIDsModelerCallbacks,
        SpecialOffersModelerCallBacks, OffersModelerCallBacks, OfferDetailsModelerCallBacks, HomePageModelerCallBacks  {

    /**
     * Created eagerly and holds no fields, so one instance serves every caller; where a result
     * goes depends only on the Context passed with each call.
     */
    private static AdOperator ourInstance = new AdOperator();

    public static AdOperator getInstance() {
        return ourInstance;
    }

    /**
     * Private so that getInstance is the only way to obtain the operator.
     */
    private AdOperator() {
    }

    //***************API Callbacks ***************
    @Override
    public void onRequestSuccess(Context context, int tagInt, String url, String tag, LanguageEnum language, String response) {
        // Passes this as the ParserCallbacks, so the parsed result returns to the parser methods
        // below with the same Context, tag and language.
        ParserHelper.getInstance().parseResponseType(context,response, tag , language , this);
    }

    /**
     * Errors skip the parser and go straight to the Context's own ErrorHandlerCallbacks, not to
     * this class's empty versions.
     */
    @Override
    public void onRequestError(Context context, int tagInt, String url, String tag, LanguageEnum language, ApiError error) {
        ((ErrorHandlerCallbacks)context).apiRequestError(tag, language, error);
    }

    //*************** Parser Callbacks ***************
    @Override
    public void onParserGetJSONArray(Context context, String tag, LanguageEnum language, JSONArray jsonArray) {
        try {
            // Matches the whole tag exactly, and only these five tags are handled for arrays; any
            // other tag drops the array and no callback reaches the Context. A null tag makes the
            // switch throw NullPointerException.
            switch (tag) {
                case "generic_ads":
                    AdModeler.getInstance().getGenericAdsFromJSONArray(context, language, jsonArray, this);
                    break;
                case "my_ads":
                    AdModeler.getInstance().getMyAdsFromJSONArray(context, language, jsonArray, this);
                    break;
                case "hot_offers":
                    AdModeler.getInstance().getSpecialOffersFromJSONArray(context, language, jsonArray, this);
                    break;
                case "offer_details":
                    AdModeler.getInstance().getOfferDetailsFromJSONOArray(context, language, jsonArray, this);
                    break;
                case "general_offer":
                    AdModeler.getInstance().getOffersFromJSONOArray(context, language, jsonArray, this);
                    break;
            }

        } catch (JSONException e) {
            ((ErrorHandlerCallbacks) context).onJSONError(tag, language, e);
        }
    }

    /**
     * Maps an object-response tag to one AdModeler method, stripping the list position from
     * ad-action tags first.
     */
    private void parseNormalRequest(Context context, String tag, LanguageEnum language, JSONObject jsonObject) throws JSONException {

        // Ad action tags carry the list position after a slash
        String endPart = tag;
        // Stays -1 for tags that carry no position; the modeler receives -1 only through cases
        // that do not use it.
        int ispecialAd = -1;
        // The "un_publish_ad" check is already covered by "publish_ad", because the first string
        // contains the second. For example, "publish_ad/3" gives ispecialAd 3 and endPart
        // "publish_ad". A matching tag with no slash makes index 1 throw
        // ArrayIndexOutOfBoundsException, and a non-numeric suffix throws NumberFormatException;
        // neither is caught here.
        if (tag.contains("publish_ad") || tag.contains("un_publish_ad") || tag.contains("delete_ad")) {
            ispecialAd = Integer.valueOf(tag.split("/")[1]);
            endPart = tag.split("/")[0];
        }
        // A tag matching no case is ignored without any callback.
        switch (endPart) {
            case "my_ads":
                AdModeler.getInstance().getMyAdFromJSONObject(context, language, jsonObject, this);
                break;
            case "ad_details":
                AdModeler.getInstance().getAdDetailsFromJSONObject(context, language, jsonObject, this);
                break;
            case "publish_ad":
                AdModeler.getInstance().getPublishActionFromJSONObject(context, language, ispecialAd, jsonObject, this);
                break;
            case "un_publish_ad":
                AdModeler.getInstance().getUnPublishActionFromJSONObject(context, language, ispecialAd, jsonObject, this);
                break;
            case "delete_ad":
                AdModeler.getInstance().getDeleteActionFromJSONObject(context, language, ispecialAd, jsonObject, this);
                break;
            case "report_ad":
                AdModeler.getInstance().getAdAbuseFromJSONObject(context, language, jsonObject, this);
                break;
            case "generic_ads":
                AdModeler.getInstance().getGenericAdFromJSONObject(context, language, jsonObject, this);
                break;
            case "favorite_ids":
                AdModeler.getInstance().getMyFavoriteIDs(context, language, jsonObject, this);
                break;
            case "special_classifieds":
                // Home-page methods take no language. They receive the section name, which comes
                // back as tagName in onHomePageObjectsParsed.
                AdModeler.getInstance().getHomePageClassifieds(context, jsonObject, this, "special_classifieds");
                break;
            // Sale and rent share one modeler method and are told apart only by the literal passed
            // here.
            case "special_real_estate_sale":
                AdModeler.getInstance().getHomePageRealEstates(context, jsonObject, this, "special_real_estate_sale");
                break;
            case "special_real_estate_rent":
                AdModeler.getInstance().getHomePageRealEstates(context, jsonObject, this, "special_real_estate_rent");
                break;
            case "special_cars":
                AdModeler.getInstance().getHomePageCars(context, jsonObject, this, "special_cars");
                break;
            case "special_jobs_wanted":
                AdModeler.getInstance().getHomePageJobs(context, jsonObject, this, "special_jobs_wanted");
                break;
            case "special_jobs_available":
                AdModeler.getInstance().getHomePageJobs(context, jsonObject, this, "special_jobs_available");
                break;
            case "special_offers":
                AdModeler.getInstance().getHomePageOffers(context, jsonObject, this, "special_offers");
                break;
            case "hot_offers":
                AdModeler.getInstance().getSpecialOffersFromJSONObject(context, language, jsonObject, this);
                break;
            case "offer_details":
                AdModeler.getInstance().getOfferDetailsFromJSONObject(context, language, jsonObject, this);
                break;
            case "general_offer":
                AdModeler.getInstance().getOffersFromJSONObject(context, language, jsonObject, this);
                break;
        }
    }

    /**
     * Checks the "status" field before normal parsing, so some status codes replace the usual
     * modeler result.
     */
    @Override
    public void onParserGetJSONObject(Context context, String tag, LanguageEnum language, JSONObject jsonObject) {
        try {
            if (jsonObject.has("status")) {

                String status = jsonObject.getString("status");
                // Android's JSONObject.getString also returns a numeric status in text form, so
                // both 402 and "402" lead to pageNotFound.
                if (status.equals("402")) {
                    ((OnPageNotFoundCallbacks) context).pageNotFound();
                } else if (!TextUtils.isEmpty(Utils.getUserName()) && status.equals("416") && tag.equals("report_ad")) {
                    // The blocked-user dialog needs all three conditions: a non-empty user name,
                    // status 416 and the exact tag "report_ad". Any other 416 reply falls through
                    // to normal parsing. The Context must be an Activity here.
                    Utils.showAlertDialogForBlockedUser((Activity) context, true);
                } else {
                    parseNormalRequest(context, tag, language, jsonObject);
                }
            } else {
                // Replies without a status field are parsed normally.
                parseNormalRequest(context, tag, language, jsonObject);
            }
        } catch (JSONException e) {
            ((ErrorHandlerCallbacks) context).onJSONError(tag, language, e);
        }


    }

    /**
     * A reply that is not JSON goes to the Context's ErrorHandlerCallbacks.
     */
    @Override
    public void onParserGetNotJSON(Context context, String tag, LanguageEnum language) {
        ((ErrorHandlerCallbacks) context).onParserError(tag, language);
    }

    //*************** Modeler Callbacks ***************
    @Override
    public void onOffersJSONObjectParsed(Context context, List<OfferListing> homePageItems, int total, int itemsPerPage) {
        ((OffersOperatorsCallBacks) context).onOffersModulationFinish(homePageItems, total, itemsPerPage);
    }

    /**
     * Array-form offer results are not forwarded, so the Context never hears of them.
     */
    @Override
    public void onOffersJSONArrayParsed(Context context, List<OfferListing> homePageItems, int total, int itemsPerPage) {

    }

    @Override
    public void onAdDetailsJSONObjectParsed(Context context, AdDetailsItem adObject) {
        ((AdDetailsOperatorCallBack) context).onAdDetailsModulationFinish(adObject);
    }

    /**
     * Both ints are forwarded unchanged as the modeler supplied them; the publish, unpublish and
     * delete callbacks below do the same.
     */
    @Override
    public void onPublishAdActionJSONObjectParsed(Context context, int pos, int position) {
        ((MyAdOperatorCallbacks) context).onMyAdObjectPublishModulationFinish(pos, position);
    }

    @Override
    public void onUnPublishAdActionJSONObjectParsed(Context context, int pos, int position) {
        ((MyAdOperatorCallbacks) context).onMyAdObjectUnPublishModulationFinish(pos, position);
    }

    @Override
    public void onDeleteAdActionJSONObjectParsed(Context context, int pos, int position) {
        ((MyAdOperatorCallbacks) context).onMyAdObjectDeleteModulationFinish(pos, position);
    }

    @Override
    public void onGenericAdJSONObjectParsed(Context context, GenericAdItem genericAdDataObject, int itemsPerPage, int totalCount) {
        ((GenericAdOperatorCallbacks) context).onGenericAdObjectModulationFinish(genericAdDataObject, itemsPerPage, totalCount);
    }

    @Override
    public void onGenericAdsJSONArrayParsed(Context context, List<GenericAdItem> genericAdItems, int itemsPerPage, int total) {
        ((GenericAdOperatorCallbacks) context).onGenericAdsListModulationFinish(genericAdItems, itemsPerPage, total);
    }

    @Override
    public void onAdReportAbuseJSONObjectParsed(Context context, int position) {
        // The int is compared with 200: 200 means newly reported, and every other value is treated
        // as already reported.
        if (position == 200)
            ((AdDetailsOperatorCallBack) context).onAdReportAbuseReported();
        else
            ((AdDetailsOperatorCallBack) context).onAdReportAbuseAlreadyReported();
    }

    @Override
    public void onMyAdJSONObjectParsed(Context context, MyAdItem myAdDataObject, int itemsPerPage, int totalCount) {
        ((MyAdOperatorCallbacks) context).onMyAdObjectModulationFinish(myAdDataObject, itemsPerPage, totalCount);
    }

    @Override
    public void onMyAdsJSONArrayParsed(Context context, List<MyAdItem> myAdItems, int itemsPerPage, int total) {
        ((MyAdOperatorCallbacks) context).onMyAdsModulationFinish(myAdItems, itemsPerPage, total);
    }

    @Override
    public void onFavoriteIDsSuccess(Context context) {
        ((AdFavoriteIDsOperatorCallbacks) context).onFavoriteIDsSuccess();
    }

    @Override
    public void onFavoriteIDsFailed(Context context) {
        ((AdFavoriteIDsOperatorCallbacks) context).onFavoriteIDsFailed();
    }

    @Override
    public void onSpecialOffersJSONObjectParsed(Context context, List<OfferListing> hotoffers, int total, int itemsPerPage) {
        ((SpecialOffersOperatorsCallBacks) context).onSpecialOffersModulationFinish(hotoffers, total, itemsPerPage);
        // Logs at error level on every success, after the Context has been notified.
        Log.e("CallBack", "onSpecialOffersJSONObjectParsed");
    }

    /**
     * Array-form special offers get no callback, and neither do array-form offer details below.
     */
    @Override
    public void onSpecialOffersJSONArrayParsed(Context context, List<OfferListing> hotoffers, int total, int itemsPerPage) {

    }

    @Override
    public void onOfferDetailsJSONObjectParsed(Context context, OfferDetails adObject) {
        ((OfferDetailsOperatorCallBacks) context).onOfferDetailsObjectModulationFinish(adObject);
    }

    @Override
    public void onOfferDetailsJSONArrayParsed(Context context, List<OfferDetails> adObject, int itemsPerPage, int total) {

    }

    /**
     * tagName is the section literal chosen in parseNormalRequest, so one receiver can tell the
     * home-page sections apart.
     */
    @Override
    public void onHomePageObjectsParsed(Context context, List<HomePageItems> specialRealEstates, int itemsPerPage, String tagName) {
        ((HomePageOperatorCallBacks) context).onHomePageModulationFinish(specialRealEstates, itemsPerPage, tagName);
    }

    //*************** Error Handler Callbacks ***************
    @Override
    public void apiRequestError(String tag, LanguageEnum language, ApiError error) {
    }

    /**
     * The operator's own error callbacks are empty. Every error path above calls the Context's
     * implementation, never these.
     */
    @Override
    public void onJSONError(String tag, LanguageEnum language, JSONException e) {
    }

    @Override
    public void onParserError(String tag, LanguageEnum language) {
    }

    /**
     * Builds "offers/{listSize}/{cityID}/{itemsPerPage}"; for example listSize "0", cityID "12"
     * and itemsPerPage 20 give "offers/0/12/20". String concatenation turns a null cityID into
     * "null" in the path. "country" is sent only when it is non-null; otherwise parameters stay
     * null.
     */
    public void getHotOffers(Context context, String tag, LanguageEnum language, int itemsPerPage, String listSize, String country,String cityID) {
        Map<String, String> parameters = null;
        if(country != null){
            parameters=new HashMap<>();
            parameters.put("country",country);
        }
        APIHelper.getInstance().getRESTRequest(context, "offers/" + listSize + "/" + cityID + "/" + String.valueOf(itemsPerPage), tag, language, parameters, this);
    }

    /**
     * Same request as getHotOffers. The tag passed by the caller ("hot_offers" or "general_offer")
     * decides which modeler handles the reply.
     */
    public void getOffers(Context context, String tag, LanguageEnum language, int itemsPerPage, String listSize, String country,String cityID) {
        Map<String, String> parameters = null;
        if(country != null){
            parameters=new HashMap<>();
            parameters.put("country",country);
        }
        APIHelper.getInstance().getRESTRequest(context, "offers/" + listSize + "/" + cityID + "/" + String.valueOf(itemsPerPage), tag, language, parameters, this);
    }

    /**
     * Takes the country from Utils instead of from a parameter and adds the item ID to the offers
     * path.
     */
    public void getOfferDetails(Context context, String tag, LanguageEnum language, String itemsID) {
        Map<String, String> parameters = null;
        String countryKey=Utils.getCountryKey();
        if(countryKey != null){
            parameters=new HashMap<>();
            parameters.put("country",countryKey);
        }
        APIHelper.getInstance().getRESTRequest(context, "offers/" + itemsID, tag, language, parameters, this);
    }

    /**
     * Overload that reads both city and country from Utils instead of taking them as arguments.
     */
    public void getOffers(Context context, String tag, LanguageEnum language, int itemsPerPage, String listSize) {
        String countryKey=Utils.getCountryKey();
        Map<String, String> parameters = null;
        if(countryKey != null){
            parameters=new HashMap<>();
            parameters.put("country",countryKey);
        }
        APIHelper.getInstance().getRESTRequest(context, "offers/" + listSize + "/" + Utils.getCityKey() + "/" + String.valueOf(itemsPerPage), tag, language, parameters, this);
    }

    /**
     * urlArg is the complete relative path built by the caller and is sent without parameters
     * against the v6 base. The base keeps a {language} placeholder, presumably filled by
     * APIHelper.
     */
    public void getMyAds(Context context, String tag, LanguageEnum language, String urlArg) {
        APIHelper.getInstance().getRequest(context, urlArg, tag, language, null, this, "classifieds.example/{language}/mobile_apiv6");

    }

    public void getGenericAds(Context context, String tag, Map<String, String> parameters, LanguageEnum language, String urlArg) {
        APIHelper.getInstance().getRequest(context, urlArg, tag, language, parameters, this, "classifieds.example/{language}/mobile_apiv6");
    }

    /**
     * No query parameters are sent. To be routed, the reply's tag must be one of the "special_*"
     * cases in parseNormalRequest.
     */
    public void getHomePageItems(Context context, String tag, LanguageEnum language, String country, String realmName, String itemsNum) {
        APIHelper.getInstance().getRESTRequest(context, "homepage/" + country + "/" + realmName + "/" + itemsNum, tag, language, null, this);
    }

    /**
     * A non-null user selects the per-user path; for example adId 42 and user "u1" give
     * "user_node_details/42/u1". Both branches use the v8 base.
     */
    public void getAdDetails(Context context, String tag, LanguageEnum language, int adId, String user, String country) {
        Map<String, String> parameters = null;
        if(country != null){
            parameters=new HashMap<>();
            parameters.put("country",country);
        }

        if (user != null)
            APIHelper.getInstance().getRequest(context, "user_node_details/" + adId + "/" + user, tag, language, parameters, this, "classifieds.example/{language}/mobile_apiv8");
        else
            APIHelper.getInstance().getRequest(context, "node_details/" + adId, tag, language, parameters, this, "classifieds.example/{language}/mobile_apiv8");


    }

    /**
     * The String-ID overload never sends a user and uses the v6 base instead of v8.
     */
    public void getAdDetails(Context context, String tag, LanguageEnum language, String adId, String country) {
        Map<String, String> parameters = null;
        if(country != null){
            parameters=new HashMap<>();
            parameters.put("country",country);
        }
            APIHelper.getInstance().getRequest(context, "node_details/" + adId, tag, language, parameters, this, "classifieds.example/{language}/mobile_apiv6");
    }

    /**
     * The user name comes from Utils at call time; for adId "7" the path is
     * "user_actions/{name}/7/publish". To make parseNormalRequest extract the list position, the
     * tag should be "publish_ad/<position>".
     */
    public void publishMyAd(Context context, String tag, LanguageEnum language, String adId,String country) {
        Map<String, String> parameters = null;
        if(country != null){
            parameters=new HashMap<>();
            parameters.put("country",country);
        }
        APIHelper.getInstance().postRequest(context, "user_actions/" + Utils.getUserName() + "/" + adId + "/" + "publish", tag, language, parameters, this);
    }

    /**
     * Same shape as publishMyAd with "unpublish"; the tag should be "un_publish_ad/<position>".
     */
    public void unPublishMyAd(Context context, String tag, LanguageEnum language, String adId,String country) {
        Map<String, String> parameters = null;
        if(country != null){
            parameters=new HashMap<>();
            parameters.put("country",country);
        }
        APIHelper.getInstance().postRequest(context, "user_actions/" + Utils.getUserName() + "/" + adId + "/" + "unpublish", tag, language, parameters, this);
    }

    /**
     * Same shape with "delete"; the tag should be "delete_ad/<position>".
     */
    public void deleteMyAd(Context context, String tag, LanguageEnum language, String adId,String country) {
        Map<String, String> parameters = null;
        if(country != null){
            parameters=new HashMap<>();
            parameters.put("country",country);
        }
        APIHelper.getInstance().postRequest(context, "user_actions/" + Utils.getUserName() + "/" + adId + "/" + "delete", tag, language, parameters, this);
    }


    /**
     * The caller supplies the full relative URL; the reply is routed by the "favorite_ids" tag.
     */
    public void getFavoriteIds(Context context, String tag, LanguageEnum language, String url) {
        APIHelper.getInstance().getRequest(context, url, tag, language, null, this, "classifieds.example/{language}/mobile_apiv6");
    }

    /**
     * The city key is passed through Uri.encode before it is put into the path. A null user gives
     * the "/anonymous" segment, and the message is sent as the "msg" POST parameter. Using tag
     * "report_ad" enables the blocked-user check in onParserGetJSONObject.
     */
    public void reportAd(Context context, String tag, LanguageEnum language, String adId, String user, String msg) {

            Map<String, String> requestParameters = new HashMap<>();
            requestParameters.put("msg", msg);
            APIHelper.getInstance().postRequest(context,
                    "reportabuse/" + Uri.encode(Utils.getCityKey(), "UTF-8") + "/" + adId + (user == null ? "/anonymous" : "/" + user), tag, language, requestParameters, this);

    }


}
