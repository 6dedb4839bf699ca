package com.alvador;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechercheTest {

    @Test
    public void choisir_un_verbe_montre_sa_traduction_dans_les_deux_sens() {
        MainActivity accueil = Appli.demarre();
        Appli.clique(accueil, R.id.button7);
        Activity recherche = Appli.suivante(accueil);

        choisis(recherche, R.id.spinner, "être");
        assertEquals("être", texte(recherche, R.id.textView10));
        assertEquals("be", texte(recherche, R.id.textView11));

        choisis(recherche, R.id.spinner2, "go");
        assertEquals("go", texte(recherche, R.id.textView11));
        assertEquals("aller", texte(recherche, R.id.textView10));
    }

    private static void choisis(Activity recherche, int id, String verbe) {
        Spinner spinner = recherche.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (verbe.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                Appli.attends(100);
                return;
            }
        }
        throw new AssertionError(verbe);
    }

    private static String texte(Activity activite, int id) {
        return ((TextView) activite.findViewById(id)).getText().toString();
    }
}
