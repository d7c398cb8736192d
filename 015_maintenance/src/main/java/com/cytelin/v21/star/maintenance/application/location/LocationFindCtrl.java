/*
 * Searches locations within the current store. process fills the find form with type and category
 * choice lists from the validation code service and sets the default selections, then hands over
 * to the base find controller. getRecordBlock keeps the search text and selection in the session
 * across requests and defaults blank values. It then asks the location service for matches by
 * reference, type and category within the store's organisational unit.
 */
package com.cytelin.v21.star.maintenance.application.location;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocationFindCtrl extends BaseFindCtrl {

	public ActionForward process(
			ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Throwable {

		// set locations types available for search
		LocationFindView view = (LocationFindView)form;
		// The store comes from the request through the helper and scopes both code lists.
		IOrganisationalUnitBE orgu = StrutsActionHelper.getStore(request);
		view.setAvailableTypes(
				ValidationCodeServiceHome.create().getValidationCodesByType(330,orgu));
		// Each process call resets the chosen type, and below the category, to these fixed codes,
		// overwriting what the posted form held.
		view.setSelectedType(33002);

		// set locations categories available for search
		view.setAvailableCategories(ValidationCodeServiceHome.create().getValidationCodesByType(787,orgu));
		view.setSelectedCategory(78701);

		return super.process(mapping, form, request, response);
	}

	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
	throws BOException, RemoteException {

		LocationFindView locationView = (LocationFindView)view;

		IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
		// A null search means the request carried no search text, so the last text and selection
		// saved in the session are restored and the same query repeats. A non-null search, even an
		// empty one, is saved along with the selection for such requests.
		if (locationView.getSearch() == null) {
			locationView.setSearch((String)SessionObject.retrieve("search", request));
			locationView.setSelection((String)SessionObject.retrieve("selection", request));
		}
		else {
			SessionObject.store("search", locationView.getSearch(), request);
			SessionObject.store("selection", locationView.getSelection(), request);
		}

		String search = locationView.getSearch();
		String selectionString = locationView.getSelection();

		// A blank search becomes empty and a blank selection becomes 1. parseInt still throws on
		// any other non-numeric selection.
		if (GenericValidator.isBlankOrNull(search)) {
			search = "";
		}

		if (GenericValidator.isBlankOrNull(selectionString)) {
			selectionString = "1";
		}

		int selection = Integer.parseInt(selectionString);

		// startRecord and blockSize are not passed here. Only the store, text, selection, type and
		// category shape this query.
		RecordBlock records = LocationServiceHome.create().searchByReferenceAndTypeCategory(orgUnit,search,selection,locationView.getSelectedType(),locationView.getSelectedCategory());

		if (log.isDebugEnabled()) {
			log.debug("search=" + search + " selection=" + selection + " records=" + records.getSize());
		}

		return records;
	}
}
