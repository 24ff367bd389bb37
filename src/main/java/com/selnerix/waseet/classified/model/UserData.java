/*
 * A Parcelable holder for the user's profile. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order, and CREATOR ties them together for Android.
 */
package com.selnerix.waseet.classified.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user's profile as the sign-in service returns it. The id is the user name,
 * which may also be an e-mail address. It travels between the sign-in screens as a Parcelable.
 */
public class UserData implements Parcelable {

    private String id;
    private String firstName;
    private String lastName;
    private String mail;
    private String phone;
    private boolean verified;

    public UserData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field has to be added
     * at the same position in both methods.
     */
    protected UserData(Parcel in) {
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        mail = in.readString();
        phone = in.readString();
        // The boolean travels as a byte: any nonzero value reads back as true.
        verified = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild the object, for example from intent extras, and to make
     * typed arrays of it.
     */
    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel in) {
            return new UserData(in);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(mail);
        dest.writeString(phone);
        // Writes 1 for verified and 0 otherwise, matching the read in the Parcel constructor.
        dest.writeByte((byte) (verified ? 1 : 0));
    }
}
