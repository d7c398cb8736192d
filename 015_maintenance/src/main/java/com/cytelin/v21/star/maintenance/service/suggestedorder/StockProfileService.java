/*
 * Serves stock profile lookups, searches and changes by passing each call to a stock profile
 * manager created for that call, so the service keeps no state. The single-record finders unwrap
 * the manager's SingleRecordBlock: they return its record cast to the expected type, or null when
 * the block holds none. Searches return the manager's RecordBlock as is, and save and delete pass
 * the profile straight through. Manager exceptions reach the caller unchanged.
 */
package com.cytelin.v21.star.maintenance.service.suggestedorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.suggestedorder.IProductStockProfile;
import com.cytelin.v21.star.domain.suggestedorder.IStockProfile;
import com.cytelin.v21.star.domain.suggestedorder.StockProfileManagerHome;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;

import java.rmi.RemoteException;

public class StockProfileService implements IStockProfileService {

    /**
     * Find a stock profile using the code
     *
     * @param code
     * @return
     * @throws BOException
     */
    public IStockProfile findByCode(String code) throws BOException, RemoteException {
        // The block may hold no record, and callers then get null, so they need to check before
        // use.
        SingleRecordBlock result = StockProfileManagerHome.create().findByCode(code);
        if (result.hasRecord()) {
            // The cast expects the block's record to be an IStockProfile, and any other type
            // throws ClassCastException.
            return (IStockProfile) result.getRecord();
        } else {
            return null;
        }
    }

    /**
     * Find a stock profile using primary key
     *
     * @param primaryKey
     * @return
     * @throws BOException
     */
    public IStockProfile findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {

        // This unwraps the block the same way findByCode does, so a block with no record becomes
        // null.
        SingleRecordBlock result = StockProfileManagerHome.create().findByPrimaryKey(primaryKey);
        if (result.hasRecord()) {
            return (IStockProfile) result.getRecord();
        } else {
            return null;
        }
    }

    /**
     * Search the database for stock profiles, whether live or deleted
     *
     * @param searchString
     * @param searchType
     * @param visibleDate
     * @param liveOnly
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchStockProfiles(String searchString, int searchType, DateOnly visibleDate,
                                           boolean liveOnly) throws BOException, RemoteException {
        RecordBlock recordBlock;
        // The date and liveOnly flag are forwarded untouched, so any choice between live and
        // deleted profiles happens in the manager.
        recordBlock = StockProfileManagerHome.create()
                .searchStockProfiles(searchString, searchType, visibleDate, liveOnly);
        return recordBlock;

    }

    /**
     * find profiled products for a given supplier and orgu
     *
     * @param supplier
     * @param orgu
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findProfiledProductsBySupplier(INewSupplier supplier, IOrganisationalUnitBE orgu)
            throws BOException, RemoteException {

        RecordBlock recordBlock;
        // Forwards to the manager's product stock profile search for the supplier and
        // organisational unit, and returns its block without unwrapping.
        recordBlock = StockProfileManagerHome.create().findProductStockProfilesBySupplier(supplier, orgu);

        return recordBlock;
    }

    /**
     * This layer adds no validation, so the profile reaches the manager exactly as given.
     */
    public void save(IStockProfile stockProfile) throws BOException, RemoteException {
        StockProfileManagerHome.create().save(stockProfile);
    }

    public void delete(IStockProfile stockProfile) throws BOException, RemoteException {
        StockProfileManagerHome.create().delete(stockProfile);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star.maintenance.service.suggestedorder.IStockProfileService#findProductStockProfileByProduct(com.cytelin.v21.star.domain.product.IProduct)
     */
    public IProductStockProfile findProductStockProfileByProduct(IProduct product) throws BOException, RemoteException {
        // Returns null when the block holds no record for the product, and otherwise returns the
        // record cast to IProductStockProfile.
        SingleRecordBlock result = StockProfileManagerHome.create().findProductStockProfileByProduct(product);
        if (result.hasRecord()) {
            return (IProductStockProfile) result.getRecord();
        } else {
            return null;
        }
    }

}
