/*
 * Sends analytics events to Firebase Analytics and holds the string constants used as event names,
 * parameter keys, parameter values and status texts. A caller picks an event-name constant, may
 * fill a Bundle with extra parameters, and calls saveLogEvent. That method stamps the bundle with
 * the app name, an exit message and a success flag before logging it. The three-argument overload
 * starts from an empty Bundle, while the four-argument one writes into the caller's bundle. The
 * only state is the analytics handle obtained at construction.
 */
package com.pelsalio.remote_for_haier_ac.service;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

public class EventsService {

    /**
     * Obtained once in the constructor and reused for every logEvent call.
     */
    private final FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Event names passed as eventName to saveLogEvent; these three connection-open names differ
     * only in their suffix.
     */
    public static final String EVENT_CONNECTION_OPEN = "open_connect_event";
    public static final String EVENT_CONNECTION_OPEN_SKY = "open_connect_event_sky";
    public static final String EVENT_CONNECTION_OPEN_FIRE = "open_connect_event_firetv";

    public static final String EVENT_VIDEO_BIG = "video_big_event";

    public static final String EVENT_VIDEO_SMALL = "video_small_event";

    public static final String EVENT_IMG_SMALL = "img_small_event";

    public static final String EVENT_READ_ATV_CONNECTION_GUIDE = "read_atv_event";


    /**
     * Text values for yes/no parameters; saveLogEvent writes its own success flag through
     * String.valueOf, which yields the same "true" and "false" texts as these constants.
     */
    public static final String FALSE = "false";

    /**
     * Event names for the MQTT connection path, with separate names for a plain open, a secured
     * open and key creation.
     */
    public static final String EVENT_MQTT_CONNECTION_OPEN = "open_mqtt_connect_event";

    public static final String EVENT_MQTT_CONNECTION_OPEN_SECURED = "open_mqtt_connect_event_secured";

    public static final String EVENT_MQTT_CREATE_KEY = "mqtt_create_key";

    public static final String EVENT_APP_START = "event_app_start";

    public static final String EVENT_APP_LAUNCH = "event_app_launch";

    public static final String EVENT_LAUNCH_SHOW = "launch_show";

    /**
     * This key and EXIT_MSG are filled by saveLogEvent on every event, so any value a caller put
     * under either key is overwritten.
     */
    public static final String APP_NAME = "application_name";

    public static final String EXIT_MSG = "exit_msg";

    public static final String EVENT_RATE_APP = "rate_app";
    public static final String EVENT_AUTHED = "authed_event";

    public static final String EVENT_INIT_SETTINGS = "init_settings_event";

    public static final String START_COUNT = "START_COUNT";

    public static final String EVENT_PAIRING_START = "pairing_start_event";
    public static final String EVENT_PAIRING_PAIR = "pairing_pair_event";

    public static final String EVENT_CONNECTION = "connection_event";
    public static final String EVENT_SEND_ROKU_KEY_EVENT = "send_roku_event";

    public static final String EVENT_DECRYPT = "decrypt_event";

    public static final String EVENT_SEND_KEY_TYPE = "send_key_type_event";
    public static final String EVENT_SEND_KEYBOARD_TYPE = "send_keyboard_type_event";

    public static final String EVENT_GET_DIAL = "get_dial_event";

    public static final String EVENT_LAUNCH_DEFAULT_APP = "launch_default_event";

    public static final String USING_PIN = "using_pin";

    public static final String TRY_V = "try_v";


    public static final String TRUE = "true";

    public static final String EVENT_BLUETOOTH_CONNECT = "bluetooth connect";

    public static final String EVENT_SEND_SOAP = "send_soap_event";
    public static final String EVENT_SEND_DEFAULT_KEY = "send_default_event";
    public static final String EVENT_DEFAULT_CONNECTION = "default_connect_event";

    /**
     * Parameter keys for extra Bundle entries that a caller can add before calling the
     * four-argument saveLogEvent.
     */
    public static final String TRY_NUMBER = "try_number";
    public static final String RES_LENGTH = "res_length";

    public static final String KEY_NAME = "key_name";

    public static final String ACTION = "action";

    public static final String V_PROTOCOL = "v_protocol";

    public static final String ADAPTER_NAME = "adapter_name";

    public static final String MAPPED_BUTTON_VALUE = "mapped_button_value";
    public static final String FORMATTED_BUTTON_VALUE = "formatted_button_value";
    public static final String BUTTON_VALUE = "button_value";

    public static final String EVENT_FETCH_REMOTE_CONFIG = "fetch_remote_config";

    /**
     * Key that FirebaseCustomRemoteConfig uses to carry an exception message with the
     * fetch_remote_config event.
     */
    public static final String FETCH_ERR = "FETCH_ERR";

    public static final String RESPONSE_CODE = "response_code";

    public static final String ENC = "enc";

    public static final String SOCKET_CLOSING = "close_socket";

    public static final String SOCKET_CREATION = "open_socket";
    public static final String EVENT_ROKU_PARSE_EVENT = "parse_roku_event";
    public static final String EVENT_ROKU_CONNECTION = "roku_connect_event";
    public static final String EVENT_SUBSCRIBE_TOPIC = "subscribe_topic_event";

    /**
     * Event names for individual requests such as info, app lists, app launches, pings and key
     * sends, with separate names for two more key and app variants.
     */
    public static final String SEND_MQTT_KEY_EVENT = "send_mqtt_key_event";

