package com.selnerix.waseet.classified.db_model.forms;

import java.util.LinkedHashMap;

public class Jobs {

    /**
     * The LinkedHashMap keeps field entries in insertion order. The setter stores the given map
     * itself, not a copy.
     */
    private LinkedHashMap<String, String> fields;
    private JobsValues values;

    public LinkedHashMap<String, String> getFields() {
        return fields;
    }

    public JobsValues getValues() {
        return values;
    }

    public void setFields(LinkedHashMap<String, String> fields) {
        this.fields = fields;
    }

    public void setValues(JobsValues values) {
        this.values = values;
    }

}
