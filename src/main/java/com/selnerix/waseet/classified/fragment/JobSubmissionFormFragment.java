/*
 * Collects a job application for one ad (name, email, cover message, education and experience
 * levels and a CV file), checks it on the device, and posts it to the server as a multipart
 * request. onCreate reads the ad id and owner email that newInstance stores in the arguments.
 * onCreateView binds the views, attaches validators and starts an asynchronous job-form query,
 * whose result formJobsDataReady turns into two spinners, each headed by a placeholder at position
 * 0. The host activity supplies the CV through setFile, and sendJobApplication sends the form when
 * the send menu item or a snackbar retry is chosen. The response status then either finishes the
 * activity or shows a message, and setEmailProgress keeps the progress bar and the isCVUploading
 * flag in step.
 */
package com.selnerix.waseet.classified.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.SpinnerAdapter;
import com.selnerix.waseet.classified.apimanager.ApiClient;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.callback.FormTitleCallbacks;
import com.selnerix.waseet.classified.database.dbModel.GenericFormSelectionModel;
import com.selnerix.waseet.classified.db_model.forms.FieldValues;
import com.selnerix.waseet.classified.db_model.forms.Jobs;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.model.ApplyJobAndEmailResult;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.selnerix.waseet.classified.view.SnackBar;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import room_database.room_helpers.CountryHelper;

/**
 * The host activity must implement FormTitleCallbacks, because onCreate casts to it. It must also
 * implement UploadCVCallback, because the upload button's click handler casts to it; either cast
 * throws ClassCastException if the activity does not implement the interface.
 */
public class JobSubmissionFormFragment extends Fragment implements View.OnClickListener {
    public static final int REQUEST_CHOOSER = 8;

    private static final String AD_OWNER_EMAIL_PARAM = "owner_email";
    private static final String AD_ID_PARAM = "ad_id";


    private MaterialEditText mNameEditText;
    private MaterialEditText mEmailEditText;
    private MaterialEditText mBodyEditText;
    /**
     * The ad id taken from the arguments in onCreate. It is sent as the "nid" field of the
     * request.
     */
    private int mAdID;


    private Spinner educationLevelSpinner;
    /**
     * The spinner position last selected, where 0 is the placeholder row. sendJobApplication
     * treats 0 as "not chosen" and otherwise uses the value directly as an index into
     * mEducationsList.
     */
    private int mSelectedEducation = 0;

    private Spinner experienceSpinner;
    /**
     * Same rule as mSelectedEducation, applied to experienceSpinner and mExperiencesList.
     */
    private int mSelectedExperience = 0;

    /**
     * Shows the chosen CV's file name, or the size or type error for that file. setFile and
     * sendJobApplication give it different text colours.
     */
    private CustomTextView message;
    private TextView mUploadCV;

    private ProgressBarIndeterminate mUploadCVProgress;

    private TextView educationalLevelNotSelectedMessage;
    private TextView experienceLevelNotSelectedMessage;
    /**
     * Placeholder rows inserted at index 0 of each spinner list. They are given only a translated
     * label and no name.
     */
    private GenericFormSelectionModel mSelectِEducationItem;
    private GenericFormSelectionModel mSelectExperienceItem;

    /**
     * The CV chosen through the host activity. It stays null until setFile is called, and
     * sendJobApplication refuses to send while it is null.
     */
    private File mFile;

    /**
     * True from the moment a request is started until a failure path resets it. The send menu item
     * and the snackbar retry do nothing while it is set; the View.OnClickListener path does not
     * check it.
     */
    private boolean isCVUploading = false;
    private SnackBar snackBar;

    /**
     * The ad owner's email from the arguments. It is sent as "advertiser_email".
     */
    private String mEmail;

    private Map<String, String> map;


    /**
     * Built by formJobsDataReady and still null until the form query answers. sendJobApplication
     * can only reach these lists once a non-zero spinner position exists, which requires them to
     * have been filled.
     */
    private List<GenericFormSelectionModel> mExperiencesList;
    private List<GenericFormSelectionModel> mEducationsList;


