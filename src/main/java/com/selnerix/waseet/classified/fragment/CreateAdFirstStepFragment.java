/*
 * Collects the title, description and images for the first step of creating or editing an ad. The
 * factory puts the inputs in the fragment's arguments, and onCreate unpacks them into fields,
 * turning any existing edit images into items marked as already uploaded. onCreateView binds the
 * views, fills them and adds validators, and it also creates the img helper that later methods
 * rely on. While the fragment is started, a connectivity receiver re-runs the image upload when a
 * connection returns, and validation() reports the field values over EventBus to the host.
 */
package com.selnerix.waseet.classified.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.Events.FormFieldsEvent;
import com.selnerix.waseet.classified.apimanager.helper.AWIUploader;
import com.selnerix.waseet.classified.enumeration.CreateAdType;
import com.selnerix.waseet.classified.enumeration.FileUpLoadStatus;
import com.selnerix.waseet.classified.model.AdImageItem;
import com.selnerix.waseet.classified.model.EditAdImage;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.utilities.ImageUploading;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.bumptech.glide.Glide;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;
import com.rengwuxian.materialedittext.validation.RegexpValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateAdFirstStepFragment extends Fragment {

    private static final String TITLE_PARAM = "title_param";
    private static final String DESCRIPTION_PARAM = "description_param";
    private static final String IS_EDIT_PARAM = "is_edit_param";
    private static final String IMAGES_PARAM = "images_param";
    /**
     * Applies a visibility value to the view and skips null views.
     */
    static final Setter<View, Integer> VISIBILITY = (view, value, index) -> {
        if (view != null)
            view.setVisibility(value);
    };
    /**
     * Sets text only on a non-null MaterialEditText with non-null text, so a missing argument
     * leaves the field as inflated.
     */
    static final Setter<View, String> SET_TEXT_EDIT_TEXT = (view, value, index) -> {
        if (view != null && view instanceof MaterialEditText && value != null) {
            ((MaterialEditText) view).setText(value);
        }
    };
    /**
     * Always applies centre-crop, but loads a picture only when the list has items, and then only
     * the first item's URL through Glide.
     */
    static final Setter<ImageView, List<AdImageItem>> SET_IMAGES = (view, value, index) -> {
        if (view == null)
            return;
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (value != null && value.size() > 0)
            Glide.with(view.getContext())
                    .load(value.get(0).getImageUrl())
                    .into(view);
    };
    /**
     * Hides the counter for an empty or null list; otherwise shows the count followed by the
     * label, for example 3 images give "3 " plus the image_counter string.
     */
    static final Setter<CustomTextView, List<AdImageItem>> SET_IMAGES_COUNTER = (view, list, index) -> {
        if (list == null || view == null || list.size() == 0)
            view.setVisibility(View.GONE);
        else {
            view.setText(list.size() + " " + view.getContext().getString(R.string.image_counter));
        }
    };

    @BindView(R.id.image_container)
    LinearLayout imageContainer;

    @BindView(R.id.image_preview)
    ImageView imagePreview;

    @BindView(R.id.label_images_counter)
    CustomTextView imageCounter;

    @BindView(R.id.ad_title)
    MaterialEditText adTitle;

    @BindView(R.id.ad_details)
    MaterialEditText adDescription;

    /**
     * Created in onCreateView, so getImagesPathArray, getImagesUploadStatus, onResume and
     * retryUpload need the view to have been created first.
     */
    public ImageUploading img;
    /**
     * Set through setIsAdPosted; once true, onPause stops saving the title and description as a
     * draft.
     */
    boolean isAdPosted = false;
    /**
     * Filled in onCreate with one entry per edit image, keyed by the image id as a string, so two
     * images with the same id leave one entry.
     */
    public Map<String, AWIUploader.Image> uploadImages;
    /**
     * Shared image list handed to the picker, the uploader and the preview; setImages replaces the
     * reference and getImages returns this same list.
     */
    public ArrayList<AdImageItem> mImages = new ArrayList<>();

    private CreateAdType mType;
    private String mTitle;
    private String mDescription;
    private boolean isEdit;

    /**
     * The ad type is stored as its ordinal and read back with values() in onCreate, and the images
     * key is written only for a non-null list.
     */
    public static CreateAdFirstStepFragment newInstance(String title, String description, boolean isEdit, CreateAdType adType, ArrayList<EditAdImage> mImages) {
        CreateAdFirstStepFragment fragment = new CreateAdFirstStepFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_PARAM, title);
        args.putString(DESCRIPTION_PARAM, description);
        args.putBoolean(IS_EDIT_PARAM, isEdit);
        args.putInt("create_edit_ad_type_param", adType.ordinal());
        if (mImages != null)
            args.putParcelableArrayList(IMAGES_PARAM, mImages);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * True for the types whose description may be empty or of any length, because the description
     * validator then accepts any text.
     */
    private boolean optionalDes() {
        return (mType == CreateAdType.CARS || mType == CreateAdType.REAL_ESTATE_FOR_RENT || mType == CreateAdType.REAL_ESTATE_FOR_SALE || mType == CreateAdType.JOB_AVAILABLE || mType == CreateAdType.JOB_WANTED || mType == CreateAdType.CLASSIFIED);
    }

    @OnClick(R.id.ad_images_container)
    public void imagePreviewClicked() {
        // Passes whether the list is still empty, together with the list itself.
        Utils.openPicker(getActivity(), mImages.size() == 0, mImages);
    }

    public MaterialEditText getAdDescription() {
        return adDescription;
    }

    public MaterialEditText getAdTitle() {
        return adTitle;
    }

    public ArrayList<AdImageItem> getImages() {
        return mImages;
    }

    public String[] getImagesPathArray() {
        return img.getImagesLinksForAddAndEdit(mImages);
    }

    /**
     * Returns true as soon as one item returned by the helper has the given status; a null or
     * empty result gives false.
     */
    public boolean getImagesUploadStatus(FileUpLoadStatus status) {
        List<AdImageItem> list = (img.seImagesStatus(mImages));
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUploadStatus().equals(status))
                    return true;
            }
        }
        return false;
    }

    public boolean isContainsImages() {
        return mImages != null && mImages.size() > 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uploadImages = new ArrayMap<>();
        if (getArguments() != null) {
            // Missing title or description arguments fall back to empty strings.
            mTitle = getArguments().getString(TITLE_PARAM, "");
            mDescription = getArguments().getString(DESCRIPTION_PARAM, "");
            isEdit = getArguments().getBoolean(IS_EDIT_PARAM, false);
            ArrayList<EditAdImage> mEditImages = getArguments().getParcelableArrayList(IMAGES_PARAM);
            if (mEditImages != null) {
                /*
               when editing, the image name is filled with the image id
               and the uploader entry starts as not uploaded
                */
                for (int i = 0; i < mEditImages.size(); i++) {
                    AdImageItem adImageItem = new AdImageItem();
                    // Existing images start out marked as finished, so they are not treated as
                    // still uploading.
                    adImageItem.setUploadStatus(FileUpLoadStatus.UPLOAD_FINISHED);
                    adImageItem.setImageName(mEditImages.get(i).getId() + "");
                    adImageItem.setImageUrl(mEditImages.get(i).getImageUrl());
                    mImages.add(adImageItem);
                    AWIUploader.Image im = new AWIUploader.Image(
                            String.valueOf(mEditImages.get(i).getId()),
                            mEditImages.get(i).getImageUrl(),
                            null, FileUpLoadStatus.NOT_UPLOADED);
                    uploadImages.put(String.valueOf(mEditImages.get(i).getId()), im);
                }
            }
            // With no stored type, ordinal 0 selects the first constant of the enum.
            mType = CreateAdType.values()[getArguments().getInt("create_edit_ad_type_param", 0)];
        }
        // The receiver is created once per fragment instance, so its isConnected flag carries over
        // between stop and start.
        networkChangeReceiver = new NetworkChangeReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here, so each onStart adds a receiver for connectivity changes.
        getActivity().registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_ad_first_step, container, false);
        ButterKnife.bind(this, view);
        ViewCollections.set(adTitle, SET_TEXT_EDIT_TEXT, mTitle);
        ViewCollections.set(adDescription, SET_TEXT_EDIT_TEXT, mDescription);
        ViewCollections.set(imagePreview, SET_IMAGES, mImages);
        ViewCollections.set(imageCounter, SET_IMAGES_COUNTER, mImages);
        // Accepts a title of 10 to 150 characters; with 9 characters it fails and shows the
        // message.
        adTitle.addValidator(new RegexpValidator(getString(R.string.label_message_validation_ad_title), "(.){10,150}"));
        adDescription.addValidator(new METValidator(getString(R.string.label_message_validation_ad_description)) {
            @Override
            public boolean isValid(CharSequence text, boolean isEmpty) {
                if (optionalDes())
                    return true;
                // Trimmed length must be 10 to 6000 inclusive, so "   short   " (5 characters
                // after trimming) fails.
                return !(text == null || text.toString().trim().length() < 10 || text.toString().trim().length() > 6000);
            }
        });
        // check if ad type is jobs
        if (mType.equals(CreateAdType.JOB_AVAILABLE) || mType.equals(CreateAdType.JOB_WANTED)) {
            imageContainer.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
        }
        // The tags are sent as field keys in the events posted by validation().
        adTitle.setTag("title");
        adDescription.setTag("description");

        this.img = new ImageUploading(this.getActivity());
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {

        // A draft is saved only for a new ad that has not been posted, and only for a non-empty
        // field, under the ad type's save key.
        if (!isEdit && adDescription != null && !adDescription.getText().toString().isEmpty() && !isAdPosted)
            Utils.saveValueForForm(getContext(), "description", adDescription.getText().toString(), mType.getSaveFormKey());
        if (!isEdit && adTitle != null && !adTitle.getText().toString().isEmpty() && !isAdPosted)
            Utils.saveValueForForm(getContext(), "title", adTitle.getText().toString(), mType.getSaveFormKey());

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against setImages having passed null.
        if (mImages == null) {
            mImages = new ArrayList<>();
        }

        if (mImages.size() > 0) {
            System.gc();
            // Hands the current images to the helper with the ad type's form type, then shows the
            // first image and the count.
            this.img.AddImage(mImages, mType.getFormType());
            imagePreview.setVisibility(View.VISIBLE);
            imageCounter.setText(mImages.size() + " " + getString(R.string.image_counter));
            imageCounter.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load(mImages.get(0).getImageUrl())
                    .into(imagePreview);
        } else {
            // INVISIBLE keeps the layout space, unlike the GONE used by the counter setter.
            imageCounter.setVisibility(View.INVISIBLE);
            imagePreview.setVisibility(View.INVISIBLE);
        }
    }


    NetworkChangeReceiver networkChangeReceiver;

    public void retryUpload() {
        if (mImages != null && mImages.size() > 0) {
            try {
                // Logs the retry with the image count as a string; a JSON failure is only printed
                // and does not stop the upload.
                FirebaseWrapper.getInstance().reportEventWithKeyAndValue("upload_retry", new JSONObject().put("Images_number", "" + mImages.size()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.gc();
            // Uploads again, then refreshes the preview in the same way as onResume.
            this.img.Upload(mImages);

            imagePreview.setVisibility(View.VISIBLE);
            imageCounter.setText(mImages.size() + " " + getString(R.string.image_counter));
            imageCounter.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load(mImages.get(0).getImageUrl())
                    .into(imagePreview);
        } else {
            imageCounter.setVisibility(View.INVISIBLE);
            imagePreview.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStop() {
        try {

            // Exceptions are swallowed, so a stop without a registered receiver (which makes
            // unregisterReceiver throw IllegalArgumentException) does not crash.
            getActivity().unregisterReceiver(networkChangeReceiver);

        } catch (Exception e) {
        }

        super.onStop();
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * Remembers whether a connection was seen last time, so a retry runs only when the state
         * goes from disconnected to connected.
         */
        private boolean isConnected = false;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Runs on each connectivity broadcast; the retry is a side effect of the check.
            isNetworkAvailable(context);
        }

        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Stops at the first network in the CONNECTED state; with none connected, control
                // falls through to reset the flag.
                Network[] networks = connectivityManager.getAllNetworks();
                for (Network mNetwork : networks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(mNetwork);
                    if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        // For example, a broadcast on registration while online triggers one
                        // retry, and further broadcasts while still online trigger none.
                        if (!isConnected) {
                            isConnected = true;
                            retryUpload();
                        }
                        return true;
                    }
                }
            } else {
                if (connectivityManager != null) {
                    // Older platforms list NetworkInfo entries directly instead of Network
                    // handles.
                    NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
                    if (networkInfo != null) {
                        for (NetworkInfo aNetworkInfo : networkInfo) {
                            if (aNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                                if (!isConnected) {
                                    isConnected = true;
                                    retryUpload();
                                }
                                return true;
                            }
                        }

                    }
                }
            }
            // Reached when no network is connected, which lets the next connection trigger a retry
            // again.
            isConnected = false;
            return false;
        }
    }

    public void setImages(ArrayList<AdImageItem> mImages) {
        this.mImages = mImages;
    }

    public boolean validation() {
        // Sends "add" with the URI-encoded text when the title is non-empty, and "remove"
        // otherwise, keyed by the view's tag.
        EventBus.getDefault().post(new FormFieldsEvent(adTitle != null && adTitle.getText() != null && !adTitle.getText().toString().isEmpty() ? "add" : "remove", (String) adTitle.getTag(), Uri.encode(adTitle.getText().toString(), "UTF-8")));
        EventBus.getDefault().post(new FormFieldsEvent(adDescription != null && adDescription.getText() != null && !adDescription.getText().toString().isEmpty() ? "add" : "remove", (String) adDescription.getTag(), Uri.encode(adDescription.getText().toString(), "UTF-8")));
        // Because && short-circuits, the description is validated only when the title passes.
        return this.adTitle.validate() && this.adDescription.validate();
    }

    public void setIsAdPosted(boolean isAdPosted) {
        this.isAdPosted = isAdPosted;
    }
}
