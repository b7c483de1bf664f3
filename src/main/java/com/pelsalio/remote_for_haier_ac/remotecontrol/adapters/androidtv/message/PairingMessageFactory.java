/*
 * Builds the protobuf PairingMessage values for the pairing handshake: options, pairing request,
 * configuration and secret. getMessage maps a MessageType to one of three fixed builders, while
 * the secret message is built from bytes the caller supplies. Every message carries STATUS_OK and
 * protocol version 2. The options and configuration messages both give this client the input role
 * with a hexadecimal encoding of six symbols.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message;

import com.pelsalio.remote_for_haier_ac.model.PairingConfiguration;
import com.pelsalio.remote_for_haier_ac.model.PairingEncoding;
import com.pelsalio.remote_for_haier_ac.model.PairingMessage;
import com.pelsalio.remote_for_haier_ac.model.PairingOption;
import com.pelsalio.remote_for_haier_ac.model.PairingRequest;
import com.pelsalio.remote_for_haier_ac.model.PairingSecret;
import com.pelsalio.remote_for_haier_ac.model.RoleType;
import com.google.protobuf.ByteString;

public class PairingMessageFactory {

    /**
     * Only OPTIONS and PAIRING_REQUEST have their own case, so CONFIGURATION and every other type,
     * such as CANCEL or SECRET, gets the configuration message. A null messageType makes the
     * switch throw NullPointerException.
     */
    public static PairingMessage getMessage(MessageType messageType) {
        switch (messageType) {
            case OPTIONS:
                return getPairingOptionsMessage();
            case PAIRING_REQUEST:
                return getPairingRequestMessage();
            case CONFIGURATION:
            default:
                return getPairingConfigurationMessage();
        }
    }

    /**
     * ByteString.copyFrom copies genAlpha, so later changes to the array do not alter the built
     * message.
     */
    public static PairingMessage getPairingSecretMessage(byte[] genAlpha) {
        return PairingMessage.newBuilder()
                .setPairingSecret(PairingSecret.newBuilder()
                        .setSecret(ByteString.copyFrom(genAlpha))
                        .build())
                .setStatus(PairingMessage.Status.STATUS_OK)
                .setProtocolVersion(2)
                .build();
    }

    private static PairingMessage getPairingRequestMessage() {
        return PairingMessage.newBuilder()
                .setPairingRequest(PairingRequest.newBuilder()
                        .setServiceName("com.pelsalio.remote_for_haier_ac")
                        .setClientName("Remote Control App")
                        .build())
                .setStatus(PairingMessage.Status.STATUS_OK)
                .setProtocolVersion(2)
                .build();
    }


    /**
     * Repeats the single encoding offered in getPairingOptionsMessage, six hexadecimal symbols,
     * with this client in the input role.
     */
    private static PairingMessage getPairingConfigurationMessage() {
        return PairingMessage.newBuilder()
                .setPairingConfiguration(PairingConfiguration.newBuilder()
                        .setClientRole(RoleType.ROLE_TYPE_INPUT)
                        .setEncoding(PairingEncoding.newBuilder()
                                .setType(PairingEncoding.EncodingType.ENCODING_TYPE_HEXADECIMAL)
                                .setSymbolLength(6)
                                .build())
                        .build())
                .setStatus(PairingMessage.Status.STATUS_OK)
                .setProtocolVersion(2)
                .build();
    }

    /**
     * The options list holds one input encoding and no output encodings.
     */
    private static PairingMessage getPairingOptionsMessage() {
        return PairingMessage.newBuilder()
                .setPairingOption(PairingOption.newBuilder()
                        .setPreferredRole(RoleType.ROLE_TYPE_INPUT)
                        .addInputEncodings(PairingEncoding.newBuilder()
                                .setType(PairingEncoding.EncodingType.ENCODING_TYPE_HEXADECIMAL)
                                .setSymbolLength(6)
                                .build())
                        .build())
                .setStatus(PairingMessage.Status.STATUS_OK)
                .setProtocolVersion(2)
                .build();
    }
}
