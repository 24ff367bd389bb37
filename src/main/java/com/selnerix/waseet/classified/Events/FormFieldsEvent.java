package com.selnerix.waseet.classified.Events;

/**
 * A form field changed. event is "add" or "remove", key the form field's submit key and value its
 * new value (null on remove).
 */
public class FormFieldsEvent {

    public final String event;
    public final String key;
    public final String value;

    public FormFieldsEvent(String event, String key, String value) {
        this.event = event;
        this.key = key;
        this.value = value;
    }
}
