/*
 * Builds the classifieds home screen out of three parts. The first is a slider of CTA records fed
 * by the view model's live data. The second is a four-column grid of main categories read
 * asynchronously from the local country database. The third is up to five horizontal featured
 * sections, one request per recognised category, whose results are rendered by
 * renderPartialResponse by matching the node constants. onCreate creates the category list and its
 * adapter once and retains the instance; each onViewCreated rebinds views and calls getData, whose
 * callback fires the section requests and refills the grid. A loading manager on MainActivity is
 * started before the section requests, and each section render stops it. onCTASync separately
 * fills the promo image, title and link.
 */
package com.selnerix.waseet.classified.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import banner.BannerViewActivity;

import base.BaseFragment;

import chatboot.SupportChatActivity;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.MainCategoriesRecycler;
import com.selnerix.waseet.classified.adapter.SpecialItemsRecycler;
import com.selnerix.waseet.classified.adapter.SpecialOfferItemsRecycler;
import com.selnerix.waseet.classified.apimanager.operator.AdOperator;
import com.selnerix.waseet.classified.callback.SearchCallBack;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.HomePageItems;
import com.selnerix.waseet.classified.thirdparty.floating_action.FloatingActionsMenu;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.uimodel.ClassifiedHomeItem;
import com.selnerix.waseet.classified.utilities.CTARouter;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.utilities.ValidateCTALink;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.selnerix.waseet.databinding.FragmentMainPageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.opensooq.pluto.PlutoView;

import enums.LogBannerTypeNumber;

import ext.FragmentExtKt;

import java.util.ArrayList;
import java.util.List;

import main.MainActivity;
import main.MainViewModel;
import main.adapters.CtasAdapter;

import network.responses.Records;

import org.jetbrains.annotations.NotNull;

import room_database.entities.CTAModel;
import room_database.entities.CtaModelNew;
import room_database.entities.DBMainCategory;
import room_database.room_helpers.CountryHelper;

import timber.log.Timber;

/**
 * BaseFragment is given MainViewModel and the page binding; createViewModel and getLayoutId supply
 * them, while the views used here are looked up by id in initViews.
 */
public class MainPageFragment extends BaseFragment<MainViewModel, FragmentMainPageBinding> {


    /**
     * Five horizontal featured lists, each given a fresh adapter by renderPartialResponse, plus
     * the category grid, whose adapter is created once in onCreate.
     */
    private RecyclerView
            offersRecyclerView,
            carsRecyclerView,
            classifiedsRecyclerView,
            realEstateRentRecyclerView,
            realEstateSaleRecyclerView,
            mMainCategoriesView;

    /**
     * Each container wraps one featured list and its title, and renderPartialResponse hides it
     * when that section comes back null or empty.
     */
    private LinearLayout
            offersContainer,
            carsContainer,
            classifiedsContainer,
            realEstateRentContainer,
            realEstateSaleContainer,
            shadow;

    private ImageView
            promoImage;
    /**
     * Each node name is passed as the section key to getHomePageItems and matched again in
     * renderPartialResponse. If a value differs between the two sides, the section lands in the
     * default case, which only stops the loading indicator.
     */
    private static final String
            TAG = MainPageFragment.class.getSimpleName(),
            SPECIAL_REAL_ESTATE_RENT_NODE = "special_real_estate_rent",
            SPECIAL_REAL_ESTATE_SALE_NODE = "special_real_estate_sale",
            SPECIAL_CLASSIFIEDS_NODE = "special_classifieds",
            SPECIAL_OFFERS_NODE = "special_offers",
            SPECIAL_CARS_NODE = "special_cars";

    /**
     * The five section titles are set in requestSpecialNodesApi as the featured term followed by
     * the category name; promoTitle and promoLink are filled by onCTASync.
     */
    private CustomTextView
            carsContainerTitle,
            offersContainerTitle,
            realEstateRentContainerTitle,
            realEstateSaleContainerTitle,
            classifiedsContainerTitle,
            promoTitle,
            promoLink;

