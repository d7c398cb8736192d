/*
 * Supplies IWeighScaleService instances by asking DomainFactory for the implementation registered
 * under that interface.
 */
package com.cytelin.v21.star.maintenance.service.weighScales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class WeighScaleServiceHome
{
    public static IWeighScaleService create() throws BOException, RemoteException
    {
        // The no-argument call runs first, and its return value is not used.
        DomainFactory.getInstance();
    	return (IWeighScaleService) DomainFactory.getInstance(IWeighScaleService.class);
    }
}
