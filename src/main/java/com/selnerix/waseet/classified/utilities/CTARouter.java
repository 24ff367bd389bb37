/*
 * Turns a link into navigation: http and https links open through an ACTION_VIEW intent, other
 * schemes open only if some activity can handle them, and waseet links are dispatched on their
 * authority to app screens. For waseet links the path segments supply values such as country,
 * city, category or ids, each read by fixed position and passed as intent extras; an unknown or
 * empty authority starts nothing.
 */
package com.selnerix.waseet.classified.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selnerix.waseet.classified.activity.AdDetailActivity;
import com.selnerix.waseet.classified.activity.AdListingActivity;
import com.selnerix.waseet.classified.activity.CreateEditAdActivity;
import com.selnerix.waseet.classified.activity.OfferDetailActivity;
import com.selnerix.waseet.classified.activity.OffersActivity;
import com.selnerix.waseet.classified.enumeration.CreateAdType;

import java.util.List;

import main.MainActivity;

public class CTARouter {

    /**
     * Returns a fresh instance on each call; no state is kept between routes.
     */
    public static CTARouter getInstance(){
        return new CTARouter();
    }

    public void route(Context context, Uri link) {

        List<String> segments = link.getPathSegments();
        // Position cursor for the cases that read segments in order; each case starts with it at
        // 0, because only one case runs per call.
        int index = 0;
        if (!link.getScheme().equalsIgnoreCase("http") && !link.getScheme().equalsIgnoreCase("https")) {
            if (link.getScheme().equalsIgnoreCase("waseet")) {
                Intent intent;
                String authority = link.getAuthority();
                // An empty authority starts nothing and falls through to the return below.
                if (!authority.equals("")) {
                    switch (authority) {
                        case "details":
                            intent = new Intent(context, AdDetailActivity.class);

                            String country = segments.isEmpty() ? "" : segments.get(index++);
                            String ad_id = ((segments != null) && ((segments.size() - 1) >= 2)) ? segments.get(2) : "";
                            int parsed_ad_id;
                            try {
                                parsed_ad_id = Integer.parseInt(ad_id);
                            } catch (NumberFormatException e) {
                                break;
                            }
                            intent.putExtra("ad_id", parsed_ad_id);
                            intent.putExtra("ad_country", country);
                            context.startActivity(intent);
                            break;
                        case "listing":
                            String filter_type = ((segments != null) && ((segments.size() - 1) >= 2)) ? segments.get(2) : "";
                            String filter_category = ((segments != null) && ((segments.size() - 1) >= 3)) ? segments.get(3) : "";
                            String filter_sub_category = ((segments != null) && ((segments.size() - 1) >= 4)) ? segments.get(4) : "";
                            String keyword = ((segments != null) && ((segments.size() - 1) >= 5)) ? segments.get(5) : "";

                            // Country and city must be the first two segments, and fewer than two
                            // throws IndexOutOfBoundsException; type, category, sub-category and
                            // keyword follow as optional positions.
                            String listing_country = segments.get(0);
                            String listing_city = segments.get(1);

                            // Strips the last 11 characters, the length of "_classified", when the
                            // category contains that text; for example "cars_classified" becomes
                            // "cars".
                            if(filter_category.length() > 11) {
                                if (filter_category.contains("_classified"))
                                    filter_category = filter_category.substring(0, filter_category.length() - 11);
                            }
                            // These two types carry their category inside the type, so type "jobs"
                            // with category "it" becomes "jobs/it".
                            if(filter_type.equals("real_estate") || filter_type.equals("jobs"))
                                filter_type = filter_type + "/" + filter_category;

                            intent = new Intent(context, AdListingActivity.class);
                            // Empty values are sent as "all".
                            intent.putExtra("filter_type", filter_type.equals("")?"all":filter_type );
                            intent.putExtra("filter_category", filter_category.equals("")?"all":filter_category);
                            intent.putExtra("filter_sub_category", filter_sub_category.equals("")?"all":filter_sub_category);
                            // A keyword marks the listing as coming from search; without one,
                            // from_search is false.
                            if (!keyword.equals("")) {
                                intent.putExtra("keyword", keyword);
                                intent.putExtra("from_search", true);
                            } else
                                intent.putExtra("from_search", false);
                            intent.putExtra("from_cta", true);
                            intent.putExtra("country", listing_country);
                            intent.putExtra("city", listing_city);
                            context.startActivity(intent);
                            break;
                        case "menu":
                            // The drawer opens only when the context is MainActivity; any other
                            // context ignores the link.
                            if(context instanceof MainActivity) {
                                ((MainActivity) context).getNavigationDrawer().openDrawer();
                            }
                            break;
                        case "adpost":

                            // The ad type is the first segment, because index is still 0 in this
                            // case.
                            String ad_type = ((segments!= null) && ((segments.size() - 1) >= index)) ? segments.get(index) : "";
                            if(ad_type.equals("")) {
                                // With no ad type, the main screen's action button is toggled
                                // instead and the method returns.
                                if(context instanceof MainActivity) {
                                    ((MainActivity) context).fabToggle();
                                }
                                return;
                            }

                            intent = new Intent(context, CreateEditAdActivity.class);
                            // Types are matched exactly as spelled here and sent as the
                            // CreateAdType ordinal; any other value opens the screen with no type
                            // extra.
                            switch (ad_type){
                                case "classified_ads":
                                    intent.putExtra("create_edit_ad_type_param", CreateAdType.CLASSIFIED.ordinal());
                                    break;
                                case "cars":
                                    intent.putExtra("create_edit_ad_type_param", CreateAdType.CARS.ordinal());
                                    break;
                                case "looking_for_job":
                                    intent.putExtra("create_edit_ad_type_param", CreateAdType.JOB_WANTED.ordinal());
                                    break;
                                case "job_opportunties":
                                    intent.putExtra("create_edit_ad_type_param", CreateAdType.JOB_AVAILABLE.ordinal());
                                    break;
                                case "real_state_for_sale":
                                    intent.putExtra("create_edit_ad_type_param", CreateAdType.REAL_ESTATE_FOR_SALE.ordinal());
                                    break;
                                case "real_state_for_rent":
                                    intent.putExtra("create_edit_ad_type_param", CreateAdType.REAL_ESTATE_FOR_RENT.ordinal());
                                    break;
                            }
                            context.startActivity(intent);
                            break;
                        case "hot_offers":
                            intent = new Intent(context, OffersActivity.class);
                            // Country and city come from the first two segments and are empty when
                            // absent.
                            country = ((segments!= null) && ((segments.size() - 1) >= index)) ? segments.get(index++) : "";
                            String city = ((segments!= null) && ((segments.size() - 1) >= index)) ? segments.get(index++) : "";
                            intent.putExtra("country",country);
                            intent.putExtra("city",city);
                            context.startActivity(intent);
                            break;
                        case "listing_offers":
                            // Unlike hot_offers, country and city are required here; the category
                            // is optional and empty when missing.
                            country  = segments.get(index++);
                            city  = segments.get(index++);
                            String category = ((segments!= null) && ((segments.size() - 1) >= index)) ? segments.get(index) : "";

                            intent = new Intent(context, OffersActivity.class);
                            intent.putExtra("category",category);
                            intent.putExtra("country",country);
                            intent.putExtra("city",city);
                            context.startActivity(intent);
                            break;
                        case "details_offers":
                            // The offer id is the third segment, passed as a string and empty when
                            // absent.
                            String offer_id = ((segments!= null) && ((segments.size() - 1) >= 2)) ? segments.get(2) : "";
                            intent = new Intent(context, OfferDetailActivity.class);
                            intent.putExtra("offer_id",offer_id);
                            context.startActivity(intent);
                            break;

                    }
                }
                return;
            }
            // Schemes other than http, https and waseet open only if an installed activity
            // resolves the intent, so an unhandled scheme starts nothing instead of throwing.
            Intent webIntent = new Intent(Intent.ACTION_VIEW,link);
            if(webIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, link));
            }
            return;
        }
        // http and https links go to the system without a check for a handler.
        context.startActivity(new Intent(Intent.ACTION_VIEW, link));
    }

}
