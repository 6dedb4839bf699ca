/*
 * Shows a frame animation, makes sure the verb database file exists by copying it when absent, and
 * after 3.5 seconds opens MainActivity and closes itself.
 */
package com.alvador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

public class SplashScreen extends Activity {
    private static final String DATABASE_NAME = "Liste_verbes.db";

    public static final String DATABASE_PATH = "/data/data/com.alvador/databases/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ImageView imageView = findViewById(R.id.imageView1);
        imageView.setBackgroundResource(R.drawable.anim_splash);
        AnimationDrawable frameAnimation =
                (AnimationDrawable) imageView.getBackground();
        frameAnimation.start();

        // An IOException from the adapter constructor or from the copy is only printed, and the
        // splash still moves on to MainActivity.
        try {
            new CustomersDbAdapter(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            if (!checkdatabase()) {
                CustomersDbAdapter.copyDataBase();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Handler handler=new Handler();
        // Calling finish removes the splash from the back stack, so returning from MainActivity
        // does not show it again.
        handler.postDelayed(() -> {
            // Create an Intent that will start the Main-Activity.
            Intent mainIntent = new Intent(SplashScreen.this, MainActivity.class);
            startActivity(mainIntent);
            finish();

        },3500);
    }

    /**
     * Returns true when a file named DATABASE_NAME exists at the location getDatabasePath gives
     * for it.
     */
    private boolean checkdatabase() {
        // check si la base de données est disponible
        File dbFile = getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
    }
}
