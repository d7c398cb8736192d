/*
 * Handles one post of the centrally hosted changes list screen and acts on whichever button flag
 * the form view reports: save, search, bulk margin update, bulk unit update, or moving on to the
 * next step. Each action gets a process object for the view's change type from
 * CentrallyHostedChangesProcessHome and hands it the view or its list, so the change type decides
 * which process does the work. Validation failures collect in one ActionErrors, which decides the
 * forward at the end.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.helper.PriceUpdateHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * 
 * Controller for the list of centrally hosted changes.
 * 
 * 
 * 
 */

public final class CentrallyHostedChangesFindCtrl extends BaseCtrl {

	/**
	 * Constructor
	 * 
	 */

	public CentrallyHostedChangesFindCtrl() {

		super();
	}

	/**
	 * 
	 * The method called when the request is performed.
	 * 
	 */

	protected ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {

		CentrallyHostedChangesView view = (CentrallyHostedChangesView) form;
		ActionErrors errors = new ActionErrors();

		if (log.isDebugEnabled()) {
			log.debug("In process()");
			log.debug(view);
		}

		// Store Resources
		IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
		MessageResources resources = getResources(request);

		// Get the change type defined in request
		String changeType = view.getChangeType();

		if (log.isDebugEnabled()) {
			log.debug("In process()");
			log.debug(view);
		}

		// The checks form an else-if chain, so when several flags are set only the first in this
		// order is acted on. Save passes the whole view, the shared errors and the logged-on user
		// container from the session to the process.
		if (view.isSavePressed()) {

			IUserContainer userContainer =
				(IUserContainer) SessionObject.retrieve(
					"USER_CONTAINER",
					"LOGON",
					request);

			ICentrallyHostedChangesProcess process =
				CentrallyHostedChangesProcessHome.create(changeType);
			process.processData(request, errors, view, userContainer);

		} else if (view.isSearchPricesButtonPressed()) {

			// Clearing the name first means a blank product group never leaves an old description
			// on screen.
			view.setProductGroupName("");
			// Validate the actual Product Group entered
			if (!GenericValidator.isBlankOrNull(view.getProductGroup())) {
				DeprecatedProductGroupDTO DeprecatedProductGroLinkDTO =
					PriceUpdateHelper.findProductGroup(
						storeOu.getCompany().getPrimaryKey(),
						view.getProductGroup());
				// A group that is not found adds an error and empties the list and name, but the
				// search below still runs for the same view.
				if (DeprecatedProductGroLinkDTO == null) {
					error(
						errors,
						"productGroup",
						"errors.invalid",
						org.apache.struts.validator.Resources.getMessage(
							request,
							"centrallyHostedChanges.product.find.productGroup"));
					view.setProductGroupName("");
					view.setList(null);
				} else {
					view.setProductGroupName(DeprecatedProductGroLinkDTO.getDescription());
				}
			}

			// Find the data with the given ranges
			ICentrallyHostedChangesProcess process =
				CentrallyHostedChangesProcessHome.create(changeType);
			process.findData(resources, storeOu, view);
			
			// Reset the ALL CHECKBOX
			view.setAllCheckbox(false);
		} else if (view.isUpdatePricesButtonPressed()) {

			// Validate the numeric parameters
			String enteredData = view.getDefaultMargin();

			// The value is parsed only to test it, so "12.5" passes while "abc" throws and records
			// a field error. The text itself, not the parsed number, is what gets passed on.
			try {
				NumberUtils.createBigDecimal(enteredData);
			} catch (NumberFormatException n) {
				log.error("Validation Error: '" + enteredData + "' is not a number");
				error(
					errors,
					"defaultMargin",
					"errors.invalid",
					org.apache.struts.validator.Resources.getMessage(
						request,
						"centrallyHostedChanges.type.defaultMargin"));
			}
			
			// Only a margin that parsed reaches updateData, together with the current list. The
			// field is then cleared so the next post does not carry the old margin.
			if (errors.isEmpty()) {
				ICentrallyHostedChangesProcess process =
					CentrallyHostedChangesProcessHome.create(changeType);
				process.updateData(request, view.getList(), enteredData);
				view.setDefaultMargin("");
			}

		} else if (view.isUpdateMetricsButtonPressed()) {
			// Validate the numeric parameters
			String enteredQuantity = view.getDefaultUnitQuantity();
			String enteredUnit = view.getDefaultUnit();

			// Only the quantity is checked as a number; the unit is passed on as entered.
			try {
				NumberUtils.createBigDecimal(enteredQuantity);
			} catch (NumberFormatException n) {
				log.error("Validation Error: '" + enteredQuantity + "' is not a number");
				error(
					errors,
					"defaultUnitQuantity",
					"errors.invalid",
					org.apache.struts.validator.Resources.getMessage(
						request,
						"centrallyHostedChanges.type.defaultUnitQuantity"));
			}
			
			if (errors.isEmpty()) {
				ICentrallyHostedChangesProcess process =
					CentrallyHostedChangesProcessHome.create(changeType);
				process.updateData(request, view.getList(), enteredQuantity, enteredUnit);
				// All three entry fields are cleared after a successful metric update.
				view.setDefaultMargin("");
				view.setDefaultUnit("");
				view.setDefaultUnitQuantity("");
			}

		} else if (view.isNextPressed()) {

			// Check that a product is selected. If no product is selected,
			// refresh the screen with an error.
			Collection c = view.getList();
			// The loop stops at the first row marked activate or reject and forwards straight
			// away. It goes to "NextRSP" for change types "8" and "9" and to "Next" for all
			// others.
			Iterator i = c.iterator();
			boolean recordFoundToProcess = false;
			while (i.hasNext()) {
				CentrallyHostedChangesDisplayer row = (CentrallyHostedChangesDisplayer) i.next();
				if (row.isActivateSelected() || row.isRejectSelected()) {
					recordFoundToProcess = true;
				if (changeType.equals("8")||changeType.equals("9"))
					return findForward(mapping, "NextRSP");
					else
					return findForward(mapping, "Next");
				}
			}
			// If no row was marked, the table error sends the user back through the error branch
			// below.
			if (!recordFoundToProcess)
				error(errors, "tableError", "errors.centrallyHostedChangesNoSelection");
		}
		
		// For change type "8", errors return to the forward named by the view's mode. Every other
		// type returns to the mapping's input page.
		if (!errors.isEmpty()) {
		
				saveErrors(request, errors);
				if (changeType.equals("8"))
				return findForward(mapping, view.getMode());
				else
				return mapping.getInputForward();
		}
		// Without errors, the view's mode names the forward, so a successful post redraws the same
		// screen mode.
		return findForward(mapping, view.getMode());
	}
}
