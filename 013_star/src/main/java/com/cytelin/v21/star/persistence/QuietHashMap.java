package com.cytelin.v21.star.persistence;

import java.util.HashMap;

/**
 * Parameter map for optional query criteria: a null or blank value is not stored, so the key stays
 * absent and the statement's dynamic parts for that criterion are left out.
 */
public class QuietHashMap extends HashMap {

    public Object put(Object key, Object value) {
        if (value == null || (value instanceof String && ((String) value).trim().length() == 0)) {
            return remove(key);
        }
        return super.put(key, value);
    }
}
