/*
 * Pairs an insertion-ordered map of field entries with the ClassifiedValues name lists. The
 * getters return the same objects that the setters stored.
 */
package com.selnerix.waseet.classified.db_model.forms;

import java.util.LinkedHashMap;

public class Classified {
    private LinkedHashMap<String, String> fields;
    private ClassifiedValues values;

    public LinkedHashMap<String, String> getFields() {
        return fields;
    }

    public ClassifiedValues getValues() {
        return values;
    }

    public void setFields(LinkedHashMap<String, String> fields) {
        this.fields = fields;
    }

    public void setValues(ClassifiedValues values) {
        this.values = values;
    }

}
