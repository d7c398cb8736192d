/*
 * Stores and reads stock count lines through named mapped statements in the StockCountLine
 * namespace, using the inherited insert, update, delete and query helpers. save chooses between
 * insert and update by whether the line has a primary key. Before it inserts a line that has no
 * line number, it asks getNextSequenceNumber for the highest number already used in the same form
 * and session. Lookups pass their arguments in a HashMap keyed by the parameter names the
 * statements expect.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.HashMap;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * StockCountLineDbDAO
 *
 */
public class StockCountLineDbDAO extends BaseSqlMapClientDao implements IStockCountLineDAO
{
    private static Integer ONE = new Integer( "1");

    private static final String NAMESPACE = "StockCountLine.";
    private static final String INSERT = NAMESPACE + "insertStockCountLine";
    private static final String UPDATE = NAMESPACE + "updateStockCountLine";
    private static final String GET_BY_ID = NAMESPACE + "getById";
    private static final String DELETE = NAMESPACE + "deleteStockCountLine";
    private static final String GET_FORM_LINES = NAMESPACE + "getFormLines";
    private static final String GET_FORM_LINES_BY_SESSION = NAMESPACE + "getSessionLines";
    private static final String GET_LAST_STOCK_TAKE_LINE_SEQUENCE = NAMESPACE + "getLastStockTakeLineSequence";

    /**
     * Main Control: Save a new or existing object
     * @param stockCountLine - stock count information to be saved or updated
     * @return The saved/updated object
     */
    public IStockCountLinePI save(IStockCountLinePI stockCountLine)
    {
        // A missing primary key marks a line that has never been stored. An existing line is
        // written only when isModified is true; an unmodified one is returned untouched.
        if (stockCountLine.getPrimaryKey() == null)
        {
            if (stockCountLine.getLineNumber() == null)
            {
                // The line is numbered before the insert so the insert statement carries the
                // value; this needs both the form id and the session id to be non-null.
                stockCountLine.setLineNumber(getNextSequenceNumber(stockCountLine));
            }

            insert(INSERT, stockCountLine);
        }
        else if (stockCountLine.isModified())
        {
            update(UPDATE, stockCountLine);
        }

        return stockCountLine;
    }

    /**
     * Get a single Stock Count Line by ID
     * @param id
     * @return Stock Count Line
     */
    public IStockCountLinePI getById(String id)
    {
        HashMap map = new HashMap();
        map.put("primaryKey", id);

        return (IStockCountLinePI) queryForObject(GET_BY_ID, map);
    }

    public IStockCountLinePI delete(IStockCountLinePI stockCountLine)
    {
        delete(DELETE, stockCountLine);
        return stockCountLine;
    }

    public List getFormLines(IStockCountFormPI stockCountForm)
    {
        HashMap map = new HashMap();
        map.put("formId", stockCountForm.getId());

        return (List) queryForList(GET_FORM_LINES, map);
    }

    public List getSessionLines(IStockCountSessionPI stockCountSessionPI)
    {
        HashMap map = new HashMap();
        map.put("sessionId", stockCountSessionPI.getId());

        return (List) queryForList(GET_FORM_LINES_BY_SESSION, map);
    }

    /**
     * Returns the next line number within the line's form and session, starting at 1.
     */
    public Integer getNextSequenceNumber(IStockCountLinePI stockCountLine)
            throws DataAccessException
    {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("stockTakeId", stockCountLine.getStockCountFormId().getStringRepresentation());
        // toPlainString keeps the session id free of exponent notation; for example, a BigDecimal
        // of 1E+3 is sent as 1000.
        map.put("stockTakeSession", stockCountLine.getStockCountSessionId().toPlainString());
        Integer value = (Integer) queryForObject(GET_LAST_STOCK_TAKE_LINE_SEQUENCE, map);
        // Null means the form and session have no line yet, so numbering starts at ONE; otherwise
        // the last value plus one is returned, for example 7 gives 8.
        if (value == null)
        {
            return ONE;
        }
        return value = value + 1;
    }
}
