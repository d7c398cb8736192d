/*
 * Fills the org unit detail form before it is shown. It puts the person from the session's user
 * maintenance map on the view. For a new assignment it clears the code, name and home store. The
 * home store flag is then ticked only when the user has no org units yet, so the first unit added
 * defaults to home store and later ones do not. For an existing assignment it loads the org unit
 * by its primary key and copies the matching link's code, name and preferred flag onto the view.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Class that controls the displaying of the user org unit detail jsp.
 * </p>
 */
public class UserOrgUnitDetailDisplayCtrl extends BaseCtrl {

	@Override
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		UserOrgUnitDetailView uaDetailView = (UserOrgUnitDetailView) form;

		boolean newRecord = GenericValidator.isBlankOrNull(uaDetailView.getOrgUnitPrimaryKey());

		// Like the save controller, this needs the map stored in the session by UserFindCtrl. A
		// missing map fails at the next line.
		HashMap userMap = ((HashMap) SessionObject.retrieve("USER_MAINTENANCE_HASHMAP", request));
		HashMap orgUnits = (HashMap) userMap.get("APPLICATION_USER_ORG_UNITS");

		// Put the personDTO on the view
		PersonDTO personDTO = (PersonDTO) userMap.get("PERSON_DTO");
		uaDetailView.setPersonDTO(personDTO);

		if (newRecord) { // Home store defaults on only for the first org unit
			// The first-time flag is only cleared here; it has no effect on the defaults set
			// below.
			if (uaDetailView.getFirstTime()) {
				uaDetailView.setFirstTime(false);
			}
			uaDetailView.setOrgUnit("");
			uaDetailView.setOrgUnitName("");
			uaDetailView.setHomeStore(false);
			if (orgUnits == null || orgUnits.isEmpty()) {
				uaDetailView.setHomeStore(true);
			}
		} else {
			// The link is found by the code of the org unit fetched through the view's key. That
			// code must be in the session map, or dto is null and the following lines fail.
			IOrganisationalUnitBE assignedStore = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey(uaDetailView.getOrgUnitPrimaryKey()));
			UserOrguLinkDTO dto = (UserOrguLinkDTO) orgUnits.get(assignedStore.getCode());
			uaDetailView.setUserOrguLinkDTO(dto);
			uaDetailView.setOrgUnit(((UserOrguLinkDTO) dto).getOrguCode());
			uaDetailView.setOrgUnitName(((UserOrguLinkDTO) dto).getOrguName());
			uaDetailView.setHomeStore(((UserOrguLinkDTO) dto).getPreferred());
		}
		return findForward(mapping, "Success");
	}

}
