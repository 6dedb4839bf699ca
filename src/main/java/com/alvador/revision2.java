/*
 * Runs a 20-question multiple-choice quiz on verb translations, with the theme, language and word
 * list read from shared preferences in onCreate. Each question comes from verbes() for the
 * standard list or list_verbes_perso() for the user's own list. Both use number_aleatoire() to
 * pick a row index, then query that row and two nearby rows as wrong choices and place the three
 * texts on the buttons in one of six layouts. A click records the button number and calls verif(),
 * which colours one of twenty progress bubbles, counts correct answers and loads the next
 * question. After the twentieth answer an interstitial ad or fin_parti() shows the score dialog,
 * and compteur_zero() restarts the round.
 */
package com.alvador;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class revision2 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Opened and closed around each batch of queries; built once in onCreate and stays null if its
     * constructor throws.
     */
    private CustomersDbAdapter mDbHelper;

    /**
     * Row of the asked verb; cursor2 and cursor3 hold the rows whose translations serve as wrong
     * choices.
     */
    private Cursor cursor;
    private Cursor cursor2;
    private Cursor cursor3;
    /**
     * Column holding the translation in the chosen language, set by langue() before any question
     * loads.
     */
    private String verbe_search;
    private String verbe_question;
    /**
     * Which of the six button layouts is used, from 0 to 5; drawn from list2.
     */
    private int answerPosition;
    /**
     * Button number, 1 to 3, that shows the correct translation for the current layout.
     */
    private int bonne_rep;
    /**
     * Button number, 1 to 3, set by onClick just before verif() compares it with bonne_rep.
     */
    private int clickedAnswer;
    /**
     * Theme number from 0 to 11; it picks both the style in onCreate and the bubble images in
     * verif().
     */
    private int theme;
    private TextView mTextView;
    private Button answerButton1;
    private Button answerButton2;
    private Button answerButton3;

    /**
     * Row index chosen by number_aleatoire() for the current question.
     */
    private int verbIndex;

    /**
     * Row count of the active list, refreshed by every call to number_aleatoire().
     */
    int valeurMax;

    /**
     * Correct translation, kept so the wrong-answer dialog can show it.
     */
    private String verbe_reponse;
    private String languesDef;
    private TextView info;
    /**
     * Number of questions answered in the round, from 0 to 20; verif() uses it to pick the bubble
     * and end the round.
     */
    private int counter = 0; //information barre d'en haut
    /**
     * Correct answers in the round, shown as the score and used to turn the gauge.
     */
    private int counter_bonne_RP = 0;

    private InterstitialAd interstitialAd;

    int choiceIndex;

    /**
     * Pool of row indices from 0 to valeurMax - 1; filled on the first draw and reshuffled on
     * later ones.
     */
    ArrayList<Integer> list = new ArrayList<>();
    /**
     * Pool for layout numbers; each question adds 0 to 5 again, so it only ever holds values from
     * 0 to 5.
     */
    ArrayList<Integer> list2 = new ArrayList<>();

    /**
     * -1 selects the standard list; any other stored value selects the personal list.
     */
    private int choix_liste;

    /**
     * Index of the previous question, so number_aleatoire() can reshuffle once when the same row
     * comes up again.
     */
    int nb1_old;
    /**
     * Layout of the previous question; only the personal-list path compares against it.
     */
    int nb2_old;
    private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    int loopIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences are read before setContentView because setTheme only affects views inflated
        // after it.
        super.onCreate(savedInstanceState);
        //langue :
        SharedPreferences preferences;
        preferences = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        languesDef = preferences.getString("Language", "fr");

        //thémes :
        SharedPreferences pref;
        pref = getSharedPreferences("theme", MODE_PRIVATE);
        theme = pref.getInt("theme",0);
        System.out.println("numero de theme "+theme);

        //si tu lance verbe perso à l'accueil
        SharedPreferences pref2;
        pref2 = getSharedPreferences("verbe_irregulier", MODE_PRIVATE);
        choix_liste = pref2.getInt("togglebutton_choice", -1);

        // A theme value outside 0 to 11 sets no style, so the activity keeps its manifest theme.
        if (pref.getInt("theme", 0) == 0) {
            setTheme(R.style.Theme_default);
        } else if (pref.getInt("theme", 0) == 1) {
            setTheme(R.style.Theme_bleu);
        } else if (pref.getInt("theme", 0) == 2) {
            setTheme(R.style.Theme_dragon);
        } else if (pref.getInt("theme", 0) == 3) {
            setTheme(R.style.Theme_blocks);
        } else if (pref.getInt("theme",0) == 4) {
            setTheme(R.style.Theme_peinture);
        } else if(pref.getInt("theme", 0) == 5) {
            setTheme(R.style.Theme_rose);
        } else if(pref.getInt("theme", 0) == 6) {
            setTheme(R.style.Theme_sorcier);
        } else if(pref.getInt("theme", 0) == 7) {
            setTheme(R.style.Theme_pirate);
        } else if (pref.getInt("theme", 0) == 8) {
            setTheme(R.style.Theme_cinema);
        } else if (pref.getInt("theme", 0) == 9) {
            setTheme(R.style.Theme_surf);
        } else if (pref.getInt("theme", 0) == 10) {
            setTheme(R.style.Theme_bombon);
        } else if (pref.getInt("theme", 0) == 11) {
            setTheme(R.style.Theme_mystere);
        }
        setContentView(R.layout.revision);

        //...............................
        //banniere admob...............

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView  = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // If the adapter cannot be built, the IOException is printed and mDbHelper stays null.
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

        // langue() must run before the first question loads, because the loaders read the column
        // name it stores in verbe_search.
        initActionBar();
        langue();

        // With the default -1 the standard list is used; any stored choice switches to the
        // personal list.
        if(choix_liste != -1) {
            list_verbes_perso();
        } else {
            verbes();
        }

        //chargement de la pub :

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Once the last question is answered, closing the interstitial opens the score dialog. The
        // isFinishing check stops this after the quit button has already closed the activity.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (counter == 20 && !isFinishing()) fin_parti();
            }

            @Override
            public void onAdLeftApplication() {

            }
        });

        interstitialAd.loadAd(adRequestBuilder.build());
    }

    /**
     * Shows a British flag left of the question and the target language's flag on the right, and
     * picks the matching translation column. Any language code other than these five leaves
     * verbe_search unchanged.
     */
    private void langue() {
        if (languesDef.equals("fr")) {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.france, 0);
            verbe_search = "verbe4";
        } else if (languesDef.equals("es")) {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.spain, 0);
            verbe_search = "verbe5";
        } else if (languesDef.equals("pt")) {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.portugal, 0);
            verbe_search = "verbe6";
        } else if (languesDef.equals("it")) {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.italy, 0);
            verbe_search = "verbe7";
        } else if (languesDef.equals("de")) {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.germany, 0);
            verbe_search = "verbe8";
        }
    }

    /**
     * requireNonNull throws at once if the theme gives the activity no action bar, rather than
     * failing on the next call.
     */
    private void initActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setIcon(R.mipmap.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("  " + getResources().getString(R.string.app_name));
    }


    //aléatoire
    public void number_aleatoire() {
        // On the first draw the loop adds one index per pass and shuffles the growing list after
        // each add, so the pool ends up holding every index from 0 to valeurMax - 1. verbIndex is
        // read at the current pass each time, so only the value from the final pass, the last slot
        // of the fully shuffled list, is kept.
        if (list.isEmpty()) {
            mDbHelper.open();
            if(choix_liste != -1) {
                valeurMax = mDbHelper.count_verbe_perso();
            } else {
                valeurMax = mDbHelper.totalliste();
            }
            for (loopIndex = 0; loopIndex<valeurMax; loopIndex++) {
                list.add(loopIndex);
                Collections.shuffle(list);
                verbIndex = list.get(loopIndex);
                // A repeat of the previous row, or row 0, gets one more shuffle and a new read
                // from the same slot; the new value is not checked again.
                if (verbIndex == nb1_old) {
                    Collections.shuffle(list);
                    verbIndex = list.get(loopIndex);
                } else if(verbIndex ==0) {
                    Collections.shuffle(list);
                    verbIndex = list.get(loopIndex);
                }
            }

        } else {
            // Later draws reuse the filled pool and shuffle it valeurMax times. The result again
            // comes from slot valeurMax - 1, with the same single reshuffle on a repeat or on 0.
            mDbHelper.open();
            if(choix_liste != -1) {
                valeurMax = mDbHelper.count_verbe_perso();
            } else {
                valeurMax = mDbHelper.totalliste();
            }
            for (loopIndex = 0; loopIndex<valeurMax; loopIndex++) {
                Collections.shuffle(list);
                verbIndex = list.get(loopIndex);
                if (verbIndex == nb1_old) {
                    Collections.shuffle(list);
                    verbIndex = list.get(loopIndex);
                } else if (verbIndex == 0) {
                    Collections.shuffle(list);
                    verbIndex = list.get(loopIndex);
                }

            }
        }
        mDbHelper.close();
    }

    //code exercticue verbes...
    private void verbes() {
        mDbHelper.open();
        Collections.shuffle(list);
        number_aleatoire();

        TextView info_view = findViewById(R.id.textView1);
        nb1_old = verbIndex;
        cursor = mDbHelper.searchverbes_question( verbIndex);
        // Wrong choices are taken two and four rows away, going backwards near the end of the
        // list. For example, with valeurMax 100 and verbIndex 98, neither 98 < 98 nor 98 < 96
        // holds, so rows 96 and 94 are used; with verbIndex 10 they are rows 12 and 14.
        if(verbIndex < valeurMax - 2) {
            cursor2 = mDbHelper.searchverbes_question( verbIndex + 2);
        } else {
            cursor2 = mDbHelper.searchverbes_question( verbIndex - 2);
        }
        if(verbIndex < valeurMax - 4) {
            cursor3 = mDbHelper.searchverbes_question( verbIndex + 4);
        } else {
            cursor3 = mDbHelper.searchverbes_question( verbIndex - 4);
        }

        // If the asked row is missing, the method returns before any text changes, so the previous
        // question stays on screen.
        if (cursor == null || cursor.getCount() <= 0) {
            return;
        }

        // Each pass adds one layout number and shuffles; the value kept comes from slot 5 after
        // the last shuffle, which is always one of 0 to 5.
        for(choiceIndex = 0; choiceIndex<6; choiceIndex++) {
            list2.add(choiceIndex);
            Collections.shuffle(list2);
            answerPosition  = list2.get(choiceIndex);
            nb2_old = answerPosition;
        }
            info_view.setText(cursor.getString(cursor.getColumnIndexOrThrow("verbe1")));

            verbe_question = cursor.getString(cursor.getColumnIndexOrThrow("verbe1"));
            verbe_reponse = cursor.getString(cursor.getColumnIndexOrThrow(verbe_search));

            // The question label is built from counter + 1, so question 1 shows while counter is
            // still 0.
            String questionStr = getString(R.string.question) + (counter + 1) + getResources().getString(R.string.vingt);
            info.setText(questionStr);

            String answer1 = "" + cursor.getString(cursor.getColumnIndexOrThrow(verbe_search));
            String answer2 = "" + cursor2.getString(cursor2.getColumnIndexOrThrow(verbe_search));
            String answer3 = "" + cursor3.getString(cursor3.getColumnIndexOrThrow(verbe_search));


            // Each layout places the correct translation, answer1, on a different button, and
            // bonne_rep names that button. For example, layout 3 shows answer2, answer3, answer1,
            // so the correct choice is button 3.
            if (answerPosition == 0) {
                answerButton1.setText(answer1);
                answerButton2.setText(answer2);
                answerButton3.setText(answer3);
                bonne_rep = 1;
            } else if (answerPosition == 1) {
                answerButton1.setText(answer3);
                answerButton2.setText(answer1);
                answerButton3.setText(answer2);
                bonne_rep = 2;
            } else if (answerPosition == 2) {
                answerButton1.setText(answer2);
                answerButton2.setText(answer1);
                answerButton3.setText(answer3);
                bonne_rep = 2;

            } else if (answerPosition == 3) {
                answerButton1.setText(answer2);
                answerButton2.setText(answer3);
                answerButton3.setText(answer1);
                bonne_rep = 3;

            } else if (answerPosition == 4) {
                answerButton1.setText(answer1);
                answerButton2.setText(answer3);
                answerButton3.setText(answer2);
                bonne_rep = 1;

            } else if (answerPosition == 5) {
                answerButton1.setText(answer3);
                answerButton2.setText(answer2);
                answerButton3.setText(answer1);
                bonne_rep = 3;
            }
        cursor.close();
        cursor2.close();
        cursor3.close();
        mDbHelper.close();
    }

    //code exercticue liste verbes perso
    private void list_verbes_perso() {
        mDbHelper.open();
        number_aleatoire();

        // The personal list needs at least ten verbs; with fewer, a dialog explains this and its
        // button closes the activity.
        if(valeurMax >= 10) {

        nb1_old = verbIndex;
        TextView info_view = findViewById(R.id.textView1);
        // The personal-list query takes the index as a string.
        cursor = mDbHelper.searchverbes_question_perso(String.valueOf(verbIndex));
        // Rows in the lower half take wrong choices two and three rows above, and the rest take
        // them below. For example, with valeurMax 12, verbIndex 6 satisfies 6 <= 6 and uses rows 8
        // and 9, while verbIndex 7 uses rows 5 and 4.
        if(verbIndex <= valeurMax / 2) {
            cursor2 = mDbHelper.searchverbes_question_perso(String.valueOf(verbIndex + 2));
            cursor3 = mDbHelper.searchverbes_question_perso(String.valueOf(verbIndex + 3));
        }
        if(verbIndex > valeurMax / 2) {
            cursor2 = mDbHelper.searchverbes_question_perso(String.valueOf(verbIndex - 2));
            cursor3 = mDbHelper.searchverbes_question_perso(String.valueOf(verbIndex - 3));
        }

            if (cursor != null && cursor.getCount() > 0) {

                // Each of the six passes draws a layout, reshuffling once if it equals the
                // previous question's layout, and fills the question and buttons. Only the last
                // pass's texts and bonne_rep remain on screen.
                for (choiceIndex = 0; choiceIndex < 6; choiceIndex++) {
                    list2.add(choiceIndex);
                    Collections.shuffle(list2);
                    answerPosition = list2.get(choiceIndex);
                    if (answerPosition == nb2_old) {
                        Collections.shuffle(list2);
                        answerPosition = list2.get(choiceIndex);

                    }

                    info_view.setText(cursor.getString(cursor.getColumnIndexOrThrow("verbe1")));

                    verbe_question = cursor.getString(cursor.getColumnIndexOrThrow("verbe1"));
                    verbe_reponse = cursor.getString(cursor.getColumnIndexOrThrow(verbe_search));

                    String questionStr = getString(R.string.question) + (counter + 1) + getResources().getString(R.string.vingt);
                    info.setText(questionStr);

                    String answer1 = "" + cursor.getString(cursor.getColumnIndexOrThrow(verbe_search));
                    String answer2 = "" + cursor2.getString(cursor2.getColumnIndexOrThrow(verbe_search));
                    String answer3 = "" + cursor3.getString(cursor3.getColumnIndexOrThrow(verbe_search));

                    // The buttons are blanked before the texts are set, so a layout value that
                    // matches no branch would leave them empty rather than stale.
                    answerButton1.setText("");
                    answerButton2.setText("");
                    answerButton3.setText("");

                    if (answerPosition == 0) {
                        answerButton1.setText(answer1);
                        answerButton2.setText(answer2);
                        answerButton3.setText(answer3);
                        bonne_rep = 1;

                    } else if (answerPosition == 1) {
                        answerButton1.setText(answer3);
                        answerButton2.setText(answer1);
                        answerButton3.setText(answer2);
                        bonne_rep = 2;

                    } else if (answerPosition == 2) {
                        answerButton1.setText(answer2);
                        answerButton2.setText(answer1);
                        answerButton3.setText(answer3);
                        bonne_rep = 2;

                    } else if (answerPosition == 3) {
                        answerButton1.setText(answer2);
                        answerButton2.setText(answer3);
                        answerButton3.setText(answer1);
                        bonne_rep = 3;

                    } else if (answerPosition == 4) {
                        answerButton1.setText(answer1);
                        answerButton2.setText(answer3);
                        answerButton3.setText(answer2);
                        bonne_rep = 1;

                    } else if (answerPosition == 5) {
                        answerButton1.setText(answer3);
                        answerButton2.setText(answer2);
                        answerButton3.setText(answer1);
                        bonne_rep = 3;
                    }
                    mDbHelper.close();
                }
                // Stored after the loop so the next question can avoid repeating this final
                // layout.
                nb2_old = answerPosition;
            } else {
                return;
            }
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.erreur_nb_verbe);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            TextView info = dialog.findViewById(R.id.textView15);
            info.setText(R.string.alert_nbr_verbe);
            TextView info2 = dialog.findViewById(R.id.textView16);
            info2.setText(R.string.alert_nbr_verbe2);
            TextView info3 = dialog.findViewById(R.id.textView17);
            info3.setText(R.string.alert_nbr_verbe3);

            Button DialogButton = dialog.findViewById(R.id.button15);
            DialogButton.setOnClickListener(v ->  {
                dialog.dismiss();
                finish();
            });

            // The exception is swallowed so that showing the dialog without a valid window does
            // not crash the activity.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException ignored) {}
        }

    }

    /**
     * Starts a new round: it re-enables the buttons that fin_parti() disabled, zeroes both
     * counters, turns all twenty bubbles grey and loads a question.
     */
    private void compteur_zero() {
        answerButton1.setEnabled(true);
        answerButton2.setEnabled(true);
        answerButton3.setEnabled(true);

        counter = 0;
        counter_bonne_RP = 0;
        String questionStr = getString(R.string.question) + (counter + 1) + getResources().getString(R.string.vingt);
        info.setText(questionStr);
        int[] ids = new int[]{R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
                R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10, R.id.imageView11, R.id.imageView12,
                R.id.imageView13, R.id.imageView14, R.id.imageView15, R.id.imageView16, R.id.imageView17, R.id.imageView18, R.id.imageView19, R.id.imageView20};
        for(int i = 0;i<20;i++){
            ImageView img = findViewById(ids[i]);
            img.setImageResource(R.drawable.bulle_gris);

        }
        if(choix_liste != -1) {
            list_verbes_perso();
        } else {
            verbes();
        }
    }

    private void verif() {

        // counter is raised first, so ids[counter - 1] is the bubble for the question just
        // answered; the first answer gives counter 1 and colours imageView1.
        counter++;

        // In every theme pair, index 0 is the wrong-answer image and index 1 the correct-answer
        // image.
        int[] defaut = new int[]{R.drawable.bulle_rose, R.drawable.bulle_verte};
        int[] bleu = new int[]{R.drawable.underground_red, R.drawable.green_hat};
        int[] dragon = new int[]{R.drawable.oeuf_rouge, R.drawable.oeuf_vert};
        int[] blocks = new int[]{R.drawable.hache_rouge, R.drawable.hache_vert};
        int[] peinture = new int[]{R.drawable.peinture_rouge, R.drawable.peinture_vert};
        int[] rose = new int[]{R.drawable.cabine_rouge, R.drawable.treffle_green};
        int[] sorcier = new int[]{R.drawable.potion2, R.drawable.potion1};
        int[] pirate = new int[]{R.drawable.feu_rouge, R.drawable.feu_vert};
        int[] cinema = new int[]{R.drawable.fauteuil_rouge, R.drawable.fauteuil_vert};
        int[] surf = new int[]{R.drawable.combi_rouge, R.drawable.combi_vert};
        int[] bonbon = new int[]{R.drawable.bonbon_rouge, R.drawable.bonbon_vert};
        int[] mystere = new int[]{R.drawable.mystere_rouge, R.drawable.mystere_vert};

        int[] ids = new int[]{R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
                R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10, R.id.imageView11, R.id.imageView12,
                R.id.imageView13, R.id.imageView14, R.id.imageView15, R.id.imageView16, R.id.imageView17, R.id.imageView18, R.id.imageView19, R.id.imageView20};
        ImageView img = findViewById(ids[this.counter-1]);
        // A correct answer sets the theme's index-1 image and adds to the score; a theme outside 0
        // to 11 leaves the bubble as it was.
        if (bonne_rep == clickedAnswer) {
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

            counter_bonne_RP++;

        }

        // A wrong answer opens a dialog with the question and its correct translation, then sets
        // the theme's index-0 image.
        if(bonne_rep != clickedAnswer) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.erreur_exercice);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            TextView info2 = dialog.findViewById(R.id.textView16);
            info2.setText(verbe_question);
            TextView info3 = dialog.findViewById(R.id.textView17);
            info3.setText(verbe_reponse);

            try {
                dialog.show();
            } catch (WindowManager.BadTokenException ignored) {}


            // The dialog closes itself after 4000 ms. The dismiss listener removes the pending
            // runnable, so closing it earlier by hand cancels the timed dismissal.
            final Handler handler  = new Handler();
            final Runnable runnable = () -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            };
            dialog.setOnDismissListener(dialogInterface -> handler.removeCallbacks(runnable));
            handler.postDelayed(runnable, 4000);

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
        // The next question loads only while fewer than 20 have been answered. At exactly 20 the
        // round ends, either through the ad's close handler or directly when no ad has loaded.
        if (counter < 20) {
           if(choix_liste != -1) {
               list_verbes_perso();
           } else {
               verbes();
           }
        } else if (counter == 20) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                fin_parti();
            }
        }
    }
