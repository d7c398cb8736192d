/*
 * Prepares the current row of the stock adjustment screen for a category and condition change. It
 * loads the store's category and condition code lists, saves a clone of the current displayer in
 * session, and then checks the row's quantity and reason. If either check fails, it flags the row
 * and forwards to "Failure". Otherwise it uses the reason's action to decide which from and to
 * rows are shown and which fields are locked. It then refreshes the displayer's fields, stock
 * quantities and code lists, and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.reason.IReasonAction;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Controller to set current displayer category and condition
 * types, ready for update
 *
 */
public final class StockCategoryAdjustmentCtrl
	extends BaseCtrl
{
	protected ActionForward process(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
		throws Throwable
	{
		ActionErrors actionErrors = new ActionErrors();
		StockAdjustmentView view = (StockAdjustmentView) form;
		IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
		Collection cats = NewValidationCodeManagerHome.create().getValidationCodesByType(260, storeOu);
		Collection conds = NewValidationCodeManagerHome.create().getValidationCodesByType(280, storeOu);
		StockAdjustmentDisplayer currentDisplayer = StockAdjustmentHelper.getCurrentDisplayer(view, request);
		
		// clone the displayer before its modified and store in session scope
		StockAdjustmentDisplayer copyCurrentDisplayer = (StockAdjustmentDisplayer) view.getCurrentDisplayer().clone();
		SessionObject.store("resetDisplayer", "TEMP", copyCurrentDisplayer, request);
		


    MessageResources messageResources = getResources(request);
		String invalidReason = messageResources.getMessage("stockAdjustment.error.invalidReasons");
		String invalidQuantity = messageResources.getMessage("stockAdjustment.error.invalidQuantity"); 

		// Both checks always run, so both row flags can be set, but only the first failure
		// supplies the reported key and entry-bar text; for example, a bad quantity plus a reason
		// of -1 flags both and shows the quantity message.
		boolean errorsFound = false;
		String firstErrorFound = null;
		String entryBarError = "";

		//check quantity code
		if (!StockAdjustmentHelper.isValidQuantity(currentDisplayer.getQuantity(), currentDisplayer.getProdHandling())) {
			currentDisplayer.setInvalidQuantity(true);
			errorsFound=true;
			if (firstErrorFound == null) {
	    	firstErrorFound = "stockAdjustment.error.invalidQuantity";
	    	entryBarError = invalidQuantity;
	    }
		}

		//check reason code
		if(((Object) currentDisplayer.getReasonID()).toString().equals("-1"))
		{
			currentDisplayer.setInvalidReason(true);
	  	errorsFound=true;
	    if (firstErrorFound == null) {
	    	firstErrorFound = invalidReason;
	    	entryBarError = invalidReason;
	    }
		}

		if(errorsFound){
	    ActionErrors errors = new ActionErrors();
	    errors.add("quantity", new ActionError(firstErrorFound));
	    view.setErrorMessage(entryBarError);
	    return findForward(mapping, "Failure");
	  }


		// All six flags are first reset to editable and shown, so values left by an earlier row do
		// not carry over to this one.
		view.setCategoryFromDisplayOnly(false);
		view.setConditionFromDisplayOnly(false);
		view.setCategoryToDisplayOnly(false);
		view.setConditionToDisplayOnly(false);
		view.setShowFromRow(true);
		view.setShowToRow(true);
		IReason reason = StockAdjustmentHelper.getCurrentDisplayerReason(storeOu, currentDisplayer.getReasonID());
		IReasonAction reasonAction = reason.getAction(55007);

		// A side is hidden only when the action has neither a category key nor a condition key for
		// it; one of the two is enough to show the row.
		if ((reasonAction.getStkCatFrKey() == null) && (reasonAction.getStkCondFKey() == null))
		{
			view.setShowFromRow(false);
		}
		if ((reasonAction.getStkCatToKey() == null) && (reasonAction.getStkCondTKey() == null))
		{
			view.setShowToRow(false);
		}
		// A field is locked when the action gives no key for it or when there is only one code to
		// choose; with a single category code, for example, both category fields are locked
		// whatever the action says.
		if ((reasonAction.getStkCatFrKey() == null) || (cats.size() == 1))
		{
			view.setCategoryFromDisplayOnly(true);
		}
		if ((reasonAction.getStkCondFKey() == null) || (conds.size() == 1))
		{
			view.setConditionFromDisplayOnly(true);
		}
		if ((reasonAction.getStkCatToKey() == null) || (cats.size() == 1))
		{
			view.setCategoryToDisplayOnly(true);
		}
		if ((reasonAction.getStkCondTKey() == null) || (conds.size() == 1))
		{
			view.setConditionToDisplayOnly(true);
		}

		int qty = 0;
		if (currentDisplayer.getQuantity().equals(""))
		{
			qty = 0;
		}
		else
		{
			qty = Integer.parseInt(currentDisplayer.getQuantity());
		}

		// Reached only after both checks pass, so a rejected row keeps its previous fields and
		// stock quantities.
		StockAdjustmentHelper.setDisplayerFields(currentDisplayer, storeOu);
		int[] catConds = StockAdjustmentHelper.getCurrentCategoryAndConditionConstants(currentDisplayer);
		IProduct product = currentDisplayer.getProduct();
		StockAdjustmentHelper.setDisplayerStockQuantities(product, currentDisplayer, storeOu, catConds);
		// The full category and condition lists are attached after the quantities are computed, so
		// the row carries the choices offered for the next edit.
		currentDisplayer.setStockCategories(cats);
		currentDisplayer.setStockConditions(conds);

		return findForward(mapping, "Success");
	}

}
