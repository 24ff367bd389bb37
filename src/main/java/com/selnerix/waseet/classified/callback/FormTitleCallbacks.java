package com.selnerix.waseet.classified.callback;

/**
 * @Description
 * Interface for fragments and activities with dynamic titles
 */
public interface FormTitleCallbacks {
    void setTitle(String title);
}
