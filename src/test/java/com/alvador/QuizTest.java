/*
 * Plays the quiz screens by reading the shown word, finding its answer in the installed database
 * and pressing the button that carries it or another one. Each question offers three answer
 * buttons, and the result of question n lands in the n-th image of IMAGES, read back as a drawable
 * resource. Timed quizzes are run by moving the main looper clock with Appli.attends, and the
 * correction and score dialogs are taken from ShadowDialog.
 */
package com.alvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private static final int[] BOUTONS = {R.id.button1, R.id.button2, R.id.button3};

    @Test
    public void quiz_langue_vers_anglais_bonne_et_mauvaise_reponse() {
        // button3 of the home screen opens the language-to-English quiz, so the answer is the
        // verbe1 of the row whose verbe4 is the shown word.
        Activity quiz = Appli.ouvre(R.id.button3);
        assertEquals("Question 1/20", Appli.texte(quiz, R.id.textView2));
        String mot = Appli.texte(quiz, R.id.textView1);
        String anglais = Appli.cherche("verbe1", "verbe4", mot);
        clique(quiz, anglais);
        assertEquals(R.drawable.bulle_verte, Appli.image(quiz.findViewById(R.id.imageView1)));
        assertEquals("Question 2/20", Appli.texte(quiz, R.id.textView2));

        mot = Appli.texte(quiz, R.id.textView1);
        // A wrong answer marks pink and opens a correction dialog with the word in textView16 and
        // its right answer in textView17; it closes itself within 4 s of looper time.
        clique(quiz, fausse(quiz, Appli.cherche("verbe1", "verbe4", mot)));
        assertEquals(R.drawable.bulle_rose, Appli.image(quiz.findViewById(R.id.imageView2)));
        Dialog correction = ShadowDialog.getLatestDialog();
        assertEquals(mot, ((TextView) correction.findViewById(R.id.textView16)).getText().toString());
        assertEquals(Appli.cherche("verbe1", "verbe4", mot), ((TextView) correction.findViewById(R.id.textView17)).getText().toString());
        Appli.attends(4000);
        assertFalse(correction.isShowing());
    }

    @Test
    public void quiz_anglais_vers_langue_bonne_reponse() {
        // button4 opens the English-to-language quiz, where the answer is read the other way, from
        // verbe4.
        Activity quiz = Appli.ouvre(R.id.button4);
        clique(quiz, Appli.cherche("verbe4", "verbe1", Appli.texte(quiz, R.id.textView1)));
        assertEquals(R.drawable.bulle_verte, Appli.image(quiz.findViewById(R.id.imageView1)));
        assertEquals("Question 2/20", Appli.texte(quiz, R.id.textView2));
    }

    @Test
    public void une_partie_de_20_donne_le_score_puis_rejouer_ou_quitter() {
        Activity quiz = Appli.ouvre(R.id.button3);
        int bonnes = 0;
        for (int i = 0; i < 20; i++) {
            String anglais = Appli.cherche("verbe1", "verbe4", Appli.texte(quiz, R.id.textView1));
            // i % 4 == 0 gives wrong answers at 0, 4, 8, 12 and 16, five in all; bonnes counts
            // green images instead of assuming the rest were right.
            clique(quiz, i % 4 == 0 ? fausse(quiz, anglais) : anglais);
            bonnes += Appli.image(quiz.findViewById(IMAGES[i])) == R.drawable.bulle_verte ? 1 : 0;
        }
        assertTrue(bonnes >= 14);
        Dialog fin = ShadowDialog.getLatestDialog();
        assertEquals("score " + bonnes + "/20", ((TextView) fin.findViewById(R.id.textView12)).getText().toString());
        // While the score is shown, the answer buttons are off.
        assertFalse(quiz.findViewById(R.id.button1).isEnabled());
        GaugeView jauge = fin.findViewById(R.id.gaugeView);
        // setX works through translation, so left plus translationX must equal the 25 that was
        // set.
        jauge.setX(25f);
        assertEquals(25f, jauge.getLeft() + jauge.getTranslationX(), 0f);

        // button5 replays: the dialog closes, the counter returns to 1/20, the first image to grey
        // and the buttons come back on.
        fin.findViewById(R.id.button5).performClick();
        assertFalse(fin.isShowing());
        assertEquals("Question 1/20", Appli.texte(quiz, R.id.textView2));
        assertEquals(R.drawable.bulle_gris, Appli.image(quiz.findViewById(R.id.imageView1)));
        assertTrue(quiz.findViewById(R.id.button1).isEnabled());

        for (int i = 0; i < 20; i++) {
            clique(quiz, fausse(quiz, Appli.cherche("verbe1", "verbe4", Appli.texte(quiz, R.id.textView1))));
        }
        fin = ShadowDialog.getLatestDialog();
        assertEquals("score 0/20", ((TextView) fin.findViewById(R.id.textView12)).getText().toString());
        // After twenty wrong answers the score is 0/20; button quits and finishes the quiz.
        fin.findViewById(R.id.button).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void l_icone_de_la_reponse_suit_le_theme() {
        // Theme 1 in the theme preferences swaps the result icons: green_hat when right,
        // underground_red when wrong.
        Appli.demarre().getSharedPreferences("theme", Context.MODE_PRIVATE).edit().putInt("theme", 1).commit();
        Activity quiz = Robolectric.buildActivity(revision2.class).setup().get();
        String anglais = Appli.texte(quiz, R.id.textView1);
        clique(quiz, Appli.cherche("verbe4", "verbe1", anglais));
        assertEquals(R.drawable.green_hat, Appli.image(quiz.findViewById(R.id.imageView1)));
        clique(quiz, fausse(quiz, Appli.cherche("verbe4", "verbe1", Appli.texte(quiz, R.id.textView1))));
        assertEquals(R.drawable.underground_red, Appli.image(quiz.findViewById(R.id.imageView2)));
    }

    @Test
    public void quiz_chrono_le_temps_ecoule_compte_faux() {
        Activity quiz = Appli.ouvre(R.id.button9);
        // With no answer the first image is still grey at 9 s and pink at 10.1 s, and the quiz has
        // moved to question 2, so the limit falls between the two.
        Appli.attends(9000);
        assertEquals(R.drawable.bulle_gris, Appli.image(quiz.findViewById(R.id.imageView1)));
        Appli.attends(1100);
        assertEquals(R.drawable.bulle_rose, Appli.image(quiz.findViewById(R.id.imageView1)));
        assertEquals("Question 2/20", Appli.texte(quiz, R.id.textView2));

        clique(quiz, Appli.cherche("verbe1", "verbe4", Appli.texte(quiz, R.id.textView1)));
        assertEquals(R.drawable.bulle_verte, Appli.image(quiz.findViewById(R.id.imageView2)));
    }

    @Test
    public void quiz_chrono_de_5_secondes_quand_le_second_interrupteur_est_mis() {
        // togglebutton_temps at 0 shortens the limit: 5.1 s without an answer already marks it
        // pink.
        Appli.demarre().getSharedPreferences("verbe_irregulier", Context.MODE_PRIVATE).edit().putInt("togglebutton_temps", 0).commit();
        Activity quiz = Robolectric.buildActivity(revision3.class).setup().get();
        Appli.attends(5100);
        assertEquals(R.drawable.bulle_rose, Appli.image(quiz.findViewById(R.id.imageView1)));
    }

    @Test
    public void quiz_chrono_anglais_vers_langue_jusqu_au_score() {
        Activity quiz = Appli.ouvre(R.id.button10);
        int bonnes = 0;
        for (int i = 0; i < 20; i++) {
            String langue = Appli.cherche("verbe4", "verbe1", Appli.texte(quiz, R.id.textView1));
            // Only the last answer is wrong, so image 20 must be pink.
            clique(quiz, i == 19 ? fausse(quiz, langue) : langue);
            bonnes += Appli.image(quiz.findViewById(IMAGES[i])) == R.drawable.bulle_verte ? 1 : 0;
        }
        assertEquals(R.drawable.bulle_rose, Appli.image(quiz.findViewById(IMAGES[19])));
        Dialog fin = ShadowDialog.getLatestDialog();
        // Twenty seconds later the score dialog is still up, so no timer closes it.
        Appli.attends(20000);
        assertTrue(fin.isShowing());
        assertEquals("score " + bonnes + "/20", ((TextView) fin.findViewById(R.id.textView12)).getText().toString());

        fin.findViewById(R.id.button5).performClick();
        // After a replay the timer runs again: 10.1 s without an answer marks question 1 pink.
        Appli.attends(10100);
        assertEquals(R.drawable.bulle_rose, Appli.image(quiz.findViewById(R.id.imageView1)));
    }

    @Test
    public void quitter_un_quiz_chrono_et_y_revenir_pendant_la_correction() {
        Appli.demarre();
        List<Class<? extends Activity>> ecrans = List.of(revision3.class, revision4.class);
        String[][] colonnes = {{"verbe1", "verbe4"}, {"verbe4", "verbe1"}};
        for (int i = 0; i < 2; i++) {
            ActivityController<? extends Activity> ecran = Robolectric.buildActivity(ecrans.get(i)).setup();
            Activity quiz = ecran.get();
            clique(quiz, fausse(quiz, Appli.cherche(colonnes[i][0], colonnes[i][1], Appli.texte(quiz, R.id.textView1))));
            // The screen is stopped while the 4 s correction runs out, then brought back.
            ecran.pause().stop();
            Appli.attends(4000);
            ecran.restart().start().resume();
            Appli.clique(quiz, R.id.button1);
            // The wrong first answer left the counter at 2, and one more click must give exactly
            // 3, so the stop neither skipped nor held a question.
            assertEquals("Question 3/20", Appli.texte(quiz, R.id.textView2));
        }
    }

    private static final int[] IMAGES = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4,
            R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10,
            R.id.imageView11, R.id.imageView12, R.id.imageView13, R.id.imageView14, R.id.imageView15,
            R.id.imageView16, R.id.imageView17, R.id.imageView18, R.id.imageView19, R.id.imageView20};

    /** Touche le bouton qui porte {@code reponse}. */
    private static void clique(Activity quiz, String reponse) {
        // Presses the first button whose text equals reponse; if no button carries it, the test
        // fails.
        for (int id : BOUTONS) {
            if (Appli.texte(quiz, id).equals(reponse)) {
                Appli.clique(quiz, id);
                return;
            }
        }
        throw new AssertionError("aucun bouton ne porte " + reponse);
    }

    private static String fausse(Activity quiz, String bonne) {
        // Returns the first button text that differs from bonne, e.g. button1's unless button1
        // carries the right answer; it fails only when all three carry it.
        for (int id : BOUTONS) {
            if (!Appli.texte(quiz, id).equals(bonne)) {
                return Appli.texte(quiz, id);
            }
        }
        throw new AssertionError();
    }
}
