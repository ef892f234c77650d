/*
 * Sets the activity_main layout and puts a HomeFragment in R.id.container, on a fresh start only.
 */
package com.downloader.aliefsholehah.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.downloader.aliefsholehah.HomeFragment;
import com.downloader.aliefsholehah.R;

/**
 * Launcher screen: holds the fragments in R.id.container and starts with HomeFragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores its fragments from the saved state, so
        // adding here again would stack a second HomeFragment.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
    }
}
