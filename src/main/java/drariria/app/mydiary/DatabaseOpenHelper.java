/*
 * Creates and accesses the app's SQLite database with four tables: daily diary entries, travel
 * date ranges, travel day entries tied to a range through traveldiary_dateid, and login codes.
 * Dates given as MM/dd/yyyy text are parsed into epoch milliseconds before storage, and most rows
 * carry a login code so the queries filter per user. The create methods insert a row and then read
 * rows back to log them; the travel ones return a row _id that callers can pass on to
 * createTravelDiary or to the travel queries and deletes. The query methods return open cursors,
 * which the caller has to close.
 */
package drariria.app.mydiary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops every table together
     * with its data.
     */
    private static final int database_VERSION = 1;
    private static final String database_NAME = "DiaryDB";

    //Diary table
    public static final String table_diary = "diary";
    /**
     * Every table uses this name for its autoincrement key, and the travel queries and deletes
     * select by it too.
     */
    public static final String diary_ID = "_id";
    public static final String diary_date = "entrydate";
    public static final String diary_mood = "mood";
    public static final String diary_description = "description";
    public static final String diary_imageurl = "imageurl";
    public static final String diary_loginid="loginid";

    //TravelDiaryDate table
    public static final String traveldiary_datetable = "traveldiary_date";
    public static final String traveldiary_fromdate = "date_fromdate";
    public static final String traveldiary_todate = "date_todate";
    /**
     * Login code that owns a travel date range, matched in getAllTravelActiveRecords.
     */
    public static final String traveldiary_loginid="traveldiary_loginid";

    //TravelDiary table
    public static final String traveldiary_table = "traveldiary";
    public static final String traveldiary_day = "day";
    public static final String traveldiary_content = "content";
    public static final String traveldiary_latitude = "latitude";
    public static final String traveldiary_address = "address";
    public static final String traveldiary_longitude = "longitude";

    //traveldiary images
    public static final String traveldiary_images = "images";
    public static final String traveldiary_videos = "videos";
    /**
     * Holds the _id of the parent traveldiary_date row; it is passed as an int and stored in a
     * TEXT column.
     */
    public static final String traveldiary_dateid = "traveldiary_dateid";

    //LoginTable
    public static final String diarylogin_table = "diarylogin";
    public static final String diarylogin_code = "logincode";
    /**
     * Starts true and is set to false only by onUpgrade, so it shows whether the tables were
     * dropped and rebuilt while this process ran.
     */
    public static boolean flgup=true;

    public DatabaseOpenHelper(Context context) {
        // The database is not opened here; the first getWritableDatabase call opens it and runs
        // onCreate or onUpgrade as needed.
        super(context, database_NAME, null, database_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Runs once when the database file is first created; entrydate is declared DATE but
        // receives a long millisecond value from createDiary.
        String CREATE_TODAY_TABLE = "CREATE TABLE " + table_diary + "( "
                + diary_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                +diary_description + " TEXT, "
                +diary_loginid +" TEXT, "
                +diary_imageurl + " TEXT, "
                + diary_date + " DATE,"
                + diary_mood + " TEXT "
                + " )";

        String CREATE_TRAVEL_DATETABLE = "CREATE TABLE " + traveldiary_datetable + "( "
                + diary_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + traveldiary_fromdate + " TEXT, "
                + traveldiary_todate + " TEXT, "
                + traveldiary_loginid + " TEXT "
                + " )";

        String CREATE_TRAVEL_TABLE = "CREATE TABLE " + traveldiary_table + "( "
                + diary_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + traveldiary_dateid + " TEXT, "
                + traveldiary_day + " INTEGER DEFAULT 1, "
                + traveldiary_content + " TEXT, "
                + traveldiary_address + " TEXT, "
                + traveldiary_latitude +" REAL DEFAULT 0, "
                + traveldiary_longitude + " REAL DEFAULT 0, "
                + traveldiary_images + " TEXT, "
                + traveldiary_videos + " TEXT "
                + " )";

        String CREATE_LOGIN_TABLE = "CREATE TABLE " + diarylogin_table + "( "
                + diary_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + diarylogin_code + " TEXT "
                + " )";
        // The four tables declare no foreign keys, so the link between travel days and their date
        // range exists only through the ids the code stores.
        db.execSQL(CREATE_TODAY_TABLE);
        db.execSQL(CREATE_TRAVEL_DATETABLE);
        db.execSQL(CREATE_TRAVEL_TABLE);
        db.execSQL(CREATE_LOGIN_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("databaseopenhelper","am inside onUpgrade"+ oldVersion + " newversion--"+newVersion);
        // All data is discarded on any version change rather than migrated, and onCreate then
        // rebuilds the empty schema.
        db.execSQL("DROP TABLE IF EXISTS " + table_diary);
        db.execSQL("DROP TABLE IF EXISTS " + traveldiary_table);
        db.execSQL("DROP TABLE IF EXISTS " + traveldiary_datetable);
        db.execSQL("DROP TABLE IF EXISTS " + diarylogin_table);
        onCreate(db);
        flgup=false;
    }

    public void createDiary(Diary diary) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The pattern reads month first, so input text must be month/day/year; with month and day
        // swapped it parses to a different date or throws.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        try{
            // getTime gives milliseconds since the epoch, the value getDailyRecordsbyDate and
            // delDailyActiveRecordsbydateid later match against. If parsing throws, the remaining
            // puts are skipped and the insert below still runs with whatever values were put
            // before the failure.
            values.put(diary_date, sdf.parse(diary.getDate()).getTime());
            values.put(diary_mood, diary.getMood());
            values.put(diary_description, diary.getDescription());
            values.put(diary_imageurl, diary.getImageurl());
            values.put(diary_loginid, diary.getLogincode());
        }catch(Exception e){
            e.printStackTrace();
        }

        // The insert's return value is ignored, so no id of the new diary row reaches the caller.
        db.insert(table_diary, null, values);
        // The whole table is read back only to log it.
        String query = "SELECT  * FROM " + table_diary;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Log.d("databaseopenhelper","save integer parseint--"+ cursor.getString(0));
                Log.d("databaseopenhelper","save --"+ cursor.getString(1));
                Log.d("databaseopenhelper","save --"+ cursor.getString(2));
                Log.d("databaseopenhelper","save --"+ cursor.getString(3));
                Log.d("databaseopenhelper","save --"+ cursor.getString(4));
            } while (cursor.moveToNext());
        }
        cursor.close();

        db.close();
    }
    public Cursor getDiaryMood(String loginid)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Yields one row per distinct mood of this login, with the count in column 0 and the mood
        // text in column 1; the login code is bound as an argument rather than concatenated.
        String query = "SELECT count("+diary_mood+"),"+diary_mood+" from "+table_diary+" where "+diary_loginid+"= ? group by "+diary_mood;
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(loginid)});
        return cursor;
    }

    public int createTravelDiaryDate(TravelDiaryDate diarydate) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        Log.d("databaseopenhelper","diarydate second from "+diarydate.getFromDate());
        Log.d("databaseopenhelper","diarydate second to "+diarydate.getToDate());
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

        try{
            // Both ends of the range are stored as millisecond numbers; a parse failure skips the
            // remaining puts, as in createDiary.
            values.put(traveldiary_fromdate, sdf.parse(diarydate.getFromDate()).getTime());
            values.put(traveldiary_todate, sdf.parse(diarydate.getToDate()).getTime());
            values.put(traveldiary_loginid, diarydate.getLoginCode());

        }catch(Exception e){

            e.printStackTrace();
        }

        // Inserting Row
        db.insert(traveldiary_datetable, null, values);

        // The read-back covers every range of every login in no stated order, and travelid ends as
        // the _id of the last row read, or 0 when the table is empty.
        String query = "SELECT  * FROM " + traveldiary_datetable;
        Cursor cursor = db.rawQuery(query, null);
        int travelid=0;
        if (cursor.moveToFirst()) {
            do {
                // Column 0 is _id because SELECT * follows the declared column order.
                travelid=Integer.parseInt(cursor.getString(0));
                Log.d("databaseopenhelper","integer parseint--"+ Integer.parseInt(cursor.getString(0)));
                Log.d("databaseopenhelper","fromdatesave"+ cursor.getString(1));
                Log.d("databaseopenhelper","todatesave"+ cursor.getString(2));
                Log.d("databaseopenhelper", cursor.getString(3));
            } while (cursor.moveToNext());
        }
        cursor.close();

        db.close();
        return travelid;
    }

    public Cursor getDailyRecordsbyDate(String date,String logincode) {
        SQLiteDatabase db = this.getWritableDatabase();

        String[] strarr={diary_date,diary_ID,diary_description,diary_imageurl};
        Log.d("databaseopenhelper", "DATE RECORDS BEFORE--"+date);
        // The date text is converted through DateHelper and compared with the stored entrydate, so
        // rows match only when the converted string equals the stored millisecond value.
        String longSecondsfromTextViewString=DateHelper.getLongSecondsfromTextViewString(date);
        Log.d("databaseopenhelper", "DATE RECORDS--"+longSecondsfromTextViewString);
        String [] wherearr={longSecondsfromTextViewString,logincode};
        // The caller owns the returned cursor; its columns come in the strarr order: date, _id,
        // description, imageurl.
        Cursor cursor = db.query(table_diary, strarr, diary_date+"=? and "+diary_loginid+"=?",wherearr, null, null, null,null);


        return cursor;
    }
    public int createTravelDiary(TravelDiary traveldiary,int traveldiary_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Links the day to the date range whose _id is passed; getTravelRecordsbyDateId and
        // delTravelActiveRecordsbydateid select by this value.
        values.put(traveldiary_dateid, traveldiary_id);
        values.put(traveldiary_day, traveldiary.getDay());
        values.put(traveldiary_content, traveldiary.getContent());
        values.put(traveldiary_latitude, traveldiary.getLatitude());
        values.put(traveldiary_longitude, traveldiary.getLongitude());
        values.put(traveldiary_address, traveldiary.getAddress());
        values.put(traveldiary_images, traveldiary.getImages());
        values.put(traveldiary_videos, traveldiary.getVideos());

        db.insert(traveldiary_table, null, values);

        // The read-back covers only the days of this range; travelid ends as the _id of the last
        // one read, or 0 if none.
        String query = "SELECT  * FROM " + traveldiary_table +" WHERE "+traveldiary_dateid+"="+ traveldiary_id;
        Cursor cursor = db.rawQuery(query, null);
        int travelid=0;
        if (cursor.moveToFirst()) {
            do {
                travelid=Integer.parseInt(cursor.getString(0));
                Log.d("databaseopenhelper","integer parseint--"+ Integer.parseInt(cursor.getString(0)));
                Log.d("databaseopenhelper","traveldateid"+ cursor.getString(1));
                Log.d("databaseopenhelper","travelday"+ cursor.getString(2));
                Log.d("databaseopenhelper","travelcontent"+ cursor.getString(3));
                Log.d("databaseopenhelper","traveladdress"+ cursor.getString(4));
                Log.d("databaseopenhelper","travellatitude"+ cursor.getString(5));
                Log.d("databaseopenhelper","travellongitude"+ cursor.getString(6));
                Log.d("databaseopenhelper","travelimages"+ cursor.getString(7));
                Log.d("databaseopenhelper","travelvideos"+ cursor.getString(8));
            } while (cursor.moveToNext());
        }
        cursor.close();

        db.close();
        return travelid;
    }
    public Cursor getAllDailyActiveRecords(String logincode) {
        SQLiteDatabase db = this.getWritableDatabase();

        String[] strarr={diary_date,diary_ID};
        String [] wherearr={logincode};
        Log.d("databaseopenhelper","inside getalldailyactive"+ logincode);
        // Returns only date and _id of this login's entries, newest stored millisecond date first.
        Cursor cursor = db.query(table_diary, strarr, diary_loginid+" =? ",wherearr, null, null, diary_date+" DESC",null);


        return cursor;
    }

    public Cursor getAllTravelActiveRecords(String logincode) {
        SQLiteDatabase db = this.getWritableDatabase();

        String[] strarr={traveldiary_fromdate,traveldiary_todate,diary_ID};
        String [] wherearr={logincode};
        // This login's ranges, latest from date first, with columns from date, to date and _id.
        Cursor cursor = db.query(traveldiary_datetable, strarr, traveldiary_loginid+"=?",wherearr, null, null, traveldiary_fromdate+" DESC",null);

        return cursor;
    }
    public Cursor getTravelRecordsbyDateId(int dateid) {
        SQLiteDatabase db = this.getWritableDatabase();

        String[] strarr={diary_ID,traveldiary_day,traveldiary_content,
                traveldiary_address,traveldiary_images,traveldiary_videos};
        String [] wherearr={String.valueOf(dateid)};
        // Columns are _id, day, content, address, images and videos; latitude and longitude are
        // not selected.
        Cursor cursor = db.query(traveldiary_table, strarr, traveldiary_dateid+" = ?",wherearr, null, null, traveldiary_dateid+" DESC",null);


        return cursor;
    }
    /**
     * Deletes this login's daily rows for the date. It returns 1 whatever number of rows were
     * removed.
     */
    public int delDailyActiveRecordsbydateid(String date, String logincode) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Uses the same DateHelper conversion as getDailyRecordsbyDate, so a date that finds rows
        // there deletes those same rows here.
        String longdate=DateHelper.getLongSecondsfromTextViewString(date);
        String [] wherearr={longdate,logincode};
        // Deleting Row
        db.delete(table_diary, diary_date+"=? and "+diary_loginid+"=?",wherearr);

        // After the delete, the rows left for all logins are read only to be logged.
        String query = "SELECT  * FROM " + table_diary;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Log.d("databaseopenhelper","delDailyActiveRecordsbydateid integer parseint--"+ cursor.getString(0));
                Log.d("databaseopenhelper","delDailyActiveRecordsbydateid --"+ cursor.getString(1));
                Log.d("databaseopenhelper","delDailyActiveRecordsbydateid --"+ cursor.getString(2));
                Log.d("databaseopenhelper","delDailyActiveRecordsbydateid --"+ cursor.getString(3));

            } while (cursor.moveToNext());
        }
        cursor.close();

         return 1;
    }
    public int delTravelDateActiveRecordsbydateid(int dateid) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes only the range row with this _id and returns the number of rows deleted, 0 when
        // none matched; its day rows stay until delTravelActiveRecordsbydateid is called with the
        // same id.
        String [] wherearr={String.valueOf(dateid)};

        // Deleting Row
        int delflg= db.delete(traveldiary_datetable, diary_ID+"=?",wherearr);

        return delflg;
    }

    public int delTravelActiveRecordsbydateid(int traveldateid) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Deletes every day row whose traveldiary_dateid equals the given range id and returns how
        // many were removed.
        String [] wherearr={String.valueOf(traveldateid)};

        // Deleting Row
        int delflg= db.delete(traveldiary_table, traveldiary_dateid+"=?",wherearr);

        return delflg;
    }
    /**
     * The db parameter is only logged; the query runs on this helper's own database.
     */
    public Cursor getLoginCodeFlagUser(String logincode,DatabaseOpenHelper db) {
        Log.d("logincode","db"+ db);
        SQLiteDatabase db1 = this.getWritableDatabase();
        Log.d("logincode","db1"+ db1);

        String[] colmns={diarylogin_code};
        String [] wherearr={logincode};
        // A cursor with at least one row means the code is already stored, an empty one means it
        // is not; the caller closes it.
        Cursor logflg = db1.query(diarylogin_table, colmns, diarylogin_code+" = ?",wherearr, null, null, null,null);


        return logflg;
    }

    public long createLoginCodeNewUser(String logincode) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(diarylogin_code, logincode);

        // Inserting Row
        long rowid= db.insert(diarylogin_table, null, values);

		// rowid is the new row's id from SQLiteDatabase.insert, or -1 when the insert failed; the
		// same code can be stored twice since the column has no unique constraint.
		return rowid;
    }
}
