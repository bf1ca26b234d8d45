/*
 * Starts the app's launcher activity under Robolectric and prints what its first screen shows. The
 * activity class comes from the manifest's launch intent, and the output comes from the action bar
 * and the recycler's laid-out tiles.
 */
package com.ixlerel.dev246336.app890377;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would: the launcher activity of the manifest, created, started and
 * shown. Prints what its first screen shows: the title and the tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, and the next line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast assumes an AppCompatActivity, which getSupportActionBar needs.
        AppCompatActivity screen = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("Title: " + screen.getSupportActionBar().getTitle());
        RecyclerView tiles = (RecyclerView) screen.findViewById(R.id.recycler);
        // Only children already laid out are counted, and each tile is assumed to be a TextView.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            System.out.println("Tile: " + ((TextView) tiles.getChildAt(i)).getText());
        }
    }
}
