package com.cytelin.v21.star.domain.weighScale;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * The weigh scale manager WeighScaleManagerHome hands out: ObjectFactory names the implementation
 * of IWeighScaleManager WeighScaleManager. It sends the products to the scales' servlet
 * (weighScales.* settings of jack-config.xml).
 */
public class WeighScaleManager extends HTTPWeighScaleManager
{
  public WeighScaleManager() throws BOException, RemoteException
  {
    super();
  }
}
