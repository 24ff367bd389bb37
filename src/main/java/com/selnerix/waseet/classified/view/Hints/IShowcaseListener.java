/*
 * Receives the MaterialShowcaseView when it is displayed and when it is dismissed.
 */
package com.selnerix.waseet.classified.view.Hints;

public interface IShowcaseListener {
    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);
    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
