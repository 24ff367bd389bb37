/*
 * Data holder that maps a form field to its request key. It holds an int form field ID, the field
 * key, the ID of the main category it belongs to, and the request key. The member names keep their
 * underscores, and getters and setters such as getField_key read and write each field directly.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class FormField
{
    private int form_field_id;
    private String field_key;
    private int main_category_id;
    private String field_request_key;

    public String getField_key() {
        return field_key;
    }

    public String getField_request_key() {
        return field_request_key;
    }

    public int getForm_field_id() {
        return form_field_id;
    }

    public int getMain_category_id() {
        return main_category_id;
    }

    public void setField_key(String iField_key) {
        this.field_key = iField_key;
    }

    public void setField_request_key(String iField_request_key) {
        this.field_request_key = iField_request_key;
    }

    public void setForm_field_id(int iForm_field_id) {
        this.form_field_id = iForm_field_id;
    }

    public void setMain_category_id(int iMain_category_id) {
        this.main_category_id = iMain_category_id;
    }
}
