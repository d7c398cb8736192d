/*
 * Obtains the IProductDeliveryDAO implementation from DomainFactory, calling its no-argument
 * getInstance first.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class ProductDeliveryDAOHome {

    public static IProductDeliveryDAO create() {
        DomainFactory.getInstance();
        return (IProductDeliveryDAO)DomainFactory.getInstance(IProductDeliveryDAO.class);
    }

}
