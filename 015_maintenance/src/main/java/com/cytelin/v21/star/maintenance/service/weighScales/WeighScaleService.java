/*
 * Implements IWeighScaleService by forwarding each call to a manager freshly obtained from
 * WeighScaleManagerHome; nothing is held between calls.
 */
package com.cytelin.v21.star.maintenance.service.weighScales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.weighScale.IWeighScale;
import com.cytelin.v21.star.domain.weighScale.WeighScaleManagerHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;

import java.rmi.RemoteException;

public class WeighScaleService extends BusinessObject implements IWeighScaleService
{
    public WeighScaleService() throws BOException, RemoteException
    {

    }


    public IWeighScale createWeighScale() throws BOException, RemoteException
    {
        // Maps to the manager's createWeighScales and returns whatever IWeighScale it builds.
        return WeighScaleManagerHome.create().createWeighScales();

    }


    public boolean sendAllWeighScaleProducts(IWeighScale iWeighScaleItems) throws BOException, RemoteException
    {
        // The boolean is the manager's own result, passed back unchanged.
        return WeighScaleManagerHome.create().sendAllWeighScaleProducts(iWeighScaleItems);

    }
}
