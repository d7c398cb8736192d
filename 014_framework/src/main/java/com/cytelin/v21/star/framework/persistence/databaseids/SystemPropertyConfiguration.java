/*
 * Implements the J-ACK Configuration interface over JVM system properties, so each key is looked
 * up with System.getProperty instead of in a configuration file. Only the two getString forms, the
 * single-argument getBoolean and getKeyPrefix return values; every other method throws
 * UnsupportedOperationException, so a caller handed this object may use only those four. Lookups
 * read the live system properties, so a value put there with System.setProperty before the call,
 * for example by copying a properties file into them, is seen at once.
 */
package com.cytelin.v21.star.framework.persistence.databaseids;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.File;
import java.util.Iterator;

public class SystemPropertyConfiguration implements Configuration {

    /**
     * Used only by the two getString methods, which log each requested key at info level.
     */
    private ILog log = LogFactory.getLog(getClass());

    public SystemPropertyConfiguration(String filename) {
    }

    /**
     * Returns the same fixed prefix whatever class is passed in.
     */
    public String getKeyPrefix(Class cl) {
        return "jack-config";
    }

    /**
     * Unlike the single-argument form, this throws UnsupportedOperationException instead of
     * returning defaultValue.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public boolean getBoolean(String key) throws com.itellium.jack.services.config.ConfigException {
        // Only true or false in any letter case are accepted: TRUE gives true and False gives
        // false, while yes, 1 or an absent key raise ConfigException; the explicit check is needed
        // because Boolean.valueOf alone would turn any other text into false.
        String value = System.getProperty(key);
        if (value == null) {
            throw new ConfigException("The key " + key + " could not be found.");
        } else if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
            return Boolean.valueOf(value).booleanValue();
        } else {
            throw new ConfigException("The value " + value + " stored to the Key " + key + " is no boolean value");
        }
    }

    /**
     * None of the byte, number, class or array lookups below read system properties; each one
     * throws.
     */
    public byte[] getByteArray(String key, byte[] defaultValue) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public byte[] getByteArray(String key) throws com.itellium.jack.services.config.ConfigException {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public double getDouble(String key, double defaultValue) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public double getDouble(String key) throws com.itellium.jack.services.config.ConfigException {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public float getFloat(String key, float defaultValue) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public float getFloat(String key) throws com.itellium.jack.services.config.ConfigException {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public int getInteger(String key, int defaultValue) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public int getInteger(String key) throws com.itellium.jack.services.config.ConfigException {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public long getLong(String key, long defaultValue) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public long getLong(String key) throws com.itellium.jack.services.config.ConfigException {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public Class getClass(String key, Class defaultValue) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public Class getClass(String key) throws com.itellium.jack.services.config.ConfigException {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public String getString(String key, String defaultValue) {
        // Logs on every call without an isInfoEnabled check.
        log.info("property requested: " + key + " (default: " + defaultValue + ")");
        // Returns defaultValue, which may itself be null, when the property is not set.
        return System.getProperty(key, defaultValue);
    }

    public String getString(String key) throws com.itellium.jack.services.config.ConfigException {
        log.info("property requested: " + key + " (no default)");
        // Unlike the two-argument form, an absent property is an error here, so this method never
        // returns null.
        String value = System.getProperty(key);
        if (value == null) {
            throw new ConfigException("The Key " + key + " is not found.");
        }
        return value;
    }

    public String[] getStrings(String key, String[] defaultValue, String seperators) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public String[] getStrings(String key, String seperators) throws com.itellium.jack.services.config.ConfigException {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public String[] getStrings(String key, String[] defaultValue) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public String[] getStrings(String key) throws com.itellium.jack.services.config.ConfigException {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public boolean keyExists(String key) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public boolean hasEntries(String key) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public Iterator getSubNodes(String node) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public Iterator getSubEntries(String key) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public void setBean(Object object) throws com.itellium.jack.services.config.ConfigException {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public void setValue(String key, String value) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public void save() throws com.itellium.jack.services.config.ConfigException {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public void save(File file) throws com.itellium.jack.services.config.ConfigException {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public void reload(File file) throws com.itellium.jack.services.config.ConfigException {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public void reload() throws com.itellium.jack.services.config.ConfigException {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public Iterator keys() {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public int size() {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public String getProperty(String key, String[] args) throws com.itellium.jack.services.config.ConfigException {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }

    public String getProperty(String key, String[] args, String defaultValue) {
        throw new java.lang.UnsupportedOperationException("Method not implemented");
    }
}
