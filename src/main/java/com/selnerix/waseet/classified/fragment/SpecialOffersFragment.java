/*
 * Hosts a paged carousel of hot offers with a circle page indicator and a set of error views. The
 * optional country and city in the arguments choose between a location-filtered and a general
 * offer request. On view creation the fragment binds views, styles the pager, wires the error
 * buttons and starts a request through AdOperator with the loading overlay shown. Results arrive
 * later through resetSpecialOffers, which either shows the no-content view or builds a new
 * adapter, then stops the overlay. The error views and loading manager are exposed through getters
 * so outside code can switch them.
 */
package com.selnerix.waseet.classified.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.SpecialOfferAdapter;
import com.selnerix.waseet.classified.apimanager.operator.AdOperator;
import com.selnerix.waseet.classified.model.OfferListing;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CirclePageIndicator;
import com.selnerix.waseet.classified.view.ContextCareLoadingManager.LoadingManager;

import java.util.ArrayList;
import java.util.List;

import main.MainActivity;

public class SpecialOffersFragment extends Fragment implements View.OnClickListener {

    private ViewPager viewPager;
    SpecialOfferAdapter adapter;
    private ArrayList<OfferListing> offerList = new ArrayList<>();
    CirclePageIndicator circlePageIndicator;
    private String country,city;
    private View errorNoContentView;
    private View errorServerView;
    private View errorUnreachableView;
    private View errorInternalView;
    private LoadingManager loadingManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // load view pager page
        View view = inflater.inflate(R.layout.fragment_special_offers, container, false);
        // setupUI must run first, because the pager setup, the callbacks and loadSpecialOffers all
        // use the views and the loading manager it assigns.
        setupUI(view);

        setUpPager();

        setupCallBack();

        // load special offer

