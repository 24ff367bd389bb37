package com.selnerix.waseet;

/**
 * Ids of the data-binding variables, as the binding classes and DataBinderMapperImpl's
 * InnerBrLookup number them. 0 stands for every property at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int myAdsViewModel = 1;

  public static final int position = 2;

  public static final int viewModel = 3;
}
