/*
 * Robolectric tests that start MainActivity, check that its WebView loads the launch page, and
 * check how it answers local gateway broadcasts. The gateway tests send an init with a merchant id
 * and then session updates, and read each reply's updateStatus extra.
 */
package mx.velsafen.dpdirecto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
    private String status;

    @Test
    public void startLoadsLaunchUrl() {
        // The test relies on MainActivity giving its WebView the id 100.
        WebView webView = activity.findViewById(100);
        assertEquals("https://localhost/index.html", shadowOf(webView).getLastLoadedUrl());
        activity.onDestroy();
    }

    @Test
    public void updateAnswersSuccessForFullCardAndFailForEmptyField() {
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                status = intent.getStringExtra("updateStatus");
            }
        }, new IntentFilter("banamexgateway.updateSessionResponse"));
        // sendBroadcastSync delivers to receivers on this thread before returning, so the init is
        // handled before any update and status is already set when each assertion runs.
        broadcasts.sendBroadcastSync(new Intent("banamexgateway.init").putExtra("merchantId", "TEST"));
        Intent update = new Intent("banamexgateway.updateSession").putExtra("sessionId", "S1")
                .putExtra("apiVersion", "61").putExtra("nameOnCard", "Ana").putExtra("number", "4111")
                .putExtra("securityCode", "123").putExtra("expiryMonth", "05").putExtra("expiryYear", "29");
        broadcasts.sendBroadcastSync(update);
        assertEquals("success", status);
        // putExtra overwrites the number in the same intent, so only that field becomes empty, and
        // the test expects fail.
        broadcasts.sendBroadcastSync(update.putExtra("number", ""));
        assertEquals("fail", status);
        activity.onDestroy();
        // The number is restored, so the card is complete again; the expected fail rests only on
        // onDestroy having run.
        broadcasts.sendBroadcastSync(update.putExtra("number", "4111"));
        assertEquals("fail", status);
    }
}