    private TextView help;
    private CardView searchView;

    /**
     * The menu belongs to MainActivity; this fragment only makes it visible in setupFAB.
     */
    private FloatingActionsMenu mFloatingActionMenuFromMainActivity;

    private MainCategoriesRecycler mMainCategoriesRecycler;

    /**
     * The hosting context, cast in onAttach; the search card forwards its clicks here.
     */
    private SearchCallBack callBack;

    /**
     * The same list instance is handed to mMainCategoriesRecycler, so its contents are replaced in
     * place rather than the field being reassigned.
     */
    private List<ClassifiedHomeItem> items;

    /**
     * Set true in onCreate, onAttach and onAttachFragment and false in onDetach;
     * mainCategoriesDataReady returns without doing anything while it is false.
     */
    private boolean attached = false;
    private boolean tipsShown = false;
    private PlutoView plutoView;

    /**
     * ctasList is handed to CtasAdapter when the adapter is built, and later contents arrive
     * through refreshData. A click passes the record and its position to openBanner.
     */
    private ArrayList<Records> ctasList = new ArrayList<>();
    private CtasAdapter ctasAdapter = new CtasAdapter(ctasList, (records, position) -> openBanner(records, position));

    /**
     * Opens SupportChatActivity from the hosting activity; initViews wires it to the help text.
     */
    private void openSupportChat(View view) {

        Intent intent = new Intent(getActivity(), SupportChatActivity.class);
        startActivity(intent);

    }

    /**
     * A null or empty list hides the slider indicator but still goes to setupCtasUi, so the
     * adapter is refreshed in every case. For example, an empty list clears the indicator and
     * calls refreshData with that empty list.
     */
    private void showCtas(List<Records> ctas) {

        if (ctas != null && ctas.size() != 0) {
            Timber.d("loaded %d Ctas", ctas.size());
        } else {
            // Show Default
            Timber.d("no ctas to show!!! show default");
            plutoView.setIndicatorVisibility(false);
        }

        setupCtasUi(ctas);
    }

    /**
     * Returns a one-element list holding the default CTA built by CtaModelNew's companion.
     */
    private List<CtaModelNew> createDefaultCtaView() {
        List<CtaModelNew> defaultList = new ArrayList<>(1);
        defaultList.add(CtaModelNew.Companion.createDefaultCta());
        return defaultList;
    }

    /**
     * Picks the Arabic or English name by the current language and prefixes a space, so it can be
     * appended straight after the featured term. For example, the featured term plus the name
     * "Cars" becomes the term, a space, then "Cars".
     */
    @SuppressLint("SetTextI18n")
    private String determineTitle(DBMainCategory item) {

        if (Utils.getCurrentLanguage(getActivity())
                .equals(LanguageEnum.ARABIC_LANG)) {
            return " " + item.nameAr;
        } else {
            return " " + item.nameEn;
        }
    }

    /**
     * Opens BannerViewActivity with the record's entity id, the SLIDER banner type value and an
     * empty last argument. It does nothing when the fragment has no activity or the record is
     * null.
     */
    private void openBanner(Records records, int position) {

        Timber.i("banner clicked: $item");
        if (getActivity() != null
                && records != null) {
            BannerViewActivity.startActivity(getActivity(),
                    records.getEntity_id(), LogBannerTypeNumber.SLIDER.getValue(), "");


        }

    }


    /**
     * Queries the main categories for the user's country asynchronously. The result can arrive
     * after the fragment has detached, which is why mainCategoriesDataReady checks attached first.
     */
    private void getData() {
        new CountryHelper(getContext())
                .getMainCategoryHelper()
                .getMainCategoriesByUserCountryAsync(new CountryHelper.OnFinishMainCategoryQuery() {
                    @Override
                    public void onFinish(List<DBMainCategory> list) {

                        mainCategoriesDataReady(list);
                    }
                });

    }

