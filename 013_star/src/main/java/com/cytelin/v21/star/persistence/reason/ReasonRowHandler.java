package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

/**
 * Row handler to add the org unit to the DTO.
 */
public class ReasonRowHandler extends BaseIBatisRowHandler {

    /**
     * One instance serves a whole query, so every DTO in the result gets this same org unit
     * reference.
     */
    private IPersistenceOrgUnit orgUnit;

    /**
     * Creates a new ReasonRowHandler object.
     *
     * @param orgUnit the org unit to set on each reason
     */
    public ReasonRowHandler(IPersistenceOrgUnit orgUnit) {
        super();
        this.orgUnit = orgUnit;
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler#processObject(
     *      java.lang.Object)
     */
    protected boolean processObject(final Object object) {
        // Fails with a ClassCastException if a statement using this handler returns rows of
        // another type.
        IReasonDTO gbReason = (IReasonDTO) object;
        gbReason.setOrgUnit(orgUnit);

        return true;
    }
}
