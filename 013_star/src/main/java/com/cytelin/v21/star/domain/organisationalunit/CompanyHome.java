/*
 * Obtains an ICompany from the shared ObjectFactory, passing Company.class as the second argument,
 * and casts the result.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class CompanyHome {
    public static ICompany create() {
        return (ICompany)ObjectFactory.getInstance().getInstance(ICompany.class, Company.class);
    }
}
