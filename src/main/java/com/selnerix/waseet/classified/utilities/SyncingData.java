/*
 * Watches the root of the Firebase Realtime Database. When the "version" child arrives, it
 * compares that child's "countries" and "cta" values with the timestamps stored through Utils. It
 * then reports through OnFinish whether each dataset needs refreshing, along with the new values.
 * Every getInstance call builds a new object that attaches its own listener. The callback must be
 * set with setOnFinish before the child is delivered, because results found while it is null are
 * dropped.
 */
package com.selnerix.waseet.classified.utilities;

import android.util.Log;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class SyncingData {
    private SyncingData() {
        sync();
    }

    public static SyncingData getInstance() {
        return new SyncingData();
    }

    public interface OnFinish {
        void finish(boolean shouldUpdateCountries, String newCountriesTimestamp, boolean shouldUpdateCTAData, String newCTATimestamp);
    }

    private OnFinish onFinish;

    private void sync() {
        final FirebaseDatabase database = FirebaseDatabase.getInstance();

        DatabaseReference myRef = database.getReference();
        myRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
                // onChildAdded runs once for each existing child when the listener is attached,
                // and again for each child added later; only "version" is handled.
                if (dataSnapshot.getKey().equalsIgnoreCase("version")) {
                    String newCountriesTimeStamp = "";
                    String newCTATimeStamp = "";
                    boolean shouldUpdateCountries = false;
                    // A missing key leaves its flag false and its timestamp empty. For example, if
                    // the stored countries value is "100" and the snapshot holds 101, the value
                    // becomes "101" and shouldUpdateCountries is true.
                    boolean shouldUpdateCTAData = false;
                    for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                        if (userSnapshot != null) {
                            String key = userSnapshot.getKey();
                            // String.valueOf turns a number into its text and a null value into
                            // "null", so the stored timestamps must use the same text form to
                            // compare equal.
                            String value = String.valueOf(userSnapshot.getValue());
                            if (key.equals("countries")) {
                                shouldUpdateCountries = !Utils.getCountriesTimestamp().equals(value);
                                newCountriesTimeStamp = value;
                            }
                            if (key.equals("cta")) {
                                shouldUpdateCTAData = !Utils.getCtaTimestamp().equals(value);
                                newCTATimeStamp = value;
                            }
                        }
                    }

                    if (onFinish != null) {
                        onFinish.finish(shouldUpdateCountries, newCountriesTimeStamp, shouldUpdateCTAData, newCTATimeStamp);
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Log.i("DATA", dataSnapshot.toString());

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
                Log.i("DATA", dataSnapshot.toString());

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.i("DATA", databaseError.getMessage());
            }
        });
    }

    public void setOnFinish(OnFinish onFinish) {
        this.onFinish = onFinish;
    }
}
