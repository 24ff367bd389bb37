/*
 * A plain data holder for a call-to-action banner: call-to-action text, title and URL, each in
 * English and Arabic, plus a single image.
 */
package com.selnerix.waseet.classified.model;

/**
 * A call-to-action banner as stored in the realtime database. The field names are the database
 * keys, so they stay in snake case.
 */
public class CTA {

    private String cta_en;
    private String cta_ar;
    private String image;
    private String title_ar;
    private String title_en;
    private String url_ar;
    private String url_en;

    /**
     * The empty public constructor lets a mapping library create an instance first and then fill
     * it through the setters.
     */
    public CTA() {
    }

    /**
     * Each getter and setter pair maps one database key.
     */
    public String getCta_en() {
        return cta_en;
    }

    public void setCta_en(String cta_en) {
        this.cta_en = cta_en;
    }

    public String getCta_ar() {
        return cta_ar;
    }

    public void setCta_ar(String cta_ar) {
        this.cta_ar = cta_ar;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle_ar() {
        return title_ar;
    }

    public void setTitle_ar(String title_ar) {
        this.title_ar = title_ar;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getUrl_ar() {
        return url_ar;
    }

    public void setUrl_ar(String url_ar) {
        this.url_ar = url_ar;
    }

    public String getUrl_en() {
        return url_en;
    }

    public void setUrl_en(String url_en) {
        this.url_en = url_en;
    }
}
