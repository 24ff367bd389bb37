/*
 * Five actions on an ad: publish, unpublish, delete, edit, open.
 */
package com.selnerix.waseet.classified.enumeration;

public enum AdActionEnum {

    PUBLISH,
    UN_PUBLISH,
    DELETE,
    EDIT,
    OPEN_ITEM
}
