// Stand-in for the Firebase Realtime Database client's DatabaseReference (com.google.firebase:firebase-database),
// which no registry here serves: a path into the JSON tree that FirebaseDatabase reads.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** A path below this one; "a/b" walks two levels. */
    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/"))
            if (!segment.isEmpty())
                childPath.add(segment);
        return new DatabaseReference(database, childPath);
    }

    /** One call of onDataChange with the node's current value (or of onCancelled), then detached. */
    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        database.read(path, listener, true, listener::onDataChange, listener::onCancelled);
    }

    /** onDataChange with the node's value; the listener stays attached until removed. */
    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        database.read(path, listener, false, listener::onDataChange, listener::onCancelled);
        return listener;
    }

    /** onChildAdded once for each child present, in key order, with the key of the child before it. */
    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        database.read(path, listener, false, snapshot -> {
            String previous = null;
            for (DataSnapshot child : snapshot.getChildren()) {
                if (!database.isAttached(listener))
                    return;
                listener.onChildAdded(child, previous);
                previous = child.getKey();
            }
        }, listener::onCancelled);
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.detach(listener);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        database.detach(listener);
    }
}
