/*
 * Gives each tracked event a fixed string to send as its event name, so callers pick a constant
 * rather than typing the string.
 */
package tracking.enums

/**
 * Constant names and their strings differ in places (BANNER_LEAD sends "banners_lead"), so send
 * eventName, not the enum's name.
 */
enum class EventsName(val eventName: String) {
    SEARCH("search"),
    POST_LEAD("post_lead"),
    NEW_POST("new_post"),
    EDIT_POST("edit_post"),
    USER_SIGNUP("user_signup"),
    USER_LOGIN("user_login"),
    SHARE_POST("share_post"),
    FORGOT_PASSWORD("forgot_password"),
    REPORT_ABUSE("report_abuse"),
    DELETE_POST("delete_post"),
    DELETE_SEARCH("delete_search"),
    ADD_FAVORITE("add_favorite"),
    IMAGE_VIEW("image_view"),
    OUTBOUND("outbound"),
    FILTER_TAG("filter_tag"),
    SCREEN_VIEW("screen_view"),
    CUSTOMER_CONTACT("customer_contact"),
    SLIDER_TAB("slider_tap"),
    BANNER_LEAD("banners_lead"),
    BANNER_VIEW("banners_view"),
    SCREEN_PAGE_VIEW("screen_page_view"),
    PAYMENT_NO_INVOICE("payment_Noinvoice")

}
