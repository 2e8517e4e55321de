/*
 * Room database declaration for FavouriteItem entities at schema version 1; FavouriteDatabase_Impl
 * supplies the implementation.
 */
package com.pelvolio.kradio.purchased;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {FavouriteItem.class}, version = 1)
public abstract class FavouriteDatabase extends RoomDatabase {
    private static final Object LOCK = new Object();

}
