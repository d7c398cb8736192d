/*
 * Keeps one process-wide key/value store that all callers share through static methods, each
 * passing straight through to a single Hashtable, so no instance is ever created.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is just a convenience class for holding various bits and bobs.
 */
public class DDAppData {

    /**
     * Hashtable locks each call on its own, so containsKey followed by put is not atomic; a null
     * key or value makes put throw NullPointerException.
     */
    private static Hashtable hash = new Hashtable();

    public static void clear() {
        hash.clear();
    }

    public static Enumeration keys() {
        return hash.keys();
    }

    public static Enumeration elements() {
        return hash.elements();
    }

    public static boolean containsKey(Object key) {
        return hash.containsKey(key);
    }

    public static boolean containsValue(Object value) {
        return hash.containsValue(value);
    }

    public static Object get(Object key) {
        return hash.get(key);
    }

    public static boolean isEmpty() {
        return hash.isEmpty();
    }

    /**
     * Replaces any existing entry and returns the value it held, or null when the key was absent.
     */
    public static Object put(Object key, Object value) {
        return hash.put(key, value);
    }

    public static Object remove(Object key) {
        return hash.remove(key);
    }

    public static int size() {
        return hash.size();
    }
}
