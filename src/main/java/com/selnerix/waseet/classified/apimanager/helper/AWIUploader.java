/*
 * Uploads a set of local images to a per-user upload endpoint in parallel and reports progress and
 * completion to an OnImageUploadFinishListener. Callers call setImages and
 * setOnImageUploadFinishListener before process. process starts a background thread that queues
 * one task per image on a four-thread pool, and each task pops an Image from the shared uploads
 * stack and runs uploadFile. uploadFile shrinks the bitmap, writes it as a PNG under external
 * storage, posts it synchronously and records the result in the Image's status, retrying on
 * failure. Listener callbacks arrive on background threads; nothing is posted to the main thread.
 */
package com.selnerix.waseet.classified.apimanager.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.selnerix.waseet.classified.apimanager.OnImageUploadFinishListener;
import com.selnerix.waseet.classified.enumeration.FileUpLoadStatus;
import com.selnerix.waseet.classified.utilities.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import network.HostSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class AWIUploader {

    /**
     * Shared through getInstance; the pool, images and listener outlive each call to it.
     */
    private static AWIUploader instance;
    public static final int MAX_RETRIES = 5;
    public static ArrayList<Long> times = new ArrayList<Long>();
    /**
     * images is the full set that drives counts and hasNoFailures. uploads is the work stack that
     * tasks pop, so images.size() - uploads.size() is the number of images taken so far.
     */
    Map<String, Image> images;
    Stack<Image> uploads;
    private Context context;
    private String uploadType;
    private Activity activity;
    private OnImageUploadFinishListener onImageUploadFinishListener;
    private int currentRetries;
    /**
     * Per-thread attempt counter: each task resets it to 0 and uploadFile adds 1 per attempt, so
     * retries on one pool thread never mix with another's.
     */
    private final ThreadLocal<Integer> threadRetries = new ThreadLocal<Integer>() {
        @Override
        protected Integer initialValue() {
            return 0;
        }
    };

    /**
     * Swapped for a fresh four-thread pool at the start of process, because process shuts it down
     * at the end of every run.
     */
    private ExecutorService executorService;

    public AWIUploader(Activity activity, Context context, String uploadType) {
        this.context = context;
        this.uploadType = uploadType;
        this.activity = activity;
        executorService = Executors.newFixedThreadPool(4);
    }

    private void finish() {
        onImageUploadFinishListener.onFinish();
    }

    /**
     * Later calls keep the same object and only swap activity, context and uploadType; tasks that
     * have not started yet read the new values.
     */
    public static synchronized AWIUploader getInstance(Activity activity, Context context, String uploadType) {
        if (instance == null) {
            instance = new AWIUploader(activity, context, uploadType);
        } else {
            instance.activity = activity;
            instance.context = context;
            instance.uploadType = uploadType;
        }
        return instance;
    }

    private void removeFile(File file) {
        file.delete();
    }

    /**
     * Writes into a saved_images folder on external storage, creating it if needed. On any write
     * failure the partial file is deleted and null is returned, which uploadFile records as
     * UPLOAD_FAILED without retrying.
     */
    private File saveImage(Bitmap out) {

        File root = Environment.getExternalStorageDirectory();
        File dir = new File(root.toString() + "/saved_images");
        dir.mkdirs();

        // Uploads run on several threads at once: the thread keeps two copies made in the same millisecond apart.
        String fname = "Image-" + System.currentTimeMillis() + "-" + Thread.currentThread().getId() + ".PNG";

        File sdImageMainDirectory = new File(dir, fname);
        if (sdImageMainDirectory.exists())
            sdImageMainDirectory.delete();

        try {
            FileOutputStream outputStream = null;

            outputStream = new FileOutputStream(sdImageMainDirectory);
            out.compress(Bitmap.CompressFormat.PNG, 71, outputStream);
            outputStream.flush();
            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
            sdImageMainDirectory.delete();
            return null;
        }

        return sdImageMainDirectory;
    }

    /**
     * True when no image is NOT_UPLOADED or UPLOAD_FAILED, and also true for an empty map;
     * setImages must have been called first.
     */
    public Boolean hasNoFailures() {
        Boolean allDone = true;

        for (Image image : images.values()) {
            if (image.getStatus().equals(FileUpLoadStatus.NOT_UPLOADED)
                    || image.getStatus().equals(FileUpLoadStatus.UPLOAD_FAILED)) {
                allDone = false;
                break;
            }
        }

        return allDone;
    }

    public void process() {

        if (executorService.isShutdown()) {
            executorService = Executors.newFixedThreadPool(4);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty map calls finish() at once on this background thread, with no progress
                // report.
                if (images.size() <= 0) {
                    finish();
                    return;
                }

                // The first report comes before any task pops, so 5 images give (0, 5).
                onImageUploadFinishListener.onUpdateProgress(images.size() - uploads.size(), images.size());


                // The loop only fixes the task count at images.size(); each task takes its Image
                // from the stack, which setImages fills with the same values as the map.
                for (final Image image : images.values()) {
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            final Image image = uploads.pop();
                            threadRetries.set(0);
                            uploadFile(context, uploadType, image);
                        }
                    });
                }

                // Wait until every queued upload has completed
                executorService.shutdown();
                // shutdown() still lets queued tasks, and their in-thread retries, run.
                // isTerminated() turns true only after all of them return, so finish() follows
                // every attempt.
                while (!executorService.isTerminated()) {
                }

                finish();

            }
        }).start();


    }

    /**
     * Rebuilds the stack from the map's values, so calling it again resets the work queue.
     */
    public AWIUploader setImages(Map<String, Image> images) {
        this.images = images;
        this.uploads = new Stack<>();
        uploads.addAll(images.values());
        return this;
    }

    public AWIUploader setOnImageUploadFinishListener(OnImageUploadFinishListener onImageUploadFinishListener) {
        this.onImageUploadFinishListener = onImageUploadFinishListener;
        return this;
    }

    /**
     * Runs on a pool thread and blocks it for the whole upload, because SyncHttpClient delivers
     * the handler callbacks on the calling thread. That is also why onFailure sees the
     * threadRetries value this call incremented.
     */
    public void uploadFile(final Context context, final String uploadType, final Image image) {
        threadRetries.set(threadRetries.get() + 1);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half width and half height, a quarter of the pixels; a file that cannot be
        // decoded is marked UPLOAD_FAILED at once, with no retry.
        options.inSampleSize = 2;


        Bitmap bm = BitmapFactory.decodeFile(image.getUrl(), options);
        if (bm == null) {
            image.setStatus(FileUpLoadStatus.UPLOAD_FAILED);
            return;
        }

        final int maxHeight = 900;
        final int maxWidth = 700;

        try {

            // Fits the image into a 700x900 box while keeping its shape, enlarging smaller images
            // too. For example, 1000x2000 (ratio 0.5, below 700/900) becomes 450x900, and
            // 1600x1200 (ratio 1.33) becomes 700x525.
            float widthRatio = bm.getWidth() / (float) bm.getHeight();

            int width = maxWidth;
            int height = maxHeight;

            if (widthRatio < width / (float) height) {
                width = (int) (height * widthRatio);
            } else {
                height = (int) (width / widthRatio);
            }

            bm = Bitmap.createScaledBitmap(bm, width, height, true);

        } catch (java.lang.OutOfMemoryError e) {
            image.setDeletable(false);
        }

        final File file = saveImage(bm);


        try {
            // Released once written, since only the file is uploaded.
            bm.recycle();
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }

        if (file == null) {
            image.setStatus(FileUpLoadStatus.UPLOAD_FAILED);
            return;
        }


        JSONObject jsonTracking = new JSONObject();
        try {
            jsonTracking.put("image_path", "" + image.getUrl());
            jsonTracking.put("image_size_kb", "" + Integer.parseInt(String.valueOf(file.length() / 1024L)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final AsyncHttpClient client;
        final RequestParams params;

        String fileC = Uri.encode(file.getName());
        Utils.getMD5EncryptedString(context, Utils.getUserName(), uploadType, fileC);
        params = new RequestParams();
        try {
            params.put("qqfile", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            image.setStatus(FileUpLoadStatus.UPLOAD_FAILED);
            return;
        }

        // The path ends with the lowercased user name with "fb|" removed, e.g. "FB|123" becomes
        // "123", followed by the lowercased uploadType.
        String urlv1 = HostSetting.url("https://" + Utils.getCountryKey().toLowerCase() + ".classifieds.example/" + Utils.getCurrentLanguage(context).getLanguage().toLowerCase() + "/mobile_apiv6/upload/" + Utils.getUserName().toLowerCase().replace("fb|", "") + "/" + uploadType.toLowerCase());


        client = new SyncHttpClient();
        client.setUserAgent("Android Mobile App -1");


        client.post(urlv1,
                params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        image.setStatus(FileUpLoadStatus.UPLOAD_FINISHED);

                        // Counts images taken from the stack, not ones finished, so progress can
                        // run ahead of completed uploads.
                        onImageUploadFinishListener.onUpdateProgress(images.size() - uploads.size(), images.size());


                        if (image.getDeletable())
                            removeFile(file);

                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);

                        // The first attempt leaves the counter at 1 and each retry adds 1, so
                        // retries continue while it is at most MAX_RETRIES: up to six attempts in
                        // all before UPLOAD_FAILED. Each retry decodes and saves the image anew.
                        if (threadRetries.get() <= MAX_RETRIES)
                            uploadFile(context, uploadType, image);
                        else
                            image.setStatus(FileUpLoadStatus.UPLOAD_FAILED);

                    }
                }
        );
    }

    /**
     * Holds an image's source path in url, which uploadFile decodes, and its upload status.
     * deletable defaults to true and, while true, lets the saved copy be removed after a
     * successful upload.
     */
    public static class Image {
        String url, name, ID;
        Boolean deletable;
        FileUpLoadStatus status;

        public Image(String name, String url, String ID, FileUpLoadStatus status) {
            this.name = name;
            this.url = url;
            this.ID = ID;
            this.status = status;
            deletable = true;
        }


        public Image(String name, String url, String ID, FileUpLoadStatus status, Boolean deletable) {
            this.name = name;
            this.url = url;
            this.ID = ID;
            this.status = status;
            this.deletable = deletable;
        }


        public Boolean getDeletable() {
            return deletable;
        }

        public String getID() {
            return ID;
        }

        public String getName() {
            return name;
        }

        public FileUpLoadStatus getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public void setDeletable(Boolean deletable) {
            this.deletable = deletable;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(FileUpLoadStatus status) {
            this.status = status;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
