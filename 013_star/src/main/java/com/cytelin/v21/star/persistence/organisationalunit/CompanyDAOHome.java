/*
 * Hands out the ICompanyDAO implementation that DomainFactory maps to the interface, cast to that
 * interface.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class CompanyDAOHome {
    public static ICompanyDAO create() {
        DomainFactory.getInstance();
        return (ICompanyDAO) DomainFactory.getInstance(ICompanyDAO.class);
    }
}
