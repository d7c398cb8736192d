/*
 * Returns the ISellingCodeDAO implementation that DomainFactory supplies for that interface.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * @see ISellingCodeDAO
 */
public class SellingCodeDAOHome {

    public static ISellingCodeDAO create() {

        DomainFactory.getInstance();
        return (ISellingCodeDAO) DomainFactory.getInstance(ISellingCodeDAO.class);

    }

}
