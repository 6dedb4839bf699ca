/*
 * Checks the search screen: choosing a word in either spinner fills both the language field
 * textView10 and the English field textView11.
 */
package com.alvador;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechercheTest {

    @Test
    public void choisir_un_verbe_montre_sa_traduction_dans_les_deux_sens() {
        Activity recherche = Appli.ouvre(R.id.button7);

        choisis(recherche, R.id.spinner, "être");
        assertEquals("être", Appli.texte(recherche, R.id.textView10));
        assertEquals("be", Appli.texte(recherche, R.id.textView11));

        choisis(recherche, R.id.spinner2, "go");
        assertEquals("go", Appli.texte(recherche, R.id.textView11));
        assertEquals("aller", Appli.texte(recherche, R.id.textView10));
    }

    private static void choisis(Activity recherche, int id, String verbe) {
        Spinner spinner = recherche.findViewById(id);
        // Scans the spinner items for an equal entry; a word not listed fails with the word as
        // message.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (verbe.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                // Moving the looper clock lets the selection callback run before the fields are
                // read.
                Appli.attends(100);
                return;
            }
        }
        throw new AssertionError(verbe);
    }
}
