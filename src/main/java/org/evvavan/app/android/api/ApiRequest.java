/*
 * Builds one multipart form POST to the API endpoint and delivers the parsed JSON reply on the
 * Android main thread. The constructor seeds a Bundle with the API version, language, timezone
 * offset, login uid and token, and push token. set adds or overwrites keys, and get copies every
 * key into the form and enqueues the call. Callers chain set, then optionally enableLogs or
 * useLongPoll, and call get last. Call get once per instance, because the form builder is kept and
 * already holds the earlier fields.
 */
package org.evvavan.app.android.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.core.Config;

public class ApiRequest {

    private final App app;

    private Handler mainHandler;
    private OkHttpClient client;
    private MultipartBody.Builder builder;
    private Bundle request;
    private boolean logs = false;

    private Interface listener;

    public interface Interface {
        void onResponse (JSONObject response);
    } // Interface

    public ApiRequest (App app) {
        this.app = app;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.client = new OkHttpClient();
        this.builder = new MultipartBody.Builder();
        this.builder.setType(MultipartBody.FORM);
        this.request = new Bundle();
        this.request.putString("version", Config.VERSION_API);
        this.request.putString("language", app.getSettings().getLanguage());
        this.request.putString("_tz_offset", app.getSettings().getTimezoneOffset());
        this.request.putString("uid", app.getLogin().getUID());
        this.request.putString("utoken", app.getLogin().getUtoken());
        this.request.putString("token_push", app.getCache().get("token_push"));
    } // ApiRequest

    public ApiRequest set (String key, String value) {
        // Null keys or values are dropped, so a missing optional argument leaves any constructor
        // default in place; setting a key that already exists replaces its earlier value.
        if (key != null && value != null) this.request.putString(key, value);
        return this;
    } // set

    public void get (ApiRequest.Interface listener) {
        this.listener = listener;
        printRequestLogsIfNeeded();
        // Every key becomes one form field at this point, including the constructor defaults, so
        // set calls made after get do not reach the request being sent.
        for (String key : request.keySet()) this.builder.addFormDataPart(key, request.getString(key));
        // The api.url system property, when present, overrides the configured endpoint URL.
        Request request = new Request.Builder().url(System.getProperty("api.url", Config.URL_API)).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse (Call call, Response response) throws IOException {
                // A missing body throws NullPointerException here on the worker thread, so nothing
                // is posted and the listener is not called for that response.
                ResponseBody body = response.body(); Objects.requireNonNull(body);
                // The body is read on the OkHttp worker thread; parsing and the listener run on
                // the main thread through mainHandler.
                String responseText = body.string();
                printResponseLogsIfNeeded(responseText);
                mainHandler.post(() -> {
                    // If the text is not valid JSON, the exception is printed and the listener
                    // does not fire, unlike the failure path below.
                    try { ApiRequest.this.listener.onResponse(new JSONObject(responseText)); }
                    catch (JSONException e) { e.printStackTrace(); }
                });
            } // onResponse
            @Override
            public void onFailure (Call call, IOException e) {
                e.printStackTrace();
                // A network failure reaches the listener as an empty JSONObject, so callers see a
                // reply with no fields rather than a separate error signal.
                mainHandler.post(() -> ApiRequest.this.listener.onResponse(new JSONObject()));
            }
        });
    } // get

    public ApiRequest enableLogs() { logs = true; return this; }
    /**
     * Replaces the client with one whose connect, write and read timeouts are each 60 seconds;
     * call this before get, because get uses whichever client is set at that moment.
     */
    public ApiRequest useLongPoll () {
        client = null;
        client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        return this;
    } // useLongPoll

    private void printRequestLogsIfNeeded() {
        if (!logs) return;
        JSONObject object = new JSONObject();
        // Values are copied into a JSONObject only so that the log prints the whole request as a
        // single JSON text.
        for (String key : request.keySet()) { try { object.put(key, request.getString(key)); } catch (JSONException e) { e.printStackTrace(); } }
        this.app.log("API request: " + object);
    } // printRequestLogsIfNeeded

    private void printResponseLogsIfNeeded (String response) {
        if (!logs) return;
        this.app.log("API response: " + response);
    } // printResponseLogsIfNeeded

} // ApiRequest
