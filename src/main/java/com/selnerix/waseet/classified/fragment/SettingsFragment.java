/*
 * Shows the app preferences loaded from R.xml.preferences, and through dialogChangeLanguage lets
 * the user switch between Arabic and English. onCreate records the current language twice: as the
 * working choice mLang and as the committed mPreviousLang. The dialog edits mLang and then either
 * commits it or rolls it back. A committed change rewrites the saved language, the default locale
 * and the resources configuration, then asks the host activity, cast to ActivityStackCallbacks, to
 * react.
 */
package com.selnerix.waseet.classified.fragment;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.utilities.Utils;

import java.util.Locale;

public class SettingsFragment extends PreferenceFragment {

    private AlertDialog mAlertDialog;

    private LanguageEnum mLang;

    private LanguageEnum mPreviousLang;

    private ActivityStackCallbacks callback;

    /**
     * display the languages using dialog with radio buttons
     */
    private void dialogChangeLanguage() {
        // The list order, Arabic then English, must match LanguageEnum's constant order and
        // getIndex, because a choice is mapped back through values()[which].
        String languages[] = {getString(R.string.label_arabic), getString(R.string.label_english)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.action_change_language)).
                setSingleChoiceItems(languages, mLang.getIndex(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mLang = LanguageEnum.values()[which];
                            }
                        }
                ).setPositiveButton(getString(R.string.action_done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only a real change is applied. The language is saved, Init.mCurrentLanguage is
                // refreshed from the saved value, and a copy of the configuration gets the new
                // locale. On API 17 and up it also gets the locale's layout direction. Resources
                // are then updated and the host is told.
                if (mPreviousLang != mLang) {
                    Utils.setCurrentLanguage(getActivity(), mLang.getLanguage());
                    Init.mCurrentLanguage = Utils.getCurrentLanguage(getActivity()).getLanguage();
                    Locale locale = new Locale(Init.mCurrentLanguage);
                    Configuration localConfig = new Configuration(getResources().getConfiguration());
                    localConfig.locale = locale;
                    Locale.setDefault(locale);
                    if (Build.VERSION.SDK_INT >= 17) {
                        localConfig.setLayoutDirection(locale);
                    }
                    getResources().updateConfiguration(localConfig, getResources().getDisplayMetrics());
                    callback.onConfigurationChange();
                }
                // Committing makes the chosen language the baseline for later opens of the dialog.
                mPreviousLang = mLang;

            }
        }).setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel and back both discard the unconfirmed choice, so the next dialog opens on
                // the committed language.
                mLang = mPreviousLang;
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mLang = mPreviousLang;
            }
        });
        mAlertDialog = builder.create();
        mAlertDialog.show();
        // The dialog is laid out right-to-left (1) for Arabic and left-to-right (0) otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ViewGroup viewGroup = (ViewGroup) mAlertDialog.getWindow().getDecorView();
            viewGroup.setLayoutDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? 1 : 0);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // Both fields start equal, so pressing Done without picking anything changes nothing.
        mLang = Utils.getCurrentLanguage(getActivity());
        mPreviousLang = Utils.getCurrentLanguage(getActivity());
        // The host activity must implement ActivityStackCallbacks; otherwise this cast throws
        // ClassCastException.
        callback = (ActivityStackCallbacks) getActivity();
    }
}
