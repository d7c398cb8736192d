package com.cytelin.v21.star.persistence.taxgroup;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

/**
 * DAO for the tax_rates_table
 *
 */
public interface ITaxRatesDAO extends IDbDAO {
    /**
     * Returns a list of active tax rates based on the organisation key
     *
     * @param aTransactionContext ITransactionContext for current transaction
     * @param organisationKey of the Organisation that we are looking up taxes for
     * @param from Current business date
     * @param startRow the start row to retrieve in the block
     * @param rowCount the number of rows to retrieve in the block
     * @return A record block of active tax rates based on the organisation
     * @throws PersistenceException on error
     */
    RecordBlock findCurrentByOrg(ITransactionContext aTransactionContext, PrimaryKey organisationKey,  Date from, int startRow, int rowCount) throws PersistenceException;

    /**
     * Returns the active taxRate based on its organisation and code
     *
     * @param aTransactionContext ITransactionContext for current transaction
     * @param organisationKey the organisation we are looking up taxes for
     * @param from Current business date
     * @param code Code for the Tax Rate
     * @return An active TaxRates for an organisation and code, null if none found
     * @throws PersistenceException on error
     */
    TaxRatesDTO findCurrentByOrgAndCode(ITransactionContext aTransactionContext, PrimaryKey organisationKey, Date from, String code) throws PersistenceException;

    /**
     * Returns a list of active tax rates based on the organisation and name
     *
     * @param aTransactionContext ITransactionContext for current transaction
     * @param organisationKey the organisation we are looking up taxes for
     * @param from Current business date
     * @param name Name of the Tax Rate
     * @param startRow the start row to retrieve in the block
     * @param rowCount the number of rows to retrieve in the block
     * @return A List of active tax rates for an organisation and name
     * @throws PersistenceException on error
     */
    RecordBlock findCurrentByOrgAndName(ITransactionContext aTransactionContext, PrimaryKey organisationKey, Date from, String name, int startRow, int rowCount) throws PersistenceException;

    /**
     * Returns a current tax rate that is also a levy based on organisation, code and name
     *
     * @param aTransactionContext ITransactionContext for current transaction
     * @param organisationKey the organisation we are looking up taxes for
     * @param from Current business date
     * @param code A valid code that has been set up as a levy
     * @param name Name of the levy
     * @return An single active tax rates for an organisation and name
     * @throws PersistenceException on error
     */
    TaxRatesDTO findCurrentLevyByOrgCodeAndName(ITransactionContext aTransactionContext, PrimaryKey organisationKey, Date from, String code, String name) throws PersistenceException;

    /**
     * Returns a list of current levies for an organisation
     *
     * @param aTransactionContext ITransactionContext for current transaction
     * @param organisationKey the organisation we are looking up taxes for
     * @param from Current business date
     * @param startRow the start row to retrieve in the block
     * @param rowCount the number of rows to retrieve in the block
     * @return a record block of active levies
     * @throws PersistenceException on error
     */
    RecordBlock findCurrentLeviesByOrg(ITransactionContext aTransactionContext, PrimaryKey organisationKey, Date from, int startRow, int rowCount) throws PersistenceException;
}
