package com.selnerix.waseet.classified.database.dbModel;

/**
 * Common base of the locally kept ad forms: the id of the user the form belongs to.
 */
public class Form
{
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int iUserId) {
        this.userId = iUserId;
    }
}
