/*
 * Gets the IWeighScaleManager from the shared ObjectFactory. Unlike WeighScaleHome, it names no
 * implementation class, so the factory alone decides which manager class comes back.
 */
package com.cytelin.v21.star.domain.weighScale;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

import java.rmi.RemoteException;

public class WeighScaleManagerHome {

  public static IWeighScaleManager create() throws BOException, RemoteException {
    return (IWeighScaleManager)ObjectFactory.getInstance().getInstance(IWeighScaleManager.class);
  }
}
