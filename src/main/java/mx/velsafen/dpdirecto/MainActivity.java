/*
 * Hosts the Cordova web app and connects it to the Mastercard Gateway SDK through local
 * broadcasts. A single receiver, registered in onCreate and unregistered in onDestroy, handles two
 * actions: init builds a Gateway for the given merchant ID, and updateSession sends card fields to
 * a session. The outcome goes back as an updateSessionResponse broadcast carrying "success" or
 * "fail". The gateway field is assigned only in initGateway, so an init broadcast is expected
 * before any updateSession.
 */
package mx.velsafen.dpdirecto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mastercard.gateway.android.sdk.Gateway;
import com.mastercard.gateway.android.sdk.GatewayCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
    private Gateway gateway;
    private BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // enable Cordova apps to be started in the background
        Bundle extras = getIntent().getExtras();
        // A missing extra defaults to false, so a normal launch stays in the foreground.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }

        // The receiver is registered before loadUrl, so it is already listening when the web
        // content starts.
        initGlobalBroadcastReceiver();
        loadUrl(launchUrl);
    }

    @Override
    public void onDestroy()
    {
        // This removes the same receiver instance that was registered for both filters in
        // initGlobalBroadcastReceiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void initGlobalBroadcastReceiver () {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The two actions are checked separately, and any other action is ignored.
                if (intent.getAction().equals("banamexgateway.init")) {
                    // The merchant ID comes straight from the extras bundle, with no check before
                    // the gateway is built.
                    initGateway(intent.getExtras().getString("merchantId"));
                }
                if (intent.getAction().equals("banamexgateway.updateSession")) {
                    updateSessionGateway(intent.getExtras());
                }

            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,new IntentFilter("banamexgateway.init"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("banamexgateway.updateSession"));
    }

    /**
     * Every value, including sessionId and apiVersion, is read by key from the broadcast's extras.
     */
    private void updateSessionGateway (Bundle params) {

        //Create a callback
        GatewayCallback callback = new GatewayCallback() {
            public void onSuccess(GatewayMap response) {
                sendUpdateStatusResponse("success");
            }

            public void onError(Throwable throwable) {
                sendUpdateStatusResponse("fail");
            }
        };

        //Create data map containing card details
        GatewayMap request = new GatewayMap()
                .set("sourceOfFunds.provided.card.nameOnCard", params.getString("nameOnCard"))
                .set("sourceOfFunds.provided.card.number",params.getString("number"))
                .set("sourceOfFunds.provided.card.securityCode", params.getString("securityCode"))
                .set("sourceOfFunds.provided.card.expiry.month", params.getString("expiryMonth"))
                .set("sourceOfFunds.provided.card.expiry.year", params.getString("expiryYear"));

        //Update session with new data
        gateway.updateSession(params.getString("sessionId"),params.getString("apiVersion"), request, callback);

    }

    private void sendUpdateStatusResponse (String status) {

        // Listeners for this action receive only the status string, not the SDK's response map.
        Intent intent = new Intent("banamexgateway.updateSessionResponse");
        Bundle b = new Bundle();
        b.putString("updateStatus", status);
        intent.putExtras(b);
        // sendBroadcastSync delivers to the matching receivers before it returns.
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(intent);
    }

    private void initGateway(String merchantId) {
        //Create a Gateway object
        gateway = new Gateway();

        //Set the merchant ID
        gateway.setMerchantId(merchantId);

        // set the region
        gateway.setRegion(Gateway.Region.NORTH_AMERICA);
    }
}
