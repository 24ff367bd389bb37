package com.selnerix.waseet.classified.view.ContextCareLoadingManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnerix.waseet.classified.view.ContextCareLoadingManager.viewstate.ImageViewState;
import com.selnerix.waseet.classified.view.ContextCareLoadingManager.viewstate.TextViewState;
import com.selnerix.waseet.classified.view.ContextCareLoadingManager.viewstate.ViewState;

import java.util.HashMap;

/**
 * This class create loading effect to all the views available
 * UIs element in any Activity in order to ease the implementation
 * this is implemented with the idea of maintaing each view state
 */
public class LoadingManager {

    private static final long ANIMATION_DURATION = 400;

    /** activity context */
    private final Context context;
    /** views state list by view */
    private HashMap<View,ViewState> viewsState;

    /** main view of an activity to apply fadein or fadeout effect */
    private View mainView;

    /** indicate is the state started or not*/
    private boolean started=false;

    /**
     * constructor with context
     * @param context
     */
    private LoadingManager(Context context) {
        // Keyed by view, so registering the same view twice keeps only the latest state.
        this.context=context;
        this.viewsState = new HashMap<>();
    }


    /**
     * get an instance of the LoadingManager
     * @param context activity context
     * @return a fresh instance of the loading effect manager
     */
    public static LoadingManager with(Context context) {
        return new LoadingManager(context);
    }

    /**
     * register views recusively to all childs instances of TextView or ImageView
     * @param view
     */
    private void add(View view) {

        // Only TextView and ImageView leaves are registered, and their subclasses such as buttons
        // count too. A null view from an unknown id matches no branch and is skipped.
        if(view instanceof TextView) {
            TextView tv = (TextView) view;
            viewsState.put(view,new TextViewState(tv));
        }else if(view instanceof ImageView){
            ImageView iv = (ImageView) view;
            viewsState.put(view,new ImageViewState(iv));
        }
        else if(view instanceof ViewGroup)
        {
            ViewGroup viewGroup = (ViewGroup) view;
            // Only children present at this moment are registered; views added to the group later
            // get no loading effect.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                add(viewGroup.getChildAt(i)); // add child if it can recurse.
            }
        }

    }

    /**
     * exclude all these views from getting loading effect
     * @param exViews
     * @return LoadingManager instance
     */
    public LoadingManager except(View... exViews){
        // Only leaf views are keys, so call this after on(); passing a container excludes nothing.
        for(View view : exViews){
            viewsState.remove(view);
        }

        return this;
    }


    /**
     * set the main view of the activity
     * @param resId
     * @return LoadingManager instance
     */
    public LoadingManager mainView(int resId) {
        // Ignored when the context is not an Activity, leaving any earlier main view in place.
        if (context instanceof Activity) {
            this.mainView = ((Activity) context).findViewById(resId);
        }
        return this;
    }


    /**
     * set the main view of the activity
     * @param view
     * @return LoadingManager instance
     */
    public LoadingManager mainView(View view) {
        this.mainView = view;
        return this;
    }


    /**
     * Register all views to get loading effect
     * @param views
     * @return LoadingManager instance
     */
    public LoadingManager on(View... views){
        for (View view:views){
            add(view);
        }

        return this;
    }

    /**
     * Register all views to get loading effect
     * @param resIds
     * @return LoadingManager instance
     */
    public LoadingManager on(int...resIds){
        // Ids can only be resolved through an Activity; with any other context nothing is
        // registered.
        if(context instanceof Activity) {
            //get the activity
            Activity context = (Activity) this.context;
            //register all the views
            for(int resId : resIds){
                View view =  context.findViewById(resId);
                add(view);
            }
        }
        return this;
    }

    /**
     * start loading effect
     * @return LoadingManager instance
     */
    public LoadingManager start(){
        // stop() never clears started, so an instance runs its effect only once; get a new one
        // from with() to load again.
        if( ! started) {//start the state once
            started = true;

            if(mainView!=null) mainView.setVisibility(View.VISIBLE);

            for (ViewState vs : viewsState.values()) {
                vs.start();
            }

        }

        return this;
    }


    /**
     * stop loading effect
     * @return LoadingManager instance
     */
    public LoadingManager stop(){
        if(started) {
            for (ViewState vs : viewsState.values()) {
                vs.stop();
            }
        }

        return this;
    }


    public void stopFadeIn(){

        // Does not stop the view states, so call stop() as well. Alpha goes from its current value
        // to 0 over 400 ms, and it stays 0 after the view is hidden, so showing it again needs the
        // alpha reset.
        if(started && mainView != null){
            ObjectAnimator mAnimator= ObjectAnimator.ofFloat(mainView, View.ALPHA, 0).setDuration(ANIMATION_DURATION);
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if(mainView!=null) mainView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Cancelling still hides the main view, as a finished fade would.
                    onAnimationEnd(animation);
                }
            });

            mAnimator.start();
        }

    }

}
