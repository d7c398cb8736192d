/*
 * Handles the actions of the single-terminal edit on a store's terminal page, working only on the
 * terminal list in DeviceTerminalView and two session entries. STORE_DEVICE_TERMINAL holds the
 * primary key string of the terminal picked for editing: it is stored when a primaryKey request
 * parameter arrives and cleared after Next. Delete takes the picked terminal out of the list,
 * queuing persisted ones in the DELETED_TERMINALS session collection. Next renames the picked
 * terminal or, when none is picked, appends a new one. Nothing is written to the store here;
 * DeviceStoreTerminalsCtrl writes the list and the queue on Save.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.cards.AcquirerTerminalDTO;
import com.cytelin.v21.star.persistence.cards.AcquirerTerminalDTOHome;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SaveStoreTerminalsCtrl extends BaseCtrl {
	
	@Override
	protected ActionForward process(final ActionMapping mapping, 
			final ActionForm form,
			final HttpServletRequest request, 
			final HttpServletResponse response) throws Throwable {

		final DeviceTerminalView view = (DeviceTerminalView) form;
		final String primaryKey = request.getParameter("primaryKey");

		if (view.isPrevPressed()) {
				
			view.setEditableMerchantNumber(true);			
			return findForward(mapping, "Previous");

		} else if (view.isDeletePressed()) {
		
			final String storedKey = (String) SessionObject.retrieve("STORE_DEVICE_TERMINAL", 
					request);
			
			deleteTerminals(storedKey, view.getTerminalLists(), request);
			
			return findForward(mapping, "Delete");
		
		} else if (view.isNextPressed()) {
			
			final String storedKey = (String) SessionObject.retrieve("STORE_DEVICE_TERMINAL", 
					request);

			// An empty terminal ID is rejected before any change, and the session key is kept so
			// the user can retry on the same terminal.
			if (view.getTerminalID() != null && !view.getTerminalID().equals("")) {
				
				updateAcquirerTerminal(view, view.getTerminalID(), storedKey);
				view.setEditableMerchantNumber(false);

				// Because the key is cleared after Next, a further Next without picking a terminal
				// again adds a new terminal.
				SessionObject.store("STORE_DEVICE_TERMINAL", 
						null, 
						request);
				
				return findForward(mapping, "Next");
			
			} else {
								
				final ActionErrors errors = new ActionErrors();
				this.error(errors, "invalidTerminalID", "errors.invalidTerminalID");
				saveErrors(request, errors);
				
				return mapping.getInputForward();
				
			}
		
		} else if (view.isSavePressed()) {
		
			// Save changes nothing here; it only clears the button flags and forwards to the Save
			// mapping.
			view.clearButtons();
			return mapping.findForward("Save");
			
		}

		// With no button pressed, a primaryKey parameter picks that terminal: its key is
		// remembered in the session and its ID is copied into the edit field.
		if (primaryKey != null) {
			
			SessionObject.store("STORE_DEVICE_TERMINAL", 
					primaryKey, 
					request);

			setAcquirerTerminal(view, primaryKey);
			view.setEditableMerchantNumber(false);
			
		}

		return mapping.findForward("Success");
	
	}
	
	/**
	 * Removes at most one terminal, the first whose key equals primaryKey. Persisted terminals are
	 * marked deleted with action code 1 and queued for the save. Unsaved ones, such as those added
	 * by Next with a time-based key, are just dropped. A null primaryKey removes nothing.
	 */
	private void deleteTerminals(final String primaryKey, 
			final Collection terminalLists,
			final HttpServletRequest request) {
			
		Collection deletedTerminals = (Collection) SessionObject.retrieve(
				"DELETED_TERMINALS", 
				request);
		
		// The queue is created on first use and stored in the session at once, so the terminals
		// added below are the ones the save later reads.
		if (deletedTerminals == null) {
			
			deletedTerminals = new ArrayList();
			
			SessionObject.store("DELETED_TERMINALS", 
					deletedTerminals, 
					request);
			
		}
		
		if (terminalLists != null && terminalLists.size() >= 1) {
			
			final Iterator it = terminalLists.iterator();
			
			while (it.hasNext()) {
			
				final AcquirerTerminalDTO terminal = (AcquirerTerminalDTO) it.next();
				
				if (primaryKey != null && terminal != null && terminal.getPrimaryKey() != null &&
						terminal.getPrimaryKey().equals(new SimplePrimaryKey(primaryKey))) {
										
					// Persisted terminals are kept for deletion on save
					if (terminal.isPersisted()) {
						
						terminal.setDeleted();
						terminal.setAction(1);
						
						deletedTerminals.add(terminal);
						it.remove();
						
					} else {
						it.remove();
					}
					
					break;
				
				}
			
			}
				
		}
	
	}

	/**
	 * Copies the picked terminal's ID into the view; with no match the field keeps its previous
	 * value. The view's terminal list must not be null.
	 */
	private void setAcquirerTerminal(final DeviceTerminalView view,
			final String primaryKey) {
		final Iterator it = view.getTerminalLists().iterator();

		while (it.hasNext()) {
			final AcquirerTerminalDTO terminal = (AcquirerTerminalDTO) it.next();
			
			if (terminal.getPrimaryKey() != null && terminal.getPrimaryKey().equals(
				new SimplePrimaryKey(primaryKey))) {
				
				view.setTerminalID(terminal.getTerminalId());				
				break;
			}
		}

	}
	
	/**
	 * Renames the terminal whose key equals primaryKey and keeps its previous ID in oldTerminalId.
	 * Only persisted terminals are flagged modified with action code 2, because unsaved ones are
	 * written anyway as new. When primaryKey is null or matches nothing, a new terminal is
	 * appended instead.
	 */
	private void updateAcquirerTerminal(final DeviceTerminalView view, 
			final String newTerminalID,
			final String primaryKey) throws PersistenceConfigException {
		
		boolean terminalFound = false;
		final Iterator it = view.getTerminalLists().iterator();
		
		while (!terminalFound && primaryKey != null && it.hasNext()) {
			
			final AcquirerTerminalDTO terminal = (AcquirerTerminalDTO) it.next();
			
			if (terminal.getPrimaryKey() != null && 
						terminal.getPrimaryKey().equals(new SimplePrimaryKey(primaryKey))) {
					
				if (terminal.isPersisted()) {
					terminal.setModified();
				}
				terminal.setOldTerminalId(terminal.getTerminalId());
				terminal.setTerminalId(newTerminalID);
							

				if (terminal.isPersisted()) {
					terminal.setAction(2);
				}
				
				terminalFound = true;
				
			}
			
		}
	
		if (!terminalFound) {

			// The view's acquirerDTO must be set here, since the new terminal takes its key as the
			// acquirer ID.
			final AcquirerTerminalDTO terminal = AcquirerTerminalDTOHome.create();

			terminal.setNew();					
			terminal.setAction(3);
			terminal.setAcquirerId(view.getAcquirerDTO().getPrimaryKey());
			
			terminal.setTerminalId(newTerminalID);
			terminal.setLCount(new BigDecimal(0));
			// Temporary key from the current time until the terminal is saved
			terminal.setPrimaryKey(new SimplePrimaryKey(String.valueOf(GregorianCalendar.getInstance().getTimeInMillis())));
						
			view.getTerminalLists().add(terminal);
		}
			
	}

}
