/*
 * Adds, changes or zeroes one product's line on a store's purchase order, using the supplier,
 * product, order number, case size and quantity from the submitted form. It loads the store and
 * company units, the user, the product's unit and price options and the order, then looks for an
 * existing line for the product. An existing line is either given status 62207 when the quantity
 * is zero, or is repriced, with the header totals adjusted by removing its old totals and adding
 * the new ones. When there is no line, one is created unless the quantity is "0", and its totals
 * are added to the header. Each save goes through the purchase order manager, and afterwards the
 * line is fetched again so the view carries its key.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderLine;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star.domain.purchaseorder.InsufficientOrderLineQtyException;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateOrderLineCtrl extends BaseCtrl {


	/**
	 * Each path ends in the "Success" forward, including the zero-quantity skip and the two caught
	 * exceptions, so the caller cannot tell from the forward whether anything was saved.
	 */
	public ActionForward process(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Throwable {

		PDTOrderView view = (PDTOrderView) form;
		
		try {

			IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
			SupplierDTO supplierDTO = OrderHelper.getSupplierByCode(view.getSupplierCode(), request);
			HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
			OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
			OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) ous.get("companyOu");
			IUserContainer userContainer = getUserContainer(request);
			ApplicationUserDTO user = ApplicationUserServiceHome.create().fetchByLogonName(userContainer.getLogonDetails().getLogonName());
			IProduct product = ProductServiceHome.create().findByProductCode(view.getProductCode(), store);
			DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(view.getProductCode());
			long startTime = System.currentTimeMillis();
			// This one price collection serves every lookup below, for the line's stored unit, the
			// selected unit and a newly created line, so all totals are worked from the same
			// prices. The timer started just above leaves out the lookups before it.
			Collection prodPuopsAndPrices = ProductServiceHome.create().fetchPuopsAndPrices(supplierDTO, storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), productDTO, false);
			IPurchaseOrderManager purchaseOrderManager = PurchaseOrderManagerHome.create();
			// A non-numeric order number makes this throw NumberFormatException, which the catch
			// at the end logs before forwarding to "Success".
			long orderNumber = Long.parseLong(view.getOrderNumber());
			// The order is looked up within the store's unit only, so the same order number under
			// another store is not found.
			IPurchaseOrder purchaseOrder = purchaseOrderManager.findByOrderNumberLight(storeOu.getPrimaryKey(), orderNumber);
			
     		// In the case of this purchaseOrder, totalLines can be null, so if it is, lets set it too
    		//
    		if ( purchaseOrder.getTotalLines() == null ) {
    			// A null total line count is filled in from the number of lines held, or zero when
    			// there are none, because the create branch numbers a new line as this count plus
    			// one.
    			if ( purchaseOrder.getPurchaseOrderLines() != null ) {
    				purchaseOrder.setTotalLines(new BigDecimal(purchaseOrder.getPurchaseOrderLines().size()));
    			}
    			else {
    				purchaseOrder.setTotalLines(new BigDecimal(0));
    			}
    		}
     		
			// test if the line exists...
			log.info("------- Attempting to search for existing order line - headerkey=" + view.getOrderHeaderPrimaryKey() + " productCode=" + view.getProductCode());

			// The product is fetched again by the primary key from the view, not by code, and this
			// copy is the one used to find the line here and once more after the save.
			IProduct prod = ProductServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getProductPrimaryKey()), store);
			IPurchaseOrderLine line = purchaseOrder.fetchPurchaseOrderLine(prod);
			
			Date delvDate = purchaseOrder.getDeliveryRequiredBy();
			Date transDate = purchaseOrder.getDateTransmitExpected();

			// Find the unit whose extended description matches the selected case size
			//
			Collection unitContainers = UnitsHelper.getAllAvailableUnits(product.getPrimaryKey(), storeOu.getPrimaryKey(), store.getCompany().getPrimaryKey());
			UnitContainer selectedUnit = null;
			Iterator units = unitContainers.iterator();
			// The loop has no break, so if more than one unit's extended description equals the
			// selected case size, the last match is used.
			while ( units.hasNext() ) {
				UnitContainer unit = (UnitContainer) units.next();
				if ( view.getSelectedCaseSize().equals(unit.getExtendedDescription()) ) {
					selectedUnit = unit;
				}
			}
			// When no unit matches the form's case size, the default reporting unit from the same
			// collection is used instead.
			if ( selectedUnit == null ) {
				
				// Otherwise use the default
				//
				selectedUnit = UnitsHelper.getDefaultReportingUnitContainer(unitContainers);
			}
			
			if (line != null) {
				// update the line
				log.info("------- found existing order line for product");

				// We need to find out what the PREVIOUS Unit Container was, so we can determine the original UnitcostPrice and the costprice per unit of measure
				//
				UnitContainer originalUnit = new UnitContainer(line.getUnitOfMeasure(), line.getContentsQuantity(), line.getContentsUnitOfMeasure());
				
				// Take the 'original' case size (it may not actually have changed) and the qty and workout the gross total
				//
				CaseSizePrice originalCaseSizePrice = OrderHelper.getCaseSizePrice(prodPuopsAndPrices, originalUnit);
				// Both prices are worked out again from the current price collection, so the
				// old-line totals below reflect today's price for the old unit rather than the
				// value stored on the line.
				CaseSizePrice newCaseSizePrice      = OrderHelper.getCaseSizePrice(prodPuopsAndPrices, selectedUnit);
				
				// take the current values assigned to the line
				BigDecimal                 originalGrossCost     = new BigDecimal(OrderHelper.calculateLineGrossTotal(originalCaseSizePrice, line.getOrderQuantity().toString(), line.getTaxLegVariance().getTaxRate().toString()));
				// The old totals use the line's stored quantity and the new ones use the form
				// quantity, and both use the tax rate held on the line's tax leg.
				BigDecimal                 newGrossCost          = new BigDecimal(OrderHelper.calculateLineGrossTotal(newCaseSizePrice, view.getQty(), line.getTaxLegVariance().getTaxRate().toString()));
				BigDecimal                 originalNetCost       = new BigDecimal(OrderHelper.calculateLineNetTotal(originalCaseSizePrice, line.getOrderQuantity().toString(), line.getTaxLegVariance().getTaxRate().toString()));
				BigDecimal                 newNetCost            = new BigDecimal(OrderHelper.calculateLineNetTotal(newCaseSizePrice, view.getQty(), line.getTaxLegVariance().getTaxRate().toString()));
                
                // now start to make adjustments
                BigDecimal qty = new BigDecimal(view.getQty());
				// The old quantity is kept before setOrderQuantity overwrites it, since the header
				// quantity change below needs both.
				BigDecimal originalQty = line.getOrderQuantity();
				// BigDecimal.equals also compares scale, so "0" takes this branch while "0.00"
				// does not and is saved as a zero quantity on the update path.
				if(qty.equals(new BigDecimal("0"))){
					// zero quantity: mark the line with status 62207
					line.setStatus(62207);
					// On this branch only the status changes: the header totals and the line's
					// quantity and prices are left as they were.
					purchaseOrderManager.save(purchaseOrder, delvDate, transDate, user);
				}else{
					
					// update the order line
					line.setOrderQuantity(new BigDecimal(view.getQty()));
						
					// The line takes its outer unit, inner unit and contents from the selected
					// unit, which may differ from the unit it had before.
					line.setUnitOfMeasure(selectedUnit.getOuterUnitOfMeasure());
   	                line.setContentsUnitOfMeasure(selectedUnit.getInnerUnitOfMeasure());
   	                line.setContentsQuantity(selectedUnit.getContents());
   	                
   	                // Now update the prices
   	                //
	                line.setOrderLineValue(newGrossCost);
   	                line.setPricePerUnitOfMeasure(newCaseSizePrice.getCostPrice());
	                // Unit cost is the case cost divided by the contents, kept to 6 places and
	                // rounded up, so 10.00 over 3 gives 3.333334. Contents of zero make divide
	                // throw ArithmeticException, which is not caught here.
	                line.setUnitCostPrice(newCaseSizePrice.getCostPrice().divide(selectedUnit.getContents(), 6, BigDecimal.ROUND_UP));
					
					// ... and the order header...
					purchaseOrder.setValueNett(purchaseOrder.getValueNett().subtract(originalNetCost).add(newNetCost));
				    // Each header total moves by the difference between old and new line totals: a
				    // nett value of 100 with an old line of 20 and a new one of 30 becomes 110.
				    purchaseOrder.setOrderValueGross(purchaseOrder.getOrderValueGross().subtract(originalGrossCost).add(newGrossCost));
				    // Quantity moves the same way: a header quantity of 50 with the line going
				    // from 4 to 6 becomes 52.
				    purchaseOrder.setTotalQty(purchaseOrder.getTotalQty().subtract(originalQty).add(line.getOrderQuantity()));

					// save the order header...
					purchaseOrderManager.save(purchaseOrder, delvDate, transDate, user);
				}
				view.setOrderLinePrimaryKey(line.getPrimaryKey().getStringRepresentation());
			} else {
				// Only the exact string "0" skips creation, and it returns before the timing log
				// and the key lookup.
				if(view.getQty().equals("0")){
					log.info("not creating order line with qty of zero");
					return findForward(mapping, "Success");
				}
				// this means the existing product is not on the order. Add it to the order
				log.info("creating new line");
	    		if ( purchaseOrder.getTotalLines() == null ) {
	    			if ( purchaseOrder.getPurchaseOrderLines() != null ) {
	    				purchaseOrder.setTotalLines(new BigDecimal(purchaseOrder.getPurchaseOrderLines().size()));
	    			}
	    			else {
	    				// Just in case...
	    				log.info("the purchase order lines was null so being set to 0");
	    				purchaseOrder.setTotalLines(new BigDecimal(0));
	    			}
	    		}
				// The new line's number is the header's line count plus one, so an order holding 4
				// lines gives it number 5.
				IPurchaseOrderLine newLine = OrderHelper.createPurchaseOrderLine(storeOu, purchaseOrder, product, user, new BigDecimal(view.getQty()), prodPuopsAndPrices, selectedUnit, purchaseOrder.getTotalLines().intValue() +1);
				
				// Take the 'new' case size (it may not actually have changed) and the qty and work out the gross total
				//
				CaseSizePrice newCaseSizePrice = OrderHelper.getCaseSizePrice(prodPuopsAndPrices, selectedUnit);
				// Unlike the update path, a new line's totals use the product's display tax rate,
				// since there is no line tax leg yet.
				BigDecimal newGrossCost = new BigDecimal(OrderHelper.calculateLineGrossTotal(newCaseSizePrice, view.getQty(), product.getTaxDetails().getTaxRate().getDisplayTaxRate()));
				BigDecimal newNetCost = new BigDecimal(OrderHelper.calculateLineNetTotal(newCaseSizePrice, view.getQty(), product.getTaxDetails().getTaxRate().getDisplayTaxRate()));

				// update the order header...
				purchaseOrder.setValueNett(purchaseOrder.getValueNett().add(newNetCost));
				purchaseOrder.setOrderValueGross(purchaseOrder.getOrderValueGross().add(newGrossCost));
				// The header quantity grows by the quantity stored on the created line, not by the
				// parsed form value.
				purchaseOrder.setTotalQty(purchaseOrder.getTotalQty().add(newLine.getOrderQuantity()));

				// save the order header...
				purchaseOrderManager.save(purchaseOrder, delvDate, transDate, user);
				
				log.info("Line Added");
			}
			
			long endTime = System.currentTimeMillis();
			// Seconds come from whole-number division, so 2500 ms logs as "2s - 2500ms".
			log.info("##TIME TAKEN [UPDATE ORDER]= " + ((endTime - startTime)/1000) + "s - " + ((endTime - startTime)) + "ms");
			
			// now we need to set the orderlineprimaryKey in the view from the purchase order
			line = purchaseOrder.fetchPurchaseOrderLine(prod);
						
			// The line is looked up again after saving so that a newly created line's key reaches
			// the view too. A null result leaves the view's key as it was.
			if (line != null){
				view.setOrderLinePrimaryKey(line.getPrimaryKey().getStringRepresentation());
			}
						
		} catch (NumberFormatException e) {
			// This also catches a NumberFormatException from a quantity string that will not parse
			// as a BigDecimal, although the message names the order number.
			log.error("failed to parse order number: " + view.getOrderNumber());
		} catch (InsufficientOrderLineQtyException iolqe) {
			log.error("Caught Exception, iolqe");
		}

		log.info("------- finished  ");
		return findForward(mapping, "Success");
	}


}
