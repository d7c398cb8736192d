package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

/**
 * Data Access interface for Price Update
 *
 *
 */
public interface IPriceUpdateDAO extends IDbDAO
{


    /**
     * Search for price update history for business units with optional date ranges, product group, price code and optional organisation unit
     *
     * @param context  The transaction context
     * @param fromDate The optional start date 
     * @param toDate The optiona end date
     * @param priceCaptureBatchDTOStatus The price capture batch OS_STATUS_TYPE for searching on.
     * @param priceCodeStatus The price capture batch price code status
     * @param productGroupCode The product group which is used for searching
     * @param orgUnitPk The organisation unit for which to retrieve price update history
     * @param startRow The first row to return
     * @param rowCount The number of rows to return
     * @return The RecordBlock which contains the results of the search
     * @throws PersistenceException on error
     */
    RecordBlock fetchBarcodesForPriceUpdate(ITransactionContext context, Date fromDate, Date toDate, int priceCaptureBatchDTOStatus, int priceCodeStatus,
            String productGroupCode, PrimaryKey orgUnitPk, int startRow, int rowCount)
            throws PersistenceException;

    /**
     * Search for price update history for business units with optional date ranges, price code and optional organisation unit
     *
     * @param context  The transaction context
     * @param fromDate The optional start date
     * @param toDate The optiona end date
     * @param priceCaptureBatchDTOStatus The price capture batch OS_STATUS_TYPE for searching on.
     * @param priceCodeStatus The price capture batch price code status
     * @param orgUnitPk The organisation unit for which to retrieve price update history
     * @param startRow The first row to return
     * @param rowCount The number of rows to return
     * @return The RecordBlock which contains the results of the search
     * @throws PersistenceException on error
     *
     */
    RecordBlock fetchBarcodesForPriceUpdateNoProductGroup(ITransactionContext context, Date fromDate, Date toDate, int priceCaptureBatchDTOStatus,
            int priceCodeStatus, PrimaryKey orgUnitPk, int startRow, int rowCount)
            throws PersistenceException;

    /**
     * Search for price update history for business units with optional date ranges, product group, price code and optional organisation unit
     *
     * @param context The transaction context
     * @param fromDate The optional start date
     * @param toDate The optiona end date
     * @param priceCaptureBatchDTOStatus The price capture batch OS_STATUS_TYPE for searching on.
     * @param priceCodeStatus The price capture batch price code status
     * @param productGroupCode The product group which is used for searching
     * @param orgUnitPk The organisation unit for which to retrieve price update history
     * @param startRow The first row to return
     * @param rowCount The number of rows to return
     * @return The RecordBlock which contains the results of the search
     * @throws PersistenceException on error
     */
    RecordBlock fetchProductsForPriceUpdate(ITransactionContext context, Date fromDate, Date toDate, int priceCaptureBatchDTOStatus, int priceCodeStatus,
            String productGroupCode, PrimaryKey orgUnitPk, int startRow, int rowCount)
            throws PersistenceException;

    /**
     * Search for price update history for business units with optional date ranges, price code and optional organisation unit
     *
     * @param context  The transaction context
     * @param fromDate The optional start date
     * @param toDate The optiona end date
     * @param priceCaptureBatchDTOStatus The price capture batch OS_STATUS_TYPE for searching on.
     * @param priceCodeStatus The price capture batch price code status
     * @param orgUnitPk The organisation unit for which to retrieve price update history
     * @param startRow The first row to return
     * @param rowCount The number of rows to return
     * @return The RecordBlock which contains the results of the search
     * @throws PersistenceException on error
     */
    RecordBlock fetchProductsForPriceUpdateNoProductGroup(ITransactionContext context, Date fromDate, Date toDate, int priceCaptureBatchDTOStatus,
            int priceCodeStatus, PrimaryKey orgUnitPk, int startRow, int rowCount)
            throws PersistenceException;

}
