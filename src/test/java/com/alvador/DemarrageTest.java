/*
 * Checks start-up: the splash installs Liste_verbes.db and opens the home screen, the database
 * adapter can install the file alone, a relaunch keeps the data, and the home screen picks a
 * language. It also checks that each home button opens its screen and that the rating prompt
 * follows its counters in the apprater preferences. Most tests begin with Appli.demarre, which
 * runs the splash on the looper clock.
 */
package com.alvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DemarrageTest {

    @Test
    public void le_splash_installe_la_base_et_ouvre_l_accueil() throws IOException {
        MainActivity accueil = Appli.demarre();
        assertTrue(accueil.getDatabasePath("Liste_verbes.db").exists());
        assertEquals(97, new CustomersDbAdapter(accueil).totalliste());
        assertEquals("être", Appli.cherche("verbe4", "verbe1", "be"));
    }

    @Test
    public void l_adaptateur_installe_lui_meme_la_base_puis_la_ferme() throws IOException {
        // No splash has run, so the adapter itself must create the file before totalliste can
        // count 97 rows.
        CustomersDbAdapter base = new CustomersDbAdapter(RuntimeEnvironment.getApplication());
        assertEquals(97, base.totalliste());
        SQLiteDatabase connexion = base.getReadableDatabase();
        base.close();
        assertFalse(connexion.isOpen());
    }

    @Test
    public void un_nouveau_lancement_garde_la_base_et_les_choix() throws IOException {
        MainActivity accueil = Appli.demarre();
        // Row 1 is marked O and the app is started again; reading O afterwards shows the second
        // start kept the existing file.
        new CustomersDbAdapter(accueil).updateverbe(1, "O");
        Appli.demarre();
        assertEquals("O", Appli.cherche("perso", "_id", "1"));
    }

    @Test
    public void l_accueil_prend_la_langue_de_l_appareil_sinon_le_francais() {
        MainActivity accueil = Appli.demarre();
        // With the test's default locale the stored Language is fr; compound drawable 0 is the
        // left one and 2 the right one.
        assertEquals("fr", accueil.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", ""));
        assertEquals(R.drawable.france, drapeau(accueil.findViewById(R.id.button1), 0));
        assertEquals(R.drawable.united_kingdom, drapeau(accueil.findViewById(R.id.button1), 2));
    }

    @Test
    public void chaque_bouton_de_l_accueil_ouvre_son_ecran() {
        MainActivity accueil = Appli.demarre();
        Class<?>[] ecrans = {francais_anglais.class, anglais_francais.class, revision.class, revision2.class,
                revision3.class, revision4.class, search.class};
        for (int i = 0; i < Appli.BOUTONS_ACCUEIL.length; i++) {
            Appli.clique(accueil, Appli.BOUTONS_ACCUEIL[i]);
            assertEquals(ecrans[i], Appli.suivante(accueil).getClass());
        }
    }

    @Test
    public void l_appli_demande_une_note_au_7e_lancement_et_3_jours_apres_le_premier() {
        MainActivity accueil = Appli.demarre();
        SharedPreferences note = accueil.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        assertEquals(1, note.getLong("launch_count", 0));
        // 86400000 ms is one day, so the first launch is set four days back and the count to 5,
        // making the next two launches the 6th and 7th.
        note.edit().putLong("launch_count", 5).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 86400000L).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Four days have passed, yet the 6th launch shows nothing; only the 7th opens the dialog,
        // recognised by its button3.
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button3));
    }

    @Test
    public void pas_de_note_avant_3_jours_ni_apres_jamais() {
        MainActivity accueil = Appli.demarre();
        SharedPreferences note = accueil.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        note.edit().putLong("launch_count", 20).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // A first launch at 1 ms is long past three days, so only dontshowagain can hold back the
        // dialog on this launch.
        note.edit().putLong("date_firstlaunch", 1).putBoolean("dontshowagain", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // 20 plus the first launch here gives 21, so the launch with dontshowagain set was not
        // counted.
        assertEquals(21, note.getLong("launch_count", 0));
    }

    private static int drapeau(Button bouton, int cote) {
        return Appli.ressource(bouton.getCompoundDrawables()[cote]);
    }
}
