// Stand-in for the Firebase Realtime Database client's DataSnapshot (com.google.firebase:firebase-database),
// which no registry here serves: an immutable node of the JSON tree FirebaseDatabase read. The tree holds
// objects as maps (JSON arrays become maps keyed "0", "1", ...; nulls and empty objects are dropped) and
// leaves as String, Long, Double or Boolean.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    /** Firebase key order: keys that are 32-bit integers first, by value; then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIndex(a), ib = asIndex(b);
        if (ia != null && ib != null)
            return Integer.compare(ia, ib);
        if (ia != null)
            return -1;
        if (ib != null)
            return 1;
        return a.compareTo(b);
    };

    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    /** The last segment of the path; null for the root. */
    @Nullable
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }

    /** The node below this one ("a/b" walks two levels); its value is null when there is none. */
    @NonNull
    public DataSnapshot child(@NonNull String path) {
        String childKey = key;
        Object current = node;
        for (String segment : path.split("/")) {
            if (segment.isEmpty())
                continue;
            childKey = segment;
            current = current instanceof Map ? ((Map<?, ?>) current).get(segment) : null;
        }
        return new DataSnapshot(childKey, current);
    }

    public boolean hasChild(@NonNull String path) {
        return child(path).exists();
    }

    public boolean hasChildren() {
        return node instanceof Map && !((Map<?, ?>) node).isEmpty();
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    /** The direct children in key order. */
    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) node;
            List<String> keys = new ArrayList<>();
            for (Object k : map.keySet())
                keys.add((String) k);
            keys.sort(KEY_ORDER);
            for (String k : keys)
                children.add(new DataSnapshot(k, map.get(k)));
        }
        return children;
    }

    /**
     * The value as plain Java: a String, Long, Double or Boolean leaf, a HashMap for an object, or an
     * ArrayList for an object whose keys are array indexes (at least half of the slots filled); null
     * when the node does not exist.
     */
    @Nullable
    public Object getValue() {
        return toPlain(node);
    }

    /**
     * The value mapped onto valueType: a String/number/Boolean leaf, a Map or List, or a class with a
     * no-argument constructor whose setters and public fields take the object's keys (the key is the
     * @PropertyName of the setter, its getter or its field, else the bean name; @Exclude on any of
     * them leaves the property out; keys without a property are skipped).
     */
    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return ClassMapper.convert(getValue(), valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }

    static Integer asIndex(String key) {
        if (key.isEmpty() || key.length() > 11 || !key.matches("-?[0-9]+") || (key.length() > 1 && (key.startsWith("0") || key.startsWith("-0"))))
            return null;
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    static Object toPlain(Object node) {
        if (!(node instanceof Map))
            return node;
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        boolean indexed = true;
        for (Object k : map.keySet()) {
            Integer index = asIndex((String) k);
            if (index == null || index < 0) {
                indexed = false;
                break;
            }
            max = Math.max(max, index);
        }
        if (indexed && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++)
                list.add(toPlain(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet())
            out.put((String) entry.getKey(), toPlain(entry.getValue()));
        return out;
    }

    /** JSON to the stored tree; null for JSON null and for objects left empty. */
    static Object toTree(JsonElement json) {
        if (json == null || json.isJsonNull())
            return null;
        if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean())
                return primitive.getAsBoolean();
            if (primitive.isString())
                return primitive.getAsString();
            String number = primitive.getAsString();
            if (number.contains(".") || number.contains("e") || number.contains("E"))
                return primitive.getAsDouble();
            return primitive.getAsLong();
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++)
                putChild(map, String.valueOf(i), array.get(i));
        } else {
            JsonObject object = json.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet())
                putChild(map, entry.getKey(), entry.getValue());
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, JsonElement json) {
        Object child = toTree(json);
        if (child != null)
            map.put(key, child);
    }
}
