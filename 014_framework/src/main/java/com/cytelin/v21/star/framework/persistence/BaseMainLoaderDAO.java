package com.cytelin.v21.star.framework.persistence;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.technic.persistence.state.Transaction;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The base class for all <code>LoaderDAOs</code>.
 *
 */
public abstract class BaseMainLoaderDAO extends BaseLoaderDAO {


    /*
     * error log
     */
    private ILog log = LogFactory.getLog(BaseMainLoaderDAO.class);



    /**
     * Execute a given <code>selectStatement</code>.
     *
     * @param selectStatement the select statement to execute.
     * @param transaction the <code>Transaction</code> that provides a database connection.
     * @param parameters the parameters.
     * @return result the result as an <code>EntityBlock</code>.
     * @exception PersistenceException if a SQLException occurs.
     */
    public EntityBlock select(String selectStatement,
            Transaction transaction,
            Object[] parameters) throws PersistenceException {

        // Delegates to the four-argument variant. The Object[] type of parameters selects the
        // Object[] overload.
        return select(selectStatement, transaction, (PageByPageInfo)null, parameters);
    }



    /**
     * Execute a given <code>selectStatement</code>.
     *
     * @param selectStatement the select statement to execute.
     * @param transaction the <code>Transaction</code> that provides a database connection.
     * @return result the result as an <code>EntityBlock</code>.
     * @exception PersistenceException if a SQLException occurs.
     */
    public EntityBlock select(String selectStatement, Transaction transaction) throws PersistenceException {
        // The cast is needed because an untyped null would match the Object[], Parameter[] and
        // PageByPageInfo overloads alike. It picks the paging variant.
        return select(selectStatement, transaction, (PageByPageInfo)null);
    }



    /**
     * Execute a given <code>selectStatement</code>.
     *
     * @param selectStatement the select statement to execute.
     * @param transaction the <code>Transaction</code> that provides a database connection.
     * @param pageByPageInfo the <code>PageByPageInfo</code>.
     * @return result the result as an <code>EntityBlock</code>.
     * @exception PersistenceException if a SQLException occurs.
     */
    public EntityBlock select(String selectStatement,
            Transaction transaction,
            PageByPageInfo pageByPageInfo) throws PersistenceException {

        // An untyped null here resolves to the Parameter[] overload, not the Object[] one, because
        // Parameter[] is the more specific array type under Java overload rules.
        return select(selectStatement, transaction, pageByPageInfo, null);
    }



    /**
     * Execute a given <code>selectStatement</code>.
     *
     * @param selectStatement the select statement to execute.
     * @param transaction the <code>Transaction</code> that provides a database connection.
     * @param pageByPageInfo the <code>PageByPageInfo</code>.
     * @param parameters the parameters.
     * @return result the result as an <code>EntityBlock</code>.
     * @exception PersistenceException if a SQLException occurs.
     */
    public EntityBlock select(String selectStatement,
            Transaction transaction,
            PageByPageInfo pageByPageInfo,
            Object[] parameters) throws PersistenceException {

        EntityBlock retVal = null;
        ResultSet result = null;

        try
        {
            // check if pageByPageInfo is active and calcTotalCount shall be executed
            int rowCount = -1;
            // The count query runs only when paging info is given and asks for a total. Otherwise
            // rowCount stays -1, which EntityBlock receives and the debug output treats as "no
            // total".
            boolean calcTotalCount = ( (null != pageByPageInfo) && pageByPageInfo.isCalcTotalCount() );

            // execute count query if required
            long timeForCount = -1;
            if (calcTotalCount)
            {
                // make statistics
                long time0 = System.currentTimeMillis();

                // The original statement becomes a derived table, so the same parameters bind to
                // the same placeholders. The count therefore ignores the page window and counts
                // every matching row.
                String countStr = JDBCSelector.loadSingleValue(transaction,
                                                               "select count(1) from ("
                                                               + selectStatement + ")",
                                                               parameters,
                                                               this,
                                                               null);
                // The single value must be an integer string, for example "42" gives rowCount 42.
                rowCount = Integer.parseInt(countStr);

                // make statistics
                timeForCount = (System.currentTimeMillis() - time0);
            }

            // make statistics
            long time1 = System.currentTimeMillis();

            // execute normal select query
            result = JDBCSelector.executeSelect(transaction, selectStatement, parameters, this);


            // make statistics
            long time2 = System.currentTimeMillis();
            // This covers only executing the statement. Fetching the rows with next() is timed
            // separately inside decompose.
            long timeForSelect = (time2 - time1);


            // decompose results into entities
            retVal = decompose(result, pageByPageInfo, rowCount, timeForSelect, timeForCount);
        }
        catch (SQLException sqlEx)
        {
            // The checked failure is logged here and wrapped with an empty message, keeping the
            // cause. Callers see only PersistenceException.
            log.error(sqlEx);
			throw new PersistenceException("",sqlEx);
        }
        catch (java.rmi.RemoteException rmtEx)
        {
            log.error(rmtEx);
			throw new PersistenceException("",rmtEx);
        }
        catch (BOException boEx)
        {
            log.error(boEx);
			throw new PersistenceException("",boEx);
        }
        finally
        {
            // This also runs when result is still null because the count or the select failed
            // before assignment.
            JDBCSelector.closeStatement(result);
        }

        return retVal;
    }





