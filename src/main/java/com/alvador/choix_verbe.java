/*
 * Lets the user choose which verbs belong to a personal list, shown as a checkable list built from
 * a database cursor. onCreate applies the saved theme, inflates the layout, loads a banner ad,
 * creates the shared CustomersDbAdapter, wires the buttons and calls displayListView. Tapping a
 * row flips its "perso" flag between "O" and "N" and adds the verb to, or removes it from, the
 * personal table. refresh then rebuilds the list and restores the saved scroll position. The minus
 * and plus buttons clear or fill the whole personal list, and each action re-reads the data
 * through displayListView.
 */
package com.alvador;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.Objects;

/**
 * Choix des verbes de la liste personnelle
 */
public class choix_verbe extends AppCompatActivity implements View.OnClickListener {
    /**
     * langue is the name of the translation column for the current language code; languesDef is
     * that code as read from the "CommonPrefs" preferences.
     */
    private String langue, languesDef;
    /**
     * Static, so every instance of this activity shares the one helper; onCreate assigns it, and
     * each database step wraps its calls in open() and close().
     */
    private static CustomersDbAdapter mDbHelper;
    private ListView listView;
    private MyCursorAdapter dataAdapter;
    int id_verbe;
    /**
     * top and index record the list's scroll offset when a row is tapped, and refresh uses them to
     * put the list back where it was.
     */
    private int top;
    private int index;
    /**
     * Filled from the tapped row in the item click listener and then passed to the personal-table
     * insert and delete calls.
     */
    private String verbe1, verbe4, verbe5, verbe6, verbe7, verbe8, perso;
    int count_data;
    TextView text_compte_verbe;
    /**
     * The cursor behind the list; displayListView closes the old one before it queries a new one,
     * and onDestroy closes the last one.
     */
    private Cursor cursor;
    Button btn_moin, btn_plus;
    ImageView info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences langues = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        languesDef = langues.getString("Language", "fr");
        final SharedPreferences theme_default = getSharedPreferences("theme", MODE_PRIVATE);
        // Theme indexes 0 to 11 each select one style. Any other stored value leaves the theme
        // from the manifest in place. setTheme has to run before setContentView, which comes
        // later, or the style would not apply to the inflated views.
        int theme = theme_default.getInt("theme", 0);
        System.out.println("numero de theme " + theme);
		/*
		theme par defaut
		 */
        if (theme_default.getInt("theme", 0) == 0) {
            setTheme(R.style.Theme_default);
		/*
		theme bleu
		 */
        } else if (theme_default.getInt("theme", 0) == 1) {
            setTheme(R.style.Theme_bleu);
		/*
		theme dragon
		 */
        } else if (theme_default.getInt("theme", 0) == 2) {
            setTheme(R.style.Theme_dragon);
		/*
		theme blocks
		 */
        } else if (theme_default.getInt("theme", 0) == 3) {
            setTheme(R.style.Theme_blocks);
		/*
		theme peinture
		 */
        } else if (theme_default.getInt("theme", 0) == 4) {
            setTheme(R.style.Theme_peinture);
		/*
		theme rose
		 */
        } else if (theme_default.getInt("theme", 0) == 5) {
            setTheme(R.style.Theme_rose);
		/*
		theme sorcier
		 */
        } else if (theme_default.getInt("theme", 0) == 6) {
            setTheme(R.style.Theme_sorcier);
		/*
		theme Pirate
		 */
        } else if (theme_default.getInt("theme", 0) == 7) {
            setTheme(R.style.Theme_pirate);
		/*
		theme Cinema
		 */
        } else if (theme_default.getInt("theme", 0) == 8) {
            setTheme(R.style.Theme_cinema);
		/*
		theme Surf
		 */
        } else if (theme_default.getInt("theme", 0) == 9) {
            setTheme(R.style.Theme_surf);
		/*
		theme Bombon
		 */
        } else if (theme_default.getInt("theme", 0) == 10) {
            setTheme(R.style.Theme_bombon);
		/*
		theme Mystere
		 */
        } else if (theme_default.getInt("theme", 0) == 11) {
            setTheme(R.style.Theme_mystere);
        }
        setContentView(R.layout.listview_choix_verbe);


