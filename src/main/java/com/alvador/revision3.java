/*
 * Runs a timed 20-question quiz in which the player sees a verb in the chosen language and picks
 * its English form (column verbe1) from three buttons. onCreate reads preferences for language,
 * theme, timer length and list choice, then loads the first question through verbes or
 * list_verbes_perso and starts a per-question CountDownTimer. Each click or timeout goes through
 * verif, which scores the question, colours one of twenty progress images and loads the next
 * question; after the twentieth it shows an interstitial or the result dialog from fin_parti. The
 * fields counter, bonne_rep and selectedAnswer carry state between these steps, and compteur_zero
 * resets them for a new round.
 */
package com.alvador;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Acts as its own click listener for the three answer buttons, so onClick receives every answer
 * press.
 */
public class revision3 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Cursors for the question row and the two rows used as wrong choices; they are queried again
     * for each question.
     */
    private Cursor cursor, cursor2, cursor3;

    private CustomersDbAdapter mDbHelper;
    /**
     * counter counts answered questions (0 to 20) and counter_bonne_RP the right ones; bonne_rep
     * is the button (1 to 3) holding the right answer and selectedAnswer the one pressed, where 5
     * means none, so a timeout never matches. temps_choisit is the countdown length in ms.
     */
    private int counter = 0, counter_bonne_RP = 0, selectedAnswer, bonne_rep = 0, theme, randomNumber, answerOrder, temps_choisit, choix_liste;
    private TextView info, mTextView;
    private Button answerButton1, answerButton2, answerButton3;
    /**
     * Pool of row indices 0..valeurMax-1 that number_aleatoire shuffles to draw a question; filled
     * on first use and kept afterwards.
     */
    ArrayList<Integer> list = new ArrayList<>();
    /**
     * Receives 0 to 5 again on every question and is shuffled to pick answerOrder, one of six
     * button layouts.
     */
    ArrayList<Integer> list2 = new ArrayList<>();
    /**
     * nb1_old holds the last question index and nb2_old the last layout, both used to steer the
     * next draw away from a repeat.
     */
    int listIndex, valeurMax, nb2_old, nb1_old, shuffleIndex, choixtemps;
    private String verbe_question, verbe_reponse, verbe_search, languesDef;
    private InterstitialAd interstitialAd;
    /**
     * Builder reused for the second interstitial load at the end of onCreate.
     */
    private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

    CountDownTimer mCountDownTimer;
    TextView txtTimer;
    /**
     * Blink animation of the timer text; onTick changes its repeat count, so it must exist before
     * the first tick.
     */
    Animation anim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language code decides which column holds the question verb; "fr" is used when
        // nothing is stored.
        SharedPreferences Langue = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        languesDef = Langue.getString("Language", "fr");

        SharedPreferences settingsTheme = getSharedPreferences("theme", MODE_PRIVATE);
        theme = settingsTheme.getInt("theme", 0);
        System.out.println("numero de theme " + theme);

        SharedPreferences settings = getSharedPreferences("verbe_irregulier", MODE_PRIVATE);
        // Any stored value counts as on and -1 (key missing) as off; with the time toggle on each
        // question gets 5000 ms, otherwise 10000 ms.
        choix_liste = settings.getInt("togglebutton_choice", -1);
        choixtemps = settings.getInt("togglebutton_temps", -1);
        if (choixtemps != -1) {
            temps_choisit = 5000;
        } else {
            temps_choisit = 10000;
        }

        // setTheme has to run before setContentView so the inflated views pick up the theme; a
        // value outside 0 to 11 keeps the manifest theme.
        if (settingsTheme.getInt("theme", 0) == 0) {
            setTheme(R.style.Theme_default);
        } else if (settingsTheme.getInt("theme", 0) == 1) {
            setTheme(R.style.Theme_bleu);
        } else if (settingsTheme.getInt("theme", 0) == 2) {
            setTheme(R.style.Theme_dragon);
        } else if (settingsTheme.getInt("theme", 0) == 3) {
            setTheme(R.style.Theme_blocks);
        } else if (settingsTheme.getInt("theme", 0) == 4) {
            setTheme(R.style.Theme_peinture);
        } else if (settingsTheme.getInt("theme", 0) == 5) {
            setTheme(R.style.Theme_rose);
        } else if (settingsTheme.getInt("theme", 0) == 6) {
            setTheme(R.style.Theme_sorcier);
        } else if (settingsTheme.getInt("theme", 0) == 7) {
            setTheme(R.style.Theme_pirate);
        } else if (settingsTheme.getInt("theme", 0) == 8) {
            setTheme(R.style.Theme_cinema);
        } else if (settingsTheme.getInt("theme", 0) == 9) {
            setTheme(R.style.Theme_surf);
        } else if (settingsTheme.getInt("theme", 0) == 10) {
            setTheme(R.style.Theme_bombon);
        } else if (settingsTheme.getInt("theme", 0) == 11) {
            setTheme(R.style.Theme_mystere);
        }

        setContentView(R.layout.revision_chrono);

        MobileAds.initialize(this, initializationStatus -> {
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The adapter constructor can throw IOException; it is only logged, and mDbHelper then
        // stays null.
        try {
            mDbHelper = new CustomersDbAdapter(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        info = findViewById(R.id.textView2);
        mTextView = findViewById(R.id.textView5);

        answerButton1 = findViewById(R.id.button1);
        answerButton2 = findViewById(R.id.button2);
        answerButton3 = findViewById(R.id.button3);

        answerButton1.setOnClickListener(this);
        answerButton2.setOnClickListener(this);
        answerButton3.setOnClickListener(this);

        txtTimer = findViewById(R.id.txtTimer);
        txtTimer.setText("00 Sec");

        // langue must run before the first question so verbe_search names the column to read.
        langue();
        if (choix_liste != -1) {
            list_verbes_perso();
        } else {
            number_aleatoire();
            verbes();
        }

        initActionBar();

        // initTimer reads temps_choisit, so it must follow the preference reads; blinkText must
        // run before start so anim is set when onTick first fires.
        initTimer();

        blinkText();
        mCountDownTimer.start();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // After the ad shown at question 20 closes, the result dialog opens. The result dialog's
        // buttons show the same ad: restart sets counter to 0 and quit calls finish, so in both
        // cases this check keeps the dialog from opening again.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (counter == 20 && !isFinishing()) fin_parti();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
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

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown while hidden; it starts again only when verif, the error dialog or
        // the restart button calls start.
        mCountDownTimer.cancel();
    }

    private void initActionBar() {

        ActionBar ab = getSupportActionBar();
        // requireNonNull throws if the current theme gives no action bar.
        Objects.requireNonNull(ab).setIcon(R.mipmap.ic_launcher);
        ab.setDisplayUseLogoEnabled(true);
        ab.setDisplayShowHomeEnabled(true);

        String title = "  " + getResources().getString(R.string.app_name);
        ab.setTitle(title);
    }

    private void initTimer() {
        // Counts down temps_choisit ms with a tick each second.
        mCountDownTimer = new CountDownTimer(temps_choisit, 1000) {
            @Override
            public void onTick(long l) {
                // l is the remaining time in ms; l = 2980 gives sec 2, shown red and blinking,
                // while 4 or more shows green and lets the blink stop after its current cycle.
                long sec = l / 1000;
                txtTimer.setText(sec + " Sec");
                txtTimer.setTextColor(getResources().getColor(R.color.vert));
                if (sec <= 3) {
                    txtTimer.setTextColor(getResources().getColor(R.color.rouge));
                    anim.setRepeatCount(Animation.INFINITE);
                    blinkText();
                } else {
                    anim.setRepeatCount(0);
                }
            }

            @Override
            public void onFinish() {
                // A timeout is scored as an answer: selectedAnswer still holds 5 from loading the
                // question, so verif counts it wrong. The check keeps a timer that ends after
                // question 20 from scoring again.
                if (counter < 20) verif();
            }
        };
    }

    private void blinkText() {
        // Builds a new fast 0 to 1 alpha flash, reversed and repeating, and attaches it; onTick
        // calls this each second of the last three.
        anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(50);
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        txtTimer.setAnimation(anim);
    }

    /**
     * Sets the flag icons around the question text and picks the column: fr gives verbe4, es
     * verbe5, pt verbe6, it verbe7, de verbe8; any other code leaves verbe_search unchanged.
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
     * Picks randomNumber from 0..valeurMax-1, where valeurMax is the personal or full list count.
     * Each pass shuffles the pool and reads the entry at the pass index, so the value kept comes
     * from the last pass. A value equal to the previous question or 0 triggers one reshuffle, so a
     * repeat is less likely but still possible. The method opens and closes the database itself.
     */
    public void number_aleatoire() {
        if (list.isEmpty()) {
            mDbHelper.open();
            if (choix_liste != -1) {
                valeurMax = mDbHelper.count_verbe_perso();
            } else {
                valeurMax = mDbHelper.totalliste();
            }

            // First call: the pool grows by one index per pass up to valeurMax entries; with
            // valeurMax 0 the loop does nothing and randomNumber keeps its old value.
            for (listIndex = 0; listIndex < valeurMax; listIndex++) {
                list.add(listIndex);
                Collections.shuffle(list);
                randomNumber = list.get(listIndex);
                if (randomNumber == nb1_old || randomNumber == 0) {
                    Collections.shuffle(list);
                    randomNumber = list.get(listIndex);
                }
            }
        } else {
            mDbHelper.open();
            if (choix_liste != -1) {
                valeurMax = mDbHelper.count_verbe_perso();
            } else {
                valeurMax = mDbHelper.totalliste();
            }

            // Later calls reuse the stored pool built on the first call.
            listIndex = 0;
            while (listIndex < valeurMax) {
                Collections.shuffle(list);
                randomNumber = list.get(listIndex);
                if (randomNumber == nb1_old || randomNumber == 0) {
                    Collections.shuffle(list);
                    randomNumber = list.get(listIndex);
                }
                listIndex++;
            }
        }
        mDbHelper.close();
    }

    private void verbes() {
        // Resetting bonne_rep and setting selectedAnswer to 5 clears the previous question's
        // answer before a new one is drawn.
        bonne_rep = 0;
        selectedAnswer = 5;

        mDbHelper.open();
        number_aleatoire();

        TextView mTextView = findViewById(R.id.textView1);

        nb1_old = randomNumber;

        cursor = mDbHelper.searchverbes_question(nb1_old);
        // Wrong choices sit 2 and 4 rows from the question, taken downward near the end. Example
        // with valeurMax 100: randomNumber 10 gives rows 12 and 14, 97 gives 99 and 93, and 98
        // gives 96 and 94.
        if (randomNumber < (valeurMax - 2)) {
            cursor2 = mDbHelper.searchverbes_question((randomNumber + 2));
        } else if (randomNumber >= (valeurMax - 2)) {
            cursor2 = mDbHelper.searchverbes_question((randomNumber - 2));
        }
        if (randomNumber < (valeurMax - 4)) {
            cursor3 = mDbHelper.searchverbes_question((randomNumber + 4));
        } else if (randomNumber >= (valeurMax - 4)) {
            cursor3 = mDbHelper.searchverbes_question((randomNumber - 4));
        }

        if (cursor != null && cursor.getCount() > 0) {
            // Six passes grow list2 and reshuffle it; the entry read on the last pass is the
            // layout. list2 only ever holds values 0 to 5, so answerOrder stays in range as the
            // list keeps growing.
            for (shuffleIndex = 0; shuffleIndex < 6; shuffleIndex++) {
                list2.add(shuffleIndex);
                Collections.shuffle(list2);
                answerOrder = list2.get(shuffleIndex);
            }
            nb2_old = answerOrder;

            mTextView.setText(cursor.getString(cursor.getColumnIndexOrThrow(verbe_search)));
            verbe_question = cursor.getString(cursor.getColumnIndexOrThrow(verbe_search));
            verbe_reponse = cursor.getString(cursor.getColumnIndexOrThrow("verbe1"));
            // counter + 1 turns the 0-based count into the question number, so the first question
            // shows 1 between the question and vingt strings.
            String question = getString(R.string.question) + (counter + 1) + getResources().getString(R.string.vingt);

            info.setText(question);

            String verb1 = "" + cursor.getString(cursor.getColumnIndexOrThrow("verbe1"));
            String verb2 = "" + cursor2.getString(cursor2.getColumnIndexOrThrow("verbe1"));
            String verb3 = "" + cursor3.getString(cursor3.getColumnIndexOrThrow("verbe1"));

            // verb1 is the right answer: layouts 0 and 4 put it on button 1, 1 and 2 on button 2,
            // 3 and 5 on button 3, and bonne_rep records that button, so each button holds the
            // answer in two of six layouts.
            if (answerOrder == 0) {
                answerButton1.setText(verb1);
                answerButton2.setText(verb2);
                answerButton3.setText(verb3);
                bonne_rep = 1;
            }
            if (answerOrder == 1) {
                answerButton1.setText(verb3);
                answerButton2.setText(verb1);
                answerButton3.setText(verb2);
                bonne_rep = 2;
            }
            if (answerOrder == 2) {
                answerButton1.setText(verb2);
                answerButton2.setText(verb1);
                answerButton3.setText(verb3);
                bonne_rep = 2;
            }
            if (answerOrder == 3) {
                answerButton1.setText(verb2);
                answerButton2.setText(verb3);
                answerButton3.setText(verb1);
                bonne_rep = 3;
            }
            if (answerOrder == 4) {
                answerButton1.setText(verb1);
                answerButton2.setText(verb3);
                answerButton3.setText(verb2);
                bonne_rep = 1;
            }
            if (answerOrder == 5) {
                answerButton1.setText(verb3);
                answerButton2.setText(verb2);
                answerButton3.setText(verb1);
                bonne_rep = 3;
            }
            cursor.close();
            cursor2.close();
            cursor3.close();
            mDbHelper.close();
        }
    }

    /**
     * Same job as verbes for the personal list, looking rows up by their index as a string; with
     * fewer than 10 entries it shows a blocking dialog whose button closes the activity.
     */
    private void list_verbes_perso() {
        bonne_rep = 0;
        selectedAnswer = 5;

        mDbHelper.open();
        number_aleatoire();
        if (valeurMax >= 10) {

            nb1_old = randomNumber;

            TextView mTextView = findViewById(R.id.textView1);

            cursor = mDbHelper.searchverbes_question_perso(String.valueOf(randomNumber));
            // Wrong choices are 2 and 3 rows away, upward in the lower half and downward in the
            // upper. Example with valeurMax 12: randomNumber 6 gives rows 8 and 9, and 7 gives 5
            // and 4.
            if (randomNumber <= (valeurMax / 2)) {
                cursor2 = mDbHelper.searchverbes_question_perso(String.valueOf(randomNumber + 2));
                cursor3 = mDbHelper.searchverbes_question_perso(String.valueOf(randomNumber + 3));
            }
            if (randomNumber > (valeurMax / 2)) {
                cursor2 = mDbHelper.searchverbes_question_perso(String.valueOf(randomNumber - 2));
                cursor3 = mDbHelper.searchverbes_question_perso(String.valueOf(randomNumber - 3));
            }

            if (cursor != null && cursor.getCount() > 0) {

                // Each of the six passes draws a layout, reshuffling once if it equals the last
                // question's layout, and fills the text and buttons; only the last pass stays on
                // screen.
                for (shuffleIndex = 0; shuffleIndex < 6; shuffleIndex++) {
                    list2.add(shuffleIndex);
                    Collections.shuffle(list2);
                    answerOrder = list2.get(shuffleIndex);
                    if (answerOrder == nb2_old) {
                        Collections.shuffle(list2);
                        answerOrder = list2.get(shuffleIndex);
                    }

                    mTextView.setText(cursor.getString(cursor.getColumnIndexOrThrow(verbe_search)));
                    verbe_question = cursor.getString(cursor.getColumnIndexOrThrow(verbe_search));
                    verbe_reponse = cursor.getString(cursor.getColumnIndexOrThrow("verbe1"));
                    String question = getString(R.string.question) + (counter + 1) + getResources().getString(R.string.vingt);
                    info.setText(question);

                    // Blanking the buttons first means no text from the previous layout is left if
                    // a pass sets none.
                    answerButton1.setText("");
                    answerButton2.setText("");
                    answerButton3.setText("");

                    String verb1 = "" + cursor.getString(cursor.getColumnIndexOrThrow("verbe1"));
                    String verb2 = "" + cursor2.getString(cursor2.getColumnIndexOrThrow("verbe1"));
                    String verb3 = "" + cursor3.getString(cursor3.getColumnIndexOrThrow("verbe1"));

                    if (answerOrder == 0) {
                        answerButton1.setText(verb1);
                        answerButton2.setText(verb2);
                        answerButton3.setText(verb3);
                        bonne_rep = 1;
                    } else if (answerOrder == 1) {
                        answerButton1.setText(verb3);
                        answerButton2.setText(verb1);
                        answerButton3.setText(verb2);
                        bonne_rep = 2;
                    } else if (answerOrder == 2) {
                        answerButton1.setText(verb2);
                        answerButton2.setText(verb1);
                        answerButton3.setText(verb3);
                        bonne_rep = 2;
                    } else if (answerOrder == 3) {
                        answerButton1.setText(verb2);
                        answerButton2.setText(verb3);
                        answerButton3.setText(verb1);
                        bonne_rep = 3;
                    } else if (answerOrder == 4) {
                        answerButton1.setText(verb1);
                        answerButton2.setText(verb3);
                        answerButton3.setText(verb2);
                        bonne_rep = 1;
                    } else if (answerOrder == 5) {
                        answerButton1.setText(verb3);
                        answerButton2.setText(verb2);
                        answerButton3.setText(verb1);
                        bonne_rep = 3;
                    }
                    mDbHelper.close();
                }
                // Stored so the next question's draw avoids this layout where it can.
                nb2_old = answerOrder;
            }

        } else {
            // Untitled, full-width, centred dialog that touching outside does not close.
            Dialog dialog = new Dialog(this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.erreur_nb_verbe);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            TextView txt1 = dialog.findViewById(R.id.textView15);
            txt1.setText(R.string.alert_nbr_verbe);
            TextView txt2 = dialog.findViewById(R.id.textView16);
            txt2.setText(R.string.alert_nbr_verbe2);
            TextView txt3 = dialog.findViewById(R.id.textView17);
            txt3.setText(R.string.alert_nbr_verbe3);

            Button sFin = dialog.findViewById(R.id.button15);
            sFin.setOnClickListener(v2 -> {
                dialog.dismiss();
                finish();
            });

            // show throws BadTokenException if the activity window is gone; it is ignored so the
            // activity does not crash.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException ignored) {
            }
        }
    }

    /**
     * Starts a new round: enables the buttons, clears both counters, greys all 20 progress images
     * and loads a question; the caller starts the timer.
     */
    private void compteur_zero() {
        answerButton1.setEnabled(true);
        answerButton2.setEnabled(true);
        answerButton3.setEnabled(true);

        counter = 0;
        counter_bonne_RP = 0;
        String question = getString(R.string.question) + (counter + 1) + getResources().getString(R.string.vingt);
        info.setText(question);
        int[] imageView = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10, R.id.imageView11, R.id.imageView12, R.id.imageView13, R.id.imageView14, R.id.imageView15, R.id.imageView16, R.id.imageView17, R.id.imageView18, R.id.imageView19, R.id.imageView20};

        for (int i = 0; i < 20; i++) {
            ImageView init_image = findViewById(imageView[i]);
            init_image.setImageResource(R.drawable.bulle_gris);
        }
        if (choix_liste != -1) {
            list_verbes_perso();
        } else {
            verbes();
        }
    }

    private void verif() {
        // counter is incremented first, so imageView[counter - 1] is the slot of the question just
        // answered: after the first answer counter is 1 and imageView1 is coloured.
        counter++;

        // Per-theme image pairs: index 0 marks a wrong answer, index 1 a right one, listed in
        // theme order 0 to 11.
        int[] defaut = {R.drawable.bulle_rose, R.drawable.bulle_verte};
        int[] bleu = {R.drawable.underground_red, R.drawable.green_hat};
        int[] dragon = {R.drawable.oeuf_rouge, R.drawable.oeuf_vert};
        int[] blocks = {R.drawable.hache_rouge, R.drawable.hache_vert};
        int[] peinture = {R.drawable.peinture_rouge, R.drawable.peinture_vert};
        int[] rose = {R.drawable.cabine_rouge, R.drawable.treffle_green};
        int[] sorcier = {R.drawable.potion2, R.drawable.potion1};
        int[] pirate = {R.drawable.feu_rouge, R.drawable.feu_vert};
        int[] cinema = {R.drawable.fauteuil_rouge, R.drawable.fauteuil_vert};
        int[] surf = {R.drawable.combi_rouge, R.drawable.combi_vert};
        int[] bonbon = {R.drawable.bonbon_rouge, R.drawable.bonbon_vert};
        int[] mystere = {R.drawable.mystere_rouge, R.drawable.mystere_vert};

        int[] imageView = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10, R.id.imageView11, R.id.imageView12, R.id.imageView13, R.id.imageView14, R.id.imageView15, R.id.imageView16, R.id.imageView17, R.id.imageView18, R.id.imageView19, R.id.imageView20};

        ImageView img = findViewById(imageView[counter - 1]);

        // Right answer: restart the countdown at full time, colour the slot with the theme's
        // index-1 image and add one to the score.
        if (bonne_rep == selectedAnswer) {
            mCountDownTimer.cancel();
            mCountDownTimer.start();

            if (theme == 0) {
                img.setImageResource(defaut[1]);
            }
            if (theme == 1) {
                img.setImageResource(bleu[1]);
            }
            if (theme == 2) {
                img.setImageResource(dragon[1]);
            }
            if (theme == 3) {
                img.setImageResource(blocks[1]);
            }
            if (theme == 4) {
                img.setImageResource(peinture[1]);
            }
            if (theme == 5) {
                img.setImageResource(rose[1]);
            }
            if (theme == 6) {
                img.setImageResource(sorcier[1]);
            }
            if (theme == 7) {
                img.setImageResource(pirate[1]);
            }
            if (theme == 8) {
                img.setImageResource(cinema[1]);
            }
            if (theme == 9) {
                img.setImageResource(surf[1]);
            }
            if (theme == 10) {
                img.setImageResource(bonbon[1]);
            }
            if (theme == 11) {
                img.setImageResource(mystere[1]);
            }
            counter_bonne_RP += 1;
        }

        // Wrong answer or timeout: show the question verb and its right form, with the timer
        // stopped while the dialog is up.
        if (bonne_rep != selectedAnswer) {
            Dialog dialog = new Dialog(this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.erreur_exercice);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            TextView txt2 = dialog.findViewById(R.id.textView16);
            txt2.setText(verbe_question);
            TextView txt3 = dialog.findViewById(R.id.textView17);
            txt3.setText(verbe_reponse);

            mCountDownTimer.cancel();

            try {
                dialog.show();
            } catch (WindowManager.BadTokenException ignored) {
            }

            // Ferme l'alerte au bout de 4 secondes et relance le chrono
            final Handler handler = new Handler();
            final Runnable runnable = () -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    mCountDownTimer.start();
                }
            };

            // Any dismissal removes the pending auto-close so the timer is not started twice; a
            // back-key cancel starts the timer itself, since its runnable is then removed.
            dialog.setOnDismissListener(dialog1 -> handler.removeCallbacks(runnable));
            dialog.setOnCancelListener(dialog1 -> mCountDownTimer.start());
            handler.postDelayed(runnable, 4000);

            // A theme outside 0 to 11 leaves the slot grey.
            if (theme == 0) {
                img.setImageResource(defaut[0]);
            }
            if (theme == 1) {
                img.setImageResource(bleu[0]);
            }
            if (theme == 2) {
                img.setImageResource(dragon[0]);
            }
            if (theme == 3) {
                img.setImageResource(blocks[0]);
            }
            if (theme == 4) {
                img.setImageResource(peinture[0]);
            }
            if (theme == 5) {
                img.setImageResource(rose[0]);
            }
            if (theme == 6) {
                img.setImageResource(sorcier[0]);
            }
            if (theme == 7) {
                img.setImageResource(pirate[0]);
            }
            if (theme == 8) {
                img.setImageResource(cinema[0]);
            }
            if (theme == 9) {
                img.setImageResource(surf[0]);
            }
            if (theme == 10) {
                img.setImageResource(bonbon[0]);
            }
            if (theme == 11) {
                img.setImageResource(mystere[0]);
            }
        }

        // The next question loads at once, even while the error dialog is still up. At 20 the
        // timer stops and the round ends through the ad's onAdClosed or straight through
        // fin_parti.
        if (counter < 20) {
            if (choix_liste != -1) {
                list_verbes_perso();
            } else {
                verbes();
            }
        } else if (counter == 20) {
            mCountDownTimer.cancel();
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                fin_parti();
            }
        }
    }

    private void fin_parti() {

        // Result dialog for the finished round; touching outside does not close it.
        Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fin_partie);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        GaugeView gaugeView = dialog.findViewById(R.id.gaugeView);

        // Five 36° segments make a 180° half-circle gauge.
        gaugeView.setSweepAngleFirstChart(36);
        gaugeView.setSweepAngleSecondChart(36);
        gaugeView.setSweepAngleThirdChart(36);
        gaugeView.setSweepAngleFourChart(36);
        gaugeView.setSweepAngleFiveChart(36);

        // Needle angle: 180° plus 9° per right answer, so 0 of 20 points at 180°, 20 of 20 at
        // 360°, and 14 right gives 306°.
        float degree = counter_bonne_RP * 9 + 180;
        gaugeView.setRotateDegree(degree);

        TextView score = dialog.findViewById(R.id.textView12);
        score.setText(getResources().getString(R.string.score_text) + " " + counter_bonne_RP + getResources().getString(R.string.vingt));

        Button mRecommencer = dialog.findViewById(R.id.button5);
        // Restart shows the ad if ready, resets the round, starts the timer and closes the dialog;
        // counter is 0 by then, so onAdClosed does not open this dialog again.
        mRecommencer.setOnClickListener(v -> {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            compteur_zero();
            mCountDownTimer.start();
            dialog.dismiss();
        });

        Button sFin = dialog.findViewById(R.id.button);
        // Quit shows the ad if ready and closes the activity; isFinishing keeps onAdClosed from
        // opening the dialog again.
        sFin.setOnClickListener(v2 -> {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Button N sets selectedAnswer to N before verif compares it with bonne_rep. Only counts
        // while fewer than 20 questions are answered; at exactly 20 neither branch runs, so clicks
        // do nothing until the result dialog resets the round.
        if (v == answerButton1) {
            if (counter < 20) {
                selectedAnswer = 1;
                verif();
            } else if (counter > 20) {
                compteur_zero();
            }
        }
        if (v == answerButton2) {
            if (counter < 20) {
                selectedAnswer = 2;
                verif();
            } else if (counter > 20) {
                compteur_zero();
            }
        }
        if (v == answerButton3) {
            if (counter < 20) {
                selectedAnswer = 3;
                verif();
            } else if (counter > 20) {
                compteur_zero();
            }
        }
    }

    // Le bouton retour ne quitte pas la partie
    @Override
    public void onBackPressed() {  }

}
