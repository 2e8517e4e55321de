// Stand-in for the maker's content database: loads catalog.json and shapes its entries as the API's models.
package server;

import com.google.gson.*;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.*;
import java.util.*;

class Catalog {
    /** One audio of an album: id = album id * 1000 + position. */
    static final class Audio {
        long id; int order; int seconds; String name; JsonObject album;
    }

    final JsonObject root;
    final Map<Long, JsonObject> albums = new LinkedHashMap<>(), radios = new LinkedHashMap<>(),
            broadcasts = new LinkedHashMap<>(), lives = new LinkedHashMap<>();
    final Map<Long, Audio> audios = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>(), columns = new LinkedHashMap<>();
    final Map<String, String> parents = new LinkedHashMap<>();
    final List<Long> stations = new ArrayList<>();

    Catalog(String path) throws Exception {
        InputStream in = path != null ? Files.newInputStream(Paths.get(path)) : Catalog.class.getResourceAsStream("catalog.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/server/catalog.json"));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(r).getAsJsonObject();
        }
        for (JsonObject a : list("albums")) {
            albums.put(a.get("id").getAsLong(), a);
            JsonArray as = a.getAsJsonArray("audios");
            for (int i = 0; i < as.size(); i++) {
                Audio u = new Audio();
                u.album = a; u.order = i + 1; u.id = a.get("id").getAsLong() * 1000 + i + 1;
                u.name = as.get(i).getAsJsonArray().get(0).getAsString();
                u.seconds = as.get(i).getAsJsonArray().get(1).getAsInt();
                audios.put(u.id, u);
            }
        }
        for (JsonObject o : list("radios")) radios.put(o.get("id").getAsLong(), o);
        for (JsonObject o : list("broadcasts")) { broadcasts.put(o.get("id").getAsLong(), o); stations.add(o.get("id").getAsLong()); }
        for (JsonObject o : list("lives")) lives.put(o.get("id").getAsLong(), o);
        index(list("categories"), "0", categories);
        index(list("columns"), "0", columns);
    }

    private void index(List<JsonObject> nodes, String parent, Map<String, JsonObject> into) {
        for (JsonObject n : nodes) {
            into.put(s(n, "code"), n);
            parents.put(s(n, "code"), parent);
            if (n.has("children")) index(arr(n.getAsJsonArray("children")), s(n, "code"), into);
        }
    }

    List<JsonObject> list(String key) {
        return root.has(key) ? arr(root.getAsJsonArray(key)) : new ArrayList<>();
    }

    static List<JsonObject> arr(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static String s(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    static int i(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsInt() : 0;
    }

    static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    /** Resource kind of an id: album, audio, radio, broadcast, live, or null. */
    String kind(long id) {
        return albums.containsKey(id) ? "album" : audios.containsKey(id) ? "audio" : radios.containsKey(id) ? "radio"
                : broadcasts.containsKey(id) ? "broadcast" : lives.containsKey(id) ? "live" : null;
    }

    /** Catalog entry of a kind, or null. */
    JsonObject entry(String kind, long id) {
        switch (kind) {
            case "album": return albums.get(id);
            case "radio": return radios.get(id);
            case "broadcast": return broadcasts.get(id);
            case "live": return lives.get(id);
            default: return null;
        }
    }

    /** Category codes under a code, itself included. */
    List<String> subtree(String code) {
        List<String> l = new ArrayList<>();
        l.add(code);
        for (Map.Entry<String, String> e : parents.entrySet())
            if (e.getValue().equals(code) && categories.containsKey(e.getKey())) l.addAll(subtree(e.getKey()));
        return l;
    }

    List<JsonObject> children(Map<String, JsonObject> nodes, String parent) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : nodes.values()) if (parents.get(s(n, "code")).equals(parent)) l.add(n);
        return l;
    }

    /** Members ("kind:id") of a category and its subcategories, most listened first. */
    List<String> members(String code) {
        List<String> codes = subtree(code), l = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        for (String k : new String[]{"albums", "radios", "broadcasts"})
            for (JsonObject o : list(k)) if (codes.contains(s(o, "category"))) all.add(o);
        all.sort((a, b) -> i(b, "listenNum") - i(a, "listenNum"));
        for (JsonObject o : all) l.add(kind(id(o)) + ":" + id(o));
        return l;
    }

    // ---- models --------------------------------------------------------------------------

    String img(StandInServer.Req r, String kind, long id) {
        return r.base + "/img/" + kind + id + ".png";
    }

    Map<String, Object> imageFiles(StandInServer.Req r, String kind, long id) {
        Map<String, Object> f = m("url", img(r, kind, id), "width", 340, "height", 340);
        return m("cover", f, "icon", f);
    }

    boolean playable(StandInServer.Req r, Audio u) {
        boolean paid = i(u.album, "buyType") > 0, vip = i(u.album, "vip") > 0;
        return (!paid || r.user.bought.contains(id(u.album)) || r.user.bought.contains(u.id)) && (!vip || r.user.vip());
    }

    Map<String, Object> album(StandInServer.Req r, JsonObject a) {
        long id = id(a);
        int buyType = i(a, "buyType");
        Map<String, Object> o = m("id", id, "name", s(a, "name"), "img", img(r, "album", id), "desc", s(a, "desc"),
                "listenNum", i(a, "listenNum"), "followedNum", r.srv.subscribers(id), "countNum", a.getAsJsonArray("audios").size(),
                "sortType", 1, "hasCopyright", 1, "isOnline", 1, "status", "1", "updateDay", "", "vip", i(a, "vip"), "fine", i(a, "fine"),
                "noSubscribe", 0, "isSubscribe", r.user.subs.containsKey(id) ? 1 : 0, "buyType", buyType,
                "buyStatus", r.user.bought.contains(id) ? 1 : 0, "breakPointContinue", "0", "sourceName", "Stand-in", "type", 0);
        if (buyType > 0)
            o.put("payMethod", Collections.singletonList(m("payType", 1, "payTypeName", "QR", "buyNotice", "",
                    "originPrice", a.get("price").getAsLong(), "currentPrice", a.get("price").getAsLong())));
        return o;
    }

    /** When an audio was updated: at UPDATED + its id. */
    static final long UPDATED = 1700000000000L;

    /** When an album or radio was last updated: with its newest audio (a broadcast: at UPDATED). */
    long updateTime(String kind, long id) {
        long last = 0;
        if (kind.equals("album")) last = id * 1000 + albums.get(id).getAsJsonArray("audios").size();
        if (kind.equals("radio")) for (JsonElement e : radios.get(id).getAsJsonArray("audios")) last = Math.max(last, e.getAsLong());
        return UPDATED + last;
    }

    /**
     * An audio of a paid album is for sale on its own (buyType 2, at its share of the album's price), one of a VIP album
     * is for VIP users (buyType 4, bought for a VIP user); for an audio 1 means audition.
     */
    Map<String, Object> audio(StandInServer.Req r, Audio u) {
        JsonObject a = u.album;
        String url = playable(r, u) ? r.media + "/media/audio/" + u.id + ".wav" : "";
        Map<String, Object> o = m("audioId", u.id, "audioName", u.name, "mainTitleName", u.name, "subheadName", s(a, "name"), "audioPic", img(r, "album", id(a)),
                "audioDes", s(a, "desc"), "albumId", id(a), "albumName", s(a, "name"), "albumPic", img(r, "album", id(a)),
                "orderNum", u.order, "duration", u.seconds * 1000L, "originalDuration", u.seconds * 1000L,
                "listenNum", i(a, "listenNum") / 10, "hasCopyright", 1, "updateTime", UPDATED + u.id,
                "categoryId", s(a, "category"), "source", 1, "sourceName", "Stand-in", "playUrlId", String.valueOf(u.id),
                "buyType", i(a, "buyType") > 0 ? 2 : i(a, "vip") > 0 ? 4 : 0,
                "buyStatus", r.user.bought.contains(id(a)) || r.user.bought.contains(u.id) || i(a, "vip") > 0 && r.user.vip() ? 1 : 0,
                "albumIsFine", i(a, "fine"), "albumIsVip", i(a, "vip"), "host", Collections.singletonList(m("name", s(a, "host"))),
                "hasNextPage", u.order < a.getAsJsonArray("audios").size() ? 1 : 0);
        for (String k : new String[]{"aacPlayUrl", "aacPlayUrl32", "aacPlayUrl64", "aacPlayUrl128", "aacPlayUrl320", "mp3PlayUrl32", "mp3PlayUrl64"})
            o.put(k, url);
        long size = 44 + u.seconds * 8000L;
        o.put("aacFileSize", size); o.put("mp3FileSize32", size); o.put("mp3FileSize64", size);
        if (i(a, "buyType") > 0) {
            long price = a.get("price").getAsLong() / a.getAsJsonArray("audios").size();
            o.put("payMethod", Collections.singletonList(m("payType", 1, "payTypeName", "QR", "buyNotice", "", "originPrice", price, "currentPrice", price)));
        }
        return o;
    }

    Map<String, Object> playInfo(StandInServer.Req r, Audio u) {
        List<Object> files = new ArrayList<>();
        if (playable(r, u))
            for (String t : new String[]{"aac", "mp3"})
                for (int b : new int[]{32, 64, 128, 320})
                    files.add(m("fileType", t, "bitrate", b, "playUrl", r.media + "/media/audio/" + u.id + ".wav?kbps=" + b, "fileSize", 44 + u.seconds * 8000));
        return m("currentTime", 0, "distanceTime", 0, "duration", u.seconds * 1000, "playInfoList", files);
    }

    Map<String, Object> radio(StandInServer.Req r, JsonObject o) {
        long id = id(o);
        return m("id", id, "name", s(o, "name"), "img", img(r, "radio", id), "desc", s(o, "desc"),
                "listenNum", i(o, "listenNum"),
                "followedNum", r.srv.subscribers(id), "isSubscribe", r.user.subs.containsKey(id) ? 1 : 0,
                "radioType", 0, "adZoneChooseType", 0, "adZoneId", -1, "type", 3, "sourceName", "Stand-in");
    }

    Map<String, Object> broadcast(StandInServer.Req r, JsonObject o) {
        long id = id(o);
        Map<String, Object> now = program(r, id, programNow(id));
        return m("broadcastId", id, "id", id, "name", s(o, "name"), "img", img(r, "broadcast", id), "freq", s(o, "freq"),
                "classifyId", i(o, "classifyId"), "classifyName", s(o, "classifyName"), "areaCode", s(o, "area"),
                "playUrl", r.media + "/media/live/" + id + ".wav", "isSubscribe", r.user.subs.containsKey(id) ? 1 : 0,
                "onLineNum", 100 + r.srv.subscribers(id), "listenNum", 1000, "currentProgramTitle", now.get("title"),
                "status", 1, "type", 11);
    }

    /** Program id: epoch day * 1000 + station position * 10 + slot. */
    long programNow(long bid) {
        LocalDate d = LocalDate.now();
        List<JsonArray> slots = slots(bid);
        LocalTime t = LocalTime.now();
        int k = 0;
        for (int j = 0; j < slots.size(); j++) if (!t.isBefore(LocalTime.parse(slots.get(j).get(0).getAsString()))) k = j;
        return d.toEpochDay() * 1000 + (stations.indexOf(bid) + 1) * 10 + k;
    }

    List<JsonArray> slots(long bid) {
        List<JsonArray> l = new ArrayList<>();
        for (JsonElement e : broadcasts.get(bid).getAsJsonArray("programs")) l.add(e.getAsJsonArray());
        return l;
    }

    /** Broadcast id of a program id, or -1. */
    long station(long pid) {
        int st = (int) (pid % 1000) / 10 - 1;
        return st >= 0 && st < stations.size() && pid % 10 < slots(stations.get(st)).size() ? stations.get(st) : -1;
    }

    List<Object> programs(StandInServer.Req r, long bid, LocalDate d) {
        List<Object> l = new ArrayList<>();
        for (int k = 0; k < slots(bid).size(); k++) l.add(program(r, bid, d.toEpochDay() * 1000 + (stations.indexOf(bid) + 1) * 10 + k));
        return l;
    }

    Map<String, Object> program(StandInServer.Req r, long bid, long pid) {
        JsonObject b = broadcasts.get(bid);
        List<JsonArray> sl = slots(bid);
        int k = (int) (pid % 10);
        LocalDate d = LocalDate.ofEpochDay(pid / 1000);
        JsonArray p = sl.get(k);
        long start = ms(d, p.get(0).getAsString()), end = ms(d, p.get(1).getAsString()), now = System.currentTimeMillis();
        int status = now < start ? 3 : now >= end ? 2 : 1;
        long base = pid - k;
        return m("programId", pid, "broadcastId", bid, "title", p.get(2).getAsString(), "comperes", p.get(3).getAsString(),
                "beginTime", p.get(0).getAsString(), "endTime", p.get(1).getAsString(), "startTime", start, "finishTime", end,
                "status", status, "isSubscribe", r.user.subs.containsKey(bid) ? 1 : 0,
                "preProgramId", k > 0 ? base + k - 1 : base - 1000 + sl.size() - 1, "nextProgramId", k + 1 < sl.size() ? base + k + 1 : base + 1000,
                "playUrl", status == 1 ? r.media + "/media/live/" + bid + ".wav" : "",
                "backLiveUrl", status == 2 ? r.media + "/media/program/" + pid + ".wav" : "",
                "desc", "", "broadcastDesc", s(b, "classifyName"), "broadcastName", s(b, "name"),
                "broadcastImg", img(r, "broadcast", bid), "icon", img(r, "broadcast", bid));
    }

    static long ms(LocalDate d, String hhmm) {
        if (hhmm.equals("24:00")) return ms(d.plusDays(1), "00:00");
        return d.atTime(LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    Map<String, Object> live(StandInServer.Req r, JsonObject o) {
        long id = id(o);
        LocalDate d = LocalDate.now();
        long start = ms(d, s(o, "begin")), end = ms(d, s(o, "end")), now = System.currentTimeMillis();
        return m("liveId", id, "liveName", s(o, "name"), "liveDesc", s(o, "desc"), "programId", id, "programName", s(o, "name"),
                "programDesc", s(o, "desc"), "beginTime", s(o, "begin"), "endTime", s(o, "end"), "startTime", start,
                "finishTime", end, "serverTime", now, "status", now >= start && now < end ? 1 : 0, "comperes", s(o, "comperes"),
                "liveUrl", r.media + "/media/live/" + id + ".wav", "programPic", img(r, "live", id), "livePic", img(r, "live", id),
                "duration", (int) ((end - start) / 1000), "roomId", String.valueOf(id), "showStartTime", s(o, "begin"));
    }

    // ---- operation models (RuntimeTypeAdapterFactory "type" labels) ------------------------

    Map<String, Object> columnMember(StandInServer.Req r, String ref) {
        String kind = ref.substring(0, ref.indexOf(':')), code = ref.substring(ref.indexOf(':') + 1);
        if (kind.equals("category")) {
            JsonObject c = categories.get(code);
            return m("type", "CategoryColumnMember", "code", code, "title", s(c, "name"), "subtitle", "", "categoryCode", code,
                    "contentType", i(c, "contentType"), "imageFiles", imageFiles(r, "category", Long.parseLong(code)),
                    "outputMode", 0, "extInfo", m());
        }
        long id = Long.parseLong(code);
        String title = kind.equals("audio") ? audios.get(id).name : s(entry(kind, id), "name");
        Map<String, Object> o = m("code", code, "title", title, "subtitle", kind.equals("audio") ? s(audios.get(id).album, "name") : s(entry(kind, id), "desc"),
                "imageFiles", imageFiles(r, kind.equals("audio") ? "album" : kind, kind.equals("audio") ? id / 1000 : id),
                "outputMode", 0, "extInfo", m(), "callBack", ref);
        switch (kind) {
            case "album": o.put("type", "AlbumDetailColumnMember"); o.put("albumId", id);
                o.put("vip", i(albums.get(id), "vip")); o.put("fine", i(albums.get(id), "fine")); o.put("playTimes", i(albums.get(id), "listenNum")); break;
            case "audio": o.put("type", "AudioDetailColumnMember"); o.put("audioId", id); break;
            case "radio": o.put("type", "RadioDetailColumnMember"); o.put("radioId", id); o.put("playTimes", i(radios.get(id), "listenNum")); break;
            case "broadcast": o.put("type", "BroadcastDetailColumnMember"); o.put("broadcastId", id); o.put("freq", s(broadcasts.get(id), "freq")); break;
            default: o.put("type", "LiveProgramDetailColumnMember"); o.put("liveProgramId", id);
        }
        return o;
    }

    Map<String, Object> column(StandInServer.Req r, JsonObject c, boolean recursive, boolean withMembers) {
        boolean leaf = c.has("members");
        Map<String, Object> o = m("type", leaf ? "Column" : "ColumnGrp", "code", s(c, "code"), "title", s(c, "title"), "subtitle", "",
                "imageFiles", imageFiles(r, "column", Long.parseLong(s(c, "code"))), "extInfo", m(), "forwardToMore", 0);
        if (leaf && withMembers) {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("members")) l.add(columnMember(r, e.getAsString()));
            o.put("columnMembers", l);
        }
        if (!leaf && recursive) {
            List<Object> l = new ArrayList<>();
            for (JsonObject k : children(columns, s(c, "code"))) l.add(column(r, k, true, withMembers));
            o.put("childColumns", l);
        }
        return o;
    }

    Map<String, Object> categoryMember(StandInServer.Req r, String ref) {
        String kind = ref.substring(0, ref.indexOf(':'));
        long id = Long.parseLong(ref.substring(ref.indexOf(':') + 1));
        JsonObject e = entry(kind, id);
        Map<String, Object> o = m("code", String.valueOf(id), "title", s(e, "name"), "subtitle", kind.equals("broadcast") ? s(e, "freq") : s(e, "desc"), "description", s(e, "desc"),
                "imageFiles", imageFiles(r, kind, id), "vip", i(e, "vip"), "fine", i(e, "fine"), "playTimes", i(e, "listenNum"));
        switch (kind) {
            case "album": o.put("type", "AlbumDetailTbCategoryMember"); o.put("albumId", id); break;
            case "radio": o.put("type", "RadioDetailTbCategoryMember"); o.put("radioId", id); break;
            default: o.put("type", "BroadcastDetailTbCategoryMember"); o.put("broadcastId", id); o.put("freq", s(e, "freq"));
        }
        return o;
    }

    Map<String, Object> category(StandInServer.Req r, JsonObject c, boolean tree, boolean withMembers) {
        String code = s(c, "code");
        List<JsonObject> kids = children(categories, code);
        boolean leaf = kids.isEmpty() || withMembers;
        Map<String, Object> o = m("type", leaf ? "LeafCategory" : "Category", "code", code, "name", s(c, "name"),
                "contentType", i(c, "contentType"), "imageFiles", imageFiles(r, "category", Long.parseLong(code)));
        if (tree && !kids.isEmpty()) {
            List<Object> l = new ArrayList<>();
            for (JsonObject k : kids) l.add(category(r, k, true, withMembers));
            o.put("childCategories", l);
        }
        if (leaf) {
            List<Object> l = new ArrayList<>();
            for (String ref : members(code)) l.add(categoryMember(r, ref));
            o.put("categoryMembers", l);
        }
        return o;
    }

    // ---- search ----------------------------------------------------------------------------

    /** Search result beans of every entry whose name, description or host holds the word; type -1 = all. */
    List<Object> search(StandInServer.Req r, String q, int type) {
        String w = q.toLowerCase();
        List<Object> l = new ArrayList<>();
        for (JsonObject a : albums.values())
            if ((type < 0 || type == 0) && hit(w, s(a, "name"), s(a, "desc"), s(a, "host"))) l.add(bean(r, q, "album", id(a)));
        for (Audio u : audios.values())
            if ((type < 0 || type == 1) && hit(w, u.name, s(u.album, "host"))) l.add(bean(r, q, "audio", u.id));
        for (JsonObject a : radios.values())
            if ((type < 0 || type == 3) && hit(w, s(a, "name"), s(a, "desc"))) l.add(bean(r, q, "radio", id(a)));
        for (JsonObject a : broadcasts.values())
            if ((type < 0 || type == 11) && hit(w, s(a, "name"), s(a, "freq"), s(a, "classifyName"))) l.add(bean(r, q, "broadcast", id(a)));
        return l;
    }

    static boolean hit(String w, String... fields) {
        if (w.isEmpty()) return false;
        for (String f : fields) if (f.toLowerCase().contains(w)) return true;
        return false;
    }

    /** A search result bean; the query word found in its name is marked as highlight. */
    Map<String, Object> bean(StandInServer.Req r, String q, String kind, long id) {
        Audio u = audios.get(id);
        JsonObject e = u != null ? u.album : entry(kind, id);
        int type = kind.equals("album") ? 0 : kind.equals("audio") ? 1 : kind.equals("radio") ? 3 : 11;
        String name = u != null ? u.name : s(e, "name");
        int at = q.isEmpty() ? -1 : name.toLowerCase().indexOf(q.toLowerCase());
        return m("id", id, "oldId", id, "name", name, "img", img(r, u != null ? "album" : kind, id(e)), "vip", i(e, "vip"), "fine", i(e, "fine"),
                "highlight", at < 0 ? new ArrayList<>() : Collections.singletonList(m("field", "name", "token", name.substring(at, at + q.length()), "start", at, "offset", at + q.length())),
                "type", type, "albumName", s(e, "name"), "comperes", Collections.singletonList(m("name", s(e, "host"))),
                "duration", u != null ? u.seconds * 1000L : 0, "freq", s(e, "freq"), "listenNum", i(e, "listenNum"),
                "playUrl", u != null ? audio(r, u).get("aacPlayUrl") : kind.equals("broadcast") ? r.media + "/media/live/" + id + ".wav" : "",
                "source", 1, "sourceName", "Stand-in", "callback", kind + ":" + id, "des", s(e, "desc"));
    }
}
