/*
 * Returns the IPurchaseOrderDAO that DomainFactory provides for the interface class, cast to that
 * type.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class PurchaseOrderDAOHome {

    public static IPurchaseOrderDAO create() {
        DomainFactory.getInstance();

        return (IPurchaseOrderDAO) DomainFactory
                .getInstance( IPurchaseOrderDAO.class );
    }
}
