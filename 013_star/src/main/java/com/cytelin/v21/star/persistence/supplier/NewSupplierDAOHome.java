/*
 * Obtains the INewSupplierDAO implementation from DomainFactory by interface class and casts it.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class NewSupplierDAOHome {
    
    public static INewSupplierDAO create() {
        DomainFactory.getInstance();
        return ((INewSupplierDAO) DomainFactory.getInstance(INewSupplierDAO.class));
    }
}
