/*
 * Typed key-value store for job data. Primitives and strings can be stored as they are or in
 * string form. Values are read back either by their stored type or through getters that work from
 * a stored string.
 */
package com.cytelin.v21.star.framework.common.scheduler;

import java.util.Map;

public interface IJobDataMap {
    void putAll(Map map);
    void put(String key, int value);
    void put(String key, long value);
    void put(String key, float value);
    void put(String key, double value);
    void put(String key, boolean value);
    void put(String key, char value);
    void put(String key, String value);

    /**
     * Each putAsString overload has both a primitive and a wrapper form, for example boolean and
     * Boolean, covering boolean, char, double, float, int and long.
     */
    void putAsString(String key, boolean value);
    void putAsString(String key, Boolean value);
    void putAsString(String key, char value);
    void putAsString(String key, Character value);
    void putAsString(String key, double value);
    void putAsString(String key, Double value);
    void putAsString(String key, float value);
    void putAsString(String key, Float value);
    void putAsString(String key, int value);
    void putAsString(String key, Integer value);
    void putAsString(String key, long value);
    void putAsString(String key, Long value);

    /**
     * This untyped put, together with get at the end of the interface, takes and returns plain
     * Objects and accepts any key, not only Strings.
     */
    Object put(Object key, Object value);

    int getInt(String key);
    long getLong(String key);
    float getFloat(String key);
    double getDouble(String key);
    boolean getBoolean(String key);
    char getChar(String key);
    String getString(String key);

    /**
     * The FromString getters come in pairs: one returns a primitive, such as getIntFromString, and
     * the other a wrapper, such as getIntegerFromString.
     */
    int getIntFromString(String key);
    Integer getIntegerFromString(String key);
    boolean getBooleanValueFromString(String key);
    Boolean getBooleanFromString(String key);
    char getCharFromString(String key);
    Character getCharacterFromString(String key);
    double getDoubleValueFromString(String key);
    Double getDoubleFromString(String key);
    float getFloatValueFromString(String key);
    Float getFloatFromString(String key);
    long getLongValueFromString(String key);
    Long getLongFromString(String key);

    String[] getKeys();
    Object get(Object key);    
}
