/*
 * Declares two weigh-scale operations: obtaining an IWeighScale, and sending all weigh-scale
 * products for one, which returns a boolean.
 */
package com.cytelin.v21.star.maintenance.service.weighScales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.weighScale.IWeighScale;

import java.rmi.RemoteException;

public interface IWeighScaleService
{
    public IWeighScale createWeighScale()throws BOException, RemoteException;

    public boolean sendAllWeighScaleProducts(IWeighScale iWeighScaleItems) throws BOException, RemoteException;
}