    /**
     * Shows a snackbar with the given message and a retry action. If the snackbar cannot be built
     * or shown, for example when the activity is gone, a long toast with the same text is shown
     * instead.
     */
    private void errorMessage(int resourceID) {

        // Dismisses the previous snackbar first, so repeated errors replace one another instead of
        // stacking.
        if (snackBar != null) {
            snackBar.dismiss();
        }
        try {

            snackBar = new SnackBar(getActivity(), getString(resourceID),
                    getString(R.string.action_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (snackBar.isShowing())
                        snackBar.dismiss();
                    // Retry runs only when no request is in flight, so tapping it during an upload
                    // cannot start a second submission.
                    if (!isCVUploading) {
                        Utils.hideSoftKeyboard(getActivity(),
                                getActivity().getCurrentFocus().getWindowToken());
                        sendJobApplication();
                    }
                }
            });
            snackBar.show();
        } catch (Exception ex) {
            Toast.makeText(getContext(), getString(resourceID), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The only way the code shown sets the arguments that onCreate reads. A fragment created
     * without them makes getArguments() return null there.
     */
    public static JobSubmissionFormFragment newInstance(int adId, String adOwnerEmail) {

        JobSubmissionFormFragment fragment = new JobSubmissionFormFragment();

        Bundle args = new Bundle();

        args.putInt(AD_ID_PARAM, adId);
        args.putString(AD_OWNER_EMAIL_PARAM, adOwnerEmail);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Moves focus to the form's root layout so that no text field keeps focus. It needs getView()
     * to be non-null, so it only works while the view exists.
     */
    private void removeFocusFromFields() {

        this.getView().findViewById(R.id.mainJobLayout).requestFocus();

    }

    /**
     * A null apiError shows no message but still hides the progress bar and clears isCVUploading.
     * Timeout and no-connection errors get the connection-lost text; every other error type gets
     * the general error text.
     */
    public void apiErrorViewHandling(ApiError apiError) {

        if (apiError != null) {

            // 10001 and 10002 are the connection error types
            if (apiError.getErrorType() == APIHelper.ERROR_TIMEOUT || apiError.getErrorType() == APIHelper.ERROR_NO_CONNECTION) {
                errorMessage(R.string.label_message_connection_lost);
            } else {
                errorMessage(R.string.label_message_error_general);
            }
        }


        setEmailProgress(View.INVISIBLE, false);

    }

    /**
     * Called from the async job-form query once the form data is loaded. It needs the views bound
     * in onCreateView. A country without a job form leaves the spinners empty.
     */
    public void formJobsDataReady(Jobs aJobsModel) {
        // Returns early, leaving both spinners without adapters, when the model or either field
        // value is null. In that state no position above 0 can be selected, so sendJobApplication
        // never gets past validation.
        if (aJobsModel == null || aJobsModel.getValues().getWorkExperienceFieldNameValues() == null
                || aJobsModel.getValues().getEducationalLevelFieldNameValues() == null) return;
        FieldValues aWorkExperienceFieldValue = aJobsModel.getValues().getWorkExperienceFieldNameValues();
        FieldValues aEducationalLevelFieldValue = aJobsModel.getValues().getEducationalLevelFieldNameValues();
        List<String> experiences;
        // Labels come from name_ar when the current language is Arabic and from name_en otherwise.
        // The language is read again for each list.
        if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ARABIC_LANG))
            experiences = aWorkExperienceFieldValue.getName_ar();
        else
            experiences = aWorkExperienceFieldValue.getName_en();

        List<String> educations;
        if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ARABIC_LANG))
            educations = aEducationalLevelFieldValue.getName_ar();
        else
            educations = aEducationalLevelFieldValue.getName_en();

