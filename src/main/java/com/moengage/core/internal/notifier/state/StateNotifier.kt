package com.moengage.core.internal.notifier.state

import com.moengage.core.internal.analytics.trafficSourceToJson
import com.moengage.core.internal.collection.buildDataMap
import com.moengage.core.internal.collection.emptyDataMap
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.analytics.UserSession
import java.util.Collections
import java.util.LinkedHashSet

/**
 * [StateNotifier] class is responsible for handling user state changes and notifying observers
 * accordingly.
 *
 * It maintains a list of observers and provides methods to add and remove observers.
 * When a state change occurs, it notifies all registered observers.
 *
 * @see UserStateObserver
 * @see SdkInstance
 *
 */
internal class StateNotifier(private val sdkInstance: SdkInstance) {

    private val tag = "Core_StateNotifier"

    /**
     * Insertion order is kept, so observers are called in the order they were added. Adding an
     * observer that is already present changes nothing, so it is still notified once per change.
     */
    private val observers: MutableSet<UserStateObserver> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * Adds an observer to the list of observers.
     *
     * @param observer The observer to be added.
     */
    fun addObserver(observer: UserStateObserver) {
        // Any failure is only logged, so registering never throws back into the caller.
        try {
            observers.add(observer)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag addObserver() : " }
        }
    }

    /**
     * Removes an observer from the list of observers.
     *
     * @param observer The observer to be removed.
     */
    fun removeObserver(observer: UserStateObserver) {
        // Removing an observer that was never added does nothing.
        try {
            observers.remove(observer)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag removeObserver() : " }
        }
    }

    /**
     * Notifies the state change to all the observers.
     * Called when a user state changes, such as user registration, session change, or logout.
     *
     * @param data [UserStateData] data to be notified of.
     */
    private fun notifyObservers(data: UserStateData) {
        sdkInstance.logger.log { "$tag notifyObservers() : Notifying observers - $data" }
        // Every observer runs on the caller's thread before this returns, whatever isSynchronous
        // is set to. The flag only travels inside UserStateData.
        try {
            // Iterating a synchronized set is not atomic on its own. Holding the set's lock keeps
            // addObserver/removeObserver on other threads from changing it mid-loop. Those threads
            // block until every observer has returned.
            synchronized(observers) {
                // If an observer adds or removes an observer from inside onStateChange, the set
                // changes mid-loop. The next step then throws, the outer catch logs it, and the
                // remaining observers are skipped.
                for (observer in observers) {
                    // Each observer gets its own try, so one that throws does not stop the others
                    // from being notified.
                    try {
                        observer.onStateChange(data)
                    } catch (e: Throwable) {
                        sdkInstance.logger.log(1, e) { "$tag () : " }
                    }
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag notifyObservers() : " }
        }
    }

    /**
     * Notifies the observers that the session has changed.
     * This method is called to inform all registered observers about a change in the user session.
     *
     * @param session The new [UserSession] that has been established.
     */
    fun onSessionChanged(session: UserSession) {
        sdkInstance.logger.log { "$tag onSessionChanged() : session - $session" }

        val data = buildDataMap {
            put("sessionId", session.sessionId)
            put("startTime", session.startTime)
            // The "source" key is present only when the traffic source converts to non-null JSON.
            // Observers must handle its absence.
            session.source.trafficSourceToJson()?.also {
                put("source", it)
            }
        }
        notifyObservers(
            UserStateData(
                state = State.SESSION_CHANGED,
                isSynchronous = true,
                stateData = data
            )
        )
    }

    /**
     * Notifies the observers that the user has been registered.
     */
    fun onUserRegistered() {
        sdkInstance.logger.log { "$tag onUserRegistered() : " }
        // This sends an empty data map, not null, for states that carry no extra values.
        notifyObservers(
            UserStateData(
                state = State.USER_REGISTERED,
                isSynchronous = true,
                stateData = emptyDataMap()
            )
        )
    }

    /**
     * Notifies the observers that the user has been un-registered.
     */
    fun onUserUnRegistered() {
        sdkInstance.logger.log { "$tag onUserUnRegistered() : " }
        notifyObservers(
            UserStateData(
                state = State.USER_UN_REGISTERED,
                isSynchronous = false,
                stateData = emptyDataMap()
            )
        )
    }

    /**
     * Notifies the observers that the user has been deleted.
     */
    fun onUserDeletion() {
        sdkInstance.logger.log { "$tag onUserDeletion() : " }
        notifyObservers(
            UserStateData(
                state = State.USER_DELETED,
                isSynchronous = false,
                stateData = emptyDataMap()
            )
        )
    }

    /**
     * Notifies the observers that the user has logged out.
     *
     * @param isForcedLogout Indicates whether the logout was forced or not.
     */
    fun onLogoutCompleted(isForcedLogout: Boolean) {
        sdkInstance.logger.log { "$tag onLogoutCompleted() : " }

        // This uses the same "isForced" key as onLogoutStarted, so observers read both logout
        // states the same way.
        val data = buildDataMap {
            put("isForced", isForcedLogout)
        }
        notifyObservers(
            UserStateData(
                state = State.LOGOUT_COMPLETED,
                isSynchronous = true,
                stateData = data
            )
        )
    }

    /**
     * Notifies the observers that the user logout has been trigger in the SDK.
     *
     * @param isForcedLogout Indicates whether the logout was forced or not.
     */
    fun onLogoutStarted(isForcedLogout: Boolean) {
        sdkInstance.logger.log { "$tag onLogoutStarted() : " }
        val data = buildDataMap {
            put("isForced", isForcedLogout)
        }
        notifyObservers(
            UserStateData(
                state = State.LOGOUT_STARTED,
                isSynchronous = false,
                stateData = data
            )
        )
    }

    /**
     * Notifies the observers that the user's identity has been set.
     *
     * @param identities A map of user identities.
     */
    fun onUserIdentitySet(identities: Map<String, String>) {
        sdkInstance.logger.log { "$tag onUserIdentitySet() : $identities" }

        val data = buildDataMap {
            put("identities", identities)
        }
        notifyObservers(
            UserStateData(
                state = State.USER_IDENTITY_SET,
                isSynchronous = true,
                stateData = data
            )
        )
    }

    /**
     * Notifies the observers that the user's identity has been updated.
     *
     * @param identity A map of current user identities.
     * @param previousIdentity A map of previous user identities.
     */
    fun onUserIdentityUpdated(
        identity: Map<String, String>,
        previousIdentity: Map<String, String>
    ) {
        sdkInstance.logger.log { "$tag onUserIdentityUpdated() : current: $identity, previous:$previousIdentity" }

        val data = buildDataMap {
            put("identities", identity)
            put("previousIdentities", previousIdentity)
        }
        notifyObservers(
            UserStateData(
                state = State.USER_IDENTITY_UPDATED,
                isSynchronous = true,
                stateData = data
            )
        )
    }

    /**
     * Notifies the observers that the user's unique ID has been set.
     *
     * @param uniqueId The unique ID set for the user.
     */
    fun onUserUniqueIdSet(uniqueId: String) {
        sdkInstance.logger.log { "$tag onUserUniqueIdSet() : $uniqueId" }
        val data = buildDataMap {
            put("uid", uniqueId)
        }
        notifyObservers(
            UserStateData(
                state = State.USER_UNIQUE_ID_SET,
                isSynchronous = true,
                stateData = data
            )
        )
    }

}
