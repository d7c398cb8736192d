/*
 * Saves the rows of the stock adjustment form as stock movements. Every row is first validated,
 * and a row with a bad quantity or with reason id -1 is flagged, which sends the form back to its
 * input page with the first error's text in the entry bar. When all rows pass, they become
 * movement requests, the form's rows are cleared, each moved product is auto-activated, and stock
 * is updated. The document reference of the saved movements is then left in the request under
 * documentRef for StockAdjustmentPrintCtrl.
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockupdate.IStockMovementRequestData;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.stockmovement.IStockMovementService;
import com.cytelin.v21.star.maintenance.service.stockmovement.StockMovementServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public final class StockAdjustmentSaveCtrl extends BaseCtrl
{

	protected ActionForward process(final ActionMapping mapping, ActionForm form, final HttpServletRequest request, 
									final HttpServletResponse response) throws Throwable
    {
		log.info("##########StockAdjustmentSaveCtrl###########");
		StockAdjustmentView view = (StockAdjustmentView)form;
		
		// The two messages are resolved up front so that the first error met can be shown as plain
		// text in the entry bar.
		MessageResources messageResources = getResources(request);
		String invalidQuantity = messageResources.getMessage("stockAdjustment.error.invalidQuantity");
		String invalidReason = messageResources.getMessage("stockAdjustment.error.invalidReason");

		IUserContainer user = getUserContainer(request);
		LogonDTO logonDetails = user.getLogonDetails();
		IOrganisationalUnitBE storeOrgu = StrutsActionHelper.getStore(request);

		log.debug("Validating stock adjustment details...");
		Collection displayers = view.getDisplayers();
		boolean errorsFound = false;
        String firstErrorFound = null;
        String entryBarError = "";

		// Validate the quantity and that a Reason was selected for any entered Stock Adjustment
		for(Iterator it=displayers.iterator(); it.hasNext(); ) {
			// Every row is checked, so all bad rows are flagged and not just the first one.
			StockAdjustmentDisplayer displayer = (StockAdjustmentDisplayer)it.next();
			
      // This line needs a selected unit on every displayer.
      log.error("displayer=" +displayer.getProductCode()+ " - " +displayer.getSelectedUnit().getFullCommaDelimitedKey() );

			// Whether a quantity is valid depends on the row's product handling value as well as
			// on the text entered.
			if(!StockAdjustmentHelper.isValidQuantity(displayer.getQuantity(), displayer.getProdHandling())) {
				if(log.isDebugEnabled())
					log.debug("Validation error: invalid quantity on product " + displayer.getProductCode());
				displayer.setInvalidQuantity(true);
				errorsFound = true;
                // Only the first error is reported. Quantity is checked before reason within a
                // row, so if row 1 has no reason and row 2 has a bad quantity, the reason message
                // wins.
                if(firstErrorFound == null) {
                    firstErrorFound = "stockAdjustment.error.invalidQuantity";
                    entryBarError = invalidQuantity;
                }
			}
			// A reason id whose text is -1 is treated as no reason selected; getReasonID must not
			// return null here.
			if(displayer.getReasonID().toString().equals("-1")) {
				if(log.isDebugEnabled())
					log.debug("Validation error: no reason selected for product " + displayer.getProductCode());
				displayer.setInvalidReason(true);
				errorsFound = true;
                if(firstErrorFound == null) {
                    firstErrorFound = "stockAdjustment.error.invalidReason";
                    entryBarError = invalidReason;
                }
			}
		}

		// Returning here leaves stock untouched, and the flags on each row mark which fields to
		// highlight.
		if(errorsFound) {
	        ActionErrors errors = new ActionErrors();
	        errors.add("quantity", new ActionError(firstErrorFound) );
            view.setErrorMessage(entryBarError);
			// Send the user back to try again...
			log.debug("Errors found, returning to input page...");
			return mapping.getInputForward();
		}

		// Create the stock movement requests from the displayers
		Collection movements = null;

		// The movements are built before the view's rows are cleared, from the same displayer
		// collection.
		movements = StockAdjustmentHelper.createMovements(displayers, storeOrgu, logonDetails);
		
		// Remove all items from the displayer...
		view.resetDisplayer();
		

		// Activate the products included in these movements.
		for(Iterator it = movements.iterator(); it.hasNext();) {
  		  IStockMovementRequestData req = (IStockMovementRequestData)it.next();  		  
  		  // Each product in a movement is auto-activated for the store before stock is updated.
  		  ProductServiceHome.create().callAutoProductActivation(req.getProduct(), storeOrgu, logonDetails, true, 78007);
		}

		// Update the stock
		IStockMovementService service = StockMovementServiceHome.create();

		// The document reference is read only after this call, from the same request objects.
		service.updateStock(movements);
		
		// Retrieve the document reference number of the persisted movements in order to be able
		// to print a hard copy of the stock adjustment
		String documentRef = null;
		// Only the first movement's reference is taken; if there are no movements, documentRef
		// stays null and the print controller then logs it as missing.
		for(Iterator itPersistedMovements=movements.iterator(); itPersistedMovements.hasNext(); ) {
			IStockMovementRequestData movement = (IStockMovementRequestData)itPersistedMovements.next();
			documentRef = movement.getDocumentRef();
			log.debug("Generated document reference number = " + documentRef);
			break;
		}
		// StockAdjustmentPrintCtrl reads this request attribute by the same name.
		request.setAttribute("documentRef", documentRef);	
		
        return findForward(mapping, "Success");
    }

}
