/*
 * Declares the remote contract for purchase order work. It covers lookups and searches that return
 * a RecordBlock or a single order, creating order lines, filling an order header, an existence
 * check by supplier and date, and date and time calculations from a supplier link. Every method
 * may throw BOException or RemoteException. PurchaseHeaderService implements it by passing each
 * call to a domain home.
 */
package com.cytelin.v21.star.maintenance.service.order;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderLine;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * A client of the Jack framework must never access the framework classes directly.
 * Instead, it must access the objects thru the home. A client should only call the methods of this home.
 * The methods it calls must not have any dependencies on Jack framework objects (like PrimaryKey).
 */
public interface IPurchaseHeaderService {

	/**
	 * Returns all purchase orders as one RecordBlock and takes no filter arguments.
	 */
	public abstract RecordBlock fetchAll() throws BOException, RemoteException ;
    
    /**
     * The order number is looked up together with an organisational unit key, not on its own.
     */
    public abstract IPurchaseOrder findByOrderNumber(com.cytelin.v21.star.framework.persistence.PrimaryKey orgUnitId,long orderNumber) throws BOException, RemoteException ;
    
    /**
     * searchType is an int that is passed to the purchase order manager unread. The four DateOnly
     * arguments form a transmission range and a delivery range.
     */
    public abstract RecordBlock searchOrders(PrimaryKey organisationId, PrimaryKey orderStatus, String searchCriteria, int searchType, DateOnly transamissionDateFrom, DateOnly transamissionDateTo, DateOnly deliveryDateFrom, DateOnly deliveryDateTo) throws BOException, RemoteException; 
    
    /**
     * These three fetches share one signature, and each is passed to a differently named manager
     * fetch.
     */
    public abstract RecordBlock fetchOrdersBySupplierAndDeliveryDate(PrimaryKey orderingOrgu, String supplierCode, DateOnly deliveryDate) throws BOException, RemoteException;
    
    public abstract RecordBlock fetchNonCancelledOrdersBySupplierAndDeliveryDate(PrimaryKey orderingOrgu, String supplierCode, DateOnly deliveryDate) throws BOException, RemoteException;
    
    public abstract RecordBlock fetchAllLiveOrdersBySupplierAndDeliveryDate(PrimaryKey orderingOrgu, String supplierCode, DateOnly deliveryDate) throws BOException, RemoteException;
    
    /**
     * txlvPk may be null, and then the line is created without a tax leg variance. product must
     * not be null, because the implementation reads its product group first.
     */
    public abstract IPurchaseOrderLine createPurchaseOrderLine(IPurchaseOrder purchaseOrder, int lineNumber, IProduct product, BigDecimal orderQuantity, IUnitOfMeasure outerUnitOfMeasure, BigDecimal innerContents, IUnitOfMeasure innerUnitOfMeasure, OrganisationalUnitDTO storeOu, PrimaryKey txlvPk, BigDecimal orderLineValue, BigDecimal pricePerUnitOfMeasure, ApplicationUserDTO user, String packSize, String supplierProductCode) throws BOException, RemoteException;
    
    public void populatePurchaseOrderHeader(IPurchaseOrder purchaseOrder, IOrganisationalUnitBE storeOu, Date transDate, SupplierDTO supplier, Date delvDate, int orderType) throws BOException, RemoteException;
    
	/**
	 * Unlike the key-based methods, this takes java.util.Date values and a DTO, and the
	 * implementation passes them unchanged to PurchaseHeaderHome.
	 */
	boolean ordersExistForSupplierAndDate(String supplierCode, Date deliveryDate,
			Date transmissionDate,
			OrganisationalUnitDTO storeOrgUnit, long currentOrderNumber) 
		throws BOException, RemoteException;
	
    public RecordBlock fetchNonCancelledOrders(OrganisationalUnitDTO storeOrgUnit) throws BOException, RemoteException;

    /**
     * Returns an array of dates; the implementation does no work of its own, so the array's size
     * and order come from PurchaseHeaderHome.
     */
    public abstract DateOnly[] calculateDeliveryDate(SuppOrguLinkDTO suppOrguLinkDTO, DateOnly passedDate) throws BOException, RemoteException ;
    
    public abstract DateOnly calculateTransmissionDate(SuppOrguLinkDTO suppOrguLinkDTO, DateOnly deliveryDate) throws BOException, RemoteException ;
    
    /**
     * Takes a plain Date, whereas calculateTransmissionDate takes and returns DateOnly.
     */
    public abstract TimeOnly calculateTransmissionTime(SuppOrguLinkDTO suppOrguLinkDTO, Date transmissionDate) throws BOException, RemoteException ;

}
