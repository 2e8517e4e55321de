/*
 * Room DAO for LiveEvent rows: insertAll writes a whole list in one call, and getAllEvents returns
 * the LiveData that LiveEventLoaderImpl observes.
 */
package com.pelvolio.kradio.player.radiolive.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface LiveEventDao {

    @Insert
    void insertAll(List<LiveEvent> events);

    @Query("")
    LiveData<List<LiveEvent>> getAllEvents();

    @Query("")
    void deleteAll();

}
