package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * <p>Title: StockSnapshot</p>
 * <p>Description: Data object representing the stock data for a given product
 * at a given time. A value is returned for each stock category, or the category can
 * be specified to a category constant as a parameter to the getStockQuantity method.</p>
 *
 * @see StockManagerHome
 */
public class StockSnapshot implements IStockInfo {

    private IProductQuantity companyStock;
    private IProductQuantity bookStock;
    private IProductQuantity availableStock;
    private IProductQuantity freeStock;
    private Collection rawData;
    private IProduct product;
    private boolean dataLoaded;

    /**
     * Package-private constructor.
     *
     * @param product IProduct
     */
    StockSnapshot(IProduct product) {
        this.product = product;
    }

    /**
     * All five values come from one fetch of raw data. dataLoaded is set only after every call
     * succeeds, so a failure leaves it false and the next getter retries the whole load.
     */
    private void loadData() throws BOException {
        try {
            IStockManager stockManager = StockManagerHome.create();
            rawData = stockManager.fetchStockData(product);
            freeStock = stockManager.calculateFreeStockQuantity(this.product, rawData);
            availableStock = stockManager.calculateAvailableStockQuantity(this.product, rawData);
            bookStock = stockManager.calculateBookStockQuantity(this.product, rawData);
            // Company stock is asked for by product alone and does not use rawData.
            companyStock = stockManager.getCompanyBookStockQuantity(this.product);
            dataLoaded = true;
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        } catch (RemoteException ex) {
            throw new BOException("Exception obtaining stock data", ex);
        }
    }

    /**
     * Return the Free stock quantity
     *
     * @return IProductQuantity
     */
    public IProductQuantity getFreeStock() throws BOException {
        // Loads on first use only; later calls return the cached values, so a snapshot does not
        // follow stock changes made after its load.
        if (!dataLoaded) {
            loadData();
        }
        return freeStock;
    }

    /**
     * The company stock quantity.
     *
     * @return IProductQuantity
     */
    public IProductQuantity getCompanyBookStock() throws BOException {
        if (!dataLoaded) {
            loadData();
        }
        return companyStock;
    }

    /**
     * The stock book stock quantity.
     *
     * @return IProductQuantity
     */
    public IProductQuantity getBookStock() throws BOException {
        if (!dataLoaded) {
            loadData();
        }
        return bookStock;
    }

    /**
     * Returns the stock available quantity.
     *
     * @return IProductQuantity
     */
    public IProductQuantity getAvailableStock() throws BOException {
        if (!dataLoaded) {
            loadData();
        }
        return availableStock;
    }

    /**
     * Returns the stock for the specified category and condition code.
     *
     * @param categoryCode int
     * @param conditionCode int
     * @return IProductQuantity
     */
    public IProductQuantity getStockQuantity(int categoryCode, int conditionCode) throws BOException {
        // rawData must be loaded first because the quantity is calculated from the same fetched
        // data as the fixed categories.
        if (!dataLoaded) {
            loadData();
        }
        try {
            IStockManager stockManager = StockManagerHome.create();
            return stockManager.calculateStockQuantity(product, rawData, categoryCode, conditionCode);
        } catch (RemoteException ex) {
            // A RemoteException is reported as a BOException, as in loadData.
            throw new BOException("Exception obtaining stock data", ex);
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        }
    }

}
