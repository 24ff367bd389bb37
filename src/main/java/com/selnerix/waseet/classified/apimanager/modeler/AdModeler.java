/*
 * Turns JSON responses from the classifieds server into model objects (ad details, ad and offer
 * listings, home page items, the user's own ad list, favorite IDs) and delivers each result
 * through a callback interface instead of returning it. Callers reach the one eagerly created
 * instance through getInstance, and since that instance is the class's only field, calls keep no
 * state in memory between them and need no particular order. getAdDetailsFromJSONObject picks one
 * of four spec builders (car, classified, job, real estate) from data_type and stores the rows
 * they return on the details item. Most parsers turn a missing optional key into an empty string,
 * -1, 0, null or false, but let a JSONException from a required key such as records, count or
 * status reach the caller. getMyFavoriteIDs instead passes each ID to AdFavoriteDbAction and
 * reports a JSONException through its failure callback.
 */
package com.selnerix.waseet.classified.apimanager.modeler;

import android.content.Context;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.callback.modeler_callbacks.AdDetailsModelerCallbacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.AdFavoriteIDsModelerCallbacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.GenericAdsModelerCallbacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.HomePageModelerCallBacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.MyAdsModelerCallbacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.OfferDetailsModelerCallBacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.OffersModelerCallBacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.SpecialOffersModelerCallBacks;
import com.selnerix.waseet.classified.database.dbAction.AdFavoriteDbAction;
import com.selnerix.waseet.classified.enumeration.AdDetailItemType;
import com.selnerix.waseet.classified.enumeration.GenericAdStatus;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.enumeration.MyAdStatusEnum;
import com.selnerix.waseet.classified.enumeration.filter.FilterType;
import com.selnerix.waseet.classified.model.AdDetailSpecsItem;
import com.selnerix.waseet.classified.model.AdDetailsItem;
import com.selnerix.waseet.classified.model.AdItem;
import com.selnerix.waseet.classified.model.GenericAdItem;
import com.selnerix.waseet.classified.model.HomePageItems;
import com.selnerix.waseet.classified.model.MyAdItem;
import com.selnerix.waseet.classified.model.OfferDetails;
import com.selnerix.waseet.classified.model.OfferListing;
import com.selnerix.waseet.classified.utilities.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdModeler
{
	/**
	 * Built during class initialization, which the JVM performs once under its own lock, so
	 * getInstance needs no synchronization and never returns null.
	 */
	private static AdModeler ourInstance = new AdModeler();
	
	/**
	 * Private, so the static field stays the only instance.
	 */
	private AdModeler() {
	}

	public static AdModeler getInstance()
	{
		return ourInstance;
	}

	/**
	 * Hands only the integer status to the callback; a response without status throws
	 * JSONException before the callback runs.
	 */
	public void getAdAbuseFromJSONObject(Context context, LanguageEnum language, JSONObject response, AdDetailsModelerCallbacks callbacks) throws JSONException
	{
		callbacks.onAdReportAbuseJSONObjectParsed(context, response.getInt("status"));
	}

    /**
     * Builds one AdDetailsItem from a single-ad response and passes it to
     * onAdDetailsJSONObjectParsed. Optional text fields default to an empty string, but images and
     * data_type are read without a has() check, so a response lacking either ends in a
     * JSONException and no callback.
     */
    public void getAdDetailsFromJSONObject(Context context, LanguageEnum language, JSONObject response, AdDetailsModelerCallbacks callbacks) throws JSONException
    {
        AdDetailsItem adDetailsItem = new AdDetailsItem();

        adDetailsItem.setTitle(response.has("title")?response.getString("title"):"");

        // Each image string goes through Utils.getImageEncoded and is appended, in server order,
        // to the list returned by getImages().
        JSONArray imagesArrayJSONArray = response.getJSONArray("images");
        if (imagesArrayJSONArray!=null)
        {
            for (int index = 0;index<imagesArrayJSONArray.length();index++)
            {
                adDetailsItem.getImages().add(Utils.getImageEncoded(imagesArrayJSONArray.getString(index)));
            }
        }
        // username is read twice: once as the author here and again for setmUserName below.
        adDetailsItem.setAdAuthor(response.has("username")?response.getString("username"):"");
        adDetailsItem.setSerialNumber(response.has("serial_number")?response.getString("serial_number"):"");

        adDetailsItem.setDescription(response.has("content")?response.getString("content"):"");
        adDetailsItem.setContact(response.has("phone_number")?response.getString("phone_number"):"");
        adDetailsItem.setEmail(response.has("email")?response.getString("email"):"");

        adDetailsItem.setCurrency(response.has("currency")?response.getString("currency"):"");
        // A present price key wins even if salary also exists; salary is used only when price is
        // absent, then an empty string. Example: {"salary":"500"} gives "500",
        // {"price":"10","salary":"500"} gives "10".
        adDetailsItem.setPrice(response.has("price")?response.getString("price"):
				response.has("salary")?response.getString("salary"):"");

        // no_price decides whenever it is present; salary_unknown is consulted only when no_price
        // is absent. Example: no_price 0 with salary_unknown 1 gives false, because the first
        // branch already applies.
        adDetailsItem.setNoPrice(response.has("no_price")?response.getInt("no_price")==1:
				response.has("salary_unknown")&&response.getInt("salary_unknown")==1?true:false);
        adDetailsItem.setDate(response.has("created_date")?response.getString("created_date"):"");

        adDetailsItem.setCommercialTitle(response.has("enterprise_display_name")?response.getString("enterprise_display_name"):"");
        adDetailsItem.setCommercialLogoURL(response.has("enterprise_company_logo")?response.getString("enterprise_company_logo"):"");

        adDetailsItem.setUrl(response.has("url")?response.getString("url"):"");
        adDetailsItem.setmEntityId(response.has("entity_id")?response.getString("entity_id"):"");
        adDetailsItem.setSection(response.has("data_type")?response.getString("data_type"):"");
        adDetailsItem.setCategory(response.has("category")?response.getString("category"):"");
        adDetailsItem.setSubCategory(response.has("sub_category")?response.getString("sub_category"):"");
        adDetailsItem.setmCountry(response.has("country")?response.getString("country"):"");
		// enable_chat defaults to false when absent.
		adDetailsItem.setmChat(response.has("enable_chat")?response.getBoolean("enable_chat"):false);
		adDetailsItem.setmUserName(response.has("username")?response.getString("username"):"");
		adDetailsItem.setmCity(response.has("city")?response.getString("city"):"");
		adDetailsItem.setAd_status(response.has("ad_status")?response.getString("ad_status"):"");
		adDetailsItem.setAd_type(response.has("ad_type")?response.getString("ad_type"):"");
		// hide_date is read as an integer and defaults to 0.
		adDetailsItem.setHideDate(response.has("hide_date")?response.getInt("hide_date"):0);
		// Keeps only the last element of taxonomy_id. An empty array asks for index -1 and throws
		// JSONException.
		if (response.has("taxonomy_id"))
			adDetailsItem.setTaxonomyId(response.getJSONArray("taxonomy_id").getString(response.getJSONArray("taxonomy_id").length()-1));

		// Both branches map data_type to a filter type, a spec list and a section title; they
		// differ only in the spellings they match ("car" and "job" here, "cars" and "jobs" below).
		// Any unmatched value, including a spelling from the other branch, falls through to the
		// real-estate default.
		if (Utils.isNewFlow()){
			// data_type is read with getString and no has() check, so a response without it throws
			// here.
			switch (response.getString("data_type")){
				case "car":
					adDetailsItem.setType(FilterType.CAR_FILTER);
					adDetailsItem.setSpecs(getCarInformation(context, language, response));
					adDetailsItem.setInformationTitle(context.getString(R.string.label_ad_details_car_information));
					break;
				case "classified":
					adDetailsItem.setType(FilterType.CLASSIFIEDS_FILTER);
					adDetailsItem.setSpecs(getClassifiedsInformation(context, language, response));
					adDetailsItem.setInformationTitle(context.getString(R.string.label_ad_details_classified_information));
					break;
				case "job":
					// category "wanted", in any case, marks a job-seeker ad; every other category,
					// or none, is treated as a job opportunity.
					if (response.has("category") && response.getString("category").equalsIgnoreCase("wanted")){
						adDetailsItem.setInformationTitle(context.getString(R.string.label_ad_details_job_seeker_information));
						adDetailsItem.setType(FilterType.LOOKING_FOR_JOB_FILTER);
					}
					else{
						adDetailsItem.setInformationTitle(context.getString(R.string.label_ad_details_job_information));
						adDetailsItem.setType(FilterType.JOB_OPPORTUNITY_FILTER);
					}
					// Both job variants use the same spec builder; only the title and filter type
					// differ between them.
					adDetailsItem.setSpecs(getJobInformation(context, language, response));
					break;
				default:
					// In the default branch only category "rent", in any case, selects the rent
					// filter; anything else, or no category, selects sale.
					if (response.has("category") && response.getString("category").equalsIgnoreCase("rent"))
						adDetailsItem.setType(FilterType.REAL_ESTATE_FOR_RENT_FILTER);
					else
						adDetailsItem.setType(FilterType.REAL_ESTATE_FOR_SALE_FILTER);
					adDetailsItem.setSpecs(getRealEstateInformation(context, language, response));
					adDetailsItem.setInformationTitle(context.getString(R.string.label_ad_details_real_estate_information));
					break;
			}
		}
		else{
			switch (response.getString("data_type")){
				case "cars":
					adDetailsItem.setType(FilterType.CAR_FILTER);
					adDetailsItem.setSpecs(getCarInformation(context, language, response));
					adDetailsItem.setInformationTitle(context.getString(R.string.label_ad_details_car_information));
					break;
				case "classified":
					adDetailsItem.setType(FilterType.CLASSIFIEDS_FILTER);
					adDetailsItem.setSpecs(getClassifiedsInformation(context, language, response));
					adDetailsItem.setInformationTitle(context.getString(R.string.label_ad_details_classified_information));
					break;
				case "jobs":
					if (response.has("category") && response.getString("category").equalsIgnoreCase("wanted")){
						adDetailsItem.setInformationTitle(context.getString(R.string.label_ad_details_job_seeker_information));
						adDetailsItem.setType(FilterType.LOOKING_FOR_JOB_FILTER);
					}
					else{
						adDetailsItem.setInformationTitle(context.getString(R.string.label_ad_details_job_information));
						adDetailsItem.setType(FilterType.JOB_OPPORTUNITY_FILTER);
					}
					adDetailsItem.setSpecs(getJobInformation(context, language, response));
					break;
				default:
					if (response.has("category") && response.getString("category").equalsIgnoreCase("rent"))
						adDetailsItem.setType(FilterType.REAL_ESTATE_FOR_RENT_FILTER);
					else
						adDetailsItem.setType(FilterType.REAL_ESTATE_FOR_SALE_FILTER);
					adDetailsItem.setSpecs(getRealEstateInformation(context, language, response));
					adDetailsItem.setInformationTitle(context.getString(R.string.label_ad_details_real_estate_information));
					break;
			}
		}

		// Runs after the switch so that, when isNewFlow() is true, this generic title replaces the
		// section title the branch just set; otherwise the section-specific title stays.
		if (Utils.isNewFlow())
			adDetailsItem.setInformationTitle(context.getString(R.string.label_ad_details));

        // Reached only when every step above succeeded; any JSONException on the way leaves the
        // callback uncalled.
        callbacks.onAdDetailsJSONObjectParsed(context, adDetailsItem);
    }

	/**
	 * Returns label/value rows for a car ad in a fixed display order, with labels from string
	 * resources. A missing key yields a null value, and such rows are dropped at the end, so the
	 * list can be empty but holds no null values.
	 */
	public List<AdDetailSpecsItem> getCarInformation(Context context, LanguageEnum language, JSONObject response) throws JSONException
	{
		List<AdDetailSpecsItem> itemsList = new ArrayList<AdDetailSpecsItem>();

		// seller_type, car_type, body_type, transmission, color and area are shown as sent, while
		// category, sub-category and city come from their _trans keys.
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_seller_type), response.has("seller_type")?response.getString("seller_type"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_car_type), response.has("car_type")?response.getString("car_type"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_category), response.has("category_trans")?response.getString("category_trans"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_sub_category), response.has("sub_category_trans")?response.getString("sub_category_trans"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_body_type), response.has("body_type")?response.getString("body_type"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_transmission), response.has("transmission")?response.getString("transmission"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_color), response.has("color")?response.getString("color"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_year), response.has("year")?response.getString("year"):null, AdDetailItemType.INFO));
		// A kilometers value of exactly "0" counts as missing and the row is dropped; any other
		// value gets the label_kilo_meter text appended, e.g. "45000" becomes "45000" followed by
		// that label.
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_distance),
				response.has("kilometers") && !response.getString("kilometers").equalsIgnoreCase("0")?
						response.getString("kilometers")+context.getString(R.string.label_kilo_meter):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_city), response.has("city_trans")?response.getString("city_trans"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_area), response.has("area")?response.getString("area"):null, AdDetailItemType.INFO));

		// Walks backwards so removing an index does not shift the rows still to be checked; a
		// forward loop would skip the row after each removal.
		for (int index = (itemsList.size()-1); index>=0; index--)
		{
			if (itemsList.get(index).getValue()==null)
				itemsList.remove(index);
		}

		return itemsList;
	}

	/**
	 * Same pattern as getCarInformation with seven candidate rows for classified fields; rows
	 * whose key is absent are removed by the same backward pass.
	 */
	public List<AdDetailSpecsItem> getClassifiedsInformation(Context context, LanguageEnum language, JSONObject response) throws JSONException
	{
		List<AdDetailSpecsItem> itemsList = new ArrayList<AdDetailSpecsItem>();

		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_category), response.has("category_trans")?response.getString("category_trans"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_sub_category), response.has("sub_category_trans")?response.getString("sub_category_trans"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_age), response.has("age")?response.getString("age"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_usage), response.has("classified_usage")?response.getString("classified_usage"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_condition), response.has("classified_condition")?response.getString("classified_condition"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_city), response.has("city_trans")?response.getString("city_trans"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_area), response.has("area")?response.getString("area"):null, AdDetailItemType.INFO));

		for (int index = (itemsList.size()-1); index>=0; index--)
		{
			if (itemsList.get(index).getValue()==null)
				itemsList.remove(index);
		}

		return itemsList;
	}

	/**
	 * Forwards the server status together with the caller's actionId, unchanged, so the callback
	 * can tell which action the status belongs to.
	 */
	public void getDeleteActionFromJSONObject(Context context, LanguageEnum language, int actionId, JSONObject response, MyAdsModelerCallbacks callbacks) throws JSONException
	{
		callbacks.onDeleteAdActionJSONObjectParsed(context, response.getInt("status"), actionId);
	}

	/**
	 * Parses a paged ad listing. count, last_page and records are read first and must exist,
	 * otherwise JSONException is thrown before any record is read; each record becomes a
	 * GenericAdItem in server order and the list goes out with both paging numbers.
	 */
	public void getGenericAdFromJSONObject(Context context, LanguageEnum language, JSONObject response, final GenericAdsModelerCallbacks modelerCallbacks) throws JSONException
	{
		List<GenericAdItem> responseItem = new ArrayList<>();

		int count = response.getInt("count");
		int lastPage = response.getInt("last_page");
		JSONArray jsonArray = response.getJSONArray("records");
		for (int index = 0;index<jsonArray.length();index++)
		{
			GenericAdItem adItem = new GenericAdItem();
			JSONObject adJsonObject = jsonArray.getJSONObject(index);

			adItem.setAdAuthor(adJsonObject.has("username")?adJsonObject.getString("username"):"");
			// entity_id defaults to -1 when absent.
			adItem.setAdID(adJsonObject.has("entity_id")?adJsonObject.getInt("entity_id"):-1);
			adItem.setAdCurrency(adJsonObject.has("currency")?adJsonObject.getString("currency"):"");

			adItem.setAdPrice(adJsonObject.has("price")?adJsonObject.getString("price"):
					adJsonObject.has("salary")?adJsonObject.getString("salary"):"");

			// isNull also rejects an explicit JSON null, so such records get a null image URL
			// instead of going through Utils.getImageEncoded.
			adItem.setAdImageUrl(adJsonObject.has("mobile_grid")&&!adJsonObject.isNull("mobile_grid")?
					Utils.getImageEncoded(adJsonObject.getString("mobile_grid")):null);

			adItem.setAdContent(adJsonObject.has("title")?adJsonObject.getString("title"):"");
			adItem.setAdDate(adJsonObject.has("created_since")?adJsonObject.getString("created_since"):"");
			adItem.setCountry(adJsonObject.has("country")?adJsonObject.getString("country"):"");
			adItem.setSerialNumber(adJsonObject.has("serial_number")?adJsonObject.getString("serial_number"):"");
			adItem.setSection(adJsonObject.has("data_type")?adJsonObject.getString("data_type"):"");
			adItem.setCategory(adJsonObject.has("category")?adJsonObject.getString("category"):"");
			adItem.setSubCategory(adJsonObject.has("sub_category")?adJsonObject.getString("sub_category"):"");

			// A missing advertisement_type counts as "normal". Only "premium" (any case) maps to
			// FEATURED and only "urgent" to URGENT; every other value becomes NORMAL.
			String adType = adJsonObject.has("advertisement_type")?adJsonObject.getString("advertisement_type"):"normal";
			if (adType.equalsIgnoreCase("premium"))
				adItem.setAdStatus(GenericAdStatus.FEATURED);
			else if (adType.equalsIgnoreCase("urgent"))
				adItem.setAdStatus(GenericAdStatus.URGENT);
			else
				adItem.setAdStatus(GenericAdStatus.NORMAL);

			responseItem.add(adItem);
		}

		modelerCallbacks.onGenericAdsJSONArrayParsed(context, responseItem, count, lastPage);
	}

	/**
	 * Variant for a bare array with no paging data. Unlike the paged parser, price has no salary
	 * fallback and an absent price gives an empty string.
	 */
	public void getGenericAdsFromJSONArray(Context context, LanguageEnum language, JSONArray jsonArray, final GenericAdsModelerCallbacks modelerCallbacks) throws JSONException
	{
		List<GenericAdItem> responseItem = new ArrayList<>();

		for (int index = 0;index<jsonArray.length();index++)
		{
			GenericAdItem adItem = new GenericAdItem();
			JSONObject adJsonObject = jsonArray.getJSONObject(index);

			adItem.setAdAuthor(adJsonObject.has("username")?adJsonObject.getString("username"):"");
			adItem.setAdID(adJsonObject.has("entity_id")?adJsonObject.getInt("entity_id"):-1);
			adItem.setAdCurrency(adJsonObject.has("currency")?adJsonObject.getString("currency"):"");
			adItem.setAdPrice(adJsonObject.has("price")?adJsonObject.getString("price"):"");
			adItem.setAdImageUrl(adJsonObject.has("mobile_grid")&&!adJsonObject.isNull("mobile_grid")?
					Utils.getImageEncoded(adJsonObject.getString("mobile_grid")):null);
			adItem.setAdContent(adJsonObject.has("title")?adJsonObject.getString("title"):"");
			adItem.setSerialNumber(adJsonObject.has("serial_number")?adJsonObject.getString("serial_number"):"");
			adItem.setAdDate(adJsonObject.has("created_since")?adJsonObject.getString("created_since"):"");
			adItem.setCountry(adJsonObject.has("country")?adJsonObject.getString("country"):"");
			adItem.setSection(adJsonObject.has("data_type")?adJsonObject.getString("data_type"):"");
			adItem.setCategory(adJsonObject.has("category")?adJsonObject.getString("category"):"");
			adItem.setSubCategory(adJsonObject.has("sub_category")?adJsonObject.getString("sub_category"):"");

			// advertisement_type is read without has(), so a record lacking it throws
			// JSONException and no callback runs. The mapping is the reverse of the paged
			// parser's: only "normal" gives NORMAL and "urgent" URGENT, so any other value,
			// "premium" or not, becomes FEATURED.
			String adType = adJsonObject.getString("advertisement_type");
			if (adType.equalsIgnoreCase("normal"))
				adItem.setAdStatus(GenericAdStatus.NORMAL);
			else if (adType.equalsIgnoreCase("urgent"))
				adItem.setAdStatus(GenericAdStatus.URGENT);
			else
				adItem.setAdStatus(GenericAdStatus.FEATURED);

			responseItem.add(adItem);
		}

		// A bare array carries no totals, so 0 is sent for both count and last page.
		modelerCallbacks.onGenericAdsJSONArrayParsed(context, responseItem, 0, 0);
	}

	/**
	 * Turns the records of one home page section into HomePageItems with type code 1 and id,
	 * title, price, currency and image; a missing id becomes 0 and missing strings become empty.
	 * The total from count and the caller's categoryType are passed through so the callback can
	 * tell which section the list belongs to.
	 */
	public void getHomePageCars(Context context, JSONObject response, HomePageModelerCallBacks modelerCallBacks, String categoryType) throws JSONException{
		List<HomePageItems> homePageItemsList = new ArrayList<>();

		JSONArray jsonArray = response.getJSONArray("records");
		for (int index = 0; index < jsonArray.length(); index++){
			HomePageItems homePageItem = new HomePageItems();
			JSONObject jsonObject = jsonArray.getJSONObject(index);

			homePageItem.setId(jsonObject.has("entity_id")?jsonObject.getInt("entity_id"):0);
			homePageItem.setTitle(jsonObject.has("title")?jsonObject.getString("title"):"");
			homePageItem.setPrice(jsonObject.has("price")?jsonObject.getString("price"):"");
			homePageItem.setCurrency(jsonObject.has("currency")?jsonObject.getString("currency"):"");
			// mobile_grid is stored as sent, without the Utils.getImageEncoded step the listing
			// parsers apply.
			homePageItem.setImage(jsonObject.has("mobile_grid")?jsonObject.getString("mobile_grid"):"");
			homePageItem.setType(1);
			homePageItemsList.add(homePageItem);
		}

		// count is read only after the loop, so a response without it fails after all records are
		// parsed but still before the callback.
		modelerCallBacks.onHomePageObjectsParsed(context, homePageItemsList, response.getInt("count"), categoryType);
	}

	/**
	 * Same fields and the same type code 1 as getHomePageCars, so the categoryType argument is
	 * what separates the sections in the callback.
	 */
	public void getHomePageClassifieds(Context context, JSONObject response, HomePageModelerCallBacks modelerCallBacks, String categoryType) throws JSONException{
		List<HomePageItems> homePageItemsList = new ArrayList<>();

		JSONArray jsonArray = response.getJSONArray("records");
		for (int index = 0; index < jsonArray.length(); index++){
			HomePageItems homePageItem = new HomePageItems();
			JSONObject jsonObject = jsonArray.getJSONObject(index);

			homePageItem.setId(jsonObject.has("entity_id")?jsonObject.getInt("entity_id"):0);
			homePageItem.setTitle(jsonObject.has("title")?jsonObject.getString("title"):"");
			homePageItem.setPrice(jsonObject.has("price")?jsonObject.getString("price"):"");
			homePageItem.setCurrency(jsonObject.has("currency")?jsonObject.getString("currency"):"");
			homePageItem.setImage(jsonObject.has("mobile_grid")?jsonObject.getString("mobile_grid"):"");
			homePageItem.setType(1);
			homePageItemsList.add(homePageItem);
		}

		modelerCallBacks.onHomePageObjectsParsed(context, homePageItemsList, response.getInt("count"), categoryType);
	}


	/**
	 * Also identical to getHomePageCars, type code 1 included; only the caller's categoryType
	 * marks these items as the real-estate section.
	 */
	public void getHomePageRealEstates(Context context, JSONObject response, HomePageModelerCallBacks modelerCallBacks, String categoryType) throws JSONException{
		List<HomePageItems> homePageItemsList = new ArrayList<>();

		JSONArray jsonArray = response.getJSONArray("records");
		for (int index = 0; index < jsonArray.length(); index++){
			HomePageItems homePageItem = new HomePageItems();
			JSONObject jsonObject = jsonArray.getJSONObject(index);

			homePageItem.setId(jsonObject.has("entity_id")?jsonObject.getInt("entity_id"):0);
			homePageItem.setTitle(jsonObject.has("title")?jsonObject.getString("title"):"");
			homePageItem.setPrice(jsonObject.has("price")?jsonObject.getString("price"):"");
			homePageItem.setCurrency(jsonObject.has("currency")?jsonObject.getString("currency"):"");
			homePageItem.setImage(jsonObject.has("mobile_grid")?jsonObject.getString("mobile_grid"):"");
			homePageItem.setType(1);
			homePageItemsList.add(homePageItem);
		}

		modelerCallBacks.onHomePageObjectsParsed(context, homePageItemsList, response.getInt("count"), categoryType);
	}

	/**
	 * Job items carry only id and title and use type code 2; price, currency and image are left
	 * unset on the item.
	 */
	public void getHomePageJobs(Context context, JSONObject response, HomePageModelerCallBacks modelerCallBacks, String categoryType) throws JSONException{
		List<HomePageItems> homePageItemsList = new ArrayList<>();

		JSONArray jsonArray = response.getJSONArray("records");
		for (int index = 0; index < jsonArray.length(); index++){
			HomePageItems homePageItem = new HomePageItems();
			JSONObject jsonObject = jsonArray.getJSONObject(index);

			homePageItem.setId(jsonObject.has("entity_id")?jsonObject.getInt("entity_id"):0);
			homePageItem.setTitle(jsonObject.has("title")?jsonObject.getString("title"):"");
			homePageItem.setType(2);
			homePageItemsList.add(homePageItem);
		}

		modelerCallBacks.onHomePageObjectsParsed(context, homePageItemsList, response.getInt("count"), categoryType);
	}

	/**
	 * Offer items take their image from featured_image_mobile, stored without encoding, and use
	 * type code 3; price and currency are left unset.
	 */
	public void getHomePageOffers(Context context, JSONObject response, HomePageModelerCallBacks modelerCallBacks, String categoryType) throws JSONException{
		List<HomePageItems> homePageItemsList = new ArrayList<>();

		JSONArray jsonArray = response.getJSONArray("records");
		for (int index = 0; index < jsonArray.length(); index++){
			HomePageItems homePageItem = new HomePageItems();
			JSONObject jsonObject = jsonArray.getJSONObject(index);

			homePageItem.setId(jsonObject.has("entity_id")?jsonObject.getInt("entity_id"):0);
			homePageItem.setTitle(jsonObject.has("title")?jsonObject.getString("title"):"");
			homePageItem.setImage(jsonObject.has("featured_image_mobile")?jsonObject.getString("featured_image_mobile"):"");
			homePageItem.setType(3);
			homePageItemsList.add(homePageItem);
		}

		modelerCallBacks.onHomePageObjectsParsed(context, homePageItemsList, response.getInt("count"), categoryType);
	}

	/**
	 * Five candidate rows for a job ad. The job type row reads sub_category_trans, and rows whose
	 * key is absent are removed by the backward pass below.
	 */
	public List<AdDetailSpecsItem> getJobInformation(Context context, LanguageEnum language, JSONObject response) throws JSONException
	{
		List<AdDetailSpecsItem> itemsList = new ArrayList<AdDetailSpecsItem>();

	itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_job_type), response.has("sub_category_trans")?response.getString("sub_category_trans"):null, AdDetailItemType.INFO));
	itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_job_experience), response.has("work_experience")?response.getString("work_experience"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_educational_level), response.has("educational_level")?response.getString("educational_level"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_city), response.has("city_trans")?response.getString("city_trans"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_area), response.has("area")?response.getString("area"):null, AdDetailItemType.INFO));

		for (int index = (itemsList.size()-1); index>=0; index--)
		{
			if (itemsList.get(index).getValue()==null)
				itemsList.remove(index);
		}

		return itemsList;
	}

	/**
	 * Parses a paged list of MyAdItem records. count, last_page and records are required as in
	 * getGenericAdFromJSONObject; each record also gets a review state derived from three boolean
	 * flags and a rejection reason.
	 */
	public void getMyAdFromJSONObject(Context context, LanguageEnum language, JSONObject response, MyAdsModelerCallbacks modelerCallbacks) throws JSONException
	{
		List<MyAdItem> responseItem = new ArrayList<>();

		int count = response.getInt("count");
		int lastPage = response.getInt("last_page");
		JSONArray jsonArray = response.getJSONArray("records");
		for (int index = 0;index<jsonArray.length();index++)
		{
			MyAdItem adItem = new MyAdItem();
			JSONObject adJsonObject = jsonArray.getJSONObject(index);

			adItem.setAdID(adJsonObject.has("entity_id")?adJsonObject.getInt("entity_id"):-1);
			adItem.setAdCurrency(adJsonObject.has("currency")?adJsonObject.getString("currency"):"");
			adItem.setAdPrice(adJsonObject.has("price")?adJsonObject.getString("price"):
					adJsonObject.has("salary")?adJsonObject.getString("salary"):"");
			adItem.setAdImageUrl(adJsonObject.has("mobile_grid")&&!adJsonObject.isNull("mobile_grid")?
					Utils.getImageEncoded(adJsonObject.getString("mobile_grid")):null);
			adItem.setAdContent(adJsonObject.has("title")?adJsonObject.getString("title"):"");
			adItem.setAdDate(adJsonObject.has("created_since")?adJsonObject.getString("created_since"):"");
			adItem.setSerialNumber(adJsonObject.has("serial_number")?adJsonObject.getString("serial_number"):"");
			// Country comes from country_domain here, not from country as in the generic listings.
			adItem.setCountry(adJsonObject.has("country_domain")?adJsonObject.getString("country_domain"):"");
			adItem.setSection(adJsonObject.has("data_type")?adJsonObject.getString("data_type"):"");
			adItem.setCategory(adJsonObject.has("category")?adJsonObject.getString("category"):"");
			adItem.setSubCategory(adJsonObject.has("sub_category")?adJsonObject.getString("sub_category"):"");
			adItem.setRejectionReason(adJsonObject.has("rejected_reason")?adJsonObject.getString("rejected_reason"):"");
			// Every parsed item starts with editing set to false.
			adItem.setEditing(false);

            // A missing advertisement_type counts as "normal", as in the generic paged parser.
            String adType = adJsonObject.has("advertisement_type")?adJsonObject.getString("advertisement_type"):"normal";
			// Each flag is false unless the key is present and true.
			boolean approved = adJsonObject.has("approved")&&adJsonObject.getBoolean("approved");
			boolean rejected = adJsonObject.has("rejected")&&adJsonObject.getBoolean("rejected");
			boolean enabled = adJsonObject.has("enabled")&&adJsonObject.getBoolean("enabled");

			// approved with enabled gives PUBLISHED, approved without enabled UN_PUBLISHED, not
			// approved but rejected REJECTED, and neither PENDING_FOR_APPROVAL. approved is
			// checked first, so a record with approved and rejected both true ends up PUBLISHED or
			// UN_PUBLISHED.
			if (approved)
			{
				if (enabled)
					adItem.setMyAdStatusEnum(MyAdStatusEnum.PUBLISHED);
				else
					adItem.setMyAdStatusEnum(MyAdStatusEnum.UN_PUBLISHED);
			}
			else
			{
				if (rejected)
					adItem.setMyAdStatusEnum(MyAdStatusEnum.REJECTED);
				else
					adItem.setMyAdStatusEnum(MyAdStatusEnum.PENDING_FOR_APPROVAL);
			}

			// Only non-rejected ads keep a premium or urgent marker; a REJECTED ad is always
			// NORMAL whatever advertisement_type says.
			if (adItem.getMyAdStatusEnum().equals(MyAdStatusEnum.PUBLISHED)||
					adItem.getMyAdStatusEnum().equals(MyAdStatusEnum.UN_PUBLISHED)||
					adItem.getMyAdStatusEnum().equals(MyAdStatusEnum.PENDING_FOR_APPROVAL))
			{
				if (adType.equalsIgnoreCase("premium"))
					adItem.setAdStatus(GenericAdStatus.FEATURED);
				else if (adType.equalsIgnoreCase("urgent"))
					adItem.setAdStatus(GenericAdStatus.URGENT);
				else
					adItem.setAdStatus(GenericAdStatus.NORMAL);
			}
			else
				adItem.setAdStatus(GenericAdStatus.NORMAL);

			responseItem.add(adItem);
		}

		modelerCallbacks.onMyAdsJSONArrayParsed(context, responseItem, count, lastPage);
	}

	/**
	 * Unpaged variant that sends 0 for count and last page. Here advertisement_type is matched
	 * against publication-state words, and the three review flags are not read.
	 */
	public void getMyAdsFromJSONArray(Context context, LanguageEnum language, JSONArray jsonArray, MyAdsModelerCallbacks modelerCallbacks) throws JSONException
	{
		List<MyAdItem> responseItem = new ArrayList<>();

		for (int index = 0;index<jsonArray.length();index++)
		{
			MyAdItem adItem = new MyAdItem();
			JSONObject adJsonObject = jsonArray.getJSONObject(index);

			adItem.setAdID(adJsonObject.has("entity_id")?adJsonObject.getInt("entity_id"):-1);
			adItem.setAdCurrency(adJsonObject.has("currency")?adJsonObject.getString("currency"):"");
			adItem.setAdPrice(adJsonObject.has("price")?adJsonObject.getString("price"):
					adJsonObject.has("salary")?adJsonObject.getString("salary"):"");
			// Unlike getMyAdFromJSONObject there is no isNull check, so an explicit JSON null
			// mobile_grid still goes to Utils.getImageEncoded.
			adItem.setAdImageUrl(adJsonObject.has("mobile_grid")?
					Utils.getImageEncoded(adJsonObject.getString("mobile_grid")):null);
			adItem.setAdContent(adJsonObject.has("title")?adJsonObject.getString("title"):"");
			adItem.setAdDate(adJsonObject.has("created_since")?adJsonObject.getString("created_since"):"");
            adItem.setSerialNumber(adJsonObject.has("serial_number")?adJsonObject.getString("serial_number"):"");
            adItem.setCountry(adJsonObject.has("country_domain")?adJsonObject.getString("country_domain"):"");
            adItem.setSection(adJsonObject.has("data_type")?adJsonObject.getString("data_type"):"");
            adItem.setCategory(adJsonObject.has("category")?adJsonObject.getString("category"):"");
            adItem.setSubCategory(adJsonObject.has("sub_category")?adJsonObject.getString("sub_category"):"");

			// Records without advertisement_type are skipped entirely, so the list can be shorter
			// than the array. Any unrecognised value maps to REJECTED. Example: records typed
			// "published", missing and "foo" give two items, PUBLISHED then REJECTED.
			String adType = adJsonObject.has("advertisement_type")?adJsonObject.getString("advertisement_type"):null;
			if (adType!=null)
			{
				if (adType.equalsIgnoreCase("published"))
					adItem.setMyAdStatusEnum(MyAdStatusEnum.PUBLISHED);

				else if (adType.equalsIgnoreCase("un_published"))
					adItem.setMyAdStatusEnum(MyAdStatusEnum.UN_PUBLISHED);

				else if (adType.equalsIgnoreCase("pending"))
					adItem.setMyAdStatusEnum(MyAdStatusEnum.PENDING_FOR_APPROVAL);

				else
					adItem.setMyAdStatusEnum(MyAdStatusEnum.REJECTED);

				responseItem.add(adItem);
			}
		}

		modelerCallbacks.onMyAdsJSONArrayParsed(context, responseItem, 0, 0);
	}

	/**
	 * Expects an object whose keys each map to an array of IDs and passes every (key, id) pair to
	 * AdFavoriteDbAction.addFavorite. A JSONException is caught and reported through
	 * onFavoriteIDsFailed instead of being thrown; an empty object adds nothing and reports
	 * success.
	 */
	public void getMyFavoriteIDs(Context context, LanguageEnum language, JSONObject jsonObjectResponse, AdFavoriteIDsModelerCallbacks callbacks)
	{
		Iterator<String> keys = jsonObjectResponse.keys();
		// One instance per call, used for every pair below.
		AdFavoriteDbAction dbAction = new AdFavoriteDbAction(context);
		if (keys!=null)
		{
			try
			{
				while (keys.hasNext())
				{
					String key = keys.next();
					// getJSONArray throws JSONException when a key maps to something other than an
					// array, which sends control to the failure callback.
					JSONArray jsonObjectIDs = jsonObjectResponse.getJSONArray(key);
					for (int index=0;index<jsonObjectIDs.length();index++)
					{
						// IDs are read with getString, so numeric IDs are passed on in their text
						// form.
						dbAction.addFavorite(key, jsonObjectIDs.getString(index));
					}
				}
				// Reached only after every pair is added; a failure part way skips it, while pairs
				// added before the failure stay added.
				callbacks.onFavoriteIDsSuccess(context);
			}
			catch (JSONException e)
			{
				callbacks.onFavoriteIDsFailed(context);
			}
		}
		else
			callbacks.onFavoriteIDsFailed(context);
	}

	/**
	 * Reads only the first element of the array; any later elements are ignored.
	 */
	public void getOfferDetailsFromJSONOArray(Context context, LanguageEnum language, JSONArray response, OfferDetailsModelerCallBacks modelerCallBacks) throws JSONException
	{
		// A JSONException, including the one from an empty array at getJSONObject(0), is passed on
		// to the caller. Any other exception is caught and dropped.
		try {
			JSONObject jsonObject = response.getJSONObject(0);
			// start_date, end_date and entity_id are read as integers and default to 0, every
			// string field defaults to empty, and md_logo is passed through
			// Utils.getImageUrlEncodedWithPreset whether or not the key exists.
			OfferDetails offerDetails = new OfferDetails().withStartDate(jsonObject.has("start_date")? jsonObject.getInt("start_date"): 0)
					.withEndDate(jsonObject.has("end_date")? jsonObject.getInt("end_date"): 0)
					.withCity(jsonObject.has("city")? jsonObject.getString("city"): "")
					.withCountry(jsonObject.has("country")? jsonObject.getString("country"): "")
					.withCreatedDate(jsonObject.has("created_date")? jsonObject.getString("created_date"): "")
					.withSerialNumber(jsonObject.has("serial_number")? jsonObject.getString("serial_number"): "")
					.withMdLogo(Utils.getImageUrlEncodedWithPreset(jsonObject.has("md_logo")? jsonObject.getString("md_logo"): ""))
					.withMdUrl(jsonObject.has("md_url")? jsonObject.getString("md_url"): "")
					.withMdTitle(jsonObject.has("md_title")? jsonObject.getString("md_title"): "")
					.withId(jsonObject.has("id")? jsonObject.getString("id"): "")
					.withPathAlias(jsonObject.has("path_alias")? jsonObject.getString("path_alias"): "")
					.withInstgram(jsonObject.has("instagram")? jsonObject.getString("instagram"): "")
					.withEntityId(jsonObject.has("entity_id")? jsonObject.getInt("entity_id"): 0)
					.withPhoneNumber(jsonObject.has("phone_number")? jsonObject.getString("phone_number"): "")
					.withWebsite(jsonObject.has("website")? jsonObject.getString("website"): "")
					.withDescription(jsonObject.has("description")? jsonObject.getString("description"): "")
					.withTitle(jsonObject.has("title")? jsonObject.getString("title"): "")
					.withPdf(jsonObject.has("pdf")? jsonObject.getString("pdf"): "");
			// images is optional; when it is absent setImages is not called and the OfferDetails
			// keeps whatever list it was built with. Each element is converted with toString, so
			// any JSON value is accepted as text.
			if(jsonObject.has("images")) {
				List<String> imagesArray = new ArrayList<String>();
				JSONArray jsonArray = jsonObject.getJSONArray("images");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						imagesArray.add(Utils.getImageUrlEncodedWithPreset(jsonArray.get(i).toString()));
					}
				}
				offerDetails.setImages(imagesArray);
			}
			// An exception other than JSONException thrown inside the callback itself is also
			// swallowed by the generic catch below.
			modelerCallBacks.onOfferDetailsJSONObjectParsed(context, offerDetails);
		}
		catch (JSONException e)
		{
			throw e;
		}
		catch (Exception ignored)
		{

		}
	}

	/**
	 * Same mapping as getOfferDetailsFromJSONOArray for a response that is the offer object
	 * itself, but with no try block, so every exception, JSONException or not, reaches the caller.
	 */
	public void getOfferDetailsFromJSONObject(Context context, LanguageEnum language, JSONObject response, OfferDetailsModelerCallBacks modelerCallBacks) throws JSONException
	{
		OfferDetails offerDetails = new OfferDetails().withStartDate(response.has("start_date")? response.getInt("start_date"): 0)
				.withEndDate(response.has("end_date")? response.getInt("end_date"): 0)
				.withCity(response.has("city")? response.getString("city"): "")
				.withCountry(response.has("country")? response.getString("country"): "")
				.withCreatedDate(response.has("created_date")? response.getString("created_date"): "")
				.withSerialNumber(response.has("serial_number")? response.getString("serial_number"): "")
				.withMdLogo(Utils.getImageUrlEncodedWithPreset(response.has("md_logo")? response.getString("md_logo"): ""))
				.withMdTitle(response.has("md_title")?response.getString("md_title"): "")
				.withMdUrl(response.has("md_url")?response.getString("md_url"): "")
				.withId(response.has("id")? response.getString("id"): "")
				.withPathAlias(response.has("path_alias")? response.getString("path_alias"): "")
				.withInstgram(response.has("instagram")? response.getString("instagram"): "")
				.withEntityId(response.has("entity_id")? response.getInt("entity_id"): 0)
				.withPhoneNumber(response.has("phone_number")? response.getString("phone_number"): "")
				.withWebsite(response.has("website")? response.getString("website"): "")
				.withDescription(response.has("description")? response.getString("description"): "")
				.withTitle(response.has("title")? response.getString("title"): "")
				.withPdf(response.has("pdf")? response.getString("pdf"): "");
        if(response.has("images")) {
            List<String> imagesArray = new ArrayList<String>();
            JSONArray jsonArray = response.getJSONArray("images");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    imagesArray.add(Utils.getImageUrlEncodedWithPreset(jsonArray.get(i).toString()));
                }
            }
			offerDetails.setImages(imagesArray);
        }
        modelerCallBacks.onOfferDetailsJSONObjectParsed(context, offerDetails);
	}

	/**
	 * Builds OfferListing rows from a bare array and sends 0 for both paging values. entity_id and
	 * id are kept as strings here, unlike the integer ids the ad parsers store.
	 */
	public void getOffersFromJSONOArray(Context context, LanguageEnum language, JSONArray response, OffersModelerCallBacks modelerCallBacks) throws JSONException
	{
		List<OfferListing> offerListingList = new ArrayList<>();

		for (int index = 0; index < response.length(); index++){
			OfferListing offerListing = new OfferListing();
			JSONObject jsonObject = response.getJSONObject(index);

			offerListing.setEntityId(jsonObject.has("entity_id")?jsonObject.getString("entity_id"):"");
			offerListing.setId(jsonObject.has("id")?jsonObject.getString("id"):"");
			offerListing.setTitle(jsonObject.has("title")?jsonObject.getString("title"):"");
			// Both image fields go through Utils.getImageUrlEncodedWithPreset, as in the offer
			// details parsers, rather than the getImageEncoded used for ads.
			offerListing.setFeaturedOfferImageMobile(Utils.getImageUrlEncodedWithPreset(jsonObject.has("featured_image_mobile")? jsonObject.getString("featured_image_mobile"): ""));
			offerListing.setMdLogo(Utils.getImageUrlEncodedWithPreset(jsonObject.has("md_logo")? jsonObject.getString("md_logo"): ""));
			offerListing.setCreatedSince(jsonObject.has("created_since")?jsonObject.getString("created_since"):"");
			offerListing.setCity(jsonObject.has("city")?jsonObject.getString("city"):"");
			offerListing.setMdTitle(jsonObject.has("md_title")? jsonObject.getString("md_title"): "");
			offerListing.setPathAlias(jsonObject.has("path_alias")? jsonObject.getString("path_alias"): "");
			offerListing.setCountry(jsonObject.has("country")? jsonObject.getString("country"): "");
			// featured_offer defaults to false when absent.
			offerListing.setFeaturedOffer(jsonObject.has("featured_offer")? jsonObject.getBoolean("featured_offer"): false);
			offerListingList.add(offerListing);
		}

		modelerCallBacks.onOffersJSONObjectParsed(context, offerListingList, 0,0);
	}

	/**
	 * Paged counterpart with the same per-record mapping read from records. count and last_page
	 * are read after the loop, so a response lacking them fails only once all records are parsed,
	 * still before the callback.
	 */
	public void getOffersFromJSONObject(Context context, LanguageEnum language, JSONObject response, OffersModelerCallBacks modelerCallBacks) throws JSONException
	{

		List<OfferListing> offerListingList = new ArrayList<>();

		JSONArray jsonArray = response.getJSONArray("records");
		for (int index = 0; index < jsonArray.length(); index++){
			OfferListing offerListing = new OfferListing();
			JSONObject jsonObject = jsonArray.getJSONObject(index);

			offerListing.setEntityId(jsonObject.has("entity_id")?jsonObject.getString("entity_id"):"");
			offerListing.setId(jsonObject.has("id")?jsonObject.getString("id"):"");
			offerListing.setTitle(jsonObject.has("title")?jsonObject.getString("title"):"");
			offerListing.setFeaturedOfferImageMobile(Utils.getImageUrlEncodedWithPreset(jsonObject.has("featured_image_mobile")? jsonObject.getString("featured_image_mobile"): ""));
			offerListing.setMdLogo(Utils.getImageUrlEncodedWithPreset(jsonObject.has("md_logo")? jsonObject.getString("md_logo"): ""));
			offerListing.setCreatedSince(jsonObject.has("created_since")?jsonObject.getString("created_since"):"");
			offerListing.setCity(jsonObject.has("city")?jsonObject.getString("city"):"");
			offerListing.setMdTitle(jsonObject.has("md_title")? jsonObject.getString("md_title"): "");
			offerListing.setPathAlias(jsonObject.has("path_alias")? jsonObject.getString("path_alias"): "");
			offerListing.setCountry(jsonObject.has("country")? jsonObject.getString("country"): "");
			offerListing.setFeaturedOffer(jsonObject.has("featured_offer")? jsonObject.getBoolean("featured_offer"): false);
			offerListingList.add(offerListing);
		}

		modelerCallBacks.onOffersJSONObjectParsed(context, offerListingList, response.getInt("count"),response.getInt("last_page"));
	}

	/**
	 * Same contract as the delete action: the server status and the caller's actionId go to the
	 * callback unchanged.
	 */
	public void getPublishActionFromJSONObject(Context context, LanguageEnum language, int actionId, JSONObject response, MyAdsModelerCallbacks callbacks) throws JSONException
	{
		callbacks.onPublishAdActionJSONObjectParsed(context, response.getInt("status"), actionId);
	}

	/**
	 * Builds up to eight rows for a real-estate ad. Unlike the other builders, the size row is
	 * never null, because it falls back to label_unspecified, so it always survives the final
	 * pass.
	 */
	public List<AdDetailSpecsItem> getRealEstateInformation(Context context, LanguageEnum language, JSONObject response) throws JSONException
	{
		// Only a country equal to "UAE", ignoring case, switches the size unit to
		// label_feet_square; any other or missing country uses label_meter_square.
		boolean isUAE = response.has("country")&&response.getString("country").equalsIgnoreCase("UAE");

		List<AdDetailSpecsItem> itemsList = new ArrayList<AdDetailSpecsItem>();

		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_seller_type), response.has("real_estate_seller_type")?response.getString("real_estate_seller_type"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_city), response.has("city_trans")?response.getString("city_trans"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_area), response.has("area")?response.getString("area"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_building_number), response.has("building_name")?response.getString("building_name"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_real_estate_type), response.has("sub_category_trans")?response.getString("sub_category_trans"):null, AdDetailItemType.INFO));
		// Size is shown only when present and not "0", not empty and not the language's
		// placeholder text (the Arabic literal when Utils.getCurrentLanguage is ARABIC_LANG, "N/A"
		// otherwise). Example: size "120" outside UAE gives "120" followed by label_meter_square;
		// "0" or a missing key gives label_unspecified.
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_area_size),
				response.has("size") && !response.getString("size").equalsIgnoreCase("0") && !response.getString("size").equalsIgnoreCase("")
				&& !response.getString("size").equalsIgnoreCase(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG)?"غير محددة":"N/A")?
						response.getString("size")+context.getString(isUAE?R.string.label_feet_square:R.string.label_meter_square):context.getString(R.string.label_unspecified), AdDetailItemType.INFO));

		// bathrooms "0" shows label_unspecified, any other value is shown as sent, and a missing
		// key gives null so the row is dropped. bedrooms has no zero check, so "0" is shown as is.
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_bathrooms),
				response.has("bathrooms")?response.getString("bathrooms").equalsIgnoreCase("0")?context.getString(R.string.label_unspecified):response.getString("bathrooms"):null, AdDetailItemType.INFO));
		itemsList.add(new AdDetailSpecsItem(context.getString(R.string.label_ad_details_bedrooms), response.has("bedrooms")?response.getString("bedrooms"):null, AdDetailItemType.INFO));


		// Removes rows with null values from the end toward the start, for the same index-shift
		// reason as in getCarInformation.
		for (int index = (itemsList.size()-1); index>=0; index--)
		{
			if (itemsList.get(index).getValue()==null)
				itemsList.remove(index);
		}

		return itemsList;
	}

	/**
	 * Special offers from a bare array, with paging values sent as 0. Fewer fields than
	 * getOffersFromJSONOArray are filled (no id, path alias, country or featured flag), and the
	 * image comes from hot_offer_image_app into the hot offer slot.
	 */
	public void getSpecialOffersFromJSONArray(Context context, LanguageEnum language, JSONArray response, SpecialOffersModelerCallBacks modelerCallBacks) throws JSONException
	{
		List<OfferListing> offerListingList = new ArrayList<>();

		for (int index = 0; index < response.length(); index++){
			OfferListing offerListing = new OfferListing();
			JSONObject jsonObject = response.getJSONObject(index);

			offerListing.setEntityId(jsonObject.has("entity_id")?jsonObject.getString("entity_id"):"");
			offerListing.setTitle(jsonObject.has("title")?jsonObject.getString("title"):"");
			offerListing.setHotOfferImageMobile(Utils.getImageUrlEncodedWithPreset(jsonObject.has("hot_offer_image_app")? jsonObject.getString("hot_offer_image_app"): ""));
			offerListing.setMdLogo(Utils.getImageUrlEncodedWithPreset(jsonObject.has("md_logo")? jsonObject.getString("md_logo"): ""));
			offerListing.setCreatedSince(jsonObject.has("created_since")?jsonObject.getString("created_since"):"");
			offerListing.setCity(jsonObject.has("city")?jsonObject.getString("city"):"");
			offerListing.setMdTitle(jsonObject.has("md_title")?jsonObject.getString("md_title"):"");
			offerListingList.add(offerListing);
		}

		modelerCallBacks.onSpecialOffersJSONObjectParsed(context, offerListingList, 0,0);
	}

	/**
	 * Paged counterpart reading records. count and last_page are read after the loop, so a missing
	 * key fails after all records are parsed and before the callback.
	 */
	public void getSpecialOffersFromJSONObject(Context context, LanguageEnum language, JSONObject response, SpecialOffersModelerCallBacks modelerCallBacks) throws JSONException
	{
		List<OfferListing> offerListingList = new ArrayList<>();

		JSONArray jsonArray = response.getJSONArray("records");
		for (int index = 0; index < jsonArray.length(); index++){
			OfferListing offerListing = new OfferListing();
			JSONObject jsonObject = jsonArray.getJSONObject(index);

			offerListing.setEntityId(jsonObject.has("entity_id")?jsonObject.getString("entity_id"):"");
			offerListing.setTitle(jsonObject.has("title")?jsonObject.getString("title"):"");
			offerListing.setHotOfferImageMobile(Utils.getImageUrlEncodedWithPreset(jsonObject.has("hot_offer_image_app")? jsonObject.getString("hot_offer_image_app"): ""));
			offerListing.setMdLogo(Utils.getImageUrlEncodedWithPreset(jsonObject.has("md_logo")? jsonObject.getString("md_logo"): ""));
			offerListing.setCreatedSince(jsonObject.has("created_since")?jsonObject.getString("created_since"):"");
			offerListing.setCity(jsonObject.has("city")?jsonObject.getString("city"):"");
			offerListing.setMdTitle(jsonObject.has("md_title")?jsonObject.getString("md_title"):"");
			offerListingList.add(offerListing);
		}

		modelerCallBacks.onSpecialOffersJSONObjectParsed(context, offerListingList, response.getInt("count"),response.getInt("last_page"));
	}

	/**
	 * Same contract as the publish and delete actions: status and actionId go to the callback
	 * unchanged, and a missing status throws before it runs.
	 */
	public void getUnPublishActionFromJSONObject(Context context, LanguageEnum language, int actionId, JSONObject response, MyAdsModelerCallbacks callbacks) throws JSONException
	{
		callbacks.onUnPublishAdActionJSONObjectParsed(context, response.getInt("status"), actionId);
	}
}
