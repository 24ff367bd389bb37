/*
 * Declares an abstract holder for the fragment_favoutrites layout with thirteen typed references
 * to its views and a MainViewModel slot whose setter a subclass supplies. Static inflate and bind
 * factories hand the layout id to the data binding library, which creates the concrete class and
 * finds the views. The caller then attaches a model with setViewModel. In
 * FragmentFavoutritesBindingImpl that model drives the visibility of emptyDataLayout and
 * noLoggedUserLayout, while every other view here is left for the caller to manage.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import main.MainViewModel;

public abstract class FragmentFavoutritesBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout container;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emptyDataLayout;

    @NonNull
    public final android.widget.TextView errorMsg;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView favRecyclerView;

    @NonNull
    public final android.widget.ImageView imageView5;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loggedUserLayout;

    @NonNull
    public final android.widget.ImageView loginErrorImage;

    @NonNull
    public final android.widget.TextView loginTextView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout noLoggedUserLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout progressContainer;

    @NonNull
    public final android.widget.TextView searchTextView;

    @NonNull
    public final android.widget.TextView textView5;

    @NonNull
    public final android.widget.TextView textView6;

    @Bindable
    protected MainViewModel mViewModel;

    /**
     * _localFieldCount tells the superclass how many observables the subclass registers;
     * FragmentFavoutritesBindingImpl passes 2, one slot for each ObservableBoolean it watches.
     */
    protected FragmentFavoutritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout container,
        androidx.constraintlayout.widget.ConstraintLayout emptyDataLayout,
        android.widget.TextView errorMsg,
        androidx.recyclerview.widget.RecyclerView favRecyclerView,
        android.widget.ImageView imageView5,
        androidx.constraintlayout.widget.ConstraintLayout loggedUserLayout,
        android.widget.ImageView loginErrorImage,
        android.widget.TextView loginTextView,
        androidx.constraintlayout.widget.ConstraintLayout noLoggedUserLayout,
        androidx.constraintlayout.widget.ConstraintLayout progressContainer,
        android.widget.TextView searchTextView,
        android.widget.TextView textView5,
        android.widget.TextView textView6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.emptyDataLayout = emptyDataLayout;
        this.errorMsg = errorMsg;
        this.favRecyclerView = favRecyclerView;
        this.imageView5 = imageView5;
        this.loggedUserLayout = loggedUserLayout;
        this.loginErrorImage = loginErrorImage;
        this.loginTextView = loginTextView;
        this.noLoggedUserLayout = noLoggedUserLayout;
        this.progressContainer = progressContainer;
        this.searchTextView = searchTextView;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    /**
     * The subclass stores the model, sets a dirty bit and schedules a rebind, so views change on
     * the next binding pass rather than during this call.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        // Callers must handle null, since nothing is stored until setViewModel runs.
        return mViewModel;
    }

    @NonNull
    public static FragmentFavoutritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFavoutritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_favoutrites, attaching it to root only when attachToRoot is true, and
        // returns the binding the library creates for that layout.
        return androidx.databinding.ViewDataBinding.<FragmentFavoutritesBinding>inflateInternal(inflater, com.selnerix.waseet.R.layout.fragment_favoutrites, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFavoutritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFavoutritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the returned tree is detached and must be
        // added by the caller.
        return androidx.databinding.ViewDataBinding.<FragmentFavoutritesBinding>inflateInternal(inflater, com.selnerix.waseet.R.layout.fragment_favoutrites, null, false, component);
    }

    public static FragmentFavoutritesBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFavoutritesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects the binding class made for the view.
        return (FragmentFavoutritesBinding)bind(component, view, com.selnerix.waseet.R.layout.fragment_favoutrites);
    }
}
