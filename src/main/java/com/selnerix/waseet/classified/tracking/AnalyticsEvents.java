/*
 * Holds the analytics strings as constants, grouped into nested static classes by area: signup,
 * posted ads, search, favorites, language, user journey, errors and empty content. Most groups
 * supply a category, an action and a label, the same three strings that
 * GoogleAnalyticsTracker.sendEvent takes. Several values repeat across groups, so code that
 * matches on the string sees them as one event. The last two nested classes are private, so only
 * code inside AnalyticsEvents can name their constants.
 */
package com.selnerix.waseet.classified.tracking;

/**
 * @Description class to include all events for analytics
 */

public class AnalyticsEvents {
    // ==============================
    //          Users events
    // ==============================
    public static class Signup {
        /**
         * Category shared by every signup event; the two actions below tell apart the route the
         * user signed up through.
         */
        public static final String CATEGORY_User_Signup_EVENT = "User_Signup";
        public static final String ACTION_FACEBOOK_SIGNUP = "facebook";
        public static final String ACTION_7awi_SIGNUP = "7awi -CAS";
    }

    // ==============================
    //          Adds events
    // ==============================
    public static class AdsPosted {
        public static final String ACTION_AD_POSTED = "Ads-Posted";
    }

    /**
     * BROWSING carries the same string as userJourney.CATEGORY_USER_JOURNEY, so renaming one
     * without the other splits what reports treat as a single category.
     */
    public static class NewWaseet {
        public static final String NEW_AD ="ad-posted";
        public static final String EDIT_AD = "ad-edited";
        public static final String BROWSING ="Browsing_User_Journey";
        public static final String SEARCH = "Search";
        public static final String DEEPLINK= "Deep_Linking";


    }
    // ==============================
    //          Search events
    // ==============================

    public static class Search {
        /**
         * The basic and advanced values are separate categories, while SEARCH_CATEGORY is the
         * generic "UI_Action" string also used by Language and EventCategories.
         */
        public static final String SEARCH_N_BASIC_CATEGORY    = "Search - Basic";
        public static final String SEARCH_N_ADV_CATEGORY      = "Search - Advanced";
        public static final String SEARCH_CATEGORY            = "UI_Action";

        /**
         * SEARCH_ACTION has the same value as Language.LANGUAGE_CHANGE_ACTION and
         * EventActions.ACTION_BUTTON_PRESSED, so only the label separates a search press from a
         * language change.
         */
        public static final String SEARCH_LABEL  = "Search";
        public static final String SEARCH_ACTION = "Button_Pressed";



    }

    // ==============================
    //          Favorite events
    // ==============================

    public static class Favorite {
        /**
         * Add and delete share this category and differ only in the action string.
         */
        public static final String FAVORITE_CATEGORY     = "Favorites_Ads";
        public static final String FAVORITE_LABEL        = "";
        public static final String FAVORITE_ACTION_DELETE   = "delete";
        public static final String FAVORITE_ACTION_ADD      = "add";

    }

    /**
     * when user change the language
     * <p>
     * Category		: UI_action
     * Action		: Button_Pressed
     * label		: change_language
     */
    public static class Language {
        /**
         * These literals repeat the values in the private EventCategories and EventActions classes
         * because those classes cannot be referenced from outside AnalyticsEvents.
         */
        public static final String LANGUAGE_CHANGE_CATEGORY = "UI_Action";
        public static final String LANGUAGE_CHANGE_ACTION = "Button_Pressed";
        public static final String LANGUAGE_CHANGE_ACTION_LABEL = "change_language";
    }

    // ==============================
    //      User journey events
    // ==============================

    /**
     * All UI action send in user journey category
     */
    public static class userJourney {
        public static final String CATEGORY_USER_JOURNEY = "Browsing_User_Journey";

    }

    /**
     * All errors send in category error
     */
    public static class Error {
        // ad details action errors ("Error_Ad_Details")
        public static final String ERROR_ACTION_AD_DETAILS = "Error_Ad_Details";
        /**
         * Listing errors take the same three labels below as ad-details errors: JSON, parser and
         * blocked user.
         */
        public static final String ERROR_ACTION_AD_LISTING = "Error_Ad_Listing";

        public static final String ERROR_LABEL_ON_JSON       = "On_JSON_Error";
        public static final String ERROR_LABEL_ON_PARSER     = "On_Parser_Error";
        public static final String ERROR_LABEL_BLOCKED_USER = "Blocked_User";

        // post add (Error_Add_Post)
        public static final String ERROR_ACTION_ADD_POST = "Error_Add_Post";

