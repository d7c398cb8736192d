package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Selling code specific interface for the Current Price Entity Bean.
 *
 *
 */
public interface ISellingCodeCurrentPriceDAO extends IDbDAO
{
    
    /**
     * 
     * @param context The transaction context
     * @param effectiveToDate The effective To date range for the fetched prices OPTIONAL : Date
     * @param priceLocationPk The price location key OPTIONAL
     * @param orgUnitPk The organisation unit
     * @param priceCodePk The price code key OPTIONAL
     * @param productNameId The Product name registered OPTIONAL
     * @param priceDate The daily price date OPTIONAL : Date
     * @param startRow first row to fetch
     * @param rowCount number of rows to fetch
     * @return RecordBlock - DTO 
     * @throws PersistenceException on error
     */
    RecordBlock fetchData( ITransactionContext context, Date effectiveToDate, PrimaryKey priceLocationPk, PrimaryKey orgUnitPk,
            PrimaryKey priceCodePk, BigDecimal productNameId, Date priceDate, int startRow, int rowCount )
        throws PersistenceException;

}
