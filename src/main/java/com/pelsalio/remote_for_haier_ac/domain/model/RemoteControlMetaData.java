/*
 * Settings block held in RemoteControlModel.metaData; initialized fields start at freq 0,
 * transformIrCode and isSmartDevice true, the pattern and AC flags false, while the rest start as
 * null.
 */
package com.pelsalio.remote_for_haier_ac.domain.model;

import java.util.List;

public class RemoteControlMetaData {

    public String rawFileName;
    public String imageName;
    public String model;
    public Integer freq = 0;

    public Boolean transformIrCode = true;
    public List<String> smartDeviceType;
    public Boolean isSmartDevice = true;
    public Boolean showModel;
    public Boolean hasImage;
    public Boolean isPatternTypeIntervals = false;
    public Boolean isAC = false;

}
