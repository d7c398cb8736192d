package com.cytelin.v21.star.persistence.taxgroup;

import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.HashMap;

/**
 * Business object DAO for the tax rates
 * 
 */
public class TaxRateBODAO extends BaseIBatisDAO implements ITaxRateBODAO {

    /**
     * Retrieves a list of active tax rates based on name and organisation
     * @param orgId the organisation id on which the taxes will be looked up
     * @param name the name of the tax rate
     * @return A list of matching tax rates
     * @throws PersistenceException on error
     */
    public RecordBlock findCurrentByOrganisationAndName(PrimaryKey orgId, String name) throws PersistenceException {
        HashMap params = new HashMap();
        // The key goes to the query as its string representation, so a null orgId throws
        // NullPointerException before any query runs.
        params.put("orgId", orgId.getStringRepresentation());
        params.put("name", name);
        // "Current" means as of today's date with the time dropped, taken at the moment of each
        // call. Unlike ITaxRatesDAO, the caller cannot pass a business date.
        params.put("dateFrom", Dates.nowDateOnly());

        // The statement name must match a mapped query of this DAO; the parameter names orgId,
        // name and dateFrom are what that query reads.
        return queryForList("getTaxRateByOrganisationAndName", params);
    }

    /**
     * Retrieves a list of active tax rates based on the tax code and organisation
     * @param orgId the organisation id on which the taxes will be looked up
     * @param code the tax rate code
     * @return A list of matching tax rates
     * @throws PersistenceException on error
     */
    public RecordBlock findCurrentByOrganisationAndCode(PrimaryKey orgId, String code) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("orgId", orgId.getStringRepresentation());
        params.put("code", code);
        params.put("dateFrom", Dates.nowDateOnly());

        return queryForList("getTaxRateByOrganisationAndCode", params);
    }

}
