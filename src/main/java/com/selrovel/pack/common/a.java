/*
 * JSON codec for long-link bodies, built on fastjson. pack turns values into JSON bytes through
 * toJson, and cast parses bytes and rebuilds the requested type through the private cast and
 * toModel. Both directions go by @FieldId, found by reflection on the class and its superclasses,
 * so a model's wire form is an object keyed by the ids as strings. The shared instance holds no
 * state.
 */
package com.selrovel.pack.common;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The body codec of the long link. A body is JSON: a model is an object of its field ids to
 * values, a list an array, bytes a Base64 string. cast reads a body as the given type.
 */
public final class a {
    private static final a instance = new a();

    /**
     * @param name the codec's name; there is one
     */
    public static a a(String name) {
        // The name is not looked at; every caller gets the same instance.
        return instance;
    }

    public byte[] pack(Object value) {
        // A LoginParam with account "x" and password "y" packs to {"1":"x","2":"y"}; as
        // ServiceFactory's argument list it becomes [{"1":"x","2":"y"}].
        return JSON.toJSONString(toJson(value)).getBytes(StandardCharsets.UTF_8);
    }

    public Object cast(byte[] data, Type type) {
        // An absent or empty body and a Void target all read as null, so such calls never reach
        // the parser.
        if (data == null || data.length == 0 || type == Void.class) {
            return null;
        }
        return cast(JSON.parse(new String(data, StandardCharsets.UTF_8)), type);
    }

    private Object toJson(Object value) {
        // Bytes become Base64 without line breaks, and cast's byte[] branch decodes them with the
        // same flag.
        if (value instanceof byte[]) {
            return Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
        }
        if (value instanceof Marshal) {
            JSONObject obj = new JSONObject();
            // Walks up the superclasses so that inherited annotated fields are written too.
            for (Class<?> c = value.getClass(); c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    FieldId id = field.getAnnotation(FieldId.class);
                    if (id != null) {
                        try {
                            // setAccessible lets private annotated fields be read as well.
                            field.setAccessible(true);
                            Object v = field.get(value);
                            // Null fields are left out, so on reading their ids are absent and
                            // decode is not called for them.
                            if (v != null) {
                                obj.put(String.valueOf(id.value()), toJson(v));
                            }
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
            return obj;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.add(toJson(item));
            }
            return array;
        }
        if (value instanceof Map) {
            JSONObject obj = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Map keys become strings, so key 7 becomes "7".
                obj.put(String.valueOf(e.getKey()), toJson(e.getValue()));
            }
            return obj;
        }
        // Strings, numbers, booleans and any other value pass through for fastjson to write.
        return value;
    }

    private Object cast(Object json, Type type) {
        if (json == null) {
            return null;
        }
        // For List<E> each element is read as E, so List<SyncDataModel> gives a list of models.
        // Other parameterized types are read as their raw class.
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            if (List.class.isAssignableFrom((Class<?>) pt.getRawType())) {
                List<Object> list = new ArrayList<>();
                // A List target needs a JSON array here; any other JSON value throws
                // ClassCastException.
                for (Object item : (JSONArray) json) {
                    list.add(cast(item, pt.getActualTypeArguments()[0]));
                }
                return list;
            }
            type = pt.getRawType();
        }
        Class<?> cls = (Class<?>) type;
        if (cls == byte[].class) {
            return Base64.decode((String) json, Base64.NO_WRAP);
        }
        if (Marshal.class.isAssignableFrom(cls)) {
            return toModel((JSONObject) json, cls);
        }
        // Numbers are narrowed through Number: JSON 3 read as Long gives 3L, and 3.7 read as
        // Integer gives 3.
        if (cls == Long.class || cls == long.class) {
            return ((Number) json).longValue();
        }
        if (cls == Integer.class || cls == int.class) {
            return ((Number) json).intValue();
        }
        if (cls == Double.class || cls == double.class) {
            return ((Number) json).doubleValue();
        }
        if (cls == Boolean.class || cls == boolean.class) {
            // Non-boolean JSON goes through its text: "true" gives true and anything else gives
            // false, so 1 gives false.
            return json instanceof Boolean ? json : Boolean.valueOf(String.valueOf(json));
        }
        if (cls == String.class) {
            // Any JSON value becomes its text, so 5 becomes "5".
            return String.valueOf(json);
        }
        if (cls.isArray()) {
            JSONArray array = (JSONArray) json;
            // The array is made with the component type, and Array.set unwraps each value, so a
            // long[] target holds primitive longs.
            Object result = Array.newInstance(cls.getComponentType(), array.size());
            for (int i = 0; i < array.size(); i++) {
                Array.set(result, i, cast(array.get(i), cls.getComponentType()));
            }
            return result;
        }
        // Any other class must already match the parsed value, such as JSONObject or Object;
        // otherwise cls.cast throws ClassCastException.
        return cls.cast(json);
    }

    private Object toModel(JSONObject json, Class<?> cls) {
        try {
            // The model needs an accessible no-argument constructor; if creating it fails, an
            // IllegalArgumentException naming the class is thrown.
            Marshal model = (Marshal) cls.newInstance();
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    FieldId id = field.getAnnotation(FieldId.class);
                    if (id != null && json.containsKey(String.valueOf(id.value()))) {
                        // decode gets the value already converted with the field's generic type,
                        // which is why n's decode can cast straight to Long.
                        model.decode(id.value(), cast(json.get(String.valueOf(id.value())), field.getGenericType()));
                    }
                }
            }
            return model;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + cls, e);
        }
    }
}
