/*
 * Copies a prebuilt SQLite database from the app's assets into the app's database path the first
 * time it is needed. It then answers queries and a few writes on two tables: a main verb table and
 * a personal-list table. The constructor checks whether the file exists. If it does, it opens a
 * separate read-write handle; if not, it copies the asset through createdatabase. Every query and
 * write goes through SQLiteOpenHelper.getReadableDatabase() rather than that separate handle.
 * Cursor-returning methods also store the cursor in the shared mcursor field, positioned on its
 * first row, and leave closing it to the caller.
 */
package com.alvador;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * myContext and outFileName are static and are set again by each constructor call; the static
 * copyDataBase reads them, so the most recently constructed instance decides which context and
 * path it uses.
 */
class CustomersDbAdapter extends SQLiteOpenHelper {

    public static final String DATABASE_PATH = "/data/data/com.alvador/databases/";
    private static final String DATABASE_NAME = "Liste_verbes.db";
    private static final String TABLE_VERBES = "table_verbes";
    public static final String KEY_ID = "_id";
    public static final String KEY_VERBE1 = "verbe1";
    public static final String KEY_VERBE4 = "verbe4";
    public static final String KEY_VERBE5 = "verbe5";
    public static final String KEY_VERBE6 = "verbe6";
    public static final String KEY_VERBE7 = "verbe7";
    public static final String KEY_VERBE8 = "verbe8";
    public static final String KEY_PERSO = "perso";
    /**
     * Holds the personal list, whose key_id_perso column carries a 1-based position number
     * assigned by insert_table_verbe_perso and rewritten by update_verbe_perso.
     */
    private static final String TABLE_VERBES_perso = "table_verbes_perso";
    private static final String KEY_ID_PERSO = "key_id_perso";
    /**
     * onUpgrade runs only when this value is higher than the version recorded inside the database
     * file.
     */
    private static final int DATABASE_VERSION =1;
    private static String outFileName;
    private SQLiteDatabase myDataBase;
    private static Context myContext;
    /**
     * Each query method overwrites this field with its new cursor, so a caller that needs an
     * earlier result must keep its own reference.
     */
    Cursor mcursor;
    int icount;

    /**
     * The existence check depends on outFileName, so it has to be assigned from getDatabasePath
     * before checkdatabase runs.
     */
    public CustomersDbAdapter(Context context) throws IOException{
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        myContext = context;
        outFileName = context.getDatabasePath(DATABASE_NAME).getPath();
        boolean dbexist = checkdatabase();
        if (dbexist) {
            open();
        } else {
            System.out.println("Database doesn't exist");
            createdatabase();
        }
    }

