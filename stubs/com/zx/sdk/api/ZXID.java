/* Stand-in for the ZX device-id SDK's id. */
package com.zx.sdk.api;

public class ZXID {
    private final String value;

    public ZXID(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
