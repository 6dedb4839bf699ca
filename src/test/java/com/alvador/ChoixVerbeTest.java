/*
 * Drives the personal-list screen choix_verbe. Each test first runs Appli.demarre so the database
 * is installed, then builds the screen directly with an intent from the home screen. Rows are
 * touched with performItemClick and read back by asking the adapter for a fresh row view, so the
 * checks follow the adapter's state rather than the rows laid out. Results are read from the count
 * label, each row's check image and the table_verbes_perso rows of the installed database.
 */
package com.alvador;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChoixVerbeTest {

    @Test
    public void choisir_les_verbes_de_la_liste_personnelle() {
        MainActivity accueil = Appli.demarre();
        choix_verbe choix = Robolectric.buildActivity(choix_verbe.class,
                new Intent(accueil, choix_verbe.class)).setup().get();
        // A fresh install has no verb chosen: the count reads 0 and all 97 rows show the red mark.
        verifie(choix, 0, R.drawable.coche_rouge);

        touche(choix, 0);
        assertEquals(R.drawable.coche_verte, coche(choix, 0));
        assertEquals(R.drawable.coche_rouge, coche(choix, 1));
        assertEquals("1", compte(choix));

        // button14 chooses every verb, turning the count to 97 and each row green; removing one
        // afterwards gives 96, so the count follows the choice instead of resetting.
        Appli.clique(choix, R.id.button14);
        verifie(choix, 97, R.drawable.coche_verte);

        touche(choix, 0);
        assertEquals(R.drawable.coche_rouge, coche(choix, 0));
        assertEquals("96", compte(choix));

        // button12 clears the choice, so touching row 5 next counts from 1 again.
        Appli.clique(choix, R.id.button12);
        verifie(choix, 0, R.drawable.coche_rouge);
        touche(choix, 5);
        assertEquals("1", compte(choix));

        Appli.clique(choix, R.id.imageView);
        assertEquals("btn info", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void les_verbes_choisis_sont_numerotes_de_1_a_n_meme_apres_un_retrait() {
        MainActivity accueil = Appli.demarre();
        choix_verbe choix = Robolectric.buildActivity(choix_verbe.class,
                new Intent(accueil, choix_verbe.class)).setup().get();
        // Three additions give 1, 2, 3; removing the first and adding row 9 must give 1, 2, 3
        // again, not 2, 3, 4, so the numbers close up after a removal.
        touche(choix, 0);
        touche(choix, 5);
        touche(choix, 7);
        assertEquals(List.of(1, 2, 3), numeros());
        touche(choix, 0);
        touche(choix, 9);
        assertEquals(List.of(1, 2, 3), numeros());
    }

    /** Les numéros de la liste personnelle, dans l'ordre des ajouts. */
    private static List<Integer> numeros() {
        List<Integer> numeros = new ArrayList<>();
        try (SQLiteDatabase base = Appli.base();
             Cursor c = base.rawQuery("SELECT key_id_perso FROM table_verbes_perso ORDER BY _id", null)) {
            while (c.moveToNext()) {
                numeros.add(c.getInt(0));
            }
        }
        return numeros;
    }

    private static void verifie(choix_verbe choix, int nombre, int coche) {
        assertEquals(String.valueOf(nombre), compte(choix));
        for (int i = 0; i < 97; i++) {
            assertEquals(coche, coche(choix, i));
        }
    }

    private static void touche(choix_verbe choix, int position) {
        ListView liste = choix.findViewById(R.id.listView1);
        // performItemClick needs a row view and an id, taken here from a new adapter view and the
        // adapter's id for that position.
        liste.performItemClick(ligne(choix, position), position, liste.getItemIdAtPosition(position));
    }

    private static View ligne(choix_verbe choix, int position) {
        ListView liste = choix.findViewById(R.id.listView1);
        // A null convertView makes the adapter build a new row from its current state.
        return liste.getAdapter().getView(position, null, liste);
    }

    private static int coche(choix_verbe choix, int position) {
        return Appli.image(ligne(choix, position).findViewById(R.id.coche));
    }

    private static String compte(choix_verbe choix) {
        return ((TextView) choix.findViewById(R.id.textView32)).getText().toString();
    }
}