        // name_index runs parallel to the localized label list, and its entries become the names
        // sent to the server. It must be at least as long as the label list, or get(i) throws
        // IndexOutOfBoundsException.
        List<String> experiencesNameIndex = aWorkExperienceFieldValue.getName_index();
        List<String> educationsNameIndex = aEducationalLevelFieldValue.getName_index();
        mExperiencesList = new ArrayList<>();
        for (int i = 0; i < experiences.size(); i++) {
            GenericFormSelectionModel aItem = new GenericFormSelectionModel();
            aItem.setName(experiencesNameIndex.get(i));
            aItem.setTranslation_name(experiences.get(i));
            // The id is the position before the placeholder is inserted. After insertion, spinner
            // position p holds the item with id p-1. For example, position 2 holds id 1, whose
            // name is name_index.get(1).
            aItem.setId(i);
            mExperiencesList.add(aItem);
        }
        mEducationsList = new ArrayList<>();
        for (int i = 0; i < educations.size(); i++) {
            GenericFormSelectionModel aItem = new GenericFormSelectionModel();
            aItem.setName(educationsNameIndex.get(i));
            aItem.setTranslation_name(educations.get(i));
            aItem.setId(i);
            mEducationsList.add(aItem);

        }
        // Inserted after the loops so that real entries start at position 1, which lets a selected
        // position of 0 mean "nothing chosen".
        mSelectِEducationItem = new GenericFormSelectionModel();
        mSelectِEducationItem.setTranslation_name(getString(R.string.label_select_educational_level));
        mEducationsList.add(0, mSelectِEducationItem);

        mSelectExperienceItem = new GenericFormSelectionModel();
        mSelectExperienceItem.setTranslation_name(getString(R.string.label_select_job_experience));
        mExperiencesList.add(0, mSelectExperienceItem);
        SpinnerAdapter educationalLevelAdapter = new SpinnerAdapter(getActivity(),
                R.layout.spinner_row, mEducationsList );

        SpinnerAdapter experienceAdapter = new SpinnerAdapter(getActivity(),
                R.layout.spinner_row, mExperiencesList);

        educationalLevelAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        experienceAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);

        educationLevelSpinner.setAdapter(educationalLevelAdapter);
        experienceSpinner.setAdapter(experienceAdapter);

        educationLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Only a real choice hides the "not selected" error. Going back to the placeholder
                // leaves the message as it was but still records position 0, so the next send
                // fails validation.
                if (position > 0) {
                    educationalLevelNotSelectedMessage.setVisibility(View.GONE);
                }
                mSelectedEducation = position;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        experienceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    experienceLevelNotSelectedMessage.setVisibility(View.GONE);
                }
                mSelectedExperience = position;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The upload button is wired only here, so it does nothing until the form data has arrived
        // with both field lists present.
        mUploadCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UploadCVCallback) getActivity()).onUploadButtonClicked();

            }
        });
        // Text and layout direction follow the app language: right-to-left for Arabic and
        // left-to-right otherwise. The direction APIs exist only from API 17, so older devices
        // keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mEmailEditText.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mBodyEditText.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mNameEditText.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            educationLevelSpinner.setLayoutDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            experienceSpinner.setLayoutDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
    }


    public ProgressBarIndeterminate getUploadCVProgress() {
        return mUploadCVProgress;
    }


    /**
     * Like the other error hooks, it first hides the progress bar and clears isCVUploading, so the
     * user can send again, and then shows the general error.
     */
    public void jsonErrorViewHandling() {

        setEmailProgress(View.INVISIBLE, false);
        errorMessage(R.string.label_message_error_general);
    }

    public void onAdNotExist() {

        setEmailProgress(View.INVISIBLE, false);
        errorMessage(R.string.label_message_error_general);
    }

    @Override
    public void onClick(View v) {
        sendJobApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FormTitleCallbacks) getActivity()).setTitle(getResources().getString(R.string.title_activity_job_form));

        setHasOptionsMenu(true);

        // Reads the arguments set by newInstance. A missing email key leaves mEmail null, and that
        // null value then reaches Uri.encode when the form is sent.
        mEmail = getArguments().getString(AD_OWNER_EMAIL_PARAM);
        mAdID = getArguments().getInt(AD_ID_PARAM);


    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clears any items already in the menu before inflating, so the form's menu replaces them.
        menu.clear();

        inflater.inflate(R.menu.menu_send_form, menu);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_job_submission_form, container, false);

        mUploadCVProgress = (ProgressBarIndeterminate) rootView.findViewById(R.id.cv_upload_progress);
        mNameEditText = (MaterialEditText) rootView.findViewById(R.id.name);
        mEmailEditText = (MaterialEditText) rootView.findViewById(R.id.email);
        mBodyEditText = (MaterialEditText) rootView.findViewById(R.id.experience_summery);
        mUploadCV = (TextView) rootView.findViewById(R.id.upload_cv_button);
        educationalLevelNotSelectedMessage = (TextView) rootView.findViewById(R.id.educational_level_error);
        experienceLevelNotSelectedMessage = (TextView) rootView.findViewById(R.id.experience_level_error);


        message = (CustomTextView) rootView.findViewById(R.id.message);

        // The email field gets two validators. The first reports a blank field; the second fails
        // blank text as well as text that does not match Patterns.EMAIL_ADDRESS.
        mEmailEditText.addValidator(new METValidator(getString(R.string.label_message_validation_email_required)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                return text != null && !TextUtils.isEmpty(text.toString());
            }
        });

        mEmailEditText.addValidator(new METValidator(getString(R.string.label_message_validation_wrong_email)) {

            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                // Return true if the email address is valid
                return text != null && text.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(text.toString()).matches();
            }
        });

        // The name is measured after trimming and must be 2 to 150 characters long. For example, "
        // A " trims to "A", length 1, and is rejected.
        mNameEditText.addValidator(new METValidator(getString(R.string.label_message_ad_details_form_name_minimum_maximum)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                return ((text.toString().trim().length() >= 2) && (text.toString().trim().length() <= 150));
            }
        });

        // The message is likewise trimmed and must be 10 to 600 characters long.
        mBodyEditText.addValidator(new METValidator(getString(R.string.label_message_ad_details_form_message_minimum_maximum)) {

            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                return ((text.toString().trim().length() >= 10) && (text.toString().trim().length() <= 600));
            }
        });


        educationLevelSpinner = (Spinner) rootView.findViewById(R.id.education_level_spinner);
        experienceSpinner = (Spinner) rootView.findViewById(R.id.experience_spinner);
        // The query result is handed to formJobsDataReady on the main thread. The spinners stay
        // empty until that runs.
        CountryHelper countryHelper = new CountryHelper(getContext());

        countryHelper.getFormHelper().getJobFormByUserCountryAsync(new CountryHelper.OnFinishJobFormQuery() {
            @Override
            public void onFinash(@Nullable Jobs jobs) {
                // The query answers on its IO thread; the spinners are filled on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> formJobsDataReady(jobs));
            }
        });


        return rootView;
    }

    /**
     * Same handling as the other error hooks: hide the progress bar, clear the in-flight flag, and
     * show the general error.
     */
    public void onEmailOrCVEmptyPost() {

        setEmailProgress(View.INVISIBLE, false);
        errorMessage(R.string.label_message_error_general);
    }

    /**
     * Finishes the host activity and shows the sent toast. It does nothing if the fragment is no
     * longer attached.
     */
    public void onEmailOrUploadCVSendMessageSuccess() {

        if (getActivity() != null) {
            getActivity().finish();
            Toast.makeText(getActivity(), getString(R.string.label_message_request_sent),
                    Toast.LENGTH_LONG).show();

        }

    }


    /**
     * The shared failure path for the send request. It hides the progress bar with INVISIBLE,
     * clears isCVUploading, and offers a retry snackbar.
     */
    public void onEmailSendOrUploadCVMessageFailed() {

        setEmailProgress(View.INVISIBLE, false);
        errorMessage(R.string.label_message_error_general);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_form_send) {

            // While a request is in flight the tap is consumed and ignored. hideSoftKeyboard uses
            // the focused view's window token, so a view must have focus at that moment.
            if (!isCVUploading) {
                Utils.hideSoftKeyboard(getActivity(), getActivity().getCurrentFocus().getWindowToken());
                sendJobApplication();
            }

            // Returns true even when the send was skipped, so the item is never passed on to other
            // handlers.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Records a screen view each time the fragment resumes, not only on first display.
        GoogleAnalyticsTracker.getInstance(getActivity().getApplication()).trackScreen("Ad Contact Employer Screen");

    }

    public void parserErrorViewHandling() {

        setEmailProgress(View.INVISIBLE, false);
        errorMessage(R.string.label_message_error_general);
    }

    /**
     * Checks all fields, then the CV, and only then builds and queues the request. Each failed
     * check shows its message and returns without touching the progress state.
     */
    public void sendJobApplication() {

        // All three validate() calls run before the check, so every invalid field shows its own
        // error at once, not only the first.
        boolean nameMaterialValidator = mNameEditText.validate();
        boolean bodyMaterialValidator = mBodyEditText.validate();
        boolean emailMaterialValidator = mEmailEditText.validate();

        boolean educationalLevelCondition = (mSelectedEducation == 0);
        boolean experienceCondition = (mSelectedExperience == 0);
        // The "not selected" messages are refreshed on every attempt, independent of whether the
        // text fields pass.
        educationalLevelNotSelectedMessage.setVisibility(educationalLevelCondition ? View.VISIBLE : View.GONE);
        experienceLevelNotSelectedMessage.setVisibility(experienceCondition ? View.VISIBLE : View.GONE);

        if (nameMaterialValidator
                && bodyMaterialValidator
                && emailMaterialValidator
                && mSelectedEducation != 0
                && mSelectedExperience != 0

        ) {

            // The CV checks run in this order: missing, then larger than 7 by
            // Utils.getFileSizeInMb, then an extension other than doc or pdf, compared
            // case-insensitively. For example, "CV.PDF" passes, while a "docx" extension equals
            // neither value and is rejected.
            if (mFile == null) {
                Toast.makeText(getActivity(), getString(R.string.label_message_validation_job_submission_upload_cv_required),
                        Toast.LENGTH_LONG).show();
                removeFocusFromFields();
                return;
            } else if (Utils.getFileSizeInMb(mFile) > 7) {

                message.setTextColor(Color.parseColor("#ffd62929"));
                message.setText(getString(R.string.label_message_validation_upload_maximum_size));
                return;

            }
            else if (!Utils.getFileExtension(mFile).equalsIgnoreCase("doc") && !Utils.getFileExtension(mFile).equalsIgnoreCase("pdf")) {

                message.setTextColor(Color.parseColor("#ffd62929"));
                message.setText(getString(R.string.label_message_validation_upload_allowed_file_type));
                return;

            } else {
                // Position p indexes the lists directly because the placeholder sits at 0. For
                // example, an experience selection of 1 sends mExperiencesList.get(1).getName(),
                // the first name_index entry. The typed text is Uri-encoded; the selection names
                // are sent as stored.
                map = new HashMap<>();
                map.put("message_body", Uri.encode(mBodyEditText.getText().toString()));
                map.put("user_email", Uri.encode(mEmailEditText.getText().toString()));
                map.put("name", Uri.encode(mNameEditText.getText().toString()));
                map.put("nid", String.valueOf(mAdID));
                map.put("work_experience", mExperiencesList.get(mSelectedExperience).getName());
                map.put("educational_level", mEducationsList.get(mSelectedEducation).getName());
                map.put("advertiser_email", Uri.encode(this.mEmail, "UTF-8"));
                // Marks the request as in flight before it is queued, so the menu action and the
                // retry are ignored until a response or failure resets the flag.
                setEmailProgress(View.VISIBLE, true);


                // The CV is sent unchanged as a multipart part named "cv", carrying its own file
                // name.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), mFile);
                MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("cv", mFile.getName(), requestBody);
                // The same fields are also gathered into JSON. A JSONException is only printed, so
                // the request still goes out with whatever was put before the failure.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("message_body", Uri.encode(mBodyEditText.getText().toString()));
                    jsonObject.put("user_email", Uri.encode(mEmailEditText.getText().toString()));
                    jsonObject.put("name", Uri.encode(mNameEditText.getText().toString()));
                    jsonObject.put("nid", String.valueOf(mAdID));
                    jsonObject.put("work_experience", mExperiencesList.get(mSelectedExperience).getName());
                    jsonObject.put("educational_level", mEducationsList.get(mSelectedEducation).getName());
                    jsonObject.put("advertiser_email", Uri.encode(this.mEmail, "UTF-8"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON string is passed through Utils.encrypt and sent as a second form part
                // beside the file.
                RequestBody Data = RequestBody.create(MultipartBody.FORM, Utils.encrypt(jsonObject.toString()));
                // The endpoint is chosen by the country key, and the current language code is
                // passed as the first argument of applyForJob.
                Call<ApplyJobAndEmailResult> myConnection = ApiClient.getAdApi(Utils.getCountryKey())
                        .applyForJob(Utils.getCurrentLanguage(getContext()).getLanguage(),
                                fileToUpload, Data);

                // Retrofit delivers these callbacks asynchronously on Android's main thread, so
                // the fragment may have been detached in the meantime, hence the isAdded checks.
                myConnection.enqueue(new Callback<ApplyJobAndEmailResult>() {
                    @Override
                    public void onFailure(Call<ApplyJobAndEmailResult> call, Throwable t) {
                        // Left while sending: there is no screen to report to.
                        if (!isAdded()) return;
                        setHasOptionsMenu(true);
                        onEmailSendOrUploadCVMessageFailed();


                    }

                    @Override
                    public void onResponse(Call<ApplyJobAndEmailResult> call, Response<ApplyJobAndEmailResult> response) {
                        if (!isAdded()) return;

                        if (response.isSuccessful()) {
                            // response.body() is dereferenced without a null check, so a
                            // successful response must carry a body. The status field inside it,
                            // not the HTTP code, selects the outcome.
                            switch (response.body().status) {
                                // Only 200 counts as success: it finishes the host activity, shows
                                // the sent toast, and logs a Firebase event. The progress state is
                                // left as it is, because the screen is closing.
                                case 200:
                                    if (getActivity() != null) {

                                        getActivity().finish();
                                        Toast.makeText(getActivity(), getString(R.string.label_message_request_sent),
                                                Toast.LENGTH_LONG).show();
                                        FirebaseWrapper.getInstance().reportEventWithKeyAndValue("details_job_form",null);

                                    }
                                    break;
                                // Statuses 411 and 413 to 422 hide the progress bar with GONE,
                                // while the shared failure path uses INVISIBLE. Only the failure
                                // path resets isCVUploading to false.
                                case 411:
                                    // Here setEmailProgress also clears isCVUploading before the
                                    // generic error snackbar, so its retry action can send again.
                                    setEmailProgress(View.GONE, false);
                                    setHasOptionsMenu(true);
                                    errorMessage(R.string.label_message_error_general);
                                    break;
                                // 412, 415, 416, and any status not listed, go to the shared
                                // failure path, which shows a retry snackbar.
                                case 412:
                                    setHasOptionsMenu(true);
                                    onEmailSendOrUploadCVMessageFailed();
                                    break;
                                // Statuses 413 to 422 each show a toast naming the field the
                                // server rejected. 413 and 419 both show the all-fields-required
                                // text.
                                case 413:
                                    setEmailProgress(View.GONE, false);
                                    setHasOptionsMenu(true);
                                    Toast.makeText(getActivity(), getString(R.string.label_message_validation_all_field_required),
                                            Toast.LENGTH_LONG).show();

                                    break;
                                case 414:
                                    setEmailProgress(View.GONE, false);
                                    setHasOptionsMenu(true);
                                    Toast.makeText(getActivity(), getString(R.string.label_message_error_while_upload_try_again),
                                            Toast.LENGTH_LONG).show();

                                    break;
                                case 415:
                                    setEmailProgress(View.GONE, false);
                                    setHasOptionsMenu(true);
                                    onEmailSendOrUploadCVMessageFailed();

                                    break;
                                case 416:
                                    setEmailProgress(View.GONE, false);
                                    setHasOptionsMenu(true);
                                    onEmailSendOrUploadCVMessageFailed();
                                    break;
                                case 417:
                                    setEmailProgress(View.GONE, false);
                                    setHasOptionsMenu(true);
                                    Toast.makeText(getActivity(), getString(R.string.label_message_validation_form_name_required),
                                            Toast.LENGTH_LONG).show();

                                    break;
                                case 418:
                                    setEmailProgress(View.GONE, false);
                                    setHasOptionsMenu(true);
                                    Toast.makeText(getActivity(), getString(R.string.label_message_validation_email_required),
                                            Toast.LENGTH_LONG).show();

                                    break;
                                case 419:
                                    setEmailProgress(View.GONE, false);
                                    setHasOptionsMenu(true);
                                    Toast.makeText(getActivity(), getString(R.string.label_message_validation_all_field_required),
                                            Toast.LENGTH_LONG).show();

                                    break;
                                case 420:
                                    setEmailProgress(View.GONE, false);
                                    setHasOptionsMenu(true);
                                    Toast.makeText(getActivity(), getString(R.string.label_message_validation_job_submission_select_experience_level_required),
                                            Toast.LENGTH_LONG).show();

                                    break;
                                case 421:
                                    setEmailProgress(View.GONE, false);
                                    setHasOptionsMenu(true);
                                    Toast.makeText(getActivity(), getString(R.string.label_message_validation_job_submission_select_educational_level_required),
                                            Toast.LENGTH_LONG).show();
                                    // falls through to the CV-required message
                                case 422:
                                    setEmailProgress(View.GONE, false);
                                    setHasOptionsMenu(true);
                                    Toast.makeText(getActivity(), getString(R.string.label_message_validation_job_submission_upload_cv_required),
                                            Toast.LENGTH_LONG).show();

                                    break;
                                default:
                                    setHasOptionsMenu(true);
                                    onEmailSendOrUploadCVMessageFailed();
                                    break;
                            }
                        } else {
                            // An unsuccessful HTTP response is handled like a network failure.
                            setHasOptionsMenu(true);
                            onEmailSendOrUploadCVMessageFailed();

                        }

                    }


                });


                // Runs right after queuing, before any response arrives, so the fields lose focus
                // while the upload runs.
                removeFocusFromFields();
            }

        }

    }

    /**
     * The only place isCVUploading is written after its initial value. Passing VISIBLE with true
     * blocks further sends; INVISIBLE or GONE with false allows them again.
     */
    public void setEmailProgress(int state, boolean flag) {

        mUploadCVProgress.setVisibility(state);
        isCVUploading = flag;

    }


    /**
     * Called by the host activity with the chosen CV. It stores the file even when it is too large
     * or of the wrong type, and only reports the problem; sendJobApplication repeats the same
     * checks before sending.
     */
    public void setFile(File file) {
        mFile = file;
        // The text colour is reset on every call, including a null file. For null, the method
        // returns before changing the text, so the previous message stays in place.
        message.setTextColor(Color.parseColor("#ff939393"));
        if (mFile == null) return;
        // Same limits as in sendJobApplication: larger than 7 by Utils.getFileSizeInMb is rejected
        // first, then any extension other than doc or pdf. An accepted file shows its name.
        if (Utils.getFileSizeInMb(mFile) > 7) {

            message.setText(getString(R.string.label_message_validation_upload_maximum_size));
        }
        else if (!Utils.getFileExtension(mFile).equalsIgnoreCase("doc") && !Utils.getFileExtension(mFile).equalsIgnoreCase("pdf")) {

            message.setText(getString(R.string.label_message_validation_upload_allowed_file_type));
        } else {

            message.setText(mFile.getName());
        }

        removeFocusFromFields();
    }

    /**
     * Replaces the progress view that setEmailProgress shows and hides. The view bound in
     * onCreateView is overwritten.
     */
    public void setmUploadCVProgress(ProgressBarIndeterminate mUploadCVProgress) {
        this.mUploadCVProgress = mUploadCVProgress;
    }

    /**
     * Must be implemented by the host activity. It is called when the upload button is tapped, and
     * the activity is expected to return the picked file through setFile.
     */
    public interface UploadCVCallback {
        public void onUploadButtonClicked();
    }
}
