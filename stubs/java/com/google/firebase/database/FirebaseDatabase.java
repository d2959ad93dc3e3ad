/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served here:
 * one in-process tree shared by every reference of the running application. Values are kept as the
 * real database keeps them (maps of children; String, Boolean, Long, Double leaves; objects through
 * their public getters), writes by path replace or remove a subtree, and listeners are told of the
 * changes at their path on the main thread, after the write, as the real client tells them.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public class FirebaseDatabase {
    private static final Map<Object, FirebaseDatabase> instances = new WeakHashMap<>();

    /**
     * Lives only in this process's memory, so written data is gone when the process ends; the real
     * database keeps it on the server.
     */
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    /** One listener at one path, with the value it was last told of. */
    private static class Registration {
        final String path;
        final Object listener;
        Object seen;
        boolean told;

        Registration(String path, Object listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        Object application = currentApplication();
        FirebaseDatabase database = instances.get(application);
        if (database == null) {
            database = new FirebaseDatabase();
            instances.put(application, database);
        }
        return database;
    }

    /** The running application: the real client's state lives as long as its process. */
    public static Object currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return application != null ? application : FirebaseDatabase.class;
        } catch (Exception e) {
            return FirebaseDatabase.class;
        }
    }

    public DatabaseReference getReference(String path) {
        // There is no check for the characters the real getReference rejects ('.', '#', '$', '['
        // and ']'), where it throws DatabaseException.
        return new DatabaseReference(this, normalize(path));
    }

    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(segment);
        }
        return out.toString();
    }

    synchronized Object valueAt(String path) {
        Object node = root;
        for (String segment : path.isEmpty() ? new String[0] : path.split("/")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(segment);
        }
        return Values.copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        Object stored = Values.toStored(value);
        if (path.isEmpty()) {
            root.clear();
            // A leaf written at the root is dropped here, leaving the tree empty; the real
            // database stores it.
            if (stored instanceof Map) root.putAll((Map<String, Object>) stored);
        } else {
            String[] segments = path.split("/");
            List<Map<String, Object>> trail = new ArrayList<>();
            Map<String, Object> node = root;
            for (int i = 0; i < segments.length - 1; i++) {
                trail.add(node);
                Object child = node.get(segments[i]);
                if (!(child instanceof Map)) {
                    if (stored == null) return;
                    child = new LinkedHashMap<String, Object>();
                    node.put(segments[i], child);
                }
                node = (Map<String, Object>) child;
            }
            if (stored == null) node.remove(segments[segments.length - 1]);
            else node.put(segments[segments.length - 1], stored);
            // A node left without children no longer exists.
            for (int i = segments.length - 2; i >= 0 && node.isEmpty(); i--) {
                trail.get(i).remove(segments[i]);
                node = trail.get(i);
            }
        }
        for (Registration registration : new ArrayList<>(registrations)) tell(registration);
    }

    synchronized void add(String path, Object listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        tell(registration);
    }

    synchronized void remove(String path, Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.path.equals(path) && registration.listener == listener) it.remove();
        }
    }

    /** Tells a listener what changed at its path since it was last told. */
    private void tell(final Registration registration) {
        final Object before = registration.seen;
        final Object now = valueAt(registration.path);
        if (registration.told && Objects.equals(before, now)) return;
        registration.told = true;
        registration.seen = now;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.this) {
                    if (!registrations.contains(registration)) return;
                }
                if (registration.listener instanceof ValueEventListener) {
                    ((ValueEventListener) registration.listener).onDataChange(new DataSnapshot(registration.path, now));
                } else {
                    tellChildren((ChildEventListener) registration.listener, registration.path, before, now);
                }
            }
        });
    }

    private static void tellChildren(ChildEventListener listener, String path, Object before, Object now) {
        Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : new LinkedHashMap<>();
        Map<?, ?> current = now instanceof Map ? (Map<?, ?>) now : new LinkedHashMap<>();
        for (Map.Entry<?, ?> child : old.entrySet()) {
            if (!current.containsKey(child.getKey())) {
                listener.onChildRemoved(new DataSnapshot(path + "/" + child.getKey(), child.getValue()));
            }
        }
        String previous = null;
        // Children come in the map's insertion order, which also sets previousChildName; the real
        // client orders them by key.
        for (Map.Entry<?, ?> child : current.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(path + "/" + child.getKey(), child.getValue());
            if (!old.containsKey(child.getKey())) listener.onChildAdded(snapshot, previous);
            else if (!Objects.equals(old.get(child.getKey()), child.getValue())) listener.onChildChanged(snapshot, previous);
            previous = (String) child.getKey();
        }
    }
}
