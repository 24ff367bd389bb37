/*
 * Holds the FieldValues for reasonesFieldNameValues, which is null until its setter runs and is
 * returned by reference.
 */
package com.selnerix.waseet.classified.db_model.forms;

import java.util.HashMap;
import java.util.Map;

public class ReportabuseValues {
    private FieldValues reasonesFieldNameValues;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public FieldValues getReasonesFieldNameValues() {
        return reasonesFieldNameValues;
    }

    public void setReasonesFieldNameValues(FieldValues reasonesFieldNameValues) {
        this.reasonesFieldNameValues = reasonesFieldNameValues;
    }
}
