package com.cytelin.v21.star.persistence.taxgroup;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

/**
 * Business object DAO for tax rates
 *
 */
public interface ITaxRateBODAO {
    /**
     * Retrieves a list of active tax rates based on name and organisation
     *
     * @param orgId the organisation id on which the rates will be looked up
     * @param name the name of the tax rate
     * @return A list of matching tax rates
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException on error
     */
    RecordBlock findCurrentByOrganisationAndName(PrimaryKey orgId, String name) throws PersistenceException;

    /**
     * Retrieves a list of active tax rates based on the tax code and organisation
     *
     * @param orgId the organisation id on which the rates will be looked up
     * @param code the tax rate code
     * @return A list of matching tax rates
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException on error
     */
    RecordBlock findCurrentByOrganisationAndCode(PrimaryKey orgId, String code) throws PersistenceException;
}
