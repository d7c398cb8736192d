package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

/**
 * Price Data Access Interface.
 *
 * 
 */
public interface IPriceDAO extends IDbDAO {

    /**
     * Fetch prices by product
     *
     * @param context the transaction context
     * @param productPk product
     * @param startRow first row to fetch
     * @param rowCount number of rows to fetch
     * @return Record Block containing prices
     * @throws PersistenceException on data layer failure
     */
    RecordBlock fetchByProduct(ITransactionContext context,
                               PrimaryKey productPk, int startRow, int rowCount)
            throws PersistenceException;

    /**
     * Fetch prices by product and organisational unit
     * 
     * @param context
     * @param productPk
     * @param orgUnitPk organisational unit key
     * @param startRow
     * @param rowCount
     * @return RecordBlock of prices
     * @throws PersistenceException
     */
    RecordBlock fetchByProductAndOrgUnit(ITransactionContext context,
        PrimaryKey productPk,  PrimaryKey orgUnitPk, int startRow, int rowCount)
        throws PersistenceException;
    
    /**
     *
     * @param context the transaction context
     * @param productPk product
     * @param fromDate effective date of the first price to fetch
     * @param toDate effective date of the last price to fetch
     * @param priceCodeId retail currency identifier
     * @param startRow first row to fetch
     * @param rowCount number of rows to fetch
     * @param orgUnitPk the organisational unit
     * @return RecordBlock containing prices
     * @throws PersistenceException on data layer failure
     */
    RecordBlock fetchByProductOrgUnitPriceCodeAndDate(ITransactionContext context, PrimaryKey productPk,
                                                      Date fromDate, Date toDate,
                                                      PrimaryKey priceCodeId, int startRow, int rowCount,
                                                      int orgUnitPk)
            throws PersistenceException;

    /**
     *
     * @param context the transaction context
     * @param sellingCodeId selling code
     * @param fromDate effective date of the first price to fetch
     * @param toDate effective date of the last price to fetch
     * @param priceCodeId retail currency identifier
     * @param startRow first row to fetch
     * @param rowCount number of rows to fetch
     * @param orgUnitPk the organisational unit
     * @return RecordBlock containing prices
     * @throws PersistenceException on data layer failure
     */
    RecordBlock fetchBySellingCodeOrgUnitPriceCodeAndDate(ITransactionContext context,
                                                          PrimaryKey sellingCodeId,
                                                          Date fromDate, Date toDate,
                                                          PrimaryKey priceCodeId, int startRow, int rowCount,
                                                          int orgUnitPk)
            throws PersistenceException;

    /**
     * retrieves all the increases in the prices of Products
     *
     *
     * @param context the transaction context
     * @param sourceId location source OPTIONAL : integer
     * @param batchSearchTyped items belonging to the file name OPTIONAL : string
     * @param fromDate range for the fetched batches OPTIONAL : Date
     * @param toDate range for the fetched batches OPTIONAL : Date
     * @param productNameTyped product key OPTIONAL
     * @param productGroupSelected product group key OPTIONAL
     * @param status status for fetched items OPTIONAL : int
     * @param priceCodeSelected Prices price code OPTIONAL : int
     * @param effectiveFromDate effective date range for the fetched prices OPTIONAL : Date
     * @param effectiveToDate effective date range for the fetched prices OPTIONAL : Date
     * @param createdFromDate created date range for the fetched prices OPTIONAL : Date
     * @param createdToDate created date range for the fetched prices OPTIONAL : Date
     * @param changedFromDate changed date range for the fetched prices OPTIONAL : Date
     * @param changedToDate changed date range for the fetched prices OPTIONAL : Date
     * @param startRow first row to fetch
     * @param rowCount number of rows to fetch
     * @return RecordBlock with the increased prices
     * @throws PersistenceException on data layer failure
     */
    RecordBlock fetchRSPIncreases(ITransactionContext context, int sourceId, String batchSearchTyped,
                                  Date fromDate, Date toDate, PrimaryKey productNameTyped, PrimaryKey productGroupSelected,
                                  int status, int priceCodeSelected, Date effectiveFromDate, Date effectiveToDate,
                                  Date createdFromDate, Date createdToDate,
                                  Date changedFromDate, Date changedToDate, int startRow, int rowCount)
            throws PersistenceException;

    /**
     * retrieves all the decreases in the prices of Products; parameters as for fetchRSPIncreases
     */
      RecordBlock fetchRSPDecreases(ITransactionContext context, int sourceId, String batchSearchTyped,
                                  Date fromDate, Date toDate, PrimaryKey productNameTyped, PrimaryKey productGroupSelected,
                                  int status, int priceCodeSelected, Date effectiveFromDate, Date effectiveToDate,
                                  Date createdFromDate, Date createdToDate,
                                  Date changedFromDate, Date changedToDate, int startRow, int rowCount)
            throws PersistenceException;


    /**
     * 
     * @param context
     * @param batchSearchTyped
     * @param fromDate
     * @param toDate
     * @param orgUnitPk
     * @param priceCodeSelected
     * @param status 
     * @param sourceId 
     * @param createdFromDate 
     * @param createdToDate 
     * @param effectiveFromDate 
     * @param effectiveToDate 
     * @param startRow
     * @param rowCount
     * @return RecordBlock - DTO To BE
     * @throws PersistenceException
     */
    RecordBlock fetchByOrgUnitStatusPriceCodeAndDate( ITransactionContext context, String batchSearchTyped, Date fromDate, Date toDate,
            PrimaryKey orgUnitPk, PrimaryKey priceCodeSelected, int status, int sourceId, Date createdFromDate, Date createdToDate,
            Date effectiveFromDate, Date effectiveToDate, int startRow, int rowCount )
        throws PersistenceException;
    }
