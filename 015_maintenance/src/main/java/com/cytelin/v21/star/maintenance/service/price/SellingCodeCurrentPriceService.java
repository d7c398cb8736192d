/*
 * Fetches one block of selling-code current prices for a store and company from a given date. It
 * gets a fresh domain object from SellingCodeCurrentPriceHome and passes the arguments on, with
 * the price type fixed at 3. Failures are logged at error level and rethrown: BOException as a new
 * wrapping BOException, RemoteException unchanged.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.price.ISellingCodeCurrentPrice;
import com.cytelin.v21.star.domain.price.SellingCodeCurrentPriceHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

public class SellingCodeCurrentPriceService extends BusinessObject implements ISellingCodeCurrentPriceService {
    /**
     * Constructor
     */
    protected SellingCodeCurrentPriceService() throws BOException, RemoteException {
    }

    /**
     * start and blockSize are passed through unchanged and select which page of rows comes back.
     */
    public Collection fetchData(Date fromDate, PrimaryKey storeOu, PrimaryKey companyOu, int start,
            int blockSize) throws BOException, RemoteException {
        try {
            // Get the factory
            ISellingCodeCurrentPrice sellingCodeCurrentPrice = SellingCodeCurrentPriceHome.create();
            
            // The price type is hard coded to current price
            BigDecimal priceType = new BigDecimal(3);
            
            // The collection from the domain object is returned as is, with no filtering or
            // copying here.
            Collection collection = sellingCodeCurrentPrice.fetchData(fromDate, storeOu, companyOu, priceType, start, blockSize);
          
            return collection;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding SellingCodeCurrentPrice", boe);
            }

            // A new BOException with this message is thrown, and the original is attached as its
            // cause.
            throw new BOException("Error finding SellingCodeCurrentPrice", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding SellingCodeCurrentPrice", re);
            }

            // Remote failures are logged and then rethrown as the same exception, so callers can
            // still catch RemoteException.
            throw re;
        }
    }
}
