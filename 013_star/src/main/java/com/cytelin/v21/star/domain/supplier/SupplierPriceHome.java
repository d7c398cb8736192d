/*
 * Obtains an ISupplierPrice from the shared ObjectFactory, naming SupplierPrice as the class to
 * use for that interface.
 */
package com.cytelin.v21.star.domain.supplier;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class SupplierPriceHome
{
    public static ISupplierPrice create (  )
    {
        return (ISupplierPrice)ObjectFactory.getInstance().getInstance(ISupplierPrice.class, SupplierPrice.class);
    }

}