    /**
     * Execute a given <code>selectStatement</code>.
     *
     * @param selectStatement the select statement to execute.
     * @param transaction the <code>Transaction</code> that provides a database connection.
     * @param parameters the parameters.
     * @return result the result as an <code>EntityBlock</code>.
     * @exception PersistenceException if a SQLException occurs.
     */
    public EntityBlock select(String selectStatement,
            Transaction transaction,
            Parameter[] parameters) throws PersistenceException {

        // The Parameter[] type of parameters routes to the Parameter[] variant, which binds
        // through the inherited loadSingleValue and executeSelect.
        return select(selectStatement, transaction, (PageByPageInfo)null, parameters);
    }



    /**
     * Execute a given <code>selectStatement</code>.
     *
     * @param selectStatement the select statement to execute.
     * @param transaction the <code>Transaction</code> that provides a database connection.
     * @param pageByPageInfo the <code>PageByPageInfo</code>.
     * @param parameters the parameters.
     * @return result the result as an <code>EntityBlock</code>.
     * @exception PersistenceException if a SQLException occurs.
     */
    public EntityBlock select(String selectStatement,
            Transaction transaction,
            PageByPageInfo pageByPageInfo,
            Parameter[] parameters) throws PersistenceException {

        EntityBlock retVal = null;
        ResultSet result = null;

        try
        {
            // check if pageByPageInfo is active and calcTotalCount shall be executed
            int rowCount = -1;
            boolean calcTotalCount = ( (null != pageByPageInfo) && pageByPageInfo.isCalcTotalCount() );

            // execute count query if required
            long timeForCount = -1;
            if (calcTotalCount)
            {
                // make statistics
                long time0 = System.currentTimeMillis();

                // Same count wrapping as the Object[] variant, but without passing this as the
                // source argument.
                String countStr = loadSingleValue(transaction,
                                                  "select count(1) from ("
                                                  + selectStatement + ")",
                                                  parameters,
                                                  null);
                rowCount = Integer.parseInt(countStr);

                // make statistics
                timeForCount = (System.currentTimeMillis() - time0);
            }

            // make statistics
            long time1 = System.currentTimeMillis();

            // execute normal select query
            result = executeSelect(transaction, selectStatement, parameters);

            // make statistics
            long time2 = System.currentTimeMillis();
            long timeForSelect = (time2 - time1);

            // decompose results into entities
            retVal = decompose(result, pageByPageInfo, rowCount, timeForSelect, timeForCount);
        }
        catch (SQLException sqlEx)
        {
            log.error(sqlEx);
			throw new PersistenceException("",sqlEx);
        }
        catch (java.rmi.RemoteException rmtEx)
        {
            log.error(rmtEx);
			throw new PersistenceException("",rmtEx);
        }
        catch (BOException boEx)
        {
            log.error(boEx);
			throw new PersistenceException("",boEx);
        }
        finally
        {
            // The result set was opened through the inherited executeSelect but is closed through
            // JDBCSelector.
            JDBCSelector.closeStatement(result);
        }

        return retVal;
    }



