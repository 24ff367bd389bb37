/*
 * Category model that Android can pass between components as a Parcelable. writeToParcel writes
 * the two int IDs and then the two strings. CREATOR calls the Parcel constructor, which uses
 * readFromParcel to read them back in the same order.
 */
package com.selnerix.waseet.classified.database.dbModel;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable {

    private int categoryId;
    private String categoryName;
    private String categoryNameLabel;
    private int mainCategoryId;

    public Category() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: categoryId, mainCategoryId,
     * categoryName, categoryNameLabel. Swapping any two reads would put values into the wrong
     * fields.
     */
    private void readFromParcel(Parcel in) {
        this.categoryId = in.readInt();
        this.mainCategoryId = in.readInt();
        this.categoryName = in.readString();
        this.categoryNameLabel = in.readString();
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryNameLabel() {
        return categoryNameLabel;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryNameLabel(String categoryNameLabel) {
        this.categoryNameLabel = categoryNameLabel;
    }

    public void setMainCategoryId(int mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeInt(mainCategoryId);
        dest.writeString(categoryName);
        dest.writeString(categoryNameLabel);
    }


    /**
     * Android uses this static CREATOR field to rebuild Category objects. newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator CREATOR
            = new Creator() {
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public Category(Parcel in) {
        readFromParcel(in);
    }
}
