/*
 * Pairs an insertion-ordered map of field entries with the RealestateValues name lists. The
 * getters return the same map and values objects that the setters stored.
 */
package com.selnerix.waseet.classified.db_model.forms;

import java.util.LinkedHashMap;

public class Realestate {
    private LinkedHashMap<String, String> fields;
    private RealestateValues values;

    public LinkedHashMap<String, String> getFields() {
        return fields;
    }

    public RealestateValues getValues() {
        return values;
    }

    public void setFields(LinkedHashMap<String, String> fields) {
        this.fields = fields;
    }

    public void setValues(RealestateValues values) {
        this.values = values;
    }

}
