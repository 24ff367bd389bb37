/*
 * Two report states: reported or not reported.
 */
package com.selnerix.waseet.classified.enumeration;

public enum ReportAbuseEnum {
    REPORTED,
    NOT_REPORTED
}
