/*
 * Shows a dialog where the user types a free-text reason for reporting an ad, and passes the
 * result to the host activity. onCreateView builds the view and sets its text direction from the
 * app language. It also adds two validators, installs the back-key handler and casts the activity
 * to ReportAdOtherReasonCallbacks, so the host must implement that interface. onClick either sends
 * a validated reason or dismisses. Every exit ends in dismiss, and onDismiss reads isCanceled to
 * decide whether a cancel still has to be reported.
 */
package com.selnerix.waseet.classified.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.callback.ReportAdOtherReasonCallbacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;

public class ReportReasonOthersFragment extends DialogFragment implements View.OnClickListener {

    private MaterialEditText mReason;

    private CustomTextView mSend;

    private CustomTextView mCancel;

    private LinearLayout mActionLayout;

    private CustomTextView mReasonLabel;

    private ReportAdOtherReasonCallbacks callback;

    /**
     * Starts true so that any dismissal other than a validated send reports a cancel from
     * onDismiss. Only the send path and the back key handler, which reports its own cancel,
     * set it to false.
     */
    private boolean isCanceled = true;

    private static final String REPORT_AD_ALLOWED_REGEX = "^[a-zA-Z0-9\\u0600-\\u06ff\\s\\@\\#\\^\\&\\+\\=\\*\\\"\\'\\;\\!\\?\\-\\_\\:\\.\\,\\/\\$\\%\\^\\(\\)\\\u060c\\.\\\u061f\\\u00ab\\\u00bb\\{\\}\\]\\[]\\[\\\u0660]+$";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                isCanceled = true;
                dismiss();
                break;
            case R.id.send:
                // validate runs both validators added in onCreateView, and the reason is sent only
                // if they pass. The text passed on is the raw text with its spaces, even though
                // the checks measure its trimmed length.
                if(mReason.validate()) {
                    // Cleared before dismiss, because dismiss triggers onDismiss, which would
                    // otherwise report a cancel right after the send.
                    isCanceled = false;
                    callback.onSendOtherReason(mReason.getText().toString());
                    dismiss();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report_reason_others, container, false);
        mReason = (MaterialEditText) rootView.findViewById(R.id.reason);
        mCancel = (CustomTextView) rootView.findViewById(R.id.cancel);
        mSend = (CustomTextView) rootView.findViewById(R.id.send);
        mActionLayout = (LinearLayout)rootView.findViewById(R.id.actions_layout);
        mReasonLabel = (CustomTextView)rootView.findViewById(R.id.reason_label);
        // Direction follows the app language, not the device locale, and these setters need API
        // 17. Layout direction 1 is right-to-left and 0 is left-to-right.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            mReason.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mReasonLabel.setTextDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mActionLayout.setLayoutDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? 1 : 0);
        }
        mReason.requestFocus();
        // The keyboard request is delayed 200 ms so it runs after the dialog is laid out and the
        // field has taken focus.
        mReason.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager keyboard = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(mReason, 0);
            }
        }, 200);
        mCancel.setOnClickListener(this);
        mSend.setOnClickListener(this);
        mReason.addValidator(new METValidator(getString(R.string.label_message_validation_report_abuse_reason_required)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                // Rejects empty or blank input; for example, three spaces trim to length 0 and
                // fail.
                return text != null && text.toString().trim().length() != 0;
            }
        });
        mReason.addValidator(new METValidator(getString(R.string.label_message_validation_report_abuse_reason_min_max)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                // The trimmed length must lie in 2..150. For example, "a" fails, " ab " (trimmed
                // to "ab") passes, and 151 characters fail.
                return text == null || (text.toString().trim().length() >= 2 && text.toString().trim().length() <= 150);
            }
        });
        // Drops the title bar and sizes the window to the full screen width and half its height;
        // for example, a 1080 x 1920 pixel screen gives 1080 x 960.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        int height = getActivity().getResources().getDisplayMetrics().heightPixels;
        getDialog().getWindow().setLayout(width, height/2);
        callback = (ReportAdOtherReasonCallbacks)getActivity();
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent event) {
                // Back is handled here. The cancel is reported directly, and isCanceled is cleared
                // so onDismiss does not report it a second time. Returning true for the back key
                // stops the dialog's default cancel handling.
                if (i == KeyEvent.KEYCODE_BACK) {
                    callback.onCancelOtherReason();
                    isCanceled = false;
                    dismiss();
                }
                return i == KeyEvent.KEYCODE_BACK;
            }
        });
        return rootView;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if(isCanceled) {
            callback.onCancelOtherReason();
        }
    }

}
