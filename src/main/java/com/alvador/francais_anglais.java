/*
 * Shows verbs in a two-column list, each base form next to its translation in the current
 * language. The list holds either every verb or only the personal list, chosen by a stored toggle
 * value. onCreate applies the saved language to the locale, sets the theme and layout, loads a
 * banner ad and picks the flag icons. It then calls list_verbes or list_verbes_perso. Each of
 * those runs the query for the language, names the translation column and installs an adapter that
 * shades rows alternately.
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
import java.util.Objects;

/**
 * Classe affichant la liste des verbes avec leur traduction
 */
public class francais_anglais extends AppCompatActivity implements View.OnClickListener {
		
		/**
		 * languesDef is the locale's language code, and langue is the translation column picked
		 * from that code.
		 */
		private CustomersDbAdapter mDbHelper;
		private String languesDef,langue;
		private Cursor cursor;
	    private ListView mlist;
		private TextView mTextView;

		
			/**
			 * Gives rows alternating backgrounds. Recycled views keep their old background, so one
			 * is set on every call: positions 0 and 2 get gray, positions 1 and 3 get white.
			 */
			private static class MyCursorAdapter extends SimpleCursorAdapter {
			
			MyCursorAdapter(Context context, Cursor cursor, String[] fromColumns,
					int[] toViews) {
				super(context, R.layout.adaptateur, cursor, fromColumns, toViews,
						0);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				
				if (position % 2 == 0) {
			        // set light gray bg for even positions
					view.setBackgroundResource(R.drawable.my_border_gray);
			    } else {
			        // set white bg for odd positions
			    	view.setBackgroundResource(R.drawable.my_border_white);
			    }
			    return view;
			}
			
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
	         // Applies the stored language before the layout is inflated, so strings and locale
	         // load in that language. An empty value keeps the system locale.
	         SharedPreferences langues = getSharedPreferences("CommonPrefs",MODE_PRIVATE);
		      String language = langues.getString("Language", "");
		      changeLang(language);

			SharedPreferences langue = getSharedPreferences("CommonPrefs",
					MODE_PRIVATE);
		      String language1 = langue.getString("Language", "");
		      changeLang(language1);
		
			SharedPreferences theme_default = getSharedPreferences("theme", MODE_PRIVATE);
			// Theme indexes 0 to 11 each select one style, and other values keep the manifest
			// theme. This has to happen before setContentView.
			int theme = theme_default.getInt("theme", 0);
			System.out.println("numero de theme " + theme);

			// A stored toggle value of -1, which is also the default when nothing is saved, shows
			// the full list. Any other value shows the personal list.
			SharedPreferences togglebutton = getSharedPreferences("verbe_irregulier", MODE_PRIVATE);
			int togglebutton_choice = togglebutton.getInt("togglebutton_choice", -1);
			/*
			 * thème par defaut
			 */
			if (theme_default.getInt("theme", 0) == 0) {
				setTheme(R.style.Theme_default);
			}
			/*
			 * thème bleu
			 */
			else if (theme_default.getInt("theme", 0) == 1) {
				setTheme(R.style.Theme_bleu);
			}
			/*
			 * thème dragon
			 */
			else if (theme_default.getInt("theme", 0) == 2) {
				setTheme(R.style.Theme_dragon);
			}
			/*
			 * thème blocks
			 */
			else if (theme_default.getInt("theme", 0) == 3) {
				setTheme(R.style.Theme_blocks);
			}
			/*
			 * thème peinture
			 */
			else if (theme_default.getInt("theme", 0) == 4) {
				setTheme(R.style.Theme_peinture);
			}
			/*
			 * thème rose
			 */
			else if (theme_default.getInt("theme", 0) == 5) {
				setTheme(R.style.Theme_rose);
			}
			/*
			 * thème sorcier
			 */
			else if (theme_default.getInt("theme", 0) == 6) {
				setTheme(R.style.Theme_sorcier);
			}
			/*
			 * thème Pirate
			 */
			else if (theme_default.getInt("theme", 0) == 7) {
				setTheme(R.style.Theme_pirate);
			}
			/*
			 * thème Cinema
			 */
			else if (theme_default.getInt("theme", 0) == 8) {
				setTheme(R.style.Theme_cinema);
			}
			/*
			 * thème Surf
			 */
			else if (theme_default.getInt("theme", 0) == 9) {
				setTheme(R.style.Theme_surf);
			}
			/*
			 * thème Bombon
			 */
			else if (theme_default.getInt("theme", 0) == 10) {
				setTheme(R.style.Theme_bombon);
			}
			/*
			 * thème Mystere
			 */
			else if (theme_default.getInt("theme", 0) == 11) {
				setTheme(R.style.Theme_mystere);
			}
			setContentView(R.layout.liste_verbe);
          //banner ads
		  AdView mAdView = findViewById(R.id.adView);
          AdRequest adRequest = new AdRequest.Builder().build();
          mAdView.loadAd(adRequest);
          // Reads the default locale, which changeLang has already replaced when a language was
          // stored. The flags and the translation column follow from this value.
          languesDef = Locale.getDefault().getLanguage();
				
