/*
 * Sends the app's HTTP calls through one shared OkHttp client and reports each outcome to an
 * APIRequestCallbacks on the main thread. Each public method builds its URL from a country, a
 * language and a route (or takes a given URL), then starts a new thread. That thread runs the call
 * synchronously and posts either onRequestSuccess with the body or, through handleErrorCallback,
 * onRequestError with an ApiError code. Successful bodies from the mobile API methods pass through
 * Utils.decrypt. Their POST parameters go as one form field holding Utils.encrypt of the params as
 * JSON, except for the report_ad tag. ssoCall runs a token-then-login exchange with plain bodies,
 * and cookies persist per host for the life of the singleton.
 */
package com.selnerix.waseet.classified.apimanager.helper;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.callback.APIRequestCallbacks;
import com.selnerix.waseet.classified.callback.OnPageNotFoundCallbacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.utilities.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import network.HostSetting;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is a helper class act as an interface for API calls.
 */
public class APIHelper {

    /**
     * Error codes put into ApiError by the request methods. NO_CONNECTION is used when a
     * non-success status arrives and Utils.isConnected() is false, in the methods that check it.
     * TIMEOUT covers any IOException from a call. SERVER covers a non-success status (with the
     * code as text) and, outside getRESTRequest, unexpected exceptions. PARSE is only for a bad
     * token response in ssoCall.
     */
    public static final int ERROR_NO_CONNECTION = 10001;
    public static final int ERROR_TIMEOUT = 10002;
    public static final int ERROR_SERVER = 10003;
    public static final int ERROR_PARSE = 10004;
    public static final int ERROR_GENERAL = 10005;
    public static final String COOKIE = "Cookie";
    /**
     * Every request carries this header, valued HEADER_VALUE_APP_VERSION followed by
     * Utils.getAppVersion, next to a W-App-Language header.
     */
    private static final String HEADER_KEY_APP_VERSION = "x-waseet-app";
    private static final String HEADER_VALUE_APP_VERSION = "android-v";
    /**
     * Method codes handed to the callbacks so a receiver can tell which kind of call produced a
     * result; OkHttp never sees them.
     */
    private static final int GET = 0;
    private static final int POST = 1;

    /**
     * Created by the first getInstance call; one instance means one client, and so one cookie
     * store and connection pool, for all calls.
     */
    private static APIHelper ourInstance;
    private final OkHttpClient mClient;

