/*
 * Final screen of six images that each open the guide screen, with a banner ad along its layout.
 * The banner unit id is read from "banner_id" under the ADS node in Firebase Realtime Database,
 * and each listener callback hands it to loadbanner, which destroys the previous AdView and adds
 * the new one to the RelativeLayout only after it loads. onDestroy removes the listener and
 * destroys the last banner view.
 */
package com.pribelio.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jaeger.library.StatusBarUtil;

public class screen5 extends AppCompatActivity {

    private AdView mAdView;
    /**
     * Banner view currently in use; null until the first data callback that carries a banner id.
     */
    AdView adView;
    /**
     * All six images lead to the same target, so a change to one click target does not affect the
     * others.
     */
    ImageView image1, image2, image3, image4, image5, image6;
    DatabaseReference database;
    ValueEventListener listener;
    /**
     * Layout that receives the banner view once it has loaded.
     */
    RelativeLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_screen5);

        banner = findViewById(R.id.banner);


        // Each image gets its own listener, all starting guide; the current screen stays on the
        // back stack, so Back returns here.
        image1 = findViewById(R.id.image1);
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(screen5.this, guide.class));
            }
        });


        image2 = findViewById(R.id.image2);
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(screen5.this, guide.class));
            }
        });


        image3 = findViewById(R.id.image3);
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(screen5.this, guide.class));
            }
        });


        image4 = findViewById(R.id.image4);
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(screen5.this, guide.class));
            }
        });


        image5 = findViewById(R.id.image5);
        image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(screen5.this, guide.class));
            }
        });


        image6 = findViewById(R.id.image6);
        image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(screen5.this, guide.class));
            }
        });


        database = FirebaseDatabase.getInstance().getReference().child("ADS");
        // This is called with the current value and again on each change under ADS, and every call
        // loads a banner in place of the last one.
        listener = database.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // This local name hides the banner layout field inside this method.
                Object banner = snapshot.child("banner_id").getValue();
                // A change that removes the id builds nothing, and the banner already shown stays
                // in place.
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
     * Makes a new BANNER-size AdView for the given unit id and destroys the previous one; the new
     * one replaces the layout's content only after a successful load.
     */
    public void loadbanner(String banner) {
        // Destroying here means only the newest AdView is live, even when the id changes often.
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
                // Earlier children are removed first so the container holds exactly one banner
                // after each load.
                screen5.this.banner.removeAllViews();
                screen5.this.banner.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is destroyed only if one was ever built, which needs a callback with a banner
        // id.
        database.removeEventListener(listener);
        if (adView != null) {
            adView.destroy();
        }
    }
}
