/*
 * Declares an empty helper class with no members.
 */
package com.selnerix.waseet.classified.apimanager.helper;

public class ChatHelper {
}
