/*
 * Gson factory for one base type that picks the concrete class from a "type" label. While reading,
 * the "type" member of the parsed object selects the registered subtype's adapter, and a missing
 * or unknown label falls back to the base type's adapter. While writing, the value's exact runtime
 * class selects the adapter and its label is added to the output object. Register every subtype
 * before the Gson instance is built, because create snapshots the registrations into its adapter
 * maps.
 */
package com.pelvolio.opensdk.http.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes a class hierarchy by the label in the JSON field "type": each subtype is
 * registered with its label (by default its simple name).
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    /**
     * JSON member that holds the label, on both read and write.
     */
    private static final String TYPE_FIELD = "type";

    private final Class<?> baseType;
    /**
     * Label-to-class and class-to-label maps, both filled by registerSubtype. If a label is
     * registered twice, reading maps it to the later class, while both classes still write that
     * label.
     */
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    private RuntimeTypeAdapterFactory(Class<?> baseType) {
        this.baseType = baseType;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType) {
        return new RuntimeTypeAdapterFactory<>(baseType);
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type) {
        return registerSubtype(type, type.getSimpleName());
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Only the exact base type is handled; returning null lets Gson try its other factories
        // for subtypes and unrelated types.
        if (type.getRawType() != baseType) {
            return null;
        }
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so a subtype's adapter does not call back
            // into this one and loop.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }
        // Used for objects whose label is absent, null or unregistered, and for JSON that is not
        // an object.
        final TypeAdapter<?> baseDelegate = gson.getDelegateAdapter(this, TypeToken.get(baseType));
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                // The whole value is parsed into a tree first, because the label can come after
                // the other members.
                JsonElement element = Streams.parse(in);
                if (element.isJsonNull()) {
                    return null;
                }
                JsonElement label = element.isJsonObject() ? element.getAsJsonObject().get(TYPE_FIELD) : null;
                // Example: {"type":"Circle", ...} with Circle registered is read by Circle's
                // adapter, and {"type":"Square"} with Square unregistered is read as the base
                // type.
                TypeAdapter<?> delegate = label == null || label.isJsonNull() ? null : labelToDelegate.get(label.getAsString());
                if (delegate == null) {
                    delegate = baseDelegate;
                }
                return (R) delegate.fromJsonTree(element);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                Class<?> srcType = value.getClass();
                // The lookup uses the exact runtime class. An unregistered class gets its own Gson
                // adapter and no label.
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    delegate = (TypeAdapter<R>) gson.getDelegateAdapter(RuntimeTypeAdapterFactory.this, TypeToken.get(srcType));
                }
                JsonElement tree = delegate.toJsonTree(value);
                String label = subtypeToLabel.get(srcType);
                // Labels are added to object trees only. An existing "type" member written by the
                // delegate is replaced by the label.
                if (label != null && tree.isJsonObject()) {
                    JsonObject object = tree.getAsJsonObject();
                    object.add(TYPE_FIELD, new JsonPrimitive(label));
                }
                Streams.write(tree, out);
            }
        }.nullSafe();
    }
}
