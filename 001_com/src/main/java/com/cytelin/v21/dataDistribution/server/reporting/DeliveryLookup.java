/*
 * Builds report queries over device deliveries, which are held either as delta rows
 * (DELIVERY_DELTA) or as cache rows (DELIVERY_CACHE joined to CACHE), each joined to the device
 * and its org unit. Each kind has a paged fetch and a matching count, and fetchAllDelivery and
 * countAllDelivery cover both kinds together. Optional conditions on an id, version or device, and
 * on a date limit from getDaysFilter, are added as placeholders, with bind values pushed in the
 * same order. fetchDelivery and fetchCache set the inherited filter column, so that field holds
 * whichever date column was set last. Host-to-address lookups are cached in a table shared by all
 * instances.
 */
package com.cytelin.v21.dataDistribution.server.reporting;

import com.cytelin.v21.dataDistribution.server.reporting.db.BaseLookup;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.iface.IDebug;

public class DeliveryLookup extends BaseLookup
{
    /**
     * Sort keys for the sortBy argument of fetchDelivery and fetchCache. Any other value leaves
     * the query without an ORDER BY.
     */
    public static final int DATE = 0;
    public static final int HOST = 1;
    public static final int VERSION = 2;

    private static final String DELTA_FIELDS = "DEVC_NAME, DEVC_HARDWARE_ID," +
        "ORGU_CODE, DEDE_DATE_TIME, DEDE_STATUS, DELS_ID,DEDE_ID";
    /**
     * The combined field lists start with a literal 1 for delta rows and 0 for cache rows. They
     * alias the date and version columns to datetime and version, so the UNION in fetchAllDelivery
     * can sort both halves together.
     */
    private static final String COMBINED_DELTA_FIELDS = "1, DEVC_NAME, DEVC_HARDWARE_ID," +
        "ORGU_CODE, DEDE_DATE_TIME datetime, DEDE_STATUS, DELS_ID version, DEVC_SHORT_DESC";
    private static final String CACHE_FIELDS = "DEVC_NAME, DEVC_HARDWARE_ID,ORGU_CODE, " +
        "DELC_DATE_TIME, DELC_STATUS, CACH_VERSION,CACH_CREATED";
    private static final String COMBINED_CACHE_FIELDS = "0, DEVC_NAME, DEVC_HARDWARE_ID," +
        "ORGU_CODE, DELC_DATE_TIME datetime, DELC_STATUS, CACH_VERSION version, DEVC_SHORT_DESC";
    private static final String DELTA_TABLES = "DEVICE, DELIVERY_DELTA,ORG_UNIT ";
    private static final String CACHE_TABLES = "DEVICE, DELIVERY_CACHE,CACHE,ORG_UNIT ";
    private static final String DELTA_WHERE ="WHERE DELIVERY_DELTA.DEVC_ID = DEVICE.DEVC_ID " +
        "AND DEVICE.ORGU_ID = ORG_UNIT.ORGU_ID ";
    private static final String CACHE_WHERE ="WHERE DELIVERY_CACHE.DEVC_ID = DEVICE.DEVC_ID " +
        "AND DEVICE.ORGU_ID = ORG_UNIT.ORGU_ID " +
        "AND CACHE.CACH_ID = DELIVERY_CACHE.CACH_ID";

    private static String orderByDeltas = " DEDE_DATE_TIME DESC";
    private static String orderByCaches = " DELC_DATE_TIME DESC";
    private String days = null;
	/**
	 * Static, so resolved addresses are shared by every instance, and the shown code never removes
	 * entries.
	 */
	private static Hashtable ipTable = new Hashtable();

    public DeliveryLookup()
    {
        log = IDebug.debug.getLogHandler(DeliveryLookup.class.getName());
    }

    public Vector fetchDelivery(String id, int sortBy, String last, String days)
    throws SQLException
    {
        // Set before the SQL is built, because the date condition below is written using this
        // inherited field.
        filter = "DEDE_DATE_TIME";
        days = getDaysFilter(days);
        String sql = "SELECT "+DELTA_FIELDS+" FROM "+DELTA_TABLES+
            DELTA_WHERE;

        // Here id is matched against DELS_ID, while fetchCache matches it against CACH_VERSION.
        if(id != null) sql += " AND DELS_ID= ? ";
        if(days != null) sql += " AND "+filter+" > ?";
        switch(sortBy)
        {
            case DATE:
                sql += " ORDER BY DEDE_DATE_TIME DESC,DELS_ID DESC";
                break;
            case HOST:
                sql += " ORDER BY DEVC_HARDWARE_ID DESC,DELS_ID DESC";
                break;
            case VERSION:
                sql += " ORDER BY DELS_ID DESC,DELS_ID DESC";
                break;
        }

        Vector v = new Vector();
        if(id != null) v.add(id);
        if(days != null) v.add(days);

        // An empty parameter list is passed as null.
        return fetchQuery(sql, v.size()==0?null:v, last);
    }

    public String countDelivery(String id, String days)
    throws SQLException
    {
        Vector v = new Vector();
        // Only the WHERE text goes to countRecords, which takes the joined tables as a separate
        // argument. The date condition is added whenever the raw days argument is non-null, and
        // getDaysFilter's result is bound to it.
        String sql = "WHERE DELIVERY_DELTA.DEVC_ID = DEVICE.DEVC_ID " +
            "AND DEVICE.ORGU_ID = ORG_UNIT.ORGU_ID ";
        if(id != null)
        {
            v.add(id);
            sql += " AND DELS_ID= ? ";
        }
        if(days != null)
        {
            sql += " AND DEDE_DATE_TIME > ?";
            days = getDaysFilter(days);
            v.add(days);
        }
        return countRecords("DEVICE, DELIVERY_DELTA,ORG_UNIT ",sql, v);
    }

