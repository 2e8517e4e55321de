/*
 * Reads and writes song play history rows through the greenDAO session inherited from
 * BaseDbManager, as a lazily created singleton. getLastSong fetches the row with the largest
 * timestamps value and turns it back into a Song through copySongData. copySongData copies the
 * same set of song fields in either direction, chosen by a flag, and reports whether both objects
 * were present.
 */
package com.pelvolio.kradio.history.db.manager;

import com.pelvolio.kradio.history.db.entity.SongHistory;
import com.pelvolio.kradio.history.db.greendao.SongHistoryDao;
import com.pelvolio.opensdk.api.music.qq.model.Song;

public class SongHistoryManager extends BaseDbManager<SongHistory> {

    private static final class InstanceHolder {
        private static final SongHistoryManager instance = new SongHistoryManager();
    }

    public static SongHistoryManager getInstance() {
        return InstanceHolder.instance;
    }

    private final SongHistoryDao songHistoryDao;

    private SongHistoryManager() {
        // The base class supplies daoSession, and the superclass constructor runs before this
        // line, so the session must already be set up by then.
        songHistoryDao = daoSession.getSongHistoryDao();
    }

    public Song getLastSong() {
        // Sorting descending by timestamps and limiting to one row gives the most recent entry.
        // unique() returns null when the table is empty.
        SongHistory historyItem = songHistoryDao.queryBuilder()
                .orderDesc(SongHistoryDao.Properties.timestamps)
                .limit(1)
                .unique();
        Song song = new Song();
        // The false flag fills the new Song from the history row. A null row makes the copy return
        // false, and the method then returns null instead of an empty Song.
        boolean isSuccess = copySongData(song, historyItem, false);
        if (isSuccess) {
			return song;
		}
        return null;
    }

    /**
     * isToHistory 为 true 时把歌曲数据写入历史记录，否则把历史记录数据写入歌曲
     */
    private boolean copySongData(Song song, SongHistory songHistory, boolean isToHistory) {
        // If either object is missing, nothing is copied, and the false result tells the caller
        // there is no usable data.
        if (song == null || songHistory == null) {
			return false;
		}
        if (isToHistory) {
            // History direction: each field of the Song is written into the history row, including
            // timestamps, which getLastSong later sorts on.
            songHistory.setAlbumId(song.getAlbumId());
            songHistory.setAlbumMid(song.getAlbumMid());
            songHistory.setAlbumName(song.getAlbumName());
            songHistory.setAlbumPic(song.getAlbumPic());
            songHistory.setGenre(song.getGenre());
            songHistory.setHot(song.getHot());
            songHistory.setIsOnly(song.getIsOnly());
            songHistory.setKSongId(song.getkSongId());
            songHistory.setKSongMid(song.getSongMid());
            songHistory.setLanguage(song.getLanguage());
            songHistory.setPingpong(song.getPingpong());
            songHistory.setPlayable(song.getPlayable());
            songHistory.setPublicTime(song.getPublicTime());
            songHistory.setRecommendReason(song.getRecommendReason());
            songHistory.setSingerId(song.getSingerId());
            songHistory.setSingerMid(song.getSingerMid());
            songHistory.setSingerName(song.getSingerName());
            songHistory.setSingerPic(song.getSingerPic());
            songHistory.setSizeTry(song.getSizeTry());
            songHistory.setSongH5Url(song.getSongH5Url());
            songHistory.setSongId(song.getSongId());
            songHistory.setSongMid(song.getSongMid());
            songHistory.setSongName(song.getSongName());
            songHistory.setSongPlayTime(song.getSongPlayTime());
            songHistory.setSongPlayUrl(song.getSongPlayUrl());
            songHistory.setSongPlayUrlHq(song.getSongPlayUrlHq());
            songHistory.setSongPlayUrlSq(song.getSongPlayUrlSq());
            songHistory.setSongPlayUrlStandard(song.getSongPlayUrlStandard());
            songHistory.setSongSize(song.getSongSize());
            songHistory.setSongSizeHq(song.getSongSizeHq());
            songHistory.setSongSizeSq(song.getSongSizeSq());
            songHistory.setSongSizeStandard(song.getSongSizeStandard());
            songHistory.setTimestamps(song.getTimestamps());
            songHistory.setTryBegin(song.getTryBegin());
            songHistory.setTryEnd(song.getTryEnd());
            songHistory.setUnplayableCode(song.getUnplayableCode());
            songHistory.setUnplayableMsg(song.getUnplayableMsg());
            songHistory.setUserOwnRule(song.getUserOwnRule());
        } else {
            // Song direction: the same fields are read from the history row into the Song, so a
            // song rebuilt from history carries its stored play URLs, sizes and try range.
            song.setAlbumId(songHistory.getAlbumId());
            song.setAlbumMid(songHistory.getAlbumMid());
            song.setAlbumName(songHistory.getAlbumName());
            song.setAlbumPic(songHistory.getAlbumPic());
            song.setGenre(songHistory.getGenre());
            song.setHot(songHistory.getHot());
            song.setIsOnly(songHistory.getIsOnly());
            song.setKSongId(songHistory.getKSongId());
            song.setKSongMid(songHistory.getKSongMid());
            song.setLanguage(songHistory.getLanguage());
            song.setPingpong(songHistory.getPingpong());
            song.setPlayable(songHistory.getPlayable());
            song.setPublicTime(songHistory.getPublicTime());
            song.setRecommendReason(songHistory.getRecommendReason());
            song.setSingerId(songHistory.getSingerId());
            song.setSingerMid(songHistory.getSingerMid());
            song.setSingerName(songHistory.getSingerName());
            song.setSingerPic(songHistory.getSingerPic());
            song.setSizeTry(songHistory.getSizeTry());
            song.setSongH5Url(songHistory.getSongH5Url());
            song.setSongId(songHistory.getSongId());
            song.setSongMid(songHistory.getSongMid());
            song.setSongName(songHistory.getSongName());
            song.setSongPlayTime(songHistory.getSongPlayTime());
            song.setSongPlayUrl(songHistory.getSongPlayUrl());
            song.setSongPlayUrlHq(songHistory.getSongPlayUrlHq());
            song.setSongPlayUrlSq(songHistory.getSongPlayUrlSq());
            song.setSongPlayUrlStandard(songHistory.getSongPlayUrlStandard());
            song.setSongSize(songHistory.getSongSize());
            song.setSongSizeHq(songHistory.getSongSizeHq());
            song.setSongSizeSq(songHistory.getSongSizeSq());
            song.setSongSizeStandard(songHistory.getSongSizeStandard());
            song.setTimestamps(songHistory.getTimestamps());
            song.setTryBegin(songHistory.getTryBegin());
            song.setTryEnd(songHistory.getTryEnd());
            song.setUnplayableCode(songHistory.getUnplayableCode());
            song.setUnplayableMsg(songHistory.getUnplayableMsg());
            song.setUserOwnRule(songHistory.getUserOwnRule());
        }
        // Reached only when both objects were non-null and every field assignment in the chosen
        // direction has run.
        return true;
    }
}
