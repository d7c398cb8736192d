/*
 * Builds and runs report queries over PROCESS_BATCH and its linked file, document and exception
 * tables, using the query helpers inherited from BaseLookup. fetchBatches and getBatchRecordCount
 * both go through buildQuery, so a page of batches and its total use the same optional batch
 * reference and submit-date conditions. Each method collects its bind values in a Vector, in the
 * same order as the ? placeholders it writes into the SQL. The constructor sets the inherited
 * filter column to PRBA_SUBMIT_DATE, and buildQuery writes that column into the date condition.
 */
package com.cytelin.v21.dataDistribution.server.reporting;

import com.cytelin.v21.dataDistribution.server.reporting.db.BaseLookup;

import java.sql.SQLException;
import java.util.Vector;

import uk.co.calvanex.system.iface.IDebug;

public class BatchLookup extends BaseLookup
{
    private static final String FIELDS = "PRBA_ID, ORGU_ID, PRBA_REF, PRBA_SUBMIT_DATE, PRBA_STATUS, PRBA_TYPE, DELS_ID";
	private static final String FAILURE = "SELECT D.PRDO " + 
            " FROM PROCESS_BATCH B " +
            ", PROCESS_FILE_REF F " +
            ", PROCESS_DOCUMENT D " +
            ", PROCESS_EXCEPTION E " +
            " WHERE B.PRBA_ID = F.PRBA_ID " +
            "AND F.PRFR_ID = D.PRFR_ID " +
            "AND E.PRDO_ID = D.PRDO_ID " +
            "AND B.PRBA_ID = ? ";
    private static final String DELIVERY = "SELECT DELS_ID " +
            " FROM PROCESS_BATCH " +
            " WHERE PRBA_ID = ? ";
	private static String orderBy = " PRBA_SUBMIT_DATE DESC";
    private String days = null;

    public BatchLookup()
    {
        log = IDebug.debug.getLogHandler(BatchLookup.class.getName());
        filter = "PRBA_SUBMIT_DATE";
    }

    /**
     * Adds each condition after WHERE or AND, depending on whether an earlier condition exists,
     * and fills params in placeholder order. For example, batchRef "B7" with a non-null days limit
     * gives "... WHERE PRBA_REF = ? AND PRBA_SUBMIT_DATE > ?" with params [B7, limit].
     */
    private String buildQuery(String batchRef, String last, String days, Vector params)
    {
        // The raw days argument is replaced by getDaysFilter's result, and only a non-null result
        // adds the date condition.
        days = getDaysFilter(days);
        String sql = "SELECT "+FIELDS+" FROM PROCESS_BATCH ";

        if(batchRef != null) sql += "WHERE PRBA_REF = ?";
        if(days != null)
        {
            if(batchRef != null) sql += " AND " + filter + " > ?";
            else sql += " WHERE "+filter+" > ?";
        }

        if(batchRef != null) params.add(batchRef);
        if(days != null) params.add(days);
        return sql;
    }

    public String getBatchRecordCount(String batchRef, String last, String days)
    throws SQLException
    {
        Vector v = new Vector();
        String sql = buildQuery(batchRef, last, days, v);
        return queryCount(sql, v);
    }

    public Vector fetchBatches(String batchRef, String last, String days)
    throws SQLException
    {
        Vector v = new Vector();
        String sql = buildQuery(batchRef, last, days, v);
        // Ordering is appended only here, so the SQL shared with queryCount carries no ORDER BY.
        sql += " ORDER BY "+orderBy;
        return fetchQuery(sql, v, last);
    }

    public String countBatches() throws SQLException
    {
        return countRecords("PROCESS_BATCH", "", null);
    }

    public String countFiles(String id) throws SQLException
    {
        Vector v = new Vector();
        v.add(id);
        return countRecords("PROCESS_FILE_REF, PROCESS_BATCH ", " WHERE PROCESS_BATCH.PRBA_ID = PROCESS_FILE_REF.PRBA_ID AND PROCESS_BATCH.PRBA_ID =?", v);
    }

	public long failure(String id) throws SQLException
	{
        Vector v = new Vector();
        v.add(id);
		// The join runs batch to files to documents to exceptions, so the count is the number of
		// exception rows reachable from this batch.
		String count = countRecords("PROCESS_BATCH   B" +
			",PROCESS_FILE_REF F " +
			", PROCESS_DOCUMENT D " +
			", PROCESS_EXCEPTION E ", " WHERE B.PRBA_ID = F.PRBA_ID " +
			"AND F.PRFR_ID = D.PRFR_ID " +
			"AND E.PRDO_ID = D.PRDO_ID " +
			"AND B.PRBA_ID = ? ", v);
		// A null count is reported as 0 rather than parsed.
		if(count == null) return 0;
		return Long.parseLong(count);
	}

    public String getDelivery(String id) throws SQLException
    {
        Vector v = new Vector();
        v.add(id);
        // Rows come back as Vectors of column values. The first column of the first row is the
        // DELS_ID, and when there is no row the method returns null.
        v = fetchQuery(DELIVERY, v, null, 1);
        if(v.size() > 0)
        {
            v = (Vector)v.get(0);
            return (String)v.get(0);
        }

        return null;
    }
}