        //banner ads
        MobileAds.initialize(this, initializationStatus -> {
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The IOException is only printed. mDbHelper then keeps its previous value, which is null
        // on a first launch, and every later database call goes through that value.
        try {
            mDbHelper = new CustomersDbAdapter(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        btn_moin = findViewById(R.id.button12);
        btn_plus = findViewById(R.id.button14);
        info = findViewById(R.id.imageView);

        btn_moin.setOnClickListener(this);
        btn_plus.setOnClickListener(this);

        info.setOnClickListener(this);

        text_compte_verbe = findViewById(R.id.textView32);

        // Runs after text_compte_verbe is looked up, because displayListView writes the verb count
        // into that view.
        displayListView();
        initActionBar();

    }

    /**
     * Builds the list each time it is called: it re-reads the language preference, picks the
     * translation column, shows the count of personal verbs, queries all verbs and installs a new
     * adapter, view binder and click listener.
     */
    private void displayListView() {
        // The code is read again here so that refresh picks up a language change. The codes fr,
        // es, pt, it and de map to verbe4 through verbe8. Any other code leaves langue as it was,
        // which is null on the first call.
        languesDef = getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", "fr");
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

        mDbHelper.open();
        count_data = mDbHelper.count_verbe_perso();


        // afficher le nombre de verbes de la liste perso
        text_compte_verbe.setText(String.valueOf(count_data));
		
		/*
		 * liste de verbes
		 */
        if (cursor != null) cursor.close();
        // The old cursor was closed just above so that it is not left open once this field is
        // replaced.
        cursor = mDbHelper.searchverbes_fr();
        mDbHelper.close();

        // SimpleCursorAdapter looks up every name here with getColumnIndexOrThrow, so each one
        // must be a column of the cursor. Only the first three are paired with toViews: the
        // translation goes to verbe, verbe1 goes to verbe2 and perso goes to coche.
        String[] fromColumns = { langue, "verbe1", "perso", "verbe4",
                "verbe5", "verbe6", "verbe7", "verbe8", "_id" };

        int[] toViews = { R.id.verbe, R.id.verbe2, R.id.coche };

        // The anonymous subclass only delegates getView to the parent; row layout and binding come
        // from MyCursorAdapter and the binder set below.
        dataAdapter = new MyCursorAdapter(this, cursor, fromColumns,
                toViews) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }
        };

        listView = findViewById(R.id.listView1);
        listView.setAdapter(dataAdapter);
        // To show images instead of the text and omit selecting features, use SimpleCursorAdapter.ViewBinder():
        dataAdapter.setViewBinder((view, cursor, columnIndex) -> {
            // For the coche image, "O" shows the green tick and any other value shows the red one.
            // Returning true tells the adapter the view is bound. Returning false for the other
            // views lets the adapter's default text binding run.
            if (view.getId() == R.id.coche) {
                String perso = cursor.getString(cursor
                    .getColumnIndexOrThrow("perso"));
                if (perso.equals("O")) {
                    ((ImageView) view).setImageResource(R.drawable.coche_verte);
                } else {
                    ((ImageView) view).setImageResource(R.drawable.coche_rouge);
                }
                return true;
            }
            return false;
        });

        mDbHelper.close();

        listView.setOnItemClickListener((parent, view, position, id) -> {
			/*
			 * Définition des colonnes cliquées
			 */
            // Get the cursor, positioned to the corresponding row in the result set
            Cursor cursor1 = (Cursor) listView.getItemAtPosition(position);
            // listView.getItemAtPosition returns the adapter's cursor already moved to the tapped
            // row, so these reads take that row's id, its verbe1 to verbe8 values and its perso
            // flag.
            id_verbe = cursor1.getInt(cursor1
                    .getColumnIndexOrThrow("_id"));
            verbe1 = cursor1.getString(cursor1
                    .getColumnIndexOrThrow("verbe1"));
            verbe4 = cursor1.getString(cursor1
                    .getColumnIndexOrThrow("verbe4"));
            verbe5 = cursor1.getString(cursor1
                    .getColumnIndexOrThrow("verbe5"));
            verbe6 = cursor1.getString(cursor1
                    .getColumnIndexOrThrow("verbe6"));
            verbe7 = cursor1.getString(cursor1
                    .getColumnIndexOrThrow("verbe7"));
            verbe8 = cursor1.getString(cursor1
                    .getColumnIndexOrThrow("verbe8"));
            perso = cursor1.getString(cursor1
                    .getColumnIndexOrThrow("perso"));


			/*
			 * Vérifier le nom du verbe dans la liste_perso
			 */
            mDbHelper.verif_verbe_list_perso(String.valueOf(id_verbe));
			/*
			 * Ajout ou suppression du verbe dans la liste_perso
			 */

            if (perso.equals("O")) {
                // Enregistrement de la table dans la database
                mDbHelper.updateverbe(id_verbe, "N");
                // The personal row is deleted by the verbe1 text, while the main table is updated
                // by id_verbe.
                mDbHelper.supprime_verbe_perso(verbe1);

            }
			/*
			 * insertion du verbe dans la liste_perso
			 */
            if(perso.equals("N")){
                // Marks the verb as chosen in the main table, copies all its translations into the
                // personal table with flag "O", then calls update_verbe_perso.
                mDbHelper.updateverbe(id_verbe, "O");
                mDbHelper.insert_table_verbe_perso(verbe1, verbe4,
                    verbe5, verbe6, verbe7, verbe8, "O");
                mDbHelper.update_verbe_perso();

                mDbHelper.close();
            };

            // sauvegarder la position de la liste
            index = listView.getFirstVisiblePosition();
            // Saves the first visible row and its pixel offset; top is 0 when the list has no
            // child view. For example, if row 12 is first and scrolled 30 px above the top edge,
            // index is 12 and top is -30, and setSelectionFromTop(12, -30) restores that exact
            // spot.
            View v = listView.getChildAt(0);
            top = (v == null) ? 0 : v.getTop();

            // Définir l'ancienne position
            refresh();
        });
        mDbHelper.close();

    }

    /**
     * displayListView has to run first so that cursor and dataAdapter hold the freshly queried
     * data. After that the saved index and top are applied to the rebuilt list.
     */
    private void refresh() {
        displayListView();
        mDbHelper.open();
        dataAdapter.swapCursor(cursor);
        dataAdapter.notifyDataSetChanged();
        listView.setSelectionFromTop(index, top);
        mDbHelper.close();
    }

    /**
     * Binds rows into the lv_item layout. Flags 0 registers no content observer, so the list
     * changes only when displayListView queries again.
     */
    static class MyCursorAdapter extends SimpleCursorAdapter implements SimpleCursorAdapter.ViewBinder {

        MyCursorAdapter(Context context, Cursor cursor, String[] fromColumns,
                        int[] toViews) {
            super(context, R.layout.lv_item, cursor, fromColumns, toViews, 0);
        }




        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            super.bindView(view, context, cursor);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            return super.getView(position, convertView, parent);
        }

        /**
         * Returning true would mark every view as bound with nothing set. It only takes effect if
         * this object is registered as the binder, and displayListView registers its own lambda
         * instead.
         */
        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            return true;
        }

    }

    /**
     * First empties the personal table, then sets perso to "N" on every verb, then rebuilds the
     * list. The do-while reads a row before it moves the cursor, so the query must return at least
     * one row and already be positioned on it.
     */
    public void deselect_all() {
				/*
				 * Désélection de tous les verbes
				 */
        mDbHelper.open();
        mDbHelper.supprime_all_verbe_perso();
        Cursor tous = mDbHelper.searchverbes_fr();
        do {
            mDbHelper.updateverbe(tous.getInt(tous.getColumnIndexOrThrow("_id")), "N");
        } while (tous.moveToNext());
        tous.close();
        mDbHelper.close();
        displayListView();
        Toast.makeText(getApplicationContext(), "btn moin", Toast.LENGTH_LONG)
                .show();
    }
    /**
     * Only verbs still flagged "N" are switched to "O" and inserted, so verbs already in the
     * personal list are not added a second time. The do-while has the same precondition as
     * deselect_all: the cursor must be non-empty and on its first row.
     */
    public void select_all() {
        mDbHelper.open();
        Cursor tous = mDbHelper.searchverbes_fr();
        do {
            if (tous.getString(tous.getColumnIndexOrThrow("perso")).equals("N")) {
                mDbHelper.updateverbe(tous.getInt(tous.getColumnIndexOrThrow("_id")), "O");
                mDbHelper.insert_table_verbe_perso(tous.getString(tous.getColumnIndexOrThrow("verbe1")),
                        tous.getString(tous.getColumnIndexOrThrow("verbe4")), tous.getString(tous.getColumnIndexOrThrow("verbe5")),
                        tous.getString(tous.getColumnIndexOrThrow("verbe6")), tous.getString(tous.getColumnIndexOrThrow("verbe7")),
                        tous.getString(tous.getColumnIndexOrThrow("verbe8")), "O");
                mDbHelper.update_verbe_perso();
            }
        } while (tous.moveToNext());
        tous.close();
        mDbHelper.close();
        displayListView();
    }
    /**
     * requireNonNull throws if the applied theme provides no action bar. The title is the app name
     * with a leading space.
     */
    private void initActionBar() {
        ActionBar action_bar = getSupportActionBar();
        Objects.requireNonNull(action_bar).setIcon(R.mipmap.ic_launcher);
        action_bar.setDisplayUseLogoEnabled(true);
        action_bar.setDisplayShowHomeEnabled(true);
        action_bar.setTitle(" "
                + getResources().getString(R.string.app_name));
    }




    /**
     * Identifies the clicked view by comparing references with the stored buttons and image. The
     * info image only shows a toast.
     */
    @Override
    public void onClick(View v) {
        if (v == btn_moin) {
            deselect_all();
        }

        if (v == btn_plus){
            Toast.makeText(getApplicationContext(), "btn plus", Toast.LENGTH_LONG)
                .show();
            select_all();
        }


        if (v == info) {
            Toast.makeText(getApplicationContext(), "btn info", Toast.LENGTH_LONG)
                    .show();
        }

    }
    @Override
    protected void onDestroy() {
        // cursor is only assigned in displayListView, which onCreate always calls, so it is
        // normally set by the time the activity is destroyed.
        cursor.close();
        super.onDestroy();
    }
    /**
     * The empty body swallows the back press, so the back key does not finish this screen.
     */
    @Override
    public void onBackPressed()
    {
        // retour désactivé
    }

}
