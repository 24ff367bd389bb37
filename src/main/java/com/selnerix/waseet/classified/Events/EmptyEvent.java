package com.selnerix.waseet.classified.Events;

/**
 * Posted after an ad was sent, so the screens showing ads reload.
 */
public class EmptyEvent {
}
