/*
 * Implements purchase order data access over iBatis. Each finder packs its arguments into a
 * HashMap of named parameters and runs a named mapped statement through the inherited
 * queryForObject or queryForList. The writes go through the inherited insert, update and delete
 * with the caller's transaction context. Both save and delete also cascade to the order's lines
 * through the line DAO from PurchaseOrderLineDAOHome: save writes the header first, and delete
 * removes the lines first.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseOrderDAO extends BaseIBatisDAO implements IPurchaseOrderDAO
{

    public PurchaseOrderDAO()
    {
    }

    public SingleRecordBlock findByOrderNumber( final PrimaryKey orgUnitId, final long orderNumber )
            throws PersistenceException
    {
        Map params = new HashMap();
        // The order number travels as its decimal string, so 1042 becomes "1042", and the org unit
        // travels as its string representation; a null orgUnitId throws NullPointerException here.
        params.put( "orderNumber", String.valueOf( orderNumber ) );
        params.put( "orguIdOrdering", orgUnitId.getStringRepresentation() );

        return queryForObject( "getPurchaseOrderByOrderNumber", params );
    }

    public SingleRecordBlock findByOrderNumberLight( final PrimaryKey orgUnitId,
            final long orderNumber ) throws PersistenceException
    {
        Map params = new HashMap();
        params.put( "orderNumber", String.valueOf( orderNumber ) );
        params.put( "orguIdOrdering", orgUnitId.getStringRepresentation() );

        // Same parameters as findByOrderNumber; only the statement name differs.
        return queryForObject( "getPurchaseOrderByOrderNumberLight", params );
    }

    public SingleRecordBlock findByPrimaryKey( final PrimaryKey purchaseOrderId )
            throws PersistenceException
    {
        Map params = new HashMap();
        params.put( "primaryKey", purchaseOrderId.getStringRepresentation() );

        return queryForObject( "getPurchaseOrder", params );
    }

    public SingleRecordBlock findByPrimaryKeyLight( final PrimaryKey purchaseOrderId )
            throws PersistenceException
    {
        Map params = new HashMap();
        params.put( "primaryKey", purchaseOrderId.getStringRepresentation() );

        return queryForObject( "getPurchaseOrderLight", params );
    }

    public void save( ITransactionContext context, IPurchaseOrderDTO purchaseOrder )
            throws PersistenceException
    {
        // A null primary key marks a new order to insert; any other key updates the existing row.
        if ( purchaseOrder.getPrimaryKey() != null ) {
            update( context, purchaseOrder );
        }
        else {
            insert( context, purchaseOrder );
        }

        // Lines are written only after the header and only when the line list is non-null; the
        // same context is passed on so both writes share it.
        if ( purchaseOrder.getPurchaseOrderLines() != null ) {
            PurchaseOrderLineDAOHome.create().save( context, purchaseOrder );
        }
    }

    /**
     * Removes the lines first, then the header, the reverse of save's order; the three-argument
     * delete called below is the inherited BaseIBatisDAO method, not this one.
     */
    public void delete( ITransactionContext context, IPurchaseOrderDTO purchaseOrder )
            throws PersistenceException
    {
        // delete any order lines
        PurchaseOrderLineDAOHome.create().delete( context, purchaseOrder );

        // delete the purchase order
        delete( "deletePurchaseOrder", purchaseOrder, context );
    }

    public RecordBlock findOrdersWithoutStatus( PrimaryKey organisationId, int orderStatus )
            throws PersistenceException
    {
        Map params = new HashMap();
        params.put( "organisationId", organisationId.getStringRepresentation() );
        params.put( "orderStatus", new Integer( orderStatus ) );

        return queryForList( "getOrdersWithoutStatus", params );
    }

    public RecordBlock findAmendableOrders( PrimaryKey organisationId ) throws PersistenceException
    {
        Map params = new HashMap();
        params.put( "organisationId", organisationId.getStringRepresentation() );

        return queryForList( "getAmendableOrders", params );
    }

    public RecordBlock searchOrders( PrimaryKey organisationId, PrimaryKey orderStatus,
            String searchCriteria, int searchType, DateOnly transamissionDateFrom,
            DateOnly transamissionDateTo, DateOnly deliveryDateFrom, DateOnly deliveryDateTo )
            throws PersistenceException
    {
        Map params = new HashMap();
        params.put( "organisationId", organisationId.getStringRepresentation() );

        // The orderStatus argument is optional: it is added only when it and its string form are
        // non-null and that string is not "-1", so -1 leaves status out of the filter. Unlike
        // organisationId, the PrimaryKey object itself goes into the map.
        if ( orderStatus != null && orderStatus.getStringRepresentation() != null ) {
            if ( !orderStatus.getStringRepresentation().equalsIgnoreCase( "-1" ) )
                params.put( "orderStatus", orderStatus );
        }

        // Blank or whitespace-only criteria add no searchCriteria key; otherwise the untrimmed
        // text and searchType go to processSearchString.
        if ( searchCriteria != null && searchCriteria.trim().length() > 0 ) {

            /**
             * We need to render the search criterion with correct SQL wild cards if it is a
             * contains and starts with search.
             */
            String searchString = processSearchString( searchType, searchCriteria );

            params.put( "searchCriteria", searchString );
        }
        // The four date bounds are put even when null, so these keys are always present, possibly
        // with null values.
        params.put( "transamissionDateFrom", transamissionDateFrom );
        params.put( "transamissionDateTo", transamissionDateTo );
        params.put( "deliveryDateFrom", deliveryDateFrom );
        params.put( "deliveryDateTo", deliveryDateTo );

        return queryForList( "searchPurchaseOrders", params );
    }

    public RecordBlock getPurchaseOrdersBySupplierAndDeliveryDate( PrimaryKey organisationId,
            String supplierCode, DateOnly deliveryDate, List validationConstantsList )
            throws PersistenceException
    {
        Map params = new HashMap();
        params.put( "organisationId", organisationId.getStringRepresentation() );
        params.put( "supplierCode", supplierCode );
        params.put( "deliveryDate", deliveryDate );
        // The validation constants list goes into the map as given, without copying or checking.
        params.put( "validationConstantsList", validationConstantsList );

        return queryForList( "getPurchaseOrdersBySupplierAndDeliveryDate", params );
    }

    public RecordBlock getAllPurchaseOrders() throws PersistenceException
    {
        // No parameter object is needed, so null is passed.
        return queryForList( "getAllPurchaseOrders", null );
    }

    /**
     * The insert and update methods are protected two-argument wrappers that fix the statement
     * names used by save.
     */
    protected void insert( final ITransactionContext context,
            final IPurchaseOrderDTO purchaseOrder ) throws PersistenceException
    {
        insert( "insertPurchaseOrder", purchaseOrder, context );
    }

    protected void update( final ITransactionContext context,
            final IPurchaseOrderDTO purchaseOrder ) throws PersistenceException
    {
        update( "updatePurchaseOrder", purchaseOrder, context );
    }

}
