package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * StockInfo is an object for accessing current stock figures for
 * a given product. You can get stock quantities broken down by
 * stock categories as, or you can get some common groupings of these
 * categories (e.g. FREE, BOOK).
 * It assumes that the product assigned to it or one of its references exists
 * and is valid. If this is not the case then an error may occur where accessing
 * certain quantities (e.g where a SKU code is not found to get free stock quantity)
 */
public class StockInfo implements IStockInfo, Serializable {

    private IProduct product;
    private IProductQuantity availableStock;

    /**
     * Instantiates a new stock info.
     *
     * @param product the product
     */
    StockInfo(IProduct product) {
        this.product = product;
    }

    /**
     * @see com.cytelin.v21.star.domain.stock.IStockInfo#getFreeStock()
     */
    public IProductQuantity getFreeStock() throws BOException {
        // Queries the stock manager on every call; nothing is kept.
        IProductQuantity sq = null;
        try {
            sq = StockManagerHome.create().getFreeStockQuantity(product);
            return sq;
        } catch (RemoteException ex) {
            // Remote failures and the jack framework's exceptions are both rethrown as this
            // package's BOException, the latter through wrapJackBOException.
            throw new BOException("Exception getting stock", ex);
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        }
    }

    /**
     * @see com.cytelin.v21.star.domain.stock.IStockInfo#getCompanyBookStock()
     */
    public IProductQuantity getCompanyBookStock() throws BOException {
        IProductQuantity sq = null;
        try {
            sq = StockManagerHome.create().getCompanyBookStockQuantity(product);
            return sq;
        } catch (RemoteException ex) {
            throw new BOException("Exception getting stock", ex);
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        }
    }

    /**
     * @see com.cytelin.v21.star.domain.stock.IStockInfo#getBookStock()
     */
    public IProductQuantity getBookStock() throws BOException {
        IProductQuantity sq = null;
        try {
            sq = StockManagerHome.create().getBookStockQuantity(product);
            return sq;
        } catch (RemoteException ex) {
            throw new BOException("Exception getting stock", ex);
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        }
    }

    /**
     * @see com.cytelin.v21.star.domain.stock.IStockInfo#getAvailableStock()
     */
    public IProductQuantity getAvailableStock() throws BOException {
        // Queries the stock manager on every call, like the other quantities, so stock movements
        // since the last call are reflected.
        try {
            availableStock = StockManagerHome.create().getAvailableStockQuantity(product);
        } catch (RemoteException ex) {
            throw new BOException("Exception getting stock", ex);
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        }
        return availableStock;
    }


    /**
     * @see com.cytelin.v21.star.domain.stock.IStockInfo#getStockQuantity(int, int)
     */
    public IProductQuantity getStockQuantity(int categoryConstant, int conditionConstant) throws BOException {
        IProductQuantity sq = null;
        try {
            // Category and condition constants are passed straight through to the stock manager.
            sq = StockManagerHome.create().getStockQuantity(product, categoryConstant, conditionConstant);
            return sq;
        } catch (RemoteException ex) {
            throw new BOException("Exception getting stock", ex);
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        }
    }
}
