package com.selnerix.waseet.classified.view.Hints;

/**
 * This class used to store all hints ids and and is mandatory to add
 * every hint id to use only this class as a reference to track all hints
 */
public class HintsIds {
    // hints ids here
    public static String MyfavoriteEditHints = "MyfavoriteEditHints 1";
    /**
     * These fields are static but not final, so any code can reassign them. All values are
     * currently distinct strings.
     */
    public static String DrawerMyHints = "DrawerMyHints 1";
    public static String MainActivityHints = "MainActivityHints 1";
    public static String CountryActivityHints = "CountryActivityHints 1";
    public static String AdDetailsActivityHints = "AdDetailsActivityHints r4";
    public static String AdDetailsActivityBarHints = "AdDetailsActivityBarHints r4";
    public static String AddListingAddHints = "AddListingAddHints 1";
    public static String AddListingNoteHints = "AddListingNoteHints 2";
}
