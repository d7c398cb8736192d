package com.cytelin.v21.star.domain.hhtpriceaudit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;

/**
 * Looks up the price audit data of a code scanned on the hand-held.
 */
public interface IHHTPriceAudit {

    /**
     * @return the audit data, or null when the code is neither a selling code nor a product code
     */
    HHTPriceAuditData fetchBySellingCode(String sellingCode, PrimaryKey orgUnitID, PrimaryKey companyID)
            throws BOException, RemoteException;
}
