/*
 * Runs submitted tasks one at a time on a single daemon thread, named firebase_sync_thread and set
 * to maximum priority, through a lazily created shared instance. stopAllThreads shuts the executor
 * down, interrupting the running task and dropping queued ones, and clears the instance so the
 * next getInstance call builds a new executor.
 */
package com.selnerix.waseet.classified.firebase_center;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class FireBaseThreadManager {


    /******************************
     *         Attributes         *
     *****************************/
    // The executer service for the threads
    private final ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Keeps a reference to the worker; the executor calls this factory on the first task
            // and again whenever it needs a replacement worker.
            thread = new Thread(r, "firebase_sync_thread");
            // As a daemon, this thread alone doesn't keep the JVM from exiting.
            thread.setDaemon(true);
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }
    });
    // The instance of the thread manager
    private static FireBaseThreadManager fireBaseThreadManager;
    // The actual thread
    private Thread thread;


    /**********************************
     *              Getter               *
     ******************************/
    public static FireBaseThreadManager getInstance() {
        if ( fireBaseThreadManager == null ) {
            fireBaseThreadManager = new FireBaseThreadManager();
        }
        return fireBaseThreadManager;
    }


    /********************************
     *          Executer             *
     *******************************/
    public void exec (Runnable runnable) {
        executorService.execute(runnable);
    }




    /*****************************
     *        Stopping Thread     *
     ****************************/
    public void stopAllThreads ( ) {
        // After shutdownNow this executor rejects any further exec call with a
        // RejectedExecutionException.
        executorService.shutdownNow();
        // The next getInstance call builds a fresh manager, while a caller still holding this
        // instance gets rejections.
        fireBaseThreadManager = null;
    }
}
