/*
 * Returns the IDWProductGroupDAO instance that DomainFactory supplies for that interface, cast to
 * it.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class DWProductGroupDAOHome {
    public static IDWProductGroupDAO create() {
        DomainFactory.getInstance();
        return (IDWProductGroupDAO) (DomainFactory.getInstance(IDWProductGroupDAO.class));
    }

}
