/*
 * Declares one callback that passes an int user status with the Context.
 */
package com.selnerix.waseet.classified.callback.modeler_callbacks;

import android.content.Context;

public abstract interface UserStatusModelerCallBacks {
public abstract void onUserStatusJSONObjectParsed(Context context, int status);
}
