/*
 * Holds one validation entry: an int id, a separate int validationId, a validationKey string and a
 * validationRule string. Each has a getter that returns it and a setter that overwrites it.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class FormsFieldsValidation {

    /**
     * id and validationId are independent fields, and setting one never changes the other.
     */
    private int id;
    private int  validationId;
    private String validationKey;
    private String validationRule;

    public int getId() {
        return id;
    }

    public int getValidationId() {
        return validationId;
    }

    public String getValidationKey() {
        return validationKey;
    }

    public String getValidationRule() {
        return validationRule;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValidationId(int validationId) {
        this.validationId = validationId;
    }

    public void setValidationKey(String validationKey) {
        this.validationKey = validationKey;
    }

    public void setValidationRule(String validationRule) {
        this.validationRule = validationRule;
    }
}
