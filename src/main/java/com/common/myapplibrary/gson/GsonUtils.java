/*
 * Converts between JSON and objects with one shared Gson. gsonJson returns null for null or empty
 * input instead of parsing it, and gsonToList returns an empty list.
 */
package com.common.myapplibrary.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String gsonToString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T gsonToObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /** As gsonToObject; null for empty input. */
    public static <T> T gsonJson(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, cls);
    }

    /** As gsonJson, for generic types (e.g. a TypeToken's type). */
    public static <T> T gsonJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, type);
    }

    /**
     * Each array element is converted on its own with cls, so the result holds real T objects; a
     * type erased to List would not say what T is.
     */
    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        // The input must be a JSON array; any other JSON makes getAsJsonArray throw.
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
