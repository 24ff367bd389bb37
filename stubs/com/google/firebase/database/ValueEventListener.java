// Stand-in for the Firebase Realtime Database client's ValueEventListener (com.google.firebase:firebase-database),
// which no registry here serves.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
