package com.selnerix.waseet.classified.database.dbModel;

/**
 * One selectable option of a form or search spinner: its id, its key (name) and the text shown
 * for it in the current language (translation_name).
 */
public class GenericFormSelectionModel
{
    private int id;
    private String name;
    private String translation_name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTranslation_name() {
        return translation_name;
    }

    public void setId(int iId) {
        this.id = iId;
    }

    public void setName(String iName) {
        this.name = iName;
    }

    public void setTranslation_name(String iTranslationName) {
        this.translation_name = iTranslationName;
    }
}
