/*
 * Keeps an in-memory map of the user's favorite song menus, fetched through a QQMusicRequest, and
 * answers subscription queries from it. getAllSubscribes and isSubscribed answer from the map
 * while it is valid; otherwise they fetch the favorite list, convert each SongMenu with
 * toSubscriptionItems and rebuild the map through updateCache. subscribe sends a collect request,
 * rebuilds the map from the list in the response, answers its caller and then tells every
 * registered CacheListener. getInstance hands out one shared instance, and the request object is
 * created on first use.
 */
package com.pelvolio.kradio.subscribe;

import android.content.Context;
import android.util.Log;

import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.model.SongMenu;
import com.pelvolio.opensdk.api.subscribe.SubscribeInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class QqSubscriptionRepository extends SubscribeRepository {
   /**
    * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
    * other threads.
    */
   private static volatile QqSubscriptionRepository instance;
   /**
    * Keyed by ContentInfo createdAt, which toSubscriptionItem fills with the song menu's dissId;
    * stays null until the first updateCache.
    */
   private Map<Long, ContentInfo> cache;
   /**
    * Starts true so the first query goes to the network; only updateCache sets it to false.
    */
   private boolean cacheInvalid = true;
   private QQMusicRequest request;
   private List<CacheListener> listeners = new ArrayList<>();

   /**
    * The context matters only on the call that creates the instance; later calls return the
    * existing one whatever context they pass.
    */
   public static QqSubscriptionRepository getInstance(Context context) {
      if (instance == null) {
         synchronized (QqSubscriptionRepository.class) {
            if (instance == null) {
               instance = new QqSubscriptionRepository(context);
            }
         }
      }
      return instance;
   }

   private QqSubscriptionRepository(Context context) {
   }

   @Override
   public void clear() {

   }

   @Override
   public void fetchSubscribeList(int dataType, int currentPage, int pageSize, HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {

   }

   @Override
   public void getAllSubscribes(final SubscriptionLoadCallback callback) {
      if (cache != null && !cacheInvalid) {
         // Returns a new LinkedList of the map's values, so callers can change the list without
         // touching the map; the order follows HashMap iteration, not server order.
         if (callback != null) callback.onLoaded(new LinkedList<>(cache.values()));
         return;
      }
      getRequest().getFavoriteSongMenuList(new HttpCallback() {

         @Override
         public void onSuccess(Object o) {
            handleSongMenus((List<SongMenu>) o);
         }

         public void handleSongMenus(List<SongMenu> list) {
            List<ContentInfo> items = toSubscriptionItems(list);
            updateCache(items);
            // Reads the rebuilt map rather than items, so song menus sharing a dissId reach the
            // caller only once, as the last one in the response.
            if (callback != null) callback.onLoaded(new LinkedList<>(cache.values()));
         }

         @Override
         public void onError(ApiException e) {
            // Every API error becomes code -1 and leaves the cached map as it was.
            if (callback != null) callback.onError(new SubscribeError(-1));
         }

      });
   }

   @Override
   public void subscribe(final ContentInfo info, final SubscribeCallback callback) {
      Log.i("subscribe.qq", "subscribe: " + info.getCreatedAt() + ":" + info.getName());
      // createdAt is sent as the song menu id, and a successful response is treated as the whole
      // updated favorite list.
      getRequest().collectSongMenu(true, String.valueOf(info.getCreatedAt()), new HttpCallback() {

         @Override
         public void onSuccess(Object o) {
            handleSongMenus((List<SongMenu>) o);
         }

         public void handleSongMenus(List<SongMenu> list) {
            List<ContentInfo> items = toSubscriptionItems(list);
            updateCache(items);
            if (callback != null) callback.onResult(true, 0);
            // The callback hears first, then every listener receives one shared copy of the
            // rebuilt map.
            notifyListeners(new LinkedList<>(cache.values()));
         }

         @Override
         public void onError(ApiException e) {
            if (callback != null) callback.onFailure(new SubscribeError(-1));
         }

      });
   }

   @Override
   public void unsubscribe(ContentInfo item, SubscribeCallback callback) {

   }

   @Override
   public void isSubscribed(final String radioId, final SubscribeCallback callback) {
      // Long.valueOf throws NumberFormatException for an id that is not a decimal long, and this
      // method does not catch it.
      if (cache != null && !cacheInvalid) {
         if (callback != null) callback.onResult(cache.containsKey(Long.valueOf(radioId)), 0);
         return;
      }
      // On a miss the full list is loaded first, and the answer comes from the rebuilt map rather
      // than from the items passed in.
      getAllSubscribes(new SubscriptionLoadCallback() {
         @Override
         public void onLoaded(List<ContentInfo> items) {
            if (callback != null) callback.onResult(cache.containsKey(Long.valueOf(radioId)), 0);
         }

         @Override
         public void onError(SubscribeError e) {
            // Load errors are handed on unchanged.
            if (callback != null) callback.onFailure(e);
         }
      });

   }

   public void addListener(CacheListener listener) {
      // Uses equals, so adding the same listener twice still notifies it only once.
      if (!listeners.contains(listener)) {
         listeners.add(listener);
      }
   }

   public void removeListener(CacheListener listener) {
      if (listeners.contains(listener)) {
         listeners.remove(listener);
      }
   }

   private void notifyListeners(List<ContentInfo> infos) {
      for (CacheListener i : listeners) {
         i.onCacheRefreshed(infos);
      }
   }

   /**
    * Replaces the map's contents wholesale, and a later item with the same createdAt overwrites an
    * earlier one. An empty list leaves an empty but valid map, so later queries report nothing
    * subscribed without fetching again.
    */
   public void updateCache(List<ContentInfo> items) {
      if (cache == null) {
         cache = new HashMap<>();
      }
      cache.clear();
      for (int i = 0; i < items.size(); i++) {
         cache.put(items.get(i).getCreatedAt(), items.get(i));
      }
      Log.i("subscribe.qq", "refreshCache: " + cache.keySet());
      cacheInvalid = false;
   }

   private QQMusicRequest getRequest() {
      if (request == null) {
         request = new QQMusicRequest();
      }
      return request;
   }

   public static List<ContentInfo> toSubscriptionItems(List<SongMenu> songMenus) {
      List<ContentInfo> items = new LinkedList<>();
      // Null or empty input gives an empty list, never null.
      if (songMenus == null || songMenus.isEmpty()) return items;

      for (int i = 0; i < songMenus.size(); i++) {
         ContentInfo item = toSubscriptionItem(songMenus.get(i));
         items.add(item);
      }
      return items;
   }

   /**
    * Copies only the id, the cover and the name; other ContentInfo fields keep their defaults.
    */
   public static ContentInfo toSubscriptionItem(SongMenu songMenu) {
      ContentInfo result = new ContentInfo();
      result.setCreatedAt(songMenu.getDissId());
      result.setCoverUrl(songMenu.getPicUrl());
      result.setName(songMenu.getDissName());
      return result;
   }

   public interface CacheListener {
      void onCacheRefreshed(List<ContentInfo> items);
   }
}
