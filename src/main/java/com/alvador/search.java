/*
 * Activity that shows a verb next to its translation, chosen from one of two dropdowns. onCreate
 * reads a saved language code and theme number, builds the layout, and fills both spinners from
 * the CustomersDbAdapter. The first spinner lists labels for the saved language and shows the
 * "verbe1" column of the match. The second lists the labels from getAllLabels2 and reads one of
 * "verbe4" to "verbe8", picked by the same language code. All lookups share one adapter and one
 * cursor field. Each lookup reopens and closes the adapter.
 */
package com.alvador;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Only onClick comes from View.OnClickListener, and it is empty; all interaction goes through the
 * two spinners' item-selected listeners.
 */
public class search extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Last label picked in the first spinner; it is overwritten on each selection and passed to
	 * one of the recherche_ methods.
	 */
	private String myStr;
	private String myStr2;
	private TextView mTextView;
	private TextView mTextView2;
	private TextView resultat_depart;
	private TextView resultat_anglais;

	/**
	 * Scratch cursor reused by every lookup method; each lookup assigns it, reads one column and
	 * closes it, so no state carries over between selections.
	 */
	private Cursor cursor;
	/**
	 * Shared database access for both spinners; each loader calls open() and each lookup opens and
	 * then closes it again.
	 */
	private CustomersDbAdapter mDbHelper;
	/**
	 * Language code read once in onCreate; it picks the flag icons, which first-spinner loader
	 * runs and which column the second spinner reads. A code other than fr, es, pt, it or de
	 * matches none of those branches.
	 */
	private String languesDef;
	private Spinner spinner;
	private Spinner spinner2;
	/**
	 * Order matters here: the theme must be set before setContentView so the layout inflates with
	 * it, and the views and mDbHelper must exist before langue() and loadspinner_uk() use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// recuperation de la langue par défaut
		SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
		// Defaults to "fr" when no language was saved, so a fresh install follows the French
		// branches.
		languesDef = prefs.getString("Language", "fr");

        // recuperation du theme par défaut
		SharedPreferences shared = getSharedPreferences("theme", MODE_PRIVATE);
		// Theme number 0 is the default; for example a stored 3 selects Theme_blocks. A value
		// outside 0 to 11 matches no branch, so setTheme is not called and the activity keeps its
		// declared theme.
		int theme = shared.getInt("theme", 0);
		System.out.println("numero de theme " + theme);

		// Each test reads the same key again, so it always agrees with the value already held in
		// theme.
		if (shared.getInt("theme", 0) == 0) {
			setTheme(R.style.Theme_default);
		}else if (shared.getInt("theme", 0) == 1) {
			setTheme(R.style.Theme_bleu);
		}else if (shared.getInt("theme", 0) == 2) {
			setTheme(R.style.Theme_dragon);
		}else if (shared.getInt("theme", 0) == 3) {
			setTheme(R.style.Theme_blocks);
		}else if (shared.getInt("theme", 0) == 4) {
			setTheme(R.style.Theme_peinture);
		}else if (shared.getInt("theme", 0) == 5) {
			setTheme(R.style.Theme_rose);
		}else if (shared.getInt("theme", 0) == 6) {
			setTheme(R.style.Theme_sorcier);
		}else if (shared.getInt("theme", 0) == 7) {
			setTheme(R.style.Theme_pirate);
		}else if (shared.getInt("theme", 0) == 8) {
			setTheme(R.style.Theme_cinema);
		}else if (shared.getInt("theme", 0) == 9) {
			setTheme(R.style.Theme_surf);
		}else if (shared.getInt("theme", 0) == 10) {
			setTheme(R.style.Theme_bombon);
		}else if (shared.getInt("theme", 0) == 11) {
			setTheme(R.style.Theme_mystere);
		}

		// The findViewById calls below need this layout in place first.
		setContentView(R.layout.search);

		//Publicité
		AdView mAdView = findViewById(R.id.adView);
		// The request is built with default options and loads the banner declared in the layout.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		//Publicité
		spinner = findViewById(R.id.spinner);
		spinner2 = findViewById(R.id.spinner2);
		mTextView = findViewById(R.id.textView7);
		mTextView2 = findViewById(R.id.textView8);
		resultat_depart = findViewById(R.id.textView10);
		resultat_anglais = findViewById(R.id.textView11);

		// An IOException from the adapter constructor is printed and not rethrown, so onCreate
		// carries on to the calls below that use mDbHelper.
		try {
			mDbHelper = new CustomersDbAdapter(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		//choix de l'icone en fonction de la langue du début
		langue();
		// langue() runs before this line and has already filled the first spinner; loadspinner_uk
		// then fills the second. Both loaders install listeners that can display results.
		initActionBar();
		loadspinner_uk();

		}
	// gestion de l'actionbar
	private void initActionBar() {
		// requireNonNull throws NullPointerException when the applied theme provides no action
		// bar; the calls after it assume it is present.
		ActionBar actionBar = getSupportActionBar();
		Objects.requireNonNull(actionBar).setIcon(R.mipmap.ic_launcher);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		// The two leading spaces put a gap between the launcher icon and the app name in the
		// title.
		actionBar.setTitle("  " + this.getResources().getString(R.string.app_name));
	}

	/**
	 * Sets flag icons for the saved language and loads the matching first spinner. For "es",
	 * mTextView shows Spain then the UK flag, mTextView2 the reverse, and loadspinner_es runs.
	 */
	private void langue() {

		// Set outside the branches, so the result field for the second column gets the UK flag
		// whatever the language.
		resultat_anglais.setCompoundDrawablesWithIntrinsicBounds( R.drawable.united_kingdom, 0, 0, 0);

		// An unmatched code leaves the first spinner without an adapter and calls no loader.
		if (languesDef.equals("fr")) {
			mTextView.setCompoundDrawablesWithIntrinsicBounds( R.drawable.france, 0, R.drawable.united_kingdom, 0);
			mTextView2.setCompoundDrawablesWithIntrinsicBounds( R.drawable.united_kingdom, 0, R.drawable.france, 0);
			resultat_depart.setCompoundDrawablesWithIntrinsicBounds( R.drawable.france, 0, 0, 0);
			loadspinner_fr();
		} else if (languesDef.equals("es")) {
			mTextView.setCompoundDrawablesWithIntrinsicBounds( R.drawable.spain, 0, R.drawable.united_kingdom, 0);
			mTextView2.setCompoundDrawablesWithIntrinsicBounds( R.drawable.united_kingdom, 0, R.drawable.spain, 0);
			resultat_depart.setCompoundDrawablesWithIntrinsicBounds( R.drawable.spain, 0, 0, 0);
			loadspinner_es();
		}else if (languesDef.equals("pt")) {
			mTextView.setCompoundDrawablesWithIntrinsicBounds( R.drawable.portugal, 0, R.drawable.united_kingdom, 0);
			mTextView2.setCompoundDrawablesWithIntrinsicBounds( R.drawable.united_kingdom, 0, R.drawable.portugal, 0);
			resultat_depart.setCompoundDrawablesWithIntrinsicBounds( R.drawable.portugal, 0, 0, 0);
			loadspinner_pt();
		}else if (languesDef.equals("it")) {
			mTextView.setCompoundDrawablesWithIntrinsicBounds( R.drawable.italy, 0, R.drawable.united_kingdom, 0);
			mTextView2.setCompoundDrawablesWithIntrinsicBounds( R.drawable.united_kingdom, 0, R.drawable.italy, 0);
			resultat_depart.setCompoundDrawablesWithIntrinsicBounds( R.drawable.italy, 0, 0, 0);
			loadspinner_it();
		}else if (languesDef.equals("de")) {
			mTextView.setCompoundDrawablesWithIntrinsicBounds( R.drawable.germany, 0, R.drawable.united_kingdom, 0);
			mTextView2.setCompoundDrawablesWithIntrinsicBounds( R.drawable.united_kingdom, 0, R.drawable.germany, 0);
			resultat_depart.setCompoundDrawablesWithIntrinsicBounds( R.drawable.germany, 0, 0, 0);
			loadspinner_de();
		}
	}
	/**
	 * Fills the first spinner with the French labels and routes each selection to recherche_fr.
	 * The es, pt, it and de loaders below differ only in the label query and the lookup they call.
	 */
	private void loadspinner_fr() {
		// charger le spinner avec requête sql
		mDbHelper.open();
		List<String> labels = mDbHelper.getAllLabels_fr();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
		dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
		spinner.setAdapter(dataAdapter);
		spinner.setPrompt("Selectionner une serie :");
		// Replaces any earlier listener on this spinner. A Spinner also reports its initial
		// selection once laid out, so a lookup can run with no user action.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The label text itself is the lookup key; the position and id are not used.
				myStr = parent.getItemAtPosition(position).toString();
				// écoute du spinner pour la recherche
				recherche_fr(myStr);

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Same steps as loadspinner_fr, using getAllLabels_es and recherche_es.
	 */
	private void loadspinner_es() {
		// charger le spinner avec requête sql
		mDbHelper.open();
		List<String> labels = mDbHelper.getAllLabels_es();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
		dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
		spinner.setAdapter(dataAdapter);
		spinner.setPrompt("Selectionner une serie :");
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				myStr = parent.getItemAtPosition(position).toString();
				// écoute du spinner pour la recherche
				recherche_es(myStr);

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void loadspinner_pt() {
		// charger le spinner avec requête sql
		mDbHelper.open();
		List<String> labels = mDbHelper.getAllLabels_pt();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
		dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
		spinner.setAdapter(dataAdapter);
		spinner.setPrompt("Selectionner une serie :");
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				myStr = parent.getItemAtPosition(position).toString();
				// écoute du spinner pour la recherche
				recherche_pt(myStr);

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void loadspinner_it() {
		// charger le spinner avec requête sql
		mDbHelper.open();
		List<String> labels = mDbHelper.getAllLabels_it();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
		dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
		spinner.setAdapter(dataAdapter);
		spinner.setPrompt("Selectionner une serie :");
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				myStr = parent.getItemAtPosition(position).toString();
				// écoute du spinner pour la recherche
				recherche_it(myStr);

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void loadspinner_de() {
		// charger le spinner avec requête sql
		mDbHelper.open();
		List<String> labels = mDbHelper.getAllLabels_de();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
		dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
		spinner.setAdapter(dataAdapter);
		spinner.setPrompt("Selectionner une serie :");
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				myStr = parent.getItemAtPosition(position).toString();
				// écoute du spinner pour la recherche
				recherche_de(myStr);

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	/**
	 * Fills the second spinner from getAllLabels2. Its listener picks the lookup by languesDef at
	 * selection time. For example, "it" calls recherche2_it, which reads column "verbe7".
	 */
	private void loadspinner_uk() {
		// charger le spinner avec requête sql
		mDbHelper.open();
		List<String> labels = mDbHelper.getAllLabels2();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
		dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
		spinner2.setAdapter(dataAdapter);
		spinner2.setPrompt("Selectionner une serie :");
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				myStr2 = parent.getItemAtPosition(position).toString();
				// écoute du spinner pour la recherche
				if (languesDef.equals("fr")) {
				// For any code outside the five tested, the selection is stored in myStr2 but
				// nothing is looked up or shown.
				recherche2_fr(myStr2);
				} else if (languesDef.equals("es")) {
					recherche2_es(myStr2);
				}else if (languesDef.equals("pt")) {
					recherche2_pt(myStr2);
				}else if (languesDef.equals("it")) {
					recherche2_it(myStr2);
				}else if (languesDef.equals("de")) {
					recherche2_de(myStr2);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	// recherche et affichage des verbes
	private void recherche_fr(String myStr) {

		// The lookup opens the adapter again, even though the loader already opened it.
		mDbHelper.open();
		cursor = mDbHelper.search_verbe_fr(myStr);
		// With a null cursor the adapter is just closed, and both result fields keep their
		// previous text.
		if (cursor==null) {
			mDbHelper.close();
		}else {
			// The adapter is closed first, then the cursor is read and closed.
			mDbHelper.close();
			String traduction=cursor.getString(cursor.getColumnIndex("verbe1"));
			cursor.close();
			// The translation goes in the English-flagged field and the picked label in the
			// source-language field. The recherche2_ methods swap these roles.
			resultat_anglais.setText(traduction);
			resultat_depart.setText(myStr);
		}
	}
	/**
	 * Same as recherche_fr but queries search_verbe_es; the pt, it and de versions below follow
	 * the same pattern with their own queries.
	 */
	private void recherche_es(String myStr) {

		mDbHelper.open();
		cursor = mDbHelper.search_verbe_es(myStr);
		if (cursor==null) {
			mDbHelper.close();
		}else {
			mDbHelper.close();
			String traduction=cursor.getString(cursor.getColumnIndex("verbe1"));
			cursor.close();
			resultat_anglais.setText(traduction);
			resultat_depart.setText(myStr);
		}
	}

	private void recherche_pt(String myStr) {

		mDbHelper.open();
		cursor = mDbHelper.search_verbe_pt(myStr);
		if (cursor==null) {
			mDbHelper.close();
		}else {
			mDbHelper.close();
			String traduction=cursor.getString(cursor.getColumnIndex("verbe1"));
			cursor.close();
			resultat_anglais.setText(traduction);
			resultat_depart.setText(myStr);
		}
	}

	private void recherche_it(String myStr) {

		mDbHelper.open();
		cursor = mDbHelper.search_verbe_it(myStr);
		if (cursor==null) {
			mDbHelper.close();
		}else {
			mDbHelper.close();
			String traduction=cursor.getString(cursor.getColumnIndex("verbe1"));
			cursor.close();
			resultat_anglais.setText(traduction);
			resultat_depart.setText(myStr);
		}
	}

	private void recherche_de(String myStr) {

		mDbHelper.open();
		cursor = mDbHelper.search_verbe_de(myStr);
		if (cursor==null) {
			mDbHelper.close();
		}else {
			mDbHelper.close();
			String traduction=cursor.getString(cursor.getColumnIndex("verbe1"));
			cursor.close();
			resultat_anglais.setText(traduction);
			resultat_depart.setText(myStr);
		}
	}
	/**
	 * Reverse lookup: all five recherche2_ methods use search_verbe2 and differ only in the column
	 * read, "verbe4" for fr up to "verbe8" for de.
	 */
	private void recherche2_fr(String myStr2){
		mDbHelper.open();
		cursor=mDbHelper.search_verbe2(myStr2);
		if(cursor==null){
			mDbHelper.close();

		}else {
			mDbHelper.close();
			// The column name decides the target language. A name missing from the cursor makes
			// getColumnIndex return -1.
			String traduction=cursor.getString(cursor.getColumnIndex("verbe4"));
			cursor.close();
			// The picked label goes in the English-flagged field and the looked-up value in the
			// language-flagged field.
			resultat_anglais.setText(myStr2);
			resultat_depart.setText(traduction);
		}
	}

	/**
	 * Same as recherche2_fr, reading "verbe5" for Spanish.
	 */
	private void recherche2_es(String myStr2){
		mDbHelper.open();
		cursor=mDbHelper.search_verbe2(myStr2);
		if(cursor==null){
			mDbHelper.close();

		}else {
			mDbHelper.close();
			String traduction=cursor.getString(cursor.getColumnIndex("verbe5"));
			cursor.close();
			resultat_anglais.setText(myStr2);
			resultat_depart.setText(traduction);
		}
	}

	private void recherche2_pt(String myStr2){
		mDbHelper.open();
		cursor=mDbHelper.search_verbe2(myStr2);
		if(cursor==null){
			mDbHelper.close();

		}else {
			mDbHelper.close();
			String traduction=cursor.getString(cursor.getColumnIndex("verbe6"));
			cursor.close();
			resultat_anglais.setText(myStr2);
			resultat_depart.setText(traduction);
		}
	}

	private void recherche2_it(String myStr2){
		mDbHelper.open();
		cursor=mDbHelper.search_verbe2(myStr2);
		if(cursor==null){
			mDbHelper.close();

		}else {
			mDbHelper.close();
			String traduction=cursor.getString(cursor.getColumnIndex("verbe7"));
			cursor.close();
			resultat_anglais.setText(myStr2);
			resultat_depart.setText(traduction);
		}
	}

	private void recherche2_de(String myStr2){
		mDbHelper.open();
		cursor=mDbHelper.search_verbe2(myStr2);
		if(cursor==null){
			mDbHelper.close();

		}else {
			mDbHelper.close();
			String traduction=cursor.getString(cursor.getColumnIndex("verbe8"));
			cursor.close();
			resultat_anglais.setText(myStr2);
			resultat_depart.setText(traduction);
		}
	}
	/**
	 * Overridden without calling super, so pressing back does nothing while this screen is shown.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Required by View.OnClickListener; nothing in this code registers the activity as a click
	 * listener.
	 */
	@Override
	public void onClick(View v) {
	}

}
