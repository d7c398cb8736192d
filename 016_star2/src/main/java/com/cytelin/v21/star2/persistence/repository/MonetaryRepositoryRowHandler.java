/*
 * Attaches one organisational unit, given at construction, to each row that a query yields.
 * processObject casts each row to IMonetaryRepository and sets the unit on it.
 */
package com.cytelin.v21.star2.persistence.repository;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.inf.dao.ibatis.BaseIBatisRowHandler;

public class MonetaryRepositoryRowHandler extends BaseIBatisRowHandler {

    private IOrganisationalUnit orgunit;

    public MonetaryRepositoryRowHandler(IOrganisationalUnit orgunit) {
        this.orgunit = orgunit;
    }

    protected boolean processObject(Object object) {
        IMonetaryRepository repository = (IMonetaryRepository) object;

        repository.setOrgUnit(orgunit);

        return true;
    }
}
