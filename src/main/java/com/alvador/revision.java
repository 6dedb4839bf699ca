/*
 * Runs a twenty-question multiple-choice quiz: a verb is shown in the user's chosen language, and
 * its form from the "verbe1" column must be picked from three buttons. onCreate reads the
 * language, theme and list preferences, then either verbes (full table) or list_verbes_perso
 * (personal list) fills the question. Each of these mixes the right answer with two nearby rows on
 * the buttons and records in bonne_rep which button holds it. Each click sets bt and calls verif,
 * which marks one of twenty progress images, shows the expected answer on a miss and loads the
 * next question. After the twentieth answer an interstitial ad is shown if ready, and fin_parti
 * shows the score, from which compteur_zero restarts the round or the activity finishes. State
 * passes between methods only through fields such as counter, counter_bonne_RP, nb1/nb1_old,
 * nb2/nb2_old and the two shuffle pools.
 */
package com.alvador;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class revision extends AppCompatActivity implements android.view.View.OnClickListener {

    /**
     * Used only for the second interstitial load at the end of onCreate.
     */
    private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    private InterstitialAd interstitialAd;
    /**
     * Language code from preferences; langue maps it to the column that holds the question word.
     */
    private String languesDef;

    /**
     * Theme code 0 to 11; it selects both the activity style in onCreate and the pair of result
     * images in verif.
     */
    private int theme;
    /**
     * -1 means the full verb table is used; any other stored value switches every question to the
     * personal list.
     */
    private int choix_liste;

    private TextView info;
    private TextView mTextView;
    private Button b1;
    private Button b2;
    private Button b3;
    /**
     * Row index of the last question; number_aleatoire compares each draw against it and
     * reshuffles once when they match.
     */
    int nb1_old;
    /**
     * Arrangement number of the previous question; list_verbes_perso reshuffles once when its draw
     * equals it.
     */
    int nb2_old;

    /**
     * Answered questions in this round, 0 to 20; verif uses counter - 1 as the progress image
     * index, and reaching 20 ends the round.
     */
    private int counter = 0;
    /**
     * Correct answers in this round; fin_parti prints it and uses it to rotate the gauge.
     */
    private int counter_bonne_RP = 0;
    /**
     * Button pressed, 1 to 3, set by onClick just before verif compares it with bonne_rep.
     */
    private int bt;

    /**
     * Question word and expected answer of the current question, kept so the error dialog in verif
     * can show both.
     */
    private String verbe_question;
    private String verbe_reponse;


    /**
     * Row index of the current question, drawn by number_aleatoire; it starts at 1, so it still
     * holds a value when the count is zero and the draw loop never runs.
     */
    int nb1 = 1;
    /**
     * Arrangement number 0 to 5 that decides which button receives the right answer.
     */
    int nb2 = 0;

    /**
     * Refreshed from the database by every call to number_aleatoire; verbes and list_verbes_perso
     * use it to choose the distractor offsets.
     */
    int valeurMax; // valeur max dans la liste

    private Cursor cursor2;


    int i;

    int j;

    /**
     * Create ArrayList list
     */
    ArrayList<Integer> list = new ArrayList<Integer>();
    /**
     * Pool of arrangement numbers: each question adds 0 to 5 again and reshuffles, so it grows by
     * six entries per question but only ever holds values 0 to 5.
     */
    ArrayList<Integer> list2 = new ArrayList<Integer>();


    /**
     * Stays null if the constructor in onCreate throws IOException, which is only printed.
     */
    private CustomersDbAdapter mDbHelper;

    private Cursor cursor;

    private Cursor cursor3;


    /**
     * Number of the button, 1 to 3, that shows the right answer for the current question.
     */
    private int bonne_rep;


    /**
     * Column name of the question word, set by langue; it stays null when the language code is not
     * one of the five handled.
     */
    private String verbe_search;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        languesDef = preferences.getString("Language", "fr");  // read languages selected default francais

        SharedPreferences preferences2 = getSharedPreferences("theme", MODE_PRIVATE);
        theme = preferences2.getInt("theme", 0); //récupération icone theme
        System.out.println("numero de theme " + theme);

        SharedPreferences preferences3 = getSharedPreferences("verbe_irregulier", MODE_PRIVATE);
        choix_liste = preferences3.getInt("togglebutton_choice", -1);

        // setTheme has to run before setContentView so the inflated layout uses the chosen style;
        // codes outside 0 to 11 set no style here.
        if (preferences2.getInt("theme", 0) == 0) {
            setTheme(R.style.Theme_default);
        } else if (preferences2.getInt("theme", 0) == 1) {
            setTheme(R.style.Theme_bleu);
        } else if (preferences2.getInt("theme", 0) == 2) {
            setTheme(R.style.Theme_dragon);
        } else if (preferences2.getInt("theme", 0) == 3) {
            setTheme(R.style.Theme_blocks);
        } else if (preferences2.getInt("theme", 0) == 4) {
            setTheme(R.style.Theme_peinture);
        } else if (preferences2.getInt("theme", 0) == 5) {
            setTheme(R.style.Theme_rose);
        } else if (preferences2.getInt("theme", 0) == 6) {
            setTheme(R.style.Theme_sorcier);
        } else if (preferences2.getInt("theme", 0) == 7) {
            setTheme(R.style.Theme_pirate);
        } else if (preferences2.getInt("theme", 0) == 8) {
            setTheme(R.style.Theme_cinema);
        } else if (preferences2.getInt("theme", 0) == 9) {
            setTheme(R.style.Theme_surf);
        } else if (preferences2.getInt("theme", 0) == 10) {
            setTheme(R.style.Theme_bombon);
        } else if (preferences2.getInt("theme", 0) == 11) {
            setTheme(R.style.Theme_mystere);
        }
        setContentView(R.layout.revision);

        // The initialization callback is empty, and the banner below is requested without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);


        // An IOException is only printed, so every later call to mDbHelper depends on this
        // constructor having succeeded.
        try {
            mDbHelper = new CustomersDbAdapter(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        //question et points
        info = findViewById(R.id.textView2);
        mTextView = findViewById(R.id.textView5);


        // les boutons
        b1 = findViewById(R.id.button1);
        b2 = findViewById(R.id.button2);
        b3 = findViewById(R.id.button3);
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);


        // langue must run before the first question is built, because verbes and list_verbes_perso
        // read verbe_search.
        langue();

        // For the full table, number_aleatoire is called here and then called again inside verbes;
        // list_verbes_perso does its own draw.
        if (choix_liste != -1) {

            list_verbes_perso();


            initActionBar();

        } else {
            number_aleatoire();
            verbes();

            initActionBar();

        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // fin_parti runs only for the ad shown when the round ends at counter 20. The
                // replay button resets counter to 0 before the ad closes, and the quit button
                // calls finish, so neither path reopens the score dialog.
                if (counter == 20 && !isFinishing()) fin_parti();
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

        });

        interstitialAd.loadAd(adRequestBuilder.build());


    }

    private void initActionBar() {
        // requireNonNull throws NullPointerException if the applied theme gives the activity no
        // action bar.
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setIcon(R.mipmap.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("  " + getResources().getString(R.string.app_name));

    }

    /**
     * Maps the language code to the flag drawn left of mTextView, with the UK flag on the right,
     * and to the question column. For example, "es" gives the Spanish flag and verbe5. Any other
     * code changes neither.
     */
    private void langue() {

        if (languesDef.equals("fr")) {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.france, 0, R.drawable.united_kingdom, 0);
            verbe_search = "verbe4";
        } else if (languesDef.equals("es")) {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.spain, 0, R.drawable.united_kingdom, 0);
            verbe_search = "verbe5";
        } else if (languesDef.equals("pt")) {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.portugal, 0, R.drawable.united_kingdom, 0);
            verbe_search = "verbe6";
        } else if (languesDef.equals("it")) {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.italy, 0, R.drawable.united_kingdom, 0);
            verbe_search = "verbe7";
        } else if (languesDef.equals("de")) {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.germany, 0, R.drawable.united_kingdom, 0);
            verbe_search = "verbe8";
        }


    }


    /**
     * Opens the helper and reads into valeurMax either the personal list count or the full table
     * total, depending on choix_liste. It then draws nb1 from a shuffled pool of 0 to valeurMax -
     * 1 and closes the helper.
     */
    public void number_aleatoire() {
        // The first call fills the pool with 0 to valeurMax - 1, shuffling after each add; later
        // calls reuse the pool and only reshuffle it.
        if (list.isEmpty()) {
            mDbHelper.open();

            if (choix_liste != -1) {
                valeurMax = mDbHelper.count_verbe_perso();
            } else {
                valeurMax = mDbHelper.totalliste();
            }


            // Each pass reads index i of a freshly shuffled pool, so only the last pass counts and
            // nb1 ends as the element at position valeurMax - 1. For example, with valeurMax 3 and
            // the pool shuffled to [2, 0, 1], nb1 is 1.
            for (i = 0; i < valeurMax; i++) {
                list.add(i);
                Collections.shuffle(list);
                nb1 = list.get(i);

                // A single reshuffle is tried when the draw repeats the previous question or is 0;
                // it is not repeated until the value differs.
                if (nb1 == nb1_old || nb1 == 0) // évite RP no. 0
                {
                    Collections.shuffle(list);
                    nb1 = list.get(i);
                }
            }

        } else {
            mDbHelper.open();

            if (choix_liste != -1) {
                valeurMax = mDbHelper.count_verbe_perso();
            } else {
                valeurMax = mDbHelper.totalliste();
            }

            // list.get(i) needs valeurMax to be no larger than the pool filled on the first call,
            // or it throws IndexOutOfBoundsException.
            for (i = 0; i < valeurMax; i++) {

                Collections.shuffle(list);
                nb1 = list.get(i);

                if (nb1 == nb1_old || nb1 == 0)
                {
                    Collections.shuffle(list);
                    nb1 = list.get(i);

                }
            }

        }
        mDbHelper.close();


    }

    /**
     * Builds one question from the full table: the question row nb1 plus two distractor rows found
     * at offsets of 2 and 4 from it.
     */
    private void verbes() {

        mDbHelper.open();

        // Draws nb1 and refreshes valeurMax, which the offset choices below depend on.
        number_aleatoire();

        final TextView view = findViewById(R.id.textView1);

        // Remembered so the next draw can avoid repeating this question.
        nb1_old = nb1;
        cursor = mDbHelper.searchverbes_question(nb1);

        // Offsets go forward unless the row is near the end. With valeurMax 100, nb1 10 gives rows
        // 12 and 14, while nb1 97 gives 99 (97 < 98) and 93 (97 is not below 96).
        if (nb1 < valeurMax - 2) {
            cursor2 = mDbHelper.searchverbes_question(nb1 + 2);

        } else {
            cursor2 = mDbHelper.searchverbes_question(nb1 - 2);
        }
        if (nb1 < valeurMax - 4) {

            cursor3 = mDbHelper.searchverbes_question(nb1 + 4);

        } else {
            cursor3 = mDbHelper.searchverbes_question(nb1 - 4);
        }
        // Only when the question row is found are the screen updated and the cursors and helper
        // closed; otherwise the previous question stays shown.
        if (cursor != null && cursor.getCount() > 0) {

            // After six add-and-shuffle passes, nb2 is the element at index 5 of list2, always a
            // value from 0 to 5.
            for (j = 0; j < 6; j++) {

                {
                    list2.add(j);
                    Collections.shuffle(list2);
                    nb2 = list2.get(j);

                    nb2_old = nb2;

                }
            }
            view.setText(cursor.getString(cursor.getColumnIndexOrThrow(verbe_search)));
            verbe_question = cursor.getString(cursor.getColumnIndexOrThrow(verbe_search));
            verbe_reponse = cursor.getString(cursor.getColumnIndexOrThrow("verbe1"));

            // counter counts answered questions, so the third question shows question + "3" +
            // vingt.
            String question = getString(R.string.question) + (counter + 1) + getResources().getString(R.string.vingt);


            info.setText(question);

            String verbe1 = "";
            String verbe2 = "";
            String verbe3 = "";

            verbe1 = verbe1 + cursor.getString(cursor.getColumnIndexOrThrow("verbe1"));
            verbe2 = verbe2 + cursor2.getString(cursor2.getColumnIndexOrThrow("verbe1"));
            verbe3 = verbe3 + cursor3.getString(cursor3.getColumnIndexOrThrow("verbe1"));

            // Each of the six arrangements puts verbe1, the right answer, on the button whose
            // number goes into bonne_rep: nb2 0 and 4 use b1, 1 and 2 use b2, 3 and 5 use b3.
            if (nb2 == 0) {
                b1.setText(verbe1);
                b2.setText(verbe2);
                b3.setText(verbe3);
                bonne_rep = 1;
            }

            if (nb2 == 1) {
                b1.setText(verbe3);
                b2.setText(verbe1);
                b3.setText(verbe2);
                bonne_rep = 2;
            }

            if (nb2 == 2) {
                b1.setText(verbe2);
                b2.setText(verbe1);
                b3.setText(verbe3);
                bonne_rep = 2;
            }

            if (nb2 == 3) {
                b1.setText(verbe2);
                b2.setText(verbe3);
                b3.setText(verbe1);
                bonne_rep = 3;
            }
            if (nb2 == 4) {
                b1.setText(verbe1);
                b2.setText(verbe3);
                b3.setText(verbe2);
                bonne_rep = 1;
            }
            if (nb2 == 5) {
                b1.setText(verbe3);
                b2.setText(verbe2);
                b3.setText(verbe1);
                bonne_rep = 3;
            }

            cursor.close();
            cursor2.close();
            cursor3.close();
            mDbHelper.close();
        }

    }

    /**
     * Builds a question from the personal list, looking rows up by number as strings, with
     * distractors 2 and 3 rows away. With fewer than 10 entries it shows an error dialog instead,
     * and closing that dialog finishes the activity.
     */
    private void list_verbes_perso() {

        mDbHelper.open();

        number_aleatoire();


        if (valeurMax >= 10) {

            final TextView view = findViewById(R.id.textView1);

            nb1_old = nb1;
            cursor = mDbHelper.searchverbes_question_perso(String.valueOf(nb1));

            // Integer division splits the list: the lower half looks upward and the upper half
            // downward. With valeurMax 10, nb1 5 gives 7 and 8, and nb1 6 gives 4 and 3, so every
            // lookup stays within 0 to 9.
            if (nb1 <= valeurMax / 2) {
                cursor2 = mDbHelper.searchverbes_question_perso(String.valueOf(nb1 + 2));
                cursor3 = mDbHelper.searchverbes_question_perso(String.valueOf(nb1 + 3));

            }
            if (nb1 > valeurMax / 2) {
                cursor2 = mDbHelper.searchverbes_question_perso(String.valueOf(nb1 - 2));
                cursor3 = mDbHelper.searchverbes_question_perso(String.valueOf(nb1 - 3));


            }
            if (cursor != null && cursor.getCount() > 0) {

                // The whole question setup sits inside this six-pass loop, and each pass
                // overwrites the last, so the sixth pass's nb2 decides the final layout.
                for (j = 0; j < 6; j++) {

                    {
                        list2.add(j);
                        Collections.shuffle(list2);
                        nb2 = list2.get(j);

                        // A single reshuffle is tried when the draw equals the previous
                        // arrangement; nb2_old is updated only after the loop.
                        if (nb2 == nb2_old) {
                            Collections.shuffle(list2);
                            nb2 = list2.get(j);
                        }
                    }

                    view.setText(cursor.getString(cursor.getColumnIndexOrThrow(verbe_search)));
                    verbe_question = cursor.getString(cursor.getColumnIndexOrThrow(verbe_search));
                    verbe_reponse = cursor.getString(cursor.getColumnIndexOrThrow("verbe1"));

                    String question = getString(R.string.question) + (counter + 1) + getResources().getString(R.string.vingt);


                    info.setText(question);

                    b1.setText("");
                    b2.setText("");
                    b3.setText("");

                    String verbe1 = "";
                    String verbe2 = "";
                    String verbe3 = "";

                    verbe1 = verbe1 + cursor.getString(cursor.getColumnIndexOrThrow("verbe1"));
                    verbe2 = verbe2 + cursor2.getString(cursor2.getColumnIndexOrThrow("verbe1"));
                    verbe3 = verbe3 + cursor3.getString(cursor3.getColumnIndexOrThrow("verbe1"));

                    // Same arrangement table as in verbes: bonne_rep always names the button that
                    // shows verbe1.
                    if (nb2 == 0) {
                        b1.setText(verbe1);
                        b2.setText(verbe2);
                        b3.setText(verbe3);
                        bonne_rep = 1;
                    } else if (nb2 == 1) {
                        b1.setText(verbe3);
                        b2.setText(verbe1);
                        b3.setText(verbe2);
                        bonne_rep = 2;
                    } else if (nb2 == 2) {
                        b1.setText(verbe2);
                        b2.setText(verbe1);
                        b3.setText(verbe3);
                        bonne_rep = 2;
                    } else if (nb2 == 3) {
                        b1.setText(verbe2);
                        b2.setText(verbe3);
                        b3.setText(verbe1);
                        bonne_rep = 3;
                    } else if (nb2 == 4) {
                        b1.setText(verbe1);
                        b2.setText(verbe3);
                        b3.setText(verbe2);
                        bonne_rep = 1;
                    } else if (nb2 == 5) {
                        b1.setText(verbe3);
                        b2.setText(verbe2);
                        b3.setText(verbe1);
                        bonne_rep = 3;
                    }


                    // Called at the end of every pass of the loop, not once after it.
                    mDbHelper.close();
                }
                nb2_old = nb2;
            }
        } else {


            // With fewer than 10 personal entries no question is built; this dialog explains the
            // requirement.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.erreur_nb_verbe);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            // setLayout makes the dialog full width and only as tall as its content.
            Objects.requireNonNull(window).setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            window.setGravity(Gravity.CENTER);

            TextView mTextView2 = dialog.findViewById(R.id.textView15);
            mTextView2.setText(R.string.alert_nbr_verbe);


            TextView mTextView3 = dialog.findViewById(R.id.textView16);
            mTextView3.setText(R.string.alert_nbr_verbe2);

            TextView mTextView4 = dialog.findViewById(R.id.textView17);
            mTextView4.setText(R.string.alert_nbr_verbe3);


            // if button is clicked, close the custom dialog
            Button dialogButton = dialog.findViewById(R.id.button15);
            // Dismissing also finishes the activity, so the quiz never continues with a list that
            // is too short.
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();

                }
            });

            // Showing a dialog throws BadTokenException when the activity window is no longer
            // valid; it is swallowed, so the dialog simply does not appear.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException ignored) {
            }


        }


    }

    /**
     * Starts a new round: it re-enables the buttons disabled by fin_parti, zeroes both counters,
     * resets the label to question 1, greys all twenty progress images and builds a fresh
     * question.
     */
    private void compteur_zero() {

        b1.setEnabled(true);
        b2.setEnabled(true);
        b3.setEnabled(true);

        counter = 0;
        counter_bonne_RP = 0;

        String question = getString(R.string.question) + (counter + 1) + getResources().getString(R.string.vingt);
        info.setText(question);


        // code pour le remplacement des images
        int[] idImg = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10, R.id.imageView11, R.id.imageView12, R.id.imageView13, R.id.imageView14, R.id.imageView15, R.id.imageView16, R.id.imageView17, R.id.imageView18, R.id.imageView19, R.id.imageView20};
        // The loop variable shadows the field j; the field is left unchanged.
        for (int j : idImg) { //boucle qui change les 20 bulles
            ImageView mImg2 = findViewById(j);
            mImg2.setImageResource(R.drawable.bulle_gris);
        }


        if (choix_liste != -1) {
            list_verbes_perso();
        } else {
            verbes();
        }
    }

    /**
     * Scores the click in bt against bonne_rep, paints one progress image and advances. Callers
     * must set bt first and call only while counter < 20, so after the increment counter is 1 to
     * 20 and idImg[counter - 1] stays in bounds.
     */
    private void verif() {

        counter++; // incrémente 1 au compteur


        // code pour le changement d'images suivant les rp
        int[] monImg = {R.drawable.bulle_rose, R.drawable.bulle_verte};
        int[] monImg2 = {R.drawable.underground_red, R.drawable.green_hat};
        int[] monImg3 = {R.drawable.oeuf_rouge, R.drawable.oeuf_vert};
        int[] monImg4 = {R.drawable.hache_rouge, R.drawable.hache_vert};
        int[] monImg5 = {R.drawable.peinture_rouge, R.drawable.peinture_vert};
        int[] monImg6 = {R.drawable.cabine_rouge, R.drawable.treffle_green};
        int[] monImg7 = {R.drawable.potion2, R.drawable.potion1};
        int[] monImg8 = {R.drawable.feu_rouge, R.drawable.feu_vert};
        int[] monImg9 = {R.drawable.fauteuil_rouge, R.drawable.fauteuil_vert};
        int[] monImg10 = {R.drawable.combi_rouge, R.drawable.combi_vert};
        int[] monImg11 = {R.drawable.bonbon_rouge, R.drawable.bonbon_vert};
        int[] monImg12 = {R.drawable.mystere_rouge, R.drawable.mystere_vert};

        int[] idImg = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10, R.id.imageView11, R.id.imageView12, R.id.imageView13, R.id.imageView14, R.id.imageView15, R.id.imageView16, R.id.imageView17, R.id.imageView18, R.id.imageView19, R.id.imageView20};
        ImageView mImg2 = findViewById(idImg[counter - 1]);


        // A theme code outside 0 to 11 leaves the image unchanged, but the answer still counts.
        if (bonne_rep == bt) {
            if (theme == 0) {
                mImg2.setImageResource(monImg[1]);
            }
            if (theme == 1) {
                mImg2.setImageResource(monImg2[1]);
            }
            if (theme == 2) {
                mImg2.setImageResource(monImg3[1]);
            }
            if (theme == 3) {
                mImg2.setImageResource(monImg4[1]);
            }
            if (theme == 4) {
                mImg2.setImageResource(monImg5[1]);
            }
            if (theme == 5) {
                mImg2.setImageResource(monImg6[1]);
            }
            if (theme == 6) {
                mImg2.setImageResource(monImg7[1]);
            }
            if (theme == 7) {
                mImg2.setImageResource(monImg8[1]);
            }
            if (theme == 8) {
                mImg2.setImageResource(monImg9[1]);
            }
            if (theme == 9) {
                mImg2.setImageResource(monImg10[1]);
            }
            if (theme == 10) {
                mImg2.setImageResource(monImg11[1]);
            }
            if (theme == 11) {
                mImg2.setImageResource(monImg12[1]);
            }
            counter_bonne_RP++;
        }
        // On a miss, a dialog shows the question word and the expected answer before the quiz
        // moves on.
        if (bonne_rep != bt) {

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.erreur_exercice);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            TextView mTextView3 = dialog.findViewById(R.id.textView16);
            mTextView3.setText(verbe_question);
            TextView mTextView5 = dialog.findViewById(R.id.textView17);
            mTextView5.setText(verbe_reponse);
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException ignored) {
            }
            // Created on the UI thread, so the delayed runnable also runs there and can touch the
            // dialog.
            final Handler handler = new Handler();

            // dismisses the dialog automatically after 4 seconds
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            };

            //关掉或取消，also removehandler
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    handler.removeCallbacks(runnable);
                }
            });

            // Together with the dismiss listener, whichever comes first (the 4-second timer or a
            // manual dismissal) leaves nothing pending for the other.
            handler.postDelayed(runnable, 4000);


            if (theme == 0) {
                mImg2.setImageResource(monImg[0]);
            }
            if (theme == 1) {
                mImg2.setImageResource(monImg2[0]);
            }
            if (theme == 2) {
                mImg2.setImageResource(monImg3[0]);
            }
            if (theme == 3) {
                mImg2.setImageResource(monImg4[0]);
            }
            if (theme == 4) {
                mImg2.setImageResource(monImg5[0]);
            }
            if (theme == 5) {
                mImg2.setImageResource(monImg6[0]);
            }
            if (theme == 6) {
                mImg2.setImageResource(monImg7[0]);
            }
            if (theme == 7) {
                mImg2.setImageResource(monImg8[0]);
            }
            if (theme == 8) {
                mImg2.setImageResource(monImg9[0]);
            }
            if (theme == 9) {
                mImg2.setImageResource(monImg10[0]);

            }
            if (theme == 10) {
                mImg2.setImageResource(monImg11[0]);

            }
            if (theme == 11) {
                mImg2.setImageResource(monImg12[0]);

            }
        }


        // The next question is built right away, even while the error dialog is still showing.
        if (counter < 20) {

            if (choix_liste != -1) {

                list_verbes_perso();

            } else {
                verbes();


            }
        } else if (counter == 20) {


            // If the ad is shown, fin_parti runs later from onAdClosed; if no ad is loaded, the
            // score dialog opens immediately.
            if (interstitialAd.isLoaded()) {

                interstitialAd.show();


            } else {

                fin_parti();

            }

        }


    }

    /**
     * Disables the answer buttons so no answer is scored after the round, then shows the score
     * dialog with replay and quit buttons.
     */
    private void fin_parti() {

        b1.setEnabled(false);
        b2.setEnabled(false);
        b3.setEnabled(false);

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fin_partie);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.CENTER);


        final GaugeView mGaugeView1 = dialog.findViewById(R.id.gaugeView);
        // Five 36-degree segments make a 180-degree arc. The needle turns 180 + 9 per correct
        // answer: 0 correct gives 180, 10 gives 270 and 20 gives 360, covering the whole arc.
        mGaugeView1.setSweepAngleFirstChart(36f);
        mGaugeView1.setSweepAngleSecondChart(36f);
        mGaugeView1.setSweepAngleThirdChart(36f);
        mGaugeView1.setSweepAngleFourChart(36f);
        mGaugeView1.setSweepAngleFiveChart(36f);
        mGaugeView1.setRotateDegree(180f + counter_bonne_RP * 9);
        TextView mTextView2 = dialog.findViewById(R.id.textView12);
        // For example, 15 correct answers show score_text + " 15" + vingt.
        mTextView2.setText(getResources().getString(R.string.score_text) + " " + counter_bonne_RP + getResources().getString(R.string.vingt));


        Button bouton = dialog.findViewById(R.id.button5);
        bouton.setOnClickListener(new View.OnClickListener() {  // rejouer
            @Override
            public void onClick(View arg0) {


                // The ad opens before compteur_zero resets counter to 0, so when it closes
                // onAdClosed does not call fin_parti again.
                if (interstitialAd.isLoaded()) {

                    interstitialAd.show();

                }
                compteur_zero();
                dialog.dismiss();


            }
        });


        Button bouton0 = dialog.findViewById(R.id.button);
        bouton0.setOnClickListener(new View.OnClickListener() { // quitter
            @Override
            public void onClick(View arg0) {


                // finish follows right after show, so onAdClosed later finds isFinishing true and
                // skips fin_parti.
                if (interstitialAd.isLoaded()) {

                    interstitialAd.show();

                }


                dialog.dismiss();
                finish();

            }
        });


        dialog.show();

    }

    @Override
    public void onClick(View v) {
        if (v == b1) {
            if (counter < 20) {
                bt = 1;
                verif();
            } else if (counter > 20) {
                compteur_zero();
            }
        }
        if (v == b2) {
            if (counter < 20) {
                bt = 2;
                verif();
            } else if (counter > 20) {
                compteur_zero();
            }
        }
        if (v == b3) {
            if (counter < 20) {
                bt = 3;
                verif();
            } else if (counter > 20) {
                compteur_zero();
            }
        }


    }

    /**
     * Consumes the back key without calling super, so back does not close the activity; leaving
     * happens through the quit button or the short-list dialog.
     */
    @Override

    public void onBackPressed() {

    }


}
