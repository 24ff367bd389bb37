package network

import com.google.gson.GsonBuilder
import com.selnerix.waseet.classified.newApiManger.RequestInterceptor
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Builds the client of the new API. The version names the API generation the caller talks to
 * ("6" for the favourites ids, "9" for the rest), and it selects the base path `v{version}/`.
 */
object Api {

    private const val BASE = "https://api.waseet.net/"
    private const val TIMEOUT = 30L // seconds

    fun create(version: String): WaseetApis {
        val retrofit = Retrofit.Builder()
            .baseUrl(HostSetting.url("${BASE}v$version/"))
            .client(okHttpClient())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            // Rx calls subscribe on the io scheduler unless the caller picks another one.
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
        return retrofit.create(WaseetApis::class.java)
    }

    private fun okHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
        .addInterceptor(noNetworkInterceptor)
        // The app's headers (version, language), as on every other client; added once connected, so
        // the interceptor's wrapping of failures leaves the no-network failure to noNetworkInterceptor.
        .addNetworkInterceptor(RequestInterceptor())
        .build()

    /**
     * A request that cannot reach any server (no name resolution, no route, connection refused)
     * fails with [NoNetworkException], which the callers turn into the no-internet dialog.
     */
    private val noNetworkInterceptor = Interceptor { chain ->
        try {
            chain.proceed(chain.request())
        } catch (e: UnknownHostException) {
            throw NoNetworkException(e)
        } catch (e: ConnectException) {
            throw NoNetworkException(e)
        } catch (e: NoRouteToHostException) {
            throw NoNetworkException(e)
        }
    }
}
