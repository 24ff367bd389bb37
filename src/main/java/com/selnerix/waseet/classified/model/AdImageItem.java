/*
 * Tracks one picked image while it is uploaded: its local path or URL, name, upload status,
 * percentage progress, size, uuid and an optional Bitmap. Only the URL, name, status and Bitmap
 * cross a Parcel, while the Parcel constructor leaves the file, progress, size and uuid at their
 * defaults. Progress visibility is recomputed from progress, not stored independently.
 */
package com.selnerix.waseet.classified.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.selnerix.waseet.classified.enumeration.FileUpLoadStatus;

import java.io.File;
import java.io.Serializable;

public class AdImageItem implements Parcelable, Serializable{

	String mImageUrl;
	
	String mImageName;
	
	FileUpLoadStatus mUploadStatus;
	

	private File file;
	
	int progress = 0;
	
	boolean visibleProgress = false;
	
	String size;
	
	private String uuid;
	
	Bitmap mBitmap;
	
	public AdImageItem (){
		
	}

	/**
	 * Creates the File from mImageUrl on the first call and caches it. A later setImageUrl
	 * therefore does not change the File returned, and a null mImageUrl on the first call throws a
	 * NullPointerException.
	 */
	public File getFile(){
		if (file == null){
			file = new File(mImageUrl);
		}
		
		return file;
	}
	
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Calls isVisibleProgress for its side effect of refreshing visibleProgress; the returned
	 * value is ignored.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		isVisibleProgress();
	}

	public String getImageUrl() {
		return mImageUrl;
	}
	public void setImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}
	

	
	public String getImageName() {
		return mImageName;
	}
	public void setImageName(String mImageName) {
		this.mImageName = mImageName;
	}
	public FileUpLoadStatus getUploadStatus() {
		return mUploadStatus;
	}
	
	/**
	 * Recomputes the flag on every call. For example, progress 40 gives true, while 100 or any
	 * higher value gives false. Negative values also count as visible.
	 */
	public boolean isVisibleProgress() {
		visibleProgress = false;
		if (progress < 100){
			visibleProgress = true;
		}
		return visibleProgress;
	}

	public void setUploadStatus(FileUpLoadStatus mUploadStatus) {
		this.mUploadStatus = mUploadStatus;
	}
	
	/**
	 * Reads in the write order: URL, name, status ordinal, Bitmap. The class's own loader is
	 * passed so the Bitmap can be unparcelled.
	 */
	private void readFromParcel(Parcel source) {
		mImageUrl = source.readString();
		mImageName = source.readString();
		mUploadStatus = FileUpLoadStatus.values()[source.readInt()];
		mBitmap = source.readParcelable(getClass().getClassLoader());
    }

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mImageUrl);
		dest.writeString(mImageName);
		// mUploadStatus must be non-null before parcelling, or ordinal() throws a
		// NullPointerException.
		dest.writeInt(mUploadStatus.ordinal());
		dest.writeParcelable(mBitmap, flags);
	}

	
	/**
	 * Factory the framework uses to rebuild AdImageItem instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public AdImageItem createFromParcel(Parcel in) {
	         return new AdImageItem(in);
	    }
	    
	    public AdImageItem[] newArray(int size) {         
	         return new AdImageItem[size];
	    }
	    
	   };
	   
	     public AdImageItem(Parcel source){	         
	    	 readFromParcel(source);
	    }
}
