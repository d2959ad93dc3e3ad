/*
 * Part of the Firebase Realtime Database stand-in: turns what the app writes into what the real
 * database keeps (objects through their public getters, whole numbers as Long, other numbers as
 * Double, lists as maps keyed "0", "1"...), and maps a stored node back onto a class through its
 * public setters.
 */
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {

    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte
                    || (number == Math.rint(number) && Math.abs(number) < 9.007199254740992E15)) {
                return ((Number) value).longValue();
            }
            return number;
        }
        Map<String, Object> node = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) put(node, String.valueOf(entry.getKey()), entry.getValue());
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) put(node, String.valueOf(i), list.get(i));
        } else {
            // Only public getters are read, so public fields are left out here; Firebase's own
            // mapper also writes a class's public fields.
            for (Method getter : value.getClass().getMethods()) {
                String name = property(getter, "get", "is");
                if (name == null || getter.getParameterTypes().length != 0 || getter.getDeclaringClass() == Object.class) continue;
                try {
                    put(node, name, getter.invoke(value));
                } catch (Exception e) {
                    throw new DatabaseException("Could not serialize " + name + ": " + e);
                }
            }
        }
        // A class with no readable properties comes out as null in this stub, where Firebase
        // throws for having no properties to serialize.
        return node.isEmpty() ? null : node;
    }

    private static void put(Map<String, Object> node, String key, Object value) {
        Object stored = toStored(value);
        if (stored != null) node.put(key, stored);
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) out.put((String) entry.getKey(), copy(entry.getValue()));
        return out;
    }

    @SuppressWarnings("unchecked")
    static <T> T toClass(Object node, Class<T> type) {
        if (node == null) return null;
        if (type.isInstance(node)) return (T) node;
        // Any node, numbers and maps included, turns into its string form in this stub; Firebase
        // throws when a value that is not a string is read as a String.
        if (type == String.class) return (T) String.valueOf(node);
        if (node instanceof Number) return (T) number((Number) node, type);
        if (!(node instanceof Map)) throw new DatabaseException("Cannot convert " + node + " to " + type.getName());
        try {
            T object = type.getConstructor().newInstance();
            for (Method setter : type.getMethods()) {
                String name = property(setter, "set");
                Object value = name == null ? null : ((Map<?, ?>) node).get(name);
                // Stored keys with no matching setter are passed over silently; Firebase logs a
                // warning for each.
                if (value == null || setter.getParameterTypes().length != 1) continue;
                Class<?> parameter = setter.getParameterTypes()[0];
                setter.invoke(object, value instanceof Number ? number((Number) value, parameter) : toClass(value, parameter));
            }
            return object;
        } catch (DatabaseException e) {
            throw e;
        } catch (Exception e) {
            throw new DatabaseException("Cannot convert to " + type.getName() + ": " + e);
        }
    }

    private static Object number(Number value, Class<?> type) {
        if (type == double.class || type == Double.class) return value.doubleValue();
        if (type == float.class || type == Float.class) return value.floatValue();
        if (type == long.class || type == Long.class) return value.longValue();
        if (type == int.class || type == Integer.class) return value.intValue();
        if (type == String.class) return String.valueOf(value);
        return value;
    }

    private static String property(Method method, String... prefixes) {
        if (Modifier.isStatic(method.getModifiers())) return null;
        for (String prefix : prefixes) {
            String name = method.getName();
            if (name.startsWith(prefix) && name.length() > prefix.length()) {
                return Character.toLowerCase(name.charAt(prefix.length())) + name.substring(prefix.length() + 1);
            }
        }
        return null;
    }
}
