/*
 * Shows the start layout with a transparent status bar, then a background thread waits about 1.5
 * seconds, opens screen1 and finishes this activity, so it is not returned to with Back.
 */
package com.pribelio.guide;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;

public class MainActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        StatusBarUtil.setTransparent(this);


        new Thread() {
            int wait = 0;

            @Override
            public void run() {
                try {
                    super.run();

                    // With 90 ms steps the loop sleeps 17 times, since 16 × 90 = 1440 is still
                    // below 1500, so the full wait is 1530 ms.
                    while (wait < 1500) {
                        sleep(90);
                        wait += 90;
                    }
                } catch (Exception e) {
                    // interrupted: go on to screen1 right away
                } finally {
                    startActivity(new Intent(MainActivity.this, screen1.class));
                    finish();
                }
            }
        }.start();




    }



}
