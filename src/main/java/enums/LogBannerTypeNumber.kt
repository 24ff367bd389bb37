package enums

/**
 * Which kind of banner a log entry is about, as the log endpoint numbers it.
 */
enum class LogBannerTypeNumber(val value: String) {
    COMMERCIAL_ADS("1"),
    SLIDER("2")
}
