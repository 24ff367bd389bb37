/*
 * Asks the user for a star rating at most until either button is pressed. show displays it only
 * while the DISABLED flag in the APP_RATER preferences is false and at least one of three Utils
 * checks holds. Pressing either button sets DISABLED, so later calls to show do nothing. A rating
 * of 4 or more first opens the store listing. If the caller asked for it, dismissing the dialog
 * also finishes the host activity.
 */
package com.selnerix.waseet.classified.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.utilities.Utils;

public class RateDialogFragment extends DialogFragment {
    private static final String PREF_NAME = "APP_RATER";
    private static final String DISABLED = "DISABLED";
    /**
     * Read from the arguments in onCreateDialog and checked in onDismiss.
     */
    private boolean mFinishParentActivity = false;

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Opens the store listing through the market scheme. If no app handles it, nothing opens and
     * the answer is still saved.
     */
    private void goToMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Show dialog.
     *
     * @param context Context used to read the rater preferences.
     */
    public static void show(Context context, FragmentManager fragmentManager, boolean finishParentActivity) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        // The flag is checked first. The Utils checks are then tried in order, and the first true
        // one decides.
        if (!preferences.getBoolean(DISABLED, false) && (Utils.postingFirstAd(context)
                ||Utils.sendsAdvertiserSMS(context)
                || Utils.sendsAdvertiserEmail(context))) {
            Bundle args = new Bundle();
            args.putBoolean("FinishParentActivity", finishParentActivity);
            DialogFragment fragment = new RateDialogFragment();
            fragment.setArguments(args);
            // The fragment and the builder are both set non-cancelable, so back and outside taps
            // do not close the dialog, only its buttons.
            fragment.setCancelable(false);
            try {
                // Any exception from show, such as showing after the host state was saved, is
                // swallowed, and the dialog just does not appear.
                fragment.show(fragmentManager, null);
            } catch (Exception e) {
            }
        } else {
            editor.commit();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        mFinishParentActivity = args.getBoolean("FinishParentActivity", false);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_rating_dialog, null);
        // The text direction is RTL when the current language is Arabic and LTR otherwise.
        // setTextDirection exists only from API 17.
        if (Build.VERSION.SDK_INT >= 17) {
            view.setTextDirection(Utils.getCurrentLanguage(getContext()).equals(LanguageEnum.ARABIC_LANG)?View.TEXT_DIRECTION_RTL:View.TEXT_DIRECTION_LTR);
        }

        int margin = getResources().getDimensionPixelOffset((R.dimen.rate_dialog_margin));

        final RatingBar rating = view.findViewById(R.id.rating);

        return new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                .setTitle(getResources().getString(R.string.rating_dialog_title))
                .setCancelable(false)
                .setView(view, margin, 0, margin, margin)
                .setPositiveButton(R.string.rating_dialog_do_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: 3.5 stars skips the store and 4 opens it. Both still save the
                        // flag below, and commit writes it synchronously before dismiss.
                        if (rating.getRating() >= 4) {
                            goToMarket();
                        }
                        SharedPreferences preferences = getSharedPreferences(getActivity());
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(DISABLED, true);
                        editor.commit();
                        dismiss();
                    }
                })
                .setNegativeButton(R.string.rating_dialog_ignore, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences preferences = getSharedPreferences(getActivity());
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(DISABLED, true);
                        editor.commit();
                        dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs after either button, because both call dismiss.
        if (mFinishParentActivity) {
            getActivity().finish();
        }
    }
}
