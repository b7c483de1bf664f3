/*
 * Protocol versions that AndroidtvClientFactory uses to choose a client, each paired with an int
 * code.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv;

public enum ProtocolType {
    V1(1),
    V2(2);

    private final int mIntVal;

    ProtocolType(int intVal) {
        mIntVal = intVal;
    }

    /**
     * Searches the constants linearly and returns null for an unknown code such as 3, so callers
     * must check for null.
     */
    public static ProtocolType fromIntVal(int value){
        for(ProtocolType item : values()){
            if(item.getAsInt() == value) return item;
        }
        return null;
    }

    public int getAsInt(){
        return mIntVal;
    }
}
