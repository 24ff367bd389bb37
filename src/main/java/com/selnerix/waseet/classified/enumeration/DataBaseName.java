/*
 * Names the SQLite database file for each language: one file for Arabic and one for English.
 */
package com.selnerix.waseet.classified.enumeration;

public enum DataBaseName {

    ARABIC_DATABASE ("waseet_db.sqlite3"),
    ENGLISH_DATABASE("waseet_db_en.sqlite3");

    private final String databaseName;

    DataBaseName ( String dataBaseName) {
        this.databaseName = dataBaseName;
    }

    public String getDataBaseName() {
        return databaseName;
    }

}
