/*
 * Keeps the app's local Room copies of country data and CTA entries in step with the Firebase
 * Realtime Database. syncFirebase starts one or both syncs; each attaches a child listener to the
 * database root and reacts only to its own top-level key. Countries are handed to CountryLoader,
 * while CTA entries are rebuilt into CTACountry rows here. The syncingCountries, syncingCta and
 * syncing flags are shared across background threads and updated under the instance lock, so the
 * FirebaseDBSyncing listener hears onFinish when the last requested sync completes.
 * forceSyncCountries is a separate one-shot read of the countries node.
 */
package com.selnerix.waseet.classified.firebase_center;

import android.util.Log;
import android.view.inputmethod.InputMethodSession;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.model.CTA;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import room_database.entities.CTACity;
import room_database.entities.CTACountry;
import room_database.entities.CTAModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import room_database.CTACountryDatabase;
import room_database.DBCountryDatabase;

public class FirebaseCenter {

    public static final String TAG = "FirebaseCenter";

    /**
     * syncingCountries and syncingCta stay true while that sync is still running. Whichever sync
     * finishes recomputes syncing, which becomes true only when the other sync is no longer
     * running, and that is what triggers onFinish.
     */
    private boolean syncingCta, syncingCountries, syncing;
    /**
     * Read at finish time inside the lock, so it may be set after syncFirebase as long as it is
     * set before the last sync ends.
     */
    private FirebaseDBSyncing firebaseDBSyncing;

    private FirebaseCenter() {

    }

    private static FirebaseCenter instance;

    /**
     * Lazily creates the single shared instance on first use.
     */
    public static FirebaseCenter getInstance() {
        if (instance == null)
            instance = new FirebaseCenter();
        return instance;
    }

    /**
     * Replaces the shared instance with a fresh one whose flags and listener are unset. Listeners
     * already attached to Firebase by the old instance still refer to it, so their flag updates
     * and onFinish go to the old object, not the new one.
     */
    public static void resetInstance(){
        instance = new FirebaseCenter();
    }

