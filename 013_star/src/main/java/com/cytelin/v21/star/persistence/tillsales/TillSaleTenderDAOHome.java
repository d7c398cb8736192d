/*
 * Hands out the ITillSaleTenderDAO implementation that DomainFactory supplies for that interface,
 * through one static create method.
 */
package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class TillSaleTenderDAOHome {

    public static ITillSaleTenderDAO create() {
        DomainFactory.getInstance();
        return (ITillSaleTenderDAO) DomainFactory.getInstance(ITillSaleTenderDAO.class);
    }

}
