/*
 * Opens the location find page with a blank query. The type list is loaded when the form has none,
 * and the search is cleared and selection set to 1 before the parent's search runs.
 */
package com.cytelin.v21.star.maintenance.application.location;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocationFindDisplayCtrl extends LocationFindCtrl {

	public ActionForward process(
			ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Throwable {

		LocationFindView view = (LocationFindView)form;
		// The parent's process then loads both lists and the default type and category regardless
		// of this check.
		if (view.getAvailableTypes() == null) {
			IOrganisationalUnitBE orgu = StrutsActionHelper.getStore(request);
			view.setAvailableTypes(
					ValidationCodeServiceHome.create().getValidationCodesByType(330,orgu));
		}

		return super.process(mapping, form, request, response);
	}

	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
	throws BOException, RemoteException {

		// An empty string rather than null makes the parent take its store branch. The session's
		// saved search becomes empty and selection 1, so later requests without search text repeat
		// this blank query.
		view.setSearch("");
		view.setSelection("1");

		return super.getRecordBlock(view, request, startRecord, blockSize);
	}
}
