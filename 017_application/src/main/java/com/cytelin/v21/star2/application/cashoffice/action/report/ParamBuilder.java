/*
 * Collects report parameters as string values in one Hashtable, which the builder hands out
 * directly.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report;

import java.util.Hashtable;

/**
 * Creates and populates parameter table.
 */
public class ParamBuilder {

    private final Hashtable reportParams = new Hashtable();

    public Hashtable getReportParams() {
        return reportParams;
    }

    public void put(String key, String value) {

        reportParams.put(key, value);
    }

    public void put(String key, String value, String defaultValue) {
        // Null, empty or the placeholder "dummy" all fall back to defaultValue.
        if (value == null || value.length() == 0 || "dummy".equals(value)) {
            reportParams.put(key, defaultValue);
        } else {
            reportParams.put(key, value);
        }
    }

    public void put(String key, boolean flag) {
        // True is stored as "1", false as "0".
        put(key, flag ? "1" : "0");
    }
}
