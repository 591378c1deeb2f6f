package com.jalvovex.florasaini.googleplaybillinglibrary;

import androidx.appcompat.app.AppCompatActivity;

// The coin packs screen bought through Google Play billing (opened from the profile's "Buy coins" and the feed's
// low-balance banner). Its packs and purchase flow are the buy-coins job's (BillingManager, PackageListCallback).
public class ActivityPurchaseCoinsGPlayBillingLib extends AppCompatActivity {
}
