package com.selnerix.waseet.classified.model;

/**
 * One advanced search criterion: the request key and value, how the value is sent (the field's
 * request type) and the index of the field it came from.
 */
public class AdvSearchQuery {

    private String key;
    private String value;
    private String requestType;
    private int index;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
