/*
 * Converts between the client Music and SearchData objects, the SearchProgramBean and PlayItem
 * models, and PlayController.PlayParam used to start playback. The conversions share one type
 * rule: types 0, 3 and 11 are keyed by an album or radio id, and any other type is keyed by the
 * audio id and, when turned into a PlayParam, collapsed to type 1. Host lists are joined by
 * joinHostNames with a placeholder fallback, and search names lose their highlight tags.
 * toSearchData, programToMusic and playItemToMusic return null for null input, while the fromX
 * methods expect a non-null argument.
 */
package com.pelvolio.kradio.clientControlerForKradio;

import android.text.TextUtils;

import com.pelvolio.kradio.lib.utils.ImageUrlUtils;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.sdk.client.Music;
import com.pelvolio.sdk.client.SearchData;

import java.util.List;

/**
 * 音频对象转换器
 */

public class ClientMusicConverter {

    /**
     * Types 0, 3 and 11 keep their type and use albumId; anything else uses audioId with type 1.
     * For example, type 5 with audioId 7 gives id 7 and type 1. The name is always albumName, even
     * for a single audio.
     */
    public static PlayController.PlayParam fromMusic(Music music) {
        PlayController.PlayParam res = new PlayController.PlayParam();
        long id;
        int type;
        switch (music.type) {
            case 0:
                id = music.albumId;
                type = 0;
                break;
            case 3:
                id = music.albumId;
                type = 3;
                break;
            case 11:
                id = music.albumId;
                type = 11;
                break;
            default:
                id = music.audioId;
                type = 1;
                break;
        }
        res.id = id;
        res.type = type;
        res.name = music.albumName;
        res.img = music.picUrl;
        return res;
    }

    /**
     * 将SearchData转换成PlayParam
     *
     * @param data 待转换的SearchData
     * @return 转换后的PlayParam
     */
    public static PlayController.PlayParam fromSearchData(SearchData data) {
        // Same type rule as fromMusic, but the id is taken as given whatever the type.
        long id = data.getId();
        PlayController.PlayParam param = new PlayController.PlayParam();
        int type;
        switch (data.getType()) {
            case 0:
                type = 0;
                break;
            case 3:
                type = 3;
                break;
            case 11:
                type = 11;
                break;
            default:
                type = 1;
        }
        param.id = id;
        param.type = type;
        param.name = data.getName();
        param.img = data.getImg();
        return param;
    }

    public static Music programToMusic(SearchProgramBean program) {
        Music music = null;
        if (program != null) {
            music = new Music();
            music.albumName = program.getAlbumName();
            music.audioName = program.getName();
            music.playUrl = program.getPlayUrl();
            music.picUrl = program.getImg();
            music.authorName = joinHostNames(program.getComperes());
            music.duration = program.getDuration();
            music.type = program.getType();
            music.searchCallBack = program.getCallback();
            // Same split as fromMusic, so the result round-trips: a program of type 11 with id 42
            // gets albumId 42, and fromMusic then yields id 42 and type 11.
            if (music.type == 0 || music.type == 3 ||
                    music.type == 11) {
                music.albumId = program.getId();
            } else {
                music.audioId = program.getId();
            }
        }
        return music;
    }

    /**
     * 主播拼接
     */
    private static String joinHostNames(List<SearchProgramBean.Compere> comperes) {
        // A null or empty list gives the same placeholder as a list whose names are all blank.
        if (comperes == null || comperes.isEmpty()) {
            return "佚名";
        }

        StringBuilder sb = new StringBuilder();
        for (SearchProgramBean.Compere compere : comperes) {
            sb.append(compere.getName());
            sb.append(",");
        }

        String res = sb.toString();
        // Drops the trailing separator plus any commas or spaces left by empty names. For example,
        // names "A" and "" build "A,,", which is trimmed to "A".
        while (res.endsWith(",") || res.endsWith(" ")) {
            res = res.substring(0, res.length() - 1);
        }

        // Reached when every name was empty, e.g. a single "" builds "," and trims to "".
        if (TextUtils.isEmpty(res)) {
            return "佚名";
        }
        return res;
    }

    /**
     * 去掉高亮tag
     */
    private static String stripHighlightTags(String name) {
        // Null or empty names are returned unchanged; otherwise every <em> and </em> is removed.
        return !TextUtils.isEmpty(name) ? name.replace("<em>", "").replace("</em>", "") : name;
    }

    public static SearchData toSearchData(SearchProgramBean program) {
        SearchData searchData = null;
        if (program != null) {
            searchData = new SearchData();
            searchData.setId(program.getId());
            // Only the name is stripped of highlight tags; host names go through joinHostNames
            // unchanged.
            searchData.setName(stripHighlightTags(program.getName()));
            searchData.setType(program.getType());
            searchData.setImg(program.getImg());
            searchData.setHost(joinHostNames(program.getComperes()));
        }
        return searchData;
    }

    public static PlayController.PlayParam fromSearchProgram(SearchProgramBean program) {
        long id = program.getId();
        PlayController.PlayParam param = new PlayController.PlayParam();
        int type;
        switch (program.getType()) {
            case 0:
                type = 0;
                break;
            case 3:
                type = 3;
                break;
            case 11:
                type = 11;
                // Only type 11 fills subName, from the frequency; other types leave it unset.
                param.subName = program.getFreq();
                break;
            default:
                type = 1;
        }
        param.id = id;
        param.type = type;
        // The name comes from the album name, not the program name.
        param.name = program.getAlbumName();
        param.img = program.getImg();
        return param;
    }

    public static Music playItemToMusic(String playType, PlayItem playItem) {
        Music music = null;
        if (playItem != null) {
            music = new Music();
            music.albumName = playItem.getAlbumTitle();
            music.isLivingUrl = playItem.isLiving();
            music.audioName = playItem.getTitle();
            music.playUrl = playItem.getPlayUrl();
            music.picUrl = PlayerManagerHelper.getInstance().getCoverUrl(playItem);
            music.authorName = playItem.getHost();
            music.duration = playItem.getDuration();
            music.progress = 0;

            // The local picture path is derived from the cover URL that PlayerManagerHelper
            // resolved just above.
            music.localPicUri = ImageUrlUtils.getLocalPicPath(music.picUrl);
            music.progress = 0;
            try {
                // playType is text; a non-numeric or null value becomes -1 and therefore falls
                // into the audio-id branch.
                music.type = Integer.valueOf(playType);
            } catch (NumberFormatException e) {
                music.type = -1;
            }
            if (music.type == 0 || music.type == 3 ||
                    music.type == 11) {

                // The radio id is parsed outside the try, so a non-numeric radio id throws
                // NumberFormatException out of this method.
                music.albumId = Long.parseLong(playItem.getRadioId());
                music.albumName = playItem.getAlbumTitle();
            } else {
                music.audioId = playItem.getAudioId();
            }
        }
        return music;
    }
}
