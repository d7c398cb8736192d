/*
 * Turns stock movement report filters into a parameter map, runs the named iBatis query
 * "getStockMovementReport" through the base DAO, and returns the rows as a RecordBlock.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.HashMap;

import org.apache.commons.validator.GenericValidator;

public class StockMovementReportDAO extends BaseIBatisDAO implements IStockMovementReportDAO {

    // Constructors.

    /**
     * Constructor for StockMovementReportDAO.
     */
    public StockMovementReportDAO() {
        super();
    }

    public RecordBlock findBySkuGroupDate(String productCodeFrom, String productCodeTo, String productGroupCodeFrom, String productGroupCodeTo, String productGroupType, String openingDate, String closingDate, String includeNoMovements, String weekNo) throws PersistenceException {
        HashMap params = new HashMap();
        // Group and product range filters are only passed when at least one bound is given.
        if (!GenericValidator.isBlankOrNull(productGroupCodeFrom) || !GenericValidator.isBlankOrNull(productGroupCodeTo)) {
            // productGroupType travels only with the group bounds, so a type given with both group
            // codes blank is dropped.
            params.put("productGroupType", productGroupType);
            params.put("productGroupCodeFrom", productGroupCodeFrom);
            params.put("productGroupCodeTo", productGroupCodeTo);
        }
        if (!GenericValidator.isBlankOrNull(productCodeFrom) || !GenericValidator.isBlankOrNull(productCodeTo)) {
            // One bound is enough to add both keys; with productCodeFrom "A100" and productCodeTo
            // blank, the map holds "A100" and the blank value.
            params.put("productCodeFrom", productCodeFrom);
            params.put("productCodeTo", productCodeTo);
        }
        // The dates, includeNoMovements and weekNo are always put, even when null or blank, so
        // these keys exist in every call.
        params.put("openingDate", openingDate);
        params.put("closingDate", closingDate);
        params.put("includeNoMovements", includeNoMovements);
        params.put("weekNo", weekNo);

        // The statement id must match the name under which the query is mapped.
        RecordBlock rb = queryForList("getStockMovementReport", params);


        return rb;
    }

}     // End class StockMovementReportDAO
