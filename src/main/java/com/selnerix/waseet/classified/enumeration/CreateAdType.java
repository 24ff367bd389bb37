/*
 * Holds the values the create-ad flow reads for each kind of new ad form. Each constant carries a
 * name key, a second key read through getNewName, a layout resource, a category and main category
 * laid out as in AdvancedSearchType, a FormType, a saveFormKey string and a hasImages flag. Every
 * constant passes true for hasImages, and the two real estate constants share one layout, as do
 * the two job constants.
 */
package com.selnerix.waseet.classified.enumeration;

import com.selnerix.waseet.R;

public enum CreateAdType {

    /**
     * newName is the second argument; REAL_ESTATE_FOR_RENT and JOB_AVAILABLE pass an empty string
     * for it.
     */
    CARS ("cars","car",   R.layout.fragment_form_car,         "",    "cars",        FormType.CAR,           "cars_form",          true),
    REAL_ESTATE_FOR_RENT ("real_estate_rent","",R.layout.fragment_form_real_estate,"rent", "real_estate",  FormType.REAL_ESTATE,   "real_estate_rent_form",    true),
    REAL_ESTATE_FOR_SALE ("real_estate_sale","rs",R.layout.fragment_form_real_estate,"sale", "real_estate",  FormType.REAL_ESTATE,   "real_estate_sale_form",    true),
    JOB_AVAILABLE ("jobs_available","",   R.layout.fragment_form_job,         "available","jobs",        FormType.JOB,           "jobs_available_form",    true),
    JOB_WANTED ("jobs_wanted","job",    R.layout.fragment_form_job,         "wanted",   "jobs",        FormType.JOB,           "jobs_wanted_form",       true),
    CLASSIFIED ("classified","classified",   R.layout.fragment_form_classified,  "",   "classified",  FormType.CLASSIFIED,    "classifieds_form",       true);


    private final String name;

    private final String newName;
    private final int layout;
    private final String category;
    private final String mainCategory;
    private final FormType formType;
    private final String saveFormKey;
    private final boolean hasImages;



    /**
     * The arguments follow the field order except newName, which is second here but assigned last,
     * so a new argument must be placed to match every constant above.
     */
    CreateAdType (String name,String newName, int layout, String category, String mainCategory, FormType formType, String saveFormKey, boolean hasImages){
        this.name = name;
        this.layout = layout;
        this.category = category;
        this.mainCategory = mainCategory;
        this.formType = formType;
        this.saveFormKey = saveFormKey;
        this.hasImages = hasImages;
        this.newName =newName;
    }

    public String getCategory() {
        return category;
    }

    public FormType getFormType() {
        return formType;
    }

    public int getLayout() {
        return layout;
    }

    public String getMainCategory() {
        return mainCategory;
    }

    public String getName() {
        return name;
    }

    public String getSaveFormKey() {
        return saveFormKey;
    }

    public boolean isHasImages() {
        return hasImages;
    }

    public String getNewName() {
        return newName;
    }
}
