package com.cytelin.v21.star.persistence.taxgroup;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO for the TaxGroup
 *
 */
public interface ITaxGroupDAO extends IDbDAO {
    /**
     * BOSearch "fetchByCode" retrieves a tax group by its code.
     *
     * @param aTransactionContext ITransactionContext for current transaction
     * @param code TDP tax group code.
     * @return If tax group found a TaxGroupDTO will be returned, otherwise null.
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if there is a error
     */
    TaxGroupDTO fetchByCode(ITransactionContext aTransactionContext, String code) throws PersistenceException;

    /**
     * BOSearch "searchByCodeAndCompany"
     * Retrieve a list of TaxGroups,  filtered by tax group code and Company key.
     *
     * @param aTransactionContext ITransactionContext for current transaction
     * @param code   Tax group code string
     * @param codeMatchType     the match type for the tax group code
     * @param companyKey Primary key of a company
     * @param startRow          Zero based cursor indicating the absolute record position to begin searching (discarded
     *                          records are not counted)
     * @param rowCount          Maximum number of rows to include in the block
     * @return List of TaxGroupDTOs
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
     *          on error
     */
    RecordBlock searchByCodeAndCompany(ITransactionContext aTransactionContext, String code, int codeMatchType, PrimaryKey companyKey,
                                       int startRow, int rowCount) throws PersistenceException;

    /**
     * Fetches a tax group by description
     *
     * @param aTransactionContext ITransactionContext for current transaction
     * @param description Description of the record to fetch
     * @return A TaxGroupDTO if one cound be found, otherwise null
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
     *          on error
     */
    TaxGroupDTO fetchByDescription(ITransactionContext aTransactionContext, String description) throws PersistenceException;


    /**
     * Retrieve a list of TaxGroups, filtered by description.
     *
     * @param aTransactionContext ITransactionContext for current transaction
     * @param description description the description to be used to restrict the resultset
     * @param descriptionMatchType the match type for the description
     * @param startRow    Zero based cursor indicating the absolute record position to begin searching (discarded records are not counted)
     * @param rowCount    Maximum number of rows to include in the block
     * @return List of TaxGroupDTOs
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException on error
     */
    RecordBlock searchByDescription(ITransactionContext aTransactionContext, String description, int descriptionMatchType, int startRow, int rowCount) throws PersistenceException;

    /**
     * Performs a search on tax groups based on the code, description and organisation unit key.
     * Returns all matching tax groups
     *
     * @param aTransactionContext ITransactionContext for current transaction
     * @param code                TDP tax code to be used to restrict the resultset
     * @param codeMatchType       the match type for the tax group code
     * @param description the tax group description
     * @param descriptionMatchType the match type for the tax group description
     * @param organisationUnitKey Primary key of an organisation unit
     * @param startRow  Zero based cursor indicating the absolute record position to begin searching (discarded records are not counted)
     * @param rowCount  Maximum number of rows to include in the block
     * @return List of TaxGroupDTOs
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException on error
     */
    RecordBlock searchByCodeDescriptionOrganisationUnitKey(ITransactionContext aTransactionContext, String code, int codeMatchType, String description,
                                                           int descriptionMatchType, PrimaryKey organisationUnitKey, int startRow, int rowCount) 
            throws PersistenceException;

    /**
     * Fetches a tax group by code and company
     *
     * @param aTransactionContext ITransactionContext for current transaction
     * @param code TDP tax group code
     * @param companyKey Primary Key of a company
     * @return A TaxGroupDTO if one could be found, otherwise null
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
     *          if there is an error
     */
    TaxGroupDTO fetchByCodeAndCompany(ITransactionContext aTransactionContext, String code, PrimaryKey companyKey) throws PersistenceException;
}
