/*
 * Drives the home screen's navigation drawer. tiroir opens it through the action bar home item,
 * clicks the row whose label matches a string resource and returns the dialog that appeared, or
 * null when none did. Tests then act on that dialog: language and theme choice with relaunch,
 * information, contact by mail, privacy rules, the two drawer toggles, and the quit menu with its
 * rating prompt. Started activities are checked through the next-started-activity queue of the
 * Robolectric shadow.
 */
package com.alvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TiroirTest {

    @Test
    public void choisir_une_langue_l_enregistre_et_relance_l_accueil_dans_cette_langue() {
        MainActivity accueil = Appli.demarre();
        Dialog dialogue = tiroir(accueil, R.string.choix_langue);
        // RB_lang1 stores de and finishes the home screen; the relaunched one shows the German
        // flag on button1's left.
        dialogue.findViewById(R.id.RB_lang1).performClick();
        assertEquals("de", accueil.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", ""));
        assertTrue(accueil.isFinishing());
        Activity relance = Appli.suivante(accueil);
        TextView bouton = relance.findViewById(R.id.button1);
        assertEquals(R.drawable.germany, Appli.ressource(bouton.getCompoundDrawables()[0]));
    }

    @Test
    public void choisir_un_theme_le_montre_l_enregistre_et_chaque_ecran_l_applique() {
        MainActivity accueil = Appli.demarre();
        Dialog dialogue = tiroir(accueil, R.string.themes);
        // RB3 previews the dragon theme on the dialog background and its button8 before anything
        // is saved.
        dialogue.findViewById(R.id.RB3).performClick();
        assertEquals(R.drawable.fond_dragon, Appli.ressource(dialogue.findViewById(R.id.linear_choix_theme).getBackground()));
        assertEquals(R.drawable.button_dragon, Appli.ressource(dialogue.findViewById(R.id.button8).getBackground()));
        // Confirming with button8 stores 2 and relaunches home with Theme_dragon, and every screen
        // opened from its buttons takes the same theme.
        dialogue.findViewById(R.id.button8).performClick();
        assertFalse(dialogue.isShowing());
        assertEquals(2, accueil.getSharedPreferences("theme", Context.MODE_PRIVATE).getInt("theme", 0));
        MainActivity relance = (MainActivity) Appli.suivante(accueil);
        assertEquals(R.style.Theme_dragon, relance.getThemeResId());
        for (int bouton : Appli.BOUTONS_ACCUEIL) {
            Appli.clique(relance, bouton);
            assertEquals(R.style.Theme_dragon, Appli.suivante(relance).getThemeResId());
        }

        dialogue = tiroir(relance, R.string.themes);
        // RB12 then button13 closes without saving: the stored value stays 2 and the home screen
        // is not finished.
        dialogue.findViewById(R.id.RB12).performClick();
        dialogue.findViewById(R.id.button13).performClick();
        assertFalse(dialogue.isShowing());
        assertEquals(2, accueil.getSharedPreferences("theme", Context.MODE_PRIVATE).getInt("theme", 0));
        assertFalse(relance.isFinishing());
    }

    @Test
    public void informations_montre_la_version_du_paquet() {
        Dialog dialogue = tiroir(Appli.demarre(), R.string.informations);
        assertEquals("version : 1.2.4", ((TextView) dialogue.findViewById(R.id.versionText)).getText().toString());
        dialogue.findViewById(R.id.button18).performClick();
        assertFalse(dialogue.isShowing());
    }

    @Test
    public void contact_envoie_le_message_a_un_client_mail() {
        MainActivity accueil = Appli.demarre();
        Dialog dialogue = tiroir(accueil, R.string.contact);
        ((EditText) dialogue.findViewById(R.id.msg)).setText("Bonjour");
        dialogue.findViewById(R.id.dialogButton4).performClick();
        // Sending starts a chooser wrapping an ACTION_SENDTO mailto intent with the fixed subject
        // and the typed text, and closes the dialog.
        Intent choix = shadowOf(accueil).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, choix.getAction());
        Intent mail = choix.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Les verbes irréguliers anglais", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Bonjour", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        assertFalse(dialogue.isShowing());
    }

    @Test
    public void contact_sans_client_mail_le_dit_et_se_ferme() {
        MainActivity accueil = Appli.demarre();
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, as on
        // a device without a mail client; the app then shows a toast and keeps the dialog open
        // until button11.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Dialog dialogue = tiroir(accueil, R.string.contact);
        dialogue.findViewById(R.id.dialogButton4).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogue.isShowing());
        dialogue.findViewById(R.id.button11).performClick();
        assertFalse(dialogue.isShowing());
    }

    @Test
    public void les_regles_de_confidentialite_se_ferment() {
        Dialog dialogue = tiroir(Appli.demarre(), R.string.confidentialite);
        assertTrue(dialogue.isShowing());
        dialogue.findViewById(R.id.button6).performClick();
        assertFalse(dialogue.isShowing());
    }

    @Test
    public void les_interrupteurs_du_tiroir() {
        MainActivity accueil = Appli.demarre();
        assertTrue(ouvre(accueil));
        ToggleButton liste = accueil.findViewById(R.id.toggleButton);
        // toggleButton starts checked; turning it off shows a custom toast and disables the
        // choix_list menu item, after which tiroir finds no dialog and no activity is started.
        liste.performClick();
        assertFalse(liste.isChecked());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(accueil.getString(R.string.option_menu), message.getText().toString());
        assertFalse(((NavigationView) accueil.findViewById(R.id.nav_view)).getMenu().findItem(R.id.choix_list).isEnabled());
        assertNull(tiroir(accueil, R.string.choix_liste));
        assertNull(shadowOf(accueil).getNextStartedActivity());

        ToggleButton chrono = accueil.findViewById(R.id.toggleButton2);
        chrono.performClick();
        // togglebutton_temps is 0 when the chrono toggle is on and -1 when off; each getInt
        // default is the other value, so a missing key cannot pass.
        assertEquals(0, accueil.getSharedPreferences("verbe_irregulier", Context.MODE_PRIVATE).getInt("togglebutton_temps", -1));
        chrono.performClick();
        assertEquals(-1, accueil.getSharedPreferences("verbe_irregulier", Context.MODE_PRIVATE).getInt("togglebutton_temps", 0));
    }

    @Test
    public void quitter_sans_publicite_propose_de_noter_l_appli() {
        MainActivity accueil = Appli.demarre();
        shadowOf(accueil).clickMenuItem(R.id.quitter);
        Dialog note = ShadowDialog.getLatestDialog();
        // In the rating dialog, button1 opens the store page by market URI and closes the dialog;
        // button2 only closes it.
        note.findViewById(R.id.button1).performClick();
        assertEquals(Uri.parse("market://details?id=com.alvador"), shadowOf(accueil).getNextStartedActivity().getData());
        assertFalse(note.isShowing());

        shadowOf(accueil).clickMenuItem(R.id.quitter);
        note = ShadowDialog.getLatestDialog();
        note.findViewById(R.id.button2).performClick();
        assertFalse(note.isShowing());
        assertNull(shadowOf(accueil).getNextStartedActivity());
    }

    @Test
    public void noter_sans_magasin_ouvre_la_page_web() {
        MainActivity accueil = Appli.demarre();
        // Activity checking is on and only the web address resolves, to a made-up browser, so the
        // market intent fails and button1 falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.alvador"));
        ResolveInfo navigateur = new ResolveInfo();
        navigateur.activityInfo = new android.content.pm.ActivityInfo();
        navigateur.activityInfo.packageName = "navigateur";
        navigateur.activityInfo.name = "Navigateur";
        shadowOf(accueil.getPackageManager()).addResolveInfoForIntent(web, navigateur);
        shadowOf(accueil).clickMenuItem(R.id.quitter);
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertEquals(web.getData(), shadowOf(accueil).getNextStartedActivity().getData());
    }

    private static boolean ouvre(MainActivity accueil) {
        // Clicking the action bar home item shows the drawer; isShown reports whether it is
        // visible.
        shadowOf(accueil).clickMenuItem(android.R.id.home);
        return accueil.findViewById(R.id.nav_view).isShown();
    }

    /** Ouvre le tiroir par le bouton de la barre d'action et touche l'élément {@code titre} ; rend le dialogue ouvert. */
    private static Dialog tiroir(MainActivity accueil, int titre) {
        // The latest dialog before the click, so an unchanged result means no dialog opened.
        Dialog avant = ShadowDialog.getLatestDialog();
        assertTrue(ouvre(accueil));
        ViewGroup menu = accueil.findViewById(R.id.nav_view);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View ligne = menu.getChildAt(i);
            // Each row's first child is its label; the loop does not stop at a match, so every row
            // with that label is clicked.
            if (((TextView) ((ViewGroup) ligne).getChildAt(0)).getText().toString().equals(accueil.getString(titre))) {
                ligne.performClick();
            }
        }
        Dialog dialogue = ShadowDialog.getLatestDialog();
        return dialogue == avant ? null : dialogue;
    }
}
