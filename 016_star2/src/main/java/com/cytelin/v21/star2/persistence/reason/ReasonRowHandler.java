/*
 * Used while reading rows, this sets the org unit given to the constructor on every IReason it
 * sees and passes all other objects through unchanged. The cast to IReasonPI throws
 * ClassCastException if an IReason does not also implement it.
 */
package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.inf.dao.ibatis.BaseIBatisRowHandler;

public class ReasonRowHandler extends BaseIBatisRowHandler {

    private IOrganisationalUnit orgunit;

    public ReasonRowHandler(IOrganisationalUnit orgunit) {
        this.orgunit = orgunit;
    }

    protected boolean processObject(Object object) {
        if (object instanceof IReason) {
            ((IReasonPI) object).setOrgUnit(orgunit);
        }
        return true;
    }
}
