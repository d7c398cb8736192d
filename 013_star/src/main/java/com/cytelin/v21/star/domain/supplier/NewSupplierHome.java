/*
 * Obtains an INewSupplier from the shared ObjectFactory, passing the interface together with
 * NewSupplier as the class.
 */
package com.cytelin.v21.star.domain.supplier;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class NewSupplierHome
{
    
    public static INewSupplier create()
    {
        return (INewSupplier) ObjectFactory.getInstance().getInstance(INewSupplier.class, NewSupplier.class);
    }

}
