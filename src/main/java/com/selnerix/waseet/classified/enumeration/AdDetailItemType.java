/*
 * Three kinds of ad detail item: download, upload and info.
 */
package com.selnerix.waseet.classified.enumeration;

public enum  AdDetailItemType {
    DOWNLOAD,
    UPLOAD,
    INFO
}