    /**
     * The helper-opened handle is closed immediately. Opening it makes SQLiteOpenHelper create the
     * database file and its directory, so the FileOutputStream in copyDataBase has somewhere to
     * write. The asset copy then overwrites that empty file. A failed copy is rethrown as an
     * Error, which ends construction.
     */
    public void createdatabase() {
        boolean dbexist = checkdatabase();
        if (!dbexist) {
            this.getReadableDatabase().close();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Only the presence of the file is tested; a file that exists but is empty or partly written
     * still counts as an existing database.
     */
    private boolean checkdatabase() {
        boolean checkdb = false;
        try {
            File dbfile = new File(outFileName);
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
        }
        return checkdb;
    }

    /**
     * The asset is copied in chunks of up to 2024 bytes until read returns -1. For example, a
     * 5000-byte asset is written as 2024, 2024 and then 952 bytes.
     */
    public static void copyDataBase() throws IOException
    {
        InputStream myinput = myContext.getAssets().open(DATABASE_NAME);
        OutputStream myoutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[2024];
        int length;
        while ((length = myinput.read(buffer)) > 0)
        {
            myoutput.write(buffer, 0, length);
        }
        myoutput.flush();
        myoutput.close();
        myinput.close();
    }

    /**
     * A failure to open is only printed, so myDataBase can remain null. close() allows for that
     * case.
     */
    public void open() throws SQLException
    {
        try{
            String myPath = outFileName;
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * No tables are created here; the whole schema and its data come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db){ }



    /**
     * On a version increase the database file is overwritten with the bundled asset, so rows
     * written since the previous copy are replaced by the asset's contents. A copy failure is only
     * printed.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            try {
                copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Closes the handle opened by open() as well as the helper's own handle.
     */
    @Override
    public void close(){
        if(myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * Returns every row of the main table ordered by verbe1. moveToFirst lets the caller read the
     * first row at once; on an empty table the cursor simply has no current row.
     */
    public Cursor searchverbes_uk(){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES + " ORDER by " + KEY_VERBE1, null);
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;

    }

    /**
     * The "O" value is passed as a bound argument, so only rows whose perso column equals exactly
     * "O" are returned.
     */
    public Cursor searchverbes_uk_bis(){

        mcursor = getReadableDatabase().rawQuery("SELECT * FROM "+ TABLE_VERBES + " where " + KEY_PERSO + " = ?" + " ORDER by " + KEY_VERBE1, new String[]{"O"});
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;

    }

    /**
     * Uses the same pattern as searchverbes_uk, but sorts by the verbe4 column instead.
     */
    public Cursor searchverbes_fr(){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES + " ORDER by " + KEY_VERBE4, null);
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }

    /**
     * count(verbe1) skips rows whose verbe1 is NULL. insert_table_verbe_perso adds 1 to this value
     * to number its new row.
     */
    public int count_verbe_perso(){
        mcursor = getReadableDatabase().rawQuery("SELECT count("+KEY_VERBE1+") FROM "+ TABLE_VERBES_perso, null);
        mcursor.moveToFirst();
        icount = mcursor.getInt(0);
        mcursor.close();
        return icount;
    }

    /**
     * Same filter as searchverbes_uk_bis, but applied to the personal table and sorted by verbe4.
     */
    public Cursor searchverbes_fr_perso(){

        mcursor = getReadableDatabase().rawQuery("SELECT * FROM "+ TABLE_VERBES_perso + " where " + KEY_PERSO + " = ?" + " ORDER by " + KEY_VERBE4, new String[]{"O"});
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }

    /**
     * The _es, _pt, _it and _de methods below repeat the two patterns above, full table and
     * personal table filtered on "O", sorted by verbe5, verbe6, verbe7 and verbe8 respectively.
     */
    public Cursor searchverbes_es(){

        mcursor = getReadableDatabase().rawQuery("SELECT * FROM "+ TABLE_VERBES + " ORDER by " + KEY_VERBE5, null);
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }

    public Cursor searchverbes_es_perso(){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES_perso + " where " + KEY_PERSO + " = ?" +" ORDER by " + KEY_VERBE5, new String[]{"O"});
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }

    public Cursor searchverbes_pt(){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES + " ORDER by " + KEY_VERBE6, null);
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }
    public Cursor searchverbes_pt_perso(){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES_perso + " where " + KEY_PERSO + " = ?" +" ORDER by " + KEY_VERBE6, new String[]{"O"});
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }

