/*
 * Turns a list of strings into Gson's JSON text for the database column and back, and maps null to
 * null in both directions.
 */
package com.pelvolio.opensdk.db.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * greenDAO converter that stores a string list in one TEXT column as a JSON array.
 */
public class DaoStringListConverter implements PropertyConverter<List<String>, String> {

    /**
     * One Gson instance per converter, reused for every call.
     */
    private final Gson gson = new Gson();

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the List<String> type argument, which a plain
        // List.class would lose.
        return gson.fromJson(databaseValue, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return gson.toJson(entityProperty);
    }
}
