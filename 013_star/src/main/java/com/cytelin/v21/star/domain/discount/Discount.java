package com.cytelin.v21.star.domain.discount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.discount.DiscountDAOHome;

import java.rmi.RemoteException;

/**
 * Domain object for a discount. It adds no behaviour of its own; persistence goes through the DAO
 * returned by getDAO.
 */
public class Discount extends DataBusinessObject implements IDiscount {

    /**
     * Constructor
     * 
     * @throws BOException
     *             thrown if parent throws it
     * @throws RemoteException
     *             thrown if parent throws it
     */
    protected Discount() throws BOException, RemoteException {
        super();
    }

    /**
     * 
     * @throws PersistenceConfigException
     *             when object cannot instantiate persistence classes
     * @return persistence implementation object
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Delegates to DiscountDAOHome on every call; PersistenceConfigException reaches the
        // caller unwrapped.
        return DiscountDAOHome.create();
    }

}
