package com.cytelin.v21.star.maintenance.service.suggestedorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.suggestedorder.IProductStockProfile;
import com.cytelin.v21.star.domain.suggestedorder.IStockProfile;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * In StockProfileService the single-record finds return null when nothing matches rather than
 * throwing. Searches return the manager's RecordBlock unchanged.
 */
public interface IStockProfileService {
    /**
     * Find a stock profile using the code
     *
     * @param code
     * @return
     * @throws BOException
     */
    public IStockProfile findByCode(String code) throws BOException, RemoteException;

    /**
     * Find a stock profile using primary key
     *
     * @param primaryKey
     * @return
     * @throws BOException
     */
    public IStockProfile findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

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
    public RecordBlock searchStockProfiles(String searchString, int searchType, DateOnly visibleDate, boolean liveOnly)
            throws BOException, RemoteException;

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
            throws BOException, RemoteException;

    /**
     * Persists through the stock profile manager. Nothing is returned, so a failed save shows only
     * as an exception.
     */
    public void save(IStockProfile stockProfile) throws BOException, RemoteException;

    /**
     * Takes the whole profile object rather than a primary key.
     */
    public void delete(IStockProfile stockProfile) throws BOException, RemoteException;

    /**
     * Fetch Product Stock Profile object based on a product.
     */
    public IProductStockProfile findProductStockProfileByProduct(IProduct product) throws BOException, RemoteException;
}
