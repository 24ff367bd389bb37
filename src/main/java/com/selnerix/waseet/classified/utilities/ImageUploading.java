/*
 * Tracks the images of an ad being posted or edited, and shows their upload progress. AddImage
 * keeps one entry per image name, ignoring case. The upload callbacks then use positions in that
 * list to set each entry's status and the key returned for it, and they log analytics events. Each
 * status change posts a recount to the Handler, which updates the counter and, once every image
 * has finished, enables publishing. The lookup methods map the adapter's items back to the stored
 * keys and statuses by name, so AddImage and setTextView must run before any callback arrives.
 */
package com.selnerix.waseet.classified.utilities;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.apimanager.helper.AmazonS3ServiceHelper;
import com.selnerix.waseet.classified.callback.upload_service_callbacks.UploadServiceCallbacks;
import com.selnerix.waseet.classified.enumeration.FileUpLoadStatus;
import com.selnerix.waseet.classified.enumeration.FormType;
import com.selnerix.waseet.classified.model.AdImageItem;
import com.selnerix.waseet.classified.model.ImageUploadModel;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pl.tajchert.sample.DotsTextView;

public class ImageUploading implements UploadServiceCallbacks {
    /**
     * Holds the list last passed to AddImage; the callbacks recount progress against it.
     */
    public ArrayList<AdImageItem> IMAGES;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds this
     * object, and updateProgress touches the TextViews on that thread.
     */
    Handler handler = new Handler();
    private Activity mActivity;
    TextView uploadMessage = null;
    TextView uploadCounter = null;
    TextView uploadPublish = null;
    DotsTextView dots = null;
    int progress = 0;
    Map<Integer, Long> timers = new HashMap<>();
    private FormType mType;
    long time = 0;
    long startTime = 0;
    boolean isLoading = true;
    /**
     * Callback indexes are positions in this list, so entries must not be reordered or removed
     * while uploads run.
     */
    ArrayList<ImageUploadModel> imagesList = new ArrayList<>();

    public ImageUploading(Activity activity) {
        this.mActivity = activity;

    }

    /**
     * Adds an entry only for names not already present, so earlier entries keep their status and
     * key across calls. For example, with "a.jpg" stored, passing "A.JPG" and "b.jpg" appends only
     * "b.jpg", copying its name, URL and current status.
     */
    public void AddImage(ArrayList<AdImageItem> adImageItemArrayList, FormType type) {
        this.mType = type;
        // IMAGES is replaced on every call, while imagesList only grows.
        IMAGES = adImageItemArrayList;
        Runtime.getRuntime().maxMemory();

        for (int i = 0; i < adImageItemArrayList.size(); i++) {
            boolean flag = false;
            for (int x = 0; x < imagesList.size(); x++) {
                if (imagesList.get(x).getName().equalsIgnoreCase(adImageItemArrayList.get(i).getImageName())) {
                    flag = true;
                    break;
                }
            }
            if (flag == false) {
                ImageUploadModel imageUploadModel = new ImageUploadModel(
                        adImageItemArrayList.get(i).getImageName(),
                        adImageItemArrayList.get(i).getImageUrl(),
                        adImageItemArrayList.get(i).getUploadStatus());
                imagesList.add(imageUploadModel);
            }
        }
    }