    public static final String GET_INFO_EVENT = "get_info_event";
    public static final String GET_APPS_EVENT = "get_apps_event";
    public static final String LAUNCH_APP_EVENT = "launch_app_event";
    public static final String PING_EVENT = "ping_event";
    public static final String SEND_KEY_EVENT = "send_key_event";
    public static final String SEND_FIRETV_KEY_EVENT = "send_firetv_key_event";
    public static final String SEND_FIRETV_APP_EVENT = "launch_firetv_key_event";

    /**
     * Plain-language status texts with spaces and punctuation, unlike the snake_case event names
     * above.
     */
    public static final String REQUEST_FAILED = "request failed";

    public static final String TRY_CONNECTING = "try connecting";

    public static final String READ_GUIDE = "finish guide";

    public static final String DONE_PAIRING_AND_WE_ARE_CONNECTED = "done pairing, and we are connected";

    public static final String AUTH_TOKEN_IS_NULL_DISCONNECTING = "authToken is null. disconnecting...";

    public static final String DONE_PAIRING_STARTING_AUTH = "done pairing, starting auth";

    public static final String FAILED_PARSE_RESPONSE = "failed parse response";

    /**
     * Ends in ": ", so a value appended to it reads as, for example, "response code is not 200:
     * 404".
     */
    public static final String RESPONSE_CODE_IS_NOT_200 = "response code is not 200: ";

    public static final String RESPONSE_BODY_IS_NULL = "response body is null";
    public static final String RESPONSE_HEADER_IS_NULL = "response header is null";

    public static final String RESPONSE_STATUS_STRING_IS_NOT_SUCCESS = "responseStatusString is not SUCCESS: ";

    public static final String ERROR_CONNECTING = "error connecting";

    public static final String FAILED_CONNECTING = "failed connecting";

    public static final String FAILED_PARSING_URI = "failed parsing uri";

    public static final String DONE_REQUESTING_PAIRING_OBTAINED_PAIRING_REQ_TOKEN = "done requesting pairing. obtained pairingReqToken";

    public static final String START_PAIRING = "start pairing";

    public static final String SERVICE_LOCATION_IS_NULL_DISCONNECTING = "serviceLocation is null. disconnecting...";

    public static final String TRYING_TO_GET_DIAL_VERSION = "trying to get dial version";

    public static final String TRYING_TO_GET_DIAL_VERSION_FROM_SERVICE_LOCATION_XML = "trying to get dial from location xml";

    public static final String NO_DIAL_VERSION = "no dial version";

    public static final String GOT_DIAL_VERSION = "got dial version";

    public static final String AUTH_TOKEN_IS_OK = "authToken is ok. connecting";

    public static final String ALREADY_PAIRED_WE_ARE_CONNECTED = "already paired. we are connected";

    public static final String SUCCEED_CONNECTING = "succeed connecting";

    public static final String REFRESHED_CONNECTION = "refreshed connecting";

    public static final String FAILED_SENDING_KEY = "failed sending key";

    public static final String SUCCESS_SENDING_KEY = "success sending key";

    public static final String DONE_HANDSHAKE = "done handshake";

    public static final String SUCCESS_GET_MAC = "success get mac";
    public static final String SUCCESS_GET_APPS = "success get apps";

    public static final String FAILED_GET_APPS = "failed get apps";
    public static final String SUCCESS_PARSE_APPS = "success parse apps";

    public static final String FAILED_PARSE_APPS = "failed parse apps";

    public static final String SUCCESS_LAUNCHING_APP = "success launching app";

    public static final String FAILED_LAUNCHING_APP = "failed launching app";

    public static final String SUCCEED_CREATE_CLIENT = "succeed create client";

    public static final String FAILED_CREATE_CLIENT = "failed create client";

    public static final String DEVICE_CONFIGURED = "device success configured";

    public static final String DEVICE_FAILED_CONFIGURED = "device failed configured";

    public static final String SUCCEED_SOAP = "succeed soap";

    public static final String FAILED_SOAP = "failed soap";

    /**
     * Firebase Analytics is looked up from the injected Context, so construction needs a live
     * Android context.
     */
    @Inject
    public EventsService(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * params must be non-null and is modified in place; after this call it also holds
     * application_name, exit_msg and success entries.
     */
    public void saveLogEvent(Bundle params, String eventName, String eventExitMsg, boolean eventStatus) {
        // A fixed package name, not one read from the Context, so every event carries the same app
        // name.
        params.putString(EventsService.APP_NAME, "com.pelsalio.remote_for_haier_ac");
        params.putString(EventsService.EXIT_MSG, eventExitMsg);
        // Stored as the text "true" or "false" under the literal key "success", which has no
        // constant in this class.
        params.putString("success", String.valueOf(eventStatus));
        // eventName is passed through exactly as given; this method does no checking of it.
        mFirebaseAnalytics.logEvent(eventName, params);
    }

    /**
     * Convenience overload for events that have no extra parameters.
     */
    public void saveLogEvent(String eventName, String eventExitMsg, boolean eventStatus) {
        // A fresh Bundle for each call keeps entries from earlier events out of this one.
        Bundle params = new Bundle();
        saveLogEvent(params, eventName, eventExitMsg, eventStatus);
    }

}
