/*
 * Builds the list of sessions a cash office user can pick up, and the table rows that show them.
 * execute first clears the payment media and selected session keys used later in the pickup flow.
 * It then fetches sessions either by the search form's criteria or by date alone. Each session
 * becomes a row in the till list or the operator list, followed by one extra row per J event. Both
 * lists and the raw sessions go to the session store, and showPendingPickups is set from the
 * organisation's cash office parameters.
 */
package com.cytelin.v21.star2.application.cashoffice.action.pickup;

import com.cytelin.v21.star2.application.common.action.BaseCashOfficeAction;
import com.cytelin.v21.star2.application.common.action.display.PickupSessionDisplayer;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.organisationalunit.ICashOfficeParameters;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The Class RetrieveSessionsForPickup.
 */
public class RetrieveSessionsForPickup extends BaseCashOfficeAction { 
	
	private IMonetarySessionService monetarySessionService;
	
	/**
	 * Both lists are rebuilt on every processCollection call, and each holds the session rows and
	 * pending pickup rows for one accountability kind.
	 */
	private Collection<PickupSessionDisplayer> tillSessionDisplayers;
	private Collection<PickupSessionDisplayer> operatorSessionDisplayers;
	
	private boolean showPendingPickups;
	
	/**
     * Instantiates a new retrieve session for pickup action.
     *
     * @param monetarySessionService the monetary session service
     */
    public RetrieveSessionsForPickup(IMonetarySessionService monetarySessionService){
        this.monetarySessionService = monetarySessionService;
    }

	/* (non-Javadoc)
	 * @see com.opensymphony.xwork2.ActionSupport#execute()
	 */
	public String execute(){
	    // Clearing first keeps payment media lists and a selected session from an earlier pickup
	    // out of this one; these are the same five keys that PerformPickupAction clears.
	    cleanUp();
	    
	    IOrganisationalUnit ou = getUser().getLoggedOnOrganisation();	    
	    
	    //gets all the sessions available for pickup
	    Collection<IMonetarySession> sessionsForPickup = null;
	    // The search branch passes the mapped status code, repository name, search type, date and
	    // cash cycle; without a search, only the date narrows the result.
	    if (isSearchButtonPressed()) {
	        sessionsForPickup = monetarySessionService.getSessionsAvailableForPickup(ou, processSessionStatus(getSelectedSessionStatus()), getRepositoryNameSearch(), new Integer(getSearchType()).intValue(), processDate(getDateSearch()), 1, true, getSelectedCashCycle());
        } else {
            sessionsForPickup = monetarySessionService.getSessionsAvailableForPickup(ou, processDate(getDateSearch()), 1, true);
        }

	    ICashOfficeParameters cashOfficeParameters = getUser().getLoggedOnOrganisation().getCashOfficeParameters();	    
	    // The flag is true only for the constant 90802. It is kept for the view and does not
	    // change which rows processCollection builds.
	    showPendingPickups = cashOfficeParameters.getPickupEventTypeConstant() == 90802;
	    
	    //builds up displayer collections
	    processCollection(sessionsForPickup);
	    
	    //stores the list that contains information about the sessions
	    getSessionStore().store("PM_SESSIONS_KEY", getScope(), sessionsForPickup);
	    
	    // Buttons are reset only after isSearchButtonPressed has chosen the branch above.
	    resetButtons();
	    setSessionStatuses();

		return SUCCESS;
	}

	/**
	 * Maps the status filter case-insensitively: Open to 1, Closed to 2 and Ended to 3. All, null
	 * or any other text gives -1.
	 */
	private int processSessionStatus(String selectedSessionStatus) {
        if (selectedSessionStatus != null && selectedSessionStatus.equalsIgnoreCase("Open")) {
            return 1;
        } else if (selectedSessionStatus != null && selectedSessionStatus.equalsIgnoreCase("Closed")) {
            return 2;
        } else if (selectedSessionStatus != null && selectedSessionStatus.equalsIgnoreCase("Ended")) {
            return 3;
        } else {
            return -1;
        }
    }