    public Cursor searchverbes_it(){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES + " ORDER by " + KEY_VERBE7, null);
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }

    public Cursor searchverbes_it_perso(){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES_perso + " where " + KEY_PERSO + " = ?" + " ORDER by " + KEY_VERBE7, new String[]{"O"});
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }

    public Cursor searchverbes_de(){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES + " ORDER by " + KEY_VERBE8, null);
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }
    public Cursor searchverbes_de_perso(){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES_perso + " where " + KEY_PERSO + " = ?" + " ORDER by " + KEY_VERBE8, new String[]{"O"});
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }
	
    /**
     * The int is inserted directly into the SQL as a number and matched against _id; an id with no
     * matching row yields an empty cursor.
     */
    public Cursor searchverbes_question(int questionn){

        mcursor = getReadableDatabase().rawQuery("SELECT * FROM "+ TABLE_VERBES + " where " + KEY_ID + " = " + questionn , null);
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;

    }

    /**
     * Looks up one personal row by its position number rather than by _id, using the numbering
     * kept by insert_table_verbe_perso and update_verbe_perso.
     */
    public Cursor searchverbes_question_perso(String questionn){

        mcursor = getReadableDatabase().rawQuery("SELECT * FROM "+ TABLE_VERBES_perso + " where " + KEY_ID_PERSO + " = ?", new String[]{questionn});
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;

    }

    /**
     * Exact-match lookup on verbe4; the other search_verbe_* methods below do the same on verbe5
     * to verbe8, and search_verbe2 does it on verbe1.
     */
    public Cursor search_verbe_fr(String verbef){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES + " where "+ KEY_VERBE4 + " = ?" , new String[]{verbef});
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }

    public Cursor search_verbe_es(String verbes){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES + " where "+ KEY_VERBE5 + " = ?" , new String[]{verbes});
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }

    public Cursor search_verbe_pt(String verbept){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES + " where "+ KEY_VERBE6 + " = ?", new String[]{verbept});
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }

    public Cursor search_verbe_it(String verbeit){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES + " where "+ KEY_VERBE7 + " = ?" , new String[]{verbeit});
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }

    public Cursor search_verbe_de(String verbede){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES + " where "+ KEY_VERBE8 + " = ?" , new String[]{verbede});
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }

    public Cursor search_verbe2(String verbe2){

        mcursor = getReadableDatabase().rawQuery("SELECT  * FROM "+ TABLE_VERBES + " where "+ KEY_VERBE1 + " = ?", new String[]{verbe2});
        if(mcursor != null) {
            mcursor.moveToFirst();
        }
        return mcursor;
    }

    /**
     * Returns nothing; the perso value for the given _id is left in mcursor for the caller to
     * read.
     */
    public void verif_verbe_list_perso(String id){

        mcursor = getReadableDatabase().rawQuery("SELECT "+KEY_PERSO+" FROM "+ TABLE_VERBES + " where "+ KEY_ID + " = ?", new String[]{id});

        if(mcursor != null) {
            mcursor.moveToFirst();
        }
    }

    /**
     * Writes through getReadableDatabase, which SQLiteOpenHelper normally opens writable; the row
     * is chosen by appending the numeric key to the where clause.
     */
    public void updateverbe(int prim_key, String perso){

        SQLiteDatabase db = getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_PERSO, perso);
        db.update(TABLE_VERBES, cv, KEY_ID +"="+ prim_key, null);
        synchronized (outFileName){
        }
    }

    /**
     * Deletes every personal row whose verbe1 equals the argument, so duplicates go together. This
     * can leave gaps in key_id_perso until update_verbe_perso runs.
     */
    public void supprime_verbe_perso(String verbe1){

        SQLiteDatabase db = getReadableDatabase();
        db.delete(TABLE_VERBES_perso, KEY_VERBE1 + "=?", new String[]{verbe1});
    }

    /**
     * Removes every row from the personal table but leaves the main table's perso flags unchanged.
     */
    public void supprime_all_verbe_perso(){
        SQLiteDatabase db = getReadableDatabase();
        String sql = "delete from " + TABLE_VERBES_perso;
        db.execSQL(sql);
    }

    /**
     * Renumbers key_id_perso to 1..n in _id order: each row gets 1 plus the number of rows with a
     * smaller _id. For example, _id values 3, 7 and 9 become 1, 2 and 3. A count(*) query always
     * yields one row, so the guard passes even on an empty table, where the UPDATE changes
     * nothing.
     */
    public void update_verbe_perso(){

        SQLiteDatabase db = getReadableDatabase();
        mcursor =  db.rawQuery("SELECT count(*) FROM " + TABLE_VERBES_perso, null);

        if(mcursor!=null && mcursor.getCount()>0) {
            String sql_pers = "UPDATE table_verbes_perso SET key_id_perso  = (SELECT (COUNT(*) + 1) FROM table_verbes_perso AS T1 WHERE  T1._id < table_verbes_perso._id)";
            db.execSQL(sql_pers);
        }
        mcursor.close();
    }

    /**
     * The new row's position is the current count plus one. With 4 counted rows it gets 5.
     * Positions stay 1..n only while there are no gaps; after a delete, update_verbe_perso
     * restores that.
     */
    public void insert_table_verbe_perso(String verbe1, String verbe4, String verbe5, String verbe6, String verbe7, String verbe8, String perso){

        SQLiteDatabase db = getReadableDatabase();
        int count = count_verbe_perso();
        ContentValues cv = new ContentValues();
        cv.put(KEY_VERBE1, verbe1);
        cv.put(KEY_VERBE4, verbe4);
        cv.put(KEY_VERBE5, verbe5);
        cv.put(KEY_VERBE6, verbe6);
        cv.put(KEY_VERBE7, verbe7);
        cv.put(KEY_VERBE8, verbe8);
        cv.put(KEY_PERSO, perso);
        cv.put(KEY_ID_PERSO, count + 1);
        db.insert(TABLE_VERBES_perso, null, cv);
    }

    /**
     * Counts all rows of the main table, including any with NULL columns, unlike
     * count_verbe_perso.
     */
    public int totalliste(){

        mcursor = getReadableDatabase().rawQuery("SELECT count(*) FROM " + TABLE_VERBES, null);
        mcursor.moveToFirst();
        icount = mcursor.getInt(0);
        mcursor.close();
        return icount;

    }

    /**
     * The constant 1 aliased as _id is the same on every row, so DISTINCT removes only duplicate
     * verbe4 values; only column 0 is read. The helper's database is closed at the end, so the
     * next getReadableDatabase call reopens it.
     */
    public List<String> getAllLabels_fr(){
        SQLiteDatabase db = this.getReadableDatabase();
        List<String> labels = new ArrayList<>();
        String selectQuery = "select DISTINCT "+ KEY_VERBE4 + ",1 " + KEY_ID + " FROM " + TABLE_VERBES + " ORDER BY " + KEY_VERBE4;

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return labels;
    }

    /**
     * Uses the same distinct-label pattern as getAllLabels_fr on verbe5; the _pt, _it, _de and
     * getAllLabels2 variants below use verbe6, verbe7, verbe8 and verbe1.
     */
    public List<String> getAllLabels_es(){
        SQLiteDatabase db = this.getReadableDatabase();
        List<String> labels = new ArrayList<>();
        String selectQuery = "select DISTINCT "+ KEY_VERBE5 + ",1 " + KEY_ID + " FROM " + TABLE_VERBES + " ORDER BY " + KEY_VERBE5;

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return labels;
    }

    public List<String> getAllLabels_pt(){
        SQLiteDatabase db = this.getReadableDatabase();
        List<String> labels = new ArrayList<>();
        String selectQuery = "select DISTINCT "+ KEY_VERBE6 + ",1 " + KEY_ID + " FROM " + TABLE_VERBES + " ORDER BY " + KEY_VERBE6;

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return labels;
    }

    public List<String> getAllLabels_it(){
        SQLiteDatabase db = this.getReadableDatabase();
        List<String> labels = new ArrayList<>();
        String selectQuery = "select DISTINCT "+ KEY_VERBE7 + ",1 " + KEY_ID + " FROM " + TABLE_VERBES + " ORDER BY " + KEY_VERBE7;

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return labels;
    }

    public List<String> getAllLabels_de(){
        SQLiteDatabase db = this.getReadableDatabase();
        List<String> labels = new ArrayList<>();
        String selectQuery = "select DISTINCT "+ KEY_VERBE8 + ",1 " + KEY_ID + " FROM " + TABLE_VERBES + " ORDER BY " + KEY_VERBE8;

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return labels;
    }

    public List<String> getAllLabels2(){
        SQLiteDatabase db = this.getReadableDatabase();
        List<String> labels = new ArrayList<>();
        String selectQuery = "select DISTINCT "+ KEY_VERBE1 + ",1 " + KEY_ID + " FROM " + TABLE_VERBES + " ORDER BY " + KEY_VERBE1;

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {

            do {
                labels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return labels;
    }
}