    public void Upload(ArrayList<AdImageItem> imagesFromAdapter) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < imagesList.size(); i++) {
                    if (imagesList.get(i).getUploadStatus() == FileUpLoadStatus.NOT_UPLOADED ||
                            (imagesList.get(i).getUploadStatus() == FileUpLoadStatus.UPLOAD_FAILED)) {
                        for (int x = 0; x < imagesFromAdapter.size(); x++) {
                            imagesList.get(i).getName().equalsIgnoreCase(imagesFromAdapter.get(x).getImageName());
                        }
                    }
                }

            }
        }).start();
        startTime = 0;
        // Start time of the run; updateProgress subtracts it once every image has finished.
        startTime = System.currentTimeMillis();

    }

    /**
     * For each stored entry that is NOT_UPLOADED or UPLOAD_FAILED and whose name matches an item
     * in the passed list, sets the status to UPLOADING. The inner loop stops at the first match,
     * and the task returns null, so onPostExecute receives null.
     */
    private class UploadImages extends AsyncTask<ArrayList<AdImageItem>, Void, ArrayList<AdImageItem>> {
        @Override
        protected ArrayList<AdImageItem> doInBackground(ArrayList<AdImageItem>... params) {

            ArrayList<AdImageItem> imagesFromAdapter = params[0];

            for (int i = 0; i < imagesList.size(); i++) {
                if (imagesList.get(i).getUploadStatus() == FileUpLoadStatus.NOT_UPLOADED ||
                        (imagesList.get(i).getUploadStatus() == FileUpLoadStatus.UPLOAD_FAILED)) {
                    for (int x = 0; x < imagesFromAdapter.size(); x++) {
                        boolean equual =
                                imagesList.get(i).getName().equalsIgnoreCase(imagesFromAdapter.get(x).getImageName());
                        if (equual) {
                            imagesList.get(i).setUploadStatus(FileUpLoadStatus.UPLOADING);
                            new ImageUploadModel(
                                    imagesList.get(i).getName(),
                                    imagesList.get(i).getUrl(),
                                    FileUpLoadStatus.UPLOADING);
                            break;
                        }
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<AdImageItem> imagesFromAdapter) {

            System.gc();
        }
    }

    /**
     * Builds an array that lines up with the given items: slot i gets the key of the stored entry
     * with the same name, which onFileUploaded sets. Items with no match, or not finished yet,
     * stay null; for example, items [a, b] where only a has finished give [keyA, null].
     */
    public String[] getImagesLinks(ArrayList<AdImageItem> imagesFromAdapter) {

        String[] imagesLink = new String[imagesFromAdapter.size()];

        for (int i = 0; i < imagesFromAdapter.size(); i++) {
            for (int x = 0; x < imagesList.size(); x++) {
                boolean flag =
                        imagesFromAdapter.get(i).getImageName().equalsIgnoreCase(imagesList.get(x).getName());
                if (flag) {
                    imagesLink[i] = imagesList.get(x).getId();
                    break;
                }

            }
        }
        return imagesLink;
    }

    /**
     * Uses the same name lookup as getImagesLinks.
     */
    public String[] getImagesLinksForAddAndEdit(ArrayList<AdImageItem> imagesFromAdapter) {

        String[] imagesLink = new String[imagesFromAdapter.size()];

        for (int i = 0; i < imagesFromAdapter.size(); i++) {
            for (int x = 0; x < imagesList.size(); x++) {
                boolean flag =
                        imagesFromAdapter.get(i).getImageName().equalsIgnoreCase(imagesList.get(x).getName());
                if (flag) {
                    imagesLink[i] = imagesList.get(x).getId();
                    break;
                }

            }
        }
        return imagesLink;
    }

    /**
     * Uses the same name lookup as getImagesLinks.
     */
    public String[] getImagesLinksForEdit(ArrayList<AdImageItem> imagesFromAdapter) {

        String[] imagesLink = new String[imagesFromAdapter.size()];

        for (int i = 0; i < imagesFromAdapter.size(); i++) {
            for (int x = 0; x < imagesList.size(); x++) {
                boolean flag =
                        imagesFromAdapter.get(i).getImageName().equalsIgnoreCase(imagesList.get(x).getName());
                if (flag) {
                    imagesLink[i] = imagesList.get(x).getId();

                    break;
                }

            }
        }
        return imagesLink;
    }

    public ArrayList<ImageUploadModel> getList() {
        // Returns the field itself, so callers that change it also shift the indexes the callbacks
        // use.
        return imagesList;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Copies each stored status onto the matching item in place and returns the same list; items
     * with no stored match keep their status.
     */
    public ArrayList<AdImageItem> seImagesStatus(ArrayList<AdImageItem> adImageItemList) {
        for (int i = 0; i < adImageItemList.size(); i++) {
            for (int x = 0; x < imagesList.size(); x++) {
                boolean flag =
                        adImageItemList.get(i).getImageName().equalsIgnoreCase(imagesList.get(x).getName());
                if (flag) {
                    adImageItemList.get(i).setUploadStatus(imagesList.get(x).getUploadStatus());
                    break;
                }

            }
        }
        return adImageItemList;
    }

    /**
     * updateProgress needs all three TextViews set here. dots is not part of that null check, yet
     * it is used once every image finishes.
     */
    public void setTextView(TextView uploadMessage, TextView uploadCounter, TextView uploadPublish, DotsTextView dots, boolean isLoading) {
        this.uploadMessage = uploadMessage;
        this.uploadCounter = uploadCounter;
        this.uploadPublish = uploadPublish;
        this.dots = dots;
        this.isLoading = isLoading;
    }

    /**
     * Update TextView
     */
    public void updateProgress(final List<AdImageItem> adImageItemList) {
        // Without the views the call does nothing, and progress is not updated either.
        if (uploadCounter != null && uploadPublish != null && uploadMessage != null) {

            handler.post(new Runnable() {
                public void run() {
                    // Counts the items whose stored entry is UPLOAD_FINISHED, checking only the
                    // first name match for each. With 3 items, 2 of them finished, progress
                    // becomes 2 and the counter reads "2", the R.string.of text, then "3".
                    int count = 0;

                    for (int i = 0; i < adImageItemList.size(); i++) {
                        for (int x = 0; x < imagesList.size(); x++) {
                            boolean flag = adImageItemList.get(i).getImageName().equalsIgnoreCase(imagesList.get(x).getName());
                            if (flag) {
                                if (imagesList.get(x).getUploadStatus() == FileUpLoadStatus.UPLOAD_FINISHED) {
                                    count++;
                                }

                                break;
                            }

                        }
                    }
                    progress = count;

                    uploadCounter.setText(progress + " " + mActivity.getApplicationContext().getResources().getString(R.string.of) + " " + adImageItemList.size());

                    // This is also true for an empty list, because 0 equals 0.
                    if ((progress) == adImageItemList.size()) {
                        isLoading = false;
                        uploadPublish.setEnabled(true);
                        uploadPublish.setTextColor(Color.parseColor("#2a97f0"));
                        dots.stop();
                        dots.setVisibility(View.INVISIBLE);
                        uploadMessage.setText(mActivity.getApplicationContext().getResources().getString(R.string.upload_complate));
                        time = System.currentTimeMillis() - startTime;
                        startTime = 0;
                        time = 0;
                        long finalTime = 0;
                        for (int i = 0; i < AmazonS3ServiceHelper.times.size(); i++) {
                            finalTime += AmazonS3ServiceHelper.times.get(i);
                        }


                    }

                }
            });

        }

    }


    @Override
    public void onFileUploaded(String downloadUrl, String key, int index) {
        imagesList.get(index).setUploadStatus(FileUpLoadStatus.UPLOAD_FINISHED);
        imagesList.get(index).setId(key);
        updateProgress(IMAGES);
        try {
            FirebaseWrapper instance = FirebaseWrapper.getInstance();
            // The event payload carries the entry's local URL. A JSONException is only printed,
            // after the status and progress have already changed.
            instance.reportEventWithKeyAndValue("image_upload_success", new JSONObject().put("image_path", "" + imagesList.get(index).getUrl()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onFileUploading(String key, String file, int total, int index) {
        // Refreshes the counter, but the finished count stays the same because this entry is not
        // finished.
        imagesList.get(index).setUploadStatus(FileUpLoadStatus.UPLOADING);

        updateProgress(IMAGES);

        try {
            FirebaseWrapper instance = FirebaseWrapper.getInstance();
            instance.reportEventWithKeyAndValue("image_uploading", new JSONObject().put("image_path", "" + imagesList.get(index).getUrl()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFileUploadingFail(String key, String file, int index) {
        // Resets the entry to NOT_UPLOADED, which UploadImages treats as pending just like
        // UPLOAD_FAILED. The counter is not refreshed here.
        imagesList.get(index).setUploadStatus(FileUpLoadStatus.NOT_UPLOADED);
        try {
            FirebaseWrapper instance = FirebaseWrapper.getInstance();
            instance.reportEventWithKeyAndValue("image_upload_fail", new JSONObject().put("image_path", "" + imagesList.get(index).getUrl()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
