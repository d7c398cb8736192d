/*
 * Serves per-product sales figures and saves statistics records, sending every read and write to
 * the DAO from CurrentStatisticsDAOHome.create(). Each sales read runs its DAO call inside a
 * TransactionContextPatternBody driven by TransactionPattern.invokeTransactionPattern. It then
 * turns a null BigDecimal into Constants.ZERO and wraps the figure in the product's preferred unit
 * of sale through ProductQuantityHome. Week and month keys come from the store's calendar entry
 * for today, looked up through DwCalendarManagerHome. A com.itellium.jack.bo.BOException is
 * rewrapped with BOException.wrapJackBOException, and a RemoteException becomes a BOException with
 * a fixed message.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.cytelin.v21.star.domain.dwcalendar.DwCalendarManagerHome;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.ProductQuantityHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.CurrentStatisticsDAOHome;
import com.cytelin.v21.star.persistence.product.ICurrentStatisticsUpdateDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Keeps no fields, so nothing carries over from one call to the next.
 */
public class CurrentStatisticsManager implements ICurrentStatisticsManager {
	
//---------------------------- Constructors ---------------------------- //
	protected CurrentStatisticsManager() throws BOException, RemoteException {
		// The constructor is protected, so outside this package and its subclasses an instance
		// comes from CurrentStatisticsManagerHome.create, which turns the declared RemoteException
		// into a BOException.
		super();
	}
    
//---------------------------- Implementation Methods ---------------------------- // 

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.ICurrentStatisticsManager#save(com.cytelin.v21.star.domain.product.ICurrentStatistics)
     */
    public void save(final ICurrentStatistics currentStatistics) throws BOException {
    	    	    	
	    // The anonymous body calls the transactional save overload with the context the pattern
	    // hands it, so both save overloads share one DAO path. It returns null because save has no
	    // result.
	    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
	        public Object invoke(ITransactionContext transaction) throws RemoteException, BOException {
	            save(transaction, currentStatistics);
	            return null;
	        }
	    };
	
