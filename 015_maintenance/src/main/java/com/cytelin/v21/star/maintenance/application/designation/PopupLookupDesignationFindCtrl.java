/*
 * Finds designations for the popup lookup. Matching uses the "searchString" request parameter and
 * the store taken from the request, and the find view's own search field is not read. The service
 * returns every matching designation for that store, so startRecord and blockSize have no effect.
 */
package com.cytelin.v21.star.maintenance.application.designation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.designation.DesignationServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupDesignationFindCtrl extends BaseFindCtrl {

	public RecordBlock getRecordBlock(BaseFindView baseFindView,
			HttpServletRequest request, int startRecord, int blockSize)
			throws BOException, RemoteException {

		// This is read straight from the request, not from baseFindView.
		String searchString = request.getParameter("searchString");
		IOrganisationalUnitBE storeBE = StrutsActionHelper.getStore(request);

		if (GenericValidator.isBlankOrNull(searchString)) {
			searchString = "";
		}

		RecordBlock records = null;

		// The store is cast to IPersistenceOrgUnit. A store object that does not implement it
		// throws ClassCastException.
		records = DesignationServiceHome.create().findAllDesignationsByCode(
				(IPersistenceOrgUnit) storeBE, searchString);

		return records;
	}

	@Override
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	/**
	 * Errors forward to "Success" as well, so the popup is always shown again.
	 */
	public ActionForward getErrorForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	@Override
	protected void setHistory(HttpServletRequest request) {
	}
	
}
