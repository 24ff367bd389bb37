/*
 * Groups the name lists for educational level and work experience as FieldValues objects.
 */
package com.selnerix.waseet.classified.db_model.forms;

public class JobsValues {

    /**
     * The fields use snake_case while their getters and setters use camelCase, so binding by field
     * name sees one form and binding by accessor sees the other.
     */
    private FieldValues educational_level_field_name_values;
    private FieldValues work_experience_field_name_values;

    public FieldValues getEducationalLevelFieldNameValues() {
        return educational_level_field_name_values;
    }

    public FieldValues getWorkExperienceFieldNameValues() {
        return work_experience_field_name_values;
    }

    public void setEducationalLevelFieldNameValues(FieldValues educational_level_field_name_values) {
        this.educational_level_field_name_values = educational_level_field_name_values;
    }

    public void setWorkExperienceFieldNameValues(FieldValues work_experience_field_name_values) {
        this.work_experience_field_name_values = work_experience_field_name_values;
    }
}
