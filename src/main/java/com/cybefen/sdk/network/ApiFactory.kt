/*
 * Builds the Retrofit client that the SDK's network calls use, and holds the relative endpoint
 * paths that RetrofitInterface's annotations point to. Each create() call builds a new OkHttp
 * client with basic logging and three-minute timeouts, picks a base URL and returns a
 * RetrofitInterface proxy. BASE_URL and FULL_URL are shared mutable state. Setting FULL_URL before
 * create() redirects only that one client, and later clients go back to BASE_URL.
 */
package com.cybefen.sdk.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ApiFactory {

    internal const val LOGIN_API = "Token"
    internal const val API_INVOICES_CREATE = "ApiInvoices/CreateInvoiceIso"
    internal const val API_VISA_MASTER_PAYMENT = "ApiInvoices/ManageDirectPayment"
    internal const val API_INVOICES_TRANSACTION = "ApiInvoices/Transaction/{payment_id}"

    internal const val API_GET_PAYMENT_STATUS = "v2/GetPaymentStatus"
    internal const val API_CANCEL_RECURRING_PAYMENT = "v2/CancelRecurringPayment"
    internal const val API_INITIATE_PAYMENT = "v2/InitiatePayment"
    internal const val API_SEND_PAYMENT = "v2/SendPayment"
    internal const val API_EXECUTE_PAYMENT = "v2/ExecutePayment"
    internal const val API_CANCEL_TOKEN = "v2/CancelToken"

    internal const val API_EXECUTE_DIRECT_PAYMENT = "?"

    var BASE_URL: String = System.getProperty("waseet.server")?.let { "$it/" } ?: ""
    var FULL_URL: String = ""

    fun create(): RetrofitInterface {

        val logging = HttpLoggingInterceptor()
        // Only request lines and status codes are logged, so the Authorization header and card data stay out of the logs
        logging.level = HttpLoggingInterceptor.Level.BASIC

        val mClient = OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(3, TimeUnit.MINUTES)
                .writeTimeout(3, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .build()

        // FULL_URL, when set, overrides BASE_URL for this one client only and is then cleared
        val baseUrl = if (FULL_URL.isEmpty())
            BASE_URL
        else {
            val mBaseUrl = FULL_URL
            FULL_URL = ""
            mBaseUrl
        }

        // The Gson converter encodes request bodies and parses replies into the SDK response
        // models through their @SerializedName keys.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(mClient)
                .build()
                .create(RetrofitInterface::class.java)
    }
}
