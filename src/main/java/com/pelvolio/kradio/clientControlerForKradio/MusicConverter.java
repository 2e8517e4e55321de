/*
 * Static converters between Music, SearchData, SearchProgramBean, PlayItem and
 * ClientPlayer.PlayParam. They share one type rule: 0, 3 and 11 keep their value and every other
 * type becomes resType 1. Where Music or PlayItem carry separate ids, those three types use the
 * album id and the rest use the audio id. Search names have em tags removed, and presenter lists
 * are joined with commas, with a default name when nothing is left.
 */
package com.pelvolio.kradio.clientControlerForKradio;

import android.text.TextUtils;

import com.pelvolio.kradio.lib.utils.ImageUrls;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.sdk.client.Music;
import com.pelvolio.sdk.client.SearchData;

import java.util.List;

public class MusicConverter {

    /**
     * trim tag like: <em></em>
     */
    private static String stripEmTags(String content) {
        if (!TextUtils.isEmpty(content)) {
            return content.replace("<em>", "").replace("</em>", "");
        }
        return content;
    }

    /**
     * For example, Music with type 2 gives resType 1 keyed by audioId, while type 3 keeps 3 and
     * uses albumId. The title is the album name, and fmName is not set.
     */
    public static ClientPlayer.PlayParam musicToPlayParam(Music music) {
        int resType;
        long id;
        //类型0、3、11使用专辑id，其余按单曲处理
        switch (music.type) {
            case 0:
                id = music.albumId;
                resType = 0;
                break;
            case 3:
                id = music.albumId;
                resType = 3;
                break;
            case 11:
                id = music.albumId;
                resType = 11;
                break;
            default:
                id = music.audioId;
                resType = 1;
                break;
        }
        ClientPlayer.PlayParam playParam = new ClientPlayer.PlayParam();
        playParam.resType = resType;
        playParam.id = id;
        playParam.title = music.albumName;
        playParam.imageUrl = music.picUrl;
        return playParam;
    }

    /**
     * The id is copied as is whatever the type; only the type is remapped.
     */
    public static ClientPlayer.PlayParam searchDataToPlayParam(SearchData searchData) {
        int resType;
        switch (searchData.getType()) {
            case 0:
                resType = 0;
                break;
            case 3:
                resType = 3;
                break;
            case 11:
                resType = 11;
                break;
            default:
                resType = 1;
                break;
        }

        ClientPlayer.PlayParam playParam = new ClientPlayer.PlayParam();
        playParam.resType = resType;
        playParam.id = searchData.getId();
        playParam.title = searchData.getName();
        playParam.imageUrl = searchData.getImg();
        return playParam;
    }

    /**
     * Null gives null. The program id goes to albumId or audioId by type, and the other id field
     * keeps its default.
     */
    public static Music programToMusic(SearchProgramBean programBean) {
        if (programBean == null) {
            return null;
        }
        Music music = new Music();
        music.albumName = programBean.getAlbumName();
        music.audioName = programBean.getName();
        music.playUrl = programBean.getPlayUrl();
        music.picUrl = programBean.getImg();
        music.authorName = joinHosts(programBean.getComperes());
        music.duration = programBean.getDuration();
        music.type = programBean.getType();
        music.searchCallBack = programBean.getCallback();
        switch (music.type) {
            case 0:
            case 3:
            case 11:
                music.albumId = programBean.getId();
                break;
            default:
                music.audioId = programBean.getId();
                break;

        }
        return music;
    }

    /**
     * Names "A" and "B" build "A,B,", and trailing commas and spaces are trimmed to give "A,B". If
     * every name is empty, ",," trims to "", which falls back to the default. A null or empty list
     * also gets the default.
     */
    private static String joinHosts(List<SearchProgramBean.Compere> comperes) {
        String defaultHost = "佚名";
        String hosts = defaultHost;
        if (comperes != null && !comperes.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (SearchProgramBean.Compere compere : comperes) {
                sb.append(compere.getName()).append(",");
            }
            hosts = sb.toString();
            while (hosts.endsWith(",") || hosts.endsWith(" ")) {
                hosts = hosts.substring(0, hosts.length() - 1);
            }

            if (TextUtils.isEmpty(hosts)) {
                hosts = defaultHost;
            }
        }
        return hosts;
    }

    /**
     * Null gives null; the name is stripped of em tags so search highlighting does not reach
     * clients.
     */
    public static SearchData programToSearchData(SearchProgramBean programBean) {
        SearchData searchData = null;
        if (programBean != null) {
            searchData = new SearchData();
            searchData.setId(programBean.getId());
            searchData.setName(stripEmTags(programBean.getName()));
            searchData.setType(programBean.getType());
            searchData.setImg(programBean.getImg());
            searchData.setHost(joinHosts(programBean.getComperes()));
        }
        return searchData;
    }

    public static ClientPlayer.PlayParam programToPlayParam(SearchProgramBean programBean) {
        int resType;
        long id;

        id = programBean.getId();

        ClientPlayer.PlayParam playParam = new ClientPlayer.PlayParam();

        switch (programBean.getType()) {
            case 0:
                resType = 0;
                break;
            case 3:
                resType = 3;
                break;
            case 11:
                resType = 11;
                //广播带上频率
                playParam.fmName = programBean.getFreq();
                break;
            default:
                resType = 1;
                break;
        }

        playParam.resType = resType;
        playParam.id = id;
        playParam.title = programBean.getAlbumName();
        playParam.imageUrl = programBean.getImg();
        return playParam;
    }

    /**
     * The type comes from typeStr, not from the PlayItem, and a type of 0, 3 or 11 parses the
     * radio id as the album id. Progress starts at 0 and is filled in later by onProgress.
     */
    public static Music playItemToMusic(String typeStr, PlayItem playItem) {
        if (playItem == null) {
            return null;
        }

        Music music = new Music();
        music.albumName = playItem.getAlbumTitle();
        music.isLivingUrl = playItem.isLiving();
        music.audioName = playItem.getTitle();
        music.playUrl = playItem.getPlayUrl();
        music.picUrl = PlayerManagerHelper.getInstance().getCoverUrl(playItem);
        music.authorName = playItem.getHost();
        music.duration = playItem.getDuration();
        music.progress = 0;

        music.localPicUri = ImageUrls.getLocalPicPath(music.picUrl);
        music.progress = 0;

        try {
            // Integer.valueOf throws NumberFormatException for null as well as for non-numeric
            // text, so both become type -1 and fall through to the audio-id branch.
            music.type = Integer.valueOf(typeStr);
        } catch (NumberFormatException e) {
            music.type = -1;
        }

        switch (music.type) {
            case 0:
            case 3:
            case 11:
                music.albumId = Long.parseLong(playItem.getRadioId());
                music.albumName = playItem.getAlbumTitle();
                break;
            default:
                music.audioId = playItem.getAudioId();
                break;
        }
        return music;
    }
}
