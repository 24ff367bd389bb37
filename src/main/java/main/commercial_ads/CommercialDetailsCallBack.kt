/*
 * Declares the view and click events of commercial ads; every method has an empty default body, so
 * implementers override only the events they handle.
 */
package main.commercial_ads

interface CommercialDetailsCallBack {


    fun onAdView(title:String,nodeId:String , bannerOrder:String){}


    fun onLoadMore(){}

    fun onCloseClicked(reload:Boolean){}


    fun onShareClicked(url:String,title:String,nodeId:String){}

    fun onOpenLinkClicked(url:String,urlType:String,nodeId:String, title:String , bannerOrder:String){}

    fun onWhatsAppClicked(phoneNumber:String, title:String,nodeId:String, bannerOrder: String ){}

    fun onPhoneClicked(phoneNumber:String, title:String,nodeId:String, bannerOrder: String ){}

}
