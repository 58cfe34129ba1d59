/*
 * Screen whose single button opens screen1 and also shows an interstitial ad if one is ready. The
 * ad unit id comes from the "interstitial_id" child of the ADS node in Firebase Realtime Database;
 * the value listener runs with the current data and again on each change, each time building and
 * loading a fresh interstitial. onDestroy detaches that listener.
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

public class guide extends AppCompatActivity {

    Button button;

    private InterstitialAd mInterstitialAd;
    DatabaseReference database;
    ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        StatusBarUtil.setTransparent(this);


        button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(guide.this, screen1.class));
                // Called after the next screen is started; if no ad has loaded yet the click only
                // navigates.
                loadinter();
            }
        });

        database = FirebaseDatabase.getInstance().getReference().child("ADS");
        listener = database.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {

                Object inter = snapshot.child("interstitial_id").getValue();
                // A null id keeps whatever ad was built before, and a new id replaces it with an
                // unloaded ad that cannot show until its load completes.
                if (inter != null) {
                    mInterstitialAd = new InterstitialAd(guide.this);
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
        // Without this, later changes under ADS would keep building ads for a destroyed activity.
        database.removeEventListener(listener);
    }
}