//pop up de fin de partie..........
    private void fin_parti() {
        // Disabling the buttons stops further answers until compteur_zero() runs.
        answerButton1.setEnabled(false);
        answerButton2.setEnabled(false);
        answerButton3.setEnabled(false);
        // custom dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fin_partie);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        GaugeView gaugeview = dialog.findViewById(R.id.gaugeView);
        // Five sections of 36 degrees cover a half circle of 180 degrees.
        gaugeview.setSweepAngleFirstChart(36);
        gaugeview.setSweepAngleSecondChart(36);
        gaugeview.setSweepAngleThirdChart(36);
        gaugeview.setSweepAngleFourChart(36);
        gaugeview.setSweepAngleFiveChart(36);

        // Each correct answer turns the needle 9 degrees, so a score of 20 spans the full 180. For
        // example, 10 correct gives 180 + 90 = 270.
        gaugeview.setRotateDegree(180 + ((9 * counter_bonne_RP)));

        TextView textview_score = dialog.findViewById(R.id.textView12);
        textview_score.setText(getResources().getString(R.string.score_text) + " " + counter_bonne_RP + getResources().getString(R.string.vingt));

        Button rejouer = dialog.findViewById(R.id.button5);
        // compteur_zero() sets counter to 0 right after the ad is shown, so the ad's close
        // handler, which checks for 20, does not reopen this dialog.
        rejouer.setOnClickListener(v ->  {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            compteur_zero();
            dialog.dismiss();

        });

        Button quitter = dialog.findViewById(R.id.button);
        quitter.setOnClickListener(v ->  {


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
        if (v == answerButton1) {
            if(counter < 20) {
                clickedAnswer = 1;
                verif();
            } else if(counter > 20) {
                compteur_zero();
            }
        }

        if (v == answerButton2) {
            if(counter < 20) {
                clickedAnswer = 2;
                verif();
            } else if(counter > 20) {
                compteur_zero();
            }
        }

        if (v == answerButton3) {

            if(counter < 20) {
                clickedAnswer = 3;
                verif();
            } else if(counter > 20) {
                compteur_zero();
            }
        }
    }
    @Override
    public void onBackPressed() {}
}
