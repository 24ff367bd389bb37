/*
 * Carries one error message entry as an int id with Arabic and English texts. Plain getters and
 * setters read and write them with no checks, so unset texts read as null and an unset id as 0.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class FormsFieldsErrors {

    private int id;
    private String errorsMessageAr;
    private String errorsMessageEn;

    public String getErrorsMessageAr() {
        return errorsMessageAr;
    }

    public String getErrorsMessageEn() {
        return errorsMessageEn;
    }

    public int getId() {
        return id;
    }

    public void setErrorsMessageAr(String errorsMessageAr) {
        this.errorsMessageAr = errorsMessageAr;
    }

    public void setErrorsMessageEn(String errorsMessageEn) {
        this.errorsMessageEn = errorsMessageEn;
    }

    public void setId(int id) {
        this.id = id;
    }
}
