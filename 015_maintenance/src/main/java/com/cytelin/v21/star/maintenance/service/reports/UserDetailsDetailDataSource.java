/*
 * Feeds the user details report to the reports engine one row at a time. initialize reads three
 * string run-time parameters, turns the report type and option into flags, builds a parameter
 * object from the base class's company and store values, and obtains the business entity. execute
 * then calls fetchNextBlock, which runs the one finder matching the flag pair and keeps an
 * iterator over the returned records. The engine pulls rows with hasNext and getNext, and getNext
 * copies each DTO into a Hashtable keyed by column name. The calls must run in that order, because
 * execute needs the flags and entity that initialize sets, and getNext needs the iterator that
 * execute prepares.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.IUserDetailsReport;
import com.cytelin.v21.star.domain.reports.UserDetailsParameters;
import com.cytelin.v21.star.domain.reports.UserDetailsReportHome;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.UserDetailsReportDTO;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Reports Engine datasource for the user details report.
 * 
 */
public class UserDetailsDetailDataSource extends BaseDataSource {

    /* Put here the class name in order to get the Logger instance matching this class. */
    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * Block size passed to the persistence finders.
     */
    private static final int BLOCK_SIZE = -1;
    /**
     * Block index handed to every finder call; it starts at 1.
     */
    private int nextBlockIndex = 1;
    /**
     * Set by fetchNextBlock when hasNext should request another block once the current iterator
     * runs out.
     */
    private boolean fetchNextBlock = false;
    
    private String orguCode;
    /**
     * Trimmed report_type_08 value, compared case-sensitively with USER, ROLE and SURNAME.
     */
    private String reportType08;
    /**
     * Trimmed report_option_06 value, compared case-sensitively with CURRENT_EMPLOYEES,
     * ALL_EMPLOYEES and LEAVERS.
     */
    private String reportOption06;
    /**
     * Holds the company and store codes and keys from the base class; only the store key reaches
     * the finders.
     */
    private UserDetailsParameters params;
    
    /**
     * Selection flags. Each group is matched against a single string, so at most one of user, role
     * and surname is true, and at most one of current, all and ex.
     */
    private boolean user = false;
    private boolean role = false;
    private boolean surname = false;
    private boolean all = false;
    private boolean current = false;
    private boolean ex = false;
    
    
    /**
     * Business entity obtained in initialize; hasNext drops it once no rows remain.
     */
    private IUserDetailsReport userDetailsReport;
    /**
     * Iterator over the current block's DTOs; it is null before execute and after the rows are
     * used up.
     */
    private Iterator userDetailsIterator;

    /**
     * Reads the report type and option from the run-time parameters and
     * obtains the user details business entity.
     * 
     *@param dataSourceElement XML configuration data for the Datasource
     *@param initParams Run-time parameters 
     *@param dataSourceProperties Properties of the Datasource
     */
    public void initialize(Element dataSourceElement,
                           Hashtable initParams,
                           Properties dataSourceProperties) throws
            DataSourceInitializationException {

        // The base class reads its own parameters first, and the company and store values used
        // further down come from it.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        
        try {
            // A missing parameter leaves its field null. A value that is not a String throws
            // ClassCastException, which is rewrapped below. Trimming lets a value such as " USER "
            // still match.
            if ((InitParam)initParams.get("orgu_code") != null) {
                this.orguCode = (String)((InitParam)initParams.get("orgu_code")).getValue();
                this.orguCode = orguCode.trim();
            }
            
            if ((InitParam)initParams.get("report_type_08") != null) {
                this.reportType08 = (String)((InitParam)initParams.get("report_type_08")).getValue();
                this.reportType08 = reportType08.trim();
            }
            
            if ((InitParam)initParams.get("report_option_06") != null) {
                this.reportOption06 = (String)((InitParam)initParams.get("report_option_06")).getValue();
                this.reportOption06 = reportOption06.trim();
            }
            
        } catch (ClassCastException cce) {
            throw new DataSourceInitializationException("Invalid class types found in InitParams. " +
            "UserDetailsDetailDataSource requires" + "\n" + 
            " \"orgu_code\" (String)" + "\n" + 
            " \"report_type_08\" (String)" + "\n" +
            " \"report_option_06\" (String)" + ".", cce);
        }
        
        // Matching is exact, so a value such as "user" sets no flag; fetchNextBlock then runs no
        // finder and the report has no rows.
        if (reportType08.equals("USER")) {
            user = true;
        }
        if (reportType08.equals("ROLE")) {
            role = true;
        } 
        if (reportType08.equals("SURNAME")) {
            surname = true;
        }    
        if (reportOption06.equals("CURRENT_EMPLOYEES")) {
            current = true;
        }
        if (reportOption06.equals("ALL_EMPLOYEES")) {
            all = true;
        }
        if (reportOption06.equals("LEAVERS")) {
            ex = true;
        }

        
        params = new UserDetailsParameters();
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());
        
