/*
 * Converts JSON arrays to and from Java collections for the surrounding type adapter framework.
 * The factory accepts only types assignable to Collection, resolves their element type, asks the
 * given parser for an adapter for that element type, and pairs it with a constructor for the
 * concrete collection class. The resulting adapter reads each array item with the element adapter
 * into a newly constructed collection, and writes each element in the collection's iteration
 * order.
 */
package com.umeng.core.pro;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override // com.umeng.core.pro.TypeAdapterFactory
    public <T> TypeAdapter<T> create(UpgradeParser upgradeParser, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<Collection> cls = Collection.class;
        Class<? super T> rawType = typeToken.getRawType();
        // Returning null declines the type, leaving it to other factories.
        if (!cls.isAssignableFrom(rawType)) {
            return null;
        }
        Type elementType = TypeHelper.getCollectionElementType(type, rawType);
        // The element adapter is looked up for the resolved element type, while the collection
        // instance comes from the constructor matched to the full type token.
        return new CollectionTypeAdapter(upgradeParser, elementType, upgradeParser.getAdapter(TypeToken.get(elementType)), this.constructorConstructor.get(typeToken));
    }

    public static final class CollectionTypeAdapter<E> extends TypeAdapter<Collection<E>> {
        public final TypeAdapter<E> elementAdapter;
        public final ObjectConstructor<? extends Collection<E>> constructor;

        public CollectionTypeAdapter(UpgradeParser upgradeParser, Type type, TypeAdapter<E> typeAdapter, ObjectConstructor<? extends Collection<E>> objectConstructor) {
            // The element adapter is wrapped together with the declared element type before use.
            this.elementAdapter = new RuntimeTypeAdapterWrapper<>(upgradeParser, typeAdapter, type);
            this.constructor = objectConstructor;
        }

        @Override // com.umeng.core.pro.TypeAdapter
        public Collection<E> read(JsonReader jsonReader) throws IOException {
            // A JSON null yields a null collection rather than an empty one.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // A collection is requested from the constructor before the array is opened, and each
            // array item is added in order.
            Collection<E> construct = this.constructor.construct();
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                construct.add(this.elementAdapter.read(jsonReader));
            }
            jsonReader.endArray();
            return construct;
        }

        @Override // com.umeng.core.pro.TypeAdapter
        public void write(JsonWriter jsonWriter, Collection<E> collection) throws IOException {
            // A null collection is written as JSON null, while an empty one becomes an empty
            // array.
            if (collection == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginArray();
            Iterator<E> iterator = collection.iterator();
            while (iterator.hasNext()) {
                this.elementAdapter.write(jsonWriter, iterator.next());
            }
            jsonWriter.endArray();
        }
    }
}
