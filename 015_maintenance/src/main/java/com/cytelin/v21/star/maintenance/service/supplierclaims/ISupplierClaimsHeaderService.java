/*
 * Declares the header-level operations of the supplier-claims maintenance service: five paged
 * searches that filter claim headers by supplier code or name, some also narrowed by a status key
 * or a created-date or claimed-date range, plus lookup by primary key and two save variants. Every
 * search takes a start row and a row count and returns a single RecordBlock.
 */
package com.cytelin.v21.star.maintenance.service.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsHeaderDTO;

import java.rmi.RemoteException;

/**
 * Implemented by SupplierClaimsHeaderService, which creates a new domain object for each call;
 * every method can throw RemoteException as well as BOException.
 */
public interface ISupplierClaimsHeaderService {
    /**
     * Code and name each carry their own int search type, and all four values reach the domain
     * layer unchanged; startRow and noRows bound the block that is returned.
     */
    RecordBlock searchBySupplierCodeOrSupplierName(String supplierCode,int supplierCodeSearchType,String supplierName,int supplierNameSearchType,int startRow, int noRows) throws RemoteException, BOException;

    /**
     * In the implementation, a domain BOException reaches the caller wrapped in a new BOException,
     * while a RemoteException is rethrown as is.
     */
    SupplierClaimsHeaderDTO findByPrimaryKey(PrimaryKey primaryKey)throws BOException, RemoteException;
 
    /**
     * The created-date bounds are the fifth and sixth arguments, both DateOnly values.
     */
    RecordBlock searchBySupplierCodeOrSupplierNameBetweenCreatedDates(String supplierCode,int supplierCodeSearchType,String supplierName,int supplierNameSearchType,DateOnly createdDateFrom, DateOnly createdDateTo,int startRow, int noRows) throws RemoteException, BOException;
 
    /**
     * The interface names these bounds transactionDateFrom and transactionDateTo, and the
     * implementation names them dateFrom and dateTo; only position matters.
     */
    RecordBlock searchBySupplierCodeOrSupplierNameBetweenClaimedDates(String supplierCode,int supplierCodeSearchType,String supplierName,int supplierNameSearchType,DateOnly transactionDateFrom, DateOnly transactionDateTo,int startRow, int noRows) throws RemoteException, BOException;
 
    /**
     * The status filter is a PrimaryKey placed between the name search type and the date range,
     * which moves the dates to the sixth and seventh arguments.
     */
    RecordBlock searchBySupplierCodeOrSupplierNameAndStatusBetweenCreatedDates(String supplierCode,int supplierCodeSearchType,String supplierName,int supplierNameSearchType,PrimaryKey status,DateOnly createdDateFrom, DateOnly createdDateTo,int startRow, int noRows) throws RemoteException, BOException;
 
    RecordBlock searchBySupplierCodeOrSupplierNameAndStatusBetweenClaimedDates(String supplierCode,int supplierCodeSearchType,String supplierName,int supplierNameSearchType,PrimaryKey status,DateOnly transactionDateFrom, DateOnly transactionDateTo,int startRow, int noRows) throws RemoteException, BOException;

    /**
     * Save this Supplier Claims Header
     * 
     * @param dto Logical image of the Supplier Claims Header instance to save
     * 
     * @throws BOException
     * @throws RemoteException
     */
    void save(SupplierClaimsHeaderDTO dto)throws BOException, RemoteException;

    /**
     * Save this Supplier Claims Header 
     * 
     * @param tc The transaction context
     * @param dto Logical image of the Supplier Claims Header instance to save
     * 
     * @throws BOException
     * @throws RemoteException
     */
    void save(ITransactionContext tc, SupplierClaimsHeaderDTO dto)throws BOException, RemoteException;

}
