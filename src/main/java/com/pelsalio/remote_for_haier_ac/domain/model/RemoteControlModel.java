/*
 * Top-level shape of a remote layout document as mapped by Moshi, where each @Json name fixes the
 * key its field binds to, so renaming a field keeps the same JSON key.
 */
package com.pelsalio.remote_for_haier_ac.domain.model;

import com.squareup.moshi.Json;

import java.util.List;

public class RemoteControlModel {
    @Json(name = "screenSizeDP") public RemoteControlScreenSizeDP screenSizeDP;
    @Json(name = "rButtons") public List<RemoteControlButton> rButtons;
    @Json(name = "btnData") public List<RemoteControlACButton> btnData;
    @Json(name = "metaData") public RemoteControlMetaData metaData;
    @Json(name = "connectionInstructions") public RemoteControlInstructions connectionInstructions;
}
