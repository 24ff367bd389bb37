/*
 * Holds three string lists for one field's entries: Arabic names, English names and name_index
 * values.
 */
package com.selnerix.waseet.classified.db_model.forms;

import java.util.ArrayList;
import java.util.List;

public class FieldValues {
    /**
     * Each list starts empty rather than null, so a getter returns a usable list until a setter
     * stores null, and nothing keeps the three lengths equal.
     */
    private List<String> name_ar = new ArrayList<>();
    private List<String> name_en = new ArrayList<>();
    private List<String> name_index = new ArrayList<>();

    public List<String> getName_ar() {
        return name_ar;
    }

    public List<String> getName_en() {
        return name_en;
    }

    public List<String> getName_index() {
        return name_index;
    }

    public void setName_ar(List<String> name_ar) {
        this.name_ar = name_ar;
    }

    public void setName_en(List<String> name_en) {
        this.name_en = name_en;
    }

    public void setName_index(List<String> name_index) {
        this.name_index = name_index;
    }

}
