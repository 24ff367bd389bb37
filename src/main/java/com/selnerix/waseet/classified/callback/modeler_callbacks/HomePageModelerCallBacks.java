/*
 * Declares one callback that delivers a list of HomePageItems together with the Context, an ad
 * count and a type string.
 */
package com.selnerix.waseet.classified.callback.modeler_callbacks;

import android.content.Context;

import com.selnerix.waseet.classified.model.HomePageItems;

import java.util.List;

public abstract interface HomePageModelerCallBacks {
 public abstract void onHomePageObjectsParsed(Context context, List<HomePageItems> homeItemArray, int adCount , String type);
 
}
