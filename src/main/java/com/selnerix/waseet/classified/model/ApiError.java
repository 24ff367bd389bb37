/*
 * Carries an error as an integer type code plus a network status code kept as a String. Both are
 * set in the constructor and can be changed later through setters.
 */
package com.selnerix.waseet.classified.model;

public class ApiError{

    private int errorType;
    private String networkStatusCode;

    public ApiError(int errorType, String networkStatusCode) {
        this.errorType = errorType;
        this.networkStatusCode = networkStatusCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getNetworkStatusCode() {
        return networkStatusCode;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setNetworkStatusCode(String networkStatusCode) {
        this.networkStatusCode = networkStatusCode;
    }
}
