/*
 * Screen whose button opens screen5 and shows an interstitial ad when one has loaded. The ad unit
 * id comes from "interstitial_id" under the ADS node in Firebase Realtime Database; the value
 * listener builds and loads a new interstitial on its first call and on every change. onDestroy
 * removes the listener.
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

public class screen4 extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    Button button;
    DatabaseReference database;
    ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_screen4);

        button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(screen4.this, screen5.class));
                // startActivity runs first, so the click always navigates; the ad shows only if
                // its load is complete.
                loadinter();
            }
        });

        database = FirebaseDatabase.getInstance().getReference().child("ADS");
        listener = database.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Object inter = snapshot.child("interstitial_id").getValue();
                // An absent id keeps the previous ad; a new one replaces it and must load again
                // before it can show.
                if (inter != null) {
                    mInterstitialAd = new InterstitialAd(screen4.this);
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
        // Stops data changes from creating ads after this activity is destroyed.
        database.removeEventListener(listener);
    }
}
