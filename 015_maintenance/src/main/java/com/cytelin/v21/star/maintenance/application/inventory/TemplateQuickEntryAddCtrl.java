package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockcount.IStockTakeList;
import com.cytelin.v21.star.domain.stockcount.StockTakeListHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.InventoryHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListLineDTO;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action controller for the template quick entry view.
 * 
 * This action is responsible for calling the helper to validate the quickentry lines,
 * and add the results to the list on the template view page
 *
 */
public final class TemplateQuickEntryAddCtrl extends QuickEntryCtrl {

	/**
	 * Process the specified HTTP request, and create the corresponding HTTP
	 * response (or forward to another web component that will create it).
	 * 
	 * @param mapping
	 *            The ActionMapping used to select this instance
	 * @param form
	 *            The ActionForm describing the form request
	 * @param request
	 *            The HTTP request we are processing
	 * @param response
	 *            The HTTP response we are creating
	 * 
	 * @return ActionForward
	 * 
	 * @throws Throwable
	 *             if business logic throws an exception
	 */
	protected ActionForward process(
			ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response
	) throws Throwable
	{
		// QuickEntry View
		QuickEntryView quickEntryView = (QuickEntryView) form;
		
		// The template form comes from the session, not from this request, so added lines go into
		// the list that the template page shows. It must already be in the session, or the next
		// line throws NullPointerException.
		TemplateView templateView = (TemplateView) request.getSession().getAttribute("templateForm");
		Collection stockCountLineDisplayers = templateView.getList();
		
		//clear the entry field
		templateView.setEntry("");
		
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys ( request );
		PrimaryKey storeOu = (PrimaryKey) ous.get ( "storeOu" );
		PrimaryKey companyOu = (PrimaryKey) ous.get ( "companyOu" );
		
		ActionErrors errors = new ActionErrors();
		
		// key - SKU or barcode
		// value - quantity
		IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
		// The entry lines are the values of a Hashtable, so they are visited in hash order, not in
		// the order typed.
		Collection entryLines = ((Hashtable) getvalidEntrylines(quickEntryView, "productCode", true, orgUnit, errors, true)).values();
		Iterator it = entryLines.iterator();

		// An error already recorded by the line validation marks the whole batch failed, even if
		// later lines are still added below.
		boolean allRecordsPassed = true;
		if (errors.size() > 0)
			allRecordsPassed = false;
		
    	while (it.hasNext())
    	{
    		EntryLine entryLine = (EntryLine)it.next();
    		entryLine.setValue("0");
    		
    		if (StringUtils.isEmpty(entryLine.getKey())){
    			log.debug("Invalid entry - key");
    			error(errors, "key"+entryLine.getLineNumber(), "errors.entry");
				allRecordsPassed = false;
    		}
    		if (StringUtils.isEmpty(entryLine.getValue())){
    			log.debug("Invalid entry - value");
    			error(errors, "value"+entryLine.getLineNumber(), "errors.entry");
				allRecordsPassed = false;
    		}
    		
			DeprecatedProductDTO productDTO = ProductServiceHome.create()
				.findByProductSku(entryLine.getKey());

			// An unknown SKU is flagged on the line's key field and the line is skipped, so no
			// item without a product reaches the template.
			if (productDTO == null) {
				log.debug("Invalid entry - product not found");
				error(errors, "key"+entryLine.getLineNumber(), "errors.entry");
				allRecordsPassed = false;
				
				continue;
			}
				
			if (log.isDebugEnabled()) {
				log.debug("Found QuickEntry product: " + productDTO.getProductDesc());
    		}
    		
    		// Now we check tobe sure this product is not a duplicate in the 
    		// list. If it is then we will prevent it entering the list
    		if (InventoryHelper.duplicateProduct(stockCountLineDisplayers, productDTO.getProductSku())) {
    			// Add an error for a duplicated SKU Number
    			error(errors, "duplicateKey"+entryLine.getLineNumber(), "errors.entry");
				allRecordsPassed = false;
				
				continue;
    		}
    		// Add the sku details to the list
    		IStockTakeList listDomain = StockTakeListHome.create();
    		// The new item is added to the session template through the domain's addNewItem. The
    		// displayer put into the view wraps the line that call returns.
    		StockTakeListDTO template = (StockTakeListDTO) SessionObject
			.retrieve("inventoryTemplate", request);

			StockTakeListLineDTO lineDTO = 
				listDomain.addNewItem(template, productDTO);
			
			TemplateLineDisplayer tempLineDisp =
				new TemplateLineDisplayer(lineDTO);
			
			templateView.addToList(tempLineDisp);
    	}   	
    	// Do something with the results - success page
		if (allRecordsPassed) {
			quickEntryView.setValidationPassed(true);
			quickEntryView.resetFields();
		}
		// Fail page
		else {
			quickEntryView.setValidationPassed(false);
			// This form-level error appears alongside any per-line errors.
			error(errors, "quickEntryForm", "errors.entry");
		}
		
		// Report problems to the user
		if (!errors.isEmpty()) {
		            // Any error returns to the input page, even when some lines were added to the
		            // template.
		            saveErrors(request, errors);
		            return mapping.getInputForward();
		}
		
		return findForward(mapping, "Success");
	}

}