				mlist = findViewById(R.id.listView1);
		        mTextView = findViewById(R.id.textView4);
		        TextView titre = findViewById(R.id.textView1);

				try {
					mDbHelper = new CustomersDbAdapter(this);
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Must run after mTextView is looked up, since it sets that view's compound
				// drawables.
				langue();
		      initActionBar();	
		      if (togglebutton_choice != -1){
		              titre.setText(getResources().getText(R.string.liste_perso));
		              list_verbes_perso();
		      }
		      else {
		              titre.setText(getResources().getText(R.string.liste_all));
		              list_verbes();
		      }
		}
		
		/**
		 * Puts the flag for the current language on the left and the United Kingdom flag on the
		 * right. Codes outside the five handled leave the text view without drawables.
		 */
		private void langue() {
			if (languesDef.equals("fr")) {
		           mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.france, 0, R.drawable.united_kingdom, 0);
		        }else if (languesDef.equals("es")) {
		           mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.spain, 0, R.drawable.united_kingdom, 0);
		        }else if (languesDef.equals("pt")) {
		           mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.portugal, 0, R.drawable.united_kingdom, 0);
		        }else if (languesDef.equals("it")) {
		           mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.italy, 0, R.drawable.united_kingdom, 0);
		        }else if (languesDef.equals("de")) {
		           mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.germany, 0, R.drawable.united_kingdom, 0);
		        }
		        
		}
		
		
	
	 

		private void initActionBar() {
			 ActionBar action_bar = getSupportActionBar();
				Objects.requireNonNull(action_bar).setIcon(R.mipmap.ic_launcher);
			action_bar.setDisplayUseLogoEnabled(true);
			action_bar.setDisplayShowHomeEnabled(true);
			        
			action_bar.setTitle("  "+getResources().getString(R.string.app_name));
		}
	/***
	* liste de tous les verbes
	 */
	private void list_verbes() {
		
		// Each language code picks its own query and translation column, from verbe4 for fr to
		// verbe8 for de. For any other code no query runs, so cursor and langue keep their earlier
		// values, which are null on a first call.
		mDbHelper.open();
		if (languesDef.equals ("fr")){
			cursor = mDbHelper.searchverbes_fr();
			if (cursor==null){
				Objects.requireNonNull(cursor).close();
			}
			langue="verbe4";
			mDbHelper.close();
		}else if (languesDef.equals ("es")){
			cursor = mDbHelper.searchverbes_es();
			if (cursor==null){
				Objects.requireNonNull(cursor).close();
			}
			langue="verbe5";
			mDbHelper.close();
		}else if (languesDef.equals ("pt")){
			cursor = mDbHelper.searchverbes_pt();
			if (cursor==null){
				Objects.requireNonNull(cursor).close();
			}
			langue="verbe6";
			mDbHelper.close();
		}else if (languesDef.equals ("it")){
			cursor = mDbHelper.searchverbes_it();
			if (cursor==null){
				Objects.requireNonNull(cursor).close();
			}
			langue="verbe7";
			mDbHelper.close();
		}else if (languesDef.equals ("de")){
			cursor = mDbHelper.searchverbes_de();
			if (cursor==null){
				Objects.requireNonNull(cursor).close();
			}
			langue="verbe8";
			mDbHelper.close();
		}else{
			mDbHelper.close();
		}
	        
	        // The columns and views are crossed: verbe1 goes into R.id.verbe4, and the translation
	        // column goes into R.id.verbe1. For fr, for example, column verbe4 is shown in
	        // R.id.verbe1.
	        String[] columns_liste = new String[] {"verbe1",langue}; 
	        int[] to = new int[] { R.id.verbe4, R.id.verbe1 };
	        MyCursorAdapter adapter = new MyCursorAdapter(this,
	        cursor, columns_liste,
	        to);
	        mlist.setAdapter(adapter);
	}
	
	
	/***
	* liste des verbes perso
	 */
	private void list_verbes_perso() {
		
		// Same dispatch as list_verbes, but each language uses its _perso query, so only verbs in
		// the personal list are shown.
		mDbHelper.open();
		if (languesDef.equals ("fr")){
			cursor = mDbHelper.searchverbes_fr_perso();
			if (cursor==null){
				Objects.requireNonNull(cursor).close();
			}
			langue="verbe4";
			mDbHelper.close();
		}else if (languesDef.equals ("es")){
			cursor = mDbHelper.searchverbes_es_perso();
			if (cursor==null){
				Objects.requireNonNull(cursor).close();
			}
			langue="verbe5";
			mDbHelper.close();
		}else if (languesDef.equals ("pt")){
			cursor = mDbHelper.searchverbes_pt_perso();
			if (cursor==null){
				Objects.requireNonNull(cursor).close();
			}
			langue="verbe6";
			mDbHelper.close();
		}else if (languesDef.equals ("it")){
			cursor = mDbHelper.searchverbes_it_perso();
			if (cursor==null){
				Objects.requireNonNull(cursor).close();
			}
			langue="verbe7";
			mDbHelper.close();
		}else if (languesDef.equals ("de")){
			cursor = mDbHelper.searchverbes_de_perso();
			if (cursor==null){
				Objects.requireNonNull(cursor).close();
			}
			langue="verbe8";
			mDbHelper.close();
		}else{
			mDbHelper.close();
		}
	        
	        String[] columns_liste = new String[] {"verbe1",langue}; 
	        int[] to = new int[] { R.id.verbe4, R.id.verbe1 };
	        MyCursorAdapter adapter = new MyCursorAdapter(this,
	        cursor, columns_liste,
	        to);
	        mlist.setAdapter(adapter);
	}
	
	
	/**
	 * Saves the code under "Language" in "CommonPrefs", the key both activities read. apply()
	 * writes to disk in the background.
	 */
	private void saveLocale(String lang)
    {
        SharedPreferences langPref = getSharedPreferences("CommonPrefs",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = langPref.edit();
        editor.putString("Language", lang);
        editor.apply();
    }

    /**
     * An empty code returns at once. Otherwise the code is saved, made the JVM default locale and
     * pushed into the base context's resource configuration. That change affects resources loaded
     * after this call, which is why it runs before setContentView.
     */
    private void changeLang(String lang)
    {
        if (lang.equalsIgnoreCase(""))
            return;
        Locale myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

	@Override
	protected void onDestroy() {
		// cursor stays null when no list query ran, so it is checked before closing.
		if (cursor != null) {
			cursor.close();
		}
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * The empty body swallows the back press, so the back key does not close this screen.
	 */
	@Override
	public void onBackPressed()
	{
	    // retour désactivé
	}
		   
	}
