/*
 * Checks the two verb lists and how the Language value in CommonPrefs picks the translation column
 * in lists, quizzes, search and the choice screen. Screens are opened through Appli, or built
 * directly after writing the preference, and rows are read by asking the adapter for a new view.
 * verifie holds the shared list checks: size, order, first word and alternating backgrounds.
 */
package com.alvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ListesTest {

    @Test
    public void la_liste_langue_vers_anglais_suit_l_ordre_du_francais() {
        // button1 opens the list sorted on the language word shown in verbe1, with English in
        // verbe4.
        ListView liste = Appli.ouvre(R.id.button1).findViewById(R.id.listView1);
        verifie(liste, R.id.verbe1, "acheter", "buy");
        assertEquals("buy", texte(ligne(liste, 0), R.id.verbe4));
    }

    @Test
    public void la_liste_anglais_vers_langue_suit_l_ordre_de_l_anglais() {
        // button2 opens the list sorted on English in verbe1, with the translation in verbe4.
        ListView liste = Appli.ouvre(R.id.button2).findViewById(R.id.listView1);
        verifie(liste, R.id.verbe1, "arise", "arise");
        assertEquals("survenir", texte(ligne(liste, 0), R.id.verbe4));
    }

    @Test
    public void chaque_langue_prend_sa_colonne_dans_les_listes_les_quiz_et_la_recherche() {
        // Parallel arrays: de reads verbe8, es verbe5, fr verbe4, pt verbe6, it verbe7.
        String[] langues = {"de", "es", "fr", "pt", "it"};
        String[] colonnes = {"verbe8", "verbe5", "verbe4", "verbe6", "verbe7"};
        MainActivity accueil = Appli.demarre();
        for (int i = 0; i < langues.length; i++) {
            accueil.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).edit().putString("Language", langues[i]).commit();
            Activity liste = Robolectric.buildActivity(anglais_francais.class).setup().get();
            ListView lv = liste.findViewById(R.id.listView1);
            assertEquals(Appli.cherche(colonnes[i], "verbe1", "arise"), texte(ligne(lv, 0), R.id.verbe4));

            Activity quiz = Robolectric.buildActivity(revision.class).setup().get();
            String mot = ((TextView) quiz.findViewById(R.id.textView1)).getText().toString();
            // The quiz word is random, so it only has to exist in the language's column; the
            // message names both language and word.
            assertTrue(langues[i] + " : " + mot, Appli.cherche("verbe1", colonnes[i], mot) != null);

            Activity recherche = Robolectric.buildActivity(search.class).setup().get();
            Spinner verbes = recherche.findViewById(R.id.spinner);
            // cherche is passed min(column) as the column, giving the smallest word among rows
            // whose perso is N, which must head the spinner.
            assertEquals(Appli.cherche("min(" + colonnes[i] + ")", "perso", "N"), verbes.getItemAtPosition(0));
        }
    }

    @Test
    public void la_langue_de_l_appareil_au_premier_lancement_reste_celle_de_l_appli_quand_l_appareil_en_change() {
        Locale.setDefault(Locale.GERMAN);
        Appli.demarre();
        // The device switches to English after a first launch in German, yet lists and quizzes
        // keep reading verbe8.
        Locale.setDefault(Locale.ENGLISH);
        ListView liste = Robolectric.buildActivity(anglais_francais.class).setup().get().findViewById(R.id.listView1);
        assertEquals(Appli.cherche("verbe8", "verbe1", "arise"), texte(ligne(liste, 0), R.id.verbe4));
        String mot = Appli.texte(Robolectric.buildActivity(revision.class).setup().get(), R.id.textView1);
        assertTrue(mot, Appli.cherche("verbe1", "verbe8", mot) != null);

        Locale.setDefault(Locale.ENGLISH);
        ListView choix = Robolectric.buildActivity(choix_verbe.class).setup().get().findViewById(R.id.listView1);
        // Row 0 of the choice list is the verb whose French is acheter, shown in German.
        assertEquals(Appli.cherche("verbe8", "verbe4", "acheter"), texte(ligne(choix, 0), R.id.verbe));
    }

    /** Tous les verbes, à l'écran, dans l'ordre de la colonne montrée par {@code vueTriee}, le fond alterné. */
    private static void verifie(ListView liste, int vueTriee, String premier, String anglais) {
        assertEquals(97, liste.getAdapter().getCount());
        assertTrue("des lignes à l'écran", liste.getChildCount() > 0);
        assertEquals(premier, texte(ligne(liste, 0), vueTriee));
        for (int i = 1; i < 97; i++) {
            // compareTo orders by char value, not by locale rules, so each row must not come after
            // the next one in that order.
            assertTrue(texte(ligne(liste, i - 1), vueTriee).compareTo(texte(ligne(liste, i), vueTriee)) <= 0);
        }
        assertEquals(R.drawable.my_border_gray, Appli.ressource(ligne(liste, 0).getBackground()));
        assertEquals(R.drawable.my_border_white, Appli.ressource(ligne(liste, 1).getBackground()));
        // The English word may sit in either view, so one helper serves both directions.
        assertTrue(anglais.equals(texte(ligne(liste, 0), R.id.verbe1)) || anglais.equals(texte(ligne(liste, 0), R.id.verbe4)));
    }

    private static View ligne(ListView liste, int position) {
        ListAdapter adapter = liste.getAdapter();
        return adapter.getView(position, null, liste);
    }

    private static String texte(View ligne, int id) {
        return ((TextView) ligne.findViewById(id)).getText().toString();
    }
}
