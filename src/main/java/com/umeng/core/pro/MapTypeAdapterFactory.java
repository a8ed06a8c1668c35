/*
 * Serializes Map values to JSON and reads them back, as a factory the mapper asks for adapters.
 * create accepts only Map types and picks a key adapter, a value adapter and an ObjectFactory for
 * the map, then wraps them in a MapAdapter. MapAdapter.write emits a JSON object keyed by strings,
 * or an array of [key, value] pairs when complexMapKeySerialization is on and some key serializes
 * to an array or object; read accepts both shapes.
 */
package com.umeng.core.pro;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapts maps to JSON objects.
 */
public final class MapTypeAdapterFactory implements AdapterFactory {
    /**
     * Supplies the ObjectFactory that creates an empty map of the requested type for read.
     */
    public final ConstructorFactory constructorConstructor;
    /**
     * When false, keys are written with String.valueOf; when true, keys pass through the key
     * adapter first and may produce the array-of-pairs form.
     */
    public final boolean complexMapKeySerialization;

    public MapTypeAdapterFactory(ConstructorFactory constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    @Override
    public <T> ValueAdapter<T> create(JsonMapper gson, TypeRef<T> typeRef) {
        Type type = typeRef.getType();
        if (!Map.class.isAssignableFrom(typeRef.getRawType())) {
            // Null means this factory does not handle the requested type.
            return null;
        }

        Type[] keyAndValueTypes = TypeUtils.getMapKeyAndValueTypes(type, TypeUtils.getRawType(type));
        ValueAdapter<?> keyAdapter = adapterFor(gson, keyAndValueTypes[0]);
        ValueAdapter<?> valueAdapter = gson.getAdapter(TypeRef.of(keyAndValueTypes[1]));
        ObjectFactory<T> constructor = constructorConstructor.get(typeRef);

        MapAdapter<?, ?> mapAdapter = new MapAdapter(gson, keyAndValueTypes[0], keyAdapter,
                keyAndValueTypes[1], valueAdapter, constructor);
        return (ValueAdapter<T>) mapAdapter;
    }

    /**
     * Returns the key adapter; boolean keys use the adapter that writes them as strings.
     */
    public final ValueAdapter<?> adapterFor(JsonMapper gson, Type type) {
        return (type == boolean.class || type == Boolean.class)
                ? BuiltinAdapters.BOOLEAN_AS_STRING
                : gson.getAdapter(TypeRef.of(type));
    }

    public final class MapAdapter<K, V> extends ValueAdapter<Map<K, V>> {
        public final ValueAdapter<K> keyAdapter;
        public final ValueAdapter<V> valueAdapter;
        public final ObjectFactory<? extends Map<K, V>> mapConstructor;

        public MapAdapter(JsonMapper context, Type keyType, ValueAdapter<K> keyAdapter, Type valueType, ValueAdapter<V> valueAdapter, ObjectFactory<? extends Map<K, V>> mapConstructor) {
            this.keyAdapter = new RuntimeTypeAdapter<K>(context, keyAdapter, keyType);
            this.valueAdapter = new RuntimeTypeAdapter<V>(context, valueAdapter, valueType);
            this.mapConstructor = mapConstructor;
        }

        /**
         * Turns a primitive or JSON-null key tree into an object member name, e.g. the number 1.5
         * to "1.5", boolean true to "true" and JSON null to "null". write calls it only when no
         * key is an array or object, so the AssertionError branches are not reached from there.
         */
        public final String keyToString(JsonNode keyElement) {
            if (keyElement.isJsonPrimitive()) {
                JsonValue primitive = keyElement.getAsJsonPrimitive();
                if (primitive.isNumber()) {
                    return String.valueOf(primitive.getAsNumber());
                } else if (primitive.isBoolean()) {
                    return Boolean.toString(primitive.getAsBoolean());
                } else if (primitive.isString()) {
                    return primitive.getAsString();
                } else {
                    throw new AssertionError();
                }
            } else if (keyElement.isJsonNull()) {
                return "null";
            } else {
                throw new AssertionError();
            }
        }

        @Override
        public void write(JsonWriter out, Map<K, V> inMap) throws IOException {
            if (inMap == null) {
                out.nullValue();
                return;
            }

            // Simple form: the key adapter is not used, so key 3 becomes the name "3" and a null
            // key becomes "null".
            if (!complexMapKeySerialization) {
                out.beginObject();
                for (Map.Entry<K, V> entry : inMap.entrySet()) {
                    out.name(String.valueOf(entry.getKey()));
                    valueAdapter.write(out, entry.getValue());
                }
                out.endObject();
                return;
            }

            List<JsonNode> keys = new ArrayList<JsonNode>(inMap.size());
            List<V> values = new ArrayList<V>(inMap.size());
            boolean hasComplexKeys = false;

            // Every key is turned into a tree before anything is written, because one array or
            // object key anywhere switches the whole map to the array form.
            for (Map.Entry<K, V> entry : inMap.entrySet()) {
                JsonNode keyElement = keyAdapter.toTree(entry.getKey());
                keys.add(keyElement);
                values.add(entry.getValue());

                hasComplexKeys |= keyElement.isJsonArray() || keyElement.isJsonObject();
            }

            if (hasComplexKeys) {
                // E.g. a single entry whose key serializes to {"x":1} and whose value is "a" is
                // written as [[{"x":1},"a"]].
                out.beginArray();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    out.beginArray(); // entry array
                    JsonStreams.write(keys.get(i), out);
                    valueAdapter.write(out, values.get(i));
                    out.endArray();
                }
                out.endArray();
            } else {
                out.beginObject();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    out.name(keyToString(keys.get(i)));
                    valueAdapter.write(out, values.get(i));
                }
                out.endObject();
            }
        }

        @Override
        public Map<K, V> read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            if (peek == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            // The map is created before the shape check, so both branches fill the same instance.
            Map<K, V> map = mapConstructor.construct();

            if (peek == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    // Each entry is a two-element array, key first and then value.
                    in.beginArray(); // entry array
                    K key = keyAdapter.read(in);
                    V value = valueAdapter.read(in);
                    // Duplicates are found through put's return value, so the exception fires only
                    // when the replaced value was non-null.
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                    in.endArray();
                }
                in.endArray();
            } else {
                in.beginObject();
                while (in.hasNext()) {
                    // A JsonReader at this point expects nextName; promoting the name lets
                    // keyAdapter.read parse it as an ordinary value.
                    ReaderAccess.INSTANCE.promoteNameToValue(in);
                    K key = keyAdapter.read(in);
                    V value = valueAdapter.read(in);
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                }
                in.endObject();
            }
            return map;
        }
    }
}
