/*
 * Fetches one block of price rows for the selected print-list references of a store and company.
 * It delegates to the domain object from ShelfEdgeLabelsPrintHome with the price type fixed at 3.
 * Errors are handled as in the selling-code price service: logged, then BOException is wrapped and
 * RemoteException rethrown.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.price.ShelfEdgeLabelsPrintHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;

public class ShelfEdgeLabelsPrintService extends BusinessObject implements IShelfEdgeLabelsPrintService {
    /**
     * Constructor
     */
    protected ShelfEdgeLabelsPrintService() throws BOException, RemoteException {
    }

    /**
     * The reference array and the start/blockSize paging values go to the domain call unchanged.
     */
    public Collection fetchData(String[] selPrintListReferences, PrimaryKey storeOu, PrimaryKey companyOu, int start,
            int blockSize) throws BOException, RemoteException {
        try {
            // The price type is hard coded to current price
            BigDecimal priceType = new BigDecimal(3);
            
            // A new domain object is created on each call, so the service holds no state between
            // fetches.
            return ShelfEdgeLabelsPrintHome.create().fetchData(selPrintListReferences, storeOu, companyOu, priceType, start, blockSize);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding ProductCodeCurrentPrice", boe);
            }

            // The wrapping BOException keeps the original as its cause.
            throw new BOException("Error finding ProductCodeCurrentPrice", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding ProductCodeCurrentPrice", re);
            }

            throw re;
        }
    }
}