        loadSpecialOffers();
        return view;
    }

    private OfferCategoriesFragment mOfferCategoriesDrawerFragment;


    /**
     * Negative page margins pull neighbouring pages inward, and clipToPadding false lets them draw
     * in the padding, so the sides of adjacent offers show. XXXHDPI screens get a -25dp margin
     * with 8dp side and 10dp vertical padding. Every other density ends with a -70dp margin,
     * because the second setPageMargin call replaces the 12dp one.
     */
    private void setUpPager() {
        Utils.Density dd = Utils.getDensityName(getContext());
        switch (dd) {
            case XXXHDPI:
                viewPager.setOffscreenPageLimit(3);
                final int pageMargin= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                        getResources().getDisplayMetrics());
                viewPager.setPageMargin(-pageMargin);

                final int pagePadding = Utils.dpToDensity(getContext(),8);
                final int pagePagingTop = Utils.dpToDensity(getContext(),10);
                viewPager.setPadding(pagePadding, pagePagingTop, pagePadding, Utils.dpToDensity(getContext(),10));
                viewPager.setClipToPadding(false);

                break;

            default:
                viewPager.setOffscreenPageLimit(3);
                viewPager.setPageMargin(Utils.dpToDensity(getContext(),12));
                final int pageMargin1= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                        getResources().getDisplayMetrics());
                viewPager.setPageMargin(-pageMargin1);
                viewPager.setClipToPadding(false);
                break;
        }
    }

    /**
     * Arguments are read back in onCreate; passing empty strings for both makes loadSpecialOffers
     * use the general request.
     */
    public static SpecialOffersFragment newInstance (String country,String city){

        Bundle data = new Bundle();
        SpecialOffersFragment fragment = new SpecialOffersFragment();
        data.putString("city", city);
        data.putString("country", country);
        fragment.setArguments(data);
        return fragment;


    }

    private void setupCallBack(){
        //no content callback
        errorNoContentView.findViewById(R.id.no_content_back_to_main).setOnClickListener(this);
        errorServerView.findViewById(R.id.server_retry).setOnClickListener(this);
        errorUnreachableView.findViewById(R.id.unreachable_retry).setOnClickListener(this);
        errorInternalView.findViewById(R.id.login_button).setOnClickListener(this);
    }

    private void setupUI(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        circlePageIndicator = view.findViewById(R.id.page_indicator);

        errorNoContentView = view.findViewById(R.id.error_no_content_view);
        errorServerView = view.findViewById(R.id.error_server_view);
        errorUnreachableView = view.findViewById(R.id.error_unreachable_view);
        errorInternalView = view.findViewById(R.id.error_internal_view);

        // Views passed to on() are the content the manager covers while loading; linearLayout1 is
        // passed twice.
        loadingManager = LoadingManager.with(getActivity())
                .mainView(view.findViewById(R.id.loading))
                .on(view.findViewById(R.id.linearLayout1))
                .on(view.findViewById(R.id.linearLayout1))
                .on(view.findViewById(R.id.linearLayout2))
                .on(view.findViewById(R.id.linearLayout3))
                .on(view.findViewById(R.id.view2));
    }

    public View getErrorInternalView() {
        return errorInternalView;
    }

    public View getErrorNoContentView() {
        return errorNoContentView;
    }

    public View getErrorServerView() {
        return errorServerView;
    }

    public View getErrorUnreachableView() {
        return errorUnreachableView;
    }

    public LoadingManager getLoadingManager() {
        return loadingManager;
    }

    /**
     * The filtered request runs only when both values are non-null and at least one is non-empty.
     * Examples: "X" and "" filters; "" and "" or nulls, as with the no-argument newInstance, fall
     * back to the general request. Results are not returned here; they come back later through
     * resetSpecialOffers.
     */
    public void loadSpecialOffers(){
        loadingManager.start();
        // is smart search
        if (country != null && city != null && (!country.equals("")|| !city.equals(""))) {
            // load special from smart search

            AdOperator.getInstance().getOffers(getActivity(), "hot_offers",
                    Utils.getCurrentLanguage(getActivity()), 1, "hot_offers", country, city);

        } else {
            // load specials from api
            AdOperator.getInstance().getOffers(getActivity(), "hot_offers",
                    Utils.getCurrentLanguage(getActivity()), 1, "hot_offers");
        }
    }

    @Override
    public void onClick(View view) {
        // Back-to-main restarts MainActivity with CLEAR_TOP and NEW_TASK and finishes the current
        // activity. Every other registered button (server retry, unreachable retry, login) hides
        // those three error views and repeats the request.
        if (view.getId() == R.id.no_content_back_to_main) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        } else {
            loadingManager.start();
            getErrorServerView().setVisibility(View.GONE);
            getErrorUnreachableView().setVisibility(View.GONE);
            getErrorInternalView().setVisibility(View.GONE);
            loadSpecialOffers();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys default to "", which loadSpecialOffers treats like no location.
            country = bundle.getString("country","");
            city = bundle.getString("city","");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SpecialOffersFragment.
     */

    public static SpecialOffersFragment newInstance() {
        SpecialOffersFragment fragment = new SpecialOffersFragment();

        return fragment;
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only menu_send_form's items
        // remain while this fragment contributes its menu.
        menu.clear();
        inflater.inflate(R.menu.menu_send_form, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * The no-content view is shown only when both size and code are 0. Any other pair, even size 0
     * with a non-zero code, replaces the list contents and installs a fresh adapter built on the
     * child fragment manager. The indicator is rebound to that new adapter. The loading overlay is
     * stopped in both cases.
     */
    public void resetSpecialOffers(int size, int code, List<OfferListing> offerListings) {
        if (size == 0 && code == 0) {
            getErrorNoContentView().setVisibility(View.VISIBLE);

        } else {
            offerList.clear();
            offerList.addAll(offerListings);

            adapter = new SpecialOfferAdapter(getChildFragmentManager(), getActivity(), offerList);
            viewPager.setAdapter(adapter);
            circlePageIndicator.setViewPager(viewPager);
        }

        loadingManager.stopFadeIn();


    }
}
