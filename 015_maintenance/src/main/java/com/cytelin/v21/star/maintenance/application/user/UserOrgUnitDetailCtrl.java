/*
 * Saves or deletes one org unit assignment of a user while the user is being maintained. It works
 * on two maps inside the session's user maintenance map: current links keyed by org unit code, and
 * deleted links. Delete moves a link from the first map to the second. Next validates the typed
 * org unit, rejects duplicates and a second home store, then writes the link, or in
 * all-company-units mode a link for every org unit. The maps are written back before any tab-bar
 * navigation, which additionally requires a home store.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.maintenance.application.helper.IUserHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserOrgUnitDetailCtrl extends BaseCtrl {

	public boolean expectForwardFromTabBar() {
		return true;
	}

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		UserOrgUnitDetailView uaView = (UserOrgUnitDetailView) form;

		// The map must already be in the session, stored by UserFindCtrl. If it is missing,
		// userMap is null and the next line fails.
		HashMap userMap = ((HashMap) SessionObject.retrieve("USER_MAINTENANCE_HASHMAP", request));

		HashMap orgUnits = (HashMap) userMap.get("APPLICATION_USER_ORG_UNITS");
		HashMap deletedOrgUnits = (HashMap) userMap.get("APPLICATION_USER_ORG_UNITS_DELETED");

		DomainFactory.getInstance();
		IUserHelper uHelper = (IUserHelper) DomainFactory.getInstance("UserHelper");

		// On first use both maps start empty. They only reach the session map when they are put
		// back near the end of this method.
		if (orgUnits == null) {
			orgUnits = new HashMap();
		}

		if (deletedOrgUnits == null) {
			deletedOrgUnits = new HashMap();
		}

		IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
		// A blank org unit key means a new assignment with a fresh link. Otherwise the link
		// carried on the view is edited.
		boolean newRecord = GenericValidator.isBlankOrNull(uaView.getOrgUnitPrimaryKey());

		UserOrguLinkDTO userOrguLinkDTO = newRecord ? UserOrguLinkDTOHome.create() : uaView.getUserOrguLinkDTO();
		boolean homeStoreClicked = request.getParameter("homeStore") != null;
		boolean allCompanyUnitsClicked = request.getParameter("allCompanyUnits") != null;

		// Delete is ignored for a new record and for a code that is not in the current map.
		// Otherwise the same link object is moved into the deleted map.
		if (uaView.isDeletePressed() && !newRecord) {
			if (orgUnits.containsKey(userOrguLinkDTO.getOrguCode())) {
				orgUnits.remove(userOrguLinkDTO.getOrguCode());
				deletedOrgUnits.put(userOrguLinkDTO.getOrguCode(), userOrguLinkDTO);
			}
		}

		if (uaView.isNextPressed()) {
			ActionErrors actionErrors = new ActionErrors();
			Collection orgs = new ArrayList();
			if (allCompanyUnitsClicked) {
				// In all-company-units mode no lookup or duplicate check is done; every org unit
				// from findAll is linked.
				orgs = OrganisationalUnitServiceHome.create().findAll(1, -1).getRecords();
			} else {
				// The typed code is looked up first as a store of the current company, then as a
				// company-level org unit. If neither is found, the error makes the method return
				// before assignedStore is used.
				IPrivateOrganisationalUnitBE assignedStore = (IPrivateOrganisationalUnitBE) OrganisationalUnitServiceHome.create().fetchStoreOrgUnitBE(
						store.getCompany(), uaView.getOrgUnit());
				if (assignedStore == null) {
					assignedStore = (IPrivateOrganisationalUnitBE) OrganisationalUnitServiceHome.create().fetchCompanyOrgUnitBE(uaView.getOrgUnit());
					if (assignedStore == null) {
						error(actionErrors, "orgUnit", "errors.userOrgUnitNotFound");
						uaView.setOrgUnitName(null);
					}
				}

				if (actionErrors.isEmpty()) {
					// Check the user is not being added twice
					if (orgUnits.containsKey(assignedStore.getCode())) {
						// A new record may not reuse a code already linked. An edit only errors
						// when it moves to another existing code, so saving link A as A passes,
						// but changing A to B when B is linked fails.
						if (newRecord || !assignedStore.getCode().equals(userOrguLinkDTO.getOrguCode())) {
							error(actionErrors, "orgUnit", "errors.userOrgUnitAlreadySelected");
						}
					}

					if (homeStoreClicked) {
						// Check that the user is not being assigned a second
						// home store
						boolean homeAlreadyExists = false;
						// Looks at every existing link whose code differs from the typed org unit.
						// Once one preferred link is found, homeAlreadyExists stays true.
						Iterator i = orgUnits.values().iterator();
						while (i.hasNext()) {
							UserOrguLinkDTO link = (UserOrguLinkDTO) i.next();
							if (!homeAlreadyExists && !link.getOrguCode().equals(uaView.getOrgUnit())) {
								homeAlreadyExists = link.getPreferred();
							}
						}
						if (homeAlreadyExists) {
							// Only added when there is no duplicate error, so at most one error is
							// shown.
							if (actionErrors.isEmpty()) {
								error(actionErrors, "orgUnit", "errors.userOrgUnitHomeAlreadySelected");
							}
						}

					}

				}

				if (!actionErrors.isEmpty()) {
					saveErrors(request, actionErrors);
					return mapping.getInputForward();
				}
				orgs.add(assignedStore.getDto());
			}

			for (Iterator i = orgs.iterator(); i.hasNext();) {
				OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO) i.next();
				// Adding, or all-units mode, needs a new link per org unit. A single edit keeps
				// modifying the view's link.
				if (newRecord || allCompanyUnitsClicked) {
					userOrguLinkDTO = UserOrguLinkDTOHome.create();
				}

				// In all-units mode, units already linked keep their existing link object and its
				// preferred flag. Only unlinked units get new links.
				if (allCompanyUnitsClicked && orgUnits.containsKey(organisationalUnitDTO.getCode())) {
					userOrguLinkDTO = (UserOrguLinkDTO) orgUnits.get(organisationalUnitDTO.getCode());
				}

				// For a single unit, the home store flag comes from the "homeStore" request
				// parameter. When editing, the old code's entry is removed first, so changing link
				// A to B leaves only B in the map.
				if (!allCompanyUnitsClicked) {
					userOrguLinkDTO.setPreferred(homeStoreClicked);
					if (!newRecord) {
						orgUnits.remove(userOrguLinkDTO.getOrguCode());
					}
				}

				userOrguLinkDTO.setOrguId(organisationalUnitDTO.getPrimaryKey());
				userOrguLinkDTO.setOrguCode(organisationalUnitDTO.getCode());
				userOrguLinkDTO.setOrguName(organisationalUnitDTO.getName());

				// Links are stored by code, so re-adding a code replaces its entry. Removing it
				// from the deleted map undoes an earlier delete of that unit.
				orgUnits.put(organisationalUnitDTO.getCode(), userOrguLinkDTO);
				// Remove the org unit from the deleted list
				deletedOrgUnits.remove(organisationalUnitDTO.getCode());
			}
		}

		// Written back every time, because the maps may have been created fresh above.
		userMap.put("APPLICATION_USER_ORG_UNITS", orgUnits);
		userMap.put("APPLICATION_USER_ORG_UNITS_DELETED", deletedOrgUnits);

		// Leaving through the tab bar is blocked, staying on the input page, unless the user still
		// has a home store after the changes above.
		if (expectForwardFromTabBar() && request.getParameter("forward") != null) {
			// make sure there is still a home store
			boolean homeExists = uHelper.checkHomeStoreExists(request);
			if (!homeExists) {
				ActionErrors errors = new ActionErrors();
				error(errors, "exception", "errors.userOrgUnitNoHomeStore");
				saveErrors(request, errors);
				return mapping.getInputForward();
			}
			return forwardFromTabBar(mapping, request);
		}

		return findForward(mapping, "Success");
	}
}
