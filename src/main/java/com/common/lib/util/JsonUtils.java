/*
 * Turns Gson JsonElement trees into Java objects by reflection. Primitives, wrappers, enums,
 * strings, and collections of simple elements go straight to Gson. Dates go through
 * DateUtils.parseDateTime. Other classes are created with their no-arg constructor and filled by
 * populateFields, which calls fromJsonElementTypeWithGson again for each field's generic type. One
 * Gson instance is passed down through this recursion and is created only where a caller supplies
 * none. Lists, String-keyed maps and arrays of classes are built by hand; other generic shapes
 * yield null.
 */
package com.common.lib.util;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class JsonUtils {

    public static <T> T fromJsonElement(JsonElement json, Class<T> classOfT)
            throws IllegalAccessException, InstantiationException {
        // Passing null makes the callee create its own Gson instance.
        return fromJsonElementWithGson(json, classOfT, null);
    }

    public static <T> T fromJsonElementWithGson(JsonElement json, Class<T> classOfT, @Nullable Gson gson)
            throws IllegalAccessException, InstantiationException {
        Object ret = null;
        // A null element, JSON null, a null class or Void.class all return null without creating
        // anything.
        if (json != null && !json.isJsonNull() && classOfT != null && classOfT != Void.class) {

            if (gson == null) {
                gson = new Gson();
            }
            // Primitives, their wrappers and enums go straight to Gson, e.g. int.class or Integer.class.
            if (Primitives.unwrap(classOfT).isPrimitive() || classOfT.isEnum()) {
                ret = gson.fromJson(json, classOfT);
            } else if (classOfT == String.class) {
                // A JSON number or boolean gives its text here, so 12 becomes "12".
                ret = json.getAsString();
            } else if (classOfT == Date.class) { // "yyyy-MM-dd HH:mm:ss", as the API writes times
                // DateUtils.parseDate catches ParseException and returns null, so badly formatted
                // text gives a null Date rather than an exception.
                ret = DateUtils.parseDateTime(json.getAsString());
            } else if (classOfT.isArray()) { // 不支持直接数组（多维）
                if (json.isJsonArray()) {
                    JsonArray array = json.getAsJsonArray();
                    int len = array.size();
                    Class<?> component = classOfT.getComponentType();
                    // Elements that are primitives, wrappers or String are read by Gson in one
                    // call. Any other component type is built one element at a time, and each
                    // element must be a JSON object.
                    if (isSimpleType(component)) {
                        ret = gson.fromJson(json, classOfT);
                    } else {
                        ret = Array.newInstance(component, len);
                        // This cast holds because primitive components always take the simple
                        // branch above, so the array here has reference elements.
                        Object[] objs = (Object[]) ret;
                        for (int i = 0; i < len; i++) {
                            // Needs an accessible no-arg constructor; otherwise the declared
                            // InstantiationException or IllegalAccessException reaches the caller.
                            objs[i] = component.newInstance();
                            JsonObject item = array.get(i).getAsJsonObject();
                            populateFields(objs[i], item, gson);
                        }
                    }
                } else {
                    // Asking for an array type with non-array JSON is a syntax error, not a null
                    // result.
                    throw new JsonSyntaxException("source is not array");
                }
            } else if (json.isJsonObject()) {
                ret = classOfT.newInstance();
                JsonObject obj = json.getAsJsonObject();
                populateFields(ret, obj, gson);
            }
            // wrap turns int.class into Integer.class, so the boxed value from Gson passes the
            // check. A cast on int.class itself would fail, because a primitive class never
            // accepts an object; a null ret passes.
            ret = Primitives.wrap(classOfT).cast(ret);
        }
        // For primitive targets the caller receives the boxed value, which unboxes on assignment.
        return (T) ret;
    }

    public static <T> T fromJsonElementType(JsonElement json, Type typeOfT) throws IllegalAccessException,
            InstantiationException {
        return fromJsonElementTypeWithGson(json, typeOfT, null);
    }

    public static <T> T fromJsonElementTypeWithGson(JsonElement json, Type typeOfT, @Nullable Gson gson)
            throws IllegalAccessException, InstantiationException {
        Object ret = null;
        // JSON null gives null, for Class types and generic ones alike.
        if (json != null && !json.isJsonNull() && typeOfT != null) {
            if (typeOfT instanceof Class) {
                // Plain classes take the Class path, so that path's handling of strings, dates and
                // arrays applies to them as well.
                ret = fromJsonElementWithGson(json, (Class<?>) typeOfT, gson);
            } else {
                if (gson == null) {
                    // Created once here and reused by every nested populateFields call below.
                    gson = new Gson();
                }
                if (typeOfT instanceof ParameterizedType) {
                    ParameterizedType type = (ParameterizedType) typeOfT;
                    Type raw = type.getRawType();
                    Type[] types = type.getActualTypeArguments();
                    // Only List or ArrayList with a concrete element class are handled, and the
                    // match is by identity. So a LinkedList, a List<List<X>> or a List<T> falls
                    // through and gives null.
                    if ((raw == List.class || raw == ArrayList.class) && types[0] instanceof Class) {
                        if (json.isJsonArray()) {
                            Class<?> classOfT = (Class<?>) types[0];
                            if (isSimpleType(classOfT)) {
                                // The full parameterized type is passed so Gson builds the element
                                // type, for example a List<Integer> from [1,2].
                                ret = gson.fromJson(json, typeOfT);
                            } else {
                                JsonArray array = json.getAsJsonArray();
                                int len = array.size();
                                // The result is an ArrayList even when the declared type is List.
                                List<Object> list = new ArrayList<Object>(len);
                                ret = list;
                                for (int i = 0; i < len; i++) {
                                    Object v = classOfT.newInstance();
                                    JsonObject item = array.get(i).getAsJsonObject();
                                    populateFields(v, item, gson);
                                    list.add(v);
                                }
                            }
                        } else {
                            throw new JsonSyntaxException("source is not array");
                        }
                    } else if ((raw == Map.class || raw == HashMap.class || raw == LinkedHashMap.class)
                            && types[0] == String.class && types[1] instanceof Class) {
                        if (json.isJsonObject()) {
                            Class<?> valueType = (Class<?>) types[1];
                            if (isSimpleType(valueType)) {
                                ret = gson.fromJson(json, typeOfT);
                            } else {
                                JsonObject obj = json.getAsJsonObject();
                                @SuppressWarnings("unchecked")
                                Map<String, Object> map = raw == HashMap.class ? (Map<String, Object>) (ret = new HashMap<String, Object>())
                                        : (Map<String, Object>) (ret = new LinkedHashMap<String, Object>());
                                for (Entry<String, JsonElement> entry : obj.entrySet()) {
                                    Object v = valueType.newInstance();
                                    // Every map value must be a JSON object, because it fills a
                                    // newly created valueType instance.
                                    populateFields(v, entry.getValue().getAsJsonObject(), gson);
                                    map.put(entry.getKey(), v);
                                }
                            }
                        } else {
                            throw new JsonSyntaxException("source is not map");
                        }
                    }
                } else if (typeOfT instanceof GenericArrayType) {// 泛型数组
                    GenericArrayType type = (GenericArrayType) typeOfT;
                    if (json.isJsonArray()) {
                        JsonArray array = json.getAsJsonArray();
                        int len = array.size();
                        Type component = type.getGenericComponentType();
                        // Only a component that is a concrete class is handled. Other components,
                        // such as a parameterized list, leave ret null even for array JSON.
                        if (component instanceof Class) {
                            Class<?> classOfT = (Class<?>) component;
                            if (isSimpleType(classOfT)) {
                                ret = gson.fromJson(json, typeOfT);
                            } else {
                                // Same steps as the Class array path: the array is sized to the
                                // JSON and each slot is filled from one JSON object.
                                ret = Array.newInstance(classOfT, len);
                                Object[] objs = (Object[]) ret;
                                for (int i = 0; i < len; i++) {
                                    objs[i] = classOfT.newInstance();
                                    JsonObject item = array.get(i).getAsJsonObject();
                                    populateFields(objs[i], item, gson);
                                }
                            }
                        }
                    } else {
                        throw new JsonSyntaxException("source is not array");
                    }
                }
            }
        }
        return (T) ret;
    }

    public static <T> T fromJsonString(String json, Class<T> classOfT) throws IllegalAccessException,
            InstantiationException {
        // A null or empty string, or a null class, returns null before anything is parsed;
        // malformed text makes JsonParser throw.
        if (json != null && json.length() != 0 && classOfT != null) {
            return fromJsonElement(new JsonParser().parse(json), classOfT);
        }
        return null;
    }

    public static void populateFields(Object dest, JsonObject json, @Nullable Gson gson) throws IllegalAccessException,
            InstantiationException {
        if (gson == null) {
            // Callers such as fromJsonElementTypeWithGson already pass their instance, so this
            // only runs for direct calls with null.
            gson = new Gson();
        }
        ArrayList<Field> fields = new ArrayList<Field>();
        Class<?> classOfT = dest.getClass();
        // Collects the declared fields of the runtime class and then of each superclass up to
        // Object. Subclass fields come first, and a field that hides another of the same name in a
        // superclass is set from the same JSON key as that field.
        while (classOfT != Object.class) {
            Field[] fs = classOfT.getDeclaredFields();
            if (fs != null) {
                fields.addAll(Arrays.asList(fs));
            }
            classOfT = classOfT.getSuperclass();
        }
        for (Field field : fields) {
            int modifiers = field.getModifiers();
            // Each modifier flag is a positive bit, so "<= 0" means the bit is absent: final and
            // static fields are never written.
            if ((modifiers & Modifier.FINAL) <= 0 && (modifiers & Modifier.STATIC) <= 0) {

                Expose expose = field.getAnnotation(Expose.class);

                // Only an explicit @Expose(deserialize = false) skips a field. Fields without
                // @Expose are still filled.
                if (expose != null && !expose.deserialize()) {
                    continue;
                }
                JsonElement elem = null;

                AlternateNames alter = field.getAnnotation(AlternateNames.class);

                if (alter != null) {
                    // Alternate names are tried in the order listed, and the first key present in
                    // the object wins.
                    String[] alterNames = alter.value();
                    for (String name : alterNames) {
                        // JsonObject.get returns null only for an absent key. A key present with
                        // JSON null returns JsonNull, which ends the search.
                        elem = json.get(name);
                        if (elem != null) {
                            break;
                        }
                    }
                }

                if (elem == null) {
                    SerializedName sname = field.getAnnotation(SerializedName.class);
                    // If no alternate key matched, the @SerializedName value is used, or else the
                    // Java field name.
                    String name = sname != null ? sname.value() : field.getName();
                    elem = json.get(name);
                }

                // An absent key leaves the field at whatever the constructor set. A JSON null
                // converts to null and is written to the field.
                if (elem != null) {
                    Type type = field.getGenericType();
                    // Uses the generic type so that a field such as List<Item> reaches the list
                    // branch with its element class.
                    Object value = fromJsonElementTypeWithGson(elem, type, gson);
                    // Needed to write private fields of dest and of its superclasses.
                    field.setAccessible(true);
                    try {
                        field.set(dest, value);
                    } catch (IllegalAccessException e) {
                    }

                }
            }
        }
    }

    private static boolean isSimpleType(Class<?> cls) {
        // unwrap maps Integer to int, so wrappers count as simple, as do String and the
        // primitives; enums and Date do not.
        return Primitives.unwrap(cls).isPrimitive() || cls == String.class;
    }
}
