/*
 * Keeps a local SQLite queue of statistic records in table t_stat. insertStat adds a row and
 * returns its random id. queryStats reads up to 20 rows as JSON. updateStatTime and deleteStats
 * then act on those ids. The helper opens its writable database in the constructor, so the table
 * exists before any other method uses the shared db field.
 */
package com.soltedor.mystat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatDbHelper extends SQLiteOpenHelper
{
	SQLiteDatabase db;
	
	public StatDbHelper(Context context)
	{
		super(context,"stat_db",null,1);
		// Opening the database here runs onCreate on first use, so every later call can rely on db
		// and t_stat already existing.
		db = getWritableDatabase();
	}
	
	private int getIntColumn(Cursor cursor, String column)
	{
		return cursor.getInt(cursor.getColumnIndexOrThrow(column));
	}
	
	/**
	 * generate a string with random characters
	 * 
	 * @param length length of string
	 */
	public static String randomString(int length)
	{
		Random random = new Random();
		
		String result = "";
		
		for (int i = 0; i < length; i++) {
			String chr1 = "char";
			if (random.nextInt(2) % 2 == 0) 
			{
				chr1 = "char";
			} 
			else 
			{
				chr1 = "num";
			}
			if ("char".equalsIgnoreCase(chr1)) {
				// 产生字母
				int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;
				// 大写字母或者小写字母
				result += (char) (choice + random.nextInt(26));
			} else if ("num".equalsIgnoreCase(chr1)) {
				// 产生数字
				result += String.valueOf(random.nextInt(10));
			}
		}
		return result;
	}
	
	private String getStringColumn(Cursor cursor, String column)
	{
		return cursor.getString(cursor.getColumnIndexOrThrow(column));
	}

	public String insertStat(String key, String content)
	{
		// The 10-character random id is the primary key; a collision with an existing row would
		// make the insert fail.
		String t_id = StatDbHelper.randomString(10);
		// t_time starts at 0 until updateStatTime sets it, and t_create_time stores epoch
		// milliseconds as text.
		String statement = "insert into t_stat(t_id,t_key,t_content,t_time,t_create_time) values(?,?,?,0,?)";
		db.execSQL(statement, new Object[] { t_id, key, content, String.valueOf(System.currentTimeMillis()) });
		return t_id;
	}
	
	public JSONObject queryStats()
	{
		// Reads at most 20 rows, starting at offset 0; with no ORDER BY, which rows are returned
		// is up to SQLite.
		String sql = "select * from t_stat limit 0,20";
		Cursor cursor = db.rawQuery(sql, null);
		
		JSONObject obj = new JSONObject();
		JSONArray t_ids = new JSONArray();
		JSONArray contents = new JSONArray();
		
		while (cursor.moveToNext()) 
		{
			try 
			{
				t_ids.put(getStringColumn(cursor, "t_id"));
				
				JSONObject content = new JSONObject(getStringColumn(cursor, "t_content"));
				
				// Only contents whose "dub" field equals 11 get the stored t_time copied in as
				// "dbd"; a missing "dub" reads as 0.
				if (content.optInt("dub") == 11)
				{
					content.put("dbd", getIntColumn(cursor,"t_time"));
				}
				contents.put(content);
				
				// The keys are set inside the loop, so when the table is empty the result is an
				// empty object without "ids" or "contents".
				obj.put("ids",t_ids);
				obj.put("contents",contents);
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
		}
		cursor.close();
		
		return obj;
	}
	
	public void updateStatTime(String id, int time)
	{
		System.out.println("jsbc_stat_updateStat:"+id+","+time);
		
		String sql = "update t_stat set t_time=? where t_id=?";
		// Matching no row is not an error; the statement then simply changes nothing.
		db.execSQL(sql, new Object[] { time, id });
	}
	
	public void deleteStats(JSONArray t_ids)
	{
		if (t_ids != null) 
		{
			for (int i = 0; i < t_ids.length(); i++)
			{
				try 
				{
					// A bad entry is logged and skipped, and the remaining ids are still deleted.
					String id = t_ids.getString(i);
					db.execSQL("delete from t_stat where t_id=?", new Object[] { id });
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Stores the database handed in by SQLiteOpenHelper, because this runs inside
		// getWritableDatabase before the constructor assigns db.
		this.db = db;
		db.execSQL("create table if not exists t_stat(t_id text PRIMARY KEY,t_key text,t_content text,t_time integer,t_create_time text)");
		JsonHttpClient.log("httpPostJsonRequest_oncreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		
	}

}
