/*
 * Passes report requests to a reporting DAO and returns only the records of the RecordBlock it
 * gets back. A DAO is obtained from ReportingDaoHome on every call, so the manager keeps no state.
 * Each PersistenceException is wrapped in a BOException. The overloads without a limit pass
 * maxResults 0 to their limit variants. The DW variants call the DAO's runDWReportWithLimit
 * instead of runReport.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.reports.ReportingDaoHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;

public class ReportingManager implements IReportingManager
{
    /**
     * The SQL, parameter map, product group range, level and limit all go to the DAO unchanged. No
     * filtering or checking happens here.
     */
    public Collection runReportWithLimit(final HashMap params, final String reportSql, final String productGroupFrom,
            final String productGroupTo, final int productGroupLevel, final int maxResults)
            throws BOException, RemoteException
    {
        try
        {
            RecordBlock rb =
                    ReportingDaoHome.create().runReport(params, reportSql, productGroupFrom, productGroupTo, productGroupLevel, maxResults);
            return rb.getRecords();
        }
        catch (PersistenceException e)
        {
            throw new BOException(e);
        }
    }

    public Collection runReport(final HashMap params, final String reportSql, final String productGroupFrom,
            final String productGroupTo, final int productGroupLevel)
            throws BOException, RemoteException
    {
        // Passes 0 as maxResults, the same value runDwReport uses for its unlimited form.
        return runReportWithLimit(params, reportSql, productGroupFrom, productGroupTo, productGroupLevel, 0);
    }
    
    public Collection runDwReport(final HashMap params, final String reportSql, final String productGroupFrom,
                final String productGroupTo, final int productGroupLevel)
                throws BOException, RemoteException
    {
            // Same as runReport, but routed to the DAO's DW query method.
            return runDwReportWithLimit(params, reportSql, productGroupFrom, productGroupTo, productGroupLevel, 0);
    }
    
    public Collection runDwReportWithLimit(final HashMap params, final String reportSql, final String productGroupFrom,
            final String productGroupTo, final int productGroupLevel, final int maxResults)
            throws BOException, RemoteException
    {
        try
        {
            RecordBlock rb =
                    ReportingDaoHome.create().runDWReportWithLimit(params, reportSql, productGroupFrom, productGroupTo, productGroupLevel, maxResults);
            return rb.getRecords();
        }
        catch (PersistenceException e)
        {
            throw new BOException(e);
        }
    }
    
    
    
    /**
     * Has no product group range or limit and calls the DAO's two-argument runReport. Only a
     * PersistenceException gets wrapped; other exceptions pass through unchanged.
     */
    public Collection runReport(final HashMap params, final String reportSql)
    throws BOException, RemoteException
	{
		try
		{
			RecordBlock rb = ReportingDaoHome.create().runReport(params, reportSql);
			return rb.getRecords();
		}
		catch (PersistenceException e)
		{
			throw new BOException(e);
		}
	}
}
