package com.cytelin.v21.star.maintenance.service.reports;

import java.util.Hashtable;

/**
 * A Hashtable for report rows that takes null values quietly: a null key or value is not stored
 * (where a plain Hashtable would throw), and put with a default stores the default instead.
 */
public class QuietHashtable extends Hashtable {

    public synchronized Object put(Object key, Object value) {
        if (key == null || value == null) {
            return null;
        }
        return super.put(key, value);
    }

    /**
     * Stores the value, or the default when the value is null.
     */
    public synchronized Object put(Object key, Object value, Object defaultValue) {
        return put(key, value != null ? value : defaultValue);
    }
}
