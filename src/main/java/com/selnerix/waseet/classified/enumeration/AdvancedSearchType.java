/*
 * Describes each advanced search form with five values: a name key, the layout to inflate, a
 * category, the main category key and its FormType. Rent and sale share a layout, main category
 * and form type and differ only in category; available and wanted jobs pair up the same way.
 */
package com.selnerix.waseet.classified.enumeration;

import com.selnerix.waseet.R;

public enum AdvancedSearchType {

   CARS ("cars", R.layout.car_advance_search_layout, "", "cars", FormType.CAR),
   REAL_ESTATE_FOR_RENT ("real_estate_rent" ,R.layout.realestate_advance_search_layout, "rent", "real_estate", FormType.REAL_ESTATE),
   REAL_ESTATE_FOR_SALE ("real_estate_sale",R.layout.realestate_advance_search_layout, "sale", "real_estate", FormType.REAL_ESTATE),
   JOB_AVAILABLE ("jobs_available", R.layout.jobs_advance_search_layout, "available", "jobs", FormType.JOB),
   JOB_WANTED ("jobs_wanted",R.layout.jobs_advance_search_layout, "wanted", "jobs", FormType.JOB),
   CLASSIFIED ("classified",R.layout.classifieds_advance_search_layout, "", "classified", FormType.CLASSIFIED);

   private final String name;
   /**
    * An Android layout resource ID from the generated R class.
    */
   private final int layout;
   /**
    * An empty string for CARS and CLASSIFIED, which have no split within their main category; for
    * the others it names the half, such as rent or wanted.
    */
   private final String category;
   private final String mainCategory;
   private final FormType formType;

    AdvancedSearchType (String name, int layout, String category, String mainCategory, FormType formType) {
        this.name = name;
        this.layout = layout;
        this.category = category;
        this.mainCategory = mainCategory;
        this.formType = formType;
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
}
