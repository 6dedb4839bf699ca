/*
 * Runs the app's home screen. It applies the stored language and theme before inflating the
 * layout, then loads a banner ad and an interstitial ad. It wires seven buttons to other
 * activities and builds a navigation drawer whose items open dialogs for language, theme,
 * information, contact and privacy text. The language lives in the CommonPrefs file, the theme
 * index in the theme file and the two toggle values in verbe_irregulier; onCreate reads each of
 * them, so a change shows when the activity is created again. The nested AppRater counts launches
 * and, once enough launches and days have passed, offers a rating dialog, which the quit action
 * also reaches.
 */
package com.alvador;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

/**
 * Serves as the click listener for the seven home buttons. Most other handlers are lambdas built
 * inside onCreate, so they share its locals such as language, sharedPref and menu.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Language choices of the language dialog. They are reassigned from the dialog's views each
     * time it opens, and each button's handler clears the other four.
     */
    private RadioButton RadioButton1_lang;
    private RadioButton RadioButton2_lang;
    private RadioButton RadioButton3_lang;
    private RadioButton RadioButton4_lang;
    private RadioButton RadioButton6_lang;
    /**
     * Theme index from 0 to 11 picked in the theme dialog but not yet saved. It starts from the
     * stored value when the dialog opens and is written to the theme preference only when OK is
     * pressed.
     */
    private int theme_choisit;
    /**
     * The twelve theme choices: RadioButton1 to RadioButton12 stand for indexes 0 to 11. They are
     * reassigned every time the theme dialog opens.
     */
    private RadioButton RadioButton1;
    private RadioButton RadioButton2;
    private RadioButton RadioButton3;
    private RadioButton RadioButton4;
    private RadioButton RadioButton5;
    private RadioButton RadioButton6;
    private RadioButton RadioButton7;
    private RadioButton RadioButton8;
    private RadioButton RadioButton9;
    private RadioButton RadioButton10;
    private RadioButton RadioButton11;
    private RadioButton RadioButton12;
    /**
     * Background container of the theme dialog, recoloured as a preview whenever a theme is
     * tapped.
     */
    private RelativeLayout Linear;
    /**
     * Cancel and OK buttons of the theme dialog. Every theme handler restyles both, so both must
     * be looked up before any theme button can be tapped.
     */
    private Button annule;
    private Button ok;
    /**
     * Close button of the privacy dialog.
     */
    private Button mWrite;
    private DrawerLayout mDrawerLayout;

    /**
     * Full-screen ad shown from the quit menu item; its listener opens the rating dialog once it
     * is closed.
     */
    private InterstitialAd interstitialAd;
    /**
     * Builder reused for the second interstitial load request in onCreate.
     */
    private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // recuperation de la langue
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        // Falls back to the device's language when no choice has been saved; for example, a device
        // set to French yields fr.
        String language = prefs.getString("Language", Locale.getDefault().getLanguage());

        // application de la langue
        changeLang(language);

        // récup du theme
        SharedPreferences sharedPref = this.getSharedPreferences(
                "theme", Context.MODE_PRIVATE);
        int themes;
        themes = sharedPref.getInt("theme", 0);
        System.out.println("numero de theme "+ themes);

        // Setup the Mobile Ads SDK
        MobileAds.initialize(this, initializationStatus -> {
        });

        // application du choix du theme
        if (sharedPref.getInt("theme", 0) == 0) {
            setTheme(R.style.Theme_default);
        } else if (sharedPref.getInt("theme", 0) == 1) {
            setTheme(R.style.Theme_bleu);
        } else if (sharedPref.getInt("theme", 0) == 2) {
            setTheme(R.style.Theme_dragon);
        } else if (sharedPref.getInt("theme", 0) == 3) {
            setTheme(R.style.Theme_blocks);
        } else if (sharedPref.getInt("theme", 0) == 4) {
            setTheme(R.style.Theme_peinture);
        } else if (sharedPref.getInt("theme", 0) == 5) {
            setTheme(R.style.Theme_rose);
        } else if (sharedPref.getInt("theme", 0) == 6) {
            setTheme(R.style.Theme_sorcier);
        } else if (sharedPref.getInt("theme", 0) == 7) {
            setTheme(R.style.Theme_pirate);
        } else if (sharedPref.getInt("theme", 0) == 8) {
            setTheme(R.style.Theme_cinema);
        } else if (sharedPref.getInt("theme", 0) == 9) {
            setTheme(R.style.Theme_surf);
        } else if (sharedPref.getInt("theme", 0) == 10) {
            setTheme(R.style.Theme_bombon);
        } else if (sharedPref.getInt("theme", 0) == 11) {
            setTheme(R.style.Theme_mystere);
        }

        setContentView(R.layout.main);

        // chargement pub

        // Setup the Mobile Ads SDK
        MobileAds.initialize(this, initializationStatus -> {
        });

        // The banner in the inflated layout gets a first load request here.
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial needs its unit id, read from string resources, before loadAd is called
        // on it.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(this.getString(R.string.admob_interstitial_id));

        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Only onAdClosed does anything. After the user closes the ad, the rating dialog opens
        // with a null editor, so its quit button on that path stores no never-again flag.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // MainActivity.this is needed because plain this would be the anonymous listener,
                // not a Context.
                AppRater.showRateDialog(MainActivity.this, null);
            }

            @Override
            public void onAdFailedToLoad(int errCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });
        interstitialAd.loadAd(adRequestBuilder.build());

        // chargement des verbes
        try {
            // The adapter instance is not kept; only its construction is wanted here. An
            // IOException is printed and onCreate continues, so the screen still opens.
            new CustomersDbAdapter(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // After changeLang above, this is the stored language code; langue uses it to choose the
        // flag pair.
        languesDef = Locale.getDefault().getLanguage();

        ProgressDialog progressDialog = new ProgressDialog(this);

        buttonFrenchEnglish = findViewById(R.id.button1);
        buttonEnglishFrench = findViewById(R.id.button2);
        buttonRevision = findViewById(R.id.button3);
        buttonRevision2 = findViewById(R.id.button4);
        buttonRevision3 = findViewById(R.id.button9);
        buttonRevision4 = findViewById(R.id.button10);
        buttonSearch = findViewById(R.id.button7);

        // All seven buttons share onClick, which tells them apart by reference.
        buttonFrenchEnglish.setOnClickListener(this);
        buttonEnglishFrench.setOnClickListener(this);
        buttonRevision.setOnClickListener(this);
        buttonRevision2.setOnClickListener(this);
        buttonRevision3.setOnClickListener(this);
        buttonRevision4.setOnClickListener(this);
        buttonSearch.setOnClickListener(this);

        // This callback runs once the SDK reports initialization. It looks the banner up again,
        // sets the smart banner size and starts another load.
        MobileAds.initialize(this, initializationStatus -> {
            mAdView = findViewById(R.id.adView);

            AdRequest adRequest1 = new AdRequest.Builder().build();

            mAdView.setAdSize(AdSize.SMART_BANNER);

            // Start loading the ad in the background.
            mAdView.loadAd(adRequest1);
        });
        // Sets up the home button that onOptionsItemSelected later uses to open the drawer.
        initActionBar();

        // Must follow the button lookups above, because langue sets drawables on two of those
        // buttons.
        langue();

        // Locate DrawerLayout
        mDrawerLayout = findViewById(R.id.drawer_layout);

        // Locate NavigationView
        NavigationView navigationView = findViewById(R.id.nav_view);

        // A null tint list keeps the drawer icons' own colours instead of tinting them.
        navigationView.setItemIconTintList(null);

        // Creating Menu
        final Menu menu = navigationView.getMenu();

        // Locating MenuItem
        MenuItem menuitem = menu.findItem(R.id.nav_switch);

        // Locating Switch
        View su = MenuItemCompat.getActionView(menuitem);
        // The switch is the action view of the nav_switch item, so it is found inside that view
        // rather than in the activity layout.
        switcher = su.findViewById(R.id.toggleButton);

        int j = getSharedPreferences("verbe_irregulier", MODE_PRIVATE).getInt("togglebutton_choice", -1);

        // Clearing the label and both state texts leaves the toggle without text in either state.
        switcher.setText(null);
        switcher.setTextOn(null);
        switcher.setTextOff(null);

        // The verb list item starts disabled on every creation of the activity.
        menu.findItem(R.id.choix_list).setEnabled(false);

        // Setting on Click Listener
        switcher.setOnClickListener(v -> {
            // Turning the switch on never sticks. It shows a centred long toast, built from the
            // toast layout with the launcher icon and the option_menu text, then sets the switch
            // back off.
            if (switcher.isChecked()) {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.toast,
                        findViewById(R.id.toast_layout_root));

                ImageView image = layout.findViewById(R.id.image);
                image.setImageResource(R.drawable.ic_launcher);
                TextView text = layout.findViewById(R.id.text);
                text.setText(getResources().getString(R.string.option_menu));

                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                switcher.setChecked(false);

            } else {
                // Turning the switch off stores -1 under togglebutton_choice and disables the verb
                // list item again, so within this activity that item stays disabled on every path.
                SharedPreferences.Editor editor2 = getSharedPreferences("verbe_irregulier", MODE_PRIVATE).edit();
                editor2.putInt("togglebutton_choice", -1);
                editor2.apply();

                menu.findItem(R.id.choix_list).setEnabled(false);
            }

        });

        // Locating MenuItem
        MenuItem toggle2 = menu.findItem(R.id.nav_switch_2);

        // Locating Switch
        View sw2 = MenuItemCompat.getActionView(toggle2);
        // The second switch is found the same way, inside the action view of the nav_switch_2
        // item.
        switcher2 = sw2.findViewById(R.id.toggleButton2);

        int p = getSharedPreferences("verbe_irregulier", MODE_PRIVATE).getInt("togglebutton_temps", -1);

        // A stored -1 means off. Any other stored value, such as the 0 written below, shows the
        // switch as on.
        if (p != -1)
            switcher2.setChecked(true);
        else
            switcher2.setChecked(false);

        // Setting on Click Listener
        switcher2.setOnClickListener(v -> {
            // Each tap stores 0 for on or -1 for off; the value is read back here on the next
            // onCreate.
            if (switcher2.isChecked()) {

                SharedPreferences.Editor editor2 = getSharedPreferences("verbe_irregulier", MODE_PRIVATE).edit();
                editor2.putInt("togglebutton_temps", 0);
                editor2.apply();

            } else {
                SharedPreferences.Editor editor2 = getSharedPreferences("verbe_irregulier", MODE_PRIVATE).edit();
                editor2.putInt("togglebutton_temps", -1);
                editor2.apply();

            }

        });
        // Setting Item Selected Listener for navigationView
        navigationView
                .setNavigationItemSelectedListener(menuItem -> {
                    // Every item is marked checked and the drawer is closed before its action
                    // runs. The listener returns true for every id, including ids no case handles.
                    menuItem.setChecked(true);

                    mDrawerLayout.closeDrawers();

                    // Final so each case's nested lambdas can dismiss it; every case that uses it
                    // assigns it exactly once.
                    final Dialog dialog;
                    switch (menuItem.getItemId()) {
                        case (R.id.choix_language):

                            dialog = new Dialog(
                                    MainActivity.this,
                                    android.R.style.Theme_Holo_Light_Dialog);
                            // The no-title feature must be requested before setContentView, so the
                            // setTitle call below does not show a title bar.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.choix_langue);
                            dialog.setTitle(R.string.choix_langue);
                            // Touching outside does not close this dialog; the close button or a
                            // language choice does.
                            dialog.setCanceledOnTouchOutside(false);

                            Window window5 = dialog.getWindow();

                            assert window5 != null;
                            // Full width and content height, centred on screen.
                            window5.setLayout(
                                    LinearLayout.LayoutParams.FILL_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            window5.setGravity(Gravity.CENTER);
                            Button fermer = dialog.findViewById(R.id.button13);
                            RadioButton1_lang = dialog.findViewById(R.id.RB_lang1);
                            RadioButton2_lang = dialog.findViewById(R.id.RB_lang2);
                            RadioButton3_lang = dialog.findViewById(R.id.RB_lang3);
                            RadioButton4_lang = dialog.findViewById(R.id.RB_lang4);
                            RadioButton6_lang = dialog.findViewById(R.id.RB_lang6);

                            // Pre-checks the button that matches the language read when this
                            // activity was created. A code outside de, es, fr, pt and it leaves
                            // all five unchecked.
                            if (language.equals("de")) {
                                RadioButton1_lang.setChecked(true);
                            }
                            if (language.equals("es")) {
                                RadioButton2_lang.setChecked(true);
                            }
                            if (language.equals("fr")) {
                                RadioButton3_lang.setChecked(true);
                            }
                            if (language.equals("pt")) {
                                RadioButton4_lang.setChecked(true);
                            }
                            if (language.equals("it")) {
                                RadioButton6_lang.setChecked(true);
                            }

                            // Each language handler follows the same steps. It clears the other
                            // four buttons, then stores and applies the code through changeLang.
                            // Finally it finishes this instance and starts the same intent, so a
                            // new instance inflates its resources in the new locale.
                            RadioButton1_lang
                                    .setOnClickListener(v -> {
                                        RadioButton2_lang
                                                .setChecked(false);
                                        RadioButton3_lang
                                                .setChecked(false);
                                        RadioButton4_lang
                                                .setChecked(false);
                                        RadioButton6_lang
                                                .setChecked(false);

                                        changeLang("de");

                                        // finish comes before startActivity, so the old instance
                                        // closes and a new one runs onCreate, which AppRater also
                                        // counts as a launch.
                                        finish();
                                        startActivity(getIntent());
                                        dialog.dismiss();

                                    });
                            RadioButton2_lang
                                    .setOnClickListener(v -> {
                                        RadioButton1_lang
                                                .setChecked(false);
                                        RadioButton3_lang
                                                .setChecked(false);
                                        RadioButton4_lang
                                                .setChecked(false);
                                        RadioButton6_lang
                                                .setChecked(false);

                                        changeLang("es");

                                        finish();
                                        startActivity(getIntent());
                                        dialog.dismiss();

                                    });
                            RadioButton3_lang
                                    .setOnClickListener(v -> {
                                        RadioButton2_lang
                                                .setChecked(false);
                                        RadioButton1_lang
                                                .setChecked(false);
                                        RadioButton4_lang
                                                .setChecked(false);
                                        RadioButton6_lang
                                                .setChecked(false);

                                        changeLang("fr");

                                        finish();
                                        startActivity(getIntent());
                                        dialog.dismiss();

                                    });
                            RadioButton4_lang
                                    .setOnClickListener(v -> {
                                        RadioButton2_lang
                                                .setChecked(false);
                                        RadioButton1_lang
                                                .setChecked(false);
                                        RadioButton3_lang
                                                .setChecked(false);
                                        RadioButton6_lang
                                                .setChecked(false);

                                        changeLang("pt");

                                        finish();
                                        startActivity(getIntent());
                                        dialog.dismiss();

                                    });
                            RadioButton6_lang
                                    .setOnClickListener(v -> {
                                        RadioButton2_lang
                                                .setChecked(false);
                                        RadioButton1_lang
                                                .setChecked(false);
                                        RadioButton4_lang
                                                .setChecked(false);
                                        RadioButton3_lang
                                                .setChecked(false);

                                        changeLang("it");

                                        finish();
                                        startActivity(getIntent());
                                        dialog.dismiss();

                                    });
                            // Closing the dialog leaves the stored language unchanged.
                            fermer.setOnClickListener(v -> dialog.dismiss());
                            dialog.show();
                            return true;
                        case (R.id.choix_list):
                            // Opens the verb list screen; this can only happen while the item is
                            // enabled.
                            Intent activ_choix = new Intent(
                                    MainActivity.this,
                                    choix_verbe.class);
                            startActivity(activ_choix);

                            return true;

                        case (R.id.choix_theme):

                            // The theme dialog takes the same Holo light style, no-title order and
                            // full-width centring as the language dialog.
                            dialog = new Dialog(MainActivity.this, android.R.style.Theme_Holo_Light_Dialog);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.choix_themes);
                            dialog.setTitle(R.string.themes);
                            dialog.setCanceledOnTouchOutside(false);

                            Window window6 = dialog.getWindow();

                            assert window6 != null;
                            window6.setLayout(
                                    LinearLayout.LayoutParams.FILL_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            window6.setGravity(Gravity.CENTER);

                            // application de l'ancien theme a la boite de dialogue
                            if ((sharedPref.getInt("theme", 0) == 0)) {
                                setTheme(R.style.Theme_default);
                            } else if ((sharedPref.getInt("theme", 0) == 1)) {
                                setTheme(R.style.Theme_bleu);
                            } else if ((sharedPref.getInt("theme", 0) == 2)) {
                                setTheme(R.style.Theme_dragon);
                            } else if ((sharedPref.getInt("theme", 0) == 3)) {
                                setTheme(R.style.Theme_blocks);
                            } else if ((sharedPref.getInt("theme", 0) == 4)) {
                                setTheme(R.style.Theme_peinture);
                            } else if ((sharedPref.getInt("theme", 0) == 5)) {
                                setTheme(R.style.Theme_rose);
                            } else if ((sharedPref.getInt("theme", 0) == 6)) {
                                setTheme(R.style.Theme_sorcier);
                            } else if ((sharedPref.getInt("theme", 0) == 7)) {
                                setTheme(R.style.Theme_pirate);
                            } else if ((sharedPref.getInt("theme", 0) == 8)) {
                                setTheme(R.style.Theme_cinema);
                            } else if ((sharedPref.getInt("theme", 0) == 9)) {
                                setTheme(R.style.Theme_surf);
                            }  else if ((sharedPref.getInt("theme", 0) == 10)) {
                                setTheme(R.style.Theme_bombon);
                            } else if ((sharedPref.getInt("theme", 0) == 11)) {
                                setTheme(R.style.Theme_mystere);
                            }
                            // Starting from the stored index means that pressing OK without
                            // tapping any theme saves the current theme again.
                            theme_choisit = sharedPref.getInt("theme", 0);

                            // None of the twelve buttons is pre-checked when the dialog opens.
                            RadioButton1 = dialog.findViewById(R.id.RB1);
                            RadioButton2 = dialog.findViewById(R.id.RB2);
                            RadioButton3 = dialog.findViewById(R.id.RB3);
                            RadioButton4 = dialog.findViewById(R.id.RB4);
                            RadioButton5 = dialog.findViewById(R.id.RB5);
                            RadioButton6 = dialog.findViewById(R.id.RB6);
                            RadioButton7 = dialog.findViewById(R.id.RB7);
                            RadioButton8 = dialog.findViewById(R.id.RB8);
                            RadioButton9 = dialog.findViewById(R.id.RB9);
                            RadioButton10 = dialog.findViewById(R.id.RB10);
                            RadioButton11 = dialog.findViewById(R.id.RB11);
                            RadioButton12 = dialog.findViewById(R.id.RB12);

                            Linear = dialog.findViewById(R.id.linear_choix_theme);

                            // Each theme handler sets its index, clears the other eleven buttons
                            // and previews the theme on the dialog background and both buttons,
                            // without saving. For example, tapping RadioButton3 sets 2 and shows
                            // the dragon drawables; OK then stores 2, which onCreate maps to
                            // Theme_dragon.
                            RadioButton1.setOnClickListener(v -> {
                                theme_choisit = 0;

                                RadioButton2.setChecked(false);
                                RadioButton3.setChecked(false);
                                RadioButton4.setChecked(false);
                                RadioButton5.setChecked(false);
                                RadioButton6.setChecked(false);
                                RadioButton7.setChecked(false);
                                RadioButton8.setChecked(false);
                                RadioButton9.setChecked(false);
                                RadioButton10.setChecked(false);
                                RadioButton11.setChecked(false);
                                RadioButton12.setChecked(false);

                                Linear.setBackgroundResource(R.drawable.fond);
                                annule.setBackgroundResource(R.drawable.btn_dropdown_defaut);
                                ok.setBackgroundResource(R.drawable.btn_dropdown_defaut);
                            });

                            RadioButton2.setOnClickListener(v -> {

                                theme_choisit = 1;

                                RadioButton1.setChecked(false);
                                RadioButton3.setChecked(false);
                                RadioButton4.setChecked(false);
                                RadioButton5.setChecked(false);
                                RadioButton6.setChecked(false);
                                RadioButton7.setChecked(false);
                                RadioButton8.setChecked(false);
                                RadioButton9.setChecked(false);
                                RadioButton10.setChecked(false);
                                RadioButton11.setChecked(false);
                                RadioButton12.setChecked(false);

                                Linear.setBackgroundResource(R.drawable.fond_bleu);
                                annule.setBackgroundResource(R.drawable.button_bleu);
                                ok.setBackgroundResource(R.drawable.button_bleu);
                            });
                            RadioButton3.setOnClickListener(v -> {

                                theme_choisit = 2;

                                RadioButton2.setChecked(false);
                                RadioButton1.setChecked(false);
                                RadioButton4.setChecked(false);
                                RadioButton5.setChecked(false);
                                RadioButton6.setChecked(false);
                                RadioButton7.setChecked(false);
                                RadioButton8.setChecked(false);
                                RadioButton9.setChecked(false);
                                RadioButton10.setChecked(false);
                                RadioButton11.setChecked(false);
                                RadioButton12.setChecked(false);

                                Linear.setBackgroundResource(R.drawable.fond_dragon);
                                annule.setBackgroundResource(R.drawable.button_dragon);
                                ok.setBackgroundResource(R.drawable.button_dragon);
                            });
                            RadioButton4.setOnClickListener(v -> {

                                theme_choisit = 3;

                                RadioButton2.setChecked(false);
                                RadioButton3.setChecked(false);
                                RadioButton1.setChecked(false);
                                RadioButton5.setChecked(false);
                                RadioButton6.setChecked(false);
                                RadioButton7.setChecked(false);
                                RadioButton8.setChecked(false);
                                RadioButton9.setChecked(false);
                                RadioButton10.setChecked(false);
                                RadioButton11.setChecked(false);
                                RadioButton12.setChecked(false);

                                Linear.setBackgroundResource(R.drawable.fond_blocks);
                                annule.setBackgroundResource(R.drawable.button_blocks);
                                ok.setBackgroundResource(R.drawable.button_blocks);

                            });
                            RadioButton5.setOnClickListener(v -> {

                                theme_choisit = 4;

                                RadioButton2.setChecked(false);
                                RadioButton3.setChecked(false);
                                RadioButton4.setChecked(false);
                                RadioButton1.setChecked(false);
                                RadioButton6.setChecked(false);
                                RadioButton7.setChecked(false);
                                RadioButton8.setChecked(false);
                                RadioButton9.setChecked(false);
                                RadioButton10.setChecked(false);
                                RadioButton11.setChecked(false);
                                RadioButton12.setChecked(false);

                                Linear.setBackgroundResource(R.drawable.fond_peinture);
                                annule.setBackgroundResource(R.drawable.button_peinture);
                                ok.setBackgroundResource(R.drawable.button_peinture);

                            });

                            RadioButton6.setOnClickListener(v -> {

                                theme_choisit = 5;

                                RadioButton2.setChecked(false);
                                RadioButton3.setChecked(false);
                                RadioButton4.setChecked(false);
                                RadioButton5.setChecked(false);
                                RadioButton1.setChecked(false);
                                RadioButton7.setChecked(false);
                                RadioButton8.setChecked(false);
                                RadioButton9.setChecked(false);
                                RadioButton10.setChecked(false);
                                RadioButton11.setChecked(false);
                                RadioButton12.setChecked(false);

                                Linear.setBackgroundResource(R.drawable.fond_rose);
                                annule.setBackgroundResource(R.drawable.button_rose);
                                ok.setBackgroundResource(R.drawable.button_rose);

                            });

                            RadioButton7.setOnClickListener(v -> {

                                theme_choisit = 6;

                                RadioButton2.setChecked(false);
                                RadioButton3.setChecked(false);
                                RadioButton4.setChecked(false);
                                RadioButton5.setChecked(false);
                                RadioButton6.setChecked(false);
                                RadioButton1.setChecked(false);
                                RadioButton8.setChecked(false);
                                RadioButton9.setChecked(false);
                                RadioButton10.setChecked(false);
                                RadioButton11.setChecked(false);
                                RadioButton12.setChecked(false);

                                Linear.setBackgroundResource(R.drawable.fond_sorcier);
                                annule.setBackgroundResource(R.drawable.button_sorcier);
                                ok.setBackgroundResource(R.drawable.button_sorcier);
                            });
                            RadioButton8.setOnClickListener(v -> {

                                theme_choisit = 7;

                                RadioButton2.setChecked(false);
                                RadioButton3.setChecked(false);
                                RadioButton4.setChecked(false);
                                RadioButton5.setChecked(false);
                                RadioButton6.setChecked(false);
                                RadioButton7.setChecked(false);
                                RadioButton1.setChecked(false);
                                RadioButton9.setChecked(false);
                                RadioButton10.setChecked(false);
                                RadioButton11.setChecked(false);
                                RadioButton12.setChecked(false);

                                Linear.setBackgroundResource(R.drawable.fond_pirate);
                                annule.setBackgroundResource(R.drawable.button_pirate);
                                ok.setBackgroundResource(R.drawable.button_pirate);
                            });
                            RadioButton9.setOnClickListener(v -> {

                                theme_choisit = 8;

                                RadioButton2.setChecked(false);
                                RadioButton3.setChecked(false);
                                RadioButton4.setChecked(false);
                                RadioButton5.setChecked(false);
                                RadioButton6.setChecked(false);
                                RadioButton7.setChecked(false);
                                RadioButton8.setChecked(false);
                                RadioButton1.setChecked(false);
                                RadioButton10.setChecked(false);
                                RadioButton11.setChecked(false);
                                RadioButton12.setChecked(false);

                                Linear.setBackgroundResource(R.drawable.fond_cinema);
                                annule.setBackgroundResource(R.drawable.button_cinema);
                                ok.setBackgroundResource(R.drawable.button_cinema);
                            });

                            RadioButton10.setOnClickListener(v -> {

                                theme_choisit = 9;

                                RadioButton2.setChecked(false);
                                RadioButton3.setChecked(false);
                                RadioButton4.setChecked(false);
                                RadioButton5.setChecked(false);
                                RadioButton6.setChecked(false);
                                RadioButton7.setChecked(false);
                                RadioButton8.setChecked(false);
                                RadioButton1.setChecked(false);
                                RadioButton9.setChecked(false);
                                RadioButton11.setChecked(false);
                                RadioButton12.setChecked(false);

                                Linear.setBackgroundResource(R.drawable.fond_surf);
                                annule.setBackgroundResource(R.drawable.button_surf);
                                ok.setBackgroundResource(R.drawable.button_surf);
                            });
                            RadioButton11.setOnClickListener(v -> {

                                theme_choisit = 10;

                                RadioButton2.setChecked(false);
                                RadioButton3.setChecked(false);
                                RadioButton4.setChecked(false);
                                RadioButton5.setChecked(false);
                                RadioButton6.setChecked(false);
                                RadioButton7.setChecked(false);
                                RadioButton8.setChecked(false);
                                RadioButton1.setChecked(false);
                                RadioButton9.setChecked(false);
                                RadioButton10.setChecked(false);
                                RadioButton12.setChecked(false);

                                Linear.setBackgroundResource(R.drawable.fond_bombon);
                                annule.setBackgroundResource(R.drawable.button_bonbon);
                                ok.setBackgroundResource(R.drawable.button_bonbon);
                            });

                            // Index 11 is the highest and matches the last branch of the onCreate
                            // theme chain.
                            RadioButton12.setOnClickListener(v -> {

                                theme_choisit = 11;

                                RadioButton2.setChecked(false);
                                RadioButton3.setChecked(false);
                                RadioButton4.setChecked(false);
                                RadioButton5.setChecked(false);
                                RadioButton6.setChecked(false);
                                RadioButton7.setChecked(false);
                                RadioButton8.setChecked(false);
                                RadioButton1.setChecked(false);
                                RadioButton9.setChecked(false);
                                RadioButton10.setChecked(false);
                                RadioButton11.setChecked(false);

                                Linear.setBackgroundResource(R.drawable.fond_mystere);
                                annule.setBackgroundResource(R.drawable.button_mystere);
                                ok.setBackgroundResource(R.drawable.button_mystere);
                            });


                            // annule and ok are assigned after the theme handlers are registered
                            // but before show, so both are set by the time any handler can run.
                            annule = dialog.findViewById(R.id.button13);
                            annule.setOnClickListener(v -> {
                                if (v == annule) {
                                    dialog.dismiss();
                                }
                            });

                            ok = dialog.findViewById(R.id.button8);
                            // OK first passes the pending index to Utils.changeToTheme, then saves
                            // it under the theme key that onCreate reads, then closes the dialog.
                            // Cancel only closes, so the stored theme stays as it was.
                            ok.setOnClickListener(v -> {

                                if (v == ok) {

                                    // éxécution changement accueil

                                    Utils.changeToTheme(MainActivity.this, theme_choisit);

                                    // écriture en mémoire

                                    SharedPreferences sharedPref3 =
                                            MainActivity.this.getSharedPreferences(
                                                    "theme", Context.MODE_PRIVATE);
                                    Editor editor5 = sharedPref3.edit();
                                    editor5.putInt("theme", theme_choisit);
                                    editor5.apply();
                                    System.out.println("numero de theme "+ theme_choisit);
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();
                            return true;

                        case (R.id.infos):
                            // Unlike the others, this dialog keeps its title feature and is sized
                            // to its content on both axes.
                            dialog = new Dialog(MainActivity.this, android.R.style.Theme_Holo_Light_Dialog);
                            dialog.setContentView(R.layout.informations);
                            dialog.setTitle(R.string.app_name);

                            Window window2 = dialog.getWindow();
                            assert window2 != null;
                            window2.setLayout(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            window2.setGravity(Gravity.CENTER);

                            TextView text2 = dialog.findViewById(R.id.versionText);
                            // The version name comes from the installed package's info. If the
                            // lookup throws, the trace is printed and the text keeps its layout
                            // value.
                            try {
                                PackageInfo Version_apk = getPackageManager().getPackageInfo(getPackageName(), 0);
                                text2.setText(getResources().getString(R.string.version) + " : " + Version_apk.versionName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Button fermer2 = dialog.findViewById(R.id.button18);
                            fermer2.setOnClickListener(v -> dialog.dismiss());
                            // Dims the activity behind the dialog to 0.7. The assignment replaces
                            // the window's flags with FLAG_DIM_BEHIND alone.
                            WindowManager.LayoutParams lp2 = window2.getAttributes();
                            lp2.dimAmount = 0.7f;
                            lp2.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                            Objects.requireNonNull(dialog.getWindow()).setAttributes(lp2);
                            dialog.show();
                            return true;

                        case (R.id.mail):
                            // ---(contact dialog)---//
                            dialog = new Dialog(MainActivity.this, android.R.style.Theme_Holo_Light_Dialog);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.contact_us);
                            dialog.setTitle(R.string.app_name);

                            Window window3 = dialog.getWindow();
                            assert window3 != null;
                            window3.setLayout(
                                    LinearLayout.LayoutParams.FILL_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            window3.setGravity(Gravity.CENTER);
                            Button fermer3 = dialog.findViewById(R.id.button11);
                            fermer3.setOnClickListener(v -> dialog.dismiss());

                            Button mButton = dialog
                                    .findViewById(R.id.dialogButton4);
                            // A SENDTO intent with a mailto URI only matches apps that handle that
                            // scheme. The subject is fixed and the body is whatever was typed in
                            // the msg field.
                            mButton.setOnClickListener(v -> {
                                final EditText mMessage = dialog.findViewById(
                                        R.id.msg);
                                Intent intent = new Intent(Intent.ACTION_SENDTO,
                                        Uri.fromParts("mailto",
                                                "contact@mailhost.example", null));
                                intent.putExtra(Intent.EXTRA_SUBJECT,
                                        "Les verbes irréguliers anglais");
                                intent.putExtra(Intent.EXTRA_TEXT, mMessage.getText());

                                // The dialog closes only after the chooser starts. If no app can
                                // take the intent, a short toast appears and the dialog stays open
                                // with the message kept.
                                try {
                                    // the user can choose the email client
                                    startActivity(Intent.createChooser(intent,
                                            "Send mail..."));
                                    dialog.dismiss();

                                } catch (android.content.ActivityNotFoundException ex) {
                                    Toast.makeText(
                                            MainActivity.this,
                                            "There are no email clients installed.",
                                            Toast.LENGTH_SHORT).show();
                                }

                            });
                            WindowManager.LayoutParams lp3 = window3.getAttributes();
                            lp3.dimAmount = 0.7f;
                            lp3.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                            Objects.requireNonNull(dialog.getWindow()).setAttributes(lp3);
                            dialog.show();
                            return true;
                        case (R.id.regles):

                            dialog = new Dialog(MainActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.regles_confidentialites);
                            dialog.setTitle(R.string.confidentialite);
                            dialog.setCanceledOnTouchOutside(false);

                            Window window4 = dialog.getWindow();
                            assert window4 != null;
                            window4.setLayout(
                                    LinearLayout.LayoutParams.FILL_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            window4.setGravity(Gravity.CENTER);
                            // The dialog is shown before its close button is wired; no tap can be
                            // handled until this listener returns.
                            dialog.show();

                            mWrite = dialog.findViewById(R.id.button6);

                            mWrite.setOnClickListener(v -> {
                                if (v == mWrite) {
                                    dialog.dismiss();
                                }
                            });
                            return true;
                    }

                    return true;
                });

        mDrawerLayout.addDrawerListener(
                new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerClosed(View drawerView) {
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                    }

                    @Override
                    public void onDrawerSlide(View drawerView,
                                              float slideOffset) {
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                    }
                });

        // Runs on every onCreate, including the restarts after a language change, so each one
        // counts toward the rating prompt.
        AppRater.app_launched(this);

    }

    /**
     * Shows the launcher icon and app name and turns the home button into the drawer indicator.
     * Pressing it reaches onOptionsItemSelected as android.R.id.home.
     */
    private void initActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setIcon(R.mipmap.ic_launcher);
        actionBar.setTitle(getResources().getString(R.string.app_name));
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);

    }

    // sauvegarde de la langue
    private void saveLocale(String lang) {
        // Stores the code under the Language key of CommonPrefs, the value onCreate reads first;
        // apply writes in the background.
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString("Language", lang);
        editor.apply();
    }

    // application du changement de langue
    private void changeLang(String lang) {
        // An empty code returns before anything is saved. Otherwise the code is saved, made the
        // JVM default locale and pushed into the base context's resource configuration. Views
        // already inflated keep their text, which is why the language handlers restart the
        // activity.
        if (lang.equalsIgnoreCase(""))
            return;
        Locale myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext()
                .getResources()
                .updateConfiguration(
                        config,
                        getBaseContext().getResources().getDisplayMetrics());

    }

    /**
     * The seven home buttons; onClick compares the clicked view with each one by reference.
     */
    private Button buttonFrenchEnglish;
    private Button buttonEnglishFrench;
    private Button buttonRevision;
    private Button buttonRevision2;
    private Button buttonRevision3;
    private Button buttonRevision4;
    private Button buttonSearch;
    /**
     * Language code taken after changeLang has run; only langue reads it.
     */
    private String languesDef;
    /**
     * Toggles that live in the action views of two drawer menu items.
     */
    private ToggleButton switcher;
    private ToggleButton switcher2;

    /**
     * Sets flag drawables on the two direction buttons: the local flag sits left of the UK flag on
     * the first button and right of it on the second. fr, es, pt, it and de each get their own
     * flag. Any other code, for example en, saves fr as the language and uses French flags.
     */
    private void langue() {

        if (languesDef.equals("fr")) {
            buttonFrenchEnglish
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.france,
                            0, R.drawable.united_kingdom, 0);

            buttonEnglishFrench
                    .setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.united_kingdom, 0, R.drawable.france, 0);

        } else {
            if (languesDef.equals("es")) {
                buttonFrenchEnglish
                        .setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.spain, 0,
                                R.drawable.united_kingdom, 0);

                buttonEnglishFrench
                        .setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.united_kingdom, 0, R.drawable.spain,
                                0);
            } else {
                if (languesDef.equals("pt")) {
                    buttonFrenchEnglish
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.portugal, 0,
                                    R.drawable.united_kingdom, 0);

                    buttonEnglishFrench
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.united_kingdom, 0,
                                    R.drawable.portugal, 0);
                } else {
                    if (languesDef.equals("it")) {
                        buttonFrenchEnglish
                                .setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.italy, 0,
                                        R.drawable.united_kingdom, 0);
                        buttonEnglishFrench
                                .setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.united_kingdom, 0,
                                        R.drawable.italy, 0);
                    } else {
                        if (languesDef.equals("de")) {
                            buttonFrenchEnglish
                                    .setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.germany, 0,
                                            R.drawable.united_kingdom, 0);
                            buttonEnglishFrench
                                    .setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.united_kingdom, 0,
                                            R.drawable.germany, 0);
                        } else {
                            // The layout was already inflated, so this saved fr shows as French
                            // text from the next creation of the activity.
                            changeLang("fr");

                            buttonFrenchEnglish
                                    .setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.france, 0,
                                            R.drawable.united_kingdom, 0);

                            buttonEnglishFrench
                                    .setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.united_kingdom, 0,
                                            R.drawable.france, 0);
                        }

                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Checks each button in turn. At most one matches, and a click from any other view starts
        // nothing.
        if (v == buttonFrenchEnglish) {
            Intent activite_dicofr = new Intent(
                    MainActivity.this, francais_anglais.class);
            startActivity(activite_dicofr);
        }
        if (v == buttonEnglishFrench) {
            Intent activite_dicoen = new Intent(
                    MainActivity.this, anglais_francais.class);
            startActivity(activite_dicoen);
        }
        if (v == buttonRevision) {
            Intent activite_revision = new Intent(
                    MainActivity.this, revision.class);
            startActivity(activite_revision);
        }
        if (v == buttonRevision2) {
            Intent activite_revision2 = new Intent(
                    MainActivity.this, revision2.class);
            startActivity(activite_revision2);
        }
        if (v == buttonRevision3) {
            Intent activite_revision3 = new Intent(
                    MainActivity.this, revision3.class);
            startActivity(activite_revision3);
        }
        if (v == buttonRevision4) {
            Intent activite_revision4 = new Intent(
                    MainActivity.this, revision4.class);
            startActivity(activite_revision4);
        }
        if (v == buttonSearch) {
            Intent activite_search = new Intent(
                    MainActivity.this, search.class);
            startActivity(activite_search);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the action bar menu; returning true makes it show.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.sub_menu_acceuil, menu);
        return true;
    }

    @Override

    public boolean onNavigationItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();

        if (id == R.id.nav_switch) {
            switcher.setChecked(!switcher.isChecked());
            Snackbar.make(menuItem.getActionView(), switcher.isChecked() ? "is checked" : "not checked", Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home button set up in initActionBar opens the drawer on the start side.
        if (item.getItemId() == android.R.id.home) {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
        if (item.getItemId() == R.id.quitter) {

            // Quitting shows the interstitial if it has loaded and the rating dialog otherwise.
            // When the ad closes, its listener opens the rating dialog too, so both paths end
            // there.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                AppRater.showRateDialog(this, null);
            }
            return true;

        }

        // The home case also reaches this line, because its branch does not return.
        return super.onOptionsItemSelected(item);
    }

    // Systéme RateRater
    static class AppRater {
        /**
         * Shown in the rating dialog's title; APP_PNAME below is the package id used in both store
         * addresses.
         */
        private final static String APP_TITLE = "Verbes irreguliers";// App
        // Name
        private final static String APP_PNAME = "com.alvador";// Package
        // Name

        private final static int DAYS_UNTIL_PROMPT = 3;// Min number of days
        /**
         * The prompt needs at least 7 counted launches and 3 days since the first launch; both
         * conditions must hold.
         */
        private final static int LAUNCHES_UNTIL_PROMPT = 7;// Min number of

        // launches

        public static void app_launched(Context mContext) {
            // Once the never-again flag is set, this returns before counting, so the launch
            // counter stops.
            SharedPreferences prefs = mContext.getSharedPreferences(
                    "apprater", Context.MODE_PRIVATE);
            if (prefs.getBoolean("dontshowagain", false)) {
                return;
            }

            SharedPreferences.Editor editor = prefs.edit();

            // Increment launch counter
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            // The count includes this launch, so the first call stores 1.
            editor.putLong("launch_count", launch_count);

            // Get date of first launch
            long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            // Zero means no first launch has been recorded yet. The current time is stored once
            // and kept after that.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Wait at least n days before opening
            if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
                // The day span uses int arithmetic: 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms,
                // within int range. Example: with the first launch at time T, a seventh launch at
                // T plus 2 days gives no prompt. An eighth launch at T plus 4 days does, and so
                // does each later launch until the flag is set.
                if (System.currentTimeMillis() >= date_firstLaunch +
                        (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                    // The editor is passed on so the dialog's quit button can set the never-again
                    // flag on it.
                    showRateDialog(mContext, editor);
                }
            }

            // Runs right after the dialog is shown, since show does not block. The new count and
            // first-launch time are saved whether or not the dialog appeared.
            editor.apply();
        }



        static void showRateDialog(final Context mContext,
                                   final SharedPreferences.Editor editor) {

            // Builds a three-button dialog for rate, later and quit. editor may be null, as it is
            // from the quit menu and the ad listener; then the quit button persists nothing.
            final Dialog dialog = new Dialog(mContext);
            dialog.setContentView(R.layout.rate_app);
            dialog.setTitle("Evaluer " + APP_TITLE);

            Button mRate = dialog.findViewById(R.id.button1);
            mRate.setOnClickListener(v -> {
                try {
                    // Tries the market scheme first. If no app handles it, the same package page
                    // is opened through the store's web address.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + APP_PNAME)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id="
                                    + APP_PNAME)));
                }
                dialog.dismiss();
            });

            Button mCancel = dialog.findViewById(R.id.button2);
            // Later only closes the dialog. The counters stay, so the prompt comes back on the
            // next qualifying launch.
            mCancel.setOnClickListener(v -> dialog.dismiss());


            Button mQuit = dialog.findViewById(R.id.button3);
            mQuit.setOnClickListener(v -> {
                // With an editor, commit writes the flag and any pending counter changes
                // synchronously before the process ends.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
                // Ends the whole process with status 1 once the dialog is dismissed.
                System.exit(1);
            });

            dialog.show();
        }

    }

    /**
     * Empty and without a call to super, so the back key neither finishes nor leaves this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
