/*
 * Implements the purchase order service mostly by delegation. Order listings and searches go to
 * the purchase order manager home. Header population, the existence check and the date and time
 * calculations go to the purchase header home. Each method gets its home through create() on every
 * call rather than holding one in a field, so the logger is the only instance state. Only
 * createPurchaseOrderLine does work of its own: it resolves a product group and a tax leg variance
 * through two other service homes, then asks the order to build the line.
 */
package com.cytelin.v21.star.maintenance.service.order;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.order.PurchaseHeaderHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderLine;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.taxlegvariance.TaxLegVarianceServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;

public class PurchaseHeaderService implements IPurchaseHeaderService  {

    /**
     * The logger is keyed to the runtime class, so a subclass logs under its own name.
     */
    ILog log = LogFactory.getLog(this.getClass());

    /**
     * This and the lookup methods below return whatever the manager returns and let its exceptions
     * pass, without checking or changing any argument.
     */
    public RecordBlock fetchAll() throws BOException, RemoteException {
        return PurchaseOrderManagerHome.create().fetchAllPurchaseOrders();
    }
    
    public IPurchaseOrder findByOrderNumber(PrimaryKey orgUnitId, long orderNumber) throws BOException, RemoteException
    {
        return PurchaseOrderManagerHome.create().findByOrderNumber(orgUnitId, orderNumber);
    }
    
    /**
     * All eight search arguments are forwarded in the same order, so a change to the manager's
     * parameter list must also be made here and in the interface.
     */
    public RecordBlock searchOrders(PrimaryKey organisationId, PrimaryKey orderStatus, String searchCriteria, int searchType, DateOnly transmissionDateFrom, DateOnly transmissionDateTo, DateOnly deliveryDateFrom, DateOnly deliveryDateTo) throws BOException, RemoteException 
    {
        return PurchaseOrderManagerHome.create().searchOrders(organisationId, orderStatus, searchCriteria, searchType, transmissionDateFrom, transmissionDateTo, deliveryDateFrom, deliveryDateTo);
    }
    
    public RecordBlock fetchOrdersBySupplierAndDeliveryDate(PrimaryKey orderingOrgu, String supplierCode, DateOnly deliveryDate) throws BOException, RemoteException 
    {
        return PurchaseOrderManagerHome.create().fetchOrdersBySupplierAndDeliveryDate(orderingOrgu, supplierCode, deliveryDate);
    }
    
    public RecordBlock fetchNonCancelledOrdersBySupplierAndDeliveryDate(PrimaryKey orderingOrgu, String supplierCode, DateOnly deliveryDate) throws BOException, RemoteException 
    {
        return PurchaseOrderManagerHome.create().fetchNonCancelledOrdersBySupplierAndDeliveryDate(orderingOrgu, supplierCode, deliveryDate);
    }
    
    public RecordBlock fetchAllLiveOrdersBySupplierAndDeliveryDate(PrimaryKey orderingOrgu, String supplierCode, DateOnly deliveryDate) throws BOException, RemoteException 
    {
        return PurchaseOrderManagerHome.create().fetchAllLiveOrdersBySupplierAndDeliveryDate(orderingOrgu, supplierCode, deliveryDate);
    }
    
