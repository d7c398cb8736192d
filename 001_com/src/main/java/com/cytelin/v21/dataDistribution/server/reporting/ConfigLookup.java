/*
 * Reads, updates and inserts per-org-unit parameter values for the DATADIST and MONITORS
 * application subsystems. fetchProperties and fetchMonitors run one shared SELECT, binding the org
 * unit and subsystem code to its two placeholders, and get back name, value, description and
 * value-id rows sorted by name. updateParameter expects that value id, while addParameter creates
 * both a parameter definition and its value for one org unit. Subsystem ids are looked up once per
 * code and kept in a per-instance cache.
 */
package com.cytelin.v21.dataDistribution.server.reporting;

import com.cytelin.v21.dataDistribution.server.reporting.db.BaseLookup;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.iface.IDebug;

public class ConfigLookup  extends BaseLookup
{
    private Hashtable subSystems = new Hashtable();
    /**
     * Bind order is org unit, then subsystem code, matching the two placeholders. ASPV_ID is
     * returned as the fourth column.
     */
    String sql = "SELECT ASSP_NAME,  ASPV_VALUE " +
        " ,ASSP_DESC " +
        ",ASPV_ID " +
        "FROM  APP_SUBSYS_PARAM, APP_SUBSYS_PARMVAL, APP_SUB_SYSTEM " +
        " WHERE  APP_SUBSYS_PARMVAL.ORGU_ID=? " +
        "AND  APP_SUB_SYSTEM.APSS_CODE=? " +
        "AND  APP_SUB_SYSTEM.APSS_ID = APP_SUBSYS_PARAM.APSS_ID " +
        "AND  APP_SUBSYS_PARAM.ASSP_ID = APP_SUBSYS_PARMVAL.ASSP_ID " +
        "ORDER BY ASSP_NAME";

    public ConfigLookup()
    {
        log = IDebug.debug.getLogHandler(ConfigLookup.class.getName());
    }

    public Vector fetchProperties(String orgu) throws SQLException
    {
        Vector v = new Vector();
        v.add(orgu);
        v.add("DATADIST");
        return fetchQuery(sql, v, null);
    }

    public Vector fetchMonitors(String orgu) throws SQLException
    {
        Vector v = new Vector();
        v.add(orgu);
        v.add("MONITORS");
        return fetchQuery(sql, v, null);
    }

    /**
     * id is an ASPV_ID as returned in the fourth column of the fetch methods. The result is the
     * affected-row count from executeUpdate.
     */
    public int updateParameter(String id, String value) throws SQLException
    {
        String sql = "UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE=? WHERE ASPV_ID = ?";
        Vector v = new Vector();
        v.add(value);
        v.add(id);
        return executeUpdate(sql, v);
    }

    /**
     * Two inserts run in order: first the APP_SUBSYS_PARAM row, then the value row that points to
     * it through paramId. config true files the parameter under DATADIST and false under MONITORS.
     * Only the second insert's row count is returned.
     */
    public int addParameter(String key, String value, String desc, String orgu, boolean config) throws SQLException
    {
        String paramId = getId("APP_SUBSYS_PARAM");
        String sql = "INSERT INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_MASK, ASSP_NAME, ORGT_ID_RESTRICT, ASSP_DESC, LCOUNT) ";
        sql += "VALUES (?,?,'N/A',?,NULL,?,0)";

        Vector v = new Vector();
        v.add(paramId);
        if(config) v.add(getDataDistSubSystem());
        else v.add(getMonitorSubSystem());
        v.add(key);
        v.add(desc);
        executeUpdate(sql, v);

        String valId = getId("APP_SUBSYS_PARMVAL");
        sql = "INSERT INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE, LCOUNT) VALUES ";
        sql += "(?,?,?,?,0)";
        v = new Vector();
        v.add(valId);
        v.add(paramId);
        v.add(orgu);
        v.add(value);

        return executeUpdate(sql, v);
    }

    private String getDataDistSubSystem() throws SQLException
    {
        return getSubSystem("DATADIST");
    }

    private String getMonitorSubSystem() throws SQLException
    {
        return getSubSystem("MONITORS");
    }

    /**
     * Caches APSS_ID per code in subSystems for the life of this instance. The code must exist in
     * APP_SUB_SYSTEM, because an empty result makes get(0) throw.
     */
    private String getSubSystem(String key) throws SQLException
    {
        String value = (String)subSystems.get(key);
        if(value == null)
        {
            String sql = "SELECT APSS_ID FROM APP_SUB_SYSTEM WHERE APSS_CODE=?";
            Vector v = new Vector();
            v.add(key);
            v = fetchQuery(sql, v, null);
            v = (Vector)v.get(0);
            value = (String)v.get(0);
            subSystems.put(key, value);
        }
        return value;
    }

}