    public Vector fetchCache(String id, int sortBy, String last, String days)
    throws SQLException
    {
        filter = "DELC_DATE_TIME";
        days = getDaysFilter(days);
        String sql = "SELECT " + CACHE_FIELDS + " FROM "+CACHE_TABLES + CACHE_WHERE;

        if(id != null) sql += " AND CACH_VERSION= ? ";
        if(days != null) sql += " AND "+filter+" > ?";
        switch(sortBy)
        {
            case DATE:
                sql += " ORDER BY DELC_DATE_TIME DESC,CACH_VERSION DESC";
                break;
            case HOST:
                sql += " ORDER BY DEVC_HARDWARE_ID DESC,DELC_DATE_TIME DESC,CACH_VERSION DESC";
                break;
            case VERSION:
                sql += " ORDER BY CACH_VERSION DESC,DELC_DATE_TIME DESC,CACH_VERSION DESC";
                break;
        }

        Vector v = new Vector();
        if(id != null) v.add(id);
        if(days != null) v.add(days);

        return fetchQuery(sql, v.size()==0?null:v, last);
    }

    /**
     * Follows countDelivery over the cache join, matching id against CACH_VERSION.
     */
    public String countCacheDelivery(String id, String days) throws SQLException
    {
        Vector v = new Vector();
        String sql = "WHERE DELIVERY_CACHE.DEVC_ID = DEVICE.DEVC_ID " +
            "AND DEVICE.ORGU_ID = ORG_UNIT.ORGU_ID " +
            "AND CACHE.CACH_ID = DELIVERY_CACHE.CACH_ID";
        if(id != null)
        {
            v.add(id);
            sql += " AND CACH_VERSION= ? ";
        }
        if(days != null)
        {
            sql += " AND DELC_DATE_TIME > ?";
            days = getDaysFilter(days);
            v.add(days);
        }
        return countRecords("DEVICE, DELIVERY_CACHE,CACHE,ORG_UNIT ", sql, v);
    }

    public Vector fetchAllDelivery(String device, String last, String days)
    throws SQLException
    {
        days = getDaysFilter(days);

        //Build the first table
        String sql = "SELECT " + COMBINED_DELTA_FIELDS + " FROM " + DELTA_TABLES + DELTA_WHERE;
        if(device != null) sql += " AND DEVC_SHORT_DESC= ? ";
        if(days != null) sql += " AND DEDE_DATE_TIME > ?";

        // UNION ALL keeps every row from both halves. The ORDER BY placed after the second SELECT
        // sorts the whole union by the aliased columns.
        sql += " UNION ALL ";

        //Build the second table
        sql += "SELECT " + COMBINED_CACHE_FIELDS + " FROM " + CACHE_TABLES + CACHE_WHERE;
        if(device != null) sql += " AND DEVC_SHORT_DESC= ? ";
        if(days != null) sql += " AND DELC_DATE_TIME > ?";

        sql += " ORDER BY datetime DESC,version DESC";
        Vector v = new Vector();
        // Each half has its own placeholders, so the values are bound twice in placeholder order.
        // With device D1 and a days limit d, the list is [D1, d, D1, d].
        if(device != null) v.add(device);
        if(days != null) v.add(days);
        if(device != null) v.add(device);
        if(days != null) v.add(days);

        return fetchQuery(sql, v.size()==0?null:v, last);
    }

    public String countAllDelivery(String device, String days)  throws SQLException
    {
        days = getDaysFilter(days);
        Vector v = new Vector();
        String sql = "WHERE DELIVERY_DELTA.DEVC_ID = DEVICE.DEVC_ID " +
            "AND DEVICE.ORGU_ID = ORG_UNIT.ORGU_ID ";
        if(device != null)
        {
            v.add(device);
            sql += " AND DEVC_SHORT_DESC= ? ";
        }
        if(days != null)
        {
            sql += " AND DEDE_DATE_TIME > ?";
            v.add(days);
        }
        // Counts each kind separately with the same device and date conditions, then adds the two.
        // For example, 3 delta rows and 5 cache rows give "8".
        int deltas = Integer.parseInt(countRecords("DEVICE, DELIVERY_DELTA,ORG_UNIT ", sql, v));
        v = new Vector();
        sql = "WHERE DELIVERY_CACHE.DEVC_ID = DEVICE.DEVC_ID " +
            "AND DEVICE.ORGU_ID = ORG_UNIT.ORGU_ID " +
            "AND CACHE.CACH_ID = DELIVERY_CACHE.CACH_ID";
        if(device != null)
        {
            v.add(device);
            sql += " AND DEVC_SHORT_DESC= ? ";
        }
        if(days != null)
        {
            sql += " AND DELC_DATE_TIME > ?";
            v.add(days);
        }
        int caches = Integer.parseInt(countRecords("DEVICE, DELIVERY_CACHE,CACHE,ORG_UNIT ", sql, v));

        return ""+(deltas+caches);
    }
	
	/**
	 * Returns null for a null host. Otherwise it returns the cached address, resolving it through
	 * InetAddress on first use.
	 */
	public String fetchIpAddress(String host)
	{
		if(host != null) 
		{
			String ip = (String)ipTable.get(host);
			if(ip == null)
			{
				try
				{
					ip = InetAddress.getByName(host).getHostAddress();
				}
				catch(UnknownHostException uh) {ip = "";}
				// A host that cannot be resolved is stored as an empty string, so later calls
				// return it without another lookup.
				ipTable.put(host, ip);
			}
			return ip;
		}
		return null;
	}
}
