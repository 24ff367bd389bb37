/*
 * Carries one key/value specification row of an ad detail together with its AdDetailItemType, and
 * moves it between Android components as a Parcel. writeToParcel and the Parcel constructor must
 * stay in step: two strings, then the type's ordinal as an int.
 */
package com.selnerix.waseet.classified.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnerix.waseet.classified.enumeration.AdDetailItemType;

public class AdDetailSpecsItem implements Parcelable {

	private String key;
	
	private String value;
	
	private AdDetailItemType type;

	public AdDetailSpecsItem(String key, String value,
			AdDetailItemType type) {
		super();
		this.key = key;
		this.value = value;
		this.type = type;
	}
	
	
	  /**
	   * Reads fields in exactly the order writeToParcel wrote them; a different order would put
	   * the value into key.
	   */
	  private void readFromParcel(Parcel source) {
		  key = source.readString();
		  value = source.readString();
		  // Turns the stored ordinal back into the enum, so the enum's constant order must be the
		  // same on both sides.
		  type = AdDetailItemType.values()[source.readInt()];        
       }

	
	
	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return the type
	 */
	public AdDetailItemType getType() {
		return type;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(AdDetailItemType type) {
		this.type = type;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
	
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 dest.writeString(key);
		  dest.writeString(value);
		  // type must be non-null here, or ordinal() throws a NullPointerException.
		  dest.writeInt(type.ordinal());
	}

	  
	  /**
	   * Factory the Android framework uses to rebuild instances and typed arrays from a Parcel.
	   */
	  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
			public AdDetailSpecsItem createFromParcel(Parcel in) {
		         return new AdDetailSpecsItem(in);
		    }
		    
		    public AdDetailSpecsItem[] newArray(int size) {         
		         return new AdDetailSpecsItem[size];
		    }
		    
		   };
		   
		     /**
		      * Fills a fresh instance straight from the Parcel instead of going through the
		      * three-argument constructor.
		      */
		     public AdDetailSpecsItem(Parcel source){	         
		    	 readFromParcel(source);
		    }
	
}
