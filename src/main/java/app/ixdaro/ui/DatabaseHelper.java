/*
 * Opens the SQLite file "datadb" at schema version 2 with a single table, tb_data, keyed by uid.
 * SQLiteOpenHelper calls onCreate for a new file and onUpgrade or onDowngrade when the stored
 * version differs, and both of those discard the old table.
 */
package app.ixdaro.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

  /**
   * Creating a database. Database Name = "datadb", Version = 2.
   */
  public DatabaseHelper(Context context) {
    super(context, "datadb", null, 2);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    Log.d("DBHelper", "onCreate Called");

    String createLogMd = "CREATE TABLE IF NOT EXISTS tb_data (" +
      "uid integer primary key," +
      "principal text not null," +
      "interest text not null," +
      "balance text not null)";
    db.execSQL(createLogMd);
  }

  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Log.d("DBHelper", "onDowngrade Called");
    // Dropping first lets CREATE TABLE IF NOT EXISTS build the new schema, which gives principal
    // and interest double columns where onCreate uses text; existing rows are lost.
    db.execSQL("drop table tb_data");
    String createLogMd = "CREATE TABLE IF NOT EXISTS tb_data (" +
      "uid integer primary key," +
      "principal double not null," +
      "interest double not null," +
      "balance text not null)";
    db.execSQL(createLogMd);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Log.d("DBHelper", "onUpgrade");
    // Only a target of version 2 rebuilds the table; any other newVersion leaves the schema and
    // rows as they are.
    if (newVersion == 2) {
      Log.d("DBHelper", "Do onUpgrade");
      db.execSQL("drop table tb_data");
      onCreate(db);
    }
  }
}
