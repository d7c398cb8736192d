package com.cytelin.v21.star.domain.weighScale;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;

import java.rmi.RemoteException;

/**
 * HTTPWeighScaleManager returns false when the scales refuse a SKU. MockWeighScaleManager always
 * returns true.
 */
public interface IWeighScaleManager extends IDataBusinessObject
{
   /**
    * Sends the given products to the scales.
    * @param iWeighScale List of items to be sent
    * @return boolean
    */
   boolean sendAllWeighScaleProducts(IWeighScale iWeighScale) throws BOException, RemoteException;
   /**
    * Creates a WeighScale instance.
    * @return IWeighScale
    */
   
   IWeighScale createWeighScales() throws BOException, RemoteException;
}
