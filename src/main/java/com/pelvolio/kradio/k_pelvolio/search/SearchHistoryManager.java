/*
 * Keeps the five most recent search keywords as one JSON array in a private preference store named
 * searchHistory, under the key recentSearchTag. The single instance opens the store when it is
 * first requested. addHistory reads the list through getHistory, puts the keyword at the front,
 * trims the list and writes it back, while clearHistory deletes the key.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录存储
 */
public class SearchHistoryManager {

    private PreferenceStore historyStore;

    public static SearchHistoryManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SearchHistoryManager() {
        initStore();
    }

    private void initStore() {
        historyStore = PreferenceStore.createFromPrefs(AppDelegate.getInstance().getApplication(),
                "searchHistory", Context.MODE_PRIVATE);
    }

    public void addHistory(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        List<String> histories = getHistory();
        // A keyword that is already stored is moved to the front instead of being added twice.
        if (histories.contains(key)) {
            histories.remove(key);
        }
        histories.add(0, key);

        // Each call adds only one entry, so dropping index 5 keeps the list at five. For example,
        // adding F to [A,B,C,D,E] gives [F,A,B,C,D].
        if (histories.size() > 5) {
            histories.remove(5);
        }

        String keysJson = new Gson().toJson(histories);
        historyStore.putString("recentSearchTag", keysJson);
    }

    public List<String> getHistory() {
        List<String> history = new ArrayList<>();

        String keysJson = historyStore.getString("recentSearchTag", null);

        // A missing or empty stored value yields a new empty list that callers may change.
        if (TextUtils.isEmpty(keysJson)) {
            return history;
        }

        return new Gson().fromJson(keysJson, new TypeToken<List<String>>() {
        }.getType());
    }

    public void clearHistory() {
        historyStore.removeKeys("recentSearchTag");
    }

    /**
     * The holder class makes the JVM create the instance once, on the first getInstance call.
     */
    private static final class SingletonHolder {
        private static final SearchHistoryManager INSTANCE = new SearchHistoryManager();
    }
}
