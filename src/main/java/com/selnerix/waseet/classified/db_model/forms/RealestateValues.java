/*
 * Groups the bathroom and bedroom name lists as FieldValues objects. Each is null until its setter
 * runs and is returned by reference.
 */
package com.selnerix.waseet.classified.db_model.forms;

public class RealestateValues {
    private FieldValues bathroomsFieldNameValues;
    private FieldValues bedroomsFieldNameValues;

    public FieldValues getBathroomsFieldNameValues() {
        return bathroomsFieldNameValues;
    }

    public FieldValues getBedroomsFieldNameValues() {
        return bedroomsFieldNameValues;
    }

    /**
     * Setters replace the whole reference rather than merging into the existing lists.
     */
    public void setBathroomsFieldNameValues(FieldValues bathroomsFieldNameValues) {
        this.bathroomsFieldNameValues = bathroomsFieldNameValues;
    }

    public void setBedroomsFieldNameValues(FieldValues bedroomsFieldNameValues) {
        this.bedroomsFieldNameValues = bedroomsFieldNameValues;
    }
}
