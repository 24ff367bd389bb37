/*
 * Uploads AdImageItem files one after another as multipart requests to the ad API and reports
 * results, progress and completion to a FileUploaderCallback. start sums the sizes and calls
 * uploadNext, which advances uploadIndex and passes the item to uploadSingleFile; each successful
 * response calls uploadNext again until the list runs out and onFinish fires. PRRequestBody
 * streams the file and posts ProgressUpdater tasks to the main thread, where they read the shared
 * counters for overall progress. Calls in flight are kept by image name so cancelUpload can find
 * them.
 */
package com.selnerix.waseet.classified.uploader;

import android.os.Handler;
import android.os.Looper;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.apimanager.ApiClient;
import com.selnerix.waseet.classified.enumeration.FileUpLoadStatus;
import com.selnerix.waseet.classified.model.AdImageItem;
import com.selnerix.waseet.classified.model.UploadImageResult;
import com.selnerix.waseet.classified.utilities.Utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileUploader {
    private ArrayList<AdImageItem> mFiles = new ArrayList<>();
    private String[] responses;
    /**
     * Index of the file currently being handled; -1 means nothing has started, and uploadNext
     * increments it before each upload.
     */
    public int uploadIndex = -1;
    private long totalFileLength = 0;
    private long totalFileUploaded = 0;
    private String filekey = "qqfile";
    private String uploadType = "global";

    public FileUploaderCallback fileUploaderCallback;
    /**
     * Keyed by image name, so when two items share a name only the later call is kept here.
     */
    private HashMap<String, Call> mCallsMap = new HashMap<>();

    public FileUploader(FileUploaderCallback fileUploaderCallback) {
        this.fileUploaderCallback = fileUploaderCallback;
        this.uploadIndex = -1;
        this.totalFileUploaded = 0;
        this.totalFileLength = 0;
    }


    private static  boolean isNonstandardDigit(char ch) {
        return Character.isDigit(ch) && !(ch >= '0' && ch <='9');
    }

    /**
     * Rewrites each non-ASCII digit as its numeric value and copies every other character
     * unchanged; for example "img٣" (Arabic-Indic three, U+0663) becomes "img3". A digit whose
     * numeric value is negative is dropped.
     */
    static String replaceNonstandardDigits(String str) {
        if (str == null || str.isEmpty()) {
            // early termination on null or empty input
            return str;
        }

        StringBuilder newStr = new StringBuilder();
        for (int i = 0; i < str.length(); ++i) {
            char ch = str.charAt(i);
            if (isNonstandardDigit(ch)) {
                int numericValue = Character.getNumericValue(ch);
                if (numericValue >= 0)
                    newStr.append(numericValue);
            } else {
                newStr.append(ch);
            }
        }

        return newStr.toString();
    }

    private void uploadNext() {

        // An empty list, or an index already past the end, ends the chain at once with onFinish.
        if ((mFiles.size() == 0) || (this.uploadIndex >= mFiles.size())) {
            fileUploaderCallback.onFinish(responses);
            return;
        }

        // The item at the current index is done or was skipped, so its size moves into the
        // completed total before advancing; on the first call the index is -1 and nothing is
        // added.
        if(this.uploadIndex != -1)
            totalFileUploaded += mFiles.get(this.uploadIndex).getFile().length();

        this.uploadIndex++;
        if (this.uploadIndex < mFiles.size())
            uploadSingleFile(this.uploadIndex);
        else {
            fileUploaderCallback.onFinish(responses);
        }
    }

    private void uploadSingleFile(final int index) {

        final AdImageItem adImageItem = mFiles.get(index);
        // Items already finished or in flight are skipped by going straight to uploadNext, which
        // still counts their bytes as completed.
        if(adImageItem.getUploadStatus() == FileUpLoadStatus.UPLOAD_FINISHED || adImageItem.getUploadStatus() == FileUpLoadStatus.UPLOADING){
            uploadNext();
            return;
        }

        PRRequestBody requestBody = new PRRequestBody(adImageItem);
        String imageName = "";
        try {
            imageName = URLEncoder.encode(adImageItem.getImageName(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        MultipartBody.Part fileUpload = MultipartBody.Part.createFormData(filekey, replaceNonstandardDigits(imageName), requestBody);

        // Country key, language code and user name are lowercased, and any "fb|" is removed from
        // the user name before it is sent with the "global" upload type.
        Call<UploadImageResult> call = ApiClient.getAdApi(Utils.getCountryKey().toLowerCase()).uploadImage(Utils.getCurrentLanguage(Init.mContext).getLanguage().toLowerCase(),Utils.getUserName().toLowerCase().replace("fb|",""),uploadType.toLowerCase(),fileUpload);
        // Marked UPLOADING before the response arrives, so a rerun of start skips this item while
        // it is in flight.
        adImageItem.setUploadStatus(FileUpLoadStatus.UPLOADING);
        call.enqueue(new Callback<UploadImageResult>() {
            @Override
            public void onResponse(Call<UploadImageResult> call, Response<UploadImageResult> response) {
                // Only a response continues the chain; onFailure reports onError and does not call
                // uploadNext, so no later file starts from that path.
                fileUploaderCallback.onImageFinish(adImageItem,response);
                uploadNext();
            }

            @Override
            public void onFailure(Call<UploadImageResult> call, Throwable t) {
                fileUploaderCallback.onError(adImageItem);
            }
        });
        mCallsMap.put(adImageItem.getImageName(),call);
    }


    /**
     * Carries one file's progress and runs on the main thread; totalFileUploaded and uploadIndex
     * are read when it runs, not when it was posted.
     */
    private class ProgressUpdater implements Runnable {
        private AdImageItem mImageItem;
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total, AdImageItem imageItem) {
            mUploaded = uploaded;
            mTotal = total;
            mImageItem = imageItem;
        }

        public void run() {
            int perc = (int) (mUploaded * 100 / mTotal);
            // Example: with 600 bytes in all, 100 already done and 50 of the current 200 sent,
            // perc is 50*100/200 = 25 and totalPerc is 150*100/600 = 25.
            int totalPerc = (int) ((totalFileUploaded + mUploaded) * 100 / totalFileLength);

            fileUploaderCallback.onProgressUpdate(perc, totalPerc, uploadIndex + 1,mImageItem, mTotal / 1024.0 / 1024.0, mUploaded / 1024.0 / 1024.0);
        }
    }

    public class PRRequestBody extends RequestBody {
        private AdImageItem mImageItem;

        PRRequestBody(AdImageItem imageItem) {
            mImageItem = imageItem;
        }

        @Override
        public long contentLength() throws IOException {
            return mImageItem.getFile().length();
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("image/*");
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long fileLength = mImageItem.getFile().length();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            FileInputStream in = new FileInputStream(mImageItem.getFile());
            long uploaded = 0;
            try {
                int read;

                // writeTo runs on the network thread, so progress is handed to the main looper
                // through this Handler.
                Handler handler = new Handler(Looper.getMainLooper());
                while ((read = in.read(buffer)) != -1) {

                    // update progress on UI thread
                    handler.post(new ProgressUpdater(uploaded, fileLength,mImageItem));

                    // Counting after the post means each update reports the bytes sent before the
                    // current chunk, so the final chunk is never included in a posted update.
                    uploaded += read;
                    sink.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
        }
    }

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    public interface FileUploaderCallback {
        void onFinish(String[] responses);

        void onError(AdImageItem uploadImageResult);
        void onImageFinish(AdImageItem imageItem, Response<UploadImageResult> uploadImageResultResponse);

        void onProgressUpdate(int currentPercent, int totalPercent, int filenum,AdImageItem adImageItem, double total, double uploaded);
    }

    public void addFiles(ArrayList<AdImageItem> mFiles) {
        this.mFiles.addAll(mFiles);
    }


    public void cancelUpload(String imageName){
        Call call = mCallsMap.get(imageName);
        if(call != null){
            call.cancel();
            mCallsMap.remove(imageName);
        }
    }

    public void setFiles(ArrayList<AdImageItem> mFiles) {
        this.mFiles = mFiles;
    }


    /**
     * Resets the counters and sums the length of every file, including items that will be skipped,
     * then starts the chain.
     */
    public void start() {
        this.uploadIndex = -1;
        this.totalFileLength = 0;
        this.totalFileUploaded = 0;
        this.responses = new String[mFiles.size()];
        for (int i = 0; i < mFiles.size(); i++)
            this.totalFileLength += mFiles.get(i).getFile().length();
        uploadNext();
    }
}
