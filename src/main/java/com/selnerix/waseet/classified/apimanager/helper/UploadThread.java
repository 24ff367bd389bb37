/*
 * Posts one image file to the upload endpoint with a blocking SyncHttpClient, so run must not be
 * called on the UI thread. On success it reports progress on the UI thread and deletes the file. A
 * missing file or a failed request pushes the image back onto the shared uploads stack and leaves
 * the file in place. The uploads stack and images map are the caller's own objects, stored as
 * given, so every change made here is visible to the caller.
 */
package com.selnerix.waseet.classified.apimanager.helper;

import android.app.Activity;
import android.content.Context;

import com.selnerix.waseet.classified.apimanager.OnImageUploadFinishListener;
import com.selnerix.waseet.classified.utilities.Utils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.Stack;

import network.HostSetting;

public class UploadThread implements Runnable {

    AWIUploader.Image image;
    Stack<AWIUploader.Image> uploads;
    Map<String, AWIUploader.Image> images;
    private OnImageUploadFinishListener onImageUploadFinishListener;
    private Context context;
    private Activity activity;
    private File file;
    private String fileLocation;

    public UploadThread(AWIUploader.Image image, Stack<AWIUploader.Image> uploads, Map<String, AWIUploader.Image> images,
                        OnImageUploadFinishListener onImageUploadFinishListener, Context context, Activity activity, File file) {
        this.image = image;
        this.uploads = uploads;
        this.images = images;
        this.onImageUploadFinishListener = onImageUploadFinishListener;
        this.context = context;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        RequestParams params = new RequestParams();
        try {
            // If the file is missing, the error is printed and the image is queued again without posting.
            params.put("qqfile", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            uploads.add(image);
            return;
        }

        // With SyncHttpClient, post blocks and runs the handler callbacks on this thread before it
        // returns.
        SyncHttpClient client = new SyncHttpClient();
        String url = HostSetting.url("https://" +
                Utils.getCountryKey().toLowerCase() + ".marketplace.example/" +
                Utils.getCurrentLanguage(context).getLanguage().toLowerCase() + "/mobile_apiv6/upload/" + Utils.getUserName() + "/car");

        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Finished count is total minus pending: 5 images with 2 still in the
                        // stack show 3 of 5.
                        onImageUploadFinishListener.onUpdateProgress(images.size() - uploads.size(), images.size());
                        file.delete();
                    }
                });

            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                e.printStackTrace();
                // Only re-queues the image. There is no UI callback and the file is kept for
                // another attempt.
                uploads.add(image);
            }
        });

    }

    public String toString() {
        return super.toString();
    }
}
