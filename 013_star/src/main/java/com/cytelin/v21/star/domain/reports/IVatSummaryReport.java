package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Public interface for datasource VatSummaryReport 
 *
 * @see BusinessObject 
 * @see PrimaryKey 
 * @see RecordBlock 
 * @see Record 
 * 
 */
public interface IVatSummaryReport extends IDataBusinessObject
{
	/**
	 * Returns a block of VAT summary records 
	 * that are associated with the store or current store.
	 * 
	 * @param context - user context for the current database action
	 *        highRisk, dateFrom, dateTo, companyCode, storeCode,
	 *        skuFrom, skuTo, suppCodeFrom - filter values
	 * @return {@link RecordBlock} object 
	 * 
	 */
   public RecordBlock findAllIncludeRefunds(String highRisk, String dateFrom, String dateTo, String companyCode, String storeCode, String skuFrom, String skuTo, String suppCodeFrom, int startRecord, int pageCount) throws BOException, RemoteException;
   /**
    * This runs the same filters as the overload above, against the caller's context. Every filter
    * is a String, so position matters. highRisk comes first, then the date range, unlike
    * ItemSalesReport.findAll, where the dates lead.
    */
   public RecordBlock findAllIncludeRefunds(ITransactionContext context, String highRisk, String dateFrom, String dateTo, String companyCode, String storeCode, String skuFrom, String skuTo, String suppCodeFrom, int startRecord, int pageCount) throws BOException, RemoteException;

   /**
    * Counterpart of findAllIncludeRefunds with the identical parameter order. Only refund handling
    * differs between the two names.
    */
   public RecordBlock findAllExcludeRefunds(String highRisk, String dateFrom, String dateTo, String companyCode, String storeCode, String skuFrom, String skuTo, String suppCodeFrom, int startRecord, int pageCount) throws BOException, RemoteException;
   public RecordBlock findAllExcludeRefunds(ITransactionContext context, String highRisk, String dateFrom, String dateTo, String companyCode, String storeCode, String skuFrom, String skuTo, String suppCodeFrom, int startRecord, int pageCount) throws BOException, RemoteException;
}
