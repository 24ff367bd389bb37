/*
 * Pairs an insertion-ordered map of field entries with the ReportabuseValues name lists. Both are
 * stored and returned by reference, with no copying or checks.
 */
package com.selnerix.waseet.classified.db_model.forms;

import java.util.LinkedHashMap;

public class Reportabuse {

    private LinkedHashMap<String, String> fields;
    private ReportabuseValues values;

    public LinkedHashMap<String, String> getFields() {
        return fields;
    }

    public ReportabuseValues getValues() {
        return values;
    }

    public void setFields(LinkedHashMap<String, String> fields) {
        this.fields = fields;
    }

    public void setValues(ReportabuseValues values) {
        this.values = values;
    }

}
