/*
 * Sealed root, so when expressions over its subtypes need no else branch.
 */
package main.user_ads

sealed class MakeStickyState
