/*
 * Configuration reader that fetches string values from the current instance's IConfigManager and
 * derives typed values from them, returning sentinels when a value is missing or unparsable. On
 * the first lookup it also resolves the running organisational unit's code and description from
 * the OrgUnitCache service.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.math.BigDecimal;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface2.IConfigManager;

public class SimpleConfigManager extends BasicSupport implements
    IDDConfigManager {

    private IConfigManager configManager;

    private boolean initialized;

    private String orgUnitCode, orgUnitDesc;

    public SimpleConfigManager() {
    }

    public void initConfigManager() {
        if (initialized)
            return;
        try {
            // The flag is set before the lookup because getRunningOrgUnitId calls back into
            // getString and initConfigManager; without it the call would recurse without end.
            initialized = true;
            BigDecimal orgUnitId = getRunningOrgUnitId();
            IOrgUnitCache orgUnitCache = (IOrgUnitCache) ServiceManagerFactory
                    .findServiceManager(InstanceThread.currentInstance())
                    .getServiceObject("OrgUnitCache");
            orgUnitCode = orgUnitCache.getOrguCode(orgUnitId);
            // 1024 is the system client organisational unit type
            if (orgUnitCache.getOrguType(orgUnitId).intValue() == 1024) {
                // System client units get a fixed description instead of the cached one.
                orgUnitDesc = "System Client";
            } else {
                orgUnitDesc = orgUnitCache.getOrguDesc(orgUnitId);
            }
        } catch (VException ve) {
            // initialized is already true, so a failure is not retried and the org unit fields may
            // stay null.
            throw new RuntimeException("Failed to access Beanstore " + ve);
        }
    }

    public void displayProperties() {
    }

    public void invalidate() {
        // does nothing
    }

    public boolean isEmpty() {
        return false;
    }

    public String getString(String key) {
        initConfigManager();
        // Found lazily on first use and kept for later calls.
        if (configManager == null) {
            configManager = ConfigManagerFactory.findConfigManager(InstanceThread.currentInstance());
        }
        return configManager.getString(key,null);
    }

    public BigDecimal getBigDecimal(String key) {
        String s = getString(key);
        // A missing or non-numeric value, such as "12a", gives null.
        if (s == null)
            return null;
        else {
            try {
                return new BigDecimal(s);
            } catch (NumberFormatException nfe) {
                return null;
            }
        }
    }

    public int getInt(String key) {
        String s = getString(key);
        // Integer.MIN_VALUE is the sentinel for a missing or non-integer value, e.g. "4.5".
        if (s == null)
            return Integer.MIN_VALUE;
        else {
            try {
                return Integer.parseInt(s);
            } catch (NumberFormatException nfe) {
                return Integer.MIN_VALUE;
            }
        }
    }


    public boolean getBoolean(String key) {
        String value = getString(key);
        // Only "true" in any case gives true; null, "yes" or "1" give false.
        return ("true".equalsIgnoreCase(value));
    }

    public boolean isInitialised() {
        return initialized;
    }

    public BigDecimal getRunningOrgUnitId() {
        return getBigDecimal("organisationalUnitId");
    }

    /**
     * Null until initConfigManager has run, since only that method sets it.
     */
    public String getRunningOrgUnitCode() {
        return orgUnitCode;
    }

    public String getRunningOrgUnitDesc() {
        return orgUnitDesc;
    }

    

}
