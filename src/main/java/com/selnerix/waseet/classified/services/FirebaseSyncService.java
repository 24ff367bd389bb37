/*
 * Runs a one-shot sync of country and CTA data through FirebaseCenter and reports when it is done.
 * On each start the service records itself as the static instance. When Utils reports a
 * connection, it also raises workingFlag and registers a SyncingData finish callback. That
 * callback stores the two timestamp values and then takes one of two paths: it finishes at once
 * when neither part needs syncing, or it starts FirebaseCenter's sync with onSyncFinished as the
 * completion hook. Completion posts FirebaseSyncDoneEvent, clears the flag, calls the optional
 * OnDoneWorkingListener and, only after a real sync, saves the timestamps; onDestroy also posts
 * the event after stopping FirebaseCenter threads.
 */
package com.selnerix.waseet.classified.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.selnerix.waseet.classified.Events.FirebaseSyncDoneEvent;
import com.selnerix.waseet.classified.firebase_center.FireBaseThreadManager;
import com.selnerix.waseet.classified.firebase_center.FirebaseCenter;
import com.selnerix.waseet.classified.utilities.SyncingData;
import com.selnerix.waseet.classified.utilities.Utils;

import org.greenrobot.eventbus.EventBus;

public class FirebaseSyncService extends Service {
    /**
     * Static so isWorking() can be read without an instance; set on every start while connected and
     * cleared in onSyncFinished or when there is nothing to sync, not on destroy.
     */
    private static boolean workingFlag = false;
    /**
     * This is set in onStartCommand and cleared in onDestroy, so getInstance returns null before
     * the first start and after destruction; check for null before setting a listener.
     */
    private static FirebaseSyncService firebaseSyncService;

    private OnDoneWorkingListener onDoneWorkingListener;
    /**
     * These hold the timestamp values handed over by SyncingData and are kept only so
     * onSyncFinished can save them once FirebaseCenter reports completion.
     */
    String countriesVal;
    String ctaVal;


    @Override
    public void onDestroy() {
        super.onDestroy();
        FireBaseThreadManager.getInstance().stopAllThreads();
        firebaseSyncService = null;
        Log.i(FirebaseSyncService.class.getSimpleName(), "stop");
        EventBus.getDefault().post(new FirebaseSyncDoneEvent());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        firebaseSyncService = this;
        // Offline, nothing is synced and workingFlag is not set.
        if (Utils.isConnected()) {
            workingFlag = true;
            FirebaseCenter.FirebaseDBSyncing mFireBaseDBSyncing = () -> onSyncFinished();
            SyncFirebase(mFireBaseDBSyncing);
        }
        return Service.START_STICKY;
    }

    public void setOnDoneWorkingListener(OnDoneWorkingListener onDoneWorkingListener) {
        this.onDoneWorkingListener = onDoneWorkingListener;
    }

    private void SyncFirebase(final FirebaseCenter.FirebaseDBSyncing firebaseFireBaseDBSyncing) {
        // Nothing is synced during this method; the work starts only when SyncingData invokes this
        // callback with the parts that need syncing.
        SyncingData.getInstance().setOnFinish(new SyncingData.OnFinish() {
            @Override
            public void finish(boolean needToSyncCountry, String countriesVal, boolean needToSyncCTA, String ctaVal) {
                FirebaseSyncService.this.countriesVal = countriesVal;
                FirebaseSyncService.this.ctaVal = ctaVal;
                // Nothing to sync: the event is posted, workingFlag is cleared and no
                // timestamps are saved.
                if (!needToSyncCountry && !needToSyncCTA) {
                    EventBus.getDefault().post(new FirebaseSyncDoneEvent());
                    workingFlag = false;
                    if (onDoneWorkingListener != null) {
                        onDoneWorkingListener.onDone();
                    }
                } else {
                    Log.i(FirebaseSyncService.class.getSimpleName(), "start");
                    // Both flags are passed on, so FirebaseCenter is told which of the two parts
                    // to fetch.
                    FirebaseCenter.getInstance().syncFirebase(needToSyncCountry, needToSyncCTA);
                    FirebaseCenter.getInstance().setFirebaseDBSyncing(firebaseFireBaseDBSyncing);
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void onSyncFinished() {
        EventBus.getDefault().post(new FirebaseSyncDoneEvent());
        workingFlag = false;
        if (onDoneWorkingListener != null) {
            onDoneWorkingListener.onDone();
        }
        // Each timestamp is saved on its own, and only when its value is non-null.
        if (countriesVal != null) {
            Utils.saveCountriesTimestamp(countriesVal);
        }
        if (ctaVal != null) {
            Utils.saveCtaTimestamp(ctaVal);
        }
    }

    public static FirebaseSyncService getInstance() {
        return firebaseSyncService;
    }


    public static boolean isWorking() {
        return workingFlag;
    }

    public interface OnDoneWorkingListener {
        void onDone();
    }
}
