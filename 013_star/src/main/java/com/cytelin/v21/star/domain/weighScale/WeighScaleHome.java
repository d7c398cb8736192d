/*
 * Gets an IWeighScale from the shared ObjectFactory, passing the interface together with
 * WeighScale as the implementation class.
 */
package com.cytelin.v21.star.domain.weighScale;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class WeighScaleHome {

  public static IWeighScale create() {
    return (IWeighScale) ObjectFactory.getInstance().
        getInstance(IWeighScale.class,WeighScale.class);
  }
}
