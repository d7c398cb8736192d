package com.cytelin.v21.star.domain.sales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.sales.ProductSalesDTO;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Product sales queries. In ProductSales, fetchSales runs in its own transaction through
 * TransactionPattern and converts its dates to DateOnly. The four company, organisational unit and
 * calendar methods run inside the caller's transaction and throw PersistenceException rather than
 * BOException. calendarRelativePeriod, startRecord and numberOfRecords reach the DAO exactly as
 * given; SalesDataExport passes 1 and -1 for paging.
 */
public interface IProductSales {
    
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
    public ProductSalesDTO fetchSales(final String sellingCode, final Date startDate, final Date endDate) throws BOException, RemoteException;
    
    /**
     * Fetches the product sales of a company's organisational unit for a calendar date.
     */
    public RecordBlock fetchByCompanyOrguCalDate(final ITransactionContext transactionContext, final String companyCode, final String orguCode,
            final String calendarRelativePeriod, final int startRecord, final int numberOfRecords) throws PersistenceException;

    /**
     * Fetches the product sales of a company's organisational unit for a calendar week.
     */
    public RecordBlock fetchByCompanyOrguCalWeek(final ITransactionContext transactionContext, final String companyCode, final String orguCode,
            final String calendarRelativePeriod, final int startRecord, final int numberOfRecords) throws PersistenceException;

    /**
     * Fetches the product sales of a company's organisational unit for a calendar month.
     */
    public RecordBlock fetchByCompanyOrguCalMonth(final ITransactionContext transactionContext, final String companyCode, final String orguCode,
            final String calendarRelativePeriod, final int startRecord, final int numberOfRecords) throws PersistenceException;

    /**
     * Fetches the product sales of a company's organisational unit for a calendar year.
     */
    public RecordBlock fetchByCompanyOrguCalYear(final ITransactionContext transactionContext, final String companyCode, final String orguCode,
            final String calendarRelativePeriod, final int startRecord, final int numberOfRecords) throws PersistenceException;
}
