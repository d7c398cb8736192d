/*
 * Declares the item sales report queries: findAll, findAllSuppliers and findAllProducts each come
 * twice, once alone and once taking an ITransactionContext first, with otherwise the same
 * parameters. The filters are passed as strings, many as from and to pairs for SKU, supplier code
 * and three levels, and only start and pageCount are ints, choosing which block of rows the
 * returned RecordBlock holds. Every method may throw BOException or the RMI RemoteException.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import java.rmi.RemoteException;

/**
 * Interface of ItemSalesReport.
 */
public interface IItemSalesReport extends IDataBusinessObject {

    /**
     * Takes eighteen values in a fixed order; the from and to of each pair sit next to each other
     * and are all String, so swapping two of them still compiles.
     */
    public RecordBlock findAll (String dateFrom, String dateTo, String highRisk, String company, String store, String skuFrom, String skuTo, String supplierCodeFrom, String supplierCodeTo, String lvl1From, String lvl1To, String lvl2From, String lvl2To, String lvl3From, String lvl3To, String noOfProducts, int start, int pageCount) throws BOException, RemoteException;

    /**
     * Same filters as the call above, preceded by a transaction context supplied by the caller.
     */
    public RecordBlock findAll(ITransactionContext context, String dateFrom, String dateTo, String highRisk, String company, String store, String skuFrom, String skuTo, String supplierCodeFrom, String supplierCodeTo, String lvl1From, String lvl1To, String lvl2From, String lvl2To, String lvl3From, String lvl3To, String noOfProducts, int start, int pageCount) throws BOException, RemoteException;

    /**
     * Same parameter list as findAll; only the method name selects the supplier variant.
     */
    public RecordBlock findAllSuppliers(String dateFrom, String dateTo, String highRisk, String company, String store, String skuFrom, String skuTo, String supplierCodeFrom, String supplierCodeTo, String lvl1From, String lvl1To, String lvl2From, String lvl2To, String lvl3From, String lvl3To, String noOfProducts, int start, int pageCount) throws BOException, RemoteException;

    public RecordBlock findAllSuppliers(ITransactionContext context, String dateFrom, String dateTo, String highRisk, String company, String store, String skuFrom, String skuTo, String supplierCodeFrom, String supplierCodeTo, String lvl1From, String lvl1To, String lvl2From, String lvl2To, String lvl3From, String lvl3To, String noOfProducts, int start, int pageCount) throws BOException, RemoteException;

    /**
     * noOfProducts is passed as a String here, unlike the int paging values start and pageCount.
     */
    public RecordBlock findAllProducts (String dateFrom, String dateTo, String highRisk, String company, String store, String skuFrom, String skuTo, String supplierCodeFrom, String supplierCodeTo, String lvl1From, String lvl1To, String lvl2From, String lvl2To, String lvl3From, String lvl3To, String noOfProducts, int start, int pageCount) throws BOException, RemoteException;

    public RecordBlock findAllProducts(ITransactionContext context, String dateFrom, String dateTo, String highRisk, String company, String store, String skuFrom, String skuTo, String supplierCodeFrom, String supplierCodeTo, String lvl1From, String lvl1To, String lvl2From, String lvl2To, String lvl3From, String lvl3To, String noOfProducts, int start, int pageCount) throws BOException, RemoteException;

}
