// Stand-in for Mastercard's Gateway Android SDK.
package com.mastercard.gateway.android.sdk;

import java.util.LinkedHashMap;

/**
 * Stores set values at dotted paths through nested maps.
 */
public class GatewayMap extends LinkedHashMap<String, Object> {

    public GatewayMap set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            put(path, value);
        } else {
            Object child = get(path.substring(0, dot));
            GatewayMap map = child instanceof GatewayMap ? (GatewayMap) child : new GatewayMap();
            put(path.substring(0, dot), map.set(path.substring(dot + 1), value));
        }
        return this;
    }
}
