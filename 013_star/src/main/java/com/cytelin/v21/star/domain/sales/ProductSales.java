/*
 * Reads product sales through the product sales DAO. fetchSales opens its own transaction and
 * converts its java.util.Date bounds to DateOnly before querying by selling code. The four company
 * and organisational unit fetches instead run on the caller's transaction context and open none,
 * so they fit into a larger transaction such as the one in SalesDataExport. Each method gets its
 * DAO from ProductSalesDAOHome.create() at call time.
 */
package com.cytelin.v21.star.domain.sales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.sales.IProductSalesDAO;
import com.cytelin.v21.star.persistence.sales.ProductSalesDAOHome;
import com.cytelin.v21.star.persistence.sales.ProductSalesDTO;

import java.rmi.RemoteException;
import java.util.Date;

public class ProductSales implements IProductSales {
    
    /** A reference to the system log. */
    protected ILog log = LogFactory.getLog(getClass());
    
    /**
     * this method fetches <code>ProductSalesDTO</code>
     *
     * @param sellingCode
     *            The selling code of the product
     * @param startDate
     *            The start date to find sales for
     * @param endDate
     *            The end date to find sales for
     *            
     * @return a DTO of the product sales details
     */
    public ProductSalesDTO fetchSales(final String sellingCode, final Date startDate, final Date endDate) throws BOException, RemoteException {

        ProductSalesDTO result = null;

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

            public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
                // Both Date bounds are turned into DateOnly values, which the DAO's
                // fetchSalesByDate takes.
                return ProductSalesDAOHome.create().fetchSalesByDate(transactionContext, sellingCode, new DateOnly(startDate), new DateOnly(endDate));
            }
        };

        // The cast holds because the body returns the DAO's ProductSalesDTO.
        result = (ProductSalesDTO) TransactionPattern.invokeTransactionPattern(txnBody);

        return result;
    }
    
    /**
     * Uses the caller's transaction context and neither begins nor ends a transaction here;
     * calendarRelativePeriod and the paging values go to the DAO unchanged.
     */
    public RecordBlock fetchByCompanyOrguCalDate(ITransactionContext transactionContext, String companyCode, String orguCode,
            String calendarRelativePeriod, int startRecord, int numberOfRecords) throws PersistenceException {
        RecordBlock block = null;
        
        // A DAO is obtained per call; nothing is cached on this object.
        IProductSalesDAO dao = ProductSalesDAOHome.create();
        // A PersistenceException from the DAO is not caught and reaches the caller.
        block = dao.fetchByCompanyOrguCalDate(transactionContext, companyCode, orguCode, calendarRelativePeriod, startRecord, numberOfRecords);

        return block;
    }
    
    /**
     * Same pattern as the daily fetch, routed to the DAO's weekly query.
     */
    public RecordBlock fetchByCompanyOrguCalWeek(ITransactionContext transactionContext, String companyCode, String orguCode,
            String calendarRelativePeriod, int startRecord, int numberOfRecords) throws PersistenceException {
        RecordBlock block = null;
        
        IProductSalesDAO dao = ProductSalesDAOHome.create();
        block = dao.fetchByCompanyOrguCalWeek(transactionContext, companyCode, orguCode, calendarRelativePeriod, startRecord, numberOfRecords);

        return block;
    }
    
    /**
     * Same pattern, routed to the monthly query.
     */
    public RecordBlock fetchByCompanyOrguCalMonth(ITransactionContext transactionContext, String companyCode, String orguCode,
            String calendarRelativePeriod, int startRecord, int numberOfRecords) throws PersistenceException {
        RecordBlock block = null;
        
        IProductSalesDAO dao = ProductSalesDAOHome.create();
        block = dao.fetchByCompanyOrguCalMonth(transactionContext, companyCode, orguCode, calendarRelativePeriod, startRecord, numberOfRecords);

        return block;
    }
    
    /**
     * Same pattern, routed to the yearly query; SalesDataExport calls all four with a start record
     * of 1 and a record count of -1.
     */
    public RecordBlock fetchByCompanyOrguCalYear(ITransactionContext transactionContext, String companyCode, String orguCode,
            String calendarRelativePeriod, int startRecord, int numberOfRecords) throws PersistenceException {
        RecordBlock block = null;
        
        IProductSalesDAO dao = ProductSalesDAOHome.create();
        block = dao.fetchByCompanyOrguCalYear(transactionContext, companyCode, orguCode, calendarRelativePeriod, startRecord, numberOfRecords);

        return block;
    }
}
