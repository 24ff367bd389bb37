/*
 * Maps the module's Android layout resource ids and root-view tag strings to the generated
 * ViewDataBinding classes, following the AndroidX DataBinderMapper contract. A static
 * SparseIntArray turns each R.layout id into a private code from 1 to 33. getDataBinder switches
 * on that code, checks the root view's tag against the expected tag string, and constructs the
 * matching binding class. getLayoutId goes the other way, from a tag string to an R.layout id,
 * through a HashMap in a nested holder class. convertBrIdToString uses another nested SparseArray
 * to turn binding-variable ids into names. All three tables are filled once during class
 * initialisation, and the methods shown here only read them afterwards.
 */
package com.selnerix.waseet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnerix.waseet.databinding.ActivityMainBindingImpl;
import com.selnerix.waseet.databinding.ActivityNewAdBindingImpl;
import com.selnerix.waseet.databinding.ActvityPaymentBindingImpl;
import com.selnerix.waseet.databinding.AppHomeWithTabsFragmentLayoutBindingImpl;
import com.selnerix.waseet.databinding.BannerViewActivityBindingImpl;
import com.selnerix.waseet.databinding.BannerViewFragmentBindingImpl;
import com.selnerix.waseet.databinding.CommercailAdsFragmentBindingImpl;
import com.selnerix.waseet.databinding.CommercialDetailsItemBindingImpl;
import com.selnerix.waseet.databinding.CountyActiivtyBindingImpl;
import com.selnerix.waseet.databinding.FragmentAccountBindingImpl;
import com.selnerix.waseet.databinding.FragmentAdsSecoundStepFragmentBindingImpl;
import com.selnerix.waseet.databinding.FragmentCategoryPickerBindingImpl;
import com.selnerix.waseet.databinding.FragmentCommercialSliderBindingImpl;
import com.selnerix.waseet.databinding.FragmentFavoutritesBindingImpl;
import com.selnerix.waseet.databinding.FragmentFirstStepBindingImpl;
import com.selnerix.waseet.databinding.FragmentFormCarBindingImpl;
import com.selnerix.waseet.databinding.FragmentFormClassifiedBindingImpl;
import com.selnerix.waseet.databinding.FragmentFormJobBindingImpl;
import com.selnerix.waseet.databinding.FragmentFormRealEstateBindingImpl;
import com.selnerix.waseet.databinding.FragmentHelpEvaluationBindingImpl;
import com.selnerix.waseet.databinding.FragmentMainContainerBindingImpl;
import com.selnerix.waseet.databinding.FragmentMainPageBindingArImpl;
import com.selnerix.waseet.databinding.FragmentMainPageBindingImpl;
import com.selnerix.waseet.databinding.FragmentMyAdsBindingImpl;
import com.selnerix.waseet.databinding.FragmentNewHomeBindingImpl;
import com.selnerix.waseet.databinding.FragmentSearchBrowsingBindingImpl;
import com.selnerix.waseet.databinding.FragmentSettingsBindingImpl;
import com.selnerix.waseet.databinding.FragmentSubCategoryBindingImpl;
import com.selnerix.waseet.databinding.FragmentTermsAndConditionsBindingImpl;
import com.selnerix.waseet.databinding.FragmentUserAdsBindingImpl;
import com.selnerix.waseet.databinding.HomeWithTabsFragmentBindingImpl;
import com.selnerix.waseet.databinding.SplashActivityBindingImpl;
import com.selnerix.waseet.databinding.SplashBannerActivityBindingImpl;
import com.selnerix.waseet.databinding.ViewImageAdBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless apart from its static tables, so one instance can serve any number of lookups. The two
 * getDataBinder overloads, getLayoutId and the lookup tables must stay in step: a layout added to
 * one table but not the others either returns null, throws on its tag, or cannot be found by tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not a layout of this module". Every code must be positive, unique,
   * and matched by a case label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYNEWAD = 2;

  private static final int LAYOUT_ACTVITYPAYMENT = 3;

  private static final int LAYOUT_APPHOMEWITHTABSFRAGMENTLAYOUT = 4;

  private static final int LAYOUT_BANNERVIEWACTIVITY = 5;

  private static final int LAYOUT_BANNERVIEWFRAGMENT = 6;

  private static final int LAYOUT_COMMERCAILADSFRAGMENT = 7;

  private static final int LAYOUT_COMMERCIALDETAILSITEM = 8;

  private static final int LAYOUT_COUNTYACTIIVTY = 9;

  private static final int LAYOUT_FRAGMENTACCOUNT = 10;

  private static final int LAYOUT_FRAGMENTADSSECOUNDSTEPFRAGMENT = 11;

  private static final int LAYOUT_FRAGMENTCATEGORYPICKER = 12;

  private static final int LAYOUT_FRAGMENTCOMMERCIALSLIDER = 13;

  private static final int LAYOUT_FRAGMENTFAVOUTRITES = 14;

  private static final int LAYOUT_FRAGMENTFIRSTSTEP = 15;

  private static final int LAYOUT_FRAGMENTFORMCAR = 16;

  private static final int LAYOUT_FRAGMENTFORMCLASSIFIED = 17;

  private static final int LAYOUT_FRAGMENTFORMJOB = 18;

  private static final int LAYOUT_FRAGMENTFORMREALESTATE = 19;

  private static final int LAYOUT_FRAGMENTHELPEVALUATION = 20;

  private static final int LAYOUT_FRAGMENTMAINCONTAINER = 21;

  /**
   * Code 22 covers one resource id with two tag variants, so a single switch case must test both
   * tags before it gives up.
   */
  private static final int LAYOUT_FRAGMENTMAINPAGE = 22;

  private static final int LAYOUT_FRAGMENTMYADS = 23;

  private static final int LAYOUT_FRAGMENTNEWHOME = 24;

  private static final int LAYOUT_FRAGMENTSEARCHBROWSING = 25;

  private static final int LAYOUT_FRAGMENTSETTINGS = 26;

  private static final int LAYOUT_FRAGMENTSUBCATEGORY = 27;

  private static final int LAYOUT_FRAGMENTTERMSANDCONDITIONS = 28;

  private static final int LAYOUT_FRAGMENTUSERADS = 29;

  private static final int LAYOUT_HOMEWITHTABSFRAGMENT = 30;

  private static final int LAYOUT_SPLASHACTIVITY = 31;

  /**
   * Code 32 is the value stored for R.layout.tortarix_activity, and its case builds
   * SplashBannerActivityBindingImpl. The constant name and the resource name differ, so match them
   * through this table rather than by name.
   */
  private static final int LAYOUT_SPLASHBANNERACTIVITY = 32;

  private static final int LAYOUT_VIEWIMAGEAD = 33;

  /**
   * The initial capacity of 33 equals the number of put calls below, so filling the table needs no
   * internal growth. If a layout is added, raise the capacity with it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each entry maps a generated R.layout id, which can be any int, to the small dense code that
    // the switch in getDataBinder can branch on. R.layout ids are the keys, so a duplicate key
    // would silently overwrite an earlier code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_ad, LAYOUT_ACTIVITYNEWAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actvity_payment, LAYOUT_ACTVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_home_with_tabs_fragment_layout, LAYOUT_APPHOMEWITHTABSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_view_activity, LAYOUT_BANNERVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_view_fragment, LAYOUT_BANNERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commercail_ads_fragment, LAYOUT_COMMERCAILADSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commercial_details_item, LAYOUT_COMMERCIALDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.county_actiivty, LAYOUT_COUNTYACTIIVTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ads_secound_step_fragment, LAYOUT_FRAGMENTADSSECOUNDSTEPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_picker, LAYOUT_FRAGMENTCATEGORYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_commercial_slider, LAYOUT_FRAGMENTCOMMERCIALSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favoutrites, LAYOUT_FRAGMENTFAVOUTRITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first_step, LAYOUT_FRAGMENTFIRSTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_car, LAYOUT_FRAGMENTFORMCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_classified, LAYOUT_FRAGMENTFORMCLASSIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_job, LAYOUT_FRAGMENTFORMJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_real_estate, LAYOUT_FRAGMENTFORMREALESTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_evaluation, LAYOUT_FRAGMENTHELPEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_container, LAYOUT_FRAGMENTMAINCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_page, LAYOUT_FRAGMENTMAINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_ads, LAYOUT_FRAGMENTMYADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_home, LAYOUT_FRAGMENTNEWHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_browsing, LAYOUT_FRAGMENTSEARCHBROWSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_category, LAYOUT_FRAGMENTSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_conditions, LAYOUT_FRAGMENTTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_ads, LAYOUT_FRAGMENTUSERADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_with_tabs_fragment, LAYOUT_HOMEWITHTABSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    // The resource tortarix_activity is paired with LAYOUT_SPLASHBANNERACTIVITY. Its case accepts
    // only the tag "layout/tortarix_activity_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tortarix_activity, LAYOUT_SPLASHBANNERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_image_ad, LAYOUT_VIEWIMAGEAD);
  }

  /**
   * Returns a new list on each call, holding one fresh instance of the base-adapters mapper from
   * androidx.databinding.library. Callers receive their own list, so changing it does not affect
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Works in two steps. First, the R.layout id is turned into a private code; an id this module
   * does not know gives 0 and falls through to return null. Second, for a known id, the view's tag
   * must equal the tag string expected for that layout. For example, R.layout.fragment_account
   * gives code 10, the tag "layout/fragment_account_0" is required, and a
   * FragmentAccountBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, which is why the codes start at 1 and
    // why the check below is "> 0".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's. A view from an
      // unknown layout therefore returns null even if it has no tag.
      final Object tag = view.getTag();
      // A known layout whose root view has a null tag is treated as an error and throws a
      // RuntimeException, rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The comparison is exact string equality on the tag object. A tag from another resource
          // folder, such as a prefix other than "layout-v17", does not match and reaches the
          // IllegalArgumentException. The message includes the received tag, which helps trace the
          // mismatch.
          if ("layout-v17/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // Throwing here, rather than returning null, means a known layout id with an unexpected
          // tag can never fall through to another mapper.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWAD: {
          if ("layout/activity_new_ad_0".equals(tag)) {
            return new ActivityNewAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTVITYPAYMENT: {
          if ("layout/actvity_payment_0".equals(tag)) {
            return new ActvityPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actvity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPHOMEWITHTABSFRAGMENTLAYOUT: {
          if ("layout/app_home_with_tabs_fragment_layout_0".equals(tag)) {
            return new AppHomeWithTabsFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_home_with_tabs_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERVIEWACTIVITY: {
          if ("layout/banner_view_activity_0".equals(tag)) {
            return new BannerViewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_view_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERVIEWFRAGMENT: {
          if ("layout/banner_view_fragment_0".equals(tag)) {
            return new BannerViewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_view_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMERCAILADSFRAGMENT: {
          if ("layout/commercail_ads_fragment_0".equals(tag)) {
            return new CommercailAdsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commercail_ads_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMERCIALDETAILSITEM: {
          if ("layout/commercial_details_item_0".equals(tag)) {
            return new CommercialDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commercial_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTYACTIIVTY: {
          if ("layout/county_actiivty_0".equals(tag)) {
            return new CountyActiivtyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for county_actiivty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADSSECOUNDSTEPFRAGMENT: {
          if ("layout/fragment_ads_secound_step_fragment_0".equals(tag)) {
            return new FragmentAdsSecoundStepFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ads_secound_step_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYPICKER: {
          if ("layout/fragment_category_picker_0".equals(tag)) {
            return new FragmentCategoryPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMERCIALSLIDER: {
          if ("layout/fragment_commercial_slider_0".equals(tag)) {
            return new FragmentCommercialSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_commercial_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVOUTRITES: {
          if ("layout/fragment_favoutrites_0".equals(tag)) {
            return new FragmentFavoutritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favoutrites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTSTEP: {
          if ("layout/fragment_first_step_0".equals(tag)) {
            return new FragmentFirstStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMCAR: {
          if ("layout/fragment_form_car_0".equals(tag)) {
            return new FragmentFormCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_car is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMCLASSIFIED: {
          if ("layout/fragment_form_classified_0".equals(tag)) {
            return new FragmentFormClassifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_classified is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMJOB: {
          if ("layout/fragment_form_job_0".equals(tag)) {
            return new FragmentFormJobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_job is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMREALESTATE: {
          if ("layout/fragment_form_real_estate_0".equals(tag)) {
            return new FragmentFormRealEstateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_real_estate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPEVALUATION: {
          if ("layout/fragment_help_evaluation_0".equals(tag)) {
            return new FragmentHelpEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_evaluation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINCONTAINER: {
          if ("layout/fragment_main_container_0".equals(tag)) {
            return new FragmentMainContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPAGE: {
          // The "layout-ar" tag is tested first and builds FragmentMainPageBindingArImpl. Only if
          // it fails is the plain "layout" tag tried, which builds FragmentMainPageBindingImpl.
          // Both variants share resource id and code 22, so the tag alone decides which class is
          // built.
          if ("layout-ar/fragment_main_page_0".equals(tag)) {
            return new FragmentMainPageBindingArImpl(component, view);
          }
          if ("layout/fragment_main_page_0".equals(tag)) {
            return new FragmentMainPageBindingImpl(component, view);
          }
          // This is reached only when the tag matches neither variant of fragment_main_page.
          throw new IllegalArgumentException("The tag for fragment_main_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYADS: {
          // Like activity_main, this layout is accepted only with a "layout-v17" tag. A
          // "layout/fragment_my_ads_0" tag would throw.
          if ("layout-v17/fragment_my_ads_0".equals(tag)) {
            return new FragmentMyAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWHOME: {
          if ("layout/fragment_new_home_0".equals(tag)) {
            return new FragmentNewHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHBROWSING: {
          if ("layout/fragment_search_browsing_0".equals(tag)) {
            return new FragmentSearchBrowsingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_browsing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCATEGORY: {
          if ("layout/fragment_sub_category_0".equals(tag)) {
            return new FragmentSubCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSANDCONDITIONS: {
          if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
            return new FragmentTermsAndConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERADS: {
          if ("layout/fragment_user_ads_0".equals(tag)) {
            return new FragmentUserAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEWITHTABSFRAGMENT: {
          if ("layout/home_with_tabs_fragment_0".equals(tag)) {
            return new HomeWithTabsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_with_tabs_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHACTIVITY: {
          if ("layout/splash_activity_0".equals(tag)) {
            return new SplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHBANNERACTIVITY: {
          if ("layout/tortarix_activity_0".equals(tag)) {
            return new SplashBannerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tortarix_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIMAGEAD: {
          if ("layout/view_image_ad_0".equals(tag)) {
            return new ViewImageAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_image_ad is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
    // that this mapper does not handle the id.
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: it turns a tag string into an R.layout id. Both
   * a null tag and an unknown tag give 0, so callers cannot tell these two cases apart. For
   * example, "layout-ar/fragment_main_page_0" and "layout/fragment_main_page_0" both give
   * R.layout.fragment_main_page.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here also triggers the one-time static initialisation of
    // InnerLayoutIdLookup, which fills the HashMap.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because HashMap.get returns null for an unknown tag, and unboxing
    // that null into the int return value would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an id with no entry, so any localId outside 0 to 3 gives
   * null. For example, 1 gives "myAdsViewModel" and 3 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Multi-view overload of getDataBinder. It returns null at once for a null or empty array,
   * before any table lookup, so the index read of views[0] below never goes out of bounds.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same code lookup as the single-view overload, and views[0] is the only view
    // whose tag is checked.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * A holder class, so this table is built only when convertBrIdToString first touches sKeys. Keys
   * are the binding-variable ids used by convertBrIdToString, and values are their names.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 4 equals the four entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is mapped to "_all", so a localId of 0 resolves to a name like any other known id.
      sKeys.put(0, "_all");
      sKeys.put(1, "myAdsViewModel");
      sKeys.put(2, "position");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * A holder class, so this HashMap is built only on the first call to getLayoutId that has a
   * non-null tag. Keys are tag strings, exactly as tested in getDataBinder, and values are
   * R.layout ids.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map holds 34 entries, one more than the 33 layouts, because fragment_main_page has two
     * tag variants.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each tag here must be spelt exactly like the string its case in getDataBinder compares
      // against. Otherwise getLayoutId and getDataBinder disagree about the same view.
      sKeys.put("layout-v17/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_new_ad_0", R.layout.activity_new_ad);
      sKeys.put("layout/actvity_payment_0", R.layout.actvity_payment);
      sKeys.put("layout/app_home_with_tabs_fragment_layout_0", R.layout.app_home_with_tabs_fragment_layout);
      sKeys.put("layout/banner_view_activity_0", R.layout.banner_view_activity);
      sKeys.put("layout/banner_view_fragment_0", R.layout.banner_view_fragment);
      sKeys.put("layout/commercail_ads_fragment_0", R.layout.commercail_ads_fragment);
      sKeys.put("layout/commercial_details_item_0", R.layout.commercial_details_item);
      sKeys.put("layout/county_actiivty_0", R.layout.county_actiivty);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_ads_secound_step_fragment_0", R.layout.fragment_ads_secound_step_fragment);
      sKeys.put("layout/fragment_category_picker_0", R.layout.fragment_category_picker);
      sKeys.put("layout/fragment_commercial_slider_0", R.layout.fragment_commercial_slider);
      sKeys.put("layout/fragment_favoutrites_0", R.layout.fragment_favoutrites);
      sKeys.put("layout/fragment_first_step_0", R.layout.fragment_first_step);
      sKeys.put("layout/fragment_form_car_0", R.layout.fragment_form_car);
      sKeys.put("layout/fragment_form_classified_0", R.layout.fragment_form_classified);
      sKeys.put("layout/fragment_form_job_0", R.layout.fragment_form_job);
      sKeys.put("layout/fragment_form_real_estate_0", R.layout.fragment_form_real_estate);
      sKeys.put("layout/fragment_help_evaluation_0", R.layout.fragment_help_evaluation);
      sKeys.put("layout/fragment_main_container_0", R.layout.fragment_main_container);
      // Two keys map to the same resource id here. The map is many-to-one, so a layout id cannot
      // be turned back into a single tag from this table alone.
      sKeys.put("layout-ar/fragment_main_page_0", R.layout.fragment_main_page);
      sKeys.put("layout/fragment_main_page_0", R.layout.fragment_main_page);
      // The "layout-v17" prefix matches the only tag the fragment_my_ads case in getDataBinder
      // accepts.
      sKeys.put("layout-v17/fragment_my_ads_0", R.layout.fragment_my_ads);
      sKeys.put("layout/fragment_new_home_0", R.layout.fragment_new_home);
      sKeys.put("layout/fragment_search_browsing_0", R.layout.fragment_search_browsing);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_sub_category_0", R.layout.fragment_sub_category);
      sKeys.put("layout/fragment_terms_and_conditions_0", R.layout.fragment_terms_and_conditions);
      sKeys.put("layout/fragment_user_ads_0", R.layout.fragment_user_ads);
      sKeys.put("layout/home_with_tabs_fragment_0", R.layout.home_with_tabs_fragment);
      sKeys.put("layout/splash_activity_0", R.layout.splash_activity);
      // The key and value both use the tortarix_activity name, although the private code for this
      // resource is called LAYOUT_SPLASHBANNERACTIVITY.
      sKeys.put("layout/tortarix_activity_0", R.layout.tortarix_activity);
      sKeys.put("layout/view_image_ad_0", R.layout.view_image_ad);
    }
  }
}
