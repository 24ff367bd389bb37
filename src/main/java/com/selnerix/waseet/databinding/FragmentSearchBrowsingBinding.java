/*
 * Declares the typed view fields and static factories for the fragment_search_browsing layout, and
 * leaves change tracking to a subclass that implements setViewModel. The overloads without a
 * component argument fill in DataBindingUtil's default component and delegate. The
 * component-taking versions pass the layout id to ViewDataBinding, which creates the concrete
 * binding. The constructor stores eight views that the subclass has already resolved: two radio
 * buttons in a group, two lists, a progress bar, a text view and a container. mViewModel is set by
 * the subclass and exposed through getViewModel.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;

import main.MainViewModel;

public abstract class FragmentSearchBrowsingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout linearLayout6;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RadioButton rbGrid;

  @NonNull
  public final RadioButton rbList;

  @NonNull
  public final RadioGroup rgLayoutType;

  @NonNull
  public final RecyclerView rvAds;

  @NonNull
  public final RecyclerView rvCategoryTags;

  @NonNull
  public final TextView textView4;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Every view is passed in already located; _localFieldCount tells the base class how many
   * observable slots to allocate.
   */
  protected FragmentSearchBrowsingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout linearLayout6, ProgressBar progressBar2, RadioButton rbGrid,
      RadioButton rbList, RadioGroup rgLayoutType, RecyclerView rvAds, RecyclerView rvCategoryTags,
      TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout6 = linearLayout6;
    this.progressBar2 = progressBar2;
    this.rbGrid = rbGrid;
    this.rbList = rbList;
    this.rgLayoutType = rgLayoutType;
    this.rvAds = rvAds;
    this.rvCategoryTags = rvCategoryTags;
    this.textView4 = textView4;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    // Null until the subclass stores a view model through setViewModel or setVariable.
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchBrowsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchBrowsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSearchBrowsingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBrowsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_search_browsing under root and returns the binding created
    // for that layout, cast through the explicit type argument.
    return ViewDataBinding.<FragmentSearchBrowsingBinding>inflateInternal(inflater, R.layout.fragment_search_browsing, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBrowsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller is responsible for placing the root view.
    return ViewDataBinding.<FragmentSearchBrowsingBinding>inflateInternal(inflater, R.layout.fragment_search_browsing, null, false, component);
  }

  @Deprecated
  public static FragmentSearchBrowsingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_search_browsing hierarchy; the generic bind result
    // is cast to this type.
    return (FragmentSearchBrowsingBinding)bind(component, view, R.layout.fragment_search_browsing);
  }
}
