/*
 * Builds a help and rating screen. The help body's placeholder text is replaced with the country
 * support value, and links in it are made clickable. Tapping the rate label records an outbound
 * event and opens a market URL. Tapping either terms label opens a dialog that loads the terms
 * page in a WebView. Every text view is set right-to-left when the current language is Arabic, and
 * left-to-right otherwise.
 */
package com.selnerix.waseet.classified.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.utilities.Utils;

import org.json.JSONException;

import timber.log.Timber;

import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.OutBoundEventModel;

public class HelpAndEvaluationFragment extends Fragment {

    /**
     * These fields are filled in onCreateView and are only valid after it has run; the click
     * handlers and direction setup rely on that.
     */
    private TextView mHelpTextViewTitle;
    private TextView mHelpTextViewBody;
    private TextView mRateNowTextViewTitle;
    private TextView mRateNowTextViewBody;
    private TextView mRateNowTextView;
    private TextView mTosTitle;
    private TextView mTosBody;
    private TextView mTos;


    /**
     * Both terms labels open the same dialog, so these two handlers differ only in which view they
     * are bound to.
     */
    private void onNoticesClick(View view) {
        showTos();
    }

    private void onRightsClick(View view) {
        showTos();
    }

    private void showTos() {
        // The terms URL comes from a format string resource, filled with the country key and the
        // current language code, so each country and language gets its own page.
        String urlTos = getString(R.string.tos_link, Utils.getCountryKey(), Utils.getCurrentLanguage(getContext()).getLanguage());

        // A new WebView and dialog are built on each tap; nothing is cached between taps.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        WebView wv = new WebView(getActivity());
        wv.loadUrl(urlTos);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside the
                // dialog instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        builder.setView(wv);
        // The close button only dismisses the dialog; the WebView is dropped with it.
        builder.setNegativeButton(getString(R.string.action_close), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help_and_evaluation, container, false);
        mHelpTextViewBody = (TextView) rootView.findViewById(R.id.helpTextViewBody);
        mHelpTextViewTitle = (TextView) rootView.findViewById(R.id.helpTitle);
        // The literal placeholder in the layout text is swapped for the country support value
        // before Linkify runs at the end, so the inserted value can also become a link.
        mHelpTextViewBody.setText(mHelpTextViewBody.getText().toString().replace("XXXXXX", Utils.getCountrySupport()));
        mRateNowTextView = (TextView) rootView.findViewById(R.id.rateNow);
        mRateNowTextViewTitle = (TextView) rootView.findViewById(R.id.evaluationTitle);
        mRateNowTextViewBody = (TextView) rootView.findViewById(R.id.evaluationTextViewBody);
        // Link color is a fixed value parsed from a hex string, not taken from the theme.
        mHelpTextViewBody.setLinkTextColor(Color.parseColor("#2196f3"));
        mRateNowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Firebase event is sent first. A JSONException from the CleverTap manager is
                // only logged, so the market page still opens.
                FirebaseEventManager.Companion.getInstance(getActivity()).outBoundEvent(new OutBoundEventModel("Rate App"));
                try {
                    CleverTabEventManager.newInstance(getActivity()).outBoundEvent(new OutBoundEventModel("Rate App"));
                } catch (JSONException e) {
                    Timber.e(e);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.system_app_market_url)));
                startActivity(intent);

            }
        });
        // Linkify.ALL finds web URLs, email addresses, phone numbers and map addresses in the
        // already replaced text and turns them into spans.
        Linkify.addLinks(mHelpTextViewBody, Linkify.ALL);

        // The rights title and the notices label both get click handlers; the rights description
        // only gets a text direction.
        mTos = rootView.findViewById(R.id.rightsTitle);
        mTosBody = (TextView) rootView.findViewById(R.id.rightsDescription);
        mTosTitle = (TextView) rootView.findViewById(R.id.notices);

        mTosTitle.setOnClickListener(this::onNoticesClick);
        mTos.setOnClickListener(this::onRightsClick);

        // setTextDirection needs API 17. On older devices the views keep their layout default
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mHelpTextViewTitle.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mHelpTextViewBody.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mRateNowTextView.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mRateNowTextViewTitle.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mRateNowTextViewBody.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mTos.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mTosTitle.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mTosBody.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is tracked on every resume, so returning to this fragment counts again.
        GoogleAnalyticsTracker.getInstance(getActivity().getApplication()).trackScreen("Help and Evaluation Screen");

    }
}
