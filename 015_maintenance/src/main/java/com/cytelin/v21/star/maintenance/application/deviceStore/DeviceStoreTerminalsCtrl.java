/*
 * Drives the terminal page of a store's device setup: it hands off to the Add or Previous screens,
 * persists the edited merchant number and terminal list on Save, or loads the page data. Loading
 * reads the org unit that an earlier step put in the session under STORE_DEVICE_ORG_DTO and fills
 * the acquirer drop-down. Unless the request says the list was already edited, it also reloads the
 * org unit's acquirer and terminals into the view. Saving works from the view's acquirerDTO and
 * terminal list and from the DELETED_TERMINALS session collection that SaveStoreTerminalsCtrl
 * fills, so those edits must happen before Save is pressed.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.cards.AcquirerTerminalHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.cards.AcquirerServiceHome;
import com.cytelin.v21.star.maintenance.service.cards.OrgUnitAcquirerLinkServiceHome;
import com.cytelin.v21.star.persistence.cards.AcquirerDTO;
import com.cytelin.v21.star.persistence.cards.AcquirerTerminalDTO;
import com.cytelin.v21.star.persistence.cards.OrgUnitAcquirerLinkDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceStoreTerminalsCtrl extends BaseCtrl {
	
	@Override
	protected ActionForward process(final ActionMapping mapping,
			final ActionForm form, final HttpServletRequest request,
			final HttpServletResponse response) throws Throwable {
		
		final DeviceTerminalView view = (DeviceTerminalView) form;
		final ActionErrors errors = new ActionErrors();
		if (view.isAddPressed()) {

			// Clearing the terminal ID and the remembered terminal key makes the next Next on the
			// terminal page add a new terminal instead of renaming an existing one.
			view.setTerminalID("");
			SessionObject.store("STORE_DEVICE_TERMINAL", null, request);
			return findForward(mapping, "Add");

		} else if (view.isSavePressed()) {

			// A null or empty merchant number stops the save and returns to the input page with an
			// error, leaving the session and the store untouched.
			if (view.getMerchantNumber() != null && !view.getMerchantNumber().equals("")) {

				persistStoreTerminals(view, request);
				return findForward(mapping, "Save");

			} else {

				this.error(errors, "invalidMerchantNo", "errors.invalidMerchantNo");
				saveErrors(request, errors);
				return mapping.getInputForward();

			}

		} else if (view.isPrevPressed()) {

			return findForward(mapping, "Previous");

		} 
		if ( (request.getParameter("listUpdated")!= null && !request.getParameter("listUpdated").equals("false"))
				 || !view.isPrevPressed()){
		
			// A missing org unit means no store was chosen first, so the request goes back to
			// Previous rather than failing on a null.
			final OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO) SessionObject
						.retrieve("STORE_DEVICE_ORG_DTO", request);
			
			view.setEditableMerchantNumber(true);

			if (orgUnit == null) {
				this.log.error("Invalid OrgUnit specified");
				return findForward(mapping, "Previous");
			}

			view.setOrgUnitDTO(orgUnit);

			// The full acquirer list is refreshed on every display, even when the edited terminal
			// list is kept.
			final RecordBlock allAcquirerBlock = AcquirerServiceHome.create()
						.searchByName("", 3, 1, -1);

			view.setAcquirerList(allAcquirerBlock.getRecords());

			// Reload acquirer and terminals unless the list was already updated on the page
			if ((request.getParameter("listUpdated") == null) 
						|| request.getParameter("listUpdated").equals("false")) {
				
				// Reloading replaces the view's terminal list, so any unsaved edits in it are
				// dropped; only the first acquirer returned for the org unit is used.
				final RecordBlock acquirerBlock = AcquirerServiceHome.create().searchByOrgUnit(
							orgUnit.getPrimaryKey(), 
							1, 
							-1);

				if (acquirerBlock != null && acquirerBlock.getSize() > 0) {

					final AcquirerDTO acquirerDTO = (AcquirerDTO) acquirerBlock.getRecords().iterator().next();
					view.setAcquirerDTO(acquirerDTO);
					view.setSelectedAcquirer(acquirerDTO.getPrimaryKey());
					view.setMerchantNumber(acquirerDTO.getMerchantNo().toString());

					final RecordBlock terminalsBlock = AcquirerTerminalHome.create().findByAcquirer(
								acquirerDTO.getPrimaryKey());
					view.setTerminalLists(terminalsBlock.getRecords());

				} else {

					// With no acquirer linked, the drop-down is set to key "0", and the page shows
					// an empty terminal list and a blank merchant number.
					view.setSelectedAcquirer(new SimplePrimaryKey("0"));
					view.setTerminalLists(new ArrayList());
					view.setMerchantNumber("");

				}

			}

			return findForward(mapping, "Success");

		}
		return findForward(mapping, "Previous");
	}
	/**
	 * Writes the form's changes in three steps: the merchant number on the org unit's acquirer
	 * link, then new or changed terminals, then the deletions queued in the session. A BOException
	 * or RemoteException from a service stops the later steps.
	 */
	private void persistStoreTerminals(final DeviceTerminalView view, final HttpServletRequest request)
			throws BOException, RemoteException {
			
		final AcquirerDTO acquirerDTO = view.getAcquirerDTO();
		
		if (acquirerDTO!= null){
		
		// The link is looked up by acquirer key together with the org unit's code and name; only
		// the first match gets the new merchant number, with action code 2, and nothing is saved
		// when there is no match.
		RecordBlock acquirerLinks = OrgUnitAcquirerLinkServiceHome.create()
					.searchByOrgUnit(
						(SimplePrimaryKey) acquirerDTO.getPrimaryKey(), 
						view.getOrgUnitDTO().getCode(), 
						0, 
						view.getOrgUnitDTO().getName(), 
						0, 
						1, 
						-1);

			if (acquirerLinks != null && acquirerLinks.getSize() > 0) {
				final OrgUnitAcquirerLinkDTO dto = (OrgUnitAcquirerLinkDTO) acquirerLinks.getRecords()
							.iterator().next();
			
				dto.setMerchantNo(view.getMerchantNumber());
				dto.setAction(2);
				OrgUnitAcquirerLinkServiceHome.create().save(dto);
			}
		}
		
		if (view.getTerminalLists() != null){
			final Iterator it = view.getTerminalLists().iterator();
				
		while (it.hasNext()) {

			final AcquirerTerminalDTO acquirerTerminalDTO = (AcquirerTerminalDTO) it.next();

			// Terminals that are neither new nor modified are skipped, so a terminal that was
			// loaded and never edited causes no write.
			if (acquirerTerminalDTO.isModified() || acquirerTerminalDTO.isNew()) {

				AcquirerTerminalHome.create().save(acquirerTerminalDTO);
			}

		}

		}

		final Collection deletedTerminals = (Collection) SessionObject.retrieve("DELETED_TERMINALS",
					request);

		if (deletedTerminals != null) {

			final Iterator it = deletedTerminals.iterator();
			
			while (it.hasNext()) {

				final AcquirerTerminalDTO acquirerTerminalDTO = (AcquirerTerminalDTO) it.next();
				// Each deleted terminal is also removed from the session collection, so a second
				// Save does not delete it again; entries not marked deleted stay queued.
				if (acquirerTerminalDTO.isDeleted()) {
					
					AcquirerTerminalHome.create().delete(acquirerTerminalDTO);
					it.remove();
					
				}

			}

		}

	}
	
}
