/*
 * Builds the additional-float screen's two lists of monetary sessions that have a drawer:
 * operator-accountable sessions and till sessions. It keeps both lists, plus the session
 * collection they came from, in the session store between requests. execute branches on the
 * pressed button: save and next return at once, search queries the service with the search
 * criteria, and any other request either restores the stored lists or runs a default query. The
 * JSON-exposed updateRowValueForField later reads the stored lists and writes one field onto the
 * row whose session id matches the key. Row updates therefore only find rows after execute has
 * stored them in the same scope.
 */
package com.cytelin.v21.star2.application.cashoffice.action.additionalfloat;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.util.SimpleBeanUtil;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ViewAdditionalFloatAction extends MultiSafeAction implements
		IUpdateRowValueAction {

	private IMonetarySessionService monetarySessionService;

	/**
	 * Sessions whose repository has a drawer but which are not operator-accountable; stored under
	 * AF_TILL_SESSION_DISPLAYERS_KEY so later requests and row updates can reach them.
	 */
	private Collection<AFMonetarySessionDisplayer> tillSessionsDisplayers;
	
	/**
	 * Drawer sessions that are operator-accountable, kept and stored in parallel with the till
	 * list under AF_OPERATOR_SESSION_DISPLAYERS_KEY.
	 */
	private Collection<AFMonetarySessionDisplayer> operatorSessionsDisplayers;

	public ViewAdditionalFloatAction(
			IMonetarySessionService monetarySessionService) {
		this.monetarySessionService = monetarySessionService;
	}

	public String execute() {
		IOrganisationalUnit ou = getUser().getLoggedOnOrganisation();

		// Fresh lists on every call, so processCollection only appends this request's sessions; on
		// the save and next paths they stay empty and nothing is stored.
		tillSessionsDisplayers = new ArrayList<AFMonetarySessionDisplayer>();
		operatorSessionsDisplayers = new ArrayList<AFMonetarySessionDisplayer>();

		// Collection left by an earlier execute; in the fallback branch a non-null value means
		// restore the stored lists rather than query again.
		Collection<IMonetarySession> colToProcess = (Collection<IMonetarySession>) getSessionStore()
				.retrieve("AF_SESSION_KEY", getScope());

		if (isSaveButtonPressed()) {
			return "save";
		} else if (isNextButtonPressed()) {
			return "next";
		} else if (isSearchButtonPressed()) {
			colToProcess = monetarySessionService
					.getSessionsForAdditionalFloat(ou, processDate(getDateSearch()),
							1, 
							getRepositoryNameSearch(), new Integer(getSearchType()).intValue(), getSelectedSessionStatus(), true, getSelectedCashCycle());
			
			processCollection(colToProcess);
			
		} else {
			// CLEAR / NEXT / PREV BUTTON
			// check for private store content for NEXT / PREV
			resetAll();
			// The lists were built by an earlier request, so they are read back from the store
			// instead of being recomputed, and the selected session displayer gets the stored
			// denomination displayers reattached.
			if (colToProcess != null) {
				// NEXT
				Collection<DenominationsDisplayer> displayerList = (Collection<DenominationsDisplayer>) getSessionStore()
						.retrieve("PM_DENOMINATIONS_DISPLAYERS",
								getScope());
				AFMonetarySessionDisplayer msd = (AFMonetarySessionDisplayer) getSessionStore()
						.retrieve("AF_SELECTED_SESSION", getScope());
				// No session has been selected yet, so there is nothing to attach the
				// denominations to.
				if (msd != null) {
					msd.getCashPaymentMedia().setDenominationsDisplayer(
							displayerList);
				}
				
				tillSessionsDisplayers = (Collection<AFMonetarySessionDisplayer>) getSessionStore()
				.retrieve("AF_TILL_SESSION_DISPLAYERS_KEY",
						getScope());
				
				operatorSessionsDisplayers = (Collection<AFMonetarySessionDisplayer>) getSessionStore()
				.retrieve("AF_OPERATOR_SESSION_DISPLAYERS_KEY",
						getScope());
				
			} else {
				// CLEAR
				colToProcess = monetarySessionService
						.getSessionsForAdditionalFloat(ou, processDate(getDateSearch()),
								1, true);
				
				processCollection(colToProcess);
			}
		}
		
		resetButtons();
		setSessionStatuses();
		// Store for NEXT/PREV checking
		getSessionStore().store("AF_TILL_SESSION_DISPLAYERS_KEY", getScope(), tillSessionsDisplayers);
		getSessionStore().store("AF_OPERATOR_SESSION_DISPLAYERS_KEY", getScope(), operatorSessionsDisplayers);
		// set session so displayer can access it and have it persist
		getSessionStore().store("AF_SESSION_KEY", getScope(), colToProcess);
		

		return SUCCESS;
	}

	@Override
	protected void setSessionStatuses() {
	    // Starts from a new list on each call, so repeated executes do not pile up duplicate
	    // status entries.
	    setSessionStatuses(new ArrayList<String>());
		addSessionStatus("All");
		addSessionStatus("Open");
		addSessionStatus("Closed");
		addSessionStatus("Ended");
	}

	
	/**
	 * Sorts sessions into the two lists; sessions with no repository, or whose repository has no
	 * drawer, are dropped. For example, three sessions with a null repository, a drawer and
	 * operator accountability, and a drawer without it give one operator row and one till row.
	 * Null or empty input adds nothing.
	 */
	private void processCollection(Collection<IMonetarySession> colToProcess){
		if (colToProcess != null && colToProcess.size() > 0) {
			Iterator<IMonetarySession> it = colToProcess.iterator();
			while (it.hasNext()) {
				IMonetarySession session = it.next();
				AFMonetarySessionDisplayer disp = new AFMonetarySessionDisplayer(
						session);
				if( disp.getMonetaryRepository() == null )
					continue;
				if (disp.getMonetaryRepository().isHasDrawer()){
					if( disp.isOperatorAccountable() )
						operatorSessionsDisplayers.add(disp);
					else
						tillSessionsDisplayers.add(disp);
					
				}
			}
		}
	}
		
	
	public String smd() {
		return "success";
	}

	/**
	 * Merges the stored operator list and then the till list, and sets fieldname to value on the
	 * first displayer whose session id string equals key. If no id matches, nothing changes, and a
	 * missing list is simply skipped.
	 */
	@SMDMethod
	public void updateRowValueForField(String key, String value,
			String fieldname) {
		Collection<MonetarySessionDisplayer> displayerList = new ArrayList<MonetarySessionDisplayer>();

		Collection<MonetarySessionDisplayer> temp = (Collection<MonetarySessionDisplayer>) getSessionStore()
				.retrieve("AF_OPERATOR_SESSION_DISPLAYERS_KEY",
						getScope());
		if (temp != null)
			displayerList.addAll(temp);
		
		temp = (Collection<MonetarySessionDisplayer>) getSessionStore()
				.retrieve("AF_TILL_SESSION_DISPLAYERS_KEY",
						getScope());
		if (temp != null)
			displayerList.addAll(temp);

		Iterator<MonetarySessionDisplayer> it = displayerList.iterator();

		while (it.hasNext()) {
			MonetarySessionDisplayer displayer = it.next();
			// toPlainString gives the digits without exponent notation, so the key is compared
			// against a form like "1000" rather than "1E+3".
			String displayerKey = displayer.getSessionId().toPlainString();

			// An empty overrideFloatValue is turned into "0" before it is set, so clearing the
			// field stores zero.
			if (fieldname.equals("overrideFloatValue") && value != null
					&& value.equals(""))
				value = "0";

			if (displayerKey.equals(key)) {
                if(log.isDebugEnabled()){
				log.debug("session id: " + displayerKey);
				log.debug("Key: " + key);
				log.debug("Value: " + value);
				log.debug("Field Name: " + fieldname);
                }

				SimpleBeanUtil.setObject(displayer, fieldname, value);
				// Only the first matching row is updated.
				break;
			}
		}
	}

	public Collection<AFMonetarySessionDisplayer> getTillSessionsDisplayers() {
		return tillSessionsDisplayers;
	}

	public void setTillSessionsDisplayers(
			Collection<AFMonetarySessionDisplayer> sessionsDisplayers) {
		this.tillSessionsDisplayers = sessionsDisplayers;
	}

	public Collection<AFMonetarySessionDisplayer> getOperatorSessionsDisplayers() {
		return operatorSessionsDisplayers;
	}

	public void setOperatorSessionsDisplayers(
			Collection<AFMonetarySessionDisplayer> operatorSessionsDisplayers) {
		this.operatorSessionsDisplayers = operatorSessionsDisplayers;
	}
	
    @Override
    public boolean getIsDisplayCashCycles(){
    	return true;
    }

	@Override
	public String getSessionEvent() {
		return "F";
	}
	
}
