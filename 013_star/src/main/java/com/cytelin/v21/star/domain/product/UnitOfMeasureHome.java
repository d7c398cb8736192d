/*
 * Gives out IUnitOfMeasure instances from the shared ObjectFactory, naming UnitOfMeasure as the
 * implementation class.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class UnitOfMeasureHome {
  public static IUnitOfMeasure create() {
    return (IUnitOfMeasure)ObjectFactory.getInstance().getInstance(
        IUnitOfMeasure.class, UnitOfMeasure.class);
  }
}
