/*
 * Builds a billing client under Robolectric, starts its connection and prints its class, the setup
 * result and whether it is ready. It asserts nothing, so it passes unless a call throws; its
 * output has to be read from the console.
 */
package com.jalvovex.florasaini;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import com.android.billingclient.api.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchBillingTest {
    @Test
    public void probe() throws Exception {
        // The listener prints the response code of any purchase update; `enablePendingPurchases`
        // is called before `build`, as the billing library requires.
        BillingClient c = BillingClient.newBuilder(RuntimeEnvironment.getApplication()).setListener((r, p) -> System.out.println("UPDATED " + r.getResponseCode())).enablePendingPurchases().build();
        // Prints which client class the builder actually returned.
        System.out.println("CLASS " + c.getClass());
        c.startConnection(new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult r) { System.out.println("SETUP " + r.getResponseCode() + " " + r.getDebugMessage()); }
            public void onBillingServiceDisconnected() { System.out.println("DISCONNECTED"); }
        });
        // About fifty rounds of running the main looper with 20 ms sleeps give callbacks posted
        // from other threads about a second to run.
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        System.out.println("READY " + c.isReady());
    }
}