    public IPurchaseOrderLine createPurchaseOrderLine(IPurchaseOrder purchaseOrder, int lineNumber, IProduct product, BigDecimal orderQuantity, IUnitOfMeasure outerUnitOfMeasure, BigDecimal innerContents, IUnitOfMeasure innerUnitOfMeasure, OrganisationalUnitDTO storeOu, PrimaryKey txlvPk, BigDecimal orderLineValue, BigDecimal pricePerUnitOfMeasure, ApplicationUserDTO user, String packSize, String supplierProductCode) throws BOException, RemoteException
    {
    	// The product group service is created even when the product has no group and the lookup
    	// is skipped.
    	IProductGroupService productGroupService = ProductGroupServiceHome.create();
        DeprecatedProductGroupDTO productGroupDTO = null;
        
        // Only the group returned for argument 1 is used. getProductGroup(1) is called twice, once
        // for the null test and once for its key, and a null group leaves productGroupDTO null for
        // the line.
        if( product.getProductGroup(1) != null ) productGroupDTO = productGroupService.findByPrimaryKey(product.getProductGroup(1).getPrimaryKey());
        
        TaxLegVarianceDTO taxLegVarianceDTO = null;
        // A null txlvPk skips the lookup and hands a null tax leg variance to the order line.
        if( txlvPk != null ) taxLegVarianceDTO = TaxLegVarianceServiceHome.create().findByPrimaryKey(txlvPk);

        // The order's factory takes the arguments in a different order from this method: storeOu
        // and user come first, lineNumber third, and the two looked-up DTOs follow product. Keep
        // this mapping when either signature changes.
        IPurchaseOrderLine purchaseOrderLine = purchaseOrder.createPurchaseOrderLine(storeOu, user, lineNumber, orderQuantity, 
                outerUnitOfMeasure, innerContents, innerUnitOfMeasure, orderLineValue, pricePerUnitOfMeasure, product,  taxLegVarianceDTO, productGroupDTO, packSize, supplierProductCode);
        
        return purchaseOrderLine;
    }
    
    public void populatePurchaseOrderHeader(IPurchaseOrder purchaseOrder, IOrganisationalUnitBE storeOu, Date transDate, SupplierDTO supplier, Date delvDate, int orderType) throws BOException, RemoteException
    {
        // Returns nothing, and every argument reaches PurchaseHeaderHome unchanged.
        PurchaseHeaderHome.create().populatePurchaseOrderHeader(purchaseOrder, storeOu, transDate, supplier, delvDate, orderType);
    }
    
	public boolean ordersExistForSupplierAndDate(String supplierCode, Date deliveryDate,
			Date transmissionDate,
			OrganisationalUnitDTO storeOrgUnit, long currentOrderNumber) 
			throws BOException, RemoteException {
		
		// The result is the header home's answer; currentOrderNumber is passed on without being
		// read here.
		return PurchaseHeaderHome.create().ordersExistForSupplierAndDate(supplierCode, deliveryDate, transmissionDate, storeOrgUnit, currentOrderNumber);
	}
	
	public RecordBlock fetchNonCancelledOrders( OrganisationalUnitDTO storeOrgUnit ) 
		throws BOException, RemoteException {
		
		RecordBlock recordBlock = null;   

		// The store is passed as a DTO, unlike the key-based fetches above, and the null assigned
		// just before is always replaced by this result.
		recordBlock = PurchaseOrderManagerHome.create().fetchNonCancelledOrders( storeOrgUnit ); 
		
		return recordBlock;
	}
	
    public DateOnly[] calculateDeliveryDate(SuppOrguLinkDTO suppOrguLinkDTO, DateOnly passedDate) throws BOException, RemoteException
    {
        // The three calculations follow one pattern: a supplier-organisation link and a date go to
        // a header home from create(), and its result is returned as it is.
        return PurchaseHeaderHome.create().calculateDeliveryDate(suppOrguLinkDTO, passedDate);
    }
    
    public DateOnly calculateTransmissionDate(SuppOrguLinkDTO suppOrguLinkDTO, DateOnly deliveryDate) throws BOException, RemoteException
    {
        return PurchaseHeaderHome.create().calculateTransmissionDate(suppOrguLinkDTO, deliveryDate);
    }
    
    public TimeOnly calculateTransmissionTime(SuppOrguLinkDTO suppOrguLinkDTO, Date transmissionDate) throws BOException, RemoteException
    {
        return PurchaseHeaderHome.create().calculateTransmissionTime(suppOrguLinkDTO, transmissionDate);
    }
}
