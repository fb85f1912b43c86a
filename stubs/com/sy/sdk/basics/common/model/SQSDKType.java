/* Stand-in for the game SDK's SDK type. */
package com.sy.sdk.basics.common.model;

public enum SQSDKType {
    CHINA(1);

    private final int value;

    SQSDKType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
