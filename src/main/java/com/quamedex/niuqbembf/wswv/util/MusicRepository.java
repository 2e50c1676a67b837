/*
 * Loads four JSON assets from assets/data into static lists and maps when init runs, then serves
 * them through static getters. idioms.json and wallpapers.json are arrays of entries; music.json
 * and poems.json are objects whose keys each name a list, so each key becomes a map entry. Music
 * entries get R.string.music_base_url prepended to their content field, the other lists an empty
 * prefix. init must run before any getter: the lists start null and the maps empty.
 */
package com.quamedex.niuqbembf.wswv.util;

import com.quamedex.niuqbembf.wswv.App;
import com.quamedex.niuqbembf.wswv.entity.DataModel;
import com.quamedex.niuqbembf.wswv.entity.GushiEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import shige.ijayu.gmoc.R;

/**
 * The app's content, read once at start from assets/data: idioms, poems, music lists (audio URL =
 * R.string.music_base_url + the entry's path) and wallpapers.
 */
public class MusicRepository {
    private static List<DataModel> idioms;
    private static List<DataModel> wallpapers;
    /**
     * Keyed by the music.json key; getMusicList returns null for a key that was not in the file.
     */
    private static final Map<String, List<DataModel>> music = new HashMap<>();
    private static final Map<String, List<GushiEntity>> poems = new HashMap<>();

    public void init(App app) {
        try {
            idioms = models(new JSONArray(read(app, "idioms.json")), "");
            wallpapers = models(new JSONArray(read(app, "wallpapers.json")), "");
            String base = app.getString(R.string.music_base_url);
            JSONObject lists = new JSONObject(read(app, "music.json"));
            for (Iterator<String> it = lists.keys(); it.hasNext(); ) {
                String name = it.next();
                music.put(name, models(lists.getJSONArray(name), base));
            }
            JSONObject sets = new JSONObject(read(app, "poems.json"));
            for (Iterator<String> it = sets.keys(); it.hasNext(); ) {
                String name = it.next();
                JSONArray a = sets.getJSONArray(name);
                List<GushiEntity> list = new ArrayList<>();
                for (int i = 0; i < a.length(); i++) {
                    JSONObject o = a.getJSONObject(i);
                    // getString throws when title, chaodai, zuozhe or content is missing, which
                    // ends the whole load.
                    list.add(new GushiEntity(o.getString("title"), o.getString("chaodai"), o.getString("zuozhe"), o.getString("content")));
                }
                poems.put(name, list);
            }
        } catch (IOException | JSONException e) {
            // Any read or parse failure becomes an unchecked exception, so the caller of init
            // crashes instead of carrying on silently.
            throw new IllegalStateException("assets/data is unreadable", e);
        }
    }

    private static String read(App app, String name) throws IOException {
        try (InputStream in = app.getAssets().open("data/" + name)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static List<DataModel> models(JSONArray a, String base) throws JSONException {
        List<DataModel> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            // title and img are required; des, content and path fall back to "" through optString,
            // so a music entry without content gets the bare base URL as its content.
            list.add(new DataModel(o.getString("title"), o.optString("des"), o.getString("img"),
                    base + o.optString("content"), o.optString("path")));
        }
        return list;
    }

    public static List<DataModel> getIdioms() {
        return idioms;
    }

    public static List<GushiEntity> getGushiList(String set) {
        return poems.get(set);
    }

    public static List<DataModel> getMusicList(String category) {
        return music.get(category);
    }

    /** A new list of the wallpapers whose title holds the keyword. */
    public static List<DataModel> searchByKeyword(String keyword) {
        List<DataModel> found = new ArrayList<>();
        for (DataModel m : wallpapers) {
            // An empty keyword matches every wallpaper, since every string contains "".
            if (m.getTitle().contains(keyword)) {
                found.add(m);
            }
        }
        return found;
    }
}
