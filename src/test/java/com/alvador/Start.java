package com.alvador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Démarre l'application comme un téléphone : l'activité de lancement du manifeste, les 3,5 s de
 * l'écran d'accueil animé, puis l'écran qu'il ouvre, dont on imprime ce qu'il montre.
 * Lancer : mvn -q test -Dtest=Start (le nom ne finit pas par Test : hors des tests ordinaires).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void demarre() throws Exception {
        Intent lancement = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(lancement.getComponent().getClassName()).asSubclass(Activity.class), lancement)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Intent suivant = shadowOf(splash).getNextStartedActivity();
        Activity ecran = Robolectric.buildActivity(
                Class.forName(suivant.getComponent().getClassName()).asSubclass(Activity.class), suivant)
                .setup().visible().get();
        System.out.println("=== " + ecran.getClass().getSimpleName() + " : " + ecran.getActionBar().getTitle());
        imprime(ecran.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private static void imprime(View vue) {
        if (vue.getVisibility() != View.VISIBLE) {
            return;
        }
        if (vue instanceof TextView && ((TextView) vue).getText().length() > 0) {
            System.out.println("[" + vue.getClass().getSimpleName() + "] " + ((TextView) vue).getText());
        }
        if (vue instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
                imprime(((ViewGroup) vue).getChildAt(i));
            }
        }
    }
}
