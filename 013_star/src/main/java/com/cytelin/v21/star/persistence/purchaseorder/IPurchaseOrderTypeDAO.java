/*
 * Declares purchase order type lookups by primary key or by org unit and int constant.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

public interface IPurchaseOrderTypeDAO
{

    public SingleRecordBlock findByPrimaryKey( PrimaryKey purchaseOrderTypeId )
            throws PersistenceException;

    /**
     * Takes the org unit as an IPersistenceOrgUnit, not a PrimaryKey like the other purchase order
     * finders.
     */
    public SingleRecordBlock findByOrgUnitAndConstant( IPersistenceOrgUnit orgUnit, int constant )
            throws PersistenceException;
}
