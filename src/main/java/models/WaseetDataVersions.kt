package models

/**
 * The versions of the remote data sets; a data set is reloaded when its version differs from the
 * one stored with the local copy.
 */
class WaseetDataVersions {
    var multicta: Int = 0
    var countries: Int = 0
    var cta: Int = 0
    var taxonomy: Int = 0
}
