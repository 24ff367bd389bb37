package enums

/**
 * The interaction a log entry reports, as the log endpoint numbers it.
 */
enum class LogEventType(val value: String) {
    VIEW("1"),
    CLICK("2"),
    WHATSUP_CLICK("3"),
    PHONE_CLICK("4")
}
