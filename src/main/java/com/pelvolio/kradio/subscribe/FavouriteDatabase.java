/*
 * Room database that declares FavouriteItem as its only entity, at schema version 1.
 */
package com.pelvolio.kradio.subscribe;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {FavouriteItem.class} , version = 1)
public abstract class FavouriteDatabase extends RoomDatabase {

    private static final Object instanceLock = new Object();

}
