package com.selnerix.waseet.classified.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.rampo.updatechecker.store.Store;
import com.selnerix.waseet.R;

import main.MainActivity;

/**
 * "Update available" dialog of the splash screen. Update opens the app's page in the store and
 * closes the splash. Every type but MAJOR can also be closed, and the app then goes on to its
 * main screen as the splash would have.
 */
public class Dialog {

    /**
     * How far the store version is ahead: MAJOR (first digit), FEATURE and FEATURE_MAJOR (second
     * digit, the latter once the reminders are used up), MINOR (third digit).
     */
    public enum UpdateType {
        MAJOR, FEATURE, FEATURE_MAJOR, MINOR
    }

    public static void show(final Activity activity, final Store store, String versionDownloadable, UpdateType type) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.action_update));
        builder.setMessage(versionDownloadable);
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getString(R.string.action_update), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openStore(activity, store);
                dialog.dismiss();
                activity.finish();
            }
        });
        if (type != UpdateType.MAJOR) {
            builder.setNegativeButton(activity.getString(R.string.action_close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    goToMainScreen(activity);
                }
            });
        }
        builder.show();
    }

    private static void openStore(Activity activity, Store store) {
        String packageName = activity.getPackageName();
        if (store == Store.GOOGLE_PLAY) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    private static void goToMainScreen(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
