package com.alvador;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Démarre l'application comme un téléphone : l'activité de lancement du manifeste, les 3,5 s de
 * l'écran d'accueil animé, puis l'écran qu'il ouvre, dont on imprime ce qu'il montre.
 * Lancer : mvn -q test -Dtest=Start (le nom ne finit pas par Test : hors des tests ordinaires).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void demarre() {
        // The manifest's launcher intent is used instead of naming SplashScreen, so a change of
        // launcher activity is followed.
        Intent lancement = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Appli.lance(lancement);
        Appli.attends(3500);
        Activity ecran = Appli.suivante(splash);
        System.out.println("=== " + ecran.getClass().getSimpleName() + " : " + ecran.getActionBar().getTitle());
        imprime(ecran.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private static void imprime(View vue) {
        // Views that are not visible are skipped, along with everything inside them.
        if (vue.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed. Buttons and edit fields are TextViews, so their labels are
        // printed as well.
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
