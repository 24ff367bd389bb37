// Stand-in for aFileChooser's FileUtils (com.ipaulpro.afilechooser), which no registry here serves.
package com.ipaulpro.afilechooser.utils;

import android.content.Intent;

public class FileUtils {

    private FileUtils() {
    }

    /** An intent to pick one openable file of any type with the system's content picker. */
    public static Intent createGetContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }
}
