/*
 * Screen names as plain string constants, the kind of value GoogleAnalyticsTracker.trackScreen
 * accepts. Nearly every value is the readable constant name ending in "Screen". The ad-posting
 * flows come as wizard pairs for step 1 and step 2, and every posting pair has an edit twin whose
 * value adds the prefix "Edit", so renaming one side should keep the pair aligned.
 */
package com.selnerix.waseet.classified.tracking;

public class Screens {
    /**
     * Entry screens: home, classifieds, the country picker, search and the category levels.
     */
    public static final String HOME_SCREEN = "Home Screen";
    public static final String CLASSIFIEDS_SCREEN = "Classifieds Screen";
    public static final String COUNTRY_SELECTOR_SCREEN = "Country Selector Screen";
    public static final String SEARCH_SCREEN = "Search Screen";
    public static final String CATEGORIES_SCREEN = "Categories Screen";
    public static final String SUB_CATEGORIES_SCREEN = "Sub Categories Screen";
    public static final String AD_LISTING_SCREEN = "Ad Listing Screen";
    /**
     * Ad details and its sub-views: gallery, full description, and the two contact forms for
     * emailing an advertiser or an employer.
     */
    public static final String AD_DETAILS_SCREEN = "Ad Details Screen";
    public static final String AD_DETAILS_GALLERY_SCREEN = "Ad Details Gallery Screen";
    public static final String AD_DETAILS_DESCRIPTION_SCREEN = "Ad Details Description Screen";
    public static final String AD_CONTACT_ADVERTISER_BY_EMAIL_SCREEN = "Ad Contact Advertiser By Email Screen";
    public static final String AD_CONTACT_EMPLOYER_SCREEN  = "Ad Contact Employer Screen";

    /**
     * Screens for the user's own account area.
     */
    public static final String MY_ADS_SCREEN = "My Ads Screen";
    public static final String HELP_AND_EVALUATION_SCREEN = "Help and Evaluation Screen";

    /**
     * Authentication screens, including the Facebook case that asks for an email and the SMS step.
     */
    public static final String LOGIN_SCREEN = "Login Screen";
    public static final String REGISTRATION_SCREEN = "Registration Screen";
    public static final String FACEBOOK_EMAIL_REQUIRED_SCREEN = "Facebook email required Screen";
    public static final String FORGET_PASSWORD_SCREEN = "Forget Password Screen";
    public static final String SMS_SCREEN = "SMS Screen";

    /**
     * Each posting kind has two wizard steps; real estate is split into rent and sale, and jobs
     * into available and wanted, giving six pairs.
     */
    public static final String POST_CLASSIFIEDS_AD_WIZARD_1_SCREEN = "Post Classifieds Ad Wizard 1 Screen";
    public static final String POST_CLASSIFIEDS_AD_WIZARD_2_SCREEN = "Post Classifieds Ad Wizard 2 Screen";

    public static final String POST_REALESTATE_RENT_AD_WIZARD_1_SCREEN = "Post Realestate Rent Ad Wizard 1 Screen";
    public static final String POST_REALESTATE_RENT_AD_WIZARD_2_SCREEN = "Post Realestate Rent Ad Wizard 2 Screen";

    public static final String POST_REALESTATE_SALE_AD_WIZARD_1_SCREEN = "Post Realestate Sale Ad Wizard 1 Screen";
    public static final String POST_REALESTATE_SALE_AD_WIZARD_2_SCREEN = "Post Realestate Sale Ad Wizard 2 Screen";

    /**
     * Car posting follows the same two-step wizard naming as the other kinds.
     */
    public static final String POST_CAR_AD_WIZARD_1_SCREEN = "Post Car Ad Wizard 1 Screen";
    public static final String POST_CAR_AD_WIZARD_2_SCREEN = "Post Car Ad Wizard 2 Screen";


    /**
     * The two job kinds are kept as separate flows, each with its own pair of steps.
     */
    public static final String POST_AVAILABLE_JOB_AD_WIZARD_1_SCREEN = "Post Available Job Ad Wizard 1 Screen";
    public static final String POST_AVAILABLE_JOB_AD_WIZARD_2_SCREEN = "Post Available Job Ad Wizard 2 Screen";

    public static final String POST_WANTED_JOB_AD_WIZARD_1_SCREEN = "Post Wanted Job Ad Wizard 1 Screen";
    public static final String POST_WANTED_JOB_AD_WIZARD_2_SCREEN = "Post Wanted Job Ad Wizard 2 Screen";


    // Edit Ad
    public static final String EDIT_POST_CLASSIFIEDS_AD_WIZARD_1_SCREEN = "Edit Post Classifieds Ad Wizard 1 Screen";
    /**
     * Edit flows mirror the six posting pairs one for one, with the same wizard step numbers.
     */
    public static final String EDIT_POST_CLASSIFIEDS_AD_WIZARD_2_SCREEN = "Edit Post Classifieds Ad Wizard 2 Screen";

    public static final String EDIT_POST_REALESTATE_RENT_AD_WIZARD_1_SCREEN = "Edit Post Realestate Rent Ad Wizard 1 Screen";
    public static final String EDIT_POST_REALESTATE_RENT_AD_WIZARD_2_SCREEN = "Edit Post Realestate Rent Ad Wizard 2 Screen";

    public static final String EDIT_POST_REALESTATE_SALE_AD_WIZARD_1_SCREEN = "Edit Post Realestate Sale Ad Wizard 1 Screen";
    public static final String EDIT_POST_REALESTATE_SALE_AD_WIZARD_2_SCREEN = "Edit Post Realestate Sale Ad Wizard 2 Screen";

    /**
     * The car edit pair matches POST_CAR_AD_WIZARD_1_SCREEN and POST_CAR_AD_WIZARD_2_SCREEN apart
     * from the prefix.
     */
    public static final String EDIT_POST_CAR_AD_WIZARD_1_SCREEN = "Edit Post Car Ad Wizard 1 Screen";
    public static final String EDIT_POST_CAR_AD_WIZARD_2_SCREEN = "Edit Post Car Ad Wizard 2 Screen";


    /**
     * Job edit screens keep the available and wanted split of the posting flows.
     */
    public static final String EDIT_POST_AVAILABLE_JOB_AD_WIZARD_1_SCREEN = "Edit Post Available Job Ad Wizard 1 Screen";
    public static final String EDIT_POST_AVAILABLE_JOB_AD_WIZARD_2_SCREEN = "Edit Post Available Job Ad Wizard 2 Screen";

    public static final String EDIT_POST_WANTED_JOB_AD_WIZARD_1_SCREEN = "Edit Post Wanted Job Ad Wizard 1 Screen";
    public static final String EDIT_POST_WANTED_JOB_AD_WIZARD_2_SCREEN = "Edit Post Wanted Job Ad Wizard 2 Screen";

}
