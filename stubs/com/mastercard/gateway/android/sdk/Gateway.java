// Stand-in for Mastercard's Gateway Android SDK, which no registry here serves: it sends nothing
// over a network and answers on the caller's thread.
package com.mastercard.gateway.android.sdk;

public class Gateway {

    public enum Region { NORTH_AMERICA }

    private String merchantId;
    private Region region;

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void updateSession(String sessionId, String apiVersion, GatewayMap payload, GatewayCallback callback) {
        boolean complete = merchantId != null && region != null && sessionId != null && apiVersion != null;
        for (String path : new String[] {"nameOnCard", "number", "securityCode", "expiry.month", "expiry.year"}) {
            Object value = payload;
            for (String key : ("sourceOfFunds.provided.card." + path).split("\\.")) {
                value = value instanceof GatewayMap ? ((GatewayMap) value).get(key) : null;
            }
            // The real SDK sends the payload for the gateway to judge, while this stub fails
            // locally on any missing or empty card field.
            complete &= value != null && !value.toString().isEmpty();
        }
        if (complete) {
            callback.onSuccess(new GatewayMap().set("session.id", sessionId).set("session.updateStatus", "SUCCESS"));
        } else {
            callback.onError(new IllegalArgumentException("incomplete session update"));
        }
    }
}
