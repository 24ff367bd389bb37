/*
 * Loading-stage variant of MakeStickyState, carrying a mutable boolean loading flag.
 */
package main.user_ads

data class LoadingState(var loading: Boolean): MakeStickyState()
