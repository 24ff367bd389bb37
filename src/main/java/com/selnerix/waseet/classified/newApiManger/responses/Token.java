/*
 * Holds the three values returned by getToken, filled by Gson from JSON keys matching the field
 * names, and can be passed through a Parcel.
 */
package com.selnerix.waseet.classified.newApiManger.responses;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Token implements Parcelable {


    private String lt;
    private String service;
    private String authenticity_token;

    public Token() {
    }


    public String getAuthenticity_token() {
        return authenticity_token;
    }

    public String getLt() {
        return lt;
    }

    public String getService() {
        return service;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, since a Parcel
        // holds values by position, not by name.
        dest.writeString(this.lt);
        dest.writeString(this.service);
        dest.writeString(this.authenticity_token);
    }

    protected Token(Parcel in) {
        this.lt = in.readString();
        this.service = in.readString();
        this.authenticity_token = in.readString();
    }

    public static final Parcelable.Creator<Token> CREATOR = new Parcelable.Creator<Token>() {
        @Override
        public Token createFromParcel(Parcel source) {
            return new Token(source);
        }

        @Override
        public Token[] newArray(int size) {
            return new Token[size];
        }
    };
}