    private APIHelper() {

        // All three timeouts are 30 seconds; a timeout surfaces as an IOException and so is
        // reported as ERROR_TIMEOUT.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).
                        cookieJar(new CookieJar() {

                            // Cookies are keyed by host name only, so every path on a host shares
                            // one list while different subdomains, such as the per-country hosts,
                            // keep separate lists.
                            private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

                            @Override
                            public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                                cookieStore.put(url.host(), cookies);
                            }

                            @Override
                            public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                                List<Cookie> cookies = cookieStore.get(url.host());
                                return cookies != null ? new ArrayList<Cookie>(cookies) : new ArrayList<Cookie>();
                            }
                        })
                .build();
    }

    /**
     * The first call builds the client; every later call returns that same object.
     */
    public static APIHelper getInstance() {
        if (ourInstance == null) {
            ourInstance = new APIHelper();
        }

        return ourInstance;
    }

    /**
     * Posts onRequestError to the main looper, so callers get errors on the same thread as
     * successes. The callback is the first statement in the runnable, and everything after it sits
     * in a catch that ignores every exception, so nothing there can stop or alter the error
     * report.
     */
    private void handleErrorCallback(final Context context, final int method, final String route, final Map params, final String tag, final LanguageEnum language, final ApiError error, final APIRequestCallbacks callback) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRequestError(context, method, route, tag, language, error);
                try {

                        JSONObject param = new JSONObject();
                        param.put("user_name" , Utils.getUserName());
                        if (params != null) {
                            for (Object key : params.keySet()) {
                                String keyString = key.toString();
                                param.put(keyString, params.get(keyString));
                            }
                        }
                        param.put("route", route);
                        param.put("country" , Utils.getCountryKey());
                        param.put("city" , Utils.getCityKey());
                        param.put("tag" , tag);
                        param.put("language" , language);
                        param.put("method" , method);
                        param.put("error" , "error type : "+error.getErrorType()+"/ Network Status :"+ error.getNetworkStatusCode());
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        param.put("ip" , Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress()));
                } catch (Exception ignored) {
                }



            }
        });
    }

    /**
     * GET against the fixed mobile API host. It is the only method that treats HTTP 404 specially
     * and the only one that reports unexpected exceptions as ERROR_GENERAL.
     */
    public void getRESTRequest(final Context context, String route, final String tag, final LanguageEnum language, final Map params, final APIRequestCallbacks callback) {

        // A non-null country in params wins over Utils.getCountryKey(). It must be a String, or
        // the cast throws on the caller's thread before any worker starts.
        String country = "";
        if (params != null && params.get("country") != null)
            country = (String) params.get("country");
        else country = Utils.getCountryKey();

        // A null country falls back to "ae"; any other value is lowercased to form the subdomain,
        // so a params country of "SA" gives a host starting with "sa.".
        final String countryLowercase = country == null ? "ae" : country.toLowerCase();

        // {language} is replaced by language.getLanguage(), the route is appended after a slash,
        // and the result of HostSetting.url on that string is what gets requested.
        final String url = HostSetting.url("https://" + countryLowercase + "." + "classifieds.example/{language}/mobile_apiv6".replace("{language}", language.getLanguage()) + "/" + route);
        Log.d("URL", url);

        // Copied into a final local so the anonymous runnables can capture it.
        final String finalRoute = route;
        // One new thread per call; execute() below blocks only this thread, and every outcome is
        // handed back to the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    Request request = new Request.Builder()
                            .url(url)
                            .get()
                            .header(HEADER_KEY_APP_VERSION, HEADER_VALUE_APP_VERSION + Utils.getAppVersion(Init.mContext))
                            .header("W-App-Language", Utils.getCurrentLanguageAsString(Init.mContext))
                            .build();

                    Response response = mClient.newCall(request).execute();

                    if (response.isSuccessful()) {
                        // body().string() reads the whole body and closes the response; the text
                        // goes through Utils.decrypt here on the worker thread, before anything is
                        // posted.
                        final String responseString = Utils.decrypt(response.body().string());

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Receives GET and the original route, not the full URL.
                                callback.onRequestSuccess(context, GET, finalRoute, tag, language, responseString);
                            }
                        });
                    } else if (response.code() == 404) {
                        // Closed before branching because the body is never read; response.code()
                        // stays readable after closing.
                        response.close();
                        // A context that implements OnPageNotFoundCallbacks gets pageNotFound() on
                        // the main thread, and callback hears nothing for this request; any other
                        // context gets ERROR_SERVER with "404".
                        if (context instanceof OnPageNotFoundCallbacks) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ((OnPageNotFoundCallbacks) context).pageNotFound();
                                }
                            });
                        } else {
                            handleErrorCallback(context, GET, finalRoute, params, tag, language, new ApiError(ERROR_SERVER, String.valueOf(response.code())), callback);
                        }
                    } else {
                        response.close();

                        // Connectivity is checked only after a status arrives, so being offline
                        // when execute() throws lands in the IOException branch as ERROR_TIMEOUT
                        // instead.
                        if (!Utils.isConnected()) {
                            handleErrorCallback(context, GET, finalRoute, params, tag, language, new ApiError(ERROR_NO_CONNECTION, null), callback);
                        } else {
                            handleErrorCallback(context, GET, finalRoute, params, tag, language, new ApiError(ERROR_SERVER, String.valueOf(response.code())), callback);
                        }
                    }
                } catch (IOException e) {
                    // Any IOException, not only a timeout, maps to ERROR_TIMEOUT; because this
                    // catch comes first, I/O failures never reach the general branch.
                    e.printStackTrace();
                    handleErrorCallback(context, GET, finalRoute, params, tag, language, new ApiError(ERROR_TIMEOUT, null), callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any other exception on this thread is ERROR_GENERAL here, whereas the other
                    // methods report it as ERROR_SERVER.
                    handleErrorCallback(context, GET, finalRoute, params, tag, language, new ApiError(ERROR_GENERAL, null), callback);
                }


            }
        }).start();

    }

    /**
     * Same flow as getRESTRequest, but against a caller-supplied host template: customBaseUrl must
     * be non-null and may contain {language}, and a 404 gets no special handling.
     */
    public void getRequest(final Context context, String route, final String tag, final LanguageEnum language, final Map params, final APIRequestCallbacks callback, final String customBaseUrl) {
        String country = "";
        if (params != null && params.get("country") != null)
            country = (String) params.get("country");
        else country = Utils.getCountryKey();

        final String countryLowercase = country == null ? "ae" : country.toLowerCase();

        final String url = HostSetting.url("https://" + countryLowercase + "." + customBaseUrl.replace("{language}", language.getLanguage()) + "/" + route);

        final String finalRoute = route;
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Request request = new Request.Builder()
                            .url(url)
                            .get()
                            .header(HEADER_KEY_APP_VERSION, HEADER_VALUE_APP_VERSION + Utils.getAppVersion(Init.mContext))
                            .header("W-App-Language", Utils.getCurrentLanguageAsString(Init.mContext))
                            .build();

                    Response response = mClient.newCall(request).execute();

                    if (response.isSuccessful()) {
                        final String responseString = Utils.decrypt(response.body().string());

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onRequestSuccess(context, GET, finalRoute, tag, language, responseString);
                            }
                        });
                    } else {
                        response.close();
                        if (!Utils.isConnected()) {
                            handleErrorCallback(context, GET, finalRoute, params, tag, language, new ApiError(ERROR_NO_CONNECTION, null), callback);
                        } else {
                            handleErrorCallback(context, GET, finalRoute, params, tag, language, new ApiError(ERROR_SERVER, String.valueOf(response.code())), callback);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    handleErrorCallback(context, GET, finalRoute, params, tag, language, new ApiError(ERROR_TIMEOUT, null), callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    handleErrorCallback(context, GET, finalRoute, params, tag, language, new ApiError(ERROR_SERVER, null), callback);
                }

            }
        }).start();
    }

    /**
     * POST that always sends the single form field data, holding Utils.encrypt of the params as
     * JSON. params must be non-null: iterating a null map throws, and that is reported as
     * ERROR_SERVER.
     */
    public void postCall(final Context context, String route, final String tag, final LanguageEnum language, final Map params, final APIRequestCallbacks callback) {
        String country = "";
        if (params != null && params.get("country") != null)
            country = (String) params.get("country");
        else country = Utils.getCountryKey();

        final String countryLowercase = country == null ? "ae" : country.toLowerCase();
        final String url = HostSetting.url("https://" + countryLowercase + "." + "classifieds.example/{language}/mobile_apiv6".replace("{language}", language.getLanguage()) + "/" + route);

        final String finalRoute = route;
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    FormBody.Builder formBody = new FormBody.Builder();
                    JSONObject paramsJson = new JSONObject();

                    // Each key is stringified and looked up again by that string, so keys should
                    // be Strings. A JSONException on one entry is logged, that entry is left out,
                    // and the rest are still sent.
                    for (Object keyObject : params.keySet()) {
                        String key = keyObject.toString();
                        try {
                            paramsJson.put(key, params.get(key));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    formBody.add("data", Utils.encrypt(paramsJson.toString()));

                    Request request = new Request.Builder()
                            .url(url)
                            .post(formBody.build())
                            .header(HEADER_KEY_APP_VERSION, HEADER_VALUE_APP_VERSION + Utils.getAppVersion(Init.mContext))
                            .header("W-App-Language", Utils.getCurrentLanguageAsString(Init.mContext))
                            .build();

                    Response response = mClient.newCall(request).execute();
                    // Unlike the GET methods, a non-success status here is always ERROR_SERVER
                    // with its code; connectivity is not checked.
                    if (!response.isSuccessful()) {
                        response.close();
                        handleErrorCallback(context, POST, finalRoute, params, tag, language, new ApiError(ERROR_SERVER, String.valueOf(response.code())), callback);
                        return;
                    }
                    // Read and decrypted only after the status check, so error bodies are never
                    // decoded.
                    final String responseString = Utils.decrypt(response.body().string());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onRequestSuccess(context, POST, finalRoute, tag, language, responseString);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    handleErrorCallback(context, POST, finalRoute, params, tag, language, new ApiError(ERROR_TIMEOUT, null), callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    handleErrorCallback(context, POST, finalRoute, params, tag, language, new ApiError(ERROR_SERVER, null), callback);
                }


            }
        }).start();

    }

    /**
     * POST whose body depends on tag. For the report_ad tag, in any case, each param goes as a
     * plain form field. Any other tag sends the encrypted JSON field data, and null params send an
     * empty form.
     */
    public void postRequest(final Context context, String route, final String tag, final LanguageEnum language, final Map params, final APIRequestCallbacks callback) {

        String country = "";
        if (params != null && params.get("country") != null)
            country = (String) params.get("country");
        else country = Utils.getCountryKey();

        // Unlike the other methods, an empty country also falls back to "ae".
        final String countryLowercase = country == null || country.isEmpty() ? "ae" : country.toLowerCase();
        final String url = HostSetting.url("https://" + countryLowercase + "." + "classifieds.example/{language}/mobile_apiv6".replace("{language}", language.getLanguage()) + "/" + route);

        final String finalRoute = route;
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    FormBody.Builder formBody = new FormBody.Builder();
                    if (params != null) {
                        // tag must be non-null whenever params is non-null; otherwise the
                        // NullPointerException is caught below and reported as ERROR_SERVER.
                        if (tag.equalsIgnoreCase("report_ad")) {
                            for (Object keyObject : params.keySet()){
                                // Values are sent unencrypted via toString(); a null value throws
                                // and ends the request as ERROR_SERVER.
                                formBody.add(keyObject.toString(),params.get(keyObject).toString());
                            }
                        } else {
                            JSONObject paramsJson = new JSONObject();

                            for (Object keyObject : params.keySet()) {
                                String key = keyObject.toString();
                                try {
                                    paramsJson.put(key, params.get(key));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            formBody.add("data", Utils.encrypt(paramsJson.toString()));
                        }
                    }

                    Request request = new Request.Builder()
                            .url(url)
                            .post(formBody.build())
                            .header(HEADER_KEY_APP_VERSION, HEADER_VALUE_APP_VERSION + Utils.getAppVersion(Init.mContext))
                            .header("W-App-Language", Utils.getCurrentLanguageAsString(Init.mContext))
                            .build();

                    Response response = mClient.newCall(request).execute();

                    if (response.isSuccessful()) {
                        final String responseString = Utils.decrypt(response.body().string());

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onRequestSuccess(context, POST, finalRoute, tag, language, responseString);
                            }
                        });
                    } else {
                        response.close();
                        if (!Utils.isConnected()) {
                            handleErrorCallback(context, POST, finalRoute, params, tag, language, new ApiError(ERROR_NO_CONNECTION, null), callback);
                        } else {
                            handleErrorCallback(context, POST, finalRoute, params, tag, language, new ApiError(ERROR_SERVER, String.valueOf(response.code())), callback);
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    handleErrorCallback(context, POST, finalRoute, params, tag, language, new ApiError(ERROR_TIMEOUT, null), callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    handleErrorCallback(context, POST, finalRoute, params, tag, language, new ApiError(ERROR_SERVER, null), callback);
                }


            }
        }).start();

    }



    /**
     * Two-step login. A GET to a fixed token endpoint returns JSON whose lt, service and
     * authenticity_token values are added to params. Those params are then POSTed as a form to
     * url, carrying the cookies from the first response. Neither body passes through
     * Utils.decrypt, and error callbacks report url as the route.
     */
    public void ssoCall(final Context context, final String tag, final LanguageEnum language, final String url, final Map<String, String> params, final APIRequestCallbacks callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    // The lang query value comes from Utils.getCurrentLanguage(context), not from
                    // the language argument.
                    String URL_GET_TOKEN = HostSetting.url("https://login.classifieds.example/cas3/token?service=http://mobileapi.classifieds.example&lang=" + Utils.getCurrentLanguage(context).getLanguage());

                    Request request = new Request.Builder()
                            .url(URL_GET_TOKEN)
                            .get()
                            .header(HEADER_KEY_APP_VERSION, HEADER_VALUE_APP_VERSION + Utils.getAppVersion(Init.mContext))
                            .header("W-App-Language", Utils.getCurrentLanguageAsString(Init.mContext))
                            .build();

                    Response response = mClient.newCall(request).execute();

                    if (response.isSuccessful()) {
                        // Parsed as plain JSON; a body that is not a JSON object throws
                        // JSONException and ends as ERROR_PARSE.
                        JSONObject responseJson = new JSONObject(response.body().string());

                        // Absent keys leave empty strings, so the login POST still carries all
                        // three fields; the service value is kept in ticket and authenticity_token
                        // in execution.
                        String lt = "", ticket = "", execution = "";
                        if (responseJson.has("lt")) {
                            lt = responseJson.getString("lt");
                        }

                        if (responseJson.has("service")) {
                            ticket = responseJson.getString("service");
                        }

                        if (responseJson.has("authenticity_token")) {
                            execution = responseJson.getString("authenticity_token");
                        }

                        // These puts write into the caller's map, so it must be mutable.
                        // Afterwards it holds the three token fields, which also show up in any
                        // error callback's params.
                        params.put("service", ticket);
                        params.put("lt", lt);
                        params.put("authenticity_token", execution);

                        FormBody.Builder formBody = new FormBody.Builder();
                        for (String key : params.keySet()) {
                            // A null value in params throws here and ends as ERROR_SERVER.
                            formBody.add(key, params.get(key).toString());
                        }

                        // Only the name=value part before the first semicolon of each Set-Cookie
                        // header is kept, e.g. "sid=abc; Path=/; HttpOnly" becomes "sid=abc". The
                        // set drops exact duplicates and has no fixed order.
                        Set<String> cookies = new HashSet<>();
                        List<String> cookiesHeaderList = response.headers("Set-Cookie");
                        if (!cookiesHeaderList.isEmpty())
                            for (String cookie : cookiesHeaderList)
                                cookies.add(cookie.split(";", 2)[0].trim());
                        Request.Builder requestBuilder = new Request.Builder().url(HostSetting.url(url))
                                .post(formBody.build());

                        // The Cookie header is added only when the token response set cookies,
                        // joined with "; ".
                        if (!cookies.isEmpty())
                            requestBuilder.header(COOKIE, TextUtils.join("; ", cookies));

                        request = requestBuilder
                                    .header(HEADER_KEY_APP_VERSION, HEADER_VALUE_APP_VERSION+Utils.getAppVersion(Init.mContext))
                                    .header("W-App-Language", Utils.getCurrentLanguageAsString(Init.mContext))
                                    .build();

                        // A failed login step is ERROR_SERVER with its code, without a
                        // connectivity check.
                        response = mClient.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            handleErrorCallback(context, POST, url, params, tag, language, new ApiError(ERROR_SERVER, String.valueOf(response.code())), callback);
                            return;
                        }

                        // The login body is handed to onRequestSuccess as received.
                        final String loginResponse = new String(response.body().string());
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onRequestSuccess(context, POST, url, tag, language, loginResponse);
                            }
                        });
                    } else {
                        // This connectivity check applies only to a failed token step.
                        response.close();
                        if (!Utils.isConnected()) {
                            handleErrorCallback(context, POST, url, params, tag, language, new ApiError(ERROR_NO_CONNECTION, null), callback);
                        } else {
                            handleErrorCallback(context, POST, url, params, tag, language, new ApiError(ERROR_SERVER, String.valueOf(response.code())), callback);
                        }

                    }

                } catch (JSONException e) {
                    // Caught first so that a bad token body becomes ERROR_PARSE rather than
                    // ERROR_SERVER.
                    e.printStackTrace();
                    handleErrorCallback(context, POST, url, params, tag, language, new ApiError(ERROR_PARSE, null), callback);
                } catch (IOException e) {
                    e.printStackTrace();
                    handleErrorCallback(context, POST, url, params, tag, language, new ApiError(ERROR_TIMEOUT, null), callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    handleErrorCallback(context, POST, url, params, tag, language, new ApiError(ERROR_SERVER, null), callback);
                }

            }
        }).start();

    }

}