    /**
     * Process collection.
     * 
     * @param colToProcess the col to process
     */
    private void processCollection(Collection<IMonetarySession> colToProcess){
	    // Fresh lists are created on each call, before the loop, because isPendingPickup appends
	    // to these same fields.
	    tillSessionDisplayers = new ArrayList<PickupSessionDisplayer>();
	    operatorSessionDisplayers = new ArrayList<PickupSessionDisplayer>();
        if (colToProcess != null) {
            int index = 0;
            for (IMonetarySession session : colToProcess) {

                if (log.isDebugEnabled()) {
                    log.debug("SESSION: " + session.getSessionNumber() + " - EVENTS: "
                            + session.getSessionEvents().size());
                }

                // The pre-increment gives the first session index 1, and later sessions continue
                // from the value isPendingPickup returns.
                PickupSessionDisplayer disp = new PickupSessionDisplayer(++index, session);
                if (disp.isOperatorAccountable()) {
                    operatorSessionDisplayers.add(disp);
                } else {
                    tillSessionDisplayers.add(disp);
                }
                index = isPendingPickup(disp);

            }
        }
        // Both lists are stored even when the service returned null, in which case they are empty.
        getSessionStore().store("PM_TILL_SESSION_DISPLAYERS_KEY", getScope(), tillSessionDisplayers);
        getSessionStore().store("PM_OPERATOR_SESSION_DISPLAYERS_KEY", getScope(), operatorSessionDisplayers);
	}
	
	/**
     * Checks if is pending pickup.
     * 
     * @param disp the disp
     * @return the int
     */
    private int isPendingPickup(PickupSessionDisplayer disp){
	    // Adds one pending pickup row per J event, matched case-insensitively. Each row goes into
	    // the till or operator list by its own accountability and is numbered after the session's
	    // index.
	    Collection<ISessionEvent> events = disp.getSessionObj().getSessionEvents();
	    int index = disp.getIndex();
	    for(ISessionEvent event : events){
	        if(event.getEventType().equalsIgnoreCase("J")){
	            PickupSessionDisplayer pendingPickupDisplayer = new PickupSessionDisplayer(++index, disp, event);
	            if (pendingPickupDisplayer.isOperatorAccountable()) {
	                operatorSessionDisplayers.add(pendingPickupDisplayer);
	            } else {
	                tillSessionDisplayers.add(pendingPickupDisplayer);
	            }
	        }
	    }
	    // Returns one past the last index used, so indexes skip a number. If disp.getIndex() is 1
	    // and there is one J event, the pending row gets 2, 3 is returned and the next session
	    // gets 4; with no J events it returns 2 and the next session gets 3.
	    return ++index;
	}
	
	/**
	 * Sets the session statuses.
	 */
	@Override
	protected void setSessionStatuses() {
		Collection<String> sessionStatus = new ArrayList<String>();
		// All maps to -1 in processSessionStatus.
		sessionStatus.add("All");
		sessionStatus.add("Open");
		sessionStatus.add("Closed");
		sessionStatus.add("Ended");		
		super.setSessionStatuses(sessionStatus);
	}
	
	/**
	 * Clean up.
	 */
	public void cleanUp() {
		getSessionStore().store("PM_CHEQUE_DISPLAYERS", getScope(), null);
		getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS", getScope(), null);

		getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS", getScope(), null);
		getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", getScope(), null);

		getSessionStore().store("PM_SELECTED_SESSION", getScope(), null);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.application.common.action.BaseCashOfficeAction#getIsDisplayCashCycles()
	 */
	@Override
	public boolean getIsDisplayCashCycles() {
		return true;
	}

	/**
	 * Gets the till session displayers.
	 * 
	 * @return the till session displayers
	 */
	public Collection<PickupSessionDisplayer> getTillSessionDisplayers() {
		return tillSessionDisplayers;
	}

	/**
	 * Sets the till session displayers.
	 * 
	 * @param tillSessionDisplayers the new till session displayers
	 */
	public void setTillSessionDisplayers(Collection<PickupSessionDisplayer> tillSessionDisplayers) {
		this.tillSessionDisplayers = tillSessionDisplayers;
	}

	/**
	 * Gets the operator session displayers.
	 * 
	 * @return the operator session displayers
	 */
	public Collection<PickupSessionDisplayer> getOperatorSessionDisplayers() {
		return operatorSessionDisplayers;
	}

	/**
	 * Sets the operator session displayers.
	 * 
	 * @param operatorSessionDisplayers the new operator session displayers
	 */
	public void setOperatorSessionDisplayers(Collection<PickupSessionDisplayer> operatorSessionDisplayers) {
		this.operatorSessionDisplayers = operatorSessionDisplayers;
	}

	public boolean isShowPendingPickups() {
		return showPendingPickups;
	}

	/**
	 * Sets the show pending pickups.
	 * 
	 * @param showPendingPickups the new show pending pickups
	 */
	public void setShowPendingPickups(boolean showPendingPickups) {
		this.showPendingPickups = showPendingPickups;
	}

	/**
	 * This is the same event code, P, that PerformPickupAction returns.
	 */
	public String getSessionEvent() {
		return "P";
	}
}
