/*
 * Screen showing a banner ad in its RelativeLayout and opening screen3 from its button, with an
 * interstitial shown on the click when ready. Both unit ids, "banner_id" and "interstitial_id",
 * come from the ADS node in Firebase Realtime Database; each callback of the value listener
 * rebuilds the banner through loadbanner and reloads the interstitial. onDestroy removes the
 * listener and destroys the current banner view.
 */
package com.pribelio.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jaeger.library.StatusBarUtil;

public class screen2 extends AppCompatActivity {

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Current banner view, set only by loadbanner and destroyed before it is replaced or when the
     * screen ends.
     */
    AdView adView;
    Button button;
    DatabaseReference database;
    ValueEventListener listener;
    /**
     * Container the loaded banner view is placed into.
     */
    RelativeLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen2);

        //Status Bar Transparent
        StatusBarUtil.setTransparent(this);


        banner = findViewById(R.id.banner);


        button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(screen2.this, screen3.class));
                loadinter();
            }
        });

        database = FirebaseDatabase.getInstance().getReference().child("ADS");
        listener = database.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // This local name hides the banner layout field for the rest of this method.
                Object banner = snapshot.child("banner_id").getValue();
                Object inter = snapshot.child("interstitial_id").getValue();
                // Each data change with a banner id builds a new banner, so an update under ADS
                // swaps the banner at run time.
                if (banner != null) {
                    loadbanner(banner.toString());
                }

                // A missing id leaves the last interstitial in place; a present one replaces it
                // with a new, unloaded ad.
                if (inter != null) {
                    mInterstitialAd = new InterstitialAd(screen2.this);
                    mInterstitialAd.setAdUnitId(inter.toString());
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }


            }

            @Override
            public void onCancelled(DatabaseError error) {

            }

        });

    }

    public void loadinter() {
        // isLoaded is false until the load started in onDataChange finishes, so an early click
        // only navigates.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    /**
     * Builds a new BANNER-size AdView for the given unit id on every call, destroying the previous
     * one; the view takes the container's place only after its ad has loaded.
     */
    public void loadbanner(String banner){
        // Destroying the old view before reassigning keeps only one live banner per screen.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(banner);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first keeps a single banner in the container even after repeated loads.
                screen2.this.banner.removeAllViews();
                screen2.this.banner.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.removeEventListener(listener);
        // The banner view exists only if some data change carried a banner id, hence the null
        // check.
        if (adView != null) {
            adView.destroy();
        }
    }
}
