// Stand-in for rampo UpdateChecker's Store (com.github.rampo.updatechecker), which no registry here serves:
// the app store an update notice points to.
package com.rampo.updatechecker.store;

public enum Store {
    GOOGLE_PLAY
}
