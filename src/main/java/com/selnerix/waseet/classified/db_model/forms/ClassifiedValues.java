/*
 * Groups the name lists for three fields, ages, condition and usage, each held as a FieldValues
 * object.
 */
package com.selnerix.waseet.classified.db_model.forms;

public class ClassifiedValues {
    /**
     * These references start as null, unlike the lists inside FieldValues, so a section that was
     * never set has to be checked before its lists are read.
     */
    private FieldValues agesFieldNameValues;
    private FieldValues conditionFieldNameValues;
    private FieldValues usageFieldNameValues;

    public FieldValues getAgesFieldNameValues() {
        return agesFieldNameValues;
    }

    public FieldValues getConditionFieldNameValues() {
        return conditionFieldNameValues;
    }

    public FieldValues getUsageFieldNameValues() {
        return usageFieldNameValues;
    }

    public void setAgesFieldNameValues(FieldValues agesFieldNameValues) {
        this.agesFieldNameValues = agesFieldNameValues;
    }

    public void setConditionFieldNameValues(FieldValues conditionFieldNameValues) {
        this.conditionFieldNameValues = conditionFieldNameValues;
    }

    public void setUsageFieldNameValues(FieldValues usageFieldNameValues) {
        this.usageFieldNameValues = usageFieldNameValues;
    }
}
