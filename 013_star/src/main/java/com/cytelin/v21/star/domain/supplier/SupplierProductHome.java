/*
 * Obtains an ISupplierProduct from the shared ObjectFactory, naming SupplierProduct as the class,
 * and casts the result.
 */
package com.cytelin.v21.star.domain.supplier;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class SupplierProductHome {

  public static ISupplierProduct create()  {
    return (ISupplierProduct)ObjectFactory.getInstance().getInstance(ISupplierProduct.class, com.cytelin.v21.star.domain.supplier.SupplierProduct.class);
  }

}
