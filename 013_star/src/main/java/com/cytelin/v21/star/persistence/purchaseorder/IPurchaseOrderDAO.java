/*
 * Declares the purchase order data access operations: single-order finders by primary key or by
 * organisation and order number that return a SingleRecordBlock, list queries that return a
 * RecordBlock, and save and delete that take the caller's ITransactionContext. PurchaseOrderDAO
 * implements it, and PurchaseOrderDAOHome.create looks an implementation up through DomainFactory.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.List;

public interface IPurchaseOrderDAO
{

    public SingleRecordBlock findByOrderNumber( PrimaryKey organisationId, long orderNumber )
            throws PersistenceException;

    /**
     * Each Light finder takes the same arguments as its full counterpart; PurchaseOrderDAO only
     * runs a different named statement for it.
     */
    public SingleRecordBlock findByOrderNumberLight( PrimaryKey organisationId, long orderNumber )
            throws PersistenceException;

    public SingleRecordBlock findByPrimaryKey( PrimaryKey purchaseOrderId ) throws PersistenceException;

    public SingleRecordBlock findByPrimaryKeyLight( PrimaryKey purchaseOrderId )
            throws PersistenceException;

    void save( ITransactionContext context, IPurchaseOrderDTO purchaseOrder )
            throws PersistenceException;
    
    public void delete( ITransactionContext context, IPurchaseOrderDTO purchaseOrder )
            throws PersistenceException;

    public RecordBlock findOrdersWithoutStatus( PrimaryKey organisationId, int orderStatus )
            throws PersistenceException;

    public RecordBlock findAmendableOrders( PrimaryKey organisationId ) throws PersistenceException;

    /**
     * In PurchaseOrderDAO, three arguments are left out of the query: a null orderStatus, an
     * orderStatus whose string form is -1, and blank searchCriteria.
     */
    public RecordBlock searchOrders( PrimaryKey organisationId, PrimaryKey orderStatus, String searchCriteria, 
            int searchType, DateOnly transamissionDateFrom, DateOnly transamissionDateTo, 
            DateOnly deliveryDateFrom, DateOnly deliveryDateTo ) throws PersistenceException;

    public RecordBlock getPurchaseOrdersBySupplierAndDeliveryDate( PrimaryKey organisationId, String supplierCode, 
            DateOnly deliveryDate, List validationConstantsList ) throws PersistenceException;  
          
    public RecordBlock getAllPurchaseOrders() throws PersistenceException ;  

}
