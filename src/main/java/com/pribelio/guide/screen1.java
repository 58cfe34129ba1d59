/*
 * Screen whose button moves on to screen2 and shows an interstitial ad when one has loaded. It
 * listens on the ADS node of Firebase Realtime Database for "interstitial_id"; the first callback
 * and each later change create and load a new interstitial with that unit id. The listener lives
 * from onCreate until onDestroy removes it.
 */
package com.pribelio.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jaeger.library.StatusBarUtil;

public class screen1 extends AppCompatActivity {

    Button button;

    private InterstitialAd mInterstitialAd;
    DatabaseReference database;
    ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen1);

        //Status Bar Transparent
        StatusBarUtil.setTransparent(this);

        button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(screen1.this, screen2.class));
                // The ad check runs after startActivity, so navigation never waits on the ad.
                loadinter();
            }
        });

        database = FirebaseDatabase.getInstance().getReference().child("ADS");
        listener = database.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {

                Object inter = snapshot.child("interstitial_id").getValue();
                // If the id is absent the previous ad object, if any, stays; otherwise it is
                // replaced and must load again before loadinter can show it.
                if (inter != null) {
                    mInterstitialAd = new InterstitialAd(screen1.this);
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
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops the listener from reaching this activity after it is gone.
        database.removeEventListener(listener);
    }
}
