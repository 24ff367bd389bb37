/*
 * Four ad states: published, unpublished, pending approval and rejected.
 */
package com.selnerix.waseet.classified.enumeration;

public enum  MyAdStatusEnum {

    PUBLISHED ,
    UN_PUBLISHED,
    PENDING_FOR_APPROVAL,
    REJECTED
}
