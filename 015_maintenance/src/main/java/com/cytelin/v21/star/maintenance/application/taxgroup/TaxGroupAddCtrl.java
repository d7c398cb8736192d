package com.cytelin.v21.star.maintenance.application.taxgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TaxGroupAddCtrl extends BaseCtrl {
	/**
	 * @see BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Throwable {
		TaxGroupView vw = (TaxGroupView) form;
		vw.fullReset(mapping, request);

		// do not carry a dto from a previous use
		SessionObject.remove("TAX_GROUP_DTO", request);

		/** Get the company from the user's menu */
		IUserContainer userContainer = getUserContainer(request);
		OrganisationalUnitDTO dto = userContainer.getCompanyOrgUnit();
		/**
		 * If the company is null then the user has not entered this via the
		 * Organisational menu ... this should not happen
		 */
		if (dto == null) {
			// This should have been picked up by the TaxGroupFindDisplayCtrl
			log.error("Company not found, should have been picked up by TaxGroupFindDisplayCtrl");
			throw new BOException("Company not found, should have been picked up by TaxGroupFindDisplayCtrl");
		}
		// set the PrimaryKey as a String so can be "stored" in session
		vw.setOrganisationalUnitKey(dto.getPrimaryKey().getStringRepresentation());
		return findForward(mapping, "Success");
	}
}
