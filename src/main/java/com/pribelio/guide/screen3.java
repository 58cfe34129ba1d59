/*
 * Screen that shows a banner ad and opens screen4 from its button, with no interstitial. The
 * banner unit id is read from "banner_id" under the ADS node in Firebase Realtime Database; on the
 * first callback and on every later change loadbanner builds a new AdView, which enters the layout
 * only once loaded. onDestroy removes the listener and destroys the last banner.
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

public class screen3 extends AppCompatActivity {

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Holds the banner most recently built by loadbanner.
     */
    AdView adView;
    Button button;
    DatabaseReference database;
    ValueEventListener listener;
    RelativeLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen3);

        //Status Bar Transparent
        StatusBarUtil.setTransparent(this);


        banner = findViewById(R.id.banner);


        button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain navigation; this screen shows no interstitial.
                startActivity(new Intent(screen3.this, screen4.class));
            }
        });

        database = FirebaseDatabase.getInstance().getReference().child("ADS");
        listener = database.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {

                Object banner = snapshot.child("banner_id").getValue();
                // With no id nothing is built and the layout keeps its current content.
                if (banner != null) {
                    loadbanner(banner.toString());
                }


            }

            @Override
            public void onCancelled(DatabaseError error) {

            }

        });

    }



    /**
     * Creates a BANNER-size AdView in place of the previous one, which is destroyed, and starts the
     * load; the view replaces the layout's content only on success.
     */
    public void loadbanner(String banner){
        // Only the most recent AdView is kept; the one it replaces is destroyed here.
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
                // Removing previous children makes a reload replace the banner instead of stacking
                // a second one.
                screen3.this.banner.removeAllViews();
                screen3.this.banner.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed first so no new banner is built while the activity is going
        // away.
        database.removeEventListener(listener);
        if (adView != null) {
            adView.destroy();
        }
    }
}