	    // Both catch blocks convert exceptions to this package's BOException, so callers only deal
	    // with the type the method declares.
	    try{
	        TransactionPattern.invokeTransactionPattern(txnBody);
	    }catch(com.itellium.jack.bo.BOException ex){
	        throw BOException.wrapJackBOException(ex);
	    }catch(RemoteException ex){
	        throw new BOException("Error fetching average weeks sales");
	    }
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.ICurrentStatisticsManager#save(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.domain.product.ICurrentStatistics)
     */
    public void save(ITransactionContext transaction, ICurrentStatistics currentStatistics) throws BOException {
        
        //Update current statistics
        try {
            // The cast requires the statistics object to also implement
            // ICurrentStatisticsUpdateDTO, or a ClassCastException is thrown before the DAO is
            // reached. The caller's transaction is passed straight on, so the DAO write joins that
            // transaction.
            CurrentStatisticsDAOHome.create().save(transaction, (ICurrentStatisticsUpdateDTO)currentStatistics);
        } catch (PersistenceException ex) {
            // The PersistenceException is kept as the cause.
            throw new BOException("Failed to update Current Statistics", ex);
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.ICurrentStatisticsManager#getAverageWeeklySales(com.cytelin.v21.star.domain.product.IProduct)
     */
    public IProductQuantity getAverageWeeklySales(final IProduct product) throws BOException {
        
	    // The product's org unit is cast to IPersistenceOrgUnit for the DAO. The DAO result comes
	    // back through the pattern as Object and is cast to BigDecimal below.
	    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
	        public Object invoke(ITransactionContext transaction) throws RemoteException, BOException {
	            try {
                    return CurrentStatisticsDAOHome.create().getAverageWeeklySales(
                            (IPersistenceOrgUnit)product.getOrgUnit(), product);
                } catch (PersistenceException ex) {
                    throw new BOException("Failed to get average weekly sales", ex);
                }
            }
        };

        BigDecimal quantity = null;        
        try{
            quantity = (BigDecimal)TransactionPattern.invokeTransactionPattern(txnBody);
        }catch(com.itellium.jack.bo.BOException ex){
            throw BOException.wrapJackBOException(ex);
        }catch(RemoteException ex){
            throw new BOException("Error fetching average weeks sales");
        }
        
        // A null from the DAO becomes Constants.ZERO, so a quantity object is still built when the
        // DAO has no figure.
        if (quantity == null) {
            quantity = Constants.ZERO;
        }
        
        // The figure is expressed in the product's preferred unit of sale; getUnitOfSalePreferred
        // can itself throw BOException.
        IProductQuantity qty = ProductQuantityHome.create(product, quantity, product.getUnitOfSalePreferred());

        return qty;
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.ICurrentStatisticsManager#getCurrentWeeklySales(com.cytelin.v21.star.domain.product.IProduct)
     */
    public IProductQuantity getCurrentWeeklySales(IProduct product) throws BOException {
        // Resolves today's calendar week for the product's org unit first, then reads that week's
        // sales through the shared weekly helper.
        return getWeeklySales(product, calculateCurrentWeek(product.getOrgUnit()));
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.ICurrentStatisticsManager#getLastWeeekSales(com.cytelin.v21.star.domain.product.IProduct)
     */
    public IProductQuantity getLastWeeekSales(IProduct product) throws BOException {
        // Same path as the current week, except the week string comes from the earlier calendar
        // entry that calculateLastWeek selects.
        return getWeeklySales(product, calculateLastWeek(product.getOrgUnit()));
    }

    /*
     * Calculates the total sales of a product for the given week
     */
    private IProductQuantity getWeeklySales(final IProduct product, final String weekNumber) throws BOException {
        // Shared by the current-week and last-week reads. The week string is captured by the
        // anonymous body, which is why the parameter is final.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws RemoteException, BOException {
                try {
                    return CurrentStatisticsDAOHome.create().getSalesForWeek(
                            (IPersistenceOrgUnit)product.getOrgUnit(), product, weekNumber);
                } catch (PersistenceException ex) {
                    throw new BOException("Failed to update Unit Of Measure", ex);
                }
            }
        };

        BigDecimal quantity = null;        
        try{
            quantity = (BigDecimal)TransactionPattern.invokeTransactionPattern(txnBody);
        }catch(com.itellium.jack.bo.BOException ex){
            throw BOException.wrapJackBOException(ex);
        }catch(RemoteException ex){
            throw new BOException("Error fetching average weeks sales");
        }
        
        // Same null-to-zero rule as the average read, so a week with no DAO figure yields a zero
        // quantity.
        if (quantity == null) {
            quantity = Constants.ZERO;
        }
        
        IProductQuantity qty = ProductQuantityHome.create(product, quantity, product.getUnitOfSalePreferred());

        return qty;
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.product.ICurrentStatisticsManager#getLastMonthSales(com.cytelin.v21.star.domain.product.IProduct)
     */
    public IProductQuantity getLastMonthSales(final IProduct product) throws BOException {
        
        // The month is resolved before the transaction pattern runs, so the calendar lookup
        // happens outside the pattern's transaction context.
        final String month = calculateLastMonth(product.getOrgUnit());
        
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws RemoteException, BOException {
                try {
                    return CurrentStatisticsDAOHome.create().getSalesForMonth(
                            (IPersistenceOrgUnit)product.getOrgUnit(), product, month);
                } catch (PersistenceException ex) {
                    throw new BOException("Failed to update Unit Of Measure", ex);
                }
            }
        };

        BigDecimal quantity = null;        
        try{
            quantity = (BigDecimal)TransactionPattern.invokeTransactionPattern(txnBody);
        }catch(com.itellium.jack.bo.BOException ex){
            throw BOException.wrapJackBOException(ex);
        }catch(RemoteException ex){
            throw new BOException("Error fetching average weeks sales");
        }
        
        // A null DAO figure becomes zero here too, matching the weekly reads.
        if (quantity == null) {
            quantity = Constants.ZERO;
        }
        
        IProductQuantity qty = ProductQuantityHome.create(product, quantity, product.getUnitOfSalePreferred());

        return qty;
    }
    
    /*
     * Returns the current week number for a retail site.
     */
    private String calculateCurrentWeek(IOrganisationalUnitBE store) throws BOException{    
        
        IDwCalendarBE cal = null;
        
        try{
            // Looks up the calendar entry for the store on the current system date. Its week
            // string becomes the week key for the DAO.
            cal = DwCalendarManagerHome.create().findByCalendarDate(store, new Date());
        }catch(com.itellium.jack.bo.BOException ex){
            throw BOException.wrapJackBOException(ex);
        }catch(RemoteException ex){
            throw new BOException("Error fetching average weeks sales");
        }
                
        return cal.getCalendarWeek();
    }
    
    /*
     * Returns the week number for last week for a retail site. 
     */
    private String calculateLastWeek(IOrganisationalUnitBE store) throws BOException{
        
        IDwCalendarBE cal = null;

        try{
            cal = DwCalendarManagerHome.create().findByCalendarDate(store, new Date());
        }catch(com.itellium.jack.bo.BOException ex){
            throw BOException.wrapJackBOException(ex);
        }catch(RemoteException ex){
            throw new BOException("Error fetching average weeks sales");
        }
        
        // getPrevious is called with fixed arguments, and only the first element of the returned
        // collection is used. An empty collection would make next() throw NoSuchElementException.
        Collection days = cal.getPrevious(1, 2);
        cal = (IDwCalendarBE)days.iterator().next();
        return cal.getCalendarWeek();
    }
    
    /*
     * Returns the month number for last month for a retail site.
     */
    private String calculateLastMonth(IOrganisationalUnitBE store) throws BOException{
        
        IDwCalendarBE cal = null;
        
        try{
            cal = DwCalendarManagerHome.create().findByCalendarDate(store, new Date());
            // Unlike calculateLastWeek, the getPrevious call sits inside the try, so a Jack
            // BOException from it is also rewrapped. Its second argument also differs from the one
            // calculateLastWeek passes.
            Collection days = cal.getPrevious(1, 3);
            cal = (IDwCalendarBE)days.iterator().next();
        }catch(com.itellium.jack.bo.BOException ex){
            throw BOException.wrapJackBOException(ex);
        }catch(RemoteException ex){
            throw new BOException("Error fetching average weeks sales");
        }            
        // The calendar month of the selected entry is what getLastMonthSales passes to the DAO.
        return cal.getCalendarMonth();
    }

    /*
     * @see com.cytelin.v21.star.domain.product.ICurrentStatisticsManager#getStatisticsOrderedByLastSold(java.util.Collection)
     */
    public List<ICurrentStatistics> getStatisticsOrderedByLastSold(Collection<PrimaryKey> orgukeys)
        throws PersistenceException, BOException, RemoteException {
        
        // Runs without the transaction pattern, so PersistenceException and RemoteException reach
        // the caller unwrapped. The DAO records are cast through the raw List type, so element
        // types go unchecked.
        return (List) CurrentStatisticsDAOHome.create().getStatisticsOrderedByLastSold(orgukeys).getRecords();
    }
}