    /**
     * The stored countries are deleted and the delete is awaited on the calling thread before the
     * listener is attached, so it has finished before any new country data can arrive.
     */
    private void syncCountries(boolean sync) {

        this.syncingCountries = sync;
        if (syncingCountries) {

            await((scope, continuation) -> DBCountryDatabase.Companion.getInstance(Init.mContext).deleteAllDBCountry(continuation));

            // The listener sits on the root, so onChildAdded fires once per top-level child. Each
            // child is handled on FireBaseThreadManager, and only the countries key is loaded.
            FirebaseDatabase.getInstance().getReference().addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                    FireBaseThreadManager.getInstance().exec(new Runnable() {
                        @Override
                        public void run() {
                            if (dataSnapshot.getKey().equalsIgnoreCase("countries")) {
                                CountryLoader.getInstance(dataSnapshot, new CountryLoader.OnCountryDeserializingFinishListener() {
                                    @Override
                                    public void doneDeserializing() {
                                        // Worked case with both syncs requested: if countries
                                        // finishes first, syncingCta is still true, so syncing
                                        // becomes false and nothing is reported. When the CTA sync
                                        // later finishes, syncingCountries is false, syncing
                                        // becomes true and onFinish fires. If only countries was
                                        // requested on a fresh instance, syncingCta is false and
                                        // onFinish fires here.
                                        synchronized (FirebaseCenter.this) {
                                        syncingCountries = false;
                                        syncing = !syncingCta;
                                        if (syncing) {
                                            if (firebaseDBSyncing != null)
                                                firebaseDBSyncing.onFinish();
                                        }
                                        }
                                    }
                                });
                            }
                            // Requests a collection after every top-level child, whether or not
                            // its key matched.
                            System.gc();
                        }
                    });

                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {
                    Log.i("DATA", dataSnapshot.toString());
                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                    Log.i("DATA", dataSnapshot.toString());
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.i("DATA", databaseError.getMessage());
                }

            });
        }
    }

    /**
     * Unlike syncCountries, the delete happens inside the worker once the cta child arrives, just
     * before the fresh rows are built and inserted.
     */
    private void syncCta(boolean sync) {

        this.syncingCta = sync;
        if (syncingCta) {

            FirebaseDatabase.getInstance().getReference().addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                    // Each root child gets its own new thread, so the blocking Room calls below
                    // run off the thread that delivers Firebase callbacks.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (dataSnapshot.getKey().equalsIgnoreCase("cta")) {
                                await((scope, continuation) -> CTACountryDatabase.Companion.getInstance(Init.mContext).deleteAllCTACountries(continuation));

                                List<CTACountry> mainCTAList = new ArrayList<CTACountry>();
                                // Expected shape is cta/country/city with CTA fields at the leaf.
                                // Each country key becomes a CTACountry, and each city under it
                                // becomes a CTACity whose CTAModel copies the seven CTA fields.
                                for (DataSnapshot mainCTADataSnapshot : dataSnapshot.getChildren()) {
                                    CTACountry ctaCountry = new CTACountry();
                                    ctaCountry.countryName = mainCTADataSnapshot.getKey();
                                    ctaCountry.list = new ArrayList<CTACity>();
                                    for (DataSnapshot childDataSnapshot : mainCTADataSnapshot.getChildren()) {
                                        CTACity ctaCity = new CTACity();
                                        ctaCity.cityName = childDataSnapshot.getKey();
                                        ctaCity.ctaModel = new CTAModel();
                                        CTA cta = childDataSnapshot.getValue(com.selnerix.waseet.classified.model.CTA.class);
                                        ctaCity.ctaModel.cta_en = cta.getCta_en();
                                        ctaCity.ctaModel.cta_ar = cta.getCta_ar();
                                        ctaCity.ctaModel.image = cta.getImage();
                                        ctaCity.ctaModel.title_ar = cta.getTitle_ar();
                                        ctaCity.ctaModel.title_en = cta.getTitle_en();
                                        ctaCity.ctaModel.url_ar = cta.getUrl_ar();
                                        ctaCity.ctaModel.url_en = cta.getUrl_en();
                                        ctaCountry.list.add(ctaCity);
                                    }
                                    mainCTAList.add(ctaCountry);
                                }
                                // Inserted only after the whole list is built and the earlier
                                // delete has completed through await.
                                await((scope, continuation) -> CTACountryDatabase.Companion.getInstance(Init.mContext).ctaCountryDao().insertAllCTACountries(mainCTAList, continuation));

                                synchronized (FirebaseCenter.this) {
                                syncingCta = false;
                                syncing = !syncingCountries;
                                if (syncing) {
                                    if (firebaseDBSyncing != null)
                                        firebaseDBSyncing.onFinish();
                                }
                                }

                            }
                        }
                    }).start();

                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {
                    Log.i("DATA", dataSnapshot.toString());
                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                    Log.i("DATA", dataSnapshot.toString());
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.i("DATA", databaseError.getMessage());
                }
            });
        }
    }

    /**
     * Reads the countries node once and passes it to CountryLoader. The callback gets
     * finishedEvent(0, true) after deserializing, or (0, false) if the read is cancelled. The
     * method returns true at once, before the read completes, and does not touch the syncing
     * flags.
     */
    public boolean forceSyncCountries(final InputMethodSession.EventCallback eventCallback) {

        FirebaseDatabase.getInstance().getReference("/countries").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                CountryLoader.getInstance(dataSnapshot, new CountryLoader.OnCountryDeserializingFinishListener() {
                    @Override
                    public void doneDeserializing() {
                        eventCallback.finishedEvent(0, true);
                    }
                });

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                eventCallback.finishedEvent(0, false);
            }
        });
        return true;

    }

    /**
     * Runs one Room call and waits for it, so a delete is done before the rows that follow it are
     * written.
     */
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the thread's owner can still see it. The caller then
            // gets null instead of the Room call's result, which the callers in this class ignore.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    public void setFirebaseDBSyncing(FirebaseDBSyncing firebaseDBSyncing) {
        this.firebaseDBSyncing = firebaseDBSyncing;
    }

    /**
     * Sets syncing before starting either sync. A false argument skips that sync entirely and
     * leaves its flag at whatever value it already had.
     */
    public void syncFirebase(boolean syncCountries, boolean syncCta) {
        this.syncing = true;
        if (syncCountries)
            syncCountries(syncCountries);
        if (syncCta)
            syncCta(syncCta);
    }

    /**
     * May be called from a worker thread; the CTA path calls it from its own thread.
     */
    public interface FirebaseDBSyncing {
        void onFinish();
    }


}
