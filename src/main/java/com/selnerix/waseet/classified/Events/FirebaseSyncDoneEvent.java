package com.selnerix.waseet.classified.Events;

/**
 * Posted when the countries and call-to-action data from the realtime database were stored.
 */
public class FirebaseSyncDoneEvent {
}
