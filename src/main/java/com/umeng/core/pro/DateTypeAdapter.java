/*
 * Converts java.sql.Date values to and from JSON strings for Gson, using one formatter with an
 * abbreviated month, day and four-digit year. FACTORY gives Gson a new adapter only when the
 * requested raw type is exactly java.sql.Date. For any other type it returns null, so Gson goes on
 * to other factories.
 */
package com.umeng.core.pro;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateTypeAdapter extends TypeAdapter<Date> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        // 重写类型适配器工厂的创建方法
        @SuppressWarnings("unchecked")
        @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // 如果给出的类型是 Date ，那么返回刚刚定义的这个类的实现的对象类型
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
        }
    };

    /**
     * SimpleDateFormat is not thread-safe, so read and write are synchronized on the adapter that
     * owns it. Month names follow the default locale.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public synchronized Date read(JsonReader in) throws IOException {
        // A JSON null is consumed and becomes a null Date instead of being parsed.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // Time of day is not in the pattern, so the parsed value is midnight in the default
            // time zone. A string that does not match the pattern becomes a JsonSyntaxException
            // wrapping the ParseException.
            long timein  =  format.parse(in.nextString()).getTime();
            return new Date(timein);
        } catch (ParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public synchronized void write(JsonWriter out, Date value) throws IOException {
        // A null Date is written as JSON null.
        out.value(value == null ? null : format.format(value));
    }
}
