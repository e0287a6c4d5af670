package com.alnorix.base.ormjson;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;
import com.alnorix.base.ormjson.annotation.JSONNew;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Maps @JSONClass classes to and from JSON through their @JSONField fields. Supported field types:
 * primitives and their boxes, String, enums (by name), nested @JSONClass objects, List and
 * Map&lt;String, X&gt; of those. Keys missing from the JSON leave the field as the factory made it.
 */
public class JSONTransfer<T> {
    private final Class<T> mCls;

    public JSONTransfer(Class<T> cls) {
        mCls = cls;
    }

    public static boolean isJSON(Class<?> cls) {
        return cls.isAnnotationPresent(JSONClass.class);
    }

    public T unmarsh(String json) throws JSONException {
        return mCls.cast(fromObject(new JSONObject(json), mCls));
    }

    public String marsh(Object obj) {
        try {
            return toObject(obj).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // ------------------------------------------------------------------ reading

    private static Object fromObject(JSONObject json, Class<?> cls) throws JSONException {
        Object obj = newInstance(cls);
        for (Field f : fields(cls)) {
            String name = f.getAnnotation(JSONField.class).name();
            try {
                int star = name.indexOf('*');
                if (star >= 0) {
                    Map<String, Object> map = matchKeys(json, name.substring(0, star), name.substring(star + 1),
                            typeArg(f.getGenericType(), 1));
                    if (!map.isEmpty()) {
                        f.set(obj, map);
                    }
                } else if (json.has(name) && !json.isNull(name)) {
                    f.set(obj, convert(json.get(name), f.getType(), f.getGenericType()));
                }
            } catch (IllegalAccessException e) {
                throw new JSONException("cannot set " + f);
            }
        }
        return obj;
    }

    private static Map<String, Object> matchKeys(JSONObject json, String prefix, String suffix, Type valType)
            throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.length() > prefix.length() + suffix.length() && key.startsWith(prefix) && key.endsWith(suffix)) {
                String part = key.substring(prefix.length(), key.length() - suffix.length());
                map.put(part, convert(json.get(key), rawClass(valType), valType));
            }
        }
        return map;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object val, Class<?> cls, Type type) throws JSONException {
        if (val == null || val == JSONObject.NULL) {
            return null;
        }
        if (cls == String.class) {
            return String.valueOf(val);
        }
        if (cls == int.class || cls == Integer.class) {
            return toNumber(val).intValue();
        }
        if (cls == long.class || cls == Long.class) {
            return toNumber(val).longValue();
        }
        if (cls == double.class || cls == Double.class) {
            return toNumber(val).doubleValue();
        }
        if (cls == float.class || cls == Float.class) {
            return toNumber(val).floatValue();
        }
        if (cls == boolean.class || cls == Boolean.class) {
            return val instanceof Boolean ? val : "true".equals(String.valueOf(val)) || "1".equals(String.valueOf(val));
        }
        if (cls.isEnum()) {
            return Enum.valueOf((Class<Enum>) cls, String.valueOf(val));
        }
        if (List.class.isAssignableFrom(cls) || Collection.class == cls) {
            JSONArray arr = (JSONArray) val;
            Type itemType = typeArg(type, 0);
            List<Object> list = new ArrayList<>(arr.length());
            for (int i = 0; i < arr.length(); i++) {
                list.add(convert(arr.get(i), rawClass(itemType), itemType));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(cls)) {
            JSONObject obj = (JSONObject) val;
            Type valType = typeArg(type, 1);
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, convert(obj.get(key), rawClass(valType), valType));
            }
            return map;
        }
        if (isJSON(cls)) {
            return fromObject((JSONObject) val, cls);
        }
        if (cls == Object.class) {
            return val;
        }
        throw new JSONException("unsupported type " + cls);
    }

    private static Number toNumber(Object val) {
        if (val instanceof Number) {
            return (Number) val;
        }
        return Double.valueOf(String.valueOf(val));
    }

    // ------------------------------------------------------------------ writing

    private static JSONObject toObject(Object obj) throws JSONException {
        JSONObject json = new JSONObject();
        for (Field f : fields(obj.getClass())) {
            String name = f.getAnnotation(JSONField.class).name();
            Object val;
            try {
                val = f.get(obj);
            } catch (IllegalAccessException e) {
                throw new JSONException("cannot read " + f);
            }
            if (val == null) {
                continue;
            }
            int star = name.indexOf('*');
            if (star >= 0 && val instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) val).entrySet()) {
                    json.put(name.substring(0, star) + e.getKey() + name.substring(star + 1), toValue(e.getValue()));
                }
            } else {
                json.put(name, toValue(val));
            }
        }
        return json;
    }

    private static Object toValue(Object val) throws JSONException {
        if (val == null) {
            return JSONObject.NULL;
        }
        if (val instanceof Enum) {
            return ((Enum<?>) val).name();
        }
        if (val instanceof Collection) {
            JSONArray arr = new JSONArray();
            for (Object item : (Collection<?>) val) {
                arr.put(toValue(item));
            }
            return arr;
        }
        if (val instanceof Map) {
            JSONObject obj = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) val).entrySet()) {
                obj.put(String.valueOf(e.getKey()), toValue(e.getValue()));
            }
            return obj;
        }
        if (isJSON(val.getClass())) {
            return toObject(val);
        }
        return val;
    }

    // ------------------------------------------------------------------ reflection

    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(JSONField.class) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static Object newInstance(Class<?> cls) throws JSONException {
        try {
            for (Method m : cls.getDeclaredMethods()) {
                if (m.isAnnotationPresent(JSONNew.class) && Modifier.isStatic(m.getModifiers())) {
                    m.setAccessible(true);
                    return m.invoke(null);
                }
            }
            java.lang.reflect.Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JSONException("cannot create " + cls + ": " + e);
        }
    }

    private static Type typeArg(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            return args.length > index ? args[index] : args[args.length - 1];
        }
        return Object.class;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }
}
