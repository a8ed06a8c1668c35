/*
 * Turns an object into JSON text in two steps. convertToJsonable runs the object through an
 * ordered list of converters, and toJsonString then writes the result with the org.json.alipay
 * classes according to whether it is a simple value, a collection or a map.
 */
package com.umeng.core.pro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class JsonSerializer {
    /**
     * Order matters: the first converter that accepts the class and returns non-null wins, so bean
     * conversion is tried only after the more specific converters.
     */
    public static List<ClassFilter> converters = new ArrayList<ClassFilter>();

    static {
        converters.add(new SimpleTypeConverter());
        converters.add(new DateConverter());
        converters.add(new CollectionConverter());
        converters.add(new MapConverter());
        converters.add(new ArrayConverter());
        converters.add(new EnumConverter());
        converters.add(new JavaBeanConverter());
    }

    public static String toJsonString(Object object) {
        if (object == null)
            return null;
        Object json = convertToJsonable(object);
        if (TypeUtils.isSimpleType(json.getClass())) {
            // A simple value is passed as its toString text to a static helper of
            // org.json.alipay.b rather than wrapped in an object.
            return org.json.alipay.b.c(json.toString());
        }
        if (Collection.class.isAssignableFrom(json.getClass())) {
            return new org.json.alipay.a((List<?>) json).toString();
        }
        if (Map.class.isAssignableFrom(json.getClass())) {
            return new org.json.alipay.b((Map<?, ?>) json).toString();
        }
        throw new IllegalArgumentException("Unsupported Class : " + json.getClass());
    }

    public static Object convertToJsonable(Object object) {
        if (object == null)
            return null;
        for (ClassFilter converter : converters) {
            if (converter.accepts(object.getClass())) {
                Object convert = converter.transform(object);
                // When an accepting converter returns null, the loop moves on to later converters;
                // if none produces a value, the exception below is thrown.
                if (convert != null)
                    return convert;
            }
        }
        throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
    }
}
