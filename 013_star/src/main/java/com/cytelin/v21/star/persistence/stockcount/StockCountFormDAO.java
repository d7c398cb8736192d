/*
 * Stores and searches stock count forms: it links child lines to their form's key, and runs paged
 * searches of forms for one org unit, optionally filtered by a form number pattern and a date
 * range on one of two date columns. searchStockForms checks its arguments, gathers bind values,
 * and runs the inherited search statement through the inherited jdbctemplate and row mapper. It
 * then wraps the rows in a RecordBlock. Two helpers turn a form number into a LIKE pattern by
 * search type and extend the base search SQL with the matching number and date conditions.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.ISimpleStructureDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.jdbc.DbConverter;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO for StockCountForm
 */

public class StockCountFormDAO extends  StockCountFormBaseDbDAO

                                implements IStockCountFormDAO, ISimpleStructureDAO
    {
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.ISimpleStructureDAO#setChildsParentKey(com.cytelin.v21.star.framework.persistence.PrimaryKey, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */

    public void setChildsParentKey(PrimaryKey parentKey, PersistenceEntity child)
        throws PersistenceException
        {
        // Only StockCountLineDTO children are accepted; any other type, and a null child
        // (instanceof is false for null), raises PersistenceException and changes nothing.
        if (child instanceof StockCountLineDTO)
          {
          ((StockCountLineDTO)child).setFormKey(parentKey);
          }
        else
          {
          throw new PersistenceException("Wrong child type - not a StockCountLineDTO");
          }
        }

    /**
     * Returns one page of matching forms; start is 1-based, and nrToFetch of zero returns
     * RecordBlock.EMPTY_BLOCK without touching the database.
     */
    public RecordBlock searchStockForms(ITransactionContext tc, PrimaryKey orgUnitKey,
                                      String stockFormNumberType, int searchType, Date fromDate,
                                      Date toDate, int criteria, int start, int nrToFetch)
        throws PersistenceException
        {
        if (start < 1)
          {
          throw new InvalidStartRecordException("start must be at least 1");
          }
        if (orgUnitKey==null)
          {
          throw (new IllegalArgumentException("orgUnitKey cannot be null"));
          }

        // criteria picks the date column as in getSearchStockFormsStatement: 0 ignores dates, 1
        // and 2 pick a column, and anything outside 0..2 is rejected.
        if ((criteria < 0) || (criteria > 2))
          {
          throw (new IllegalArgumentException("Date type must be zero or one"));
          }

        // An empty number type becomes null so it is handled the same as no value.
        if ("".equals(stockFormNumberType)) stockFormNumberType = null;
        List records = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (nrToFetch != 0)
          {
          try
            {
            // Populate the prepared statement parameters that are common for searches
            Object[] params = populateSearchStockFormsStatement(tc,orgUnitKey,stockFormNumberType,
                                                               searchType, fromDate,
                                                               toDate, criteria);

            records = jdbctemplate.query(getSearchStockFormsStatement(), params, getArgumentTypes(params), createRowMapper());
            // The block's last index is start plus the row count minus one, e.g. start 11 with 5
            // rows ends at 15, and with no rows it ends at start - 1.
            recordBlock = new RecordBlock(records, start, nrToFetch, 0, start+records.size()-1);
          }
          catch (PersistenceException pe)
            {
            // Persistence errors pass through unwrapped; the next handler logs and wraps every
            // other failure with its cause.
            throw pe;
            }
          catch (Exception sqle)
            {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
            }
          }
        return recordBlock;
        }

    /**
     * Derives the form number LIKE pattern from the search type, and the date bounds as database
     * date-only strings. A null number is left alone, so an unknown search type fails only when a
     * number is given.
     */
    public void populateSearchStockFormsStatement(ITransactionContext transactionContext,
                                                    PreparedStatement ps,
                                                    PrimaryKey orgUnitKey, String stockFormNumber,
                                                    int formNumberSearchType, Date fromDate,
                                                    Date toDate, int dateType)
                                                    throws SQLException,
                                                    UnsupportedMethodException,
                                                    PersistenceException,
                                                    UnknownSearchTypeException
        {
        String fromDateString = null;
        String toDateString = null;

        if (fromDate != null)
          {
          fromDateString = DbConverter.convertDbFromDateOnly(new DateOnly(fromDate.getTime()));
          }
        if (toDate != null)
          {
          // The 9 makes sure that all dates on this day match
          toDateString = DbConverter.convertDbFromDateOnly(new
              DateOnly(toDate.getTime())) + "9";
          }

        // 0 = exact, 1 = starts with, 2 = ends with, 3 = anywhere
        if (stockFormNumber != null)
          {
          // Example: number AB with type 1 gives AB%, type 2 gives %AB, type 3 gives %AB%, and
          // type 0 keeps AB.
          switch (formNumberSearchType)
            {
            case 0:
                break;
            case 1:
                stockFormNumber = stockFormNumber +
                    "%";
                break;
            case 2:
                stockFormNumber = "%" + stockFormNumber;
                break;
            case 3:
                stockFormNumber = "%" + stockFormNumber + "%";
                break;

             default: throw new UnknownSearchTypeException("Unknown search type: formNumberSearchType=" +
                           formNumberSearchType);
            }
          }
      }


    /**
     * Appends conditions to the base statement in a fixed order, number, description, from date,
     * to date, and bind values must follow that order. Example: criteria 2 with both dates adds
     * AND last Counted date >= ? AND last Counted date < ?, so the from date is inclusive and the
     * to date exclusive.
     */
    public String getSearchStockFormsStatement(String stockFormNumberType, int searchType, Date fromDate,
                                             Date toDate, int criteria)
        {
        StringBuffer sb = new StringBuffer();
        sb.append(getSearchStockFormsStatement());
        // Search on the stock take form number and description
        if (stockFormNumberType != null)
          {
          // Adds two placeholders, one for the number and one for the description, each compared
          // upper-cased.
          sb.append(" AND UPPER(stta.STTA_NUMBER) LIKE UPPER(?) AND UPPER(stta.STTA_DESC) LIKE UPPER(?) ");
          }
        if ((fromDate != null) || (toDate!= null))
          {
          // With criteria 0 the dates are ignored even when given.
          if (criteria !=0)
            {
            String column;
            if (criteria == 1)
              {
              column = "next count date";
              }
            else
              {
              column = "last Counted date";
              }
            if (fromDate != null)
              {
              sb.append(" AND ");
              sb.append(column);
              sb.append(" >= ?");
              }
            if (toDate != null)
              {
              sb.append(" AND ");
              sb.append(column);
              sb.append(" < ?");
              }
            }
          }
        return sb.toString();
        }
      }
