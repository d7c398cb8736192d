package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Product Code specific interface for the Current Price Entity Bean.
 *
 *
 */
public interface IProductCodeCurrentPriceDAO extends IDbDAO
{
    
    /**
     * Fetches the current prices
     *
     * @param context The transaction context
     * @param effectiveFromDate start date range for the fetched prices OPTIONAL : Date
     * @param effectiveToDate end date range for the fetched prices OPTIONAL : Date
     * @param createdFromDate start date range for the fetched prices OPTIONAL : Date
     * @param createdToDate end date range for the fetched prices OPTIONAL : Date
     * @param changedFromDate start date range for the fetched prices OPTIONAL : Date
     * @param changedToDate end date range for the fetched prices OPTIONAL : Date
     * @param productGroupPk product group key OPTIONAL
     * @param priceLocationPk price location key OPTIONAL
     * @param orgUnitPk organisation unit / store
     * @return RecordBlock - DTO
     * @throws PersistenceException on error
     */
    RecordBlock fetchData( ITransactionContext context, Date effectiveFromDate, Date effectiveToDate, Date createdFromDate, Date createdToDate, Date changedFromDate, Date changedToDate, PrimaryKey productGroupPk, PrimaryKey priceLocationPk, PrimaryKey orgUnitPk, BigDecimal productNameId, PrimaryKey priceCodePk, Date priceDate, int startRow, int rowCount )
        throws PersistenceException;

    /**
     *
     * @param context The transaction context
     * @param effectiveFromDate start date range for the fetched prices OPTIONAL : Date
     * @param effectiveToDate end date range for the fetched prices OPTIONAL : Date
     * @param createdFromDate start date range for the fetched prices OPTIONAL : Date
     * @param createdToDate end date range for the fetched prices OPTIONAL : Date
     * @param changedFromDate start date range for the fetched prices OPTIONAL : Date
     * @param changedToDate end date range for the fetched prices OPTIONAL : Date
     * @param productGroupPk product group key OPTIONAL
     * @param priceLocationPk price location key OPTIONAL
     * @param orgUnitPk organisation unit / store
     * @return RecordBlock - DTO
     * @throws PersistenceException on error
     */
    RecordBlock fetchDataAtProductLevel( ITransactionContext context, Date effectiveFromDate, Date effectiveToDate, Date createdFromDate, Date createdToDate, Date changedFromDate, Date changedToDate, PrimaryKey productGroupPk, PrimaryKey priceLocationPk, PrimaryKey orgUnitPk, BigDecimal productNameId, PrimaryKey priceCodePk, Date priceDate, int startRow, int rowCount )
        throws PersistenceException;

}
