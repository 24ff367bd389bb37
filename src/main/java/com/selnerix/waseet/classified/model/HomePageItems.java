/*
 * A plain data holder for one home page item: its id, title, price with currency, image and type.
 */
package com.selnerix.waseet.classified.model;

/**
 * One featured item of a home page section. Type 1 is an ad, 2 a job and 3 an offer.
 */
public class HomePageItems {

    private int id;
    private String title;
    /**
     * The price is kept as text, with the currency in its own field.
     */
    private String price;
    private String currency;
    private String image;
    /**
     * The type can be set through setType.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(int type) {
        this.type = type;
    }
}
