/*
 * Pairs each language choice with a code and an index from 0 to 2; ALL_LANG carries the code all
 * rather than a locale.
 */
package com.selnerix.waseet.classified.enumeration;

public enum LanguageEnum {

    ARABIC_LANG ( "ar", 0),
    ENGLISH_LANG ( "en", 1),
    ALL_LANG ( "all", 2 );

    private final String language;
    private final int index;

    LanguageEnum (String language, int id) {
        this.language = language;
        this.index = id;
    }

    public int getIndex ( ) {
        return index;
    }

    public String getLanguage ( ) {
        return language;
    }
}
