package com.alvador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Ce que les tests partagent : l'appli démarrée comme un téléphone et la base qu'elle a installée. */
abstract class Appli {

    /** Démarre SplashScreen, laisse passer ses 3,5 s et ouvre l'accueil qu'il lance. */
    static MainActivity demarre() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        attends(3500);
        return (MainActivity) suivante(splash);
    }

    /** Ouvre l'activité que {@code depuis} vient de lancer. */
    static Activity suivante(Activity depuis) {
        Intent intent = shadowOf(depuis).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void attends(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void clique(Activity activite, int id) {
        activite.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Une valeur de la base installée, ou null. */
    static String cherche(String colonne, String critere, String valeur) {
        try (SQLiteDatabase base = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("Liste_verbes.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = base.rawQuery("SELECT " + colonne + " FROM table_verbes WHERE " + critere + " = ?",
                     new String[]{valeur})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static int image(View vue) {
        return shadowOf(((ImageView) vue).getDrawable()).getCreatedFromResId();
    }
}
