// Stand-in for com.moengage.core.DataCenter of the MoEngage Android SDK (not served by any registry).
package com.moengage.core

/**
 * The MoEngage region that hosts the workspace.
 */
enum class DataCenter {
    DATA_CENTER_2
}