        /**
         * Labels for the validation and save failures reported under ERROR_ACTION_ADD_POST, one
         * per field or condition that stops a post.
         */
        public static final String ERROR_LABEL_EMPTY_CATEGORY     = "Empty_Category";
        public static final String ERROR_LABEL_EMPTY_SUB_CATEGORY = "Empty_Sub_Category";
        public static final String ERROR_LABEL_EMPTY_REGION       = "Empty_Region";
        public static final String ERROR_LABEL_EMPTY_CITY         = "Empty_City";
        public static final String ERROR_LABEL_EMPTY_POST         = "Empty_Post";
        public static final String ERROR_LABEL_OVER_POST_LIMIT    = "User_Over_Post_Limit";
        public static final String ERROR_LABEL_INVALID_TITLE      = "Invalid_Title";
        public static final String ERROR_LABEL_INVALID_DESCRIPTION= "Invalid_Description";
        public static final String ERROR_LABEL_EMPTY_USERNAME     = "Empty_User_Name";
        public static final String ERROR_LABEL_IN_SAVING_AD       = "Error_In_Saving_Ad";
        // Registration and login
        public static final String ERROR_ACTION_REGISTRATION = "Error_Registration";
        /**
         * The action names the flow and ERROR_LABEL_LOGIN describes the failure, so a login error
         * is sent as this action plus that label.
         */
        public static final String ERROR_ACTION_LOGIN        = "Error_Login";

        public static final String ERROR_LABEL_LOGIN = "Login_Error";
        public static final String ERROR_LABEL_SSO_REG = "On_SSO_Registration";
        // in SSO login (Register - Login)
        public static final String ERROR_LABEL_SSO_FORGET_PASS = "On_SSO_Forget_Password";
        public static final String ERROR_LABEL_SSO_FACEBOOK_LOGIN = "On_SSO_Facebook_Login";
        public static final String ERROR_LABEL_SSO_ADD_PHONE = "On_SSO_AddPhone";
        public static final String ERROR_ACTION_JOB_SUBMISSION = "Error_Job_Submission";

        /**
         * Per-screen error actions; each one names the screen that failed rather than the cause.
         */
        public static final String ERROR_ACTION_MY_FAVORITE = "Error_My_Favorite";
        public static final String ERROR_ACTION_SEARCH = "Error_Search";
        public static final String ERROR_ACTION_MY_ADs = "Error_My_Ads";
        public static final String ERROR_ACTION_ABUSE = "Error_Report_Abuse";

        // add phone screen "Error_AddPhone"
        public static final String ERROR_ACTION_ADD_PHONE = "Error_AddPhone";

        // edit ad
        public static final String ERROR_ACTION_EDIT_AD = "Error_Edit_Ad";

        public static final String ERROR_ACTION_EMAIL_FORM = "Error_Email_Form";
        public static final String ERROR_ACTION_FACEBOOK_NO_EMAIL = "Error_Facebook_No_Email";
        public static final String ERROR_ACTION_FORGET_PASS = "Error_Forget_Password";

        /**
         * Generic label for a failed API request, usable with any of the error actions above.
         */
        public static final String ERROR_LABEL_API_REQUEST = "Api_Request_Error";

        //errors Category
        public static final String ERROR_CATEGORY_CODE = "Error_Code Error";
        /**
         * Error categories, unlike most other values here, contain spaces, so they must be matched
         * exactly as written.
         */
        public static final String ERROR_CATEGORY_NET = "Error_No Internet";
        public static final String ERROR_CATEGORY_SERVER = "Error_Server Issues";
    }

    /**
     * Content Error
     */

    public static class NoContent {
        /**
         * The whole triple for a listing request that returned nothing; the category and action
         * equal EventCategories.CATEGORY_CORE_EVENT and EventActions.ACTION_REQUEST_CONTENT.
         */
        public static final String CONTENT_CATEGORY = "Core_Event";
        public static final String CONTENT_ACTION = "Request_Content";
        public static final String CONTENT_LABEL = "No_Listing_Content";
    }

    /**
     * All Event action type
     */
    private static class EventActions {

        /**
         * ACTION_ERROR_ADD_POST equals Error.ERROR_ACTION_ADD_POST; the fields are public, but the
         * enclosing private class limits access to AnalyticsEvents itself.
         */
        public static final String ACTION_ERROR_ADD_POST = "Error_Add_Post";
        public static final String ACTION_BUTTON_PRESSED = "Button_Pressed";
        public static final String ACTION_REQUEST_CONTENT = "Request_Content";
    }

    /**
     * All Event Categories type
     */
    private static class EventCategories {
        /**
         * Same strings as Search.SEARCH_CATEGORY, Language.LANGUAGE_CHANGE_CATEGORY and
         * NoContent.CONTENT_CATEGORY.
         */
        public static final String CATEGORY_UI_ACTION = "UI_Action";
        public static final String CATEGORY_CORE_EVENT = "Core_Event";
    }


}
