package com.alvador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Ce que les tests partagent : l'appli démarrée comme un téléphone et la base qu'elle a installée. */
abstract class Appli {

    /** Les boutons de l'accueil, un par écran. */
    static final int[] BOUTONS_ACCUEIL = {R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button9, R.id.button10, R.id.button7};

    /** Démarre SplashScreen, laisse passer ses 3,5 s et ouvre l'accueil qu'il lance. */
    static MainActivity demarre() {
        // The splash opens the home screen from a delayed message on the main looper, so the
        // looper clock has to move 3500 ms before the next started activity exists.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        attends(3500);
        return (MainActivity) suivante(splash);
    }

    /** Démarre l'appli et ouvre l'écran du bouton {@code bouton} de l'accueil. */
    static Activity ouvre(int bouton) {
        MainActivity accueil = demarre();
        clique(accueil, bouton);
        return suivante(accueil);
    }

    /** Ouvre l'activité que {@code depuis} vient de lancer. */
    static Activity suivante(Activity depuis) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // opened only once. A second call gets null and lance fails on getComponent.
        return lance(shadowOf(depuis).getNextStartedActivity());
    }

    /** Crée, démarre et reprend l'activité que vise {@code intent}. */
    static Activity lance(Intent intent) {
        try {
            // This works only for explicit intents, because the class is read from the component
            // name. asSubclass throws ClassCastException if that class is not an Activity.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void attends(long millis) {
        // Moves the paused main looper's clock forward and runs every message due within millis,
        // so posted delays fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void clique(Activity activite, int id) {
        activite.findViewById(id).performClick();
        // Runs what the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** La base que l'appli a installée, en lecture. */
    static SQLiteDatabase base() {
        return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("Liste_verbes.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /** Une valeur de la base installée, ou null. */
    static String cherche(String colonne, String critere, String valeur) {
        // colonne and critere are pasted into the SQL, so they may be expressions such as
        // min(verbe8); only valeur is bound. The result is the first row's value, or null when no
        // row matches.
        try (SQLiteDatabase base = base();
             Cursor c = base.rawQuery("SELECT " + colonne + " FROM table_verbes WHERE " + critere + " = ?",
                     new String[]{valeur})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static String texte(Activity activite, int id) {
        return ((TextView) activite.findViewById(id)).getText().toString();
    }

    /** La ressource dont vient {@code image}. */
    static int ressource(Drawable image) {
        return shadowOf(image).getCreatedFromResId();
    }

    static int image(View vue) {
        return ressource(((ImageView) vue).getDrawable());
    }
}
