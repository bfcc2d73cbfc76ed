/*
 * SQLite singleton holding one character row and a table of item counts. Each character method
 * selects all rows, reads the first one, and updates with no WHERE clause, so every row is
 * written. This works as intended because onCreate inserts exactly one row. Each method opens its
 * own cursor and closes it before returning. When the row is missing, reads return 0 or null and
 * writes do nothing.
 */
package com.briralix.appleintrouble.managers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.briralix.appleintrouble.Items;

import java.util.HashMap;

public class DBManager extends SQLiteOpenHelper {
    /**
     * Name of the database file passed to SQLiteOpenHelper.
     */
    private static final String dbCaterpillar = "caterpillar";
    private static final String tChar  = "char";
    private static final String tItems  = "items";

    private static final String fStrength  = "strength",
            fEndurance  = "endurance",
            fItemCount = "count",
            fLastScore  = "highscore",
            fMoney  = "money",
            fAchieved = "achieved",
            fGamesPlayed = "gamesplayed",
            fItemId = "itemId",
            fLevel  = "level";

    /**
     * The singleton is built when the class loads, using ResourceManager's gameController context.
     * That controller must be set before DBManager is first touched.
     */
    private static final DBManager INSTANCE = new DBManager(ResourceManager.getInstance().gameController.getApplicationContext());
    // DataBase object def
    private SQLiteDatabase writableDatabase;

    /**
     * Snapshot of the character row. Its fields are filled only by getCharInfo, and it is an inner
     * class, so each instance is tied to a DBManager.
     */
    public class Record{
        private int level, achieved, endurance, strength, money;

        public int getMoney(){
            return money;
        }
        public int getStrength(){
            return strength;
        }
        public int getEndurance(){
            return endurance;
        }
        public int getAchieved(){
            return achieved;
        }
        public int getLevel(){
            return level;
        }
    }

    /**
     * Starting values written for strength and endurance when the character row is created.
     */
    private static final int STRENGTH = 0;
    private static final int ENDURANCE = 0;

    public DBManager(Context context){
        super(context, dbCaterpillar, null, 1);
        // Opening the writable database runs onCreate when the file does not exist yet, so the
        // tables and the character row exist once construction finishes.
        writableDatabase = getWritableDatabase();
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tChar + " (" +
                "id INTEGER PRIMARY KEY ," +
                " " + fMoney + " INTEGER DEFAULT 0," +
                " " + fGamesPlayed + " INTEGER DEFAULT 0," +
                " " + fStrength + " INTEGER DEFAULT 0," +
                " " + fEndurance + " INTEGER DEFAULT 0," +
                " " + fLastScore + " INTEGER DEFAULT 0," +
                " " + fLevel + " INTEGER DEFAULT 0," +
                " " + fAchieved + " INTEGER DEFAULT 0) ");

        ContentValues cv = new ContentValues();
        cv.put(fMoney, 0);
        cv.put(fStrength, STRENGTH);
        cv.put(fEndurance, ENDURANCE);

        // Only money, strength and endurance are given; the other columns take their default of 0.
        db.insert(tChar,null,cv);

