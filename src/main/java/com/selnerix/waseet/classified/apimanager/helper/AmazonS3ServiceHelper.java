/*
 * Uploads a local image to Amazon S3. uploadFile decodes the image at half resolution, passes it
 * to Utils.resize with 700 and 900, and saves the result as a PNG through saveImage. It then logs
 * an "image_upload_start" event with the file size and hands the file to the shared
 * TransferUtility under a key built by Utils.getMD5EncryptedString. The result comes back
 * asynchronously as one success or failure callback carrying the image name, key and index. Class
 * loading runs the constructor for ourInstance, so Init.mContext must be set before this class is
 * first touched.
 */
package com.selnerix.waseet.classified.apimanager.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.callback.upload_service_callbacks.UploadServiceCallbacks;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.utilities.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonS3ServiceHelper {

    //Amazon S3 Service Helper should be singleton
    private static AmazonS3ServiceHelper ourInstance = new AmazonS3ServiceHelper();
    private static AmazonS3ServiceHelper mInstance;

    /**
     * Built once in the constructor and reused by every upload made through the same instance.
     */
    private TransferUtility transferUtility;

    private AmazonS3ServiceHelper() {
        // Uses the application context in Init.mContext rather than any caller context, with the
        // EU_WEST_1 region.
        AWSCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                Init.mContext, // get the context for the application
                "YOUR_COGNITO_IDENTITY_POOL_ID",    // Identity Pool ID
                Regions.EU_WEST_1           // Region
        );

        AmazonS3Client mS3Client = new AmazonS3Client(credentialsProvider);

        transferUtility = new TransferUtility(mS3Client, Init.mContext);
    }

    /**
     * Returns mInstance, building it on the first call. The eagerly built ourInstance is a
     * separate object and is not what this returns.
     */
    public static AmazonS3ServiceHelper getInstance() {
        if (mInstance == null) {
            mInstance = new AmazonS3ServiceHelper();
        }
        return mInstance;
    }

    static long start_time = 0;
    static long full_time = 0;
    public static ArrayList<Long> times = new ArrayList<>();

    /**
     * Writes the bitmap as a PNG file under saved_images on external storage. On a write error the
     * partial file is deleted and null is returned.
     */
    private File saveImage(Bitmap mBitmapToSave) {
        //create a file to write bitmap data
        File newFile = new File(Environment.getExternalStorageDirectory().toString() + "/saved_images");
        newFile.mkdirs();
        // The name comes from the current milliseconds, for example 12345 gives Image-12345.PNG.
        // Two saves in the same millisecond share a name, and the exists check below removes the
        // earlier file.
        String file_name = "Image-"+ System.currentTimeMillis() +".PNG";
        File imageFile = new File(newFile,file_name);
        if(imageFile.exists()){
            imageFile.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);

            // PNG is lossless, so Android ignores the quality value 71. A null bitmap throws here,
            // and the catch turns that into a null return.
            mBitmapToSave.compress(Bitmap.CompressFormat.PNG, 71, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
            imageFile.delete();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return imageFile;
    }

    public void uploadFile(Context context, String AdHash, final String imagePath, final String imageName, final int index, final UploadServiceCallbacks callback) {


        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves the width and height before decoding, so 4000x3000 becomes
        // 2000x1500 (a quarter of the pixels).
        options.inSampleSize = 2;

        Bitmap bmp = BitmapFactory.decodeFile(imagePath, options);
        // An unreadable image stays null, and saving it fails.
        Bitmap resizedBitmap = bmp == null ? null : Utils.resize(bmp,700, 900);

        File file = saveImage(resizedBitmap);
        if(resizedBitmap != null)
            resizedBitmap.recycle();
        // Nothing was uploaded, so the failure callback gets a null record name.
        if (file == null) {
            callback.onFileUploadingFail(imageName, null, index);
            return;
        }

        try {
            JSONObject params = new JSONObject();
            params.put("image_path", "" + imagePath);
            // Whole kilobytes, truncated: 1536 bytes reports 1.
            params.put("image_size_kb", "" + Integer.parseInt(String.valueOf(file.length() / 1024)));
            FirebaseWrapper.getInstance().reportEventWithKeyAndValue("image_upload_start", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.gc();

        final String encodedName = Uri.encode(file.getName());
        final String recordName = Utils.getMD5EncryptedString(context, Utils.getUserName(), AdHash,encodedName);
        // Returns at once. Completion and failure arrive only through the listener set below.
        TransferObserver observer = transferUtility.upload("waseetpublic", recordName, file);

        observer.setTransferListener(new TransferListener() {

            // FAILED and onError can both fire for one transfer. This flag makes the failure
            // callback run at most once.
            private boolean failReported;

            private void reportFail() {
                if (failReported) return;
                failReported = true;
                callback.onFileUploadingFail(imageName, recordName,index);
            }

            @Override
            public void onStateChanged(int id, TransferState state) {
                // Every state other than FAILED and COMPLETED, such as in-progress or paused, is
                // ignored.
                switch (state){
                    case FAILED:
                        reportFail();
                        break;
                    case COMPLETED:
                        callback.onFileUploaded(imageName,recordName,index);
                        break;
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {


            }

            @Override
            public void onError(int id, Exception ex) {
                reportFail();
            }

        });


    }

}
