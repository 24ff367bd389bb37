/*
 * Declares one callback that passes an int user status, with no Context.
 */
package com.selnerix.waseet.classified.callback.operator_callbacks;

public interface UserStatusOperatorCallBacks {
	public abstract void onUserStatusModulationFinished(int status);

}
