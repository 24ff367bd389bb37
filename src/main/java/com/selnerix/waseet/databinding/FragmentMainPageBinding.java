/*
 * Holds the typed view references for the fragment_main_page layout and the static entry points
 * that inflate or bind it. Each inflate or bind overload without a component argument supplies
 * DataBindingUtil's default component and forwards to the matching deprecated overload. That
 * overload hands R.layout.fragment_main_page to ViewDataBinding, and the layout variant chosen for
 * the current configuration decides which concrete subclass is returned. Subclasses resolve the
 * views in their constructors and pass them in through the protected constructor, so each field is
 * fixed once the binding exists. The view model lives in mViewModel and is written only through
 * the subclass's setViewModel.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.opensooq.pluto.PlutoView;

import main.MainViewModel;

public abstract class FragmentMainPageBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView adDetailScrollview;
    @NonNull
    public final PlutoView ctasView;
    @NonNull
    public final CustomTextView hpFeaturedCars;
    @NonNull
    public final CustomTextView hpFeaturedClassifieds;
    @NonNull
    public final CustomTextView hpFeaturedOffers;
    @NonNull
    public final CustomTextView hpFeaturedRealEstateRent;
    @NonNull
    public final CustomTextView hpFeaturedRealEstateSale;
    @NonNull
    public final RecyclerView mainCategoriesList;
    /**
     * FragmentMainPageBindingImpl passes null for this field and for promoLink and promoTitle,
     * while FragmentMainPageBindingArImpl supplies real views, so callers must null-check all
     * three before use.
     */
    @Nullable
    public final RelativeLayout promoArea;
    @Nullable
    public final CustomTextView promoLink;
    @Nullable
    public final CustomTextView promoTitle;
    @NonNull
    public final CardView search;
    @NonNull
    public final LinearLayout shadow;
    @NonNull
    public final LinearLayout specialCarsContainer;
    @NonNull
    public final RecyclerView specialCarsList;
    @NonNull
    public final LinearLayout specialClassifiedsContainer;
    @NonNull
    public final RecyclerView specialClassifiedsList;
    @NonNull
    public final LinearLayout specialOffersContainer;
    @NonNull
    public final RecyclerView specialOffersList;
    @NonNull
    public final LinearLayout specialRealestateRentContainer;
    @NonNull
    public final RecyclerView specialRealestateRentList;
    @NonNull
    public final LinearLayout specialRealestateSaleContainer;
    @NonNull
    public final RecyclerView specialRealestateSaleList;
    @NonNull
    public final TextView tvHelp;
    @Bindable
    protected MainViewModel mViewModel;

    /**
     * Receives views that the subclass has already looked up and cast; _localFieldCount is the
     * number of observable locals the base class tracks, and both subclasses pass 0.
     */
    protected FragmentMainPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NestedScrollView adDetailScrollview, PlutoView ctasView, CustomTextView hpFeaturedCars,
        CustomTextView hpFeaturedClassifieds, CustomTextView hpFeaturedOffers,
        CustomTextView hpFeaturedRealEstateRent, CustomTextView hpFeaturedRealEstateSale,
        RecyclerView mainCategoriesList, RelativeLayout promoArea, CustomTextView promoLink,
        CustomTextView promoTitle, CardView search, LinearLayout shadow,
        LinearLayout specialCarsContainer, RecyclerView specialCarsList,
        LinearLayout specialClassifiedsContainer, RecyclerView specialClassifiedsList,
        LinearLayout specialOffersContainer, RecyclerView specialOffersList,
        LinearLayout specialRealestateRentContainer, RecyclerView specialRealestateRentList,
        LinearLayout specialRealestateSaleContainer, RecyclerView specialRealestateSaleList,
        TextView tvHelp) {
      super(_bindingComponent, _root, _localFieldCount);
      this.adDetailScrollview = adDetailScrollview;
      this.ctasView = ctasView;
      this.hpFeaturedCars = hpFeaturedCars;
      this.hpFeaturedClassifieds = hpFeaturedClassifieds;
      this.hpFeaturedOffers = hpFeaturedOffers;
      this.hpFeaturedRealEstateRent = hpFeaturedRealEstateRent;
      this.hpFeaturedRealEstateSale = hpFeaturedRealEstateSale;
      this.mainCategoriesList = mainCategoriesList;
      this.promoArea = promoArea;
      this.promoLink = promoLink;
      this.promoTitle = promoTitle;
      this.search = search;
      this.shadow = shadow;
      this.specialCarsContainer = specialCarsContainer;
      this.specialCarsList = specialCarsList;
      this.specialClassifiedsContainer = specialClassifiedsContainer;
      this.specialClassifiedsList = specialClassifiedsList;
      this.specialOffersContainer = specialOffersContainer;
      this.specialOffersList = specialOffersList;
      this.specialRealestateRentContainer = specialRealestateRentContainer;
      this.specialRealestateRentList = specialRealestateRentList;
      this.specialRealestateSaleContainer = specialRealestateSaleContainer;
      this.specialRealestateSaleList = specialRealestateSaleList;
      this.tvHelp = tvHelp;
    }

    /**
     * Left abstract so each layout variant's binding can store the model itself; passing null
     * detaches it.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
      return mViewModel;
    }

    /**
     * When attachToRoot is false, root only supplies layout params for the inflated view,
     * following LayoutInflater's rules.
     */
    @NonNull
    public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root carries no container
     * layout params until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated instead of creating one, using the same default
     * component as the inflate overloads.
     */
    public static FragmentMainPageBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate call that takes a parent ends here; component reaches inflateInternal
     * unchanged.
     */
    @NonNull
    @Deprecated
    public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<FragmentMainPageBinding>inflateInternal(inflater, R.layout.fragment_main_page, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument overload with a null root and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<FragmentMainPageBinding>inflateInternal(inflater, R.layout.fragment_main_page, null, false, component);
    }

    /**
     * The base bind result is cast to this type, which relies on view having been inflated from
     * fragment_main_page.
     */
    @Deprecated
    public static FragmentMainPageBinding bind(@NonNull View view, @Nullable Object component) {
      return (FragmentMainPageBinding)bind(component, view, R.layout.fragment_main_page);
    }
}
