/*
 * Talks to a Sony TV over HTTP with OkHttp. connect posts an actRegister request to
 * /sony/accessControl, first without a PIN and then with one in a Basic Authorization header, and
 * keeps the returned Set-Cookie value as auth_key. On success it fetches the TV's named IRCC codes
 * from /sony/system into ircCodes and then tells the listener. sendKeyEvent wraps a code in a SOAP
 * envelope and posts it to /sony/IRCC with auth_key in X-Auth-PSK. All requests are asynchronous,
 * so listener calls and map writes happen on OkHttp threads. setCliConnProcedureListener must be
 * called before connect, because every outcome is reported through that listener.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sony;

import android.os.Bundle;

import com.pelsalio.remote_for_haier_ac.ICallback;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SonyClient {

    private static final String TAG = SonyClient.class.getSimpleName();

    private static final MediaType JSON = MediaType.parse("application/json");
    private static final MediaType XML = MediaType.parse("text/xml");

    /**
     * Sent as the nickname, and with ":1" appended as the clientid, giving "SonyTV:1".
     */
    private final String deviceName = "SonyTV";
    private String host;
    /**
     * Raw Set-Cookie header value from the last 200 answer. It is set to null after a non-200
     * answer, and sendKeyEvent refuses to send while it is null.
     */
    private String auth_key;
    /**
     * Set true only by connectionSuccess and cleared by disconnect or a rejected PIN-less attempt;
     * it is not tied to auth_key.
     */
    private boolean isConnected = false;
    /**
     * Null until continuePairing. Once set, every later connect authenticates with this PIN, until
     * the TV rejects it.
     */
    private String pinCode;

    private final EventsService eventsService;

    /**
     * Codes read from the TV, keyed by name; they take precedence over the built-in table. The map
     * is never cleared, so a later fetch only overwrites names it returns.
     */
    private final HashMap<String , String> ircCodes = new HashMap<>();
    private final HashMap<String , String> hardCodedIrcCodes = new HashMap<>();

    /**
     * Receives every connect outcome; it must be set before connect, or the first callback throws
     * a NullPointerException.
     */
    private IConnectionProcedureListener cliConnProcedureListener;

    @Inject
    public SonyClient(EventsService eventsService){
        this.eventsService = eventsService;
        // Filling the fallback table here lets keys work before the TV's codes arrive, or when the
        // fetch fails.
        createHardCodedIrcCodes();
    }

    public void connect(String host) {

        // The host may carry a port; connectionFailed strips a trailing ":80" and calls back in
        // here.
        this.host = host;

        // Without a stored PIN, a rejection becomes a pairing request. With a stored PIN, a
        // rejection clears it and is reported as a failure.
        if(pinCode == null){
            attemptAuth(getAttemptAuthCallbackPINRetry());
        }else attemptAuth(getAttemptAuthCallbackNoRetry() , pinCode);

    }

    public void continuePairing(String pinCode) {
        this.pinCode = pinCode;
        // Relies on host already being set by an earlier connect.
        attemptAuth(getAttemptAuthCallbackNoRetry() , pinCode);
    }

    /**
     * Returns the live map itself, which fetch callbacks write on an OkHttp thread.
     */
    public HashMap<String , String> getIrcCodes(){
        return ircCodes;
    }

    public HashMap<String , String> getHardCodedIrcCodes(){
        return hardCodedIrcCodes;
    }

    private ICallback getAttemptAuthCallbackPINRetry(){
        return new ICallback(){

            @Override
            public void onSuccess() {
                SonyClient.this.connectionSuccess();
            }

            @Override
            public void onFailure() {
                // A non-200 answer to the PIN-less attempt is treated as needing a PIN, so the
                // listener is asked to pair instead of failing. Network errors never reach this
                // callback.
                SonyClient.this.isConnected = false;
                SonyClient.this.cliConnProcedureListener.onPairingRequest();
            }
        };
    }

    private ICallback getAttemptAuthCallbackNoRetry(){
        return new ICallback(){

            @Override
            public void onSuccess() {
                SonyClient.this.connectionSuccess();
            }

            @Override
            public void onFailure() {
                // A rejected PIN is dropped, so the next connect asks for a PIN again.
                SonyClient.this.pinCode = null;
                SonyClient.this.connectionFailed();
            }
        };
    }

    /**
     * Attempt to authenticate client without a PIN.
     * @param attemptAuthCallback notified about the outcome of the attempt
     */
    private void attemptAuth(ICallback attemptAuthCallback){
        attemptAuth(attemptAuthCallback , null);
    }

    private void attemptAuth(final ICallback attemptAuthCallback , String pin) {

        Bundle params = new Bundle();
        // Only records whether a PIN was used, for the logged event.
        params.putString("using_pin" , pin == null ? "false" : "true");

        String url = "http://" + host + "/sony/accessControl";

        JSONObject payload;
        try {
            payload = getAuthPayload(deviceName + ":1");
        } catch (JSONException e) {
            connectionFailed();
            return;
        }

        RequestBody body = RequestBody.Companion.create(payload.toString(), JSON);
        Request.Builder builder = new Request.Builder().url(url).post(body);
        // The helper adds the Authorization header to the builder, so the request has to be built
        // after this call.
        OkHttpClient client = getAuthAttemptOkHttpClient(pin , builder);
        Call call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                params.putString("response_code", String.valueOf(response.code()));

                if(response.code() == 200){
                    // If the header is missing, auth_key becomes null while the attempt still
                    // reports success, and key sends are then refused.
                    auth_key = response.header("Set-Cookie");
                    logEvent(params , "pairing_start_event" , "done pairing, starting auth" , true);
                    attemptAuthCallback.onSuccess();
                }else{
                    auth_key = null;
                    logEvent(params , "pairing_start_event" ,
                            "response code is not 200: " + response.code() , false);
                    attemptAuthCallback.onFailure();
                }
                response.close();
            }
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error skips attemptAuthCallback and goes straight to connectionFailed.
                // So even the PIN-less attempt reports a failure rather than a pairing request,
                // and a stored PIN is kept.
                call.cancel();
                logEvent(params , "pairing_start_event" , e.getMessage() , false);
                connectionFailed();
            }
        });
    }

    private JSONObject getAuthPayload(String deviceName) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // The request carries id 13, version 1.0 and a params array of two elements: the client
        // object, then a nested array holding the WOL entry.
        jsonObject.put("id", 13);
        jsonObject.put("method", "actRegister");
        jsonObject.put("version", "1.0");

        JSONObject param0 = new JSONObject();
        param0.put("clientid", deviceName);
        param0.put("nickname", this.deviceName);

        JSONObject param1 = new JSONObject();
        param1.put("clientid", deviceName);
        param1.put("value", "yes");
        param1.put("nickname", this.deviceName);
        param1.put("function", "WOL");

        Object[] params = {param0, new JSONObject[]{param1}};
        jsonObject.put("params", new JSONArray(params));

        return jsonObject;
    }

    private OkHttpClient getAuthAttemptOkHttpClient(String pin , Request.Builder requestBuilder){
        OkHttpClient client = new OkHttpClient();

        if (pin != null) {
            // The username is empty and the PIN is the password. For PIN 1234 the header is "Basic
            // " plus the Base64 of ":1234".
            String authToken = Credentials.basic("" , pin);
            requestBuilder.addHeader("Authorization", authToken);
        }
        return client;
    }

    private void createHardCodedIrcCodes() {
        // The names must match what SonyAdapter looks up after mapping; the values go unchanged
        // into the IRCCCode element.
        hardCodedIrcCodes.put("Power" , "AAAAAQAAAAEAAAAVAw==");
        hardCodedIrcCodes.put("Input" , "AAAAAQAAAAEAAAAlAw==");
        hardCodedIrcCodes.put("SyncMenu" , "AAAAAgAAABoAAABYAw==");
        hardCodedIrcCodes.put("Hdmi1" , "AAAAAgAAABoAAABaAw==");
        hardCodedIrcCodes.put("Hdmi2" , "AAAAAgAAABoAAABbAw==");
        hardCodedIrcCodes.put("Hdmi3" , "AAAAAgAAABoAAABcAw==");
        hardCodedIrcCodes.put("Hdmi4" , "AAAAAgAAABoAAABdAw==");
        hardCodedIrcCodes.put("Num0" , "AAAAAQAAAAEAAAAJAw==");
        hardCodedIrcCodes.put("Num1" , "AAAAAQAAAAEAAAAAAw==");
        hardCodedIrcCodes.put("Num2" , "AAAAAQAAAAEAAAABAw==");
        hardCodedIrcCodes.put("Num3" , "AAAAAQAAAAEAAAACAw==");
        hardCodedIrcCodes.put("Num4" , "AAAAAQAAAAEAAAADAw==");
        hardCodedIrcCodes.put("Num5" , "AAAAAQAAAAEAAAAEAw==");
        hardCodedIrcCodes.put("Num6" , "AAAAAQAAAAEAAAAFAw==");
        hardCodedIrcCodes.put("Num7" , "AAAAAQAAAAEAAAAGAw==");
        hardCodedIrcCodes.put("Num8" , "AAAAAQAAAAEAAAAHAw==");
        hardCodedIrcCodes.put("Num9" , "AAAAAQAAAAEAAAAIAw==");
        hardCodedIrcCodes.put("Dot(.)" , "AAAAAgAAAJcAAAAdAw==");
        hardCodedIrcCodes.put("CC" , "AAAAAgAAAJcAAAAoAw==");
        hardCodedIrcCodes.put("Red" , "AAAAAgAAAJcAAAAlAw==");
        hardCodedIrcCodes.put("Green" , "AAAAAgAAAJcAAAAmAw==");
        hardCodedIrcCodes.put("Yellow" , "AAAAAgAAAJcAAAAnAw==");
        hardCodedIrcCodes.put("Blue" , "AAAAAgAAAJcAAAAkAw==");
        hardCodedIrcCodes.put("Up" , "AAAAAQAAAAEAAAB0Aw==");
        hardCodedIrcCodes.put("Down" , "AAAAAQAAAAEAAAB1Aw==");
        hardCodedIrcCodes.put("Right" , "AAAAAQAAAAEAAAAzAw==");
        hardCodedIrcCodes.put("Left" , "AAAAAQAAAAEAAAA0Aw==");
        hardCodedIrcCodes.put("Confirm" , "AAAAAQAAAAEAAABlAw==");
        hardCodedIrcCodes.put("Help" , "AAAAAgAAAMQAAABNAw==");
        hardCodedIrcCodes.put("Display" , "AAAAAQAAAAEAAAA6Aw==");
        hardCodedIrcCodes.put("Options" , "AAAAAgAAAJcAAAA2Aw==");
        hardCodedIrcCodes.put("Back" , "AAAAAgAAAJcAAAAjAw==");
        hardCodedIrcCodes.put("Home" , "AAAAAQAAAAEAAABgAw==");
        hardCodedIrcCodes.put("VolumeUp" , "AAAAAQAAAAEAAAASAw==");
        hardCodedIrcCodes.put("VolumeDown" , "AAAAAQAAAAEAAAATAw==");
        hardCodedIrcCodes.put("Mute" , "AAAAAQAAAAEAAAAUAw==");
        hardCodedIrcCodes.put("Audio" , "AAAAAQAAAAEAAAAXAw==");
        hardCodedIrcCodes.put("ChannelUp" , "AAAAAQAAAAEAAAAQAw==");
        hardCodedIrcCodes.put("ChannelDown" , "AAAAAQAAAAEAAAARAw==");
        hardCodedIrcCodes.put("Play" , "AAAAAgAAAJcAAAAaAw==");
        hardCodedIrcCodes.put("Pause" , "AAAAAgAAAJcAAAAZAw==");
        hardCodedIrcCodes.put("Stop" , "AAAAAgAAAJcAAAAYAw==");
        hardCodedIrcCodes.put("FlashPlus" , "AAAAAgAAAJcAAAB4Aw==");
        hardCodedIrcCodes.put("FlashMinus" , "AAAAAgAAAJcAAAB5Aw==");
        hardCodedIrcCodes.put("Prev" , "AAAAAgAAAJcAAAA8Aw==");
        hardCodedIrcCodes.put("Next" , "AAAAAgAAAJcAAAA9Aw==");
    }

    public boolean isConnected(){
        return isConnected;
    }

    /**
     * The code fetch only starts here and runs asynchronously, so the listener hears onConnected
     * before the codes arrive. Keys sent in the meantime use the built-in table.
     */
    private void connectionSuccess(){
        this.isConnected = true;
        this.fetchIrcCodesFromTv();
        cliConnProcedureListener.onConnected();
    }

    private void connectionFailed(){
        // Clears the flag first. A host ending in ":80" loses those three characters and the whole
        // connect runs again, for example "tv:80" becomes "tv". A host without that suffix reports
        // a non-fatal failure, so there is at most one retry.
        disconnect();

        // Retry without the ":80" port suffix before reporting failure.
        if(host.endsWith(":80")) {
            host = host.substring(0 , host.length() - 3);
            connect(host);
        }else this.cliConnProcedureListener.onFailure("Disconnecting sony client." , false);
    }

    public void disconnect(){
        // Only the flag is cleared; host, auth_key, pinCode and the fetched codes are kept.
        this.isConnected = false;
    }

    /**
     * Fetches the IRC codes from the device.
     */
    public void fetchIrcCodesFromTv() {

        Bundle params = new Bundle();

        String url = "http://" + host + "/sony/system";

        JSONObject payload;
        try {
            // If building the payload fails, nothing is sent or logged, and ircCodes stays as it
            // was.
            payload = getIrcCodesPayload();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.Companion.create(payload.toString(), JSON);

        Request request = new Request.Builder().url(url).post(body)
                .addHeader("SOAPAction", "urn:schemas-sony-com:service:IRCC:1#X_SendIRCC").build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                int code = response.code();
                params.putString("response_code", String.valueOf(code));

                // Only a 200 answer with a body is parsed; every other outcome is just logged, and
                // ircCodes keeps its earlier contents.
                if(code == 200){
                    ResponseBody responseBody = response.body();
                    if(responseBody != null){
                        try {
                            resolveIrcCodesFromResponse(responseBody);
                            logEvent(params , "init_settings_event" , "got irc" , true);
                        } catch (JSONException e) {
                            logEvent(params , "init_settings_event" , e.getMessage() , false);
                        }
                    }else logEvent(params , "init_settings_event" , "response body is null" , false);
                }else logEvent(params , "init_settings_event" , "response code is not 200: " + code , false);

                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                logEvent(params , "init_settings_event" , e.getMessage() , false);
                call.cancel();
            }
        });

    }

    private void resolveIrcCodesFromResponse(ResponseBody responseBody) throws IOException, JSONException {
        JSONObject codes = new JSONObject(responseBody.string());
        JSONArray resultArray = codes.getJSONArray("result");
        // Expects result[1] to be an array of name/value objects, e.g. [{...},
        // [{"name":"Mute","value":"..."}]] adds Mute. If a JSONException stops the loop, entries
        // stored before it stay in the map.
        JSONArray codesArray = (JSONArray) resultArray.get(1);

        for (int i = 0; i < codesArray.length(); i++) {
            JSONObject codeElement = (JSONObject) codesArray.get(i);
            ircCodes.put(codeElement.getString("name"), codeElement.getString("value"));
        }
    }

    private JSONObject getIrcCodesPayload() throws JSONException {

        JSONObject requestObj = new JSONObject();
        requestObj.put("method", "getRemoteControllerInfo");
        // The request uses an empty params array and id 10.
        requestObj.put("params", new JSONArray(new String[0]));
        requestObj.put("id", 10);
        requestObj.put("version", "1.0");

        return requestObj;
    }

    /**
     * Sends a key event to the device.
     * @param key the key event code
     */
    public void sendKeyEvent(String key) {

        Bundle params = new Bundle();


        // Nothing is sent without auth_key, and the client flag drops, which
        // SonyAdapter.isConnected then treats as a mismatch.
        if(auth_key == null){
            disconnect();
            logEvent(params , "send_key_event" , "authToken is null. disconnecting..." , false);
            return;
        }

        String url = "http://" + host + "/sony/IRCC";

        String xml = "<?xml version=\"1.0\"?>" +
                "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">" +
                "<s:Body>" +
                "<u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\">" +
                "<IRCCCode>" +
                "%s" +
                "</IRCCCode>" +
                "</u:X_SendIRCC>" +
                "</s:Body>" +
                "</s:Envelope>";

        // A name the TV listed uses its fetched code; otherwise the built-in one is used.
        // SonyAdapter checks both maps before calling, so a match exists on that path.
        String irc = ircCodes.size() > 0 && ircCodes.containsKey(key) ? ircCodes.get(key) : hardCodedIrcCodes.get(key);

        String contents = String.format(xml , irc);

        OkHttpClient client = new OkHttpClient();

        RequestBody body = RequestBody.Companion.create(contents, XML);

        Headers headers = new Headers.Builder()
                .addUnsafeNonAscii("X-Auth-PSK", auth_key)
                .add("SOAPAction", "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"")
                .build();


        Call call = client.newCall(new Request.Builder().url(url).post(body).headers(headers).build());

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                params.putString("response_code", String.valueOf(response.code()));
                // Any HTTP answer is logged as success; the status code is only recorded in
                // params.
                logEvent(params , "send_key_event" , "success sending key" , true);

                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                logEvent(params , "send_key_event" , e.getMessage() , false);
            }
        });
    }

    public void setCliConnProcedureListener(IConnectionProcedureListener connectionProcedureListener){
        this.cliConnProcedureListener = connectionProcedureListener;
    }

    /**
     * Every event goes both to the debug log and to EventsService, with the response code and
     * other entries carried in params.
     */
    private void logEvent(Bundle params, String typeEvent, String exitStatus , boolean success){
        Log.d(TAG, typeEvent + " | " + params.toString() + " | " + exitStatus);

        eventsService.saveLogEvent(params , typeEvent , exitStatus , success);
    }
}
