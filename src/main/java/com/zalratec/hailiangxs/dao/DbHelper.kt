/*
 * Creates the version 1 schema of xs.db the first time the database is opened. book_mark allows
 * many rows per book, while read_schedule and cache_record are keyed on book_id.
 */
package com.zalratec.hailiangxs.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DbHelper(context: Context) : SQLiteOpenHelper(context, "xs.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE book_mark (book_id INTEGER, chapter INTEGER, description TEXT)")
        db.execSQL("CREATE TABLE read_schedule (book_id INTEGER PRIMARY KEY, chapter INTEGER, position INTEGER)")
        db.execSQL("CREATE TABLE cache_record (book_id INTEGER PRIMARY KEY)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
