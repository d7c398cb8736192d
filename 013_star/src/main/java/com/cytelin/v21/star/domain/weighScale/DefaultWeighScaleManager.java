/*
 * Base for weigh-scale managers. getDAO returns null, so no DAO is tied to the object. Product
 * lists come from WeighScaleHome, and each subclass decides how the list is sent.
 */
package com.cytelin.v21.star.domain.weighScale;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;

import java.rmi.RemoteException;

public abstract class DefaultWeighScaleManager extends DataBusinessObject implements IWeighScaleManager {

    public DefaultWeighScaleManager() throws BOException, RemoteException {
        super();
    }

    /*
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    protected IDbDAO getDAO() {
        return null;
    }

    public IWeighScale createWeighScales() {
          // Each call returns a new instance from the factory, with its product list still unset.
          return WeighScaleHome.create();
    }

    public abstract boolean sendAllWeighScaleProducts(IWeighScale iWeighScale) throws BOException, RemoteException;

}
