/*
 * Pairs an ordered map of field entries with a CarsValues object that holds name lists for car
 * fields.
 */
package com.selnerix.waseet.classified.db_model.forms;

import java.util.LinkedHashMap;

public class Cars {

    /**
     * LinkedHashMap keeps entries in insertion order, and getFields returns this same map, so
     * changes made through it change this object.
     */
    private LinkedHashMap<String, String> fields;
    private CarsValues values;

    public LinkedHashMap<String, String> getFields() {
        return fields;
    }

    public CarsValues getValues() {
        return values;
    }

    public void setFields(LinkedHashMap<String, String> fields) {
        this.fields = fields;
    }

    public void setValues(CarsValues values) {
        this.values = values;
    }

}
