/*
 * One shared Room database holding the t_live_event table at schema version 1. It is reached
 * through getInstance and exposes its DAO.
 */
package com.pelvolio.kradio.player.radiolive.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

@Database(entities = {LiveEvent.class}, version = 1, exportSchema = false)
public abstract class LiveEventDatabase extends RoomDatabase {

    public abstract LiveEventDao liveEventDao();

    private static LiveEventDatabase instance;

    private static final Object lock = new Object();

    // The lock makes concurrent first calls build only one instance. Using the application context
    // keeps the instance from holding on to a shorter-lived context.
    public static LiveEventDatabase getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = Room.databaseBuilder(context.getApplicationContext(), LiveEventDatabase.class,
                        "LiveEvent.db").build();
            }
            return instance;
        }
    }


}
