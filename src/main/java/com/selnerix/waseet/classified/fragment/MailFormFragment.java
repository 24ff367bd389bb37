/*
 * Lets a user email the owner of an ad through a form with name, reply-email and message fields,
 * then sends it to the ad API. newInstance stores the ad id and owner email in the arguments,
 * onCreate reads them back, and onCreateView binds the fields and attaches their validators. The
 * send menu action, the snackbar retry and onClick all go through sendEmail. sendEmail validates
 * the form, builds and encrypts a JSON payload and enqueues a Retrofit call; while it runs, the
 * menu is hidden and the progress bar is shown. The response callback either finishes the screen
 * on status 200 or shows a message and restores the menu and progress state.
 */
package com.selnerix.waseet.classified.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.apimanager.ApiClient;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.callback.FormTitleCallbacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.model.ApplyJobAndEmailResult;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.SnackBar;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MailFormFragment extends Fragment implements View.OnClickListener{
    private static final String AD_ID_PARAM = "ad_id";
    private static final String AD_OWNER_EMAIL_PARAM = "owner_email";
    MaterialEditText mNameEditText;
    MaterialEditText mEmailEditText;
    MaterialEditText mBodyEditText;
    private ProgressBarIndeterminate mEmailProgress;
    /**
     * True from the moment a request is enqueued until a failure path calls setEmailProgress with
     * false; the send menu action checks it so one tap cannot start a second request.
     */
    private boolean isEmailSending = false;
    /**
     * Ad id and owner email copied from the fragment arguments in onCreate; sendEmail puts them in
     * the payload as "nid" and "advertiser_email".
     */
    private int mAdID;
    private String mEmail;
    /**
     * Holds the snackbar currently on screen, if any, so a new error or a retry can dismiss it
     * before another one appears.
     */
    private SnackBar snackBar;

    private String errorMessageForTitle = "";
    private String errorMessageForEmail = "";
    private String errorMessageForBody = "";

    /**
     * Shows the given message in a snackbar with a retry action; a snackbar that is already
     * showing is dismissed first so only one stays on screen.
     */
    private void errorMessage(int messageResId) {
        if (snackBar != null) {
            snackBar.dismiss();
        }

        // The retry action hides the keyboard and calls sendEmail again, so the whole validation
        // and send sequence runs anew with the current field contents.
        snackBar = new SnackBar(getActivity(), getString(messageResId), getString(R.string.action_retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (snackBar.isShowing()) {
                    snackBar.dismiss();
                }

                Utils.hideSoftKeyboard(getActivity(), getActivity().getCurrentFocus().getWindowToken());

                sendEmail();
            }
        });

        snackBar.show();
    }

    /**
     * Arguments go in a Bundle rather than a constructor so the system can recreate the fragment
     * with the same ad id and email.
     */
    public static MailFormFragment newInstance(int adID, String email) {
        MailFormFragment fragment = new MailFormFragment();
        Bundle args = new Bundle();
        args.putInt(AD_ID_PARAM, adID);
        args.putString(AD_OWNER_EMAIL_PARAM, email);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Gives focus to the main layout so no input field keeps focus while a request is in flight.
     */
    private void removeFocusFromFields(){
        View view;
        view = getView().findViewById(R.id.mainMailLayout);
        view.requestFocus();
    }

    /**
     * Timeouts and lost connections get the connection-lost message; every other ApiError type
     * gets the general error. Either way the menu comes back and sending is marked finished.
     */
    public void apiErrorViewHandling(ApiError apiError) {
        if (apiError.getErrorType() == APIHelper.ERROR_TIMEOUT || apiError.getErrorType() == APIHelper.ERROR_NO_CONNECTION) {
            errorMessage(R.string.label_message_connection_lost);
        } else {
            errorMessage(R.string.label_message_error_general);
        }
        setHasOptionsMenu(true);
        setEmailProgress(View.GONE, false);
    }
    public ProgressBarIndeterminate getmEmailProgress() {
        return mEmailProgress;
    }
    /**
     * All three validate() calls run before the results are combined, so each invalid field shows
     * its own error at once instead of stopping at the first failure.
     */
    public boolean isFormValidation() {


        boolean isTitleDetailsFormValid = mNameEditText.validate();
        boolean isEmailDetailsFormValid = mEmailEditText.validate();
        boolean isBodyDetailsFormValid = mBodyEditText.validate();
        return isTitleDetailsFormValid && isEmailDetailsFormValid && isBodyDetailsFormValid;
    }
    /**
     * Same recovery as the other error handlers: show a retryable general error, restore the menu
     * and clear the sending state.
     */
    public void jsonErrorViewHandling() {
        errorMessage(R.string.label_message_error_general);
        setHasOptionsMenu(true);
        setEmailProgress(View.GONE, false);
    }

    public void onAdNotExist() {

        Toast.makeText(getActivity(), getString(R.string.label_message_ad_not_exist), Toast.LENGTH_LONG).show();
    }
    /**
     * Clicking a view bound to this listener dismisses a visible snackbar and sends, without the
     * isEmailSending check that the menu path uses.
     */
    @Override
    public void onClick(View v) {
        if (snackBar != null && snackBar.isShowing()) {
            snackBar.dismiss();
        }


        sendEmail();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FormTitleCallbacks) getActivity()).setTitle(getResources().getString(R.string.title_activity_mail_form));
        setHasOptionsMenu(true);
        // Reads the values stored by newInstance; both are needed later by sendEmail.
        mAdID = getArguments().getInt(AD_ID_PARAM);
        mEmail = getArguments().getString(AD_OWNER_EMAIL_PARAM);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu before inflating so the host's items are replaced by this form's send
        // action.
        menu.clear();
        inflater.inflate(R.menu.menu_send_form, menu);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the progress bar and the three fields that isFormValidation and sendEmail read.
        View view = inflater.inflate(R.layout.fragment_mail_form, container, false);
        mEmailProgress = (ProgressBarIndeterminate) view.findViewById(R.id.email_progress);
        mNameEditText = (MaterialEditText) view.findViewById(R.id.name);
        mEmailEditText = (MaterialEditText) view.findViewById(R.id.email);
        mBodyEditText = (MaterialEditText) view.findViewById(R.id.body);

        mNameEditText.addValidator(new METValidator(getString(R.string.label_message_ad_details_form_name_minimum_maximum)) {
            @Override
            public boolean isValid(CharSequence text, boolean isEmpty) {
                // For non-null text, the name passes only when its trimmed length is 2 to 150,
                // e.g. "  Al " trims to 2 characters and passes, while "A" or an empty field
                // fails.
                return text == null && text.toString().trim().isEmpty() || (text.toString().trim().length() >= 2 && text.toString().trim().length() <= 150);
            }
        });
        // Two validators are attached to the email field; both must pass, so an empty field shows
        // the required message and a malformed one the wrong-email message.
        mEmailEditText.addValidator(new METValidator(getString(R.string.label_message_validation_email_required)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                return text != null && !TextUtils.isEmpty(text.toString().trim());
            }
        });
        mEmailEditText.addValidator(new METValidator(getString(R.string.label_message_validation_wrong_email)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                return text != null && (text.length() != 0 && android.util.Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches());
            }
        });
        mBodyEditText.addValidator(new METValidator(getString(R.string.label_message_ad_details_form_message_minimum_maximum)) {
            @Override
            public boolean isValid(CharSequence text, boolean isEmpty) {
                // For non-null text, the message passes only when its trimmed length is 10 to 600,
                // so a 9-character message fails.
                return text == null && text.toString().trim().isEmpty() || text.toString().trim().length() >= 10 && text.toString().trim().length() <= 600;
            }
        });



        // Text direction can only be set from API 17 on; the fields become right-to-left when the
        // app language is Arabic and left-to-right otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mEmailEditText.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mBodyEditText.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mNameEditText.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

        }
        return view;
    }
    /**
     * Uses the same recovery as the other failure handlers: show a general error with retry,
     * restore the menu and stop the progress.
     */
    public void onEmailOrCVEmptyPost() {
        errorMessage(R.string.label_message_error_general);
        setHasOptionsMenu(true);
        setEmailProgress(View.GONE, false);
    }
    /**
     * Returns early when the fragment is detached, since there is no activity to finish or to show
     * the toast.
     */
    public void onEmailOrUploadCVSendMessageSuccess() {
        if (getActivity() == null) {
            return;
        }

        getActivity().finish();
        Toast.makeText(getActivity(), getString(R.string.label_message_email_sent), Toast.LENGTH_LONG).show();
    }

    /**
     * Shared by several response branches: a general error with retry, the menu restored and the
     * progress hidden so the user can send again.
     */
    public void onEmailSendOrUploadCVMessageFailed() {
        errorMessage(R.string.label_message_error_general);
        setHasOptionsMenu(true);
        setEmailProgress(View.GONE, false);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_form_send:
                // While a request is in flight the tap is consumed but ignored; the keyboard is
                // hidden before sending so it does not cover the progress or messages.
                if (!isEmailSending) {

                    Utils.hideSoftKeyboard(getActivity(), getActivity().getCurrentFocus().getWindowToken());

                    sendEmail();
                }
                return true;

        }

        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view each time the fragment resumes, not just when it is first created.
        GoogleAnalyticsTracker.getInstance(getActivity().getApplication()).trackScreen("Ad Contact Advertiser By Email Screen");
    }

    /**
     * Same recovery as the other error handlers: general error with retry, menu restored, sending
     * cleared.
     */
    public void parserErrorViewHandling() {
        errorMessage(R.string.label_message_error_general);
        setHasOptionsMenu(true);
        setEmailProgress(View.GONE, false);
    }
    /**
     * Does nothing when any field fails validation; the validators then show their errors on the
     * fields.
     */
    public void sendEmail() {
        if (isFormValidation()) {
            JSONObject jsonObject = new JSONObject();
            try {

                // Each user-entered value is URI-encoded before it goes into the JSON, and the ad
                // id is sent as a string.
                jsonObject.put("message_body", Uri.encode(mBodyEditText.getText().toString()));
                jsonObject.put("user_email", Uri.encode(mEmailEditText.getText().toString()));
                jsonObject.put("name", Uri.encode(mNameEditText.getText().toString()));
                jsonObject.put("nid", String.valueOf(mAdID));
                jsonObject.put("advertiser_email", Uri.encode(mEmail, "UTF-8"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The whole JSON string is passed through Utils.encrypt and sent together with the
            // current language code, to the API built for the current country key.
            Call<ApplyJobAndEmailResult> callbackEmail = ApiClient.getAdApi(Utils.getCountryKey()).sendEmail(Utils.getCurrentLanguage(getContext()).getLanguage(), Utils.encrypt(jsonObject.toString()));
            callbackEmail.enqueue(new Callback<ApplyJobAndEmailResult>() {
                @Override
                public void onResponse(Call<ApplyJobAndEmailResult> call, Response<ApplyJobAndEmailResult> response) {
                    // An HTTP success still carries the API's own result in body().status, and
                    // that value picks the branch below.
                    if (response.isSuccessful()) {
                        // status codes reported by the API in the response body
                        int statusCode = response.body().status;

                        if (statusCode == 200) {
                            // On status 200, the rate dialog is shown when
                            // Utils.sendsAdvertiserEmail returns true; otherwise the activity
                            // finishes with a sent toast. Nothing is done with the screen if the
                            // fragment has been detached.
                            if (getActivity() != null && Utils.sendsAdvertiserEmail(getContext())) {
                                RateDialogFragment.show(getActivity(), getActivity().getSupportFragmentManager(), true);
                            } else if (getActivity() != null) {
                                getActivity().finish();
                                Toast.makeText(getActivity(), getString(R.string.label_message_email_sent), Toast.LENGTH_LONG).show();
                            }


                            // The analytics event is logged for every status 200, even when the
                            // fragment is no longer attached.
                            FirebaseWrapper.getInstance().reportEventWithKeyAndValue("details_email_form", null);
                        } else if (!isAdded()) {
                            // Left while sending: there is no screen to report the error on.
                        } else if (statusCode == 412) {
                            // Branches from here on run only while the fragment is attached,
                            // because they call getString, show toasts or touch the menu and
                            // progress views.
                            setHasOptionsMenu(true);
                            onEmailSendOrUploadCVMessageFailed();
                        } else if (statusCode == 422) {
                            // Each of these status codes resets the progress, brings the menu back
                            // and shows a toast chosen by the code, for example 413 and 419 both
                            // show the all-fields-required message.
                            setEmailProgress(View.GONE, false);
                            setHasOptionsMenu(true);
                            Toast.makeText(getActivity(), getString(R.string.label_message_validation_job_submission_upload_cv_required), Toast.LENGTH_LONG).show();
                        } else if (statusCode == 420) {
                            setEmailProgress(View.GONE, false);
                            setHasOptionsMenu(true);
                            Toast.makeText(getActivity(), getString(R.string.label_message_validation_job_submission_select_experience_level_required), Toast.LENGTH_LONG).show();
                        } else if (statusCode == 421) {
                            setEmailProgress(View.GONE, false);
                            setHasOptionsMenu(true);
                            Toast.makeText(getActivity(), getString(R.string.label_message_validation_job_submission_select_educational_level_required), Toast.LENGTH_LONG).show();
                        } else if (statusCode == 415) {
                            setEmailProgress(View.GONE, false);
                            setHasOptionsMenu(true);
                            onEmailSendOrUploadCVMessageFailed();
                        } else if (statusCode == 416) {
                            setEmailProgress(View.GONE, false);
                            setHasOptionsMenu(true);
                            onEmailSendOrUploadCVMessageFailed();
                        } else if (statusCode == 413) {
                            setEmailProgress(View.GONE, false);
                            setHasOptionsMenu(true);
                            Toast.makeText(getActivity(), getString(R.string.label_message_validation_all_field_required), Toast.LENGTH_LONG).show();
                        } else if (statusCode == 414) {
                            setEmailProgress(View.GONE, false);
                            setHasOptionsMenu(true);
                            Toast.makeText(getActivity(), getString(R.string.label_message_error_while_upload_try_again), Toast.LENGTH_LONG).show();
                        } else if (statusCode == 417) {
                            setEmailProgress(View.GONE, false);
                            setHasOptionsMenu(true);
                            Toast.makeText(getActivity(), getString(R.string.label_message_validation_form_name_required), Toast.LENGTH_LONG).show();
                        } else if (statusCode == 418) {
                            setEmailProgress(View.GONE, false);
                            setHasOptionsMenu(true);
                            Toast.makeText(getActivity(), getString(R.string.label_message_validation_email_required), Toast.LENGTH_LONG).show();
                        } else if (statusCode == 419) {
                            setEmailProgress(View.GONE, false);
                            setHasOptionsMenu(true);
                            Toast.makeText(getActivity(), getString(R.string.label_message_validation_all_field_required), Toast.LENGTH_LONG).show();
                        } else if (statusCode == 411) {
                            setEmailProgress(View.GONE, false);
                            setHasOptionsMenu(true);
                            errorMessage(R.string.label_message_error_general);
                        } else {
                            // Any status code not listed above falls back to the general retryable
                            // error.
                            setHasOptionsMenu(true);
                            onEmailSendOrUploadCVMessageFailed();
                        }
                    } else if (isAdded()) {
                        // A non-2xx HTTP response, when the fragment is still attached, is treated
                        // like any other send failure.
                        setHasOptionsMenu(true);
                        onEmailSendOrUploadCVMessageFailed();
                    }
                }

                @Override
                public void onFailure(Call<ApplyJobAndEmailResult> call, Throwable t) {
                    // Network or conversion failures are ignored once the fragment is detached,
                    // for the same reason as the response branches.
                    if (!isAdded()) return;
                    setHasOptionsMenu(true);
                    onEmailSendOrUploadCVMessageFailed();
                }
            });

            // These steps run right after enqueue: the send action is hidden and isEmailSending
            // set, so no second request can start until a callback restores them.
            setHasOptionsMenu(false);
            setEmailProgress(View.VISIBLE, true);
            removeFocusFromFields();
        }
    }


    /**
     * Keeps the progress bar's visibility and the isEmailSending flag in step; callers pass
     * VISIBLE with true when sending starts and GONE with false when it ends.
     */
    public void setEmailProgress(int mode, boolean isEmailSending) {
        mEmailProgress.setVisibility(mode);
        this.isEmailSending = isEmailSending;
    }

    public void setmEmailProgress(ProgressBarIndeterminate mEmailProgress) {
        this.mEmailProgress = mEmailProgress;
    }
}