    /**
     * Decompose the data set into entities.
     *
     * @param resultSet the data set to decompose.
     * @param pageByPageInfo the <code>PageByPageInfo</code>.
     * @param rowCount the total row count if available.
     * @param timeForSelect the duration [ms] of the select() call
     * @param timeForCount the duration [ms] of the count() call
     * @return result the <code>EntityBlock</code>.
     * @exception PersistenceException if decomposition fails.
     * @exception RemoteException if a remote call fails.
     * @exception BOException if a business object error occurs.
     * @exception SQLException if a SQLException occurs.
     */
    private EntityBlock decompose(ResultSet resultSet,
            PageByPageInfo pageByPageInfo,
            int rowCount,
            long timeForSelect,
            long timeForCount)
    throws RemoteException, BOException, SQLException, PersistenceException
    {
        // make statistics
        long time0 = System.currentTimeMillis();

        // perform preparations for decompose:
        // build the hierarchy, get the resultset meta data and
        // fill the column attributes
        HierarchyElement hierarchy = getHierarchy();
        // Meta data and column attributes are prepared before the first next(), so every row is
        // decomposed against the same hierarchy.
        ResultSetMetaData metaData = resultSet.getMetaData();
        fillAttributes(metaData, hierarchy);


        // defines the row index interval to decompose
        // negative numbers indicate 'no interval'
        int firstRow;
        int lastRow;


        // if a page-by-page info is available, this overwrites the interval borders
        if (null != pageByPageInfo)
        {
            int count = pageByPageInfo.getCount();
            firstRow = pageByPageInfo.getStartIndex();
            // lastRow is inclusive. With startIndex 20 and count 10 it is max(9, 29) = 29, giving
            // rows 20..29. With a negative startIndex such as -5 it is max(9, 4) = 9, so the page
            // never shrinks below count rows from the start.
            lastRow = Math.max(count - 1, count + (firstRow-1));
        }
        else
        {
            // Without paging every row qualifies: rowIndex starts at 0, so it is always >= -1 and
            // never exceeds Integer.MAX_VALUE in practice.
            lastRow = Integer.MAX_VALUE;
            firstRow  = -1;
        }

        // collects the decomposed root entities for the entity block
        Vector entitiesVec = new Vector();


        // decompose the table data
        int rowIndex = (0);
        int decomposedRowCount = 0;

        // make statistics
        long timeBeforeNext = System.currentTimeMillis();
        long timeForNext = 0;

        // next() is evaluated before the bound check, so the cursor advances one row past lastRow
        // before the loop stops. Rows before firstRow are read from the database and skipped here,
        // not by the query.
        while (resultSet.next() && (rowIndex <= lastRow))
        {
            // make statistics
            long timeAfterNext = System.currentTimeMillis();
            // This accumulates only the time between the end of the previous iteration and the
            // return of next(). The final next() that returns false is not counted.
            timeForNext += (timeAfterNext - timeBeforeNext);


            if (rowIndex >= firstRow)
            {
                // decomposeRow may return null. The row is still counted as decomposed, so
                // decomposedRowCount can exceed the number of root entities.
                PersistenceEntity entity = decomposeRow(resultSet, hierarchy, true);
                if (null != entity)
                {
                    entitiesVec.addElement(entity);
                }

                ++decomposedRowCount;
            }

            // This counts every fetched row, including the ones skipped before firstRow.
            ++rowIndex;

            // make statistics
            timeBeforeNext = System.currentTimeMillis();
        }

        // create the EntityBlock that is used within the application
        EntityBlock eb = new EntityBlock(entitiesVec, rowCount, pageByPageInfo);


        // ################ --- BEGIN statistics section --- ################
        if (log.isDebugEnabled())
        {
            // make statistics
            long time1 = System.currentTimeMillis();
            long timeDecomp = (time1 - time0);
            // timeDecomp includes hierarchy preparation and all counted next() calls. Subtracting
            // timeForNext leaves the pure decomposition time.
            long timeWithoutNext = (timeDecomp - timeForNext);


            log.debug("------ Select Results: ------");

            // -1 means no count query ran.
            if (rowCount > -1)
            {
                log.debug("max. rows: " + rowCount);
            }

            log.debug("first row to load: " + firstRow);
            log.debug("last row to load: " + lastRow);
            log.debug("decomposed rows: " + decomposedRowCount);
            log.debug("root entities in EntityBlock: " + entitiesVec.size());

            log.debug("time for select: " + timeForSelect);
            // -1 means no count query ran.
            if (timeForCount > -1)
            {
                log.debug("time for count: " + timeForCount);
            }

            log.debug("time for decomposition and resultset.next(): " + timeDecomp);
            log.debug("time for resultset.next(): " + timeForNext);
            log.debug("time for decomposition without resultset.next(): " + timeWithoutNext);

            log.debug("-----------------------------");
        }
        // ################ --- END statistics section --- ################


        return eb;
    }

}
