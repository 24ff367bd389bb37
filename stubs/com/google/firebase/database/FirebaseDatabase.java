// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), which no
// registry here serves. Instead of a server it reads one JSON tree from where ONE setting points: the
// system property waseet.firebase.json (a file path or an http(s) URL); unset, the class-path resource
// firebase-database.json. Each attached listener reads the tree afresh on a worker thread and is called
// back on the main looper, as the real client calls back on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class FirebaseDatabase {

    /** The one setting: a file path or an http(s) URL of the JSON tree. */
    public static final String SOURCE_PROPERTY = "waseet.firebase.json";
    /** Read from the class path when the setting is unset. */
    public static final String DEFAULT_RESOURCE = "firebase-database.json";

    private static FirebaseDatabase instance;

    private final ExecutorService reader = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firebase-json-reader");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Listeners still attached; a removed listener is not called any more. */
    private final Set<Object> attached = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null)
            instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /**
     * Reads the tree off the main thread and hands the snapshot at path to onData (or the failure to
     * onError) on the main looper, unless the listener was removed first. A one-shot listener, and any
     * listener whose read failed, is detached after its call.
     */
    void read(List<String> path, Object listener, boolean once, Consumer<DataSnapshot> onData, Consumer<DatabaseError> onError) {
        attached.add(listener);
        reader.execute(() -> {
            Object tree;
            try {
                tree = readTree();
            } catch (IOException | RuntimeException e) {
                DatabaseError error = new DatabaseError("Could not read " + describeSource() + ": " + e);
                mainHandler.post(() -> {
                    if (attached.remove(listener))
                        onError.accept(error);
                });
                return;
            }
            DataSnapshot snapshot = new DataSnapshot(null, tree).child(String.join("/", path));
            mainHandler.post(() -> {
                if (!isAttached(listener))
                    return;
                if (once)
                    attached.remove(listener);
                onData.accept(snapshot);
            });
        });
    }

    boolean isAttached(Object listener) {
        return attached.contains(listener);
    }

    void detach(Object listener) {
        attached.remove(listener);
    }

    private static String describeSource() {
        String source = System.getProperty(SOURCE_PROPERTY);
        return source == null || source.isEmpty() ? "class-path resource " + DEFAULT_RESOURCE : source;
    }

    private static Object readTree() throws IOException {
        String source = System.getProperty(SOURCE_PROPERTY);
        InputStream in;
        if (source == null || source.isEmpty()) {
            in = FirebaseDatabase.class.getClassLoader().getResourceAsStream(DEFAULT_RESOURCE);
            if (in == null)
                throw new FileNotFoundException(DEFAULT_RESOURCE + " is not on the class path");
        } else if (source.startsWith("http://") || source.startsWith("https://")) {
            in = new URL(source).openStream();
        } else {
            in = new FileInputStream(source);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement json = JsonParser.parseReader(reader);
            return DataSnapshot.toTree(json);
        }
    }
}
