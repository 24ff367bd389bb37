/*
 * Plain mutable holder for one search suggestion: a section key with its display text, the search
 * term, and a count. Each value is read and written through getters and setters with no checks.
 */
package com.selnerix.waseet.classified.model;

public class AdvSearchSuggestion {
   private String sectionKey;
    private String sectionDisplay;
    private String searchTerm;
    /**
     * The count is kept as a String, so callers parse it themselves when they need a number.
     */
    private String count;

    public AdvSearchSuggestion() {
    }

    public String getCount() {
        return count;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getSectionDisplay() {
        return sectionDisplay;
    }

    public void setCount(String mCount) {
        count = mCount;
    }

    public void setSearchTerm(String mSearchTerm) {
        searchTerm = mSearchTerm;
    }

    public void setSectionDisplay(String mSectionDisplay) {
        sectionDisplay = mSectionDisplay;
    }

    public String getSectionKey() {
        return sectionKey;
    }

    public void setSectionKey(String sectionKey) {
        this.sectionKey = sectionKey;
    }


}
