/*
 * Three image sources: gallery, camera or picker.
 */
package com.selnerix.waseet.classified.enumeration;

public enum ImageSelectionType {
    GALLERY,
    CAMERA,
    PICKER
}
