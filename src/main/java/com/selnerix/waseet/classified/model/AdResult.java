package com.selnerix.waseet.classified.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps the "nid" and "status" keys onto these ints; a key absent from the response leaves its
 * field at 0.
 */
public class AdResult {

	@SerializedName("nid")
	private int nid;

	@SerializedName("status")
	private int status;

	/**
	 * @return the nid
	 */
	public int getNid() {
		return nid;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param nid
	 *            the nid to set
	 */
	public void setNid(int nid) {
		this.nid = nid;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

}
