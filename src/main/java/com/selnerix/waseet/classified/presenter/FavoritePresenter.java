/*
 * Manages a user's favorite ads: it adds or deletes them on the remote favorites API, fetches a
 * page of them, and saves notes in the local favorites database. Each public method does its work
 * on a new background thread. Results reach the UI through main-looper Handler posts to whichever
 * callback interfaces the constructor's callback implements. Add and delete send the user name and
 * serial number as an encrypted form field. A successful reply with an empty decrypted body counts
 * as success and is mirrored in the local database through AdFavoriteDbAction. The listing merges
 * locally stored notes into the parsed server entries by serial number.
 */
package com.selnerix.waseet.classified.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.database.dbAction.AdFavoriteDbAction;
import com.selnerix.waseet.classified.database.dbModel.Favorite;
import com.selnerix.waseet.classified.enumeration.GenericAdStatus;
import com.selnerix.waseet.classified.model.MyFavoriteModel;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.utilities.Utils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import network.HostSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritePresenter {

    /**
     * Sent as a request header on every call; the value is this prefix plus the app version, so
     * version "5.2" yields "android-v5.2".
     */
    private static final String HEADER_KEY_APP_VERSION = "x-waseet-app";
    private static final String HEADER_VALUE_APP_VERSION = "android-v";

    /**
     * Request types passed as the first argument of onFailure, so one callback object can tell
     * which operation failed.
     */
    public static final int REQ_TYPE_DELETE = 11001;
    public static final int REQ_TYPE_ADD = 11002;
    public static final int REQ_TYPE_LISTING = 11003;
    public static final int REQ_TYPE_ADD_NOTE = 11004;

    /**
     * Result codes passed as the second argument of onFailure; each failure path in the methods
     * below picks exactly one of them.
     */
    public static final int ERROR_NO_CONNECTION = 10001;
    public static final int ERROR_TIMEOUT = 10002;
    public static final int ERROR_SERVER = 10003;
    public static final int ERROR_PARSE = 10004;
    public static final int ERROR_GENERAL = 10005;
    public static final int ERROR_SAVE_NOTE = 10006;
    /**
     * Reported only when a successful add or delete response carries a status of "416".
     */
    public static final int USER_BLOCKED = 120001;


    /**
     * Receives onWait(true) just before an add or delete request and onWait(false) once it returns
     * or throws; both calls happen on the worker thread, not through the main looper.
     */
    public interface WaitCallback extends BaseCallback {
        void onWait(boolean wait);
    }

    /**
     * Common failure hook; for add and delete the message is the list position as a string, for
     * the listing it is null or the HTTP code, and for notes it is null.
     */
    public interface BaseCallback {
        void onFailure(int requestType, int resultCode, String message);
    }

    /**
     * Receives the fully built list for one fetched page, with local notes already merged.
     */
    public interface ListingCallback extends BaseCallback {
        void onSuccess(List<MyFavoriteModel> favorites);
    }

    /**
     * The serial number is null when every favorite was deleted at once.
     */
    public interface DeleteCallback extends BaseCallback {
        void onDeleteSuccess(String serialNumber, int position);
    }

    /**
     * Called after the note has been written to the local database; no server call is involved.
     */
    public interface NoteCallback extends BaseCallback {
        void onAddNoteSuccess(String serialNumber, String note, int position);
    }

    /**
     * Called only after the server accepted the add and the local database row was written.
     */
    public interface AddCallback extends BaseCallback {
        void onAddSuccess(String serialNumber, int position);
    }

    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * Weak references so the presenter does not keep a screen alive; each one is set only if the
     * constructor's callback implements that interface, and it stays null otherwise.
     */
    private WeakReference<ListingCallback> mListingCallback;
    private WeakReference<DeleteCallback> mDeleteCallback;
    private WeakReference<NoteCallback> mNoteCallback;
    private WeakReference<AddCallback> mAddCallback;
    private WeakReference<WaitCallback> mWaitCallback;

    private final OkHttpClient mClient;

    /**
     * Reads Init.mContext when the presenter is constructed; every local read and write of
     * favorites and notes goes through this instance.
     */
    private AdFavoriteDbAction mAdFavoriteDbAction = new AdFavoriteDbAction(Init.mContext);

    /**
     * The single callback is tested against each interface in turn, so an object implementing both
     * ListingCallback and DeleteCallback fills both references and gets results from both
     * operations.
     */
    public FavoritePresenter(BaseCallback callback) {
        // The 10-second connect and write limits and the 30-second read limit surface as
        // IOException from execute, which the methods report as ERROR_TIMEOUT.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        if (callback instanceof ListingCallback)
            mListingCallback = new WeakReference<>((ListingCallback) callback);
        if (callback instanceof DeleteCallback)
            mDeleteCallback = new WeakReference<>((DeleteCallback) callback);
        if (callback instanceof NoteCallback)
            mNoteCallback = new WeakReference<>((NoteCallback) callback);
        if (callback instanceof AddCallback)
            mAddCallback = new WeakReference<>((AddCallback) callback);
        if (callback instanceof WaitCallback)
            mWaitCallback = new WeakReference<>((WaitCallback) callback);
    }

    /**
     * Consulted only after a non-successful HTTP response, to choose between ERROR_NO_CONNECTION
     * when no active network is connected and ERROR_SERVER otherwise.
     */
    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) Init.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Registers the ad with the server by PUT and, only when the server accepts it, stores it
     * locally for the current country before notifying AddCallback with the same serial number and
     * position.
     */
    public void addFavorite(final String serialNumber, final int position) {
        //---------------------- Encode
        String userName = Utils.getUserName();
        String countryKey = Utils.getCountryKey();
        String languageKey = Utils.getCurrentLanguage(Init.mContext).getLanguage();

        // The lowercased country key becomes the subdomain, falling back to "ae" when the key is
        // null or empty, so "JO" becomes "jo". The language code is inserted into the path, and
        // the user name ends it.
        String url = HostSetting.url("https://" + (countryKey != null && !countryKey.isEmpty() ? countryKey.toLowerCase() : "ae") + "."
                + ("waseet.net/{language}/mobile_apiv6".replace("{language}", languageKey)) + "/favorites/" + userName);

        // A failure while filling the JSON is only printed, and the request is still sent with
        // whatever fields were set.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", userName);
            jsonObject.put("sn", serialNumber);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs the network call off the calling thread; every outcome is posted back to the main
        // looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The reference is read again for each call, so a wait callback collected in
                    // between is simply skipped.
                    if (mWaitCallback != null && mWaitCallback.get() != null)
                        mWaitCallback.get().onWait(true);

                    // The JSON is encrypted and sent as the single "data" form field.
                    String jsonString = Utils.encrypt(jsonObject.toString());

                    //---------------------- Request
                    RequestBody formBody = new FormBody.Builder()
                            .add("data", jsonString)
                            .build();

                    Request query = new Request.Builder()
                            .url(url)
                            .put(formBody)
                            .header(HEADER_KEY_APP_VERSION, HEADER_VALUE_APP_VERSION + Utils.getAppVersion(Init.mContext))
                            .build();

                    Response response;
                    try {
                        // Any I/O failure here, including a read timeout, skips the response
                        // checks and lands in the IOException handler below.
                        response = mClient.newCall(query).execute();
                    } finally {
                        // This runs whether execute returns or throws.
                        if (mWaitCallback != null && mWaitCallback.get() != null)
                            mWaitCallback.get().onWait(false);
                    }

                    // Closes the body of an unsuccessful response because only successful
                    // responses read it.
                    if (!response.isSuccessful())
                        response.close();

                    if (response.isSuccessful()) {
                        // The server reply is decrypted before it is inspected.
                        String result = Utils.decrypt(response.body().string());
                        // An empty decrypted body means success; the local row is written on the
                        // worker thread before the success post, so the database already holds the
                        // ad when onAddSuccess runs.
                        if (TextUtils.isEmpty(result)) {
                            mAdFavoriteDbAction.addFavorite(Utils.getCountryKey(), serialNumber);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    AddCallback callback = null;
                                    if (mAddCallback != null && (callback = mAddCallback.get()) != null) {
                                        callback.onAddSuccess(serialNumber, position);
                                    }
                                }
                            });
                        } else {
                            // A non-empty reply is parsed as JSON, and a missing "status" throws
                            // and is reported as ERROR_GENERAL by the last handler.
                            final String statusCode = new JSONObject(result).getString("status");
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    AddCallback callback = null;
                                    // Only "416" maps to a callback; any other status posts a
                                    // runnable that calls nothing.
                                    if (statusCode.equals("416")) {
                                        if (mAddCallback != null && (callback = mAddCallback.get()) != null) {
                                            callback.onFailure(REQ_TYPE_ADD, USER_BLOCKED, String.valueOf(position));
                                        }
                                    }
                                }
                            });
                        }
                    } else if (!isConnected()) {
                        // A failed HTTP status with no active network is reported as lost
                        // connection rather than a server error.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                AddCallback callback = null;
                                if (mAddCallback != null && (callback = mAddCallback.get()) != null) {
                                    callback.onFailure(REQ_TYPE_ADD, ERROR_NO_CONNECTION, String.valueOf(position));
                                }
                            }
                        });
                    } else {
                        // Any other non-2xx response is reported as ERROR_SERVER, with the
                        // position as the message.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                AddCallback callback = null;
                                if (mAddCallback != null && (callback = mAddCallback.get()) != null) {
                                    callback.onFailure(REQ_TYPE_ADD, ERROR_SERVER, String.valueOf(position));
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    // Timeouts and other I/O failures from the call or from reading the body end
                    // here.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AddCallback callback = null;
                            if (mAddCallback != null && (callback = mAddCallback.get()) != null) {
                                callback.onFailure(REQ_TYPE_ADD, ERROR_TIMEOUT, String.valueOf(position));
                            }
                        }
                    });
                } catch (Exception e) {
                    // Catches everything else, such as encryption failures or a JSON reply without
                    // "status".
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AddCallback callback = null;
                            if (mAddCallback != null && (callback = mAddCallback.get()) != null) {
                                callback.onFailure(REQ_TYPE_ADD, ERROR_GENERAL, String.valueOf(position));
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Writes the note only to the local database on a worker thread. Any exception from the write
     * becomes ERROR_SAVE_NOTE with a null message, and on success the callback gets back the same
     * serial number, note and position.
     */
    public void addFavoriteNote(final String serialNumber, final int position, final String note) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mAdFavoriteDbAction.updateNote(serialNumber, note);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            NoteCallback callback = null;
                            if (mNoteCallback != null && (callback = mNoteCallback.get()) != null) {
                                callback.onAddNoteSuccess(serialNumber, note, position);
                            }
                        }
                    });
                } catch (Exception ex) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            NoteCallback callback = null;
                            if (mNoteCallback != null && (callback = mNoteCallback.get()) != null) {
                                callback.onFailure(REQ_TYPE_ADD_NOTE, ERROR_SAVE_NOTE, null);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Mirrors addFavorite with an HTTP DELETE. A null serial number asks the server to remove all
     * of the user's favorites and, on success, clears every local favorite instead of one row.
     */
    public void deleteFavorite(final String serialNumber, final int position) {
        //---------------------- Encode
        final String userName = Utils.getUserName();
        String countryKey = Utils.getCountryKey();
        String languageKey = Utils.getCurrentLanguage(Init.mContext).getLanguage();

        String url = HostSetting.url("https://" + (countryKey != null && !countryKey.isEmpty() ? countryKey.toLowerCase() : "ae") + "."
                + ("waseet.net/{language}/mobile_apiv6".replace("{language}", languageKey)) + "/favorites/" + userName);

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", userName);
            // With a null serial number the body carries only the user name.
            if (serialNumber != null)
                jsonObject.put("sn", serialNumber);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mWaitCallback != null && mWaitCallback.get() != null)
                        mWaitCallback.get().onWait(true);

                    String jsonString = Utils.encrypt(jsonObject.toString());

                    //---------------------- Request
                    RequestBody formBody = new FormBody.Builder()
                            .add("data", jsonString)
                            .build();

                    // OkHttp allows a body on DELETE, so the encrypted form is sent the same way
                    // as for add.
                    Request query = new Request.Builder()
                            .url(url)
                            .delete(formBody)
                            .header(HEADER_KEY_APP_VERSION, HEADER_VALUE_APP_VERSION + Utils.getAppVersion(Init.mContext))
                            .build();

                    Response response;
                    try {
                        response = mClient.newCall(query).execute();
                    } finally {
                        if (mWaitCallback != null && mWaitCallback.get() != null)
                            mWaitCallback.get().onWait(false);
                    }

                    if (!response.isSuccessful())
                        response.close();

                    if (response.isSuccessful()) {
                        String result = Utils.decrypt(response.body().string());
                        if (TextUtils.isEmpty(result)) {
                            // Local removal happens on the worker thread before the success post,
                            // matching the add path.
                            if (serialNumber == null) //delete all
                                mAdFavoriteDbAction.removeAllFavorites();
                            else
                                mAdFavoriteDbAction.deleteFavorite(serialNumber);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    DeleteCallback callback = null;
                                    if (mDeleteCallback != null && (callback = mDeleteCallback.get()) != null) {
                                        callback.onDeleteSuccess(serialNumber, position);
                                        // The analytics event is sent only when a live
                                        // DeleteCallback received the success.
                                        FirebaseWrapper.getInstance().reportEventWithKeyAndValue("deleted_favorited_ads", null);
                                    }
                                }
                            });
                        } else {
                            // As in addFavorite, only a "416" status produces a callback, and a
                            // reply without "status" ends in ERROR_GENERAL.
                            final String statusCode = new JSONObject(result).getString("status");
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    DeleteCallback callback = null;
                                    if (statusCode.equals("416")) {
                                        if (mDeleteCallback != null && (callback = mDeleteCallback.get()) != null) {
                                            callback.onFailure(REQ_TYPE_DELETE, USER_BLOCKED, String.valueOf(position));
                                        }
                                    }
                                }
                            });
                        }
                    } else if (!isConnected()) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                DeleteCallback callback = null;
                                if (mDeleteCallback != null && (callback = mDeleteCallback.get()) != null) {
                                    callback.onFailure(REQ_TYPE_DELETE, ERROR_NO_CONNECTION, String.valueOf(position));
                                }
                            }
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                DeleteCallback callback = null;
                                if (mDeleteCallback != null && (callback = mDeleteCallback.get()) != null) {
                                    callback.onFailure(REQ_TYPE_DELETE, ERROR_SERVER, String.valueOf(position));
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            DeleteCallback callback = null;
                            if (mDeleteCallback != null && (callback = mDeleteCallback.get()) != null) {
                                callback.onFailure(REQ_TYPE_DELETE, ERROR_TIMEOUT, String.valueOf(position));
                            }
                        }
                    });
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            DeleteCallback callback = null;
                            if (mDeleteCallback != null && (callback = mDeleteCallback.get()) != null) {
                                callback.onFailure(REQ_TYPE_DELETE, ERROR_GENERAL, String.valueOf(position));
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Fetches one page of favorites with a GET and builds a model list with local notes merged in.
     * No WaitCallback calls are made for this request.
     */
    public void fetchFavoriteList(final int page) {
        //---------------------- Encode
        String userName = Utils.getUserName();
        String countryKey = Utils.getCountryKey();
        String languageKey = Utils.getCurrentLanguage(Init.mContext).getLanguage();

        // Same host and path rules as add and delete, with the page number appended, so page 2
        // ends the path with "/favorites/<user>/2".
        String url = HostSetting.url("https://" + (countryKey != null && !countryKey.isEmpty() ? countryKey.toLowerCase() : "ae") + "."
                + ("waseet.net/{language}/mobile_apiv6".replace("{language}", languageKey)) + "/favorites/" + userName + "/" + page);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Request query = new Request.Builder()
                            .url(url)
                            .get()
                            .header(HEADER_KEY_APP_VERSION, HEADER_VALUE_APP_VERSION + Utils.getAppVersion(Init.mContext))
                            .build();

                    // Unlike add and delete, there is no wait callback around this call.
                    Response response = mClient.newCall(query).execute();

                    if (!response.isSuccessful())
                        response.close();

                    if (response.isSuccessful()) {

                        final List<MyFavoriteModel> favoritesList = new ArrayList<>();

                        // Notes live only locally, keyed by serial number for the current country;
                        // a null map is replaced with an empty one so the lookup below needs no
                        // null check.
                        Map<String, Favorite> dbFavorites = mAdFavoriteDbAction.getFavoritesForCountry(Utils.getCountryKey());
                        if(dbFavorites == null)
                            dbFavorites = new HashMap<>();

                        // The decrypted body must be a JSON array; anything else throws
                        // JSONException and is reported as ERROR_PARSE.
                        JSONArray jsonArray = new JSONArray(Utils.decrypt(response.body().string()));

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            MyFavoriteModel myFavoriteModel = new MyFavoriteModel();
                            // Missing fields get defaults: id -1, empty strings, and false for the
                            // three flags, so a partial entry still produces a model.
                            myFavoriteModel.setAdID(jsonObject.has("entity_id") ? jsonObject.getInt("entity_id") : -1);
                            myFavoriteModel.setAdCurrency(jsonObject.has("currency") ? jsonObject.getString("currency") : "");
                            myFavoriteModel.setAdPrice(jsonObject.has("price") ? jsonObject.getString("price") : "");
                            // The image URL stays null both when the key is absent and when its
                            // value is JSON null; only a present value is passed through
                            // Utils.getImageEncoded.
                            myFavoriteModel.setAdImageUrl(jsonObject.has("mobile_grid") && !jsonObject.isNull("mobile_grid") ? Utils.getImageEncoded(jsonObject.getString("mobile_grid")) : null);
                            myFavoriteModel.setAdContent(jsonObject.has("title") ? jsonObject.getString("title") : "");
                            myFavoriteModel.setAdDate(jsonObject.has("created_since") ? jsonObject.getString("created_since") : "");
                            myFavoriteModel.setCountry(jsonObject.has("country") ? jsonObject.getString("country") : "");
                            myFavoriteModel.setSerialNumber(jsonObject.has("serial_number") ? jsonObject.getString("serial_number") : "");
                            myFavoriteModel.setCountryDomain(jsonObject.has("country_domain") ? jsonObject.getString("country_domain") : "");
                            myFavoriteModel.setEnabled(jsonObject.has("enabled") ? jsonObject.getBoolean("enabled") : false);
                            myFavoriteModel.setApproved(jsonObject.has("approved") ? jsonObject.getBoolean("approved") : false);
                            myFavoriteModel.setRejected(jsonObject.has("rejected") ? jsonObject.getBoolean("rejected") : false);

                            // A missing type counts as "normal"; "normal" and "urgent" match
                            // case-insensitively, and any other value, for example "gold", becomes
                            // FEATURED.
                            String adType = jsonObject.has("advertisement_type") ? jsonObject.getString("advertisement_type") : "normal";
                            if (adType.equalsIgnoreCase("normal")) {
                                myFavoriteModel.setAdStatus(GenericAdStatus.NORMAL);
                            } else if (adType.equalsIgnoreCase("urgent")) {
                                myFavoriteModel.setAdStatus(GenericAdStatus.URGENT);
                            } else {
                                myFavoriteModel.setAdStatus(GenericAdStatus.FEATURED);
                            }

                            // An entry whose serial number has a local row gets that row's note;
                            // the others keep the model's default note.
                            if(dbFavorites.containsKey(myFavoriteModel.getSerialNumber()))
                                myFavoriteModel.setNote(dbFavorites.get(myFavoriteModel.getSerialNumber()).getNote());

                            favoritesList.add(myFavoriteModel);
                        }

                        // The list is fully built before the post, so the callback sees the whole
                        // page at once; the analytics event is sent only when a live listing
                        // callback received it.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ListingCallback callback = null;
                                if (mListingCallback != null && (callback = mListingCallback.get()) != null) {
                                    callback.onSuccess(favoritesList);
                                    FirebaseWrapper.getInstance().reportEventWithKeyAndValue("favorited_ads", null);
                                }
                            }
                        });

                    } else {
                        if (!isConnected()) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ListingCallback callback = null;
                                    if ((callback = mListingCallback.get()) != null) {
                                        callback.onFailure(REQ_TYPE_LISTING, ERROR_NO_CONNECTION, null);
                                    }
                                }
                            });
                        } else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ListingCallback callback = null;
                                    if ((callback = mListingCallback.get()) != null) {
                                        // For a server error the message is the HTTP status code,
                                        // for example "500".
                                        callback.onFailure(REQ_TYPE_LISTING, ERROR_SERVER, String.valueOf(response.code()));
                                    }
                                }
                            });
                        }
                    }

                } catch (JSONException e) {
                    // JSONException is caught before IOException and Exception, so parse errors
                    // get ERROR_PARSE rather than the general code.
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ListingCallback callback = null;
                            if ((callback = mListingCallback.get()) != null) {
                                callback.onFailure(REQ_TYPE_LISTING, ERROR_PARSE, null);
                            }
                        }
                    });
                } catch (IOException e) {
                    // Timeouts and other I/O errors from the request or from reading the body.
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ListingCallback callback = null;
                            if ((callback = mListingCallback.get()) != null) {
                                callback.onFailure(REQ_TYPE_LISTING, ERROR_TIMEOUT, null);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any remaining failure, such as decryption or database errors, is reported as
                    // ERROR_GENERAL with a null message.
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ListingCallback callback = null;
                            if ((callback = mListingCallback.get()) != null) {
                                callback.onFailure(REQ_TYPE_LISTING, ERROR_GENERAL, null);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
