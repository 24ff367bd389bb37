/*
 * Receives notice when a showcase view is detached, along with whether it was dismissed.
 */
package com.selnerix.waseet.classified.view.Hints;

public interface IDetachedListener {
    void onShowcaseDetached(MaterialShowcaseView showcaseView, boolean wasDismissed);
    void skipViews();

}
