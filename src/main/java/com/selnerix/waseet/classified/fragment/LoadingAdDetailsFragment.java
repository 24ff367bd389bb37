/*
 * Shows a spinner while it asks AdOperator for one ad's details, then lets the user retry when
 * something fails. onCreate reads the target from the arguments. That is either a path URL, whose
 * trailing id is parsed out, or a numeric adID plus an origin and a country. onCreateView inflates
 * the views and sends the first request. The three public error handlers must be called after the
 * views exist. They hide the spinner and either show the server error view or raise the
 * no-internet dialog. Retries from that dialog and from the error views repeat the same request.
 * They choose the branch the same way: a non-empty pathUrl wins over adID.
 */
package com.selnerix.waseet.classified.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.apimanager.operator.AdOperator;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.utilities.Utils;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

public class LoadingAdDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * These are argument keys. PATH_URL is public, while the others are used only by the factories
     * and onCreate.
     */
    private static final String AD_ID_PARAM = "ad_id";
    private static final String AD_FROM_PARAM = "ad_from";
    private static final String AD_COUNTRY_PARAM = "ad_country";
    public static final String PATH_URL = "path_url";

    private int adID;
    /**
     * An empty string means "request by adID". onCreate turns a missing argument into "" so that
     * the equals checks never see null.
     */
    private String pathUrl = "";
    private String adFrom;
    private String adCountry;


    private View mErrorNoNetView;
    private View mErrorServerView;
    private ProgressBarCircularIndeterminate mLoading;

    private View mErrorUnreachableView;


    /**
     * Takes the last "/" segment, then the last "-" piece of it. For "ads/red-car-4512" it yields
     * "4512". With no "-", the whole last segment is returned. A trailing "/" is dropped by split,
     * so "ads/red-car-4512/" gives the same result.
     */
    private String getAdIdFromPath(String url) {
        String adId = "";
        String[] pathUrlSplit = url.split("/");
        String adDetails = pathUrlSplit[pathUrlSplit.length - 1];
        String[] adDetailsSplit = adDetails.split("-");
        adId = adDetailsSplit[adDetailsSplit.length - 1];
        return adId;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param adID adID.
     * @return A new instance of fragment LoadingAdDetailsFragment.
     */
    public static LoadingAdDetailsFragment newInstance(int adID, String adFrom, String adCountry) {
        // No PATH_URL is stored here, so onCreate sets pathUrl to "" and requests go by adID.
        LoadingAdDetailsFragment fragment = new LoadingAdDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(AD_ID_PARAM, adID);
        args.putString(AD_FROM_PARAM, adFrom);
        args.putString(AD_COUNTRY_PARAM, adCountry);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * No adID is stored here, so getInt yields 0. That value is unused, because a non-empty
     * pathUrl always takes the path branch.
     */
    public static LoadingAdDetailsFragment newInstance(String pathUrl, String adFrom, String adCountry) {
        LoadingAdDetailsFragment fragment = new LoadingAdDetailsFragment();
        Bundle args = new Bundle();
        args.putString(PATH_URL, pathUrl);
        args.putString(AD_FROM_PARAM, adFrom);
        args.putString(AD_COUNTRY_PARAM, adCountry);
        fragment.setArguments(args);
        return fragment;
    }


    public void apiErrorViewHandling(ApiError error) {
        // Any exception from hiding the spinner is swallowed. The finally block still picks how
        // the error is shown.
        try {
            mLoading.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        } finally {
            // A missing connection and a timeout get the same no-internet dialog and the same
            // retry. Every other error type just shows the server error view.
            if (error.getErrorType() == APIHelper.ERROR_NO_CONNECTION) {
                Utils.showAlertDialogWhenInternetNotAvailable(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog stays open until Utils.isConnected() is true. Only then is it
                        // dismissed, the spinner shown and the request sent again by path id or adID.
                        if (Utils.isConnected()) {
                            Utils.noInterntDialog.setCancelable(true);
                            Utils.noInterntDialog.setCanceledOnTouchOutside(true);
                            Utils.noInterntDialog.dismiss();
                            mLoading.setVisibility(View.VISIBLE);
                            mErrorServerView.setVisibility(View.GONE);
                            mErrorNoNetView.setVisibility(View.GONE);
                            mErrorUnreachableView.setVisibility(View.GONE);
                            // The path branch sends the parsed id as a String and no user name.
                            // The adID branch sends the int id.
                            if (!pathUrl.equals("")) {
                                AdOperator.getInstance().getAdDetails(getActivity(), "ad_details", Utils.getCurrentLanguage(getActivity()), getAdIdFromPath(pathUrl), adCountry);
                            } else {
                                // A user name is sent only when adFrom equals "my_ads", ignoring
                                // case; otherwise null is passed.
                                AdOperator.getInstance().getAdDetails(getActivity(), "ad_details", Utils.getCurrentLanguage(getActivity()), adID, adFrom.equalsIgnoreCase("my_ads") ? Utils.getUserName() : null, adCountry);
                            }
                        }
                    }
                });
            } else if (error.getErrorType() == APIHelper.ERROR_TIMEOUT) {
                // This branch repeats the no-connection dialog and retry exactly, so a timeout
                // retries only once Utils.isConnected() reports true.
                Utils.showAlertDialogWhenInternetNotAvailable(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isConnected()) {
                            Utils.noInterntDialog.setCancelable(true);
                            Utils.noInterntDialog.setCanceledOnTouchOutside(true);
                            Utils.noInterntDialog.dismiss();
                            mLoading.setVisibility(View.VISIBLE);
                            mErrorServerView.setVisibility(View.GONE);
                            mErrorNoNetView.setVisibility(View.GONE);
                            mErrorUnreachableView.setVisibility(View.GONE);
                            if (!pathUrl.equals("")) {
                                AdOperator.getInstance().getAdDetails(getActivity(), "ad_details", Utils.getCurrentLanguage(getActivity()), getAdIdFromPath(pathUrl), adCountry);
                            } else {
                                AdOperator.getInstance().getAdDetails(getActivity(), "ad_details", Utils.getCurrentLanguage(getActivity()), adID, adFrom.equalsIgnoreCase("my_ads") ? Utils.getUserName() : null, adCountry);
                            }
                        }
                    }
                });
            } else {
                mErrorServerView.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * JSON and parser failures are handled the same way: the spinner is hidden and the server
     * error view is shown. Tapping that view retries through onClick.
     */
    public void jsonErrorViewHandling() {
        mLoading.setVisibility(View.INVISIBLE);
        mErrorServerView.setVisibility(View.VISIBLE);
    }

    public void parserErrorViewHandling() {
        mLoading.setVisibility(View.INVISIBLE);
        mErrorServerView.setVisibility(View.VISIBLE);
    }


    /**
     * Fragments are re-created through this no-argument constructor, which is why the arguments
     * travel in a Bundle instead of constructor parameters.
     */
    public LoadingAdDetailsFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Shared retry for the three error views: hides them, shows the spinner and requests the ad by
     * path id or adID.
     */
    @Override
    public void onClick(View v) {
        mLoading.setVisibility(View.VISIBLE);
        mErrorServerView.setVisibility(View.GONE);
        mErrorNoNetView.setVisibility(View.GONE);
        mErrorUnreachableView.setVisibility(View.GONE);
        if (!pathUrl.equals("")) {
            AdOperator.getInstance().getAdDetails(getActivity(), "ad_details", Utils.getCurrentLanguage(getActivity()), getAdIdFromPath(pathUrl), adCountry);
        } else {
            AdOperator.getInstance().getAdDetails(getActivity(), "ad_details", Utils.getCurrentLanguage(getActivity()), adID, adFrom.equalsIgnoreCase("my_ads") ? Utils.getUserName() : null, adCountry);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // These are read here rather than in onCreateView, so the request there and every
            // retry see the same values.
            adID = getArguments().getInt(AD_ID_PARAM);
            pathUrl = getArguments().getString(PATH_URL);
            if (pathUrl == null) {
                pathUrl = "";
            }
            // The "" default keeps adFrom non-null when arguments exist, so equalsIgnoreCase in
            // the request branches has a receiver.
            adFrom = getArguments().getString(AD_FROM_PARAM, "");
            // A missing country stays null and is passed to AdOperator as is.
            adCountry = getArguments().getString(AD_COUNTRY_PARAM, null);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_loading_ad_details, container, false);
        mErrorServerView = rootView.findViewById(R.id.error_server_view);
        mErrorNoNetView = rootView.findViewById(R.id.error_no_net_view);
        mErrorUnreachableView = rootView.findViewById(R.id.error_unreachable_view);
        // All three error views share this fragment's onClick, so tapping any of them retries the
        // same request.
        mErrorServerView.setOnClickListener(this);
        mErrorNoNetView.setOnClickListener(this);
        mErrorUnreachableView.setOnClickListener(this);
        // A failing lookup or cast is ignored here, and the request below is still sent.
        try {
            mLoading = (ProgressBarCircularIndeterminate) rootView.findViewById(R.id.progressBarCircularIndeterminate);
            mLoading.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

        // The request goes out each time the view is created, including re-creation, using the
        // same branch rule as the retries.
        if (!pathUrl.equals("")) {
            String adId = getAdIdFromPath(pathUrl);
            AdOperator.getInstance().getAdDetails(getActivity(), "ad_details", Utils.getCurrentLanguage(getActivity()), adId, adCountry);

        } else {
            AdOperator.getInstance().getAdDetails(getActivity(), "ad_details", Utils.getCurrentLanguage(getActivity()), adID, adFrom.equalsIgnoreCase("my_ads") ? Utils.getUserName() : null, adCountry);

        }


        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }


}
