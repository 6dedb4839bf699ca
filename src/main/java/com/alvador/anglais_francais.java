/*
 * Lists English verbs next to their translation in the device language. onCreate applies the saved
 * language and theme before inflating the layout, then loads a banner ad. It fills the list from
 * the full verb set, or from a personal set when the verbe_irregulier preference holds a
 * togglebutton_choice. Both list builders open the database helper, query, pick the translation
 * column from the language code, bind the cursor through an adapter that alternates row
 * backgrounds, and close the helper. The cursor stays in a field until onDestroy closes it.
 */
package com.alvador;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Locale;

public class anglais_francais extends AppCompatActivity implements View.OnClickListener {
    private String langue;
    private String languesDef;
    private TextView mTextView;
    private ListView mlist;
    private CustomersDbAdapter mDbHelper;
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle icicle) {

        super.onCreate(icicle);

        // An empty stored value means no language was picked, and changeLang then leaves the
        // locale alone.
        changeLang(getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", ""));

        changeLang(getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", ""));

        SharedPreferences prefs;

        prefs = getSharedPreferences("theme", MODE_PRIVATE);

        int choix = prefs.getInt("theme",0);

        System.out.println("numero de theme " + choix);

        SharedPreferences prefs2;

        prefs2 = getSharedPreferences("verbe_irregulier", MODE_PRIVATE);

        // getInt returns -1 when the key is missing, which selects the full list further down.
        int choix_liste = prefs2.getInt("togglebutton_choice", -1);

        // Theme numbers match the constants in Utils; a number outside 0 to 11 leaves the declared
        // theme. setTheme has to run before setContentView for the style to apply.
        if (prefs.getInt("theme", 0) == 0) {
            setTheme(R.style.Theme_default);
        } else if (prefs.getInt("theme", 0) == 1) {
            setTheme(R.style.Theme_bleu);
        } else if (prefs.getInt("theme", 0) == 2) {
            setTheme(R.style.Theme_dragon);
        } else if (prefs.getInt("theme", 0) == 3) {
            setTheme(R.style.Theme_blocks);
        } else if (prefs.getInt("theme", 0) == 4) {
            setTheme(R.style.Theme_peinture);
        } else if (prefs.getInt("theme", 0) == 5) {
            setTheme(R.style.Theme_rose);
        } else if (prefs.getInt("theme", 0) == 6) {
            setTheme(R.style.Theme_sorcier);
        } else if (prefs.getInt("theme", 0) == 7) {
            setTheme(R.style.Theme_pirate);
        } else if (prefs.getInt("theme", 0) == 8) {
            setTheme(R.style.Theme_cinema);
        } else if (prefs.getInt("theme", 0) == 9) {
            setTheme(R.style.Theme_surf);
        }
        else if (prefs.getInt("theme", 0) == 10) {
            setTheme(R.style.Theme_bombon);
        }
        else if (prefs.getInt("theme", 0) == 11) {
            setTheme(R.style.Theme_mystere);
        }

        setContentView(R.layout.liste_verbe);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mTextView = findViewById(R.id.textView4);

        // changeLang sets the default Locale, so this code is the saved language when one exists
        // and the system language otherwise.
        languesDef = Locale.getDefault().getLanguage();

        mlist = findViewById(R.id.listView1);

        try {
            mDbHelper = new CustomersDbAdapter(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        TextView textTitle = findViewById(R.id.textView1);

        langue();

        initActionBar();

        if(choix_liste != -1) {
            textTitle.setText(getResources().getText(R.string.liste_perso));
            list_verbes_perso();
        }
        else {
            textTitle.setText(getResources().getText(R.string.liste_all));
            list_verbes();
        }
    }

    /**
     * Puts the United Kingdom flag left of the header text and the target-language flag on its
     * right. Codes other than fr, es, pt, it and de get no flags.
     */
    private void langue() {
        if (languesDef.equals("fr")) {

            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.france, 0);
        }
        else if(languesDef.equals("es")){
            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.spain, 0);
        }
        else if(languesDef.equals("pt")){
            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.portugal, 0);
        }
        else if(languesDef.equals("it")){
            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.italy, 0);
        }
        else if(languesDef.equals("de")){
            mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.united_kingdom, 0, R.drawable.germany, 0);
        }
    }

    /**
     * Shows the launcher icon and the app name, preceded by two spaces, in the action bar.
     */
    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setIcon(R.mipmap.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("  " + getResources().getString(R.string.app_name));
    }

    /**
     * Binds rows with the adaptateur layout. Flag 0 means the adapter neither requeries nor
     * registers a content observer on the cursor.
     */
    private static class MyCursorAdapter extends SimpleCursorAdapter {

        MyCursorAdapter(Context context, Cursor c, String[] from, int[] to) {
            super(context, R.layout.adaptateur, c, from, to, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            // Even positions get the gray border and odd ones the white: rows 0, 2 and 4 are gray,
            // rows 1 and 3 white. Both branches set a background, so a recycled view never keeps
            // the other row's color.
            if (position % 2 == 0) {
                view.setBackgroundResource(R.drawable.my_border_gray);
            } else {
                view.setBackgroundResource(R.drawable.my_border_white);
            }
            return view;
        }
    }

    private void list_verbes() {
        mDbHelper.open();
        cursor = mDbHelper.searchverbes_uk();
        if (cursor == null) {
            cursor.close();
        } else {


            // The translation column follows the language code: fr gives verbe4, es verbe5, pt
            // verbe6, it verbe7 and de verbe8. Column verbe1 is always shown first.
            if (languesDef.equals("fr")) {
                langue = "verbe4";
            } else if (languesDef.equals("es")) {
                langue = "verbe5";
            } else if (languesDef.equals("pt")) {
                langue = "verbe6";
            } else if (languesDef.equals("it")) {
                langue = "verbe7";
            } else if (languesDef.equals("de")) {
                langue = "verbe8";
            }

            String[] from = new String[]{"verbe1", langue};
            // Whichever translation column is chosen, it fills the view with id verbe4.
            int[] to = new int[]{R.id.verbe1, R.id.verbe4};
            MyCursorAdapter mAdapter = new MyCursorAdapter(this, cursor, from, to);
            mlist.setAdapter(mAdapter);
        }
        // Only the helper is closed here. The adapter keeps reading the cursor, which onDestroy
        // closes.
        mDbHelper.close();
    }
        //list des verbes perso
        private void list_verbes_perso() {
            // The steps match list_verbes, but the rows come from searchverbes_uk_bis.
            mDbHelper.open();
            cursor = mDbHelper.searchverbes_uk_bis();
            if (cursor == null) {
                cursor.close();
            } else {


                if (languesDef.equals("fr")) {
                    langue = "verbe4";
                } else if (languesDef.equals("es")) {
                    langue = "verbe5";
                } else if (languesDef.equals("pt")) {
                    langue = "verbe6";
                } else if (languesDef.equals("it")) {
                    langue = "verbe7";
                } else if (languesDef.equals("de")) {
                    langue = "verbe8";
                }

                String[] from = new String[]{"verbe1", langue};
                int[] to = new int[]{R.id.verbe1, R.id.verbe4};
                MyCursorAdapter mAdapter = new MyCursorAdapter(this, cursor, from, to);
                mlist.setAdapter(mAdapter);
            }
            mDbHelper.close();
        }

    /**
     * Stores the code under Language in CommonPrefs, the key onCreate reads back.
     */
    private void saveLocale(String lang) {
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Language", lang);
        editor.apply();
    }

    private void changeLang(String lang)

    {
        // An empty code returns before anything is saved or changed.
        if (lang.equalsIgnoreCase("")) return;
        Locale myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        // A fresh Configuration carrying only the locale is applied to the base context's
        // resources, so strings loaded afterwards use the chosen language.
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,

                getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        // Closes the cursor the list adapter was reading.
        if (cursor!=null)
            cursor.close();
        super.onDestroy();
    }

    /**
     * Back presses are ignored, because this override neither calls super nor finishes.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The listener accepts clicks but does nothing with them.
     */
    @Override
    public void onClick(View v) {

    }
}
