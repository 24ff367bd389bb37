/*
 * Holds the latest version, the minimum version and the excluded version strings.
 */
package com.selnerix.waseet.classified.model;

public class ForceUpdate {
    public String latest_version ;
    public String min_version ;
    public String []excluded_versions ;
}
