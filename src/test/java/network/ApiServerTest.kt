/*
 * Tests network clients against a fresh WaseetServer whose URL goes into the HostSetting property,
 * so HostSetting.url rewrites other hosts to it. Api.create builds the app's client, and its calls
 * are RxJava observables read with blockingFirst or test().await(), plus one suspend call under
 * runBlocking. The failure tests either stop the server or start a bare JDK HttpServer that
 * returns non-JSON, and they expect NoNetworkException and JsonSyntaxException. The sign-in test
 * builds a Retrofit client by hand with the app's cookie interceptors, fetches a token, then logs
 * in with it.
 */
package network

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.selnerix.waseet.classified.newApiManger.AddCookiesInterceptor
import com.selnerix.waseet.classified.newApiManger.ReceivedCookiesInterceptor
import com.selnerix.waseet.classified.newApiManger.SSOAPIService
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.WaseetServer
import java.net.InetSocketAddress

/** The new API client and the sign-in client against the local server (stubs/server), in the app, whose version and language the client sends. */
@RunWith(RobolectricTestRunner::class)
class ApiServerTest {

    private lateinit var server: WaseetServer

    @Before
    fun setUp() {
        server = WaseetServer.start(0)
        System.setProperty(HostSetting.PROPERTY, server.url())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    @Test
    fun hostSettingKeepsThePathAndDropsTheHost() {
        // Only the "/cas3/" path survives; the scheme and host are replaced by the local server's
        // URL.
        assertEquals(server.url() + "/cas3/", HostSetting.url("https://login.classifieds.example/cas3/"))
    }

    @Test
    fun deletedAdLeavesMyAds() {
        val api = Api.create("9")
        // The user starts with 2 ads on one page, and after the delete only AE-1002 must remain.
        assertEquals(2, api.myAds("971500000001", pageCount = 1).blockingFirst().count)
        assertTrue(api.deleteAds("971500000001", "AE-1001").blockingFirst().isSuccess())
        val left = api.myAds("971500000001", pageCount = 1).blockingFirst()
        assertEquals(listOf("AE-1002"), left.records.map { it.serial_number })
    }

    @Test
    fun blockedUserGets413() {
        // The status is a string: "413" for user 971500000002 and "200" for 971500000001.
        assertEquals("413", Api.create("9").checkIfUserBlocked("971500000002").blockingFirst().status)
        assertEquals("200", Api.create("9").checkIfUserBlocked("971500000001").blockingFirst().status)
    }

    @Test
    fun favouriteIdsComeByCountry() {
        // Favourite ids are grouped by country, and the "ae" list is read.
        assertEquals(listOf("AE-1002"), Api.create("6").getFavoriteIds("971500000001").blockingFirst().ae)
    }

    @Test
    fun translationIsAnsweredFromASuspendCall() = runBlocking {
        assertEquals("Featured ad", Api.create("9").translateKey("sticky_landing").items.en)
    }

    @Test
    fun noServerMeansNoNetworkException() {
        server.stop()
        // test().await() waits for the terminal event without throwing, so the error type can then
        // be asserted.
        Api.create("9").myAds("971500000001", pageCount = 1).test().await()
            .assertError(NoNetworkException::class.java)
    }

    @Test
    fun malformedBodyReachesTheErrorPath() {
        // Port 0 picks a free port; the single context answers every path with 200 and an HTML
        // body.
        val broken = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        broken.createContext("/") { ex ->
            val body = "<html>not json".toByteArray()
            // The length is given up front, matching the bytes written, before the exchange is
            // closed.
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.write(body); ex.close()
        }
        broken.start()
        try {
            // Overrides the property set in setUp; tearDown clears it afterwards.
            System.setProperty(HostSetting.PROPERTY, "http://127.0.0.1:" + broken.address.port)
            Api.create("9").checkIfUserBlocked("971500000001").test().await()
                .assertError(JsonSyntaxException::class.java)
        } finally {
            // The stub server is stopped even when the assertion fails.
            broken.stop(0)
        }
    }

    @Test
    fun signInChecksThePassword() {
        // Both cookie interceptors sit on the one client that serves the token request and both
        // logins, and lenient Gson is used for the bodies.
        val sso = Retrofit.Builder()
            .baseUrl(HostSetting.url("https://login.classifieds.example/cas3/"))
            .client(OkHttpClient.Builder()
                .addInterceptor(AddCookiesInterceptor())
                .addInterceptor(ReceivedCookiesInterceptor())
                .build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(SSOAPIService::class.java)
        // The token's lt, authenticity_token and service are passed unchanged into both logins.
        val token = sso.getToken("en").blockingFirst()
        val ok = sso.login(token.lt, token.authenticity_token, token.service, "971500000001", "secret1").blockingFirst()
        val wrong = sso.login(token.lt, token.authenticity_token, token.service, "971500000001", "nope").blockingFirst()
        // The result is read from the status field in the JSON body, which is 200 for "secret1"
        // and 401 for a wrong password.
        assertEquals(200, ok.get("status").asInt)
        assertEquals(401, wrong.get("status").asInt)
    }
}
