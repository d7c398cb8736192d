/*
 * Gets the next custom price check number by delegating to a price-check domain object. The
 * service keeps no state, so it caches nothing and opens no transaction here. Any BOException,
 * RemoteException or PersistenceException from the domain layer reaches the caller unchanged.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.price.CustomPriceCheckHome;
import com.cytelin.v21.star.domain.price.ICustomPriceCheck;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public class CustomPriceCheckService implements ICustomPriceCheckService {

    public CustomPriceCheckService() 
        throws 
            BOException,
            RemoteException 
    {}  

    public BigDecimal getNextPriceCheckNo() 
        throws  
            BOException,
            RemoteException, 
            PersistenceException 
    {
        // A fresh domain object is made on each call, and the number comes from it rather than
        // from this service.
        ICustomPriceCheck priceCheck = CustomPriceCheckHome.create();
        BigDecimal nextPriceCheckNo = priceCheck.getNextPriceCheckNo();
        return nextPriceCheckNo;
    }
}
