/*
 * Static helpers for the goods-received and advice-note screens, covering both ordinary deliveries
 * and fuel deliveries. They fill a GoodsReceivedView and its line displayers from purchase orders,
 * delivery notes and goods-in headers, and keep the view's quantity, gross and net totals in step
 * with the lines. When the user saves, the helpers copy the displayers back into delivery note
 * lines and goods-in lines, link those lines to purchase order lines, and update received
 * quantities and statuses on the purchase orders. They also build the StockUpdater objects for
 * lines that need a stock posting. Many methods read the store and company units, the store
 * business entity and the application user from the view, so setConvenienceFields has to fill
 * these before those methods run. Fuel variants create one FuelNoteLineDisplayer, a subtype of
 * AdviceNoteLineDisplayer, for each tank location of a product's fuel grade.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteLine;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteLineHome;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteLinePurchaseOrderLineLinkHome;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManager;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManagerHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLine;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLinePurchaseOrderLineLink;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager;
import com.cytelin.v21.star.domain.goodsin.GoodsInLineHome;
import com.cytelin.v21.star.domain.goodsin.GoodsInPoLineLinkHome;
import com.cytelin.v21.star.domain.goodsin.IGoodsInHeader;
import com.cytelin.v21.star.domain.goodsin.IGoodsInLine;
import com.cytelin.v21.star.domain.goodsin.IGoodsInPoLineLink;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.IProductProperty;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderLine;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderLine;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.INewSupplierManager;
import com.cytelin.v21.star.domain.supplier.ISuppOrguLink;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.domain.supplier.SuppOrguLinkHome;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.domain.taxrates.ITaxDetails;
import com.cytelin.v21.star.domain.validationcode.INewValidationCodeManager;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.goodsreceived.AdviceNoteLineDisplayer;
import com.cytelin.v21.star.maintenance.application.goodsreceived.FuelNoteLineDisplayer;
import com.cytelin.v21.star.maintenance.application.goodsreceived.GoodsReceivedHeaderDisplayer;
import com.cytelin.v21.star.maintenance.application.goodsreceived.GoodsReceivedView;
import com.cytelin.v21.star.maintenance.application.order.PurchaseOrderLineDisplayer;
import com.cytelin.v21.star.maintenance.application.prod.ProductModel;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyServiceHome;
import com.cytelin.v21.star.maintenance.service.currency.ICurrencyService;
import com.cytelin.v21.star.maintenance.service.deliverynote.DeliveryNoteHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.deliverynote.DeliveryNoteLineLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.deliverynote.IDeliveryNoteHeaderService;
import com.cytelin.v21.star.maintenance.service.deliverynote.IDeliveryNoteLineLinkService;
import com.cytelin.v21.star.maintenance.service.order.IPurchaseHeaderService;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductUnitOfSaleServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISuppOrguLinkService;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteLineLinkDTO;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteOrderLinkDTO;
import com.cytelin.v21.star.persistence.deliverynote.StockUpdater;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.validator.GenericValidator;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

/**
 * Holds only static methods; the private constructor stops instances from being created.
 */
public final class AdviceNoteHelper{
	private AdviceNoteHelper(){}
    /**
     * Used only for debug output while fuel displayers are built and for the error logged when the
     * delivery note type cannot be set.
     */
    private static ILog log = LogFactory.getLog(AdviceNoteHelper.class);

    /**
     * Fills the view fields that later helpers read without checking for null: the store and
     * company unit DTOs (taken from the map under the keys "storeOu" and "companyOu"), the store
     * business entity, the logged-on application user and the message resources. The user is found
     * from the session entry "USER_CONTAINER" in scope "LOGON", so a logged-on session is a
     * precondition.
     */
    public static void setConvenienceFields(GoodsReceivedView view, HttpServletRequest request, MessageResources resources) throws BOException, RemoteException {
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        view.setStoreOu((OrganisationalUnitDTO) ous.get("storeOu"));
        view.setCompanyOu((OrganisationalUnitDTO) ous.get("companyOu"));

        view.setStoreBE(StrutsActionHelper.getStore(request));

        IUserContainer userContainer = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);

        ApplicationUserDTO user = ApplicationUserServiceHome.create().fetchByLogonName(userContainer.getLogonDetails().getLogonName());

        view.setApplicationUser(user);