    /**
     * Matches shortName exactly and case-sensitively. Any other value, including "classifieds" or
     * "Cars", gets the classifieds icon, and a null shortName throws NullPointerException from the
     * string switch.
     */
    private Drawable getMainCategoryDrawable(DBMainCategory categoryModel) {

        switch (categoryModel.shortName) {
            case "jobs/wanted":
                return ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hp_looking_jobs, null);
            case "jobs/available":
                return ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hp_jobs, null);
            case "cars":
                return ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hp_cars, null);
            case "real_estate/sale":
                return ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hp_prop_sale, null);
            case "real_estate/rent":
                return ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hp_prop_rent, null);
            case "offers":
                return ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hp_deals, null);
            case "hot_offers":
                return ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hp_hot_deals, null);

        }
        return ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hp_classifieds, null);
    }

    /**
     * Binds every view field. plutoView is tied to the view's lifecycle.
     */
    private void initViews(View view) {

        help = view.findViewById(R.id.tv_help);
        offersRecyclerView = view.findViewById(R.id.special_offers_list);
        carsRecyclerView = view.findViewById(R.id.special_cars_list);
        classifiedsRecyclerView = view.findViewById(R.id.special_classifieds_list);
        realEstateRentRecyclerView = view.findViewById(R.id.special_realestate_rent_list);
        realEstateSaleRecyclerView = view.findViewById(R.id.special_realestate_sale_list);
        shadow = view.findViewById(R.id.shadow);
        mMainCategoriesView = (RecyclerView) view.findViewById(R.id.main_categories_list);
        carsContainer = (LinearLayout) view.findViewById(R.id.special_cars_container);
        offersContainer = (LinearLayout) view.findViewById(R.id.special_offers_container);
        classifiedsContainer = (LinearLayout) view.findViewById(R.id.special_classifieds_container);
        realEstateRentContainer = (LinearLayout) view.findViewById(R.id.special_realestate_rent_container);
        realEstateSaleContainer = (LinearLayout) view.findViewById(R.id.special_realestate_sale_container);
        promoTitle = (CustomTextView) view.findViewById(R.id.promo_title);
        promoLink = (CustomTextView) view.findViewById(R.id.promo_link);
        promoImage = (ImageView) view.findViewById(R.id.promo_image);
        searchView = (CardView) view.findViewById(R.id.search);
        carsContainerTitle = (CustomTextView) view.findViewById(R.id.hp_featured_cars);
        realEstateRentContainerTitle = (CustomTextView) view.findViewById(R.id.hp_featured_real_estate_rent);
        realEstateSaleContainerTitle = (CustomTextView) view.findViewById(R.id.hp_featured_real_estate_sale);
        classifiedsContainerTitle = (CustomTextView) view.findViewById(R.id.hp_featured_classifieds);
        offersContainerTitle = (CustomTextView) view.findViewById(R.id.hp_featured_offers);

        // The help text opens the support chat screen.
        help.setOnClickListener(view1 -> openSupportChat(view1));

        plutoView = view.findViewById(R.id.ctas_view);
        // The retained fragment outlives its views across rotation, so the slider is created again
        // on each onViewCreated, reusing the adapter kept in the field.
        plutoView.create(ctasAdapter, getViewLifecycleOwner().getLifecycle());
    }

    /**
     * The observer uses the view lifecycle owner, so it is removed when the view is destroyed. It
     * is registered from onActivityCreated, which runs after onViewCreated, so plutoView is
     * already bound when showCtas runs.
     */
    private void loadCtas() {
        viewModel.getUserCtaLiveDataList().observe(getViewLifecycleOwner(),
                ctas -> showCtas(ctas));
    }


    /**
     * Starts the loading manager once when the host is a MainActivity that has one, then sends one
     * request per category whose lowercased shortName is recognised. Unlike
     * getMainCategoryDrawable, the match here ignores case, so "Cars" still requests the cars
     * node. A category such as "jobs/wanted" sends no request, and its section keeps its layout
     * state.
     */
    @SuppressLint("SetTextI18n")
    private void requestSpecialNodesApi(List<DBMainCategory> mainCategoriesList) {
        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getLoadingManager() != null) {
            ((MainActivity) getActivity()).getLoadingManager().start();
        }

        for (DBMainCategory item : mainCategoriesList) {
            switch (item.shortName.toLowerCase()) {

                case "classifieds":

                    AdOperator.getInstance().getHomePageItems(getActivity(),
                            SPECIAL_CLASSIFIEDS_NODE,
                            Utils.getCurrentLanguage(getActivity()),
                            "classifieds",
                            "all",
                            Utils.getCityKey());

                    // For example, a category with nameEn "Classifieds" in English gives the
                    // featured term followed by " Classifieds".
                    classifiedsContainerTitle.setText(getString(R.string.hp_featured_term) + determineTitle(item));
                    break;
                case "offers":

                    AdOperator.getInstance().getHomePageItems(getActivity(),
                            SPECIAL_OFFERS_NODE,
                            Utils.getCurrentLanguage(getActivity()),
                            "offers",
                            "all",
                            Utils.getCityKey());

                    offersContainerTitle.setText(getString(R.string.hp_featured_term) + determineTitle(item));
                    break;

                case "cars":

                    AdOperator.getInstance().getHomePageItems(getActivity(),
                            SPECIAL_CARS_NODE,
                            Utils.getCurrentLanguage(getActivity()),
                            "cars",
                            "all",
                            Utils.getCityKey());

                    carsContainerTitle.setText(getString(R.string.hp_featured_term) + determineTitle(item));
                    break;

                // Real estate is requested as category "real_estate" with "rent" or "sale" as the
                // second argument, each under its own node name.
                case "real_estate/rent":

                    AdOperator.getInstance().getHomePageItems(getActivity(),
                            SPECIAL_REAL_ESTATE_RENT_NODE,
                            Utils.getCurrentLanguage(getActivity()),
                            "real_estate",
                            "rent",
                            Utils.getCityKey());
                    realEstateRentContainerTitle.setText(getString(R.string.hp_featured_term) + determineTitle(item));

                    break;

                case "real_estate/sale":

                    AdOperator.getInstance().getHomePageItems(getActivity(),
                            SPECIAL_REAL_ESTATE_SALE_NODE,
                            Utils.getCurrentLanguage(getActivity()),
                            "real_estate",
                            "sale",
                            Utils.getCityKey());
                    realEstateSaleContainerTitle.setText(getString(R.string.hp_featured_term) + determineTitle(item));

                    break;

            }
        }
    }

    private void setupCtasUi(List<Records> ctas) {

        // Hands the list, which may be null or empty, straight to the slider adapter.
        ctasAdapter.refreshData(ctas);
    }

    /**
     * Shows the activity-owned floating menu; a null activity or a null menu leaves it unchanged.
     */
    private void setupFAB() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {

            mFloatingActionMenuFromMainActivity = activity.getFloatingActionsMenu();

            if (mFloatingActionMenuFromMainActivity != null)
                mFloatingActionMenuFromMainActivity.setVisibility(View.VISIBLE);
        }
    }

    private void setupListeners() {

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // callBack is set in onAttach; the null check covers clicks that arrive before it
                // is set.
                if (callBack != null)
                    callBack.onSearchViewClicked();
            }
        });
    }

    /**
     * Each featured list scrolls horizontally. The categories use a four-column grid with nested
     * scrolling turned off, so it does not scroll separately from its parent.
     */
    private void setupMainCategoriesSections() {

        offersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        carsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        classifiedsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        realEstateSaleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        realEstateRentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));


        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mMainCategoriesView.setNestedScrollingEnabled(false);
        mMainCategoriesView.setLayoutManager(gridLayoutManager);
        // Reuses the adapter created in onCreate, so a recreated view shows the items already
        // loaded into the retained list.
        mMainCategoriesView.setAdapter(mMainCategoriesRecycler);
    }

    /**
     * Called from onCreate; it requires an AppCompatActivity host, hides the title text and shows
     * the logo.
     */
    private void updateActionBar() {
        ActionBar actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayShowTitleEnabled(false);
            actionbar.setLogo(R.drawable.ic_logo);
        }

    }

    /**
     * Builds one home item per category in input order, holding the name in the current language,
     * the shortName and its icon. An empty input gives an empty list.
     */
    public List<ClassifiedHomeItem> getMenu(List<DBMainCategory> list) {
        List<ClassifiedHomeItem> items = new ArrayList();
        for (DBMainCategory categoryModel : list) {
            items.add(new ClassifiedHomeItem(

                    Utils.getCurrentLanguage(getActivity())
                            .equals(LanguageEnum.ARABIC_LANG)
                            ?
                            categoryModel.nameAr
                            :
                            categoryModel.nameEn,

                    categoryModel.shortName,
                    getMainCategoryDrawable(categoryModel)));
        }

        return items;

    }

    public void mainCategoriesDataReady(List<DBMainCategory> mainCategories) {

        if (!(attached)) {
            return;
        }

        // Section requests are sent before the grid refill is posted to the UI thread.
        requestSpecialNodesApi(mainCategories);

        // The items list is the same instance handed to mMainCategoriesRecycler in onCreate, so it
        // is cleared and refilled in place. Assigning a new list here would leave the adapter
        // showing the old one.
        // The query callback may arrive off the main thread, so the list is refilled and the
        // adapter is notified on the UI thread. isAdded is checked again because the fragment can
        // be removed before the runnable runs.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (isAdded()) {
                    items.clear();
                    items.addAll(getMenu(mainCategories));
                    //Daleel
                    if (!hasDaleel(mainCategories)) {
                        // The Daleel tile is appended last when no category's shortName is exactly
                        // "daleel", so the grid shows it whether or not the database lists it.
                        ClassifiedHomeItem item = new ClassifiedHomeItem(getString(R.string.daleel_title)
                                , "daleel", ContextCompat.getDrawable(getActivity(), R.drawable.ic_hp_hot_deals));
                        items.add(item);
                    }
                    // The whole list has been replaced, so the entire adapter is refreshed.
                    mMainCategoriesRecycler.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Uses an exact, case-sensitive comparison; an empty list returns false.
     */
    private boolean hasDaleel(List<DBMainCategory> list) {
        for (DBMainCategory category : list) {
            if ("daleel".equals(category.shortName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The CTA observer is attached here rather than in onViewCreated; loadCtas explains why
        // the order holds.
        loadCtas();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SearchCallBack, otherwise this cast throws ClassCastException
        // during attach.
        callBack = (SearchCallBack) context;
        attached = true;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        // Attaching a child fragment also marks this fragment as attached.
        attached = true;

    }

    /**
     * Has three outcomes. A null item hides both texts and makes the image open the add-post
     * screen. Otherwise the image is loaded and the title and link are shown in the current
     * language when they are non-empty. Clicks then route to the language's URL if ValidateCTALink
     * accepts it; if not, the texts are hidden and clicks fall back to add-post. For example, with
     * Arabic, an empty cta_ar, title_ar "X" and a valid url_ar, the link is hidden, "X" is shown
     * and clicks route to url_ar.
     */
    public void onCTASync(final CTAModel item) {

        if (item == null) {
            promoLink.setVisibility(View.GONE);
            promoTitle.setVisibility(View.GONE);
            promoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    ((MainActivity) getActivity()).callAddPostActivity();
                }
            });

            return;

        } else {

            if (getActivity() != null) {
                // The image loads only when an activity is present, with a placeholder shown while
                // loading. Both listener methods return false, so Glide still applies its own
                // failure and success handling to the target.
                Glide.with(getActivity())
                        .load(item.image)
                        .placeholder(R.drawable.cta_fall_back_image_eng)
                        .fitCenter()
                        .transition(new DrawableTransitionOptions().crossFade())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // This runs asynchronously, after the language branch below has
                                // set its click listener. A failed load therefore hides the texts
                                // and replaces a routed click with the add-post fallback.
                                Log.e(TAG, "onException: " + item.image, e);

                                promoLink.setVisibility(View.GONE);
                                promoTitle.setVisibility(View.GONE);

                                promoImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                        ((MainActivity) getActivity()).callAddPostActivity();
                                    }
                                });


                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }


                        }).into(promoImage);
            }

            if (Utils.getCurrentLanguage(getContext()).equals(LanguageEnum.ARABIC_LANG)) {

                if (item.cta_ar == null || item.cta_ar.isEmpty()) {
                    promoLink.setVisibility(View.GONE);

                } else {
                    promoLink.setVisibility(View.VISIBLE);
                    promoLink.setText(item.cta_ar);
                }

                if (item.title_ar == null || item.title_ar.isEmpty()) {
                    promoTitle.setVisibility(View.GONE);

                } else {
                    promoTitle.setVisibility(View.VISIBLE);
                    promoTitle.setText(item.title_ar);
                }

                // Validation decides the click behaviour. A rejected URL also hides the title and
                // link, even though they were just made visible above.
                boolean isValidated = new ValidateCTALink(getActivity(), item.url_ar).start();

                if (isValidated) {

                    promoImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Parses the Arabic URL on each click and hands it to CTARouter with
                            // the current activity.
                            CTARouter.getInstance().route(getActivity(), Uri.parse(item.url_ar));

                        }
                    });

                } else {
                    promoLink.setVisibility(View.GONE);
                    promoTitle.setVisibility(View.GONE);
                    promoImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ((MainActivity) getActivity()).callAddPostActivity();

                            Bundle bnds = new Bundle();
                            bnds.putString("CTA_ENname", item.cta_en);
                        }
                    });
                }

            } else {
                // Mirrors the Arabic branch using the English CTA text, title and URL.
                if (item.cta_en == null || item.cta_en.isEmpty()) {
                    promoLink.setVisibility(View.GONE);


                } else {
                    promoLink.setVisibility(View.VISIBLE);
                    promoLink.setText(item.cta_en);
                }

                if (item.title_en == null || item.title_en.isEmpty()) {
                    promoTitle.setVisibility(View.GONE);

                } else {
                    promoTitle.setVisibility(View.VISIBLE);
                    promoTitle.setText(item.title_en);
                }


                // Validates the English URL in the same way as the Arabic branch.
                boolean isValidated = new ValidateCTALink(getActivity(), item.url_en).start();

                if (isValidated) {

                    promoImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            CTARouter.getInstance().route(getActivity(), Uri.parse(item.url_en));
                            Bundle bnds = new Bundle();
                            bnds.putString("CTA_ENname", item.cta_en);
                        }
                    });

                } else {
                    promoLink.setVisibility(View.GONE);
                    promoTitle.setVisibility(View.GONE);
                    promoImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ((MainActivity) getActivity()).callAddPostActivity();
                            Bundle bnds = new Bundle();
                            bnds.putString("CTA_ENname", item.cta_en);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);
        // Set here as well as in onAttach, so a category callback arriving before onAttach is not
        // dropped.
        attached = true;

        updateActionBar();

        // Created once per retained instance and shared with the adapter; later loads refill this
        // list rather than replacing it.
        items = new ArrayList<ClassifiedHomeItem>();
        mMainCategoriesRecycler = new MainCategoriesRecycler(getActivity(), items);

        //prevent from reload data on device rotate
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Category results that arrive after this point are ignored by mainCategoriesDataReady.
        attached = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the screen view on every resume, not only the first.
        GoogleAnalyticsTracker.getInstance(getActivity().getApplication()).trackScreen("Classifieds Screen");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must run first because the following setup calls use the fields it binds.
        // getData runs last because its callback writes to those views and relies on the grid
        // adapter already being attached.
        initViews(view);
        setupListeners();
        setupFAB();
        setupMainCategoriesSections();
        getData();

        if (tipsShown == false) {
            tipsShown = true;
        }
    }

    /**
     * Each call builds a new adapter for the named section and hides its container when the items
     * are null or empty. It then stops the loading manager, so the first section to arrive ends
     * the indicator. For example, the cars node with an empty list gets an adapter over that list
     * and a GONE container. The integer passed to SpecialItemsRecycler differs per section: 1 for
     * cars, 4 for classifieds, 3 for rent and 2 for sale.
     */
    public void renderPartialResponse(List<HomePageItems> items, String sectionName) {
        try {
            // A null sectionName makes the string switch throw NullPointerException, which the
            // catch below logs before stopping the loading indicator.
            switch (sectionName) {
                case SPECIAL_OFFERS_NODE:
                    offersRecyclerView.setAdapter(new SpecialOfferItemsRecycler(getActivity(), items));
                    offersContainer.setVisibility(items == null || items.size() == 0 ? View.GONE : View.VISIBLE);
                    if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getLoadingManager() != null)
                        ((MainActivity) getActivity()).getLoadingManager().stopFadeIn();
                    break;
                case SPECIAL_CARS_NODE:
                    carsRecyclerView.setAdapter(new SpecialItemsRecycler(getActivity(), items, 1));
                    carsContainer.setVisibility(items == null || items.size() == 0 ? View.GONE : View.VISIBLE);
                    if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getLoadingManager() != null)
                        ((MainActivity) getActivity()).getLoadingManager().stopFadeIn();
                    break;
                case SPECIAL_CLASSIFIEDS_NODE:
                    classifiedsRecyclerView.setAdapter(new SpecialItemsRecycler(getActivity(), items, 4));
                    classifiedsContainer.setVisibility(items == null || items.size() == 0 ? View.GONE : View.VISIBLE);
                    if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getLoadingManager() != null)
                        ((MainActivity) getActivity()).getLoadingManager().stopFadeIn();
                    break;
                case SPECIAL_REAL_ESTATE_RENT_NODE:
                    realEstateRentRecyclerView.setAdapter(new SpecialItemsRecycler(getActivity(), items, 3));
                    realEstateRentContainer.setVisibility(items == null || items.size() == 0 ? View.GONE : View.VISIBLE);
                    ((MainActivity) getActivity()).getLoadingManager().stopFadeIn();
                    break;
                case SPECIAL_REAL_ESTATE_SALE_NODE:
                    realEstateSaleRecyclerView.setAdapter(new SpecialItemsRecycler(getActivity(), items, 2));
                    realEstateSaleContainer.setVisibility(items == null || items.size() == 0 ? View.GONE : View.VISIBLE);
                    if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getLoadingManager() != null)
                        ((MainActivity) getActivity()).getLoadingManager().stopFadeIn();
                    break;
                // An unknown section name renders nothing but still stops the loading indicator.
                default:
                    if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getLoadingManager() != null)
                        ((MainActivity) getActivity()).getLoadingManager().stopFadeIn();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from rendering are printed and sent to Crashlytics rather than rethrown,
            // and the indicator is still stopped so it does not stay on screen.
            Crashlytics.logException(e);
            if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getLoadingManager() != null)
                ((MainActivity) getActivity()).getLoadingManager().stopFadeIn();

        }
    }

    @NotNull
    @Override
    public MainViewModel createViewModel() {
        // Passes this fragment and the MainViewModel class to the extension function; the base
        // class stores the result as viewModel, which loadCtas observes.
        return FragmentExtKt.obtainViewModelForActivity(this, MainViewModel.class);
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout, which holds every view id looked up in initViews.
        return R.layout.fragment_main_page;
    }

}