        try {
           // RemoteException and BOException from the home are both wrapped, so the engine sees a
           // single initialization failure type.
           userDetailsReport = UserDetailsReportHome.create();
        } catch (RemoteException ex) {
            throw new DataSourceInitializationException("Error obtaing IUserDetailsReport business entity", ex);
        } catch (BOException ex) {
            throw new DataSourceInitializationException("Error obtaing IUserDetailsReport business entity", ex);
        }
        
        
    }

    /**
     * Loads the first block of records; initialize must have run first.
     */
    public void execute() throws DataSourceEvaluationException {
        fetchNextBlock();
    }

    public void fetchNextBlock() throws DataSourceEvaluationException {
        userDetailsIterator = null;
        // Get the reportdate, which will be todays date
        Date todayDate = new Date();
        // Finders for current employees and leavers receive today's date as an eight-character
        // yyyyMMdd string, a four-digit year followed by a two-digit month and a two-digit day;
        // the all-employees finders take no date.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String today = format.format(todayDate);
        Collection userDetailsList = null;
        RecordBlock block = null;
        // Only the finder matching the set option and the set type runs. Each failure is logged
        // and then rethrown as DataSourceEvaluationException with the cause attached.
        if (current) {
            if (user) {
                try {
                    block = userDetailsReport.findCurrentUserDetailsByLogonName(params.getStoreKey(), today, nextBlockIndex, BLOCK_SIZE);
                } catch (BOException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught BOException", e);
                } catch(RemoteException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught RemoteException", e);
                }
            }     
            if (role) {
                try {
                    block = userDetailsReport.findCurrentUserDetailsByRole(params.getStoreKey(), today, nextBlockIndex, BLOCK_SIZE);
                } catch (BOException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught BOException", e);
                } catch(RemoteException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught RemoteException", e);
                }
            }     
                if (surname) {
                try {
                    block = userDetailsReport.findCurrentUserDetailsBySurname(params.getStoreKey(), today, nextBlockIndex, BLOCK_SIZE);
                } catch (BOException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught BOException", e);
                } catch(RemoteException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught RemoteException", e);
                }
            }     
        }
        if (all) {
            if (user) {
                try {
                    block = userDetailsReport.findAllUserDetailsByLogonName(params.getStoreKey(), nextBlockIndex, BLOCK_SIZE);
                } catch (BOException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught BOException", e);
                } catch(RemoteException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught RemoteException", e);
                }
            }     
            if (role) {
                try {
                    block = userDetailsReport.findAllUserDetailsByRole(params.getStoreKey(), nextBlockIndex, BLOCK_SIZE);
                } catch (BOException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught BOException", e);
                } catch(RemoteException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught RemoteException", e);
                }
            }     
            if (surname) {
                try {
                    block = userDetailsReport.findAllUserDetailsBySurname(params.getStoreKey(), nextBlockIndex, BLOCK_SIZE);
                } catch (BOException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught BOException", e);
                } catch(RemoteException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught RemoteException", e);
                }   
            }     
        }
        if (ex) {
            if (user) {
                try {
                    block = userDetailsReport.findExUserDetailsByLogonName(params.getStoreKey(), today, nextBlockIndex, BLOCK_SIZE);
                } catch (BOException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught BOException", e);
                } catch(RemoteException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught RemoteException", e);
                }
            }     
            if (role) {
                try {
                    block = userDetailsReport.findExUserDetailsByRole(params.getStoreKey(), today, nextBlockIndex, BLOCK_SIZE);
                } catch (BOException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught BOException", e);
                } catch(RemoteException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught RemoteException", e);
                }
            }    
            if (surname) {
                try {
                    block = userDetailsReport.findExUserDetailsBySurname(params.getStoreKey(), today, nextBlockIndex, BLOCK_SIZE);
                } catch (BOException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught BOException", e);
                } catch(RemoteException e) {
                    log.error(e);
                    throw new DataSourceEvaluationException("Caught RemoteException", e);
                }
            }     
        }
        // When no finder ran, block stays null, and the list is null as well.
        if (block != null) {
            userDetailsList = block.getRecords();
        } else {
            userDetailsList = null;
        }
        
        // An empty or missing list leaves the iterator null, so the next hasNext returns false.
        if (userDetailsList != null && userDetailsList.size() > 0) {
            userDetailsIterator = userDetailsList.iterator();
            // If we just fetched the max number of records we'll want to 
            // trigger a additional block fetch on demand when the iterator runs
            // out of records.
            if (userDetailsList.size() == BLOCK_SIZE) {
                fetchNextBlock = true;
                nextBlockIndex--;
            } else {
                fetchNextBlock = false;
            }
        } else {
            fetchNextBlock = false;
        }
        ex = false;
        role = false;
        current = false;
        all = false;
        user = false;
        surname = false;
    }

    /**
     * Checks the current iterator. If it is exhausted and a follow-up fetch was flagged, it
     * fetches again and checks the new iterator.
     */
    public boolean hasNext() {
        boolean hasNext = false;
        if (userDetailsIterator != null) {
            hasNext = userDetailsIterator.hasNext();
            if (!hasNext && fetchNextBlock) {
                try {
                    // hasNext cannot throw the checked exception, so a fetch error is logged and
                    // handled as the end of the data.
                    fetchNextBlock();
                } catch (DataSourceEvaluationException ex) {
                    log.error("Error in hasNext()", ex);
                    hasNext = false;
                    userDetailsReport = null;
                    userDetailsIterator = null;
                    return hasNext;
                }
                // Process again having retrieved relevant data from fetchNextBlock()
                hasNext = userDetailsIterator != null && userDetailsIterator.hasNext() ;
            }            
        }
        // If we are going to return false, clear the reference to the
        // business entity obtained in initialize
        if (!hasNext) {
            // With both references cleared, any later hasNext call returns false at once and does
            // not fetch.
            userDetailsReport = null;
            userDetailsIterator = null;
        }
        return hasNext;
    }

    /**
     * Call only after hasNext has returned true, because this reads the iterator directly and
     * would fail if it is null or empty.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
                
        Hashtable row = new Hashtable();
        UserDetailsReportDTO dto = (UserDetailsReportDTO) userDetailsIterator.next();

        // Hashtable rejects null values, so these three fields are put as they are, while the
        // optional fields below are added only when present. A missing start date, leaving date or
        // role therefore shows up as an absent key.
        row.put("LogonName", dto.getLoginName());
        row.put("FirstName", dto.getForename());
        row.put("Surname", dto.getSurname());
        
        if (dto.getStartDate() != null) {
            row.put("StartDate", dto.getStartDate());
        }
        if (dto.getLeavingDate() != null) {
            row.put("LeavingDate", dto.getLeavingDate());
        }
        if (dto.getRoleName() != null) {
            row.put("RoleName", dto.getRoleName());
        }
      
        // Removes the consumed DTO from the block's collection after it has been copied into the
        // row.
        userDetailsIterator.remove();
        return row;
    }


    /**
     * Holds no resources of its own; hasNext releases the business entity.
     */
    public void close() {
        //nothing to do for close
    }

    /**
     * This data source queries through the business entity, so it needs no database connection.
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
       //nothing to do for DB connection
    }

    public String getPossibleKeyValues() {
        //nothing for possible key values
        return null;
    }




}
