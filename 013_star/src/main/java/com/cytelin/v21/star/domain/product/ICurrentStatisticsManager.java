package com.cytelin.v21.star.domain.product;

import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

/**
 * Obtained through CurrentStatisticsManagerHome. In CurrentStatisticsManager, week and month
 * figures come from the calendar of the product's org unit for the current date. Missing figures
 * come back as a zero quantity rather than null, and save without a transaction opens one of its
 * own. getStatisticsOrderedByLastSold is the only method that lets PersistenceException and
 * RemoteException through unwrapped.
 */
public interface ICurrentStatisticsManager {
    
    /**
     * Returns the current weekly sales for a product
     * 
     * @param product product
     * @return a product quantity object
     * @throws BOException if failed to get current weekly sales
     */
    public IProductQuantity getCurrentWeeklySales(IProduct product) throws BOException;
    
    /**
     * Returns the average weekly sales for a product
     * 
     * @param product product
     * @return a product quantity object
     * @throws BOException if failed to get average weekly sales
     */
    public IProductQuantity getAverageWeeklySales(IProduct product) throws BOException;
    
    /**
     * Returns the last week sales for a product
     * 
     * @param product product
     * @return a product quantity object
     * @throws BOException if failed to get last week sales
     */
    public IProductQuantity getLastWeeekSales(IProduct product) throws BOException;
    
    /**
     * Returns the last month sales for a product
     * 
     * @param product product
     * @return a product quantity object
     * @throws BOException if failed to get last month sales
     */
    public IProductQuantity getLastMonthSales(IProduct product) throws BOException;
    
    
    /**
     * Saves a current statistics DTO object
     * 
     * @param currentStatistics statistics to save
     * @throws BOException if failed to save
     */
    public void save(ICurrentStatistics currentStatistics) throws BOException;
    
    /**
     * Saves a current statistics DTO object within a transaction
     * 
     * @param currentStatistics statistics to save
     * @param transaction transaction context
     * @throws BOException if failed to save
     */
    public void save(ITransactionContext transaction, ICurrentStatistics currentStatistics) throws BOException;
    

    /**
     * Returns a list of ICurrentStatistics for the supplied product ID's, with the
     * product that was sold most recently first
     * 
     * @return a list of ICurrentStatistics
     * 
     * @param productIds The product Id's to retreive data for
     */
    public List<ICurrentStatistics> getStatisticsOrderedByLastSold(Collection<PrimaryKey> productIds) 
    throws PersistenceException, BOException, RemoteException;
}
