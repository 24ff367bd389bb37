// Stand-in for the Firebase Realtime Database client's ChildEventListener (com.google.firebase:firebase-database),
// which no registry here serves. The local JSON tree does not change while it is read, so only
// onChildAdded (once per existing child, in key order) and onCancelled are ever called.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ChildEventListener {

    void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName);

    void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName);

    void onChildRemoved(@NonNull DataSnapshot snapshot);

    void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName);

    void onCancelled(@NonNull DatabaseError error);
}
