/*
 * Product check lookup that obtains an IProductCheck from ProductCheckHome.create() and forwards
 * the product and org unit keys to it. Failures are logged at error level before leaving the
 * service. The constructor has no access modifier, so only code in this package can construct it.
 */
package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.shelfedgelabels.IProductCheck;
import com.cytelin.v21.star.domain.shelfedgelabels.ProductCheckHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.shelfedgelabels.ProductCheckDTO;

import java.rmi.RemoteException;

/**
 * Implementation of service StarMaintenance.ProductCheck.
 */
public class ProductCheckService extends BusinessObject implements
        IProductCheckService {

    /**
     * Implementation of auto generated constructor.
     * 
     * @throws BOException Generic track of BusinessObject. If an exception is
     *         throw, it must be track in this general fashion.
     * @throws RemoteException
     */
    ProductCheckService() throws BOException, RemoteException {
        super();
    }

    public ProductCheckDTO checkByProductIdAndOrguId(PrimaryKey productKey,
            PrimaryKey orgUnitKey) throws BOException, RemoteException {

        try {
            IProductCheck productCheck = ProductCheckHome.create();
            ProductCheckDTO productCheckDTO = productCheck
                    .checkByProductIdAndOrguId(productKey, orgUnitKey);
            return productCheckDTO;
        } catch (BOException boExcept) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Product check", boExcept);
            }
            // A BOException is rewrapped in a new BOException carrying the original as its cause,
            // so callers see this service's message first.
            throw new BOException("Error finding Product check", boExcept);
        } catch (RemoteException remoteExcept) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Product check", remoteExcept);
            }
            // RemoteException is rethrown unchanged after logging, keeping its original type and
            // stack trace.
            throw remoteExcept;
        }
    }

}
