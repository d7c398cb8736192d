package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.HashMap;

/**
 * IReportingDao is the Data access object for the ReportingSystem.
 *
 */
public interface IReportingDao {
    /**
     * runReport fetches the data for a Report with pagination but no sorting.
     *
     * @param params - Parameters for the Report
     * @param reportId - Name/Id to identify the report to be run
     * @param reportLabel - Display name/ Label to identify the Report
     * @param user - User is currently logged in.
     * @param offset - First row of the records
     * @param limit - Last row of the records
     * @return Report Object
     */
    public RecordBlock runReport(HashMap params, String reportId, String reportLabel, String user, int offset, int limit)
                    throws PersistenceException, BOException, RemoteException;

    /**
     * runReport fetches the data for a Report starting at the given row.
     *
     * @param params - Parameters for the Report
     * @param reportId - Name/Id to identify the report to be run
     * @param reportLabel - Display name/ Label to identify the Report
     * @param user - User is logged in.
     * @param offset - First row of the records
     * @return Report Object
     */
    public RecordBlock runReport(HashMap params, String reportId, String reportLabel, String user, int offset)
                    throws PersistenceException, BOException, RemoteException;

    /**
     * runDWReportWithLimit() - Unlike the DB report, the search parameters send the parameter date in YYYYMMDD format
     * so converted in YYYY-MM-DD format for the search result to generate.(from other then session date)
     *
     * @param params - Parameters for the Report
     * @param reportId - Name/Id to identify the report to be run
     * @param reportLabel - Display name/ Label to identify the Report
     * @param user - User is logged in.
     * @param offset - First row of the records
     * @param limit - Last row of the records
     * @return Report Object
     * @throws PersistenceException
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock runDWReportWithLimit(HashMap params, String reportId, String reportLabel, String user, int offset, int limit)
                    throws PersistenceException, BOException, RemoteException;

    /**
     * runReport fetches all the data for a Report with flat data set
     *
     * @param params - Parameters for the Report
     * @param user - User is currently logged in.
     * @return Report Object
     */
    public RecordBlock runReport(HashMap params, String user)
                    throws PersistenceException, BOException, RemoteException;

}