        // Each item row maps an item id to how many of that item are held.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tItems + " (id INTEGER PRIMARY KEY , " + fItemId + " INTEGER DEFAULT 0 , " + fItemCount + " INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the character table is dropped. The items table survives because onCreate uses IF
        // NOT EXISTS.
        db.execSQL("DROP TABLE IF EXISTS " + tChar);
        onCreate(db);
    }

    /**
     * The stored value only ever rises: if 5 is stored, setAchieved(3) changes nothing and
     * setAchieved(7) stores 7.
     */
    public void setAchieved(int level) {
        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM " + tChar, null);
        if(cursor.moveToFirst()){
            int value = cursor.getInt(cursor.getColumnIndex(fAchieved));
            if(value < level){
                ContentValues contentValues = new ContentValues();
                contentValues.put(fAchieved, level);
                writableDatabase.update(tChar, contentValues, null, null);
            }
        }
        cursor.close();
    }
    /**
     * Returns 0 when no character row exists.
     */
    public int getAchieved(){
        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM " + tChar, null);
        int value = 0;
        if(cursor.moveToFirst()){
            value = cursor.getInt(cursor.getColumnIndex(fAchieved));
        }
        cursor.close();
        return value;
    }
    /**
     * Unlike setAchieved, this overwrites the level without comparing, as long as the row exists.
     */
    public void setLevel(int level) {
        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM " + tChar, null);
        if(cursor.moveToFirst()){
            ContentValues contentValues = new ContentValues();
            contentValues.put(fLevel, level);
            writableDatabase.update(tChar, contentValues, null, null);
        }
        cursor.close();
    }

    public HashMap<Integer, Integer> getItems() {
        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM " + tItems, null);
        HashMap<Integer, Integer> items = new HashMap<>();
        // moveToNext from the initial position visits every row. An empty table gives an empty
        // map, and a repeated item id keeps the count from the last row read.
        while(cursor.moveToNext()){
            int intId = cursor.getInt(cursor.getColumnIndex(fItemId));
            int intCount = cursor.getInt(cursor.getColumnIndex(fItemCount));
            items.put(intId, intCount);
        }
        cursor.close();
        return items;
    }

    /**
     * Increments the count if the item already has a row; otherwise inserts a row with count 1.
     */
    public void addItem(Items item) {
        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM " + tItems + " WHERE " + fItemId + "=" + item.getId(), null);
        ContentValues contentValues = new ContentValues();

        if(cursor.moveToFirst()){
            int intCount = cursor.getInt(cursor.getColumnIndex(fItemCount)) + 1;
            contentValues.put(fItemCount, intCount);
            writableDatabase.update(tItems, contentValues, fItemId + "=" + item.getId(), null);
        }else{
            contentValues.put(fItemCount, 1);
            contentValues.put(fItemId, item.getId());
            writableDatabase.insert(tItems, null, contentValues);
        }
        cursor.close();
    }

    /**
     * Decrements the count and deletes the row when it reaches 0. For example, a count of 1
     * removes the row. An item with no row is left alone.
     */
    public void removeItem(Items item) {
        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM " + tItems + " WHERE " + fItemId + "=" + item.getId(), null);
        ContentValues contentValues = new ContentValues();

        if(cursor.moveToFirst()){
            int intCount = cursor.getInt(cursor.getColumnIndex(fItemCount)) - 1;
            if(intCount > 0){
                contentValues.put(fItemCount, intCount);
                writableDatabase.update(tItems, contentValues, fItemId + "=" + item.getId(), null);
            }else{
                writableDatabase.delete(tItems, fItemId + "=" + item.getId(), null);
            }
        }
        cursor.close();
    }

    /**
     * Adds one point of strength and returns the new value, or 0 when there is no row.
     */
    public int updateStrength() {
        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM " + tChar, null);
        int value = 0;
        if(cursor.moveToFirst()){
            ContentValues contentValues = new ContentValues();
            value = cursor.getInt(cursor.getColumnIndex(fStrength)) + 1;
            contentValues.put(fStrength, value);
            writableDatabase.update(tChar, contentValues, null, null);
        }
        cursor.close();
        return value;
    }
    /**
     * Adds one point of endurance and returns the new value, or 0 when there is no row.
     */
    public int updateEndurance() {
        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM " + tChar, null);
        int value = 0;
        if(cursor.moveToFirst()){
            ContentValues contentValues = new ContentValues();
            value = cursor.getInt(cursor.getColumnIndex(fEndurance)) + 1;
            contentValues.put(fEndurance, value);
            writableDatabase.update(tChar, contentValues, null, null);
        }
        cursor.close();
        return value;
    }
    /**
     * Adds the earned money and counts one more game played; the highscore column is not touched.
     */
    public void updateGameOverData(int earnedMoney) {
        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM " + tChar, null);
        if(cursor.moveToFirst()){
            ContentValues contentValues = new ContentValues();
            int savedMoney = cursor.getInt(cursor.getColumnIndex(fMoney));
            contentValues.put(fMoney, savedMoney + earnedMoney);
            int gamesPlayed = cursor.getInt(cursor.getColumnIndex(fGamesPlayed)) + 1;
            contentValues.put(fGamesPlayed, gamesPlayed);
            writableDatabase.update(tChar, contentValues, null, null);
        }
        cursor.close();
    }
    /**
     * Negative amounts subtract with no floor, so 50 + (-100) stores -50.
     */
    public void addMoney(int money) {
        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM " + tChar, null);
        if(cursor.moveToFirst()){
            ContentValues contentValues = new ContentValues();
            int savedMoney = cursor.getInt(cursor.getColumnIndex(fMoney));
            contentValues.put(fMoney, savedMoney + money);
            writableDatabase.update(tChar, contentValues, null, null);
        }
        cursor.close();
    }

    /**
     * Returns null when no character row exists, so callers must check before reading fields.
     */
    public Record getCharInfo() {
        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM " + tChar, null);
        Record record = null;
        if(cursor.moveToFirst()){
            record = new Record();
            record.money = cursor.getInt(cursor.getColumnIndex(fMoney));
            record.strength = cursor.getInt(cursor.getColumnIndex(fStrength));
            record.endurance = cursor.getInt(cursor.getColumnIndex(fEndurance));
            record.achieved = cursor.getInt(cursor.getColumnIndex(fAchieved));
            record.level = cursor.getInt(cursor.getColumnIndex(fLevel));
        }
        cursor.close();
        return record;
    }

    public static DBManager getInstance() {
        return INSTANCE;
    }
}
