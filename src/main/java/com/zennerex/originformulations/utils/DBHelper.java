/*
 * Opens the SQLite file named by Const.DB_NAME at version 33, with onCreate and onUpgrade left
 * empty. The tables are created only when a caller invokes upgrade(0), which runs doUpdate1.
 * execute opens, runs and closes a writable connection for each statement. query leaves the
 * database open for the returned cursor. getDBStr escapes strings for pasting into SQL text.
 */
package com.zennerex.originformulations.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    public Context context;

    public DBHelper(Context context) {
        // With both hooks empty, opening at version 33 creates no tables by itself.
        super(context, Const.DB_NAME, null, 33);
        this.context = context;
    }

    public void onCreate(SQLiteDatabase db) {
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Errors are printed and swallowed, so a failing statement, such as CREATE TABLE on a table
     * that exists, gives the caller no signal.
     */
    public void execute(String statment) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(statment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            db.close();
        }
    }

    /**
     * Returns null when the query throws, and that error is not logged.
     */
    public Cursor query(String statment) {
        Cursor cur = null;
        SQLiteDatabase db = getReadableDatabase();
        try {
            cur = db.rawQuery(statment, null);
            // Puts the cursor before the first row, so a moveToNext loop starts at row 0.
            cur.moveToPosition(-1);
        } catch (Exception e) {
        }
        finally {
            // A returned cursor reads on from the database, so it stays open for it.
            if (cur == null)
                db.close();
        }
        return cur;
    }

    // Escapes single quotes and HTML-encoded quotes for SQL literals, and decodes "&amp;"
    public static String getDBStr(String str){
        // Null in gives null out; "O'Brien" becomes "O''Brien", "Tom&#039;s" becomes "Tom''s" and
        // "A &amp; B" becomes "A & B".
        str=str!=null?str.replaceAll("'","''"):null;
        str=str!=null?str.replaceAll("&#039;","''"):null;
        str=str!=null?str.replaceAll("&amp;","&"):null;
        return str;
    }


    /**
     * Only oldVersion 0 does any work; every other value matches no case and changes nothing.
     */
    public void upgrade(int oldVersion) {
        switch (oldVersion) {
            case 0: {
                doUpdate1();
            }
        }
    }


    /**
     * Each table is created by its own execute call, so one failure doesn't stop the rest. SQLite
     * accepts the type name VARCHARE and gives it text affinity because it contains "CHAR".
     */
    private void doUpdate1() {

        execute("CREATE TABLE Category (Id INTEGER  , CategoryName VARCHARE,IsActive VARCHARE,UpdateDate VARCHARE)");
        execute("CREATE TABLE SubCategory (Id INTEGER , SubCategoryName VARCHARE, CategoryId VARCHARE,IsActive VARCHARE,UpdateDate VARCHARE)");
        execute("CREATE TABLE Product (Id INTEGER , ProductName VARCHARE, productTitle VARCHARE, Image VARCHARE,Description VARCHARE,SubCategoryId VARCHARE,skucode VARCHARE,barcode VARCHARE,ProductPrice VARCHARE,CategoryId VARCHARE,IsActive VARCHARE,IsAvailable VARCHARE,IsInStock VARCHARE,IsBestSeller VARCHARE,IsAdditional VARCHARE,UpdateDate VARCHARE, fav_flag VARCHARE)");
        execute("CREATE TABLE ProductPrice (Id INTEGER  , ProductId INTEGER,OriginalPrice VARCHARE,Price VARCHARE,PriceInDollar VARCHARE,Weight VARCHARE,updatedDate VARCHARE,Date VARCHARE)");
        execute("CREATE TABLE FavorateProducts (Id INTEGER  , ProductId VARCHARE,ListName VARCHARE)");
        execute("CREATE TABLE FavorateList (Id INTEGER NOT NULL PRIMARY KEY , ListName VARCHARE)");
        execute("CREATE TABLE City (Id INTEGER  ,  CityName VARCHARE , StateId INTEGER)");
        execute("CREATE TABLE State (Id INTEGER  ,  StateName VARCHARE , CountryId INTEGER)");
        execute("CREATE TABLE Country (Id INTEGER  , CountryName VARCHARE)");
        execute("CREATE TABLE updatedateGetallTb (Id INTEGER PRIMARY KEY AUTOINCREMENT , UpdateDate VARCHARE)");
        execute("CREATE TABLE updatedatecityTb (Id INTEGER PRIMARY KEY AUTOINCREMENT , UpdateDate VARCHARE)");
        execute("CREATE TABLE CartItems (Id INTEGER PRIMARY KEY AUTOINCREMENT, ProductId VARCHARE,ProductName VARCHARE, Quantity INTEGER,Weight VARCHARE,ProductPrice VARCHARE,ProductNote VARCHARE,UserId VARCHARE)");
    }

    /**
     * Returns a writable database that the caller is left to close, unlike execute, which closes
     * its own.
     */
    public SQLiteDatabase getConnection() {
        return getWritableDatabase();
    }


}
