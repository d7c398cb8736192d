/*
 * Declares the trend analysis query twice, once plain and once taking an ITransactionContext
 * first; both return a RecordBlock paged by startElement and numberOfRecords and may throw
 * BOException or RemoteException.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import java.rmi.RemoteException;

/**
 * Interface of TrendAnalysisReport.
 */
public interface ITrendAnalysisReport extends IDataBusinessObject {

    /**
     * Eleven string filters come before the two ints; reportType and the dates are text too, so
     * nothing at compile time checks their form.
     */
    public RecordBlock findAll(String companyCode, String storeCode, String productGroupFrom, String productGroupTo, String productFrom, String productTo, String supplierFrom, String supplierTo, String reportType, String dateFrom, String dateTo, int startElement, int numberOfRecords) throws BOException, RemoteException;

    public RecordBlock findAll(ITransactionContext transactionContext, String companyCode, String storeCode, String productGroupFrom, String productGroupTo, String productFrom, String productTo, String supplierFrom, String supplierTo, String reportType, String dateFrom, String dateTo, int startElement, int numberOfRecords) throws BOException, RemoteException;

}
