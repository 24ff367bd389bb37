/*
 * Event names and related keys for Firebase Analytics, declared in an interface so every field is
 * implicitly public, static and final and can be read without an instance. The values mix
 * snake_case names with space-separated ones, so each must be sent exactly as written. Groups
 * cover image upload, favorites, ad-details buttons, the ad-posting form, notifications, account,
 * offers, navigation and search.
 */
package com.selnerix.waseet.classified.tracking;

public interface FirebaseEvents {

    /**
     * Stages of an image upload: start, in progress, success and failure, with UPLOAD_RETRY
     * further down for a retried attempt.
     */
    String IMAGE_UPLOAD_START = "image_upload_start";
    String IMAGE_PATH = "image_path";
    String IMAGE_NUMBER = "Images_number";
    //  This Event Mean image upload is finish and successfully .
    String IMAGE_UPLOADED = "image_upload_success";
    String IMAGE_UPLOAD_FAIL = "image_upload_fail";
    String IMAGE_UPLOADING = "image_uploading";


    /**
     * The add and the removal of a favorite are sent as separate events, not as one event with a
     * parameter.
     */
    String FAVORITED_ADS_CLICKED = "favorited_ads";
    String DELETED_FAVORITED_ADS_CLICKED = "deleted_favorited_ads";

    String DETAILS_CALL_BUTTON_CLICKED = "details_call_button";
    String DETAILS_SMS_BUTTON_CLICKED  = "details_sms_button";


    String DETAILS_CHAT_BUTTON_CLICKED  = "details_chat_button";



    /**
     * Ad-posting form events: opening the form, continuing past step 1, reaching step 2 and the
     * final submit.
     */
    String USER_FORMS_AD_SUBMITTED     = "user_forms_ad";
    String USER_FORMS_ADD_BUTTON_CLICKED = "user_forms_add_button";
    String USER_FORMS_STEP1_CONTINUE_CLICKED= "user_forms_step1_continue";
    String USER_FORMS_STEP2_CLICKED = "user_forms_step2";
    String UPLOAD_RETRY = "upload_retry";

    /**
     * Notifications
     */
    String NOTIFICATION_OPENED         = "Notification Opened";
    /**
     * User Account
     */

    String NEW_USER_FORM_CLICKED               = "new_user_form_clicked";
    /**
     * Account-flow events covering the Facebook permission refusal, the SMS code steps and
     * successful login or registration.
     */
    String DENIED_FACEBOOK_PERMISSIONS         = "denied_facebook";
    String SIGN_UP_SMS_RECEIVED_SUCCESSFULLY   = "signup_sms_received";
    String USER_ENTERED_SMS_SUCCESSFULLY       = "user_entered_sms";
    String USER_ACCOUNT_LOGGED_IN              = "user_account_logged_in";
    String USER_ACCOUNT_REGISTERED             = "user_account_registered";
    /**
     * Offers
     */
    String OFFER_CATEGORY                      = "offers_categories";
    /**
     * Offer-details contact actions, one event per channel.
     */
    String OFFERS_DETAILS_CALL                 = "offers_details_call";
    String OFFERS_DETAILS_SMS                  = "offers_details_sms";
    String OFFERS_DETAILS_WEBSITE              = "offers_details_website";
    String OFFERS_DETAILS_INSTAGRAM            = "offers_details_instagram";
    /**
     * navigation
     */
    String NAVIGATION_SEARCH_CLICKED  = "Navigation-search";
    /**
     * Navigation values use hyphens rather than the underscores of most other names.
     */
    String NAVIGATION_MORE_CLICKED    = "Navigation-more";


    String SEND_SMS_CODE_AGAIN                = "Send SMS Code Again";
    /**
     * Differs from SIGN_UP_SMS_RECEIVED_SUCCESSFULLY only by an underscore in the name, yet its
     * value is a different, space-separated string, so the two report as separate events.
     */
    String SIGNUP_SMS_RECEIVED_SUCCESSFULLY   = "Signup SMS Received Successfully";
    String USER_ACCOUNT_REGISTER_CLICKED      = "user_account_register";
    String USER_ACCOUNT_LOGIN_CLICKED         = "user_account_login";
    String USER_ACCOUNT_LOGIN_ERROR           = "user_account_login_error";
    String DETAILS_EMAIL_BUTTON_CLICKED       = "details_email_button";

    /**
     * Form submissions from the ad-details screen, kept apart from the button clicks that open
     * those forms.
     */
    String DETAILS_EMAIL_FORM_SUBMITTED       = "details_email_form";
    String DETAILS_JOB_FORM_SUBMITTED         = "details_job_form";
    String DETAILS_SHARE_BUTTON_CLICKED     = "details_share_button";
    String INITIATED_CHATS ="initiated_chats";
    String DETAILS_REPORT_ABUSE_CLICKED     = "details_report_abuse";
    String DETAILS_WHATS_APP_BUTTON_CLICKED = "details_sms_button";

    String USER_SEARCH_FIELD          = "user_search_field";

    String NOTIFICATION_SENT          = "Notification Sent";
    /**
     * The value names its unit as kilobytes, so whatever is reported under it is expected in KB.
     */
    String IMAGE_SIZE = "image_size_kb";

}