        view.setResources(resources);
    }

    /**
     * This method populates the <code>GoodsReceivedHeaderDisplayer</code>
     * with details of an <code>IPurchaseOrder</code> and an <code>IDeliveryNote</code>
     * @param displayer
     * @param purchaseOrder
     * @param deliveryNote
     * @throws RemoteException
     * @throws BOException
     */
    public static void populateFindDisplayer(GoodsReceivedHeaderDisplayer displayer, IPurchaseOrder purchaseOrder, IDeliveryNote deliveryNote) throws RemoteException, BOException {
        // The purchase order is copied first and the delivery note second, so the delivery note's
        // supplier values overwrite the order's. The delivery note's fallback that sums case
        // quantities also runs only when the order left the case quantity at zero.
        populateFindDisplayer(displayer, purchaseOrder);
        populateFindDisplayer(displayer, deliveryNote);
    }
    public static void populateFindDisplayer(GoodsReceivedHeaderDisplayer displayer, IPurchaseOrder purchaseOrder) {
        // The total quantity is truncated to an int, so an order total of 12.7 shows as 12. The
        // order's supplier is read without a null check, so the order must have one.
        if(purchaseOrder.getTotalQty() != null) {
            displayer.setCaseQuantity(purchaseOrder.getTotalQty().intValue());
        }
        displayer.setOrderNumber(String.valueOf(purchaseOrder.getNumber()));
        displayer.setSupplier(purchaseOrder.getSupplier().getCode());
        displayer.setSupplierDescription(purchaseOrder.getSupplier().getName());
        displayer.setCreatedDate(purchaseOrder.getOrderRaisedDate());
        
        // The status is set only when the order has one, so a missing order status leaves any
        // earlier displayer status in place.
        if(purchaseOrder.getOrderStatus() != null) 
        	displayer.setStatus(purchaseOrder.getOrderStatus().getDescription());
    }

    /**
     * This method populates the <code>GoodsReceivedHeaderDisplayer</code>
     * with details of an <code>IDeliveryNote<code>
     * @param displayer
     * @param deliveryNote
     * @throws BOException
     * @throws RemoteException 
     */
    public static void populateFindDisplayer(GoodsReceivedHeaderDisplayer displayer, IDeliveryNote deliveryNote) throws RemoteException, BOException {
        // Fills the header displayer from a delivery note, either alone or after the
        // purchase-order overload has run.
        displayer.setAdviceNoteNumber(deliveryNote.getNumber());

        // A note with a from-unit takes its supplier code and description from that organisational
        // unit and sets the dispatch flag to true. Otherwise the note's supplier is used and the
        // flag is set to false. If the from-unit is set but cannot be fetched, the supplier fields
        // and the flag stay as they were.
        if(deliveryNote.getOrguFrom() != null) {
            IOrganisationalUnitBE orgUnit = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(deliveryNote.getOrguFrom());

            if(orgUnit != null) {
                displayer.setSupplier(orgUnit.getCode());
                displayer.setSupplierDescription(orgUnit.getDescription());

                displayer.setDispatchNoteType(true);
            }
        } else if(deliveryNote.getSupplier() != null) {

            displayer.setSupplier(deliveryNote.getSupplier().getCode());
            displayer.setSupplierDescription(deliveryNote.getSupplier().getName());

            displayer.setDispatchNoteType(false);
        }
        // The delivery date is written only when present, so a null date does not clear a value
        // set earlier.
        Date delvDate = deliveryNote.getDeliveryDate();
        if(delvDate != null) {
        	displayer.setDeliveryDate(delvDate);
        }
        
        displayer.setUpdatedDate(deliveryNote.getAmendedDate());
        // The delivery note status is dereferenced without a check, so every note passed here must
        // have a status.
        displayer.setStatus(deliveryNote.getDeliveryNoteStatus().getDescription());

        displayer.setDeliveryNotePrimaryKey(deliveryNote.getPrimaryKey());

        displayer.setQtyDelivered(new BigDecimal(deliveryNote.getTotalQty()));

        // A null line collection skips both the case-quantity fallback and the order-number
        // detection below.
        Collection delnNoteLines = deliveryNote.getDeliveryNoteLines();
        if(delnNoteLines != null) {
            // Only when no case quantity has been set yet (for example when the purchase order had
            // no total) is it rebuilt by summing ordered units over the lines. Lines with 3 and 5
            // ordered units give 8.
            if(displayer.getCaseQuantity() == 0) {
                Iterator itr = delnNoteLines.iterator();
                int qtyOrdered = 0;
                while(itr.hasNext()) {
					IDeliveryNoteLine deliveryNoteLine = (IDeliveryNoteLine) itr.next();
			        qtyOrdered += deliveryNoteLine.getOrderedUnits();
                }
                displayer.setCaseQuantity(qtyOrdered);
            }
            // The map serves as a set of distinct purchase order numbers taken from lines that
            // carry a PO number but neither a CO number nor a CO line number. Only when exactly
            // one distinct number is found does it replace the displayer's order number. Lines on
            // "100", "100" and "205" give two keys, so the earlier order number is kept.
            HashMap purchaseOrderHashMap = new HashMap();
            Iterator itr = delnNoteLines.iterator();
            while(itr.hasNext()) {
            	IDeliveryNoteLine deliveryNoteLine = (IDeliveryNoteLine) itr.next();
                if(deliveryNoteLine.getCoNumber() == null && deliveryNoteLine.getCoLineNumber() == null && deliveryNoteLine.getPoNumber() != null) {
                    purchaseOrderHashMap.put(deliveryNoteLine.getPoNumber(), "");
                }
            }
            if(purchaseOrderHashMap.size() == 1) {
                displayer.setOrderNumber((String) purchaseOrderHashMap.keySet().iterator().next());
            }
        }
    }

    /**
     * Builds purchase-order line displayers through OrderHelper and wraps each one in an
     * AdviceNoteLineDisplayer that carries the order's supplier and the store and company keys.
     * The result keeps the order of the purchase-order displayers.
     */
    private static Collection getGoodsInDisplayersFromPurchaseOrder(PrimaryKey storeKey, PrimaryKey companyKey, IPurchaseOrder purchaseOrder, HttpServletRequest request) throws BOException, RemoteException {
        Collection goodsInDisplayers = new ArrayList();

        Collection poDisplayers = new ArrayList();
        OrderHelper.getPurchaseOrderLineDisplayers(false, 0, storeKey, companyKey, purchaseOrder, poDisplayers, request);

        Iterator poDisplayersIt = poDisplayers.iterator();
        while (poDisplayersIt.hasNext()) {
            AdviceNoteLineDisplayer displayer = new AdviceNoteLineDisplayer(
            		(PurchaseOrderLineDisplayer) poDisplayersIt.next(),
                    purchaseOrder.getSupplier(),
                    storeKey, companyKey);

            goodsInDisplayers.add(displayer);
        }

        return goodsInDisplayers;
    }



    /**
     * Loads a purchase order by store and number and makes its lines the view's list. The order
     * number must be numeric, because Long.parseLong throws NumberFormatException for anything
     * else.
     */
    public static void populateViewFromExistingOrder(String orderNumber, GoodsReceivedView view, HttpServletRequest request) throws BOException, RemoteException {
        IPurchaseHeaderService purchaseHeaderService = PurchaseHeaderServiceHome.create();
        IPurchaseOrder purchaseOrder = purchaseHeaderService.findByOrderNumber(view.getStoreOu().getPrimaryKey(), Long.parseLong(orderNumber));

        view.setPurchaseOrder(purchaseOrder);

        // Creates the line displayers and then recomputes the header totals from them, so the
        // view's totals reflect only this order's lines.
        Collection goodsInDisplayers = AdviceNoteHelper.getGoodsInDisplayersFromPurchaseOrder(view.getStoreOu().getPrimaryKey(), view.getCompanyOu().getPrimaryKey(), purchaseOrder, request);
        view.setList(goodsInDisplayers);

        // update totals
        AdviceNoteHelper.updateAdviceNoteHeaderFields(goodsInDisplayers, view);

        // Both expected values start at zero, so they are never left null when the order has no
        // totals.
        view.setExpectedQuantity(new BigDecimal("0"));
        view.setExpectedNet(new BigDecimal("0"));

        if (purchaseOrder != null) {
            if(purchaseOrder.getTotalQty() != null)
            	view.setExpectedQuantity(purchaseOrder.getTotalQty());

            if(purchaseOrder.getValueNett() != null)
                view.setExpectedNet(purchaseOrder.getOrderValueGross());

            view.setOrderNumberPrefix(purchaseOrder.getPrefix());
        }

        // The order number is stored as the caller passed it, without the parsing applied for the
        // lookup above.
        view.setOrderNumber(orderNumber);

        // The view's supplier is replaced only when the order has one, so an earlier supplier
        // survives otherwise.
        INewSupplier supplier = purchaseOrder.getSupplier();
        if (supplier != null) {
            view.setSupplier(supplier);
        }
    }

    /**
     * Use this method to populate the view with lines when an Adviced Note has already been created.
     * Displayers are created from the delivery note lines, with details from the matching goods in lines.
     * @param deliveryNote
     * @param goodsInHeader
     * @param view
     */
    public static void populateDeliveryNoteLines(IDeliveryNote deliveryNote, IGoodsInHeader goodsInHeader, GoodsReceivedView view) throws BOException, RemoteException {
        // With existing delivery note lines, the list is rebuilt from them. Otherwise, when a
        // purchase order is loaded, the displayers already in the view's list are kept and each
        // one gets a delivered-to-date total summed over the delivery note links of its purchase
        // order line.
        if(deliveryNote.getDeliveryNoteLines() != null) {
            Collection displayers = createDisplayersFromExistingDNLines(view, goodsInHeader, deliveryNote.getDeliveryNoteLines());
            view.setList(displayers);
        } else if (view.getPurchaseOrder() != null) {
            // may want to populate an adviceNote view with the purchase order lines
            IDeliveryNoteLineLinkService linkService = DeliveryNoteLineLinkServiceHome.create();
            Iterator it   = view.getList().iterator();
            AdviceNoteLineDisplayer displayer = null;
            while (it.hasNext()) {
                displayer = (AdviceNoteLineDisplayer) it.next();
                int deliveredToDateQty = 0;
                // Fetches every link record stored against the displayer's purchase order line. A
                // null block leaves the delivered-to-date total at zero.
                RecordBlock rb  = linkService.findByOrderLineId(displayer.getPurchaseOrderLineID(), 1, -1);
                if (rb != null) {
                    Collection links = rb.getRecords();
                    Iterator it2 = links.iterator();
                    while (it2.hasNext()) {
                        DeliveryNoteLineLinkDTO linkDTO = (DeliveryNoteLineLinkDTO) it2.next();
                        // Received quantities are truncated to int and added up, so links of 4 and
                        // 6 give 10.
                        deliveredToDateQty += linkDTO.getQtyReceived().intValue();
                        // When a link points at a line of this delivery note, the displayer is
                        // filled from that line and the inner loop stops. Links after that one are
                        // not added to the total.
                        DeliveryNoteLine deliveryNoteLine = AdviceNoteHelper.getDeliveryNoteLine(deliveryNote, linkDTO.getDeliveryNoteLine());
                        if(deliveryNoteLine != null) {
                            populateDisplayersFromExistingDeliveryNoteLine(view, displayer, deliveryNoteLine, null);
                            break;
                        }
                    }
                }
                // Written even when no links exist, so every displayer ends with a numeric string,
                // at least "0".
                displayer.setDeliveredToDateQty(String.valueOf(deliveredToDateQty));
            }
        }
    }


	 /**
     * Use this method to populate the view with fuel lines when an Adviced Note has already been created.
     * Displayers are created from the delivery note lines, with details from the matching goods in lines.
     * @param deliveryNote
     * @param goodsInHeader
     * @param view
     */
    public static void populateFuelDeliveryNoteLines(IDeliveryNote deliveryNote, IGoodsInHeader goodsInHeader, GoodsReceivedView view) throws BOException, RemoteException {
    	// Before the lines are built, the view's supplier is replaced by the goods-in header's
    	// supplier, but only when the header has a supplier key and the lookup finds a supplier.
    	if(goodsInHeader != null) {
    		INewSupplier supplier = null;
    		
    		if(goodsInHeader.getSuppKey() != null) 
    			supplier = NewSupplierManagerHome.create().findByPrimaryKey(goodsInHeader.getSuppKey());
    		
    		if(supplier != null) 
    			view.setSupplier(supplier);

    	}
    	
        // Same two branches as the non-fuel method: existing delivery note lines become fuel
        // displayers (one per matching tank), otherwise the current list is enriched with
        // delivered-to-date totals from the purchase order line links.
        if(deliveryNote.getDeliveryNoteLines() != null) {
            Collection displayers = createFuelDisplayersFromExistingDNLines(view, goodsInHeader, deliveryNote.getDeliveryNoteLines());
            view.setList(displayers);
        } else if (view.getPurchaseOrder() != null) {
            // may want to populate an adviceNote view with the purchase order lines
            IDeliveryNoteLineLinkService linkService = DeliveryNoteLineLinkServiceHome.create();
            Iterator it   = view.getList().iterator();
            AdviceNoteLineDisplayer displayer = null;
            while (it.hasNext()) {
                displayer = (AdviceNoteLineDisplayer) it.next();
                int deliveredToDateQty = 0;
                RecordBlock rb  = linkService.findByOrderLineId(displayer.getPurchaseOrderLineID(), 1, -1);
                if (rb != null) {
                    Collection links = rb.getRecords();
                    Iterator it2 = links.iterator();
                    while (it2.hasNext()) {
                        DeliveryNoteLineLinkDTO linkDTO = (DeliveryNoteLineLinkDTO) it2.next();
                        deliveredToDateQty += linkDTO.getQtyReceived().intValue();
                        DeliveryNoteLine deliveryNoteLine = AdviceNoteHelper.getDeliveryNoteLine(deliveryNote, linkDTO.getDeliveryNoteLine());
                        if(deliveryNoteLine != null) {
                            populateDisplayersFromExistingDeliveryNoteLine(view, displayer, deliveryNoteLine, null);
                            break;
                        }
                    }
                }
                displayer.setDeliveredToDateQty(String.valueOf(deliveredToDateQty));
            }
        }
    }

    /**
     * This method will create a brand new displayer with default data from a
     * <code>IProduct</code> and a supplier.
     * @param product
     * @param supplier
     * @throws BOException
     * @throws RemoteException
     */
    public static AdviceNoteLineDisplayer createDisplayer(GoodsReceivedView view, MessageResources messageResources, IProduct product, CaseSizePrice csp, String quantity, INewSupplier supplier) throws RemoteException, BOException {
    	// Looks up the supplier link for the store and, failing that, for the company. It then
    	// builds a new displayer whose costs come from the case size and the product's tax
    	// details.
    	ISuppOrguLinkService suppOrguLinkService = SuppOrguLinkServiceHome.create();
        SuppOrguLinkDTO suppOrguLinkDTO = suppOrguLinkService.findBySupplierAndOrgu(supplier.getPrimaryKey(), view.getStoreOu().getPrimaryKey());
        AdviceNoteLineDisplayer newDisplayer = new AdviceNoteLineDisplayer();

        // The main-supplier flag is copied from the view, not worked out for this product.
        newDisplayer .setMainSupplier(view.isMainSupplierForProduct());

        if(suppOrguLinkDTO == null) {
            suppOrguLinkDTO = suppOrguLinkService.findBySupplierAndOrgu(supplier.getSupplierDTO().getPrimaryKey(), view.getCompanyOu().getPrimaryKey());
        }

        // The unit choices cover every unit available for the product and supplier at the store
        // and the store's company, and later case-size defaults are picked from this collection.
        newDisplayer.setUnitContainer(UnitsHelper.getAllAvailableUnits(product, supplier, view.getStoreOu().getPrimaryKey(), view.getStoreOu().getCompany()));
        // A case size passed in by the caller wins for the delivered size. The ordered size below
        // is always the default purchasing unit.
        if(csp != null) 
        	newDisplayer.setAsDeliveredCaseSize(csp);
        else
        	newDisplayer.setAsDeliveredCaseSize(UnitsHelper.getDefaultPurchasingUnitContainer(newDisplayer.getUnitContainer()));
        
        newDisplayer.setOrderedCaseSize(UnitsHelper.getDefaultPurchasingUnitContainer(newDisplayer.getUnitContainer()));
        newDisplayer.setProduct(product);
        newDisplayer.setProductCode(product.getCode());
        newDisplayer.setProductDesc(product.getName());
        // A product without a pack size shows the "application.unknown" message text instead.
        newDisplayer.setPackSize(product.getPackSize() == null ? messageResources.getMessage("application.unknown") : product.getPackSize());
        // The display tax rate and the tax variance id come from the product's tax details.
        // Without tax details the VAT is "0" and no variance id is set.
        ITaxDetails taxDetails = product.getTaxDetails();
        if (taxDetails != null) {
            newDisplayer.setVat(product.getTaxDetails().getDisplayTaxRate());
			ITaxGroup taxGroup = product.getTaxDetails().getTaxRate();
			if(taxGroup != null) {
				newDisplayer.setTxlvId(taxGroup.getVarianceId());
			}
        } else {
            newDisplayer.setVat("0");
        }

        // A null or blank quantity becomes "1", so from here on quantity is never null.
        if (quantity!=null && quantity.trim().length()!=0) {
            newDisplayer.setAsDeliveredQuantity(quantity);
        } else {
            quantity = "1";
            newDisplayer.setAsDeliveredQuantity(quantity);
        }

        if(quantity != null) {
            // The net cost is the price of one unit (quantity "1"). The gross cost covers the
            // whole quantity and uses the case size's tax-included flag.
            newDisplayer.setOrderLineNetCost(calculateEachLineNetTotal(newDisplayer.getAsDeliveredCaseSize(), newDisplayer.getVat()));
            if(newDisplayer.getVat() != null) {
                newDisplayer.setOrderLineGrossCost(calculateLineGrossTotal(quantity, newDisplayer.getAsDeliveredCaseSize(), newDisplayer.getVat()));
            }
        } else {
            newDisplayer.setOrderLineGrossCost("0.00");
        }


        // The margin is calculated from the costs already set on the displayer, so it has to run
        // after them.
        newDisplayer.setMargin(OrderHelper.calculateMargin(newDisplayer));

        newDisplayer.setDeliveredToDateQty("0");
        // The selected cost and the as-delivered unit cost both take the per-unit net cost.
        newDisplayer.setSelectedCostPrice(newDisplayer.getOrderLineNetCost());
        newDisplayer.setAsDeliveredUnitCost(newDisplayer.getSelectedCostPrice());

		if(product.getMarginInfo().isNotionalMargin()) {
			newDisplayer.setNotionalMargin(true);
		}

        // The extended cost is unit cost times quantity, worked out in double and then rounded
        // half-up to two places. A cost of 2.50 with quantity 4 gives "10.00". Both strings must
        // parse as numbers.
        double orderLineCost = Double.valueOf(newDisplayer.getSelectedCostPrice()).doubleValue() * Double.valueOf(newDisplayer.getAsDeliveredQuantity()).doubleValue();
        BigDecimal cost = new BigDecimal(orderLineCost);

        newDisplayer.setAsDeliveredExtendedCost(cost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        // The line number is the list size plus one, so three existing lines give 4. The displayer
        // is not added to the view's list here, so this numbering assumes the caller appends it
        // next.
        newDisplayer.setLineNumber(view.getList().size() + 1);
        newDisplayer.setGrnLine(true);
        // With updateDeliveryOnly set to true, the displayer's quantity and net are added to the
        // view's running totals and gross is left alone.
        updateHeaderFields(newDisplayer, view, true);
        newDisplayer.setDisplaySequence(view.getList().size() + 1);

        return newDisplayer;
    }

    /**
     * Creates an <code>AdviceNoteLineDisplayer</code> for each existing <code>DeliveryNoteLine</code>,
     * using the matching goods in line of the given header where there is one.
     * @param view
     * @param goodsInHeader
     * @param deliveryNoteLines
     * @throws RemoteException
     * @throws BOException
     * also sets up Stock Updater details on the displayer
     */
    public static Collection createDisplayersFromExistingDNLines(GoodsReceivedView view, IGoodsInHeader goodsInHeader, Collection deliveryNoteLines) throws BOException, RemoteException {
        // Product codes that start with this prefix (the store code plus "9") are flagged as
        // unknown items.
        String unknownItemPrefix = getUnknownItemPrefix(view.getStoreBE().getCode());
        Collection displayers = new ArrayList();

        Iterator deliveryNoteLinesIt = deliveryNoteLines.iterator();
        DeliveryNoteLine deliveryNoteLine = null;
        while(deliveryNoteLinesIt.hasNext()) {
            // Each element is cast to the concrete DeliveryNoteLine class, so the collection must
            // hold only that type.
            deliveryNoteLine = (DeliveryNoteLine) deliveryNoteLinesIt.next();
            AdviceNoteLineDisplayer displayer = new AdviceNoteLineDisplayer();
            IGoodsInLine goodsInLine = null;
            // Searches the header's goods-in lines for the one whose delivery note line key equals
            // this line's key, stopping at the first match. With no header, null is passed on.
            if(goodsInHeader != null) {
	            Iterator goodsInLinesIt = goodsInHeader.getGoodsInLines() == null ? null : goodsInHeader.getGoodsInLines().iterator();
	            boolean found = false;
        		while(goodsInLinesIt != null && goodsInLinesIt.hasNext() && !found) {
        			goodsInLine = (IGoodsInLine) goodsInLinesIt.next();
        			if(deliveryNoteLine.getPrimaryKey().equals(goodsInLine.getDenlKey())) {
        				found = true;
	        		} 
        		}
        	} 
            

            populateDisplayersFromExistingDeliveryNoteLine(view, displayer, deliveryNoteLine, goodsInLine);

            // Flags any code that starts with the prefix. For a store code "42" the prefix is
            // "429", so "429123" is flagged.
            if (displayer.getProductCode().startsWith(unknownItemPrefix))
                displayer.setUnknownProduct(true);


            // The product is fetched again through the product service so the stock updater can be
            // keyed by its code.
            IProduct product = ProductServiceHome.create().findByPrimaryKey(deliveryNoteLine.getProduct(), view.getStoreBE());

            // The display order follows the delivery note's own line numbers.
            displayer.setDisplaySequence(deliveryNoteLine.getLineNumber());
            StockUpdater su = new StockUpdater(product.getCode());
            displayer.setStockUpdater(su);

            displayers.add(displayer);

            // Header totals are reset and summed again after each line is added, so once the loop
            // ends they cover every line. An empty input leaves the view's totals untouched.
            AdviceNoteHelper.updateAdviceNoteHeaderFields(displayers, view);
         }

        return displayers;
    }

    /**
     * Two displayers count as duplicates when their line numbers are equal. Product and case size
     * play no part.
     */
    private static boolean isDuplicate(AdviceNoteLineDisplayer displayer, Collection col) {
        Iterator adviceNoteDisplayersIt = col.iterator();
        while(adviceNoteDisplayersIt.hasNext()) {
            AdviceNoteLineDisplayer colDisplayer = (AdviceNoteLineDisplayer) adviceNoteDisplayersIt.next();

            if(colDisplayer.getLineNumber() == displayer.getLineNumber()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates a <code>FuelNoteLineDisplayer</code> for each tank location of the fuel grade
     * of every existing <code>DeliveryNoteLine</code>, using the matching goods in line.
     * @param view
     * @param goodsInHeader
     * @param deliveryNoteLines
     * @throws RemoteException
     * @throws BOException
     * also sets up Stock Updater details on the displayer
     */
    public static Collection createFuelDisplayersFromExistingDNLines(GoodsReceivedView view, IGoodsInHeader goodsInHeader, Collection deliveryNoteLines) throws BOException, RemoteException {
    	// A running counter numbers the fuel displayers across all lines and tanks from 1 upward.
    	// Fuel line numbers therefore do not equal the delivery note's line numbers.
    	int lineNumber = 0;
        // Unlike the non-fuel builder, the prefix here is taken from the store unit DTO's code.
        String unknownItemPrefix = getUnknownItemPrefix(view.getStoreOu().getCode());
        Collection displayers = new ArrayList();

        Iterator deliveryNoteLinesIt = deliveryNoteLines.iterator();
        DeliveryNoteLine deliveryNoteLine = null;
        while(deliveryNoteLinesIt.hasNext()) {
            deliveryNoteLine = (DeliveryNoteLine) deliveryNoteLinesIt.next();
            // Find the product first then find the location for it's fuel grade
            IProduct product = ProductManagerHome.create().findByPrimaryKey(deliveryNoteLine.getProduct(), view.getStoreBE());
            // A product without a fuel grade, or whose grade has no property value, gives no
            // displayers at all.
            IProductProperty fuelGrade = product.getFuelGrade();
            if(fuelGrade != null && fuelGrade.getProperty() != null) {
            	// Fetches the store locations that carry the same property value as the product's
            	// fuel grade. Each location found can become one displayer.
            	RecordBlock locationsBlock = LocationManagerHome.create().fetchByProperty(view.getStoreBE() , 211, fuelGrade.getProperty());
            	
            	
            	Iterator locationsBlockIterator = locationsBlock.getRecords().iterator();
            	while(locationsBlockIterator.hasNext()) {
            		ILocation location = (ILocation) locationsBlockIterator.next();
            		// A location is skipped only when the delivery note line names a from-location
            		// and that key differs from this location's key. A line with no from-location
            		// gets a displayer for every location of the grade. For a grade held in tanks
            		// A and B, a line from A gives one displayer for A.
            		boolean deliveryNoteFuelGradeChanged = deliveryNoteLine != null && location != null && 
	            											   deliveryNoteLine.getLocationFrom() !=  null && 
	            											   location.getPrimaryKey() != null && 
	            											   !deliveryNoteLine.getLocationFrom().equals(location.getPrimaryKey());
	            	if(!deliveryNoteFuelGradeChanged) {
		            	FuelNoteLineDisplayer fuelLineDisplayer = new FuelNoteLineDisplayer();
		            	lineNumber++;
		            	fuelLineDisplayer.setTankRef(location.getReference());
		            	fuelLineDisplayer.setLocation(location);
		            	IGoodsInLine goodsInLine = null;
	
		                // The header is dereferenced without a null check, so a goods-in header
		                // must be supplied for fuel lines.
		                Iterator goodsInLinesIt = goodsInHeader.getGoodsInLines() == null ? null : goodsInHeader.getGoodsInLines().iterator();
		                boolean found = false;
	            		while(goodsInLinesIt != null && goodsInLinesIt.hasNext() && !found) {
	            			goodsInLine = (IGoodsInLine) goodsInLinesIt.next();
	            			if(deliveryNoteLine.getPrimaryKey().equals(goodsInLine.getDenlKey())) {
	            				found = true;
	    	        		} 
	            		}
		            	// The shared fields are filled first, then the fuel-specific fields below
		            	// overwrite or add to them.
		            	populateDisplayersFromExistingDeliveryNoteLine(view, fuelLineDisplayer, deliveryNoteLine, goodsInLine);
		
		                // The advised volume and cost per unit come straight from the delivery
		                // note line. The cost price is multiplied further down without a check, so
		                // it must be set.
		                fuelLineDisplayer.setAdvisedVolume(deliveryNoteLine.getReceivedUnits());
		                fuelLineDisplayer.setCostPerUnit(deliveryNoteLine.getCostPrice());
		
		
		                if (fuelLineDisplayer.getProductCode().startsWith(unknownItemPrefix))
		                	fuelLineDisplayer.setUnknownProduct(true);
		
		                // Fetches the unit choices through getUnitOfMeasure, which throws a
		                // BOException when the view's supplier code matches no supplier.
		                fuelLineDisplayer.setUnitContainer(getUnitOfMeasure(view, product));
		
		                // Both the display sequence and the line number take the running counter,
		                // which replaces the delivery note line number set by the shared fill.
		                fuelLineDisplayer.setDisplaySequence(lineNumber);
		                fuelLineDisplayer.setLineNumber(lineNumber);
		
		                StockUpdater su = new StockUpdater(product.getCode());
		                fuelLineDisplayer.setStockUpdater(su);
		                
		                // The total line cost is cost price times received units, so 1.20 times
		                // 5000 gives 6000.00.
		                fuelLineDisplayer.setTotalLineCost(deliveryNoteLine.getCostPrice().multiply(deliveryNoteLine.getReceivedUnits()));
		                
		                if(view.isReadOnlyMode()) {
		                	fuelLineDisplayer.setReadOnly(true);
		                }
		                
		                // A displayer is skipped when one with the same line number is already in
		                // the collection.
		                if(!isDuplicate(fuelLineDisplayer, displayers)) {
		                	displayers.add(fuelLineDisplayer);
		                }
		                if(view.getList() != null)
		                	log.debug("displayers=" + displayers.size() + " - " + view.getList().size());
		                else
		                	log.debug("displayers=" + displayers.size() + " = 0");
		                
		                // Header totals are rebuilt from the whole collection after each addition,
		                // using the fuel overload for each line.
		                AdviceNoteHelper.updateFuelHeaderFields(displayers, view);
	            	}
            	}
            }
         }

        return displayers;
    }

    /**
     * Populates an given <code>AdviceNoteLineDisplayer</code> based on a given
     * <code>DeliveryNoteLine</code>
     * @param view  used to get store orgu and other settings
     * @param displayer (note: this is not created within method, and must be created prior to calling this method)
     * @param deliveryNoteLine
     * @param goodsInLine may be null
     * @throws BOException
     * @throws RemoteException
     *
     */
    public static void populateDisplayersFromExistingDeliveryNoteLine(GoodsReceivedView view,
    																	AdviceNoteLineDisplayer displayer,
    																	IDeliveryNoteLine deliveryNoteLine,
    																	IGoodsInLine goodsInLine)
    				throws BOException, RemoteException {
        // The delivery note line and its key are stored on the displayer so that save can find the
        // line again by key.
        displayer.setDeliveryNoteLine(deliveryNoteLine);
        displayer.setDeliveryNoteLineId(deliveryNoteLine.getPrimaryKey());
        
        //this one uniquely identifies the line
        displayer.setLineNumber(deliveryNoteLine.getLineNumber());

        // The delivered-to-date quantity is the line's received units.
        displayer.setDeliveredToDateQty(String.valueOf(deliveryNoteLine.getReceivedUnits()));

        // The costs are set only when the line has a cost price. Null received units count as
        // zero, and BigDecimal keeps the summed scale, so 2.50 times 4 gives "10.00".
        if(deliveryNoteLine.getCostPrice() != null) {
            displayer.setAsDeliveredUnitCost(deliveryNoteLine.getCostPrice().toString());

            BigDecimal asDeliveredExtendedCost = deliveryNoteLine.getCostPrice().multiply(
            									deliveryNoteLine.getReceivedUnits() == null
            									? new BigDecimal("0")
            									: deliveryNoteLine.getReceivedUnits());

            displayer.setAsDeliveredExtendedCost(asDeliveredExtendedCost.toString());
        }

    	// Positive received units give their integer part (7.9 becomes "7"). Negative units give
    	// "0". Null or zero units fall back to the expected units.
    	if(deliveryNoteLine.getReceivedUnits() != null && deliveryNoteLine.getReceivedUnits().signum() == 1)
    		displayer.setAsDeliveredQuantity(String.valueOf(deliveryNoteLine.getReceivedUnits().intValue()));
    	else if(deliveryNoteLine.getReceivedUnits() != null &&  !(deliveryNoteLine.getReceivedUnits() == null || deliveryNoteLine.getReceivedUnits().signum() == 0))
        	displayer.setAsDeliveredQuantity("0");
    	else
    		displayer.setAsDeliveredQuantity(String.valueOf(deliveryNoteLine.getExpectedUnits()));

        displayer.setQuantity(deliveryNoteLine.getOrderedUnits() +"");
        
        // The code is read before the product is set, so a code already on the displayer, such as
        // one from a purchase order line, is kept. Code and name are filled only when it is null
        // or empty.
        String productCode = displayer.getProductCode();
		IProduct product = ProductManagerHome.create().findByPrimaryKey(deliveryNoteLine.getProduct(), view.getStoreBE());
		displayer.setProduct(product);
		
		if(productCode == null || productCode.equalsIgnoreCase("")) {
			displayer.setProductCode(product.getCode());
			displayer.setProductDesc(product.getName());
		}
        
        // Same VAT rule as for new displayers: the display rate and variance id when tax details
        // exist, otherwise "0".
        ITaxDetails taxDetails = product.getTaxDetails();
        
        if(taxDetails != null) {
        	displayer.setVat(product.getTaxDetails().getDisplayTaxRate());
			ITaxGroup taxGroup = product.getTaxDetails().getTaxRate();
			
			if(taxGroup != null) {
				displayer.setTxlvId(taxGroup.getVarianceId());
			}
        } else {
        	displayer.setVat("0");
        }
        // The product metric's pack size is the default. A linked purchase order line below
        // replaces it with that line's product size.
        displayer.setPackSize(product.getProductMetric().getPackSize());

        if(product.getMarginInfo().isNotionalMargin()) {
			displayer.setNotionalMargin(true);
        }

        // A matching goods-in line provides the case size, the goods-in line id and the delivered
        // quantity, the last as a plain string. BigDecimal.equals also compares scale, so only a
        // zero inner quantity with scale 0 drops the contents from the case size.
        if(goodsInLine != null) {
        	displayer.setGoodsInLineId(goodsInLine.getPrimaryKey());
            if(goodsInLine.getInnerQuantity().equals(new BigDecimal("0"))) {
                displayer.setAsDeliveredCaseSize(new CaseSizePrice(goodsInLine.getOuterUnitOfMeasure(), null, goodsInLine.getInnerUnitOfMeasure(), null));
            } else {
                displayer.setAsDeliveredCaseSize(new CaseSizePrice(goodsInLine.getOuterUnitOfMeasure(), goodsInLine.getInnerQuantity(), goodsInLine.getInnerUnitOfMeasure(), null));
            }

            displayer.setAsDeliveredQuantity(goodsInLine.getOutersReceived().toPlainString());
        }

        // With a linked purchase order line, the ordered case size and pack size come from that
        // order line. The order-line gross is price per unit of measure times order quantity,
        // rounded half-up to two places, so 1.333 times 3 gives "4.00". The delivered case size is
        // then rebuilt from the delivery note line, which replaces any size taken from the
        // goods-in line.
        if(deliveryNoteLine.getPurchaseOrderLineLink() != null && deliveryNoteLine.getPurchaseOrderLineLink().getPurchaseOrderLine() != null) {
            displayer.setOrderedCaseSize(new UnitContainer(
                    deliveryNoteLine.getPurchaseOrderLineLink().getPurchaseOrderLine().getUnitOfMeasure(),
                    deliveryNoteLine.getPurchaseOrderLineLink().getPurchaseOrderLine().getContentsQuantity(),
                    deliveryNoteLine.getPurchaseOrderLineLink().getPurchaseOrderLine().getContentsUnitOfMeasure()
                    ));

			displayer.setPackSize(deliveryNoteLine.getPurchaseOrderLineLink().getPurchaseOrderLine().getProductSize());

            BigDecimal netCost = deliveryNoteLine.getPurchaseOrderLineLink().getPurchaseOrderLine().getPricePerUnitOfMeasure();
            BigDecimal qty = deliveryNoteLine.getPurchaseOrderLineLink().getPurchaseOrderLine().getOrderQuantity();

            displayer.setOrderLineGrossCost(netCost.multiply(qty).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			
            // Contents are kept only when the line has an inner unit of measure. Otherwise the
            // delivered case size is built without contents.
            if(deliveryNoteLine.getInnerUnitOfMeasure() != null) {
                displayer.setAsDeliveredCaseSize(new CaseSizePrice(
                        deliveryNoteLine.getOuterUnitOfMeasure(),
                        deliveryNoteLine.getContents(),
                        deliveryNoteLine.getInnerUnitOfMeasure(), null));
            } else {
                displayer.setAsDeliveredCaseSize(new CaseSizePrice(
                		deliveryNoteLine.getOuterUnitOfMeasure(),
                        null,
                        deliveryNoteLine.getInnerUnitOfMeasure(), null));
            }
        } else {
            // Without a purchase order link, the ordered case size is the delivery note line's own
            // outer unit, contents and inner unit.
            displayer.setOrderedCaseSize(new UnitContainer(
            		deliveryNoteLine.getOuterUnitOfMeasure(),
                    deliveryNoteLine.getContents(),
                    deliveryNoteLine.getInnerUnitOfMeasure()
                    ));
        }

   		// This fallback applies only when no goods-in line and no purchase order link has set a
   		// delivered case size.
   		if (displayer.getAsDeliveredCaseSize() == null) {
			displayer.setAsDeliveredCaseSize(new CaseSizePrice(deliveryNoteLine.getOuterUnitOfMeasure(), deliveryNoteLine.getContents(), deliveryNoteLine.getInnerUnitOfMeasure(), null));
		}
        // fetch all available units
        Collection availableUnits = UnitsHelper.getAllAvailableUnits(displayer.getProduct(), displayer.getSupplier(), view.getStoreOu().getPrimaryKey(), view.getStoreOu().getCompany());

        // make sure the case size from delivery note is in the collection of available units
        availableUnits = UnitsHelper.addUnitContainer(availableUnits, displayer.getOrderedCaseSize());

        displayer.setUnitContainer(availableUnits);

        if(displayer.getOrderedCaseSize() == null) {
			displayer.setOrderedCaseSize(UnitsHelper.getDefaultPurchasingUnitContainer(displayer.getUnitContainer()));
        }

    }

    /**
     * This method will return the Delivery Note Line detail.
     * @param dnLine - this <code>IDeliveryNote</code> may contain a Delivery Note line
     * @param lineId - the <code>PrimaryKey</code> of the Delivery Note line in space.
     * @return DeliveryNoteLine object containing the line identified by the ID. If the line has not been found, this method will return null.
     */
    public static DeliveryNoteLine getDeliveryNoteLine(IDeliveryNote dnLine, PrimaryKey lineId) {

        // Lines are compared by the string form of their primary keys, ignoring case, and the
        // first match is returned. Both the note's line collection and lineId must be non-null.
        Collection lines = dnLine.getDeliveryNoteLines();
        Iterator it = lines.iterator();
        DeliveryNoteLine deliveryNoteLine = null;
		while(it != null && it.hasNext()) {
            deliveryNoteLine = (DeliveryNoteLine) it.next();
            if (deliveryNoteLine.getPrimaryKey().getStringRepresentation().equalsIgnoreCase(lineId.getStringRepresentation())) {
                return deliveryNoteLine;
            }
        }

        return null;
    }

    /**
     * This method will locate the relevant AdviceNoteDisplayer and quantity
     * @param lineNo
     * @param quantity
     * @param displayers
     */
    public static AdviceNoteLineDisplayer updateDisplayerQuantity(String lineNo, String quantity,
            Collection displayers) {
        // Finds the displayer with the given line number, stores the quantity after passing it
        // through BigDecimal, and recomputes its extended cost from the unit cost.
        AdviceNoteLineDisplayer  selectedDisplayer = null;
        Iterator i = displayers.iterator();
        while (i.hasNext()) {
            selectedDisplayer = (AdviceNoteLineDisplayer) i.next();
            if (lineNo.trim().equalsIgnoreCase(String.valueOf(selectedDisplayer.getLineNumber()))) {
                selectedDisplayer.setAsDeliveredQuantity((new BigDecimal(quantity)).toString());
                // As when a displayer is created, the extended cost is multiplied in double and
                // rounded half-up to two places. The unit cost must therefore be a numeric string.
                double orderLineCost = Double.valueOf(selectedDisplayer.getAsDeliveredUnitCost()).doubleValue() * Double.valueOf(selectedDisplayer.getAsDeliveredQuantity()).doubleValue();
				BigDecimal cost = new BigDecimal(orderLineCost);

                selectedDisplayer.setAsDeliveredExtendedCost(cost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                break;
            }
        }
        return selectedDisplayer;
    }

    /**
     * Referenced to a required <code>AdviceNoteLineDisplayer</code> by giving the lineNo and collection.
     * @param lineNo
     * @param displayers
     */
    public static AdviceNoteLineDisplayer findDisplayerByLineNo(String lineNo, Collection displayers) {
        // Uses the same trimmed text match on the line number as updateDisplayerQuantity, but
        // leaves the displayer unchanged.
        AdviceNoteLineDisplayer  selectedDisplayer = null;
        Iterator displayersIt = displayers.iterator();
        boolean found = false;
        while (!found && displayersIt.hasNext()) {
            selectedDisplayer = (AdviceNoteLineDisplayer) displayersIt.next();
            if (lineNo.trim().equalsIgnoreCase(String.valueOf(selectedDisplayer.getLineNumber()))) {
                found = true;
            }
        }
        return selectedDisplayer;
    }
    
    /**
     * Referenced to a required <code>FuelNoteLineDisplayer</code> by giving the lineNo and collection.
     * @param lineNo
     * @param displayers
     */
    public static FuelNoteLineDisplayer findFuelDisplayerByLineNo(String lineNo, Collection displayers) {
    	// A null line number returns null at once. Every element is cast to FuelNoteLineDisplayer,
    	// so the collection must hold only fuel displayers.
    	if(lineNo == null)
    		return null;
        FuelNoteLineDisplayer  fuelDisplayer = null;
        Iterator displayersIt = displayers.iterator();
        boolean found = false;
        while (!found && displayersIt.hasNext()) {
            fuelDisplayer = (FuelNoteLineDisplayer) displayersIt.next();
            if (lineNo.trim().equalsIgnoreCase(String.valueOf(fuelDisplayer.getLineNumber()))) {
                found = true;
            }
        }
        return fuelDisplayer;
    }

    /**
     * Multiplies the unit cost by the quantity, rounded to the currency decimal places.
     * @param unitCost
     * @param qty
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public static BigDecimal calculateAsDeliveredNet(BigDecimal unitCost, BigDecimal qty) throws BOException, RemoteException {
        // The scale comes from the currency's decimal places, with half-up rounding. With two
        // places, 1.239 times 10 gives 12.39. Both arguments must be non-null.
        return (unitCost.multiply(qty)).setScale(PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP);
    }


    /**
     * Recalculates the overall header quantity, gross and net values when appropriate fields change within the <code>AdviceNoteDisplayer</code>.
     * @param adviceNoteLineDisplayer
     * @param goodsReceivedView
     * @throws BOException
     * @throws RemoteException
     *
     */
    public static void updateHeaderFields(AdviceNoteLineDisplayer adviceNoteLineDisplayer, GoodsReceivedView goodsReceivedView, boolean updateDeliveryOnly) throws BOException, RemoteException {
        // recalculate header fields
        if(!updateDeliveryOnly && !GenericValidator.isBlankOrNull(adviceNoteLineDisplayer.getWholesaleCost())) {
            // This overload adds one line to the view's running totals without resetting them
            // first, so the view's totals must already be non-null (updateAdviceNoteHeaderFields
            // sets them to zero). Gross is added only when updateDeliveryOnly is false and the
            // line has a wholesale cost.
            BigDecimal grossCost = OrderHelper.calculateLineGrossTotal(adviceNoteLineDisplayer);

            BigDecimal currentGrossCost = goodsReceivedView.getGross();
            goodsReceivedView.setGross(grossCost.add(currentGrossCost).setScale(PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP));
        }

        // The delivered quantity adds up across lines: a view at 10 plus a line of 4 becomes 14.
        if(!GenericValidator.isBlankOrNull(adviceNoteLineDisplayer.getAsDeliveredQuantity())) {
            BigDecimal caseQty = new BigDecimal(adviceNoteLineDisplayer.getAsDeliveredQuantity()).add(goodsReceivedView.getQuantityDelivered());
            goodsReceivedView.setQuantityDelivered(caseQty);
        }

        // The net total grows by the value PriceHome gives for unit cost, VAT rate, quantity and
        // the tax-included flag, rounded to the currency's decimal places. A line with a unit cost
        // must also have a numeric quantity.
        if(!GenericValidator.isBlankOrNull(adviceNoteLineDisplayer.getAsDeliveredUnitCost())) {
			BigDecimal unitCost = new BigDecimal(adviceNoteLineDisplayer.getAsDeliveredUnitCost());
			BigDecimal unitQty = new BigDecimal(adviceNoteLineDisplayer.getAsDeliveredQuantity());

            BigDecimal unitVat;
            
			// A null or empty VAT string counts as a zero rate.
			if (adviceNoteLineDisplayer.getVat() != null && StringUtils.isNotEmpty(adviceNoteLineDisplayer.getVat())) {
				unitVat = new BigDecimal(adviceNoteLineDisplayer.getVat());
			} else {
				unitVat = new BigDecimal(0);
			}

			boolean includesVat = adviceNoteLineDisplayer.isSelectedCostPriceIncludesVat();

			BigDecimal price = PriceHome.create().calculateLineGrossTotal(unitCost, unitVat, unitQty, includesVat);

            BigDecimal currentNetCost = goodsReceivedView.getAsDeliveredNet();
            goodsReceivedView.setAsDeliveredNet(price.add(currentNetCost).setScale(PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP));
        }
        
    }
    
    /**
     * Fuel overload: the quantity comes from the advised volume, and the net comes from cost per
     * unit times advised volume, rounded to the currency's decimal places. A cost of 1.20 over
     * 5000 adds 6000.00. The overload is picked by the static type of the argument, so a fuel
     * displayer held as AdviceNoteLineDisplayer goes to the other overload.
     */
    public static void updateHeaderFields(FuelNoteLineDisplayer fuelNoteLineDisplayer, GoodsReceivedView goodsReceivedView, boolean updateDeliveryOnly) throws BOException, RemoteException {
        // recalculate header fields
        if(!updateDeliveryOnly && !GenericValidator.isBlankOrNull(fuelNoteLineDisplayer.getWholesaleCost())) {
            BigDecimal grossCost = OrderHelper.calculateLineGrossTotal(fuelNoteLineDisplayer);

            BigDecimal currentGrossCost = goodsReceivedView.getGross();
            goodsReceivedView.setGross(grossCost.add(currentGrossCost).setScale(PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP));
        }

        if(fuelNoteLineDisplayer.getAdvisedVolume() != null) {
            goodsReceivedView.setQuantityDelivered(fuelNoteLineDisplayer.getAdvisedVolume().add(goodsReceivedView.getQuantityDelivered()));
        }

        if(fuelNoteLineDisplayer.getCostPerUnit() != null) {
            // A displayer with a cost per unit must also have an advised volume, because
            // calculateAsDeliveredNet multiplies the two.
            BigDecimal netCost = calculateAsDeliveredNet(fuelNoteLineDisplayer.getCostPerUnit(), fuelNoteLineDisplayer.getAdvisedVolume());
            goodsReceivedView.setAsDeliveredNet(netCost.add(goodsReceivedView.getAsDeliveredNet()).setScale(PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP));
        }
    }

    /**
     * A duplicate must have the same product code, must not be a substitute, and must have the
     * same case size according to UnitContainer.isSameCaseSize. The first match ends the scan.
     */
    public static boolean isDuplicateProduct(Collection adviceNoteLineDisplayerCollections, String productSku, UnitContainer unitContainer ) {

        Iterator adviceNoteLineDisplayerIt = adviceNoteLineDisplayerCollections.iterator();
        boolean duplicateFound = false;
        AdviceNoteLineDisplayer adviceNoteLineDisplayer = null;
        while(adviceNoteLineDisplayerIt.hasNext()) {
            adviceNoteLineDisplayer = (AdviceNoteLineDisplayer) adviceNoteLineDisplayerIt.next();

            if(productSku.equals(adviceNoteLineDisplayer.getProductCode()) && !adviceNoteLineDisplayer.isSubstituteItem()
            	&& unitContainer.isSameCaseSize(adviceNoteLineDisplayer.getAsDeliveredCaseSize())) {
                duplicateFound = true;
                break;
            }
        }

        return duplicateFound;
    }

    /**
     * Same test without the case size: any non-substitute line with the same product code counts.
     */
    public static boolean isDuplicateProduct(Collection c, String productSku) {
        Iterator adviceNoteDisplayersIt = c.iterator();
        AdviceNoteLineDisplayer adviceNoteLineDisplayer = null;

        while(adviceNoteDisplayersIt.hasNext()) {
            adviceNoteLineDisplayer = (AdviceNoteLineDisplayer) adviceNoteDisplayersIt.next();

            if(productSku.equals(adviceNoteLineDisplayer.getProductCode()) && !adviceNoteLineDisplayer.isSubstituteItem()) {
                return true;
            }
        }

        return false;
    }

    /**
     * This method will find all the duplicates found in the <code>AdviceNoteLineDisplayer</code> collection.
     * A line matches on the product code or on the unknown item code for the same sku.
     * Substitute items are not counted as duplicates.
     * @param storeOu
     * @param advicNoteLineCollection
     * @param productSku
     * @return
     */
    public static Collection getDuplicates(IOrganisationalUnitBE storeOu, Collection advicNoteLineCollection, String productSku) {
        // A line also matches under its unknown-item code. For store "42" and sku "123" that code
        // is "429123", so a line entered as an unknown item is collected with the known product.
        String prefix = getUnknownItemPrefix(storeOu.getCode());
        String unknownItemSKU = prefix + productSku;

        Iterator adviceNoteLineIt = advicNoteLineCollection.iterator();
        Collection duplicates = new ArrayList();
        AdviceNoteLineDisplayer adviceNoteLineDisplayer = null;
        while(adviceNoteLineIt.hasNext()) {
            adviceNoteLineDisplayer = (AdviceNoteLineDisplayer) adviceNoteLineIt.next();

            if(productSku.equals(adviceNoteLineDisplayer.getProductCode()) || unknownItemSKU.equals(adviceNoteLineDisplayer.getProductCode())) {
                if(!adviceNoteLineDisplayer.isSubstituteItem()) {
                    duplicates.add(adviceNoteLineDisplayer);
                }

            }
        }

        return duplicates;
    }


    /**
     * True only when the view has a current unit container with more than one case size, at least
     * one duplicate exists, and there are fewer duplicates than case sizes. With three sizes and
     * one duplicate the result is true. With three duplicates, or a single size, it is false.
     */
    public static boolean isMultiSizeDuplicate(GoodsReceivedView view, Collection duplicates) {
    	if (view.getCurrentUnitContainer() == null)
    		return false;
    	
    	int instances = duplicates.size();
        if( instances > 0) {
        	int  maxNumCaseSizes = view.getCurrentUnitContainer().size();
        	if (maxNumCaseSizes > 1 && instances < maxNumCaseSizes) {
        		return true;
        	}
        }

        return false;
    }

    /**
     * Looks for the line with both the same product code and the same line number. The result is
     * false when no line matches.
     */
    public static boolean isSubstituteProduct(Collection adviceNoteDisplayersCollection, String productSku, int lineNo) {
        Iterator adviceNoteLinesIt = adviceNoteDisplayersCollection.iterator();
        boolean isSubstitute = false;
        AdviceNoteLineDisplayer adviceNoteLineDisplayer = null;

        while(adviceNoteLinesIt.hasNext()) {
            adviceNoteLineDisplayer = (AdviceNoteLineDisplayer) adviceNoteLinesIt.next();

            if(productSku.equals(adviceNoteLineDisplayer.getProductCode()) && lineNo == adviceNoteLineDisplayer.getLineNumber()) {
                isSubstitute = adviceNoteLineDisplayer.isSubstituteItem();
                break;
            }
        }

        return isSubstitute;
    }

    /**
     * Finds the line with the given line number and returns its unknown flag, or false when none
     * matches.
     */
    public static boolean isUknownItem(Collection c, int lineNo) {
        Iterator i = c.iterator();
        boolean isUknown = false;
        AdviceNoteLineDisplayer adviceNoteLineDisplayer = null;

        while(i.hasNext()) {
            adviceNoteLineDisplayer = (AdviceNoteLineDisplayer) i.next();
            if(lineNo == adviceNoteLineDisplayer.getLineNumber()) {
                isUknown = adviceNoteLineDisplayer.isUnknownProduct();
                break;
            }
        }

        return isUknown;
    }

    /**
     *
     * @param storeCode
     * @return prefixed with the org. unit code followed by a '9'
     */
    public static String getUnknownItemPrefix(String storeCode) {
        // Prefix used to flag unknown items, to build their skus in getDuplicates, and to form the
        // template sku in setUnknownProductDefaults.
        return storeCode + "9";
    }

    /**
     * Sets all three header totals to zero so that the per-line overloads can add onto them.
     */
    private static void updateHeaderFields(GoodsReceivedView goodsReceivedView) {
        BigDecimal bdZero = new BigDecimal("0");
        goodsReceivedView.setQuantityDelivered(bdZero);
        goodsReceivedView.setGross(bdZero);
        goodsReceivedView.setAsDeliveredNet(bdZero);
    }
    /**
     * This method will update the view with all the <code>AdivceNoteLineDisplayer</code>'s data such as:
     * <li> -Quantity
     * <li> -Gross
     * <li> -AsDeliveredNet
     * @param adviceNoteDisplayers
     * @param goodsReceivedView
     * @throws BOException
     * @throws RemoteException
     */
    public static void updateAdviceNoteHeaderFields(Collection adviceNoteDisplayers, GoodsReceivedView goodsReceivedView) throws BOException, RemoteException {
        // Resets the totals and then adds every line with updateDeliveryOnly set to false, so
        // gross is included. The static type here is AdviceNoteLineDisplayer, so fuel displayers
        // in the list are also summed by the non-fuel overload.
        AdviceNoteHelper.updateHeaderFields(goodsReceivedView);
        Iterator adviceNoteLinesIt = adviceNoteDisplayers.iterator();
        while(adviceNoteLinesIt.hasNext()) {
            AdviceNoteLineDisplayer adviceNoteLineDisplayer = (AdviceNoteLineDisplayer) adviceNoteLinesIt.next();
            AdviceNoteHelper.updateHeaderFields(adviceNoteLineDisplayer, goodsReceivedView, false);
        }
    }
    
    /**
     * This method will update the view with all the <code>FuelNoteLineDisplayer</code>'s data such as:
     * <li> -Quantity
     * <li> -Gross
     * <li> -AsDeliveredNet
     * @param fuelLineDisplayers
     * @param goodsReceivedView
     * @throws BOException
     * @throws RemoteException
     */
    public static void updateFuelHeaderFields(Collection fuelLineDisplayers, GoodsReceivedView goodsReceivedView) throws BOException, RemoteException {
        // Resets the totals and adds each line through the fuel overload. Every element must be a
        // FuelNoteLineDisplayer.
        AdviceNoteHelper.updateHeaderFields(goodsReceivedView);
        Iterator fuelLinesDisplayersIt = fuelLineDisplayers.iterator();
        while(fuelLinesDisplayersIt.hasNext()) {
        	FuelNoteLineDisplayer fuelLineDisplayer = (FuelNoteLineDisplayer) fuelLinesDisplayersIt.next();
            AdviceNoteHelper.updateHeaderFields(fuelLineDisplayer, goodsReceivedView, false);
        }
    }

    /**
     * This method will split the relevant data from thi GoodsReceivedView
     * and into the form mapping and from the form mapping into the view.
     * @param view all data required from the Goods Received Header is in the view
     * @throws BOException
     * @throws RemoteException
     */
    public static void prepareForSave(GoodsReceivedView view, HttpServletRequest request) throws BOException, RemoteException {
        // A new delivery note is built from the view in one pass, lines included. For an existing
        // note, each displayer is matched to its delivery note line and goods-in line by key, and
        // matched lines are updated while unmatched ones are created.
        IDeliveryNote deliveryNote = view.getAdviceNote();
        IGoodsInHeader goodsInHeader = view.getGoodsInHeader();
        DateOnly now = new DateOnly();
        if (deliveryNote.isNew()) {
            createDeliveryNoteFromView(deliveryNote, view, request);
        } else {
            Collection deliveryNoteLineCollection = deliveryNote.getDeliveryNoteLines();
        	IDeliveryNoteLine deliveryNoteLine = null;
        	IGoodsInLine goodsInLine = null;
        	Collection lines = view.getList();
        	Iterator displayerLinesIt = lines.iterator();
        	AdviceNoteLineDisplayer displayer = null;
        	// Without a goods-in header, the new goods-in lines go into a throwaway list and are
        	// not kept anywhere.
        	Collection goodsInLineCollection = goodsInHeader != null ? goodsInHeader.getGoodsInLines() : new ArrayList();
        	
        	while (displayerLinesIt.hasNext()) {
        		displayer = (AdviceNoteLineDisplayer) displayerLinesIt.next();
        		deliveryNoteLine = getDeliveryNoteLineFromDisplayer(displayer, view.getAdviceNote().getDeliveryNoteLines());
        		goodsInLine = getGoodsInLineFromDisplayer(displayer, view);

        		// A displayer with no matching delivery note line gets a new delivery note line
        		// and a new goods-in line. The line number is the current count plus one, and the
        		// count rises as lines are added, so with five existing lines two new displayers
        		// get 6 and 7.
        		if(deliveryNoteLine == null) {
	        		deliveryNoteLine = DeliveryNoteLineHome.create();
	        		goodsInLine = GoodsInLineHome.create();
	        		
	        		int lineNumber = deliveryNoteLineCollection.size() + 1;
	        		deliveryNoteLine = createDeliveryNoteLineFromView(deliveryNoteLine, displayer, view, lineNumber, request, null);
	            	updateGoodsInLineFromDisplayer(goodsInLine, view.getStoreBE(), displayer);
	        		
	        		// The new line number is recorded as a string, and
	        		// createDeliveryNoteLinePurchaseOrderLineLinks later uses this record to pick
	        		// out lines that still need a purchase order link.
	        		view.getLinesAdded().add(lineNumber+"");
	        		
	            	deliveryNoteLineCollection.add(deliveryNoteLine);
	            	goodsInLineCollection.add(goodsInLine);
        		} else {
        			// Existing lines are updated in place. The goods-in line is updated only when
        			// one was found by its id.
        			updateDeliveryNoteLineFromDisplayer(deliveryNoteLine, view, displayer);
	            	if(goodsInLine != null) {
	            		updateGoodsInLineFromDisplayer(goodsInLine, view.getStoreBE(), displayer);
	            	}
        		}
        	}

            // The header is updated after the lines. This also assigns a GRN number when the note
            // has none, and the goods-in header is updated only when present.
            updateEditedAdviceNote(deliveryNote, view, now, request);

            if (goodsInHeader != null) {
                updateEditedGoodsInNoteFromView(goodsInHeader, view, request);
            }
        }
    }


    /**
     * This method will split the relevant data from thi GoodsReceivedView
     * and into the form mapping and from the form mapping into the view.
     * @param view all data required from the Goods Received Header is in the view
     * @throws BOException
     * @throws RemoteException
     */
    public static void prepareForFuelSave(GoodsReceivedView view, HttpServletRequest request) throws BOException, RemoteException {
        // Fuel version of prepareForSave: each fuel displayer is matched or created in the same
        // way, its tank location becomes the line's from and to location, and the advised volume
        // and cost per unit replace the quantity and cost.
        IDeliveryNote deliveryNote = view.getAdviceNote();
        IGoodsInHeader goodsInHeader = view.getGoodsInHeader();
        IOrganisationalUnitBE storeOrgUnitBE = view.getStoreBE();
        DateOnly now = new DateOnly();
        if (deliveryNote.isNew()) {
            createDeliveryNoteFromView(deliveryNote, view, request);
        } else {
            Collection deliveryNoteLineCollection = deliveryNote.getDeliveryNoteLines();
            Collection goodsInLineCollection = goodsInHeader != null ? goodsInHeader.getGoodsInLines() : new ArrayList();
            goodsInLineCollection = new ArrayList();
        	IDeliveryNoteLine deliveryNoteLine = null;
        	IGoodsInLine goodsInLine = null;
        	Collection lines = view.getList();
        	Iterator viewLinesIt = lines.iterator();
        	FuelNoteLineDisplayer fuelNotelineDisplayer = null;
        	
        	while (viewLinesIt.hasNext()) {
        		fuelNotelineDisplayer = (FuelNoteLineDisplayer) viewLinesIt.next();
        		deliveryNoteLine = getDeliveryNoteLineFromDisplayer(fuelNotelineDisplayer, view.getAdviceNote().getDeliveryNoteLines());
        		goodsInLine = getGoodsInLineFromDisplayer(fuelNotelineDisplayer, view);

        		if(deliveryNoteLine == null) {
	        		deliveryNoteLine = DeliveryNoteLineHome.create();
	        		goodsInLine = GoodsInLineHome.create();
	        		int lineNumber = deliveryNoteLineCollection.size() + 1;
	        		// The fuel displayer's location key is passed in so the new delivery note line
	        		// is tied to that tank.
	        		deliveryNoteLine = createDeliveryNoteLineFromView(deliveryNoteLine, fuelNotelineDisplayer, view, lineNumber, request, fuelNotelineDisplayer.getLocation().getPrimaryKey());
		        	updateGoodsInLineFromFuelDisplayer(goodsInLine, storeOrgUnitBE, fuelNotelineDisplayer);
	        		view.getLinesAdded().add(lineNumber + "");
	        		
	        		deliveryNoteLineCollection.add(deliveryNoteLine);
	        		goodsInLineCollection.add(goodsInLine);
        		} else {
            		updateDeliveryNoteLineFromFuelDisplayer(deliveryNoteLine, view, fuelNotelineDisplayer);
                	updateGoodsInLineFromFuelDisplayer(goodsInLine, storeOrgUnitBE, fuelNotelineDisplayer);
        		}
        	}
        	
            // Update the deliveryNote and the goodsInHeader
            updateEditedAdviceNote(deliveryNote, view, now, request);
            // Unlike prepareForSave, the goods-in header is updated without a null check, so fuel
            // saves need a header.
            updateEditedGoodsInNoteFromView(goodsInHeader, view, request);
        }

    }

    /**
     * Use this method to locate a valid drop down collection to be used for the delivery note drop down lists.
     * @param dropdownType the validation type constant
     * @param request used to find the store and company organisational units
     * @return A collection of <code>LabelValueBean</code>'s where the label is the validation code description and the value is the validation code.
     * @throws BOException
     * @throws RemoteException
     */
    public static Collection populateDropdownList(int dropdownType, HttpServletRequest request) throws BOException, RemoteException {

        // Returns label/value pairs for the validation codes of one type. The search tries the
        // store, then the company, then the system unit (key "1"), and the first non-empty result
        // wins.
        ArrayList list = new ArrayList();
        IValidationCodeService valService = ValidationCodeServiceHome.create();
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
        OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) ous.get("companyOu");

        // First search by the currently logged in OU to find the dropdown
        RecordBlock rb = valService.search(dropdownType, storeOu.getPrimaryKey(), "", 1,1,-1);

        // If not found, then search across company and system OU in turn.
        if (rb == null || rb.getSize() < 1) {
            rb = valService.search(dropdownType, companyOu.getPrimaryKey(), "", 1,1,-1);
        }
        
        if (rb == null || rb.getSize() < 1) {
            PrimaryKey systemOu = new SimplePrimaryKey("1");
            rb = valService.search(dropdownType, systemOu, "", 1, 1, -1);
        }
        Collection records = rb.getRecords();
        Iterator it = records.iterator();
        DeprecatedValidationCodeDTO valcDTO = null;
        while(it.hasNext()) {
            valcDTO = (DeprecatedValidationCodeDTO) it.next();
            // code 70904 is not offered for selection
            if (valcDTO.getConstant() != 70904 ) {
	            // The label is the trimmed description and the value is the code, so the value is
	            // what later comes back as the selected code.
	            LabelValueBean lvb = new LabelValueBean(valcDTO.getDescription().trim(), valcDTO.getCode());
	            list.add(lvb);
            }
        }

        return list;
    }

    /**
     * Use this method to find the validation code based on a selected code label.
     * @param validationTypeConst the validation type constant
     * @param selectedCode The code description.
     * @param request used to find the store and company organisational units
     * @return A <code>DeprecatedValidationCodeDTO</code>.
     * @throws BOException
     * @throws RemoteException
     */
    public static DeprecatedValidationCodeDTO fetchDropdownSelection(int validationTypeConst, String selectedCode, HttpServletRequest request) throws BOException, RemoteException {
        // Looks up a selected code in the store first, then the company. Fuel mode then falls back
        // to a fixed company code. The system unit with key "1" is tried last, and the method
        // returns null if every lookup fails.
        IValidationCodeService valService = ValidationCodeServiceHome.create();
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
        OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) ous.get("companyOu");

        PrimaryKey storeId = storeOu.getPrimaryKey();
        PrimaryKey companyId = companyOu.getPrimaryKey();
        // look for the selected code label and return the corresponding code
        DeprecatedValidationCodeDTO valcDTO = valService.find(validationTypeConst, storeId, selectedCode);
        
        if(valcDTO == null)
        	valcDTO = valService.find(validationTypeConst, companyId, selectedCode);

        if(isFuelType(request)) {
        	// This fuel fallback does not use the selected code, so any selection unmatched at
        	// store and company resolves to the same fixed constant.
        	if(valcDTO == null)
        		valcDTO = ValidationCodeServiceHome.create().findByConstant(709, companyOu, 70902);
        }

        if(valcDTO == null)
        {
            // check the system OU
            PrimaryKey systemOu = new SimplePrimaryKey("1");// Hard coded System OU PrimaryKey
            valcDTO = valService.find(validationTypeConst, systemOu, selectedCode);
        }
        return valcDTO;
    }


    /**
     * This method will create an <code>IDeliveryNote</code> from this <code>GoodsReceivedView</code>.
     * @param deliveryNote
     * @param view
     * @param request
     * @throws BOException
     * @throws RemoteException
     */
    private static void createDeliveryNoteFromView(IDeliveryNote deliveryNote, GoodsReceivedView view, HttpServletRequest request) throws BOException, RemoteException {
        // A blank advice note number is replaced by the next number generated with the "MAN"
        // prefix, and the view receives that number too.
        if(view.getAdviceNoteNumber() == null || view.getAdviceNoteNumber().trim().equals("")) {
            view.setAdviceNoteNumber(generateNextAdviceNoteNumber());
        }
        
        // Performs the same session check as isFuelType. A failure to set the type is only logged,
        // and the note is still built.
        String fuelDeliveryType = (String) SessionObject.retrieve("FUEL_RECORD_TYPE", request);
        if(fuelDeliveryType != null && fuelDeliveryType.equalsIgnoreCase("true")) {
            try {
	        	deliveryNote.setType(9999991);
            } catch (PersistenceException exception) {
            	log.error("unable to set the Delivery Note Type " + exception.getLocalizedMessage(), exception);
            }
        }

        deliveryNote.setNumber(view.getAdviceNoteNumber());
        INewValidationCodeManager validationCodeManager = NewValidationCodeManagerHome.create();
        // The stock-take field takes the key of the status selected on the view, and is left unset
        // when that selection is not found.
        DeprecatedValidationCodeDTO valcDTO = fetchDropdownSelection(709, view.getStatus(), request);


        if(valcDTO != null) {
        	deliveryNote.setStockTakeOn(valcDTO.getPrimaryKey());
        }

        // The raised code is looked up by constant and dereferenced, so it must exist for the
        // store.
        deliveryNote.setRaised(validationCodeManager.getValidationCodeByConstant(708, view.getStoreBE(), 70805).getPrimaryKey());
        deliveryNote.setOrgu(view.getStoreOu().getPrimaryKey());
        // The supplier is found from the view's supplier code within the store and company.
        SupplierDTO supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(view.getStoreOu().getPrimaryKey(), view.getCompanyOu().getPrimaryKey() ,view.getSupplierCode());
        deliveryNote.setSupplierFromDTO(supplierDTO);

        // updateEditedAdviceNote ends by calling setModified, and setNew runs after it so that the
        // last state marked on the note is new.
        AdviceNoteHelper.updateEditedAdviceNote(deliveryNote, view, new Date(System.currentTimeMillis()), request);
        deliveryNote.setCreatedDate(new Date(System.currentTimeMillis()));
        deliveryNote.setNew();
        Collection displayers = view.getList();
        Iterator displayerIt = displayers.iterator();
        AdviceNoteLineDisplayer displayer = null;
        FuelNoteLineDisplayer fuelDisplayer = null;
        ArrayList deliveryNoteLineList = new ArrayList();
        // Lines are numbered 1 to n in list order, and each number is added to linesAdded. In fuel
        // mode every displayer must be a FuelNoteLineDisplayer with a location, because its
        // location key is used.
        while (displayerIt.hasNext()) {
            IDeliveryNoteLine deliveryNoteLine = DeliveryNoteLineHome.create();
            int lineNumber = deliveryNoteLineList.size() + 1;
            
            if(AdviceNoteHelper.isFuelType(request)) {
				fuelDisplayer = (FuelNoteLineDisplayer) displayerIt.next();
				displayer = fuelDisplayer;
	            deliveryNoteLine = AdviceNoteHelper.createDeliveryNoteLineFromView(deliveryNoteLine, fuelDisplayer, view, lineNumber, request, fuelDisplayer.getLocation().getPrimaryKey());
			}
            else {
            	displayer = (AdviceNoteLineDisplayer) displayerIt.next();
		        deliveryNoteLine = AdviceNoteHelper.createDeliveryNoteLineFromView(deliveryNoteLine, displayer, view, lineNumber, request, null);
            }    	  
            view.getLinesAdded().add(lineNumber+"");
            deliveryNoteLineList.add(deliveryNoteLine);
        }

        // The built list replaces the note's lines, so only lines from the view's displayers
        // remain.
        deliveryNote.setDeliveryNoteLines(deliveryNoteLineList);
    }

    /**
     * Links the goods in lines with the delivery note lines of the same line number.
     * When the goods in header has no lines yet, they are created from the view's displayers.
     *
     * @param deliveryNote
     * @param view
     * @param request
     * @throws BOException
     * @throws RemoteException
     */
    public static void setMatchGoodsInLinesWithDeliveryNoteLines(IDeliveryNote deliveryNote, GoodsReceivedView view, HttpServletRequest request) throws BOException, RemoteException {
        // With no delivery note, the method returns before the goods-in header is touched.
        if(deliveryNote == null) {
            return;
        }
        Date now = new Date(System.currentTimeMillis());
        boolean found = false;
        IDeliveryNoteLine deliveryNoteLine = null;
        IGoodsInHeader goodsInHeader = view.getGoodsInHeader();
        // The GRN number, created and start dates, and header fields from the view are written on
        // every call, so a second call moves the dates to now.
        goodsInHeader.setNumber(view.getGrnNumber());
        goodsInHeader.setDateCreated(now);
        goodsInHeader.setDateStart(now);
        updateEditedGoodsInNoteFromView(goodsInHeader, view, request);
        Iterator goodsInLineIt = goodsInHeader.getGoodsInLines() == null ? null : goodsInHeader.getGoodsInLines().iterator();

        // Existing goods-in lines are linked to the delivery note line with the same line number.
        // found is reset for each delivery note line, so the scan does not stop early, and if
        // several lines share a number the last one wins.
        if(goodsInLineIt != null) {
        	//Iterating over GoodsIn lines
            while(goodsInLineIt.hasNext()) {
                IGoodsInLine goodsInLine = (IGoodsInLine) goodsInLineIt.next();
                Iterator deliveryNoteLinesIt = deliveryNote.getDeliveryNoteLines() == null ? null : deliveryNote.getDeliveryNoteLines().iterator();
                //Iterating over Delivery note lines to find the one for this GoodsIn Line
                while(deliveryNoteLinesIt != null && deliveryNoteLinesIt.hasNext()) {
                	found =false;
                	deliveryNoteLine = (IDeliveryNoteLine) deliveryNoteLinesIt.next();
                    //check to see if the currently selected delivery note line is the one required
                    if((deliveryNoteLine.getLineNumber() == goodsInLine.getLineNumber()) && !found) {
                    	found = true;
                        goodsInLine.setDeliveryNoteLine(deliveryNoteLine);
                       
                    }
                }
            }
        } else {
        	//the goods in header has no lines yet, so create them from the displayers
            Iterator adviceNoteDisplayersIt = view.getList().iterator();
            AdviceNoteLineDisplayer goodsInLineDisplayer = null;
            ArrayList newGoodsInLineList = new ArrayList();

            while(adviceNoteDisplayersIt != null && adviceNoteDisplayersIt.hasNext()) {
                goodsInLineDisplayer = (AdviceNoteLineDisplayer) adviceNoteDisplayersIt.next();
                Iterator deliveryNoteLinesIt = deliveryNote.getDeliveryNoteLines() == null ? null : deliveryNote.getDeliveryNoteLines().iterator();
                //Iterating over Delivery note lines to find the one for this GoodsIn Line
                while(deliveryNoteLinesIt != null && deliveryNoteLinesIt.hasNext()) {
                	found =false;
                    deliveryNoteLine = (IDeliveryNoteLine) deliveryNoteLinesIt.next();
                    //check to see if the currently selected delivery note line is the one required
                    if((deliveryNoteLine.getLineNumber() == goodsInLineDisplayer.getLineNumber()) && !found) {
                    	found = true;
                    	IGoodsInLine goodsInLine = GoodsInLineHome.create();
                        // The supplier is filled from the delivery note line before
                        // updateGoodsInLineFromDisplayer runs, because that method reads the
                        // supplier when it has to load unit choices.
                        if(goodsInLineDisplayer.getSupplier() == null) {
                            goodsInLineDisplayer.setSupplier(deliveryNoteLine.getSupplier());
                        }
                        updateGoodsInLineFromDisplayer(goodsInLine, view.getStoreBE(), goodsInLineDisplayer);
                        goodsInLine.setDeliveryNoteLine(deliveryNoteLine);
	                	newGoodsInLineList.add(goodsInLine);
                    }
                }
            }
            // The newly built list becomes the header's goods-in lines.
            goodsInHeader.setGoodsInLines(newGoodsInLineList);
        }
    }


    /**
     * Fills the given delivery note line from the displayer and the view.
     * An unknown product that does not exist yet is created.
     * @param deliveryNoteLine
     * @param goodsInDisplayer
     * @param view
     * @param lineNumber
     * @param request
     * @param locationID may be null
     * @throws BOException
     * @throws RemoteException
     */
    public static IDeliveryNoteLine createDeliveryNoteLineFromView( IDeliveryNoteLine deliveryNoteLine, AdviceNoteLineDisplayer goodsInDisplayer
    																, GoodsReceivedView view, int lineNumber, HttpServletRequest request
    																, PrimaryKey locationID)
    							throws BOException, RemoteException {
        // Fills a caller-created line. Everything the displayer shares with other line types is
        // copied by updateDeliveryNoteLineFromDisplayer near the end.
        deliveryNoteLine.setDeliveryNote(view.getAdviceNote().getPrimaryKey());
        // The PO line number is stored as the decimal string of an int, so 3 becomes "3". Later
        // steps match it against purchase order line numbers as text and parse it with
        // Integer.parseInt.
        deliveryNoteLine.setPoNumber(view.getSelectedOrderNumber());
        deliveryNoteLine.setPurchaseOrderLineNumber(goodsInDisplayer.getPurchaseOrderLineNumber() + "");
        deliveryNoteLine.setLineNumber(lineNumber);

        String status = "VALC71004";

        // Stock-own type and key both take the primary key "1".
        PrimaryKey examplePK = new SimplePrimaryKey("1");
        deliveryNoteLine.setStockOwnType(examplePK);
        deliveryNoteLine.setStockOwnKey(examplePK);
        // The accounting method is set only when the code can be found through the dropdown
        // lookup.
        DeprecatedValidationCodeDTO accountMethodValcDTO = fetchDropdownSelection(704, "VALC70401", request);
        if(accountMethodValcDTO != null)
        	deliveryNoteLine.setAccountingMethod(accountMethodValcDTO.getPrimaryKey());

        // A known product must exist by code, or a BOException naming the code is thrown. An
        // unknown item reuses an existing product with that code when there is one, and otherwise
        // creates one.
        if (!goodsInDisplayer.isUnknownProduct()) {
        	IProduct product = ProductManagerHome.create().findByProductCode(goodsInDisplayer.getProductCode(), view.getStoreBE());
        	if(product != null)
        		deliveryNoteLine.setProduct(product.getPrimaryKey());
        	else
        		throw new BOException("Could not find product: " + goodsInDisplayer.getProductCode());
        } else {
            IProduct product = ProductManagerHome.create().findByProductCode(goodsInDisplayer.getProductCode(), view.getStoreBE());
            if(product != null) {
            	deliveryNoteLine.setProduct(product.getPrimaryKey());
            } else {

                // A new model is created, given unknown-product defaults, and saved, in that
                // order, so that the saved product DTO has a primary key to read.
                ProductModel pm = new ProductModel(view.getStoreOu(), view.getCompanyOu());
                pm.createNewModel();

                setUnknownProductDefaults(view.getStoreBE(), pm, goodsInDisplayer.getProductCode());
                pm.saveModel(request);
                deliveryNoteLine.setProduct(pm.getProductDTO().getPrimaryKey());
                // the new product is placed on the displayer so that a later edit of the line finds it
                product = ProductManagerHome.create().findByPrimaryKey(pm.getProductDTO().getPrimaryKey(), view.getStoreBE());
                goodsInDisplayer.setProduct(product);
            }

        }

        DeprecatedValidationCodeDTO valcDTO = fetchDropdownSelection(710, status, request);

        // The status lookup result is dereferenced, so this status code must resolve through
        // fetchDropdownSelection.
        IValidationCode deliveryNoteLineStatus = ValidationCodeServiceHome.create().findByPrimaryKey(valcDTO.getPrimaryKey());
        deliveryNoteLine.setStatus(deliveryNoteLineStatus);
        // The displayer's supplier is set first. updateDeliveryNoteLineFromDisplayer fills in the
        // view's supplier only when this leaves it null.
        deliveryNoteLine.setSupplier(goodsInDisplayer.getSupplier());
        updateDeliveryNoteLineFromDisplayer(deliveryNoteLine, view, goodsInDisplayer);
        deliveryNoteLine.setDateCreated(new Date(System.currentTimeMillis()));

        // Only fuel lines pass a location, and it becomes both the from and the to location.
        if(locationID != null) {
        	deliveryNoteLine.setLocationFrom(locationID);
            deliveryNoteLine.setLocationTo(locationID);
        }

        return deliveryNoteLine;
    }

    /**
     * Fills the given delivery note line from the fuel displayer and the view,
     * then applies the advised volume and cost per unit.
     * @param deliveryNoteLine
     * @param fuelDisplayer
     * @param view
     * @param lineNumber
     * @param request
     * @param locationID
     * @throws BOException
     * @throws RemoteException
     */
    public static IDeliveryNoteLine createDeliveryNoteLineFromView( IDeliveryNoteLine deliveryNoteLine, FuelNoteLineDisplayer fuelDisplayer
    																, GoodsReceivedView view, int lineNumber, HttpServletRequest request
    																, PrimaryKey locationID)
    							throws BOException, RemoteException {

    	// The cast sends the call to the AdviceNoteLineDisplayer overload. Without it, overload
    	// resolution would pick this same method, which would call itself until the stack
    	// overflows. The fuel values are then written over the generic ones.
    	IDeliveryNoteLine newDeliveryNoteLine =  createDeliveryNoteLineFromView(deliveryNoteLine, (AdviceNoteLineDisplayer) fuelDisplayer, view, lineNumber, request, locationID);

        updateDeliveryNoteLineFromFuelDisplayer(newDeliveryNoteLine, view, fuelDisplayer);

        return newDeliveryNoteLine;
    }

    /**
     * Creates purchase order line links for the delivery note lines added in this view.
     * The delivery note lines of the view's advice note are updated in place.
     * @param view
     */
    public static void createDeliveryNoteLinePurchaseOrderLineLinks(GoodsReceivedView view) {
        // Returns early when there is no advice note or it has no lines. A purchase order must be
        // on the view, because its lines are read without a check.
        if(view.getAdviceNote() == null || view.getAdviceNote().getDeliveryNoteLines() == null) {
            return;
        }
        Collection dnLines = view.getAdviceNote().getDeliveryNoteLines();
        Collection poLines = view.getPurchaseOrder().getPurchaseOrderLines();
        Iterator dnLineIt = dnLines.iterator();
        DeliveryNoteLine dnLine = null;
        boolean found = false;
        while(dnLineIt.hasNext()) {
        	dnLine = (DeliveryNoteLine) dnLineIt.next();

        	Iterator newLinesIt = view.getLinesAdded().iterator();
            String currentLineAdded = null;

            // Only lines with a PO line number and a line number recorded in linesAdded get a
            // link, so existing lines keep whatever link they already had.
            if(dnLine.getPurchaseOrderLineNumber() != null) {
                while(newLinesIt.hasNext()) {
                    String lineAdded = (String) newLinesIt.next();
                    if(lineAdded.equalsIgnoreCase(String.valueOf(dnLine.getLineNumber()))) {
                        currentLineAdded = lineAdded;
                        break;
                    }
                }
            }

            // A line that is not newly added, or whose PO line number is empty, is skipped.
            if(currentLineAdded == null || dnLine.getPurchaseOrderLineNumber().equals("")) {
                continue;
            } else {
                // The link copies the received quantity, the outer and inner unit keys and the
                // contents from the delivery note line.
                IDeliveryNoteLinePurchaseOrderLineLink deliveryNotelinePOLineLink = DeliveryNoteLinePurchaseOrderLineLinkHome.create();

                deliveryNotelinePOLineLink.setDeliveryNoteLine(dnLine);
                deliveryNotelinePOLineLink.setQtyReceived(dnLine.getReceivedUnits());
                deliveryNotelinePOLineLink.setOuterUnitOfMeasureKey(dnLine.getOuterUnitOfMeasureKey());
                deliveryNotelinePOLineLink.setContents(dnLine.getContents());
                deliveryNotelinePOLineLink.setInnerUnitOfMeasureKey(dnLine.getInnerUnitOfMeasureKey());
                Iterator poIt = poLines.iterator();
                IPurchaseOrderLine poLineDTO = null;
                found = false;
                // The purchase order line is matched by comparing its line number as text, so 3
                // matches "3". The link is attached only on a match, and a link made for a line
                // with no matching order line is dropped.
                while(poIt.hasNext() && !found) {
                    poLineDTO = (IPurchaseOrderLine) poIt.next();
                    if((poLineDTO.getLineNumber() + "").equals(dnLine.getPurchaseOrderLineNumber())) {
                        deliveryNotelinePOLineLink.setPurchaseOrderLineKey(poLineDTO.getPrimaryKey());
                        dnLine.setPurchaseOrderLineLink(deliveryNotelinePOLineLink);
                        found = true;
                    }
                }
            }
        }
    }
    /**
     * For each delivery note line with a purchase order link, the goods-in line whose delivery
     * note key equals the link's line key gets a new goods-in PO link. The link copies the
     * purchase order line key, outers received, inner unit, inner quantity and contents unit. The
     * header's goods-in line collection must be non-null.
     */
    public static void createGoodsInLinePurchaseOrderLineLinks(IGoodsInHeader goodsInHeader, Collection deliveryNoteLines) {
        if(deliveryNoteLines == null || goodsInHeader == null) {
            return;
        }

        Iterator deliveryLinesIt = deliveryNoteLines.iterator();
        IDeliveryNoteLine deliveryNoteLine = null;
        boolean found = false;

        while(deliveryLinesIt != null && deliveryLinesIt.hasNext()) {
            deliveryNoteLine = (IDeliveryNoteLine) deliveryLinesIt.next();
            IGoodsInLine goodsInLine = null;
            IGoodsInPoLineLink GoodsInPOLinelineLink = GoodsInPoLineLinkHome.create();
            Iterator goodsInLinesIt = goodsInHeader.getGoodsInLines().iterator();
            found = false;
            while(goodsInLinesIt != null && goodsInLinesIt.hasNext() && !found) {
                goodsInLine = (IGoodsInLine) goodsInLinesIt.next();
                if(deliveryNoteLine.getPurchaseOrderLineLink() != null && goodsInLine.getDenlKey().equals(deliveryNoteLine.getPurchaseOrderLineLink().getDeliveryNoteLineKey())) {
                    found = true;
                    GoodsInPOLinelineLink.setPolKey(deliveryNoteLine.getPurchaseOrderLineLink().getPurchaseOrderLineKey());
                    GoodsInPOLinelineLink.setOuterQuantity(goodsInLine.getOutersReceived());
                    GoodsInPOLinelineLink.setUnomInnerKey(goodsInLine.getUnomInnerKey());
                    GoodsInPOLinelineLink.setInnerQuatity(goodsInLine.getInnerQuantity());
                    GoodsInPOLinelineLink.setUnomContentsKey(goodsInLine.getUnomKey());
                    goodsInLine.setPurchaseOrderLineLink(GoodsInPOLinelineLink);
                }
            }



        }
    }

    /**
     * This method will update an <code>IDeliveryNote</code> based on data
     * from the GoodsReceivedView
     * @param deliveryNote
     * @param view
     * @param now
     * @throws BOException
     * @throws RemoteException
     */
    public static void updateEditedAdviceNote(IDeliveryNote deliveryNote, GoodsReceivedView view, Date now, HttpServletRequest request) throws BOException, RemoteException {
        // the selected statuses 70903 and 70902 are stored as status 70904
        DeprecatedValidationCodeDTO valcDTO = fetchDropdownSelection(709, view.getStatus(), request);
        // && binds tighter than ||, so this reads null OR (neither 70903 nor 70902). A null
        // selection is passed to setDeliveryNoteStatusFromDTO as it is. Only the two named
        // selections are swapped for the 70904 code.
        if(valcDTO == null || valcDTO.getConstant() != 70903 && valcDTO.getConstant() != 70902)
        	deliveryNote.setDeliveryNoteStatusFromDTO(valcDTO);
        else {
        	deliveryNote.setDeliveryNoteStatus(NewValidationCodeManagerHome.create().getValidationCodeByConstant(709, view.getStoreBE(), 70904));
        }
        // The note's gross value takes the view's net value, and its total quantity the view's
        // case quantity.
        deliveryNote.setGrossValue(view.getNet());
        deliveryNote.setTotalQty(view.getCaseQuantity());
        // A GRN number is generated only once for each note and is copied to the view.
        if(deliveryNote.getGoodsInNo() == null || deliveryNote.getGoodsInNo().trim().equals("")) {
            // no Goods In No added yet
            view.setGrnNumber(generateNextGRNNumber(view.getStoreBE()));
            deliveryNote.setGoodsInNo(view.getGrnNumber());
        }
		
        // The application user must be on the view. The amended date is set through DateOnly.
        deliveryNote.setAmendedBy(view.getApplicationUser().getPrimaryKey());
        deliveryNote.setAmendedDate(new DateOnly(now));
        deliveryNote.setModified();
    }

    /**
     * This method will update an <code>IGoodsInHeader</code> based on data
     * from the GoodsReceivedView
     * @param goodsInHeader
     * @param view
     * @param request
     * @throws BOException
     * @throws RemoteException
     */
    private static void updateEditedGoodsInNoteFromView(IGoodsInHeader goodsInHeader, GoodsReceivedView view, HttpServletRequest request) throws BOException, RemoteException {
        // Copies the store, supplier and status onto the goods-in header. The view's supplier and
        // the status selection must both resolve, because they are dereferenced.
        goodsInHeader.setOrguKey(view.getStoreOu().getPrimaryKey());
        goodsInHeader.setDateModified(new Date(System.currentTimeMillis()));
        goodsInHeader.setOrgUnit(view.getStoreBE());
        goodsInHeader.setSuppKey(view.getSupplier().getPrimaryKey());
        goodsInHeader.setSupplierName(view.getSupplierName());
        DeprecatedValidationCodeDTO valcDTO = fetchDropdownSelection(709, view.getStatus(), request);

        IValidationCode status = null;
        // Selections 70903 and 70902 map to goods-in status 77503, and every other selection maps
        // to 77502.
        if(valcDTO.getConstant() == 70903 || valcDTO.getConstant() == 70902)
             status = NewValidationCodeManagerHome.create().getValidationCodeByConstant(775, view.getStoreBE(), 77503);
        else
             status = NewValidationCodeManagerHome.create().getValidationCodeByConstant(775, view.getStoreBE(), 77502);
        goodsInHeader.setStatus(status);
    }

    /**
     * This method will fill an <code>IGoodsInLine</code> from an <code>AdviceNoteLineDisplayer</code>:
     * received quantity, case size, stock condition and category, product and status.
     *
     * @param goodsInLine
     * @param storeOrgUnitBE
     * @param adviceNoteLineDisplayer
     * @throws BOException
     * @throws RemoteException
     */
    public static void updateGoodsInLineFromDisplayer(IGoodsInLine goodsInLine, IOrganisationalUnitBE storeOrgUnitBE, AdviceNoteLineDisplayer adviceNoteLineDisplayer) throws BOException, RemoteException {
        // The as-delivered quantity must parse as a BigDecimal.
        goodsInLine.setOutersReceived(new BigDecimal(adviceNoteLineDisplayer.getAsDeliveredQuantity()));
        
        // Without a delivered case size, the unit choices are loaded and the default purchasing
        // unit is used. The product and supplier must then be present.
        if(adviceNoteLineDisplayer.getAsDeliveredCaseSize() == null) {
            adviceNoteLineDisplayer.setUnitContainer(UnitsHelper.getAllAvailableUnits(adviceNoteLineDisplayer.getProduct().getPrimaryKey(), adviceNoteLineDisplayer.getSupplier().getPrimaryKey(), storeOrgUnitBE.getPrimaryKey(), storeOrgUnitBE.getCompany().getPrimaryKey()));
            adviceNoteLineDisplayer.setAsDeliveredCaseSize(UnitsHelper.getDefaultPurchasingUnitContainer(adviceNoteLineDisplayer.getUnitContainer()));
        }
        
        goodsInLine.setUnomKey(adviceNoteLineDisplayer.getAsDeliveredCaseSize().getOuterUnitOfMeasure().getPrimaryKey());
        
        // Contents default to 1 when the case size has none, so a case without contents is
        // recorded as 1 inner unit.
        if(adviceNoteLineDisplayer.getAsDeliveredCaseSize() != null && adviceNoteLineDisplayer.getAsDeliveredCaseSize().getContents() != null)  {
            goodsInLine.setInnerQuantity(adviceNoteLineDisplayer.getAsDeliveredCaseSize().getContents());
        } else {
            goodsInLine.setInnerQuantity(new BigDecimal("1"));
        }


        // Without an inner unit, the inner key repeats the outer key, so a single-unit case has
        // both keys equal.
        if(adviceNoteLineDisplayer.getAsDeliveredCaseSize() != null && adviceNoteLineDisplayer.getAsDeliveredCaseSize().getInnerUnitOfMeasure() != null) {
            goodsInLine.setUnomInnerKey(adviceNoteLineDisplayer.getAsDeliveredCaseSize().getInnerUnitOfMeasure().getPrimaryKey());
        } else {
            goodsInLine.setUnomInnerKey(goodsInLine.getUnomKey());
        }

        IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
        // Condition, category and line status are fixed validation codes looked up by constant for
        // the store.
        goodsInLine.setStockCondition(validationCodeService.getValidationCodeByConstant(280, storeOrgUnitBE, 2801));
        goodsInLine.setStockCategory(validationCodeService.getValidationCodeByConstant(260, storeOrgUnitBE, 2603));
        goodsInLine.setAutoGoodsIn(false);
        goodsInLine.setLineNumber(adviceNoteLineDisplayer.getLineNumber());
        goodsInLine.setProductSku(adviceNoteLineDisplayer.getProductCode());
        goodsInLine.setProductDescription(adviceNoteLineDisplayer.getProductDesc());
        // A missing product is looked up by code and cached on the displayer, so later steps see
        // the same object.
        if(adviceNoteLineDisplayer.getProduct() == null)
        {
        	IProduct product = ProductServiceHome.create().findByProductCode(adviceNoteLineDisplayer.getProductCode(), storeOrgUnitBE);
        	adviceNoteLineDisplayer.setProduct(product);
        }
        if(adviceNoteLineDisplayer.getProduct() != null)
        {
        	goodsInLine.setProduct(adviceNoteLineDisplayer.getProduct());
        	goodsInLine.setProductName(adviceNoteLineDisplayer.getProduct().getName());
        }
        goodsInLine.setDateModified(new Date(System.currentTimeMillis()));
        // The created date is set only the first time and copies the modified date.
        if (goodsInLine.getDateCreated() == null) {
            goodsInLine.setDateCreated(goodsInLine.getDateModified());
        }

        goodsInLine.setStatus(validationCodeService.getValidationCodeByConstant(776, storeOrgUnitBE, 77602));
    }
    
    /**
     * Runs the generic fill first, which still parses the as-delivered quantity, then replaces
     * outers received with the advised volume.
     */
    public static void updateGoodsInLineFromFuelDisplayer(IGoodsInLine goodsInLine, IOrganisationalUnitBE storeOrgUnitBE, FuelNoteLineDisplayer fuelNoteLineDisplayer) throws BOException, RemoteException {
    	updateGoodsInLineFromDisplayer(goodsInLine, storeOrgUnitBE, fuelNoteLineDisplayer);
        goodsInLine.setOutersReceived(fuelNoteLineDisplayer.getAdvisedVolume());
    }

    public static void updateDeliveryNoteLineFromDisplayer(IDeliveryNoteLine deliveryNoteLine, GoodsReceivedView view, AdviceNoteLineDisplayer displayer) throws BOException, RemoteException {
    	
        // The case size is copied from the ordered case size, not the delivered one.
        if(displayer.getOrderedCaseSize() != null) {
            deliveryNoteLine.setOuterUnitOfMeasure(displayer.getOrderedCaseSize().getOuterUnitOfMeasure());
            deliveryNoteLine.setContents(displayer.getOrderedCaseSize().getContents());
            deliveryNoteLine.setInnerUnitOfMeasure(displayer.getOrderedCaseSize().getInnerUnitOfMeasure());
        }

        // The view's supplier is used only when the line has none.
        if(deliveryNoteLine.getSupplier() == null) {
            deliveryNoteLine.setSupplier(view.getSupplier());
        }

        // The currency is set only when the view has a code and it matches a known currency.
        if(view.getCurrency() != null) {
            ICurrencyService currencyService = CurrencyServiceHome.create();
			CurrencyDTO currency = currencyService.findByCode(view.getCurrency());
            if(currency != null) {
                deliveryNoteLine.setCurrency(currency.getPrimaryKey());
            }
        }
        // The quantity is parsed as a Double and truncated, so "12.9" gives 12 ordered units. A
        // non-numeric quantity throws NumberFormatException here, which is not wrapped, unlike the
        // two parses below.
        deliveryNoteLine.setOrderedUnits(new Double(displayer.getQuantity()).intValue());
        // Bad numbers are turned into a BOException carrying the "quantity.error" or
        // "costprice.error" message key.
        try {
        	deliveryNoteLine.setReceivedUnits(new BigDecimal(displayer.getAsDeliveredQuantity()));
        } catch (NumberFormatException nfe) {
        	throw new BOException("quantity.error");
        }
        try {
        	deliveryNoteLine.setCostPrice(new BigDecimal(displayer.getAsDeliveredUnitCost()));
        } catch (NumberFormatException nfe) {
        	throw new BOException("costprice.error");
        }

        if(view.getApplicationUser() != null) {
            deliveryNoteLine.setAmendedBy(view.getApplicationUser().getPrimaryKey());
        }
        deliveryNoteLine.setDateModified(new Date(System.currentTimeMillis()));
    }

    
    /**
     * The generic fill still parses the as-delivered quantity and unit cost, after which the
     * received units and cost price are replaced with the advised volume and cost per unit.
     */
    public static void updateDeliveryNoteLineFromFuelDisplayer(IDeliveryNoteLine deliveryNoteLine, GoodsReceivedView view, FuelNoteLineDisplayer fuelLineDisplayer) throws BOException, RemoteException {
    	updateDeliveryNoteLineFromDisplayer(deliveryNoteLine, view, fuelLineDisplayer);
        deliveryNoteLine.setReceivedUnits(fuelLineDisplayer.getAdvisedVolume());
        deliveryNoteLine.setCostPrice(fuelLineDisplayer.getCostPerUnit());
    }
    

    /**
     * Update all the back end table that will eventually causes a stock update on the goods received screen.
     * @param deliveryNote
     * @param view
     * @throws BOException
     * @throws RemoteException
     */
    public static void updateTablesForStockUpdate(IDeliveryNote deliveryNote, GoodsReceivedView view) throws BOException, RemoteException {

        // Stamps the note, its lines and the goods-in header with the current time, adds the
        // received goods to the linked purchase order lines, then updates each affected order's
        // header and saves it.
        Date now = new Date(System.currentTimeMillis());

        IPurchaseOrderManager purchaseOrderManager = PurchaseOrderManagerHome.create();
        IPurchaseOrder purchaseOrder = null;
        HashMap purchaseOrderHashMap = new HashMap();

        IGoodsInHeader goodsInHeader = view.getGoodsInHeader();

        deliveryNote.setCheckedDate(now);
        deliveryNote.setDeliveryDate(now);

        goodsInHeader.setDateComplete(now);

        // for all the delivery lines, update the goodsInLine and purchaseOrderline
        if(goodsInHeader.getGoodsInLines() != null) {
        	Iterator goodsInLinesIt = goodsInHeader.getGoodsInLines().iterator();
        	IGoodsInLine goodsInLine = null;
            String purchaseOrderNumber = null;
            int purchaseOrderLineNumber;

            while(goodsInLinesIt != null && goodsInLinesIt.hasNext()) {
                goodsInLine = (IGoodsInLine) goodsInLinesIt.next();
                if(goodsInLine != null) {
                    // Every goods-in line must have a delivery note line and the view must have a
                    // user, because both are dereferenced before any check.
                    goodsInLine.getDeliveryNoteLine().setDeliveryDate(now);
                    goodsInLine.getDeliveryNoteLine().setAmendedBy(view.getApplicationUser().getPrimaryKey());
                    goodsInLine.setModifiedDate(now);
                    // The order and line come from the goods-in PO link when there is one.
                    // Otherwise they come from the PO number and line number stored on the
                    // delivery note line, and that line number must parse as an int.
                    if(goodsInLine.getPurchaseOrderLineLink() != null || (goodsInLine.getDeliveryNoteLine() != null && goodsInLine.getDeliveryNoteLine().getPurchaseOrderLineNumber() != null)) {
                        if(goodsInLine.getPurchaseOrderLineLink() != null) {
                            // link based
                            purchaseOrderNumber = goodsInLine.getPurchaseOrderLineLink().getPurchaseOrderLine().getOrderNumber() + "";
                            purchaseOrderLineNumber = goodsInLine.getPurchaseOrderLineLink().getPurchaseOrderLine().getLineNumber();
                        } else {
                            // non link based
                            purchaseOrderNumber = goodsInLine.getDeliveryNoteLine().getPoNumber();
                            purchaseOrderLineNumber = Integer.parseInt(goodsInLine.getDeliveryNoteLine().getPurchaseOrderLineNumber());
                        }
                        if(purchaseOrderNumber != null && purchaseOrderNumber.length() > 0) {
                            // Orders are cached by number, so lines on the same order update one
                            // object and the order is saved once.
                            if(purchaseOrderHashMap.containsKey(purchaseOrderNumber)) {
                                purchaseOrder = (IPurchaseOrder) purchaseOrderHashMap.get(purchaseOrderNumber);
                            } else {
                            	purchaseOrder = purchaseOrderManager.findByOrderNumber(deliveryNote.getOrgu(), Integer.valueOf(purchaseOrderNumber).intValue());
                                purchaseOrderHashMap.put(purchaseOrderNumber, purchaseOrder);
                            }

                            updatePurchaseOrderLine(view, goodsInLine, purchaseOrder, purchaseOrderLineNumber, now);
                        }
                    }
                }
            }

            // Each cached order gets its header status updated and is then saved with the view's
            // user.
            Iterator purchaseOrderIt = purchaseOrderHashMap.values() == null ? null : purchaseOrderHashMap.values().iterator();
            while(purchaseOrderIt != null && purchaseOrderIt.hasNext()) {
                purchaseOrder = (IPurchaseOrder) purchaseOrderIt.next();
                if(purchaseOrder != null) {
                    // update purchase order header along with purchase order status
                    updatePurchaseOrderHeader(view, purchaseOrder, now);
                    // save all unsaved purchase order here.
                    // no user adjustment for now
                    purchaseOrderManager.save(purchaseOrder, null, null, view.getApplicationUser());
                }
            }
        }
    }


    /**
     * This utility method will populate the changed fields of a <code>PurchaseOrderLine</code>
     * from a <code>GoodsInLine</code>.
     * @param view
     * @param goodsInLine
     * @param purchaseOrder
     * @param purchaseOrderLineNumber
     * @param now
     * @throws BOException
     * @throws RemoteException
     */
    private static void updatePurchaseOrderLine(GoodsReceivedView view, IGoodsInLine goodsInLine,
    					IPurchaseOrder purchaseOrder, int purchaseOrderLineNumber, Date now)
    				throws BOException, RemoteException {

        // Nothing is done when the order or its lines are missing.
        if(purchaseOrder == null || purchaseOrder.getPurchaseOrderLines() == null) {
            return;
        }
        
        Iterator poLinesIt = purchaseOrder.getPurchaseOrderLines().iterator();
        BigDecimal bdZero = new BigDecimal("0");
        

        IProductQuantity receivedProductQuantity = null;
        IProductManager productManager = ProductManagerHome.create();

        IProduct product = null;
        
        while(poLinesIt != null && poLinesIt.hasNext()) {
            IPurchaseOrderLine pol = (IPurchaseOrderLine) poLinesIt.next();

            // Every order line with the requested number is updated.
            if(pol.getLineNumber() == purchaseOrderLineNumber) {
                // Null received value, received quantity and order quantity are set to zero first
                // so the additions below work.
                if(pol.getValueOfGoodsRecieved() == null) {
                    pol.setValueOfGoodsRecieved(bdZero);
                }
                if(pol.getRecievedQuantity() == null) {
                    pol.setRecievedQuantity(bdZero);
                }
                if(pol.getOrderQuantity() == null) {
                    pol.setOrderQuantity(bdZero);
                }
                if(goodsInLine.getDeliveryNoteLine().getReceivedValue() != null) {
                    pol.setValueOfGoodsRecieved(pol.getValueOfGoodsRecieved().add(goodsInLine.getDeliveryNoteLine().getReceivedValue()));
                }
                product = productManager.findByPrimaryKey(goodsInLine.getProdKey(), view.getStoreBE());
                // The goods-in quantity is converted to stock-recording units through UnitsHelper,
                // using the goods-in case size and outers received. The result is added to the
                // received quantity and the counted quantity.
                receivedProductQuantity = UnitsHelper.getStockQuantity(new UnitContainer(goodsInLine.getOuterUnitOfMeasure(), goodsInLine.getInnerQuantity(), goodsInLine.getInnerUnitOfMeasure()), product, goodsInLine.getOutersReceived());
                pol.setRecievedQuantity(pol.getRecievedQuantity().add(receivedProductQuantity.getQuantityStockRecording()));
                pol.setConfirmationPersonName(view.getApplicationUser().getLogonName());
                // The received date only ever moves forward to now.
                if(pol.getRecievedDate() == null || pol.getRecievedDate().before(now)) {
                    pol.setRecievedDate(now);
                }
                if(pol.getQtyCounted() == null) {
                    pol.setQtyCounted(receivedProductQuantity.getQuantityStockRecording());
                } else {
                    pol.setQtyCounted(pol.getQtyCounted().add(receivedProductQuantity.getQuantityStockRecording()));
                }
            }
        }
    }




    private static void updatePurchaseOrderHeader(GoodsReceivedView view, IPurchaseOrder purchaseOrder, Date now) throws BOException, RemoteException {
        IPurchaseOrderLine pol = null;
        NewValidationCodeManagerHome.create();
        ISuppOrguLink suppOrguLink = SuppOrguLinkHome.create();

        boolean cancelOutStandingOrders = false;
        boolean poComplete = true;
        IProductQuantity orderedQuantity = null;
        // Cancelling outstanding quantities depends on the supplier link for the store and stays
        // false when there is no link.
        SuppOrguLinkDTO suppOrguLinkDTO = suppOrguLink.findBySupplierAndOrgu(view.getSupplier().getPrimaryKey(), view.getStoreOu().getPrimaryKey());
        if(suppOrguLinkDTO != null) {
            cancelOutStandingOrders = suppOrguLinkDTO.getCancOsord();
        }


        // The last delivery date only moves forward.
        if(purchaseOrder.getLastDeliveryDate() == null || purchaseOrder.getLastDeliveryDate().before(now)) {
            purchaseOrder.setLastDeliveryDate(now);
        }

        Iterator poLinesIt = purchaseOrder.getPurchaseOrderLines().iterator();
        while(poLinesIt != null && poLinesIt.hasNext()) {
            pol = (IPurchaseOrderLine) poLinesIt.next();
            if(pol.getRecievedQuantity() != null) {
                // Lines with a received quantity whose status is already 62206 keep that status.
                if(pol.getStatus().getConstant() != 62206) {

					// ordered quantity in stock recording units
					orderedQuantity = UnitsHelper.getStockQuantity(new UnitContainer(pol.getUnitOfMeasure(), pol.getContentsQuantity(), pol.getContentsUnitOfMeasure()), pol.getProduct(), pol.getOrderQuantity());

                    // The ordered quantity in stock units is compared with the received quantity.
                    // Receiving all of it sets 62206. A shortfall on a positive order either
                    // cancels the balance and sets 62206, or sets 62205. An ordered quantity of
                    // zero or less leaves the status alone.
                    if(orderedQuantity.getQuantityStockRecording().compareTo(pol.getRecievedQuantity()) <= 0) {
                        // complete
                        pol.setStatus(62206);
                    } else if(orderedQuantity.getQuantityStockRecording().compareTo(new BigDecimal("0")) > 0) {
                        // Cancelling records the unreceived balance, so 24 ordered and 18 received
                        // cancels 6. A balance of zero or less is recorded as 0.
                        if(cancelOutStandingOrders) {
                            // cancel the remaining order quantity
                            BigDecimal balance = orderedQuantity.getQuantityStockRecording().subtract(pol.getRecievedQuantity());

                            if(balance.compareTo(new BigDecimal("0")) > 0) {
                                pol.setCancelledQuantity(balance);
                            } else {
                                pol.setCancelledQuantity(new BigDecimal("0"));
                            }

                            pol.setStatus(62206);
                        } else {
                            pol.setStatus(62205);
                        }
                    }
                }
                // Compares the order quantity as stored on the line with the received quantity to
                // decide whether the whole order is complete.
                if(pol.getOrderQuantity().compareTo(pol.getRecievedQuantity()) > 0) {
                    poComplete = false;
                }
            }
        }

        // The order gets 62106 only when it is incomplete and outstanding quantities are not
        // cancelled, and 62105 in every other case.
        if(!poComplete && !cancelOutStandingOrders) {
            purchaseOrder.setOrderStatus(62106);
        } else {
            purchaseOrder.setOrderStatus(62105);
        }
    }

    /**
     * Builds the stock postings for non-fuel lines. Only displayers with a StockUpdater, which are
     * those built from existing delivery note lines, are considered.
     */
    public static Collection getStockUpdaters(GoodsReceivedView view) throws BOException, RemoteException {
    	Collection updaters = new ArrayList();
        AdviceNoteLineDisplayer adviceNoteDisplayer = null;
        Iterator adviceNoteDisplayerIt = view.getList() == null ? null : view.getList().iterator();
        while(adviceNoteDisplayerIt != null && adviceNoteDisplayerIt.hasNext()) {
            adviceNoteDisplayer = (AdviceNoteLineDisplayer) adviceNoteDisplayerIt.next();
            // The goods-in line is found by extended search on product code, quantity and case
            // size.
            IGoodsInLine goodsInLine = getGoodsInLineFromDisplayer(adviceNoteDisplayer, view, true);
            StockUpdater updater = adviceNoteDisplayer.getStockUpdater();

            if(updater != null) {
                if(adviceNoteDisplayer.getProduct() != null)
                    updater.setProductId(adviceNoteDisplayer.getProduct().getPrimaryKey());

                updater.setProductId(adviceNoteDisplayer.getProduct().getPrimaryKey());

                // document type depends on whether this is an EDN
                if(view.isEDN()) {
                    updater.setDocumentType(new BigDecimal(1));
                } else {
                    updater.setDocumentType(new BigDecimal(2));
                }

                // If the extended cost string cannot be used, the net total is recalculated from
                // the case size price, VAT and quantity.
                try {
					updater.setTotalNetCost(new BigDecimal(adviceNoteDisplayer.getAsDeliveredExtendedCost()));
				} catch (Exception ex) {
					updater.setTotalNetCost(calculateExtendedLineNetTotal(adviceNoteDisplayer.getAsDeliveredCaseSize(), adviceNoteDisplayer.getVat(), adviceNoteDisplayer.getAsDeliveredQuantity()));
				}

                // Only a displayer with a goods-in line gets a line number, delivery date and
                // quantity adjustment. It is collected when the goods-in status is 71002 or 71003,
                // or when isChanged reports a difference.
                if(goodsInLine != null) {
                    updater.setLineNumber(new BigDecimal(goodsInLine.getLineNumber()));
                    updater.setDeliveryDate(goodsInLine.getDeliveryNoteLine().getDeliveryDate());
                    UnitContainer unitContainer = new UnitContainer(goodsInLine.getOuterUnitOfMeasure(), goodsInLine.getInnerQuantity(), goodsInLine.getInnerUnitOfMeasure());
                    updater.setProductQuantityAdjustment(UnitsHelper.getStockQuantity(unitContainer, adviceNoteDisplayer.getProduct(), goodsInLine.getOutersReceived()));

                    // check the status of the line stock adjustment - check or cancel
                    if(goodsInLine.getStatus().getConstant() == 71002 || goodsInLine.getStatus().getConstant() == 71003) {
						updaters.add(adviceNoteDisplayer.getStockUpdater());
					} else if(isChanged(goodsInLine.getDeliveryNoteLine(), adviceNoteDisplayer)) {
                        updaters.add(adviceNoteDisplayer.getStockUpdater());
                    }
                }
            }
        }

        return updaters;
    }
    
    
    /**
     * Builds the stock postings for fuel lines. Every element of the view's list must be a
     * FuelNoteLineDisplayer.
     */
    public static Collection getStockUpdatersForFuel(GoodsReceivedView view) throws BOException, RemoteException {
    	Collection updaters = new ArrayList();
    	Collection fuelDisplayers = view.getList();
    	FuelNoteLineDisplayer fuelDisplayer = null;
    	Iterator fuelDisplayersIterator = fuelDisplayers.iterator();
        while(fuelDisplayersIterator.hasNext()) {
        	fuelDisplayer = (FuelNoteLineDisplayer) fuelDisplayersIterator.next();
            IGoodsInLine goodsInLine = getGoodsInLineFromFuelDisplayer(fuelDisplayer, view);
            StockUpdater updater = fuelDisplayer.getStockUpdater();

            if(updater != null) {
            	// mark the update as a fuel delivery
            	updater.setFuel(true);

            	// Set the product quantity to be posted to stock
                updater.setProductQuantityAdjustment(UnitsHelper.getStockQuantity(fuelDisplayer.getAsDeliveredCaseSize(), fuelDisplayer.getProduct(), fuelDisplayer.getAdvisedVolume()));

                // document type depends on whether this is an EDN
                if(view.isEDN()) {
                    updater.setDocumentType(new BigDecimal(1));
                } else {
                    updater.setDocumentType(new BigDecimal(2));
                }

                // for fuel the total net cost comes from the advised volume
                if(fuelDisplayer.getTotalLineCost() != null) {
					updater.setTotalNetCost(fuelDisplayer.getTotalLineCost());
				} else {
					updater.setTotalNetCost(new BigDecimal("0"));
				}


                // With a goods-in line, matched by product code and line number, the product id,
                // line number, delivery date and tank location are set. The product DTO's
                // quantity, when available, is recorded as the original quantity.
                if(goodsInLine != null) {
                    updater.setProductId(goodsInLine.getProdKey());
                    // Update the fuel specific items from the grnLine
                    updater.setLineNumber(new BigDecimal(goodsInLine.getLineNumber()));
                    updater.setDeliveryDate(goodsInLine.getDeliveryNoteLine().getDeliveryDate());
                    updater.setLocation(fuelDisplayer.getLocation());
                    DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(fuelDisplayer.getProductCode());
	                if(productDTO != null && productDTO.getQuantity() != null) {
						updater.setOriginalQty(new BigDecimal(productDTO.getQuantity()));
					}

                    // check the status of the line stock adjustment - check or cancel
                    int valc = goodsInLine.getStatus().getConstant();
                    // Same inclusion rule as the non-fuel updaters: status 71002 or 71003, or
                    // isChanged.
                    if(valc == 71002 || valc == 71003) {
						updaters.add(fuelDisplayer.getStockUpdater());
					} else if(isChanged(goodsInLine.getDeliveryNoteLine(), fuelDisplayer)) {
                            updaters.add(fuelDisplayer.getStockUpdater()); //this contains all the values to call stock posting
                    }
                }
            }

        }
        return updaters;
    }
    

    /**
     * Used by both updater builders to decide whether a line outside the two listed statuses is
     * posted.
     */
    public static boolean isChanged(IDeliveryNoteLine deliveryNoteLine, AdviceNoteLineDisplayer displayer) {
        boolean retval = false;

        if(deliveryNoteLine.getReceivedUnits() != new BigDecimal(displayer.getAsDeliveredQuantity())) {
            retval = true;
        }
        if(deliveryNoteLine.getCostPrice() != new BigDecimal(displayer.getAsDeliveredUnitCost())) {
            retval = true;
        }

        return retval;
    }

    public static IDeliveryNoteLine getDeliveryNoteLineFromDisplayer(AdviceNoteLineDisplayer adviceNoteLineDisplayer, Collection deliveryNoteLines) {

		// Without a stored delivery note line id, no match is attempted.
		if(adviceNoteLineDisplayer.getDeliveryNoteLineId() == null) {
			return null;
		}
        IDeliveryNoteLine deliveryNoteLine = null;
		Iterator deliveryNoteLinesIt = null;

		if(deliveryNoteLines != null) {
			deliveryNoteLinesIt = deliveryNoteLines.iterator();
		}

		// Returns the first line whose primary key equals the displayer's stored id, or null. A
		// null collection also gives null.
		while(deliveryNoteLinesIt != null && deliveryNoteLinesIt.hasNext()) {
			deliveryNoteLine = (IDeliveryNoteLine) deliveryNoteLinesIt.next();
			if(adviceNoteLineDisplayer.getDeliveryNoteLineId().equals(deliveryNoteLine.getPrimaryKey())) {
				return deliveryNoteLine;
			}
		}

		return null;
    }

    /**
     * Matches delivery note lines by product key. Without extendedSearch the first such line is
     * returned. The displayer's product must be set.
     */
    public static IDeliveryNoteLine getDeliveryNoteLineFromDisplayer(AdviceNoteLineDisplayer adviceNoteLineDisplayer, GoodsReceivedView view, boolean extendedSearch) throws BOException {
        IDeliveryNoteLine deliveryNoteLine = null;
		Iterator deliveryNoteLinesIt = null;

		if(view.getAdviceNote() != null && view.getAdviceNote().getDeliveryNoteLines() != null) {
			deliveryNoteLinesIt = view.getAdviceNote().getDeliveryNoteLines().iterator();
		}

		while(deliveryNoteLinesIt != null && deliveryNoteLinesIt.hasNext()) {
            deliveryNoteLine = (IDeliveryNoteLine) deliveryNoteLinesIt.next();
            if(adviceNoteLineDisplayer.getProduct().getPrimaryKey().equals(deliveryNoteLine.getProduct())) {
				if(!extendedSearch) {
					return deliveryNoteLine;
				}
				// An extended match also needs equal ordered units and outer units, and then
				// either no inner unit on the line or equal contents and inner units.
				// BigDecimal.equals compares scale, so a quantity of "5.0" does not match 5
				// ordered units.
				if(new BigDecimal(deliveryNoteLine.getOrderedUnits()).equals(new BigDecimal(adviceNoteLineDisplayer.getQuantity())) &&
					deliveryNoteLine.getOuterUnitOfMeasure().equals(adviceNoteLineDisplayer.getOrderedCaseSize().getOuterUnitOfMeasure())) {
					if(deliveryNoteLine.getInnerUnitOfMeasure() == null) {
						return deliveryNoteLine;
					} else if(deliveryNoteLine.getContents().equals(adviceNoteLineDisplayer.getOrderedCaseSize().getContents()) &&
						deliveryNoteLine.getInnerUnitOfMeasure().equals(adviceNoteLineDisplayer.getOrderedCaseSize().getInnerUnitOfMeasure()))  {
						return deliveryNoteLine;
				 	}
				}
            }
        }

        return null;
    }

    /**
     * Matches goods-in lines by product sku. Without extendedSearch the first one found is
     * returned.
     */
    public static IGoodsInLine getGoodsInLineFromDisplayer(AdviceNoteLineDisplayer adviceNoteLineDisplayer, GoodsReceivedView view, boolean extendedSearch) throws BOException {
        IGoodsInLine goodsInLine = null;
		Iterator goodsInLinesIt = null;

		if(view.getGoodsInHeader() != null && view.getGoodsInHeader().getGoodsInLines() != null) {
			goodsInLinesIt = view.getGoodsInHeader().getGoodsInLines().iterator();
		}

		while(goodsInLinesIt != null && goodsInLinesIt.hasNext()) {
            goodsInLine = (IGoodsInLine) goodsInLinesIt.next();

            if(adviceNoteLineDisplayer.getProductCode().equals(goodsInLine.getProductSku())) {
				if(!extendedSearch) {
					return goodsInLine;
				}
				// An extended match needs equal outers received (the scale must also match) and
				// equal outer units. Then either the displayer's case size has no contents, or
				// inner quantity and inner unit must also match.
				if(goodsInLine.getOutersReceived().equals(new BigDecimal(adviceNoteLineDisplayer.getAsDeliveredQuantity())) &&
					goodsInLine.getOuterUnitOfMeasure().equals(adviceNoteLineDisplayer.getAsDeliveredCaseSize().getOuterUnitOfMeasure())) {
					if(adviceNoteLineDisplayer.getAsDeliveredCaseSize().getContents() == null) {
						return goodsInLine;
					} else if(goodsInLine.getInnerQuantity().equals(adviceNoteLineDisplayer.getAsDeliveredCaseSize().getContents()) &&
						goodsInLine.getInnerUnitOfMeasure().equals(adviceNoteLineDisplayer.getAsDeliveredCaseSize().getInnerUnitOfMeasure()))  {
						return goodsInLine;
				 	}
				}
            }
        }

        return null;
    }
    
    /**
     * Fuel displayers for one product can share a sku, so a goods-in line must match on both
     * product sku and line number.
     */
    public static IGoodsInLine getGoodsInLineFromFuelDisplayer(AdviceNoteLineDisplayer adviceNoteLineDisplayer, GoodsReceivedView view) throws BOException {
        IGoodsInLine goodsInLine = null;
		Iterator goodsInLinesIt = null;

		if(view.getGoodsInHeader() != null && view.getGoodsInHeader().getGoodsInLines() != null) {
			goodsInLinesIt = view.getGoodsInHeader().getGoodsInLines().iterator();
		}

		while(goodsInLinesIt != null && goodsInLinesIt.hasNext()) {
            goodsInLine = (IGoodsInLine) goodsInLinesIt.next();

            if(adviceNoteLineDisplayer.getProductCode().equals(goodsInLine.getProductSku())
            	&& adviceNoteLineDisplayer.getLineNumber() ==  goodsInLine.getLineNumber()) {
            	return goodsInLine;
            }
        }

        return null;
    }


    /**
     * Looks for the goods-in line under the displayer's stored goods-in line id. A displayer
     * without an id gets null.
     */
    public static IGoodsInLine getGoodsInLineFromDisplayer(AdviceNoteLineDisplayer displayer, GoodsReceivedView view) {
        IGoodsInLine goodsInLine = null;
        Iterator goodsInIt = null;

        if(view.getGoodsInHeader() != null) {
            goodsInIt = view.getGoodsInHeader().getGoodsInLines() == null ? null : view.getGoodsInHeader().getGoodsInLines().iterator();
        }
        while(goodsInIt != null && goodsInIt.hasNext()) {
            goodsInLine = (IGoodsInLine) goodsInIt.next();

            if(displayer.getGoodsInLineId() != null) {
                if(goodsInLine.getPrimaryKey() == displayer.getGoodsInLineId()) {
                    return goodsInLine;
                }
            }
        }

        return null;
    }
    /**
     * populates the <code>DeliveryNoteOrderLinkDTO</code> with data from the goods received view
     * @param view
     */
    public static void populateLinkDTO(GoodsReceivedView view) {
        // Fills the view's order link from the advice note, the purchase order and the view's
        // delivered quantity and net, then marks the link as new. The advice note and purchase
        // order must both be set.
        DeliveryNoteOrderLinkDTO linkDTO = view.getLink();
        linkDTO.setDeliveryNote(view.getAdviceNote().getPrimaryKey());
        linkDTO.setPurchaseOrder(view.getPurchaseOrder().getPrimaryKey());
        linkDTO.setQtyReceived(view.getQuantityDelivered());
        linkDTO.setGrossValue(view.getAsDeliveredNet());
        linkDTO.setNew();
    }

    /**
     * Looks up the supplier by the view's supplier code and returns its unit choices at the store
     * and company. A code with no supplier throws a BOException.
     */
    public static Collection getUnitOfMeasure(GoodsReceivedView view, IProduct product) throws BOException, RemoteException {
    	INewSupplierManager supplierManager = NewSupplierManagerHome.create();
        INewSupplier supplier = supplierManager.findBySupplierCode(view.getSupplierCode());
        if(supplier != null)
        {
	        return UnitsHelper.getAllAvailableUnits(product, supplier, view.getStoreOu().getPrimaryKey(), view.getCompanyOu().getPrimaryKey());
        }
        else
        	throw new BOException("Could not find supplier: " + view.getSupplierCode());
    }


    public static void setUnknownProductDefaults(IOrganisationalUnitBE storeBE, ProductModel pm, String sku) throws BOException, RemoteException {
        // The template sku is the unknown-item prefix plus "000000", so store "42" gives
        // "429000000".
        String templateSKU = getUnknownItemPrefix(storeBE.getCode())+"000000";
        IProductManager productManager = ProductManagerHome.create();
        IProduct product = productManager.findByProductCode(templateSKU, storeBE);

		// default values
        DeprecatedProductDTO prod = pm.getProductDTO();

        // set the sku as entered by the user
        prod.setProductSku(sku);
        PrimaryKey prodGroup;
        // With a template product, its name, description, stock type, product type and first
        // product group are copied.
        if(product != null)
        {
            // copy the defaults from the store's template product
            prod.setProductName(product.getName());
            prod.setProductDesc(product.getDescription());
        	prod.setProductStockType(product.getStockType().getPrimaryKey());
            prod.setProductType(product.getProductType().getPrimaryKey());
        	prodGroup = product.getProductGroup(1).getPrimaryKey();
        }
        else
        {
	        // Without a template, the stock type and product type codes are looked up in the
	        // system unit (key "1"). The group key is "0" and the name is "UNKNOWN PRODUCT".
	        PrimaryKey systemOrgUnit = new SimplePrimaryKey("1");//System OU

	        int stockTypeValtConst = 70;
			String stockTypeValcCode = "STOCK";
			IValidationCodeService valcService = ValidationCodeServiceHome.create();
			DeprecatedValidationCodeDTO stockTypeDTO = valcService.find(stockTypeValtConst, systemOrgUnit, stockTypeValcCode);
			prod.setProductStockType(stockTypeDTO.getPrimaryKey());

			int productTypeConst = 20;
			String productTypeCode = "N";
			DeprecatedValidationCodeDTO productTypeDTO = valcService.find(productTypeConst, systemOrgUnit, productTypeCode);
			prod.setProductType(productTypeDTO.getPrimaryKey());

			prodGroup = new SimplePrimaryKey("0");
			prod.setProductName("UNKNOWN PRODUCT");

            prod.setProductCreated(new Date());

            // The unit of sale, stock recording unit and stock reporting unit all use the unit of
            // measure with code "each". A configuration failure becomes a BOException.
            try {
                pm.setProductUnitOfSaleDTO(ProductUnitOfSaleServiceHome.create().create(3));
                IUnitOfMeasure unom = UnitOfMeasureServiceHome.create().findByCode("each");
                pm.getProductUnitOfSaleDTO().setUnitOfMeasureKey(unom.getPrimaryKey());
                pm.getProductOrguLinkDTO().setStockRecordingUnitKey(unom.getPrimaryKey());
                pm.getProductOrguLinkDTO().setStockReportingUnitKey(unom.getPrimaryKey());
            } catch (PersistenceConfigException e) {
                throw new BOException("Cannot create Product Unit Of Sale");
            }
        }

        // Both branches end by writing the chosen group key to the product group link.
        ProductProductGroupLinkDTO linkDTO = pm.getProductProductGroupLinkDTO();
        linkDTO.setProductGroupKey(prodGroup);
    }



    /**
     * Use this method to retrieve an <code>IDeliveryNote</code> which shares a <code>PurchaseOrderLine</code>s or any of the related objects.
     * @param purchaseOrder The reference purchase order.
     * @return An <code>IDeliveryNote</code> associated with the <code>IPurchaseOrder</code>
     * @throws BOException If a remote call fails.
     */
    public static IDeliveryNote getDeliveryNoteByPurchaseOrder(IPurchaseOrder purchaseOrder) throws BOException {
        // Only the first purchase order line is followed, through its delivery note link to the
        // delivery note line and then to the note. A missing step at any point returns null, and a
        // RemoteException is wrapped in a BOException.
        if(purchaseOrder == null) {
            return null;
        }

		try {
	        IDeliveryNoteHeaderService deliveryNoteHeaderService = DeliveryNoteHeaderServiceHome.create();
	        IDeliveryNoteManager deliveryNoteManager = DeliveryNoteManagerHome.create();
	
	        Collection purchaseOrderLines = purchaseOrder.getPurchaseOrderLines();
	
	        if(purchaseOrderLines == null) {
	            return null;
	        }
	
	        Iterator purchaseOrderLinesIt = purchaseOrderLines.iterator();
	        if(purchaseOrderLinesIt == null || !purchaseOrderLinesIt.hasNext()) {
	            return null;
	        }
	
	        PurchaseOrderLine purchaseOrderLine = (PurchaseOrderLine) purchaseOrderLinesIt.next();
	
	        if(purchaseOrderLine == null) {
	            return null;
	        }
	
	        IDeliveryNoteLinePurchaseOrderLineLink delNotePolLink = deliveryNoteManager.findPOLLinkByPurchaseOrderLineKey(purchaseOrderLine.getPrimaryKey());
	
	        if(delNotePolLink == null) {
	            return null;
	        }
	
	        IDeliveryNoteLine deliveryNoteLine = deliveryNoteHeaderService.fetchDeliveryNoteLineByPrimaryKey(delNotePolLink.getDeliveryNoteLineKey());
	
	        if(deliveryNoteLine == null) {
	            return null;
	        }
	        
	        return deliveryNoteManager.findByPrimaryKey(deliveryNoteLine.getDeliveryNote());
	    } catch(RemoteException re) {
	    	throw new BOException(re);
	    }
    }

    /**
     * Use this method to check whether the first <code>DeliveryNoteLine</code> of the
     * <code>IDeliveryNote</code> is associated with a <code>PurchaseOrderLine</code>.
     * @param deliveryNote
     * @return True if the first Delivery Note line has a Purchase Order Line link.
     */
    public static boolean doesDeliveryNoteHavePurchaseOrderLinesConnected(IDeliveryNote deliveryNote) {


        // The note must be non-null. A null or empty line collection gives false.
        Collection deliveryNoteLines = deliveryNote.getDeliveryNoteLines();

        if(deliveryNoteLines != null) {

            Iterator deliveryNoteLinesIt = deliveryNoteLines.iterator();
            if(deliveryNoteLinesIt != null && deliveryNoteLinesIt.hasNext()) {
                DeliveryNoteLine deliveryNoteLine = (DeliveryNoteLine) deliveryNoteLinesIt.next();

                if(deliveryNoteLine != null && deliveryNoteLine.getPurchaseOrderLineLink() != null) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Blank price, tax or quantity count as "0". Without a case size the price is treated as
     * tax-included. Otherwise the case size's tax-included flag is passed on.
     */
    private static String calculateLineGrossTotal(String quantity, CaseSizePrice csp, String tax) throws BOException, RemoteException {

        String price = null;
        if(csp != null && csp.getCostPrice() != null) {
            price = csp.getCostPrice().toString();
        }

        if(price == null || (price!= null && price.length() == 0)) {
            price = "0";
        }
        if(tax == null || tax.length() == 0) {
            tax = "0";
        }
        if(quantity == null || quantity.length() == 0) {
            quantity = "0";
        }
        if(csp == null) {
        	return PriceHome.create().calculateLineGrossTotal(new BigDecimal(price) , new BigDecimal(tax), new BigDecimal(quantity), true).toString();
        } else {
        	return PriceHome.create().calculateLineGrossTotal(new BigDecimal(price) , new BigDecimal(tax), new BigDecimal(quantity), csp.isTaxIncluded()).toString();
        }
    }

    /**
     * Same defaults as calculateLineGrossTotal, but it returns PriceHome's net total as a
     * BigDecimal.
     */
    private static BigDecimal calculateExtendedLineNetTotal(CaseSizePrice csp, String vat, String quantity) throws BOException, RemoteException {

        String price = null;
        
        if(csp != null && csp.getCostPrice() != null) {
            price = csp.getCostPrice().toString();
        }

        if(price == null || (price!= null && price.length() == 0)) {
            price = "0";
        }
        if(vat == null || vat.length() == 0) {
            vat = "0";
        }
        if(quantity == null || quantity.length() == 0) {
            quantity = "0";
        }
        
        BigDecimal retval = null;
        if(csp == null) {
        	retval = PriceHome.create().calculateLineNetTotal(new BigDecimal(price) , new BigDecimal(vat), new BigDecimal(quantity), true);
        } else {
        	retval = PriceHome.create().calculateLineNetTotal(new BigDecimal(price), new BigDecimal(vat), new BigDecimal(quantity), csp.isTaxIncluded());
        }
        
        return retval;
    }

    /**
     * Net value of a single unit, found by calling the extended calculation with quantity "1".
     */
    private static String calculateEachLineNetTotal(CaseSizePrice csp, String vat) throws BOException, RemoteException {
        
    	String retval = calculateExtendedLineNetTotal(csp, vat, "1").toString();
        
    	return retval;
    }

    /**
     * The next delivery note number is generated under the "MAN" prefix. The manager is cast to
     * the concrete class to reach the generator, and a PersistenceException is wrapped in a
     * BOException.
     */
    private static String generateNextAdviceNoteNumber() throws BOException, RemoteException {
        String retval = null;
        String prefix = "";
        prefix = "MAN";

        DeliveryNoteManager manager = (DeliveryNoteManager) DeliveryNoteManagerHome.create();
        try {
            retval = manager.getNextDeliveryNoteNumber(prefix);
        } catch (PersistenceException e) {
           throw new BOException("Unable to generate next Delivery Note number: " + e.getMessage());
        }
        return retval;
    }

    /**
     * Use this method to generate a unique GRN number
     * @param storeBE
     * @throws BOException
     * @throws RemoteException
     */
    private static String generateNextGRNNumber(IOrganisationalUnitBE storeBE) throws BOException, RemoteException {
        // The GRN number is generated per store business entity, and a PersistenceException is
        // wrapped in a BOException.
        DeliveryNoteManager deliveryNoteManager = (DeliveryNoteManager) DeliveryNoteManagerHome.create();
        try {
			return deliveryNoteManager.getNextGRNNumber(storeBE);
		} catch (PersistenceException e) {
			throw new BOException("Could not generate next EDN: " + e.getMessage());
		}
    }
    
    /**
     * This will create a collection of <code>FuelNoteLineDisplayer</code>, one for each
     * tank location of the product's fuel grade.
     * The created collection does not include data making it specific to a
     * <code>DeliveryNoteLine</code> for example Expected Quantity, Goods Received values
     * but it includes enough information for a Fuel <code>IProduct</code>.
     * @param view
     * @param messageResources
     * @param product
     * @param quantity - giving a null or blank quantity will set a default quantity of 1
     * @param supplier
     * @param storeKey
     * @param companyKey
     * @param lineNumber the line number before the first created displayer
     * @return Collection of <code>FuelNoteLineDisplayer</code>. Could return an empty
     * 			collection
     * @throws RemoteException
     * @throws BOException
     */
    public static Collection createFuelDisplayers(GoodsReceivedView view, MessageResources messageResources,
				  IProduct product, String quantity, INewSupplier supplier, PrimaryKey storeKey, PrimaryKey companyKey, int lineNumber) throws RemoteException, BOException {
    	// The advised quantity and cost per unit start at zero and are kept from one tank to the
    	// next, so a product without a current cost keeps a cost per unit of 0.00.
    	Collection fuelDisplayerCollection = new ArrayList();
    	ISuppOrguLinkService suppOrguLinkService = SuppOrguLinkServiceHome.create();
        SuppOrguLinkDTO suppOrguLinkDTO = suppOrguLinkService.findBySupplierAndOrgu(supplier.getPrimaryKey(), storeKey);
        BigDecimal advisedQuantity = new BigDecimal("0.00");
        BigDecimal costPerUnit = new BigDecimal("0.00");
        IProductProperty fuelGrade = product.getFuelGrade();

		// A product without a fuel grade, or whose grade has no property value, produces an empty
		// collection and only a debug message.
		if(fuelGrade != null) {
		  if(fuelGrade.getProperty() != null) {
	    	// Locations are searched in the product's own organisational unit, not the view's
	    	// store.
	    	RecordBlock locationsBlock = LocationManagerHome.create().fetchByProperty(product.getOrgUnit() , 211, fuelGrade.getProperty());
			Iterator locationBlockIt = locationsBlock.getRecords().iterator();

			while(locationBlockIt.hasNext()) {
				FuelNoteLineDisplayer newFuelDisplayer = new FuelNoteLineDisplayer();

				log.debug("Locations: " + locationsBlock.getSize());
				ILocation location = (ILocation) locationBlockIt.next();
				// The counter is incremented before use, so a starting value of 4 gives 5 and 6
				// for two tanks.
				lineNumber++;
				newFuelDisplayer.setTankRef(location.getReference());
				newFuelDisplayer.setLocation(location);

		        newFuelDisplayer.setProductDesc(product.getDescription());
		        if(product.getProductMetric() != null && product.getProductMetric().getDeprecatedProductMetricDTO() != null) {
					newFuelDisplayer.setPackSize(
						UnitOfMeasureServiceHome.create().findByCode(product.getProductMetric().getDeprecatedProductMetricDTO().getUnomCodeVolume()).getDescription());
		        }

				newFuelDisplayer.setProduct(product);
				newFuelDisplayer.setProductCode(product.getCode());

				// Quantity, wholesale cost and gross cost start at zero values. The real advised
				// volume and costs are set further down.
				newFuelDisplayer.setQuantity("0");
				newFuelDisplayer.setWholesaleCost("0.00");
				newFuelDisplayer.setOrderLineGrossCost("0.00");

				newFuelDisplayer.setLineNumber(lineNumber);
				newFuelDisplayer .setGrnLine(true);
				// Header totals are added to here and again after the advised volume and cost per
				// unit are set below.
				updateHeaderFields(newFuelDisplayer, view, true);

				newFuelDisplayer.setDisplaySequence(lineNumber);
				newFuelDisplayer.setMainSupplier(view.isMainSupplierForProduct());

				newFuelDisplayer.setUnitContainer(UnitsHelper.getAllAvailableUnits(product, supplier, storeKey, companyKey));
				newFuelDisplayer.setProductDesc(product.getDescription());
		        // The pack size starts as an empty string. The "application.unknown" message is
		        // used only when the unit of measure's description is null.
		        String packSize = "";
		        if(product.getProductMetric() != null && product.getProductMetric().getDeprecatedProductMetricDTO() != null) {
		        	packSize = UnitOfMeasureServiceHome.create().findByCode(product.getProductMetric().getDeprecatedProductMetricDTO().getUnomCodeVolume()).getDescription();
		        } 
				newFuelDisplayer.setPackSize(packSize == null ? messageResources.getMessage("application.unknown") : packSize);

				newFuelDisplayer.setUnitContainer(UnitsHelper.getAllAvailableUnits(product, supplier, storeKey, companyKey));
				CaseSizePrice defaultCSP = UnitsHelper.getDefaultPurchasingUnitContainer(newFuelDisplayer.getUnitContainer());
				if(defaultCSP != null) {
					newFuelDisplayer.setAsDeliveredCaseSize(defaultCSP);
				}


		        if(suppOrguLinkDTO == null) {
		            suppOrguLinkDTO = suppOrguLinkService.findBySupplierAndOrgu(supplier.getSupplierDTO().getPrimaryKey(), companyKey);
		        }


		        // The product's tax details are read without a check here, so fuel products must
		        // have them.
		        newFuelDisplayer.setVat(product.getTaxDetails().getDisplayTaxRate());
				ITaxGroup taxGroup = product.getTaxDetails().getTaxRate();
				if(taxGroup != null) {
					newFuelDisplayer.setTxlvId(taxGroup.getVarianceId());
				}

		        // A null or blank quantity becomes "1". Because quantity is reassigned, later
		        // tanks also use "1".
		        if (quantity!=null && quantity.trim().length()!=0) {
		            newFuelDisplayer.setAsDeliveredQuantity(String.valueOf(quantity));
		        } else {
		            quantity = "1";
		            newFuelDisplayer.setAsDeliveredQuantity(quantity);
		        }

		        if(quantity != null) {
		            newFuelDisplayer.setOrderLineNetCost(calculateEachLineNetTotal(newFuelDisplayer.getAsDeliveredCaseSize(), newFuelDisplayer.getVat()));

		            if(newFuelDisplayer.getVat() != null) {
		                newFuelDisplayer.setOrderLineGrossCost(calculateLineGrossTotal(quantity, newFuelDisplayer.getAsDeliveredCaseSize(), newFuelDisplayer.getVat()));
		            }
		        } else {
		            newFuelDisplayer.setOrderLineGrossCost("0.00");
		        }


				newFuelDisplayer.setMargin(OrderHelper.calculateMargin(newFuelDisplayer));

				newFuelDisplayer.setDeliveredToDateQty("0");
				newFuelDisplayer.setSelectedCostPrice(newFuelDisplayer.getOrderLineNetCost());
				newFuelDisplayer.setAsDeliveredUnitCost(newFuelDisplayer.getSelectedCostPrice());
				
				 // The extended cost is unit cost times quantity in double, rounded half-up to two
				 // places, as in createDisplayer.
				 double orderLineCost = Double.valueOf(newFuelDisplayer.getSelectedCostPrice()).doubleValue() * Double.valueOf(newFuelDisplayer.getAsDeliveredQuantity()).doubleValue();
				 BigDecimal cost = new BigDecimal(orderLineCost);

		         newFuelDisplayer.setAsDeliveredExtendedCost(cost.setScale(2, BigDecimal.ROUND_HALF_UP).toString()); 
		         
				// The cost per unit comes from the current cost's unit of sale when the whole
				// chain is present.
				if(product.getCosts() != null && product.getCosts().getCurrentCost() != null && product.getCosts().getCurrentCost().getCostUnitOfSale() != null) {
					costPerUnit = product.getCosts().getCurrentCost().getCostUnitOfSale();
				}
		        if(quantity != null) {
					advisedQuantity = new BigDecimal(quantity);
				}
		        newFuelDisplayer.setCostPerUnit(costPerUnit);
		        newFuelDisplayer.setAdvisedVolume(advisedQuantity);
		        // The total line cost is cost per unit times advised volume, so 1.20 times 5000
		        // gives 6000.00.
		        newFuelDisplayer.setTotalLineCost(newFuelDisplayer.getCostPerUnit().multiply(newFuelDisplayer.getAdvisedVolume()));
		        updateHeaderFields(newFuelDisplayer, view, true);
		        
		        
		        if(view.isReadOnlyMode()) {
		        	newFuelDisplayer.setReadOnly(true);
		        }
		        fuelDisplayerCollection.add(newFuelDisplayer);
			}
		  } else {
			log.debug("Fuel Grade NOT Specified");
		  }
		} else {
			log.debug("Fuel Grade is NULL");
		}
		
		return fuelDisplayerCollection;
    }

    /**
     * True only when the session entry "FUEL_RECORD_TYPE" is the string "true", ignoring case. A
     * missing entry or any other value gives false.
     */
    public static boolean isFuelType(HttpServletRequest request) {
    	String fuelDeliveryType = (String) SessionObject.retrieve("FUEL_RECORD_TYPE", request);
        
		if(fuelDeliveryType != null && fuelDeliveryType.equalsIgnoreCase("true")) {
			return true;
		}
		
		return false;
    }
}
