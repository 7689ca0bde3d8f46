package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Firebase Realtime Database (not served by any registry): one in-process tree shared
 * by the whole process, seeded once from the classpath resource /firebase-database.json. Every
 * callback is posted on the main looper.
 */
public class FirebaseDatabase {
    private static final Gson GSON = new Gson();
    private static FirebaseDatabase instance;

    private Object root; // a Map<String, Object> node, or null when empty
    private final Map<String, List<ChildEventListener>> childListeners = new HashMap<>();

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(load());
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    private static Object load() {
        // The tree starts from this bundled resource and never syncs with a server, unlike the
        // real database.
        InputStream in = FirebaseDatabase.class.getResourceAsStream("/firebase-database.json");
        if (in == null) return null;
        try {
            return fromJson(JsonParser.parseReader(new InputStreamReader(in, "UTF-8")));
        } catch (IOException e) {
            throw new DatabaseException("Cannot read firebase-database.json: " + e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    /** Long (or Double when fractional), Boolean, String, or a sorted map; null for null or empty. */
    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (!p.isNumber()) return p.getAsString();
            BigDecimal number = p.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException fractional) {
                return number.doubleValue();
            }
        }
        // Arrays become maps keyed "0", "1" and so on, and keys sort as strings here, so "10"
        // comes before "2", while Firebase orders integer keys numerically and returns array-like
        // nodes as a List.
        Map<String, Object> map = new TreeMap<>();
        if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                putChild(map, String.valueOf(i), fromJson(e.getAsJsonArray().get(i)));
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                putChild(map, entry.getKey(), fromJson(entry.getValue()));
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, Object value) {
        if (value == null) map.remove(key);
        else map.put(key, value);
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            copy.put(e.getKey(), copy(e.getValue()));
        }
        return copy;
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    @SuppressWarnings("unchecked")
    private Object node(String path) {
        Object node = root;
        for (String segment : segments(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(segment);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private TreeMap<String, Object> children(String path) {
        Object node = copy(node(path));
        return node instanceof Map ? (TreeMap<String, Object>) node : new TreeMap<String, Object>();
    }

    /** Returns the new node after storing value under segment i onward; empty nodes are dropped. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] segment, int i, Object value) {
        if (i == segment.length) return value;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
        putChild(map, segment[i], put(map.get(segment[i]), segment, i + 1, value));
        return map.isEmpty() ? null : map;
    }

    void write(String path, Object value) {
        // Gson maps beans from every non-transient field, private ones too, whereas Firebase uses
        // public fields and getters.
        Object stored = value == null ? null : fromJson(GSON.toJsonTree(value));
        synchronized (this) {
            Map<String, TreeMap<String, Object>> before = new HashMap<>();
            for (String listened : childListeners.keySet()) {
                before.put(listened, children(listened));
            }
            root = put(root, segments(path), 0, stored);
            for (Map.Entry<String, List<ChildEventListener>> e : childListeners.entrySet()) {
                notifyChanges(e.getValue(), before.get(e.getKey()), children(e.getKey()));
            }
        }
    }

    private static void notifyChanges(List<ChildEventListener> listeners, TreeMap<String, Object> old,
                                      TreeMap<String, Object> now) {
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                for (ChildEventListener l : listeners) post(l, REMOVED, new DataSnapshot(e.getKey(), e.getValue()), null);
            }
        }
        for (Map.Entry<String, Object> e : now.entrySet()) {
            Object was = old.get(e.getKey());
            if (e.getValue().equals(was)) continue;
            int type = was == null ? ADDED : CHANGED;
            for (ChildEventListener l : listeners) {
                post(l, type, new DataSnapshot(e.getKey(), copy(e.getValue())), now.lowerKey(e.getKey()));
            }
        }
    }

    /**
     * onCancelled is never called here, while the real database calls it when a read is denied.
     */
    void readOnce(final String path, final String key, final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object value;
                synchronized (FirebaseDatabase.this) {
                    value = copy(node(path));
                }
                listener.onDataChange(new DataSnapshot(key, value));
            }
        });
    }

    /** Reports the existing children as added, then every later change under path. */
    synchronized void addChildListener(String path, ChildEventListener listener) {
        List<ChildEventListener> list = childListeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            childListeners.put(path, list);
        }
        list.add(listener);
        String previous = null;
        for (Map.Entry<String, Object> e : children(path).entrySet()) {
            post(listener, ADDED, new DataSnapshot(e.getKey(), e.getValue()), previous);
            previous = e.getKey();
        }
    }

    synchronized void removeChildListener(String path, ChildEventListener listener) {
        List<ChildEventListener> list = childListeners.get(path);
        if (list != null) list.remove(listener);
    }

    private static final int ADDED = 0;
    private static final int CHANGED = 1;
    private static final int REMOVED = 2;

    private static void post(final ChildEventListener listener, final int type, final DataSnapshot snapshot,
                             final String previous) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (type == ADDED) listener.onChildAdded(snapshot, previous);
                else if (type == CHANGED) listener.onChildChanged(snapshot, previous);
                else listener.onChildRemoved(snapshot);
            }
        });
    }
}
