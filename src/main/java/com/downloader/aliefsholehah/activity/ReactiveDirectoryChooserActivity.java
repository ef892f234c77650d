/*
 * Hosts the library's DirectoryChooserFragment, opened at the saved "downloadFolder", or primary
 * storage plus "/AVDApp" when none is stored. Picking a folder writes it back to that preference
 * and returns to MainActivity; cancelling does nothing.
 */
package com.downloader.aliefsholehah.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.downloader.aliefsholehah.R;
import com.turhanoz.android.reactivedirectorychooser.event.OnDirectoryCancelEvent;
import com.turhanoz.android.reactivedirectorychooser.event.OnDirectoryChosenEvent;
import com.turhanoz.android.reactivedirectorychooser.ui.DirectoryChooserFragment;
import com.turhanoz.android.reactivedirectorychooser.ui.OnDirectoryChooserFragmentInteraction;

import java.io.File;

public class ReactiveDirectoryChooserActivity extends AppCompatActivity implements OnDirectoryChooserFragmentInteraction{

    File currentRootDirectory = Environment.getExternalStorageDirectory();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager restores the chooser itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            addDirectoryChooserFragment();
        }
    }

    void addDirectoryChooserFragment(){

        // Because the transaction is on the back stack, back first removes the chooser, leaving
        // the empty activity.
        getSupportFragmentManager().beginTransaction().addToBackStack("RDC").add(R.id.container,
                DirectoryChooserFragment.newInstance(new File(PreferenceManager.getDefaultSharedPreferences(this).getString("downloadFolder",Environment.getExternalStorageDirectory().getAbsolutePath()+"/AVDApp"))), "RDC").commit();
    }

    /**
     * Shows the same chooser as a floating dialog; show commits the transaction it is given.
     */
    void addDirectoryChooserAsFloatingFragment(){
        DirectoryChooserFragment fragment = DirectoryChooserFragment.newInstance(new File(PreferenceManager.getDefaultSharedPreferences(this).getString("downloadFolder",Environment.getExternalStorageDirectory().getAbsolutePath()+"/AVDApp")));
        fragment.show(getSupportFragmentManager().beginTransaction(), "RDC");
    }

    @Override
    public void onEvent(OnDirectoryCancelEvent onDirectoryCancelEvent) {

    }

    @Override
    public void onEvent(OnDirectoryChosenEvent event) {
        File directoryChosenByUser = event.getFile();

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // commit writes synchronously, so the MainActivity started next already reads the new
        // folder.
        editor.putString("downloadFolder",directoryChosenByUser.toString());
        editor.commit();

        Intent intent=new Intent(getApplicationContext(),MainActivity.class);
        // CLEAR_TOP closes activities stacked above an existing MainActivity, such as
        // PreferencesActivity, so back does not return to them; finish then closes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
