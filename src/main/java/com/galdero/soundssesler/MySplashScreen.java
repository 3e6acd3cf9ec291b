package com.galdero.soundssesler;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class MySplashScreen extends FragmentActivity {
    private Thread delayThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_splash_screen);

        // This waits on a separate thread so the main thread stays free to show the splash.
        delayThread = new Thread() {
            @Override
            public void run() {

                try {
                    sleep(1500);
                    Intent intent = new Intent("android.intent.action.SOUNDS_FRAGMENT");
                    startActivity(intent);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally {
                    // This runs even when the sleep is interrupted, so the splash always closes.
                    finish();
                }

            }

        };
        delayThread.start();
    }

    @Override
    protected void onDestroy() {
        // A splash left or rotated during its delay must not start the next screen: a rotated one
        // starts a thread of its own.
        delayThread.interrupt();
        super.onDestroy();
    }
}
