/*
 * Builds the till and operator session lists for the end session page and keeps them in the
 * session store between requests. Later requests reuse them, and the page's checkbox updates
 * change them. A search reloads both lists from the service with the search criteria. Otherwise
 * the stored lists are reused, and both are loaded without filters only when neither is stored.
 * updateRowValueForField, exposed as an SMD method, changes one field of one stored displayer or
 * toggles the selection of all of them.
 */
package com.cytelin.v21.star2.application.cashoffice.action.endsession;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.BaseCashOfficeAction;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.util.SimpleBeanUtil;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.ICashOfficeParameters;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Action to retrieve the tills and operators for end session.
 */
public class RetrieveSessionsToEndAction extends BaseCashOfficeAction implements IUpdateRowValueAction
{
    /**
     * Supplied through the constructor; both loading paths call getAllActiveSessions on it.
     */
    private IMonetarySessionService monetarySessionService;
    /**
     * Each active session lands in exactly one of these two lists, split by whether its displayer
     * is operator accountable.
     */
    private List<MonetarySessionDisplayer> operatorSessions;
    private List<MonetarySessionDisplayer> tillSessions;
    /**
     * True only when the organisation's pickup event type constant equals 90802. Every execute
     * path recomputes it, including the one that reuses stored lists.
     */
    private boolean showPendingPickups;
    /**
     * 
     * @param monetarySessionService service used to look up the active sessions
     */
    public RetrieveSessionsToEndAction(IMonetarySessionService monetarySessionService)
    {
        this.monetarySessionService = monetarySessionService;
    }
    /** {@inheritDoc} */
    @Override
    public String execute()
    {
    		// A search always goes back to the service and replaces both stored lists, discarding
    		// any checkbox changes made to the earlier ones.
    		if (isSearchButtonPressed())
        {
            // The date search type is fixed at 1, and the cash cycle comes from the selection held
            // by the superclass.
            getSessionsToEnd(processDate(getDateSearch()), 1, getRepositoryNameSearch(), new Integer(getSearchType()).intValue());
            getSessionStore().store("OPERATOR_SESSIONS_TO_END", getScope(), operatorSessions);
            getSessionStore().store("TILL_SESSIONS_TO_END", getScope(), tillSessions);
        }
    		else
    		{
    		    // resetAll runs only on the non-search path, before the stored lists are read.
    		    resetAll();
            operatorSessions = (List<MonetarySessionDisplayer>) getSessionStore().retrieve("OPERATOR_SESSIONS_TO_END", getScope());
            tillSessions = (List<MonetarySessionDisplayer>) getSessionStore().retrieve("TILL_SESSIONS_TO_END", getScope());
            // Reloading happens only when both lists are missing. If just one is stored, both are
            // used as retrieved and the missing one stays null.
            if (operatorSessions == null && tillSessions == null)
            {
                getSessionsToEnd();
                getSessionStore().store("OPERATOR_SESSIONS_TO_END", getScope(), operatorSessions);
                getSessionStore().store("TILL_SESSIONS_TO_END", getScope(), tillSessions);
            }
            else
            {
                ICashOfficeParameters cashOfficeParameters = getUser().getLoggedOnOrganisation().getCashOfficeParameters();
                showPendingPickups = cashOfficeParameters.getPickupEventTypeConstant() == 90802;
            }
        }
        // resetButtons and setSessionStatuses run after both paths, so the page never sees a
        // button still marked as pressed.
        resetButtons();
        setSessionStatuses();
        return "success";
    }
	
	/**
     * Sets no session statuses for this page.
     */
    @Override
    protected void setSessionStatuses()
    {

    }
	/**
     * Returns boolean that specifies whether the date fields are should be displayed.
     * @return Boolean Flag that specifies whether the date fields are should be displayed.
     */
    public boolean getIsDateRequired()
    {
        return false;
    }
    /**
     * @param sessionStartDate start date of the session
     * @param dateSearchType type of date search
     * @param repositoryName Name of repository searches on
     * @param repositoryNameSearchType name search type
     */
    private void getSessionsToEnd(String sessionStartDate, int dateSearchType, String repositoryName, int repositoryNameSearchType)
    {
        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();

        List<IMonetarySession> finalCol = null;

        // Passes the search criteria together with true and the selected cash cycle; getDisplayers
        // then replaces both list fields with the result.
        finalCol = monetarySessionService.getAllActiveSessions(orgUnit, sessionStartDate, dateSearchType, repositoryName, repositoryNameSearchType, true, super.getSelectedCashCycle());
        
        ICashOfficeParameters cashOfficeParameters = getUser().getLoggedOnOrganisation().getCashOfficeParameters();
        showPendingPickups = cashOfficeParameters.getPickupEventTypeConstant() == 90802;
        // The end-with-pending-pickups setting goes to every displayer as its allowPendingPickups
        // argument.
        getDisplayers(finalCol, showPendingPickups, getUser().getLoggedOnOrganisation().getCashOfficeParameters().isEndWithPendingPickups());
    }
    /**
     * Gets the sessions which can be ended.
     */
    private void getSessionsToEnd()
    {
        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();

        List<IMonetarySession> finalCol = null;

        // null and -1 stand in for every criterion the search overload would pass, including the
        // cash cycle, while true is kept as in a search.
        finalCol = monetarySessionService.getAllActiveSessions(orgUnit, null, -1, null, -1, true, -1);
        
        ICashOfficeParameters cashOfficeParameters = getUser().getLoggedOnOrganisation().getCashOfficeParameters();
        showPendingPickups = cashOfficeParameters.getPickupEventTypeConstant() == 90802;
        getDisplayers(finalCol, showPendingPickups, getUser().getLoggedOnOrganisation().getCashOfficeParameters().isEndWithPendingPickups());
    }
    
    /**
     * @param sessions List<IMonetarySession> of sessions
     * @param showPendingPickups True if pending pickups should be check, otherwise false
     * @param allowPendingPickups boolean  Allow pickups to be closed
     */
    private void getDisplayers(List<IMonetarySession> sessions, boolean showPendingPickups, boolean allowPendingPickups)
    {
        // Both lists are replaced, never appended to. Any session whose displayer is not operator
        // accountable goes to the till list.
        operatorSessions = new ArrayList<MonetarySessionDisplayer>();
        tillSessions = new ArrayList<MonetarySessionDisplayer>();
        for(Iterator<IMonetarySession> it = sessions.iterator(); it.hasNext();)
        {
            MonetarySessionDisplayer displayer = new MonetarySessionDisplayer(it.next(), showPendingPickups, allowPendingPickups);
            if (displayer.isOperatorAccountable())
            {
                operatorSessions.add(displayer);
            }
            else
            {
                tillSessions.add(displayer);
            }
        }
    }
    
    /** {@inheritDoc} */
    @SMDMethod
    public void updateRowValueForField(String key, String value, String fieldname)
    {
        // Any field name other than "selectAll", compared without regard to case, updates a single
        // row.
        if (!fieldname.equalsIgnoreCase("selectAll"))
        {
            List<MonetarySessionDisplayer> displayerList = new ArrayList<MonetarySessionDisplayer>();
            
            // Both store entries must be present, because addAll on a null collection throws
            // NullPointerException.
            Collection<MonetarySessionDisplayer> temp = (Collection) getSessionStore().retrieve("OPERATOR_SESSIONS_TO_END", getScope());
            displayerList.addAll(temp);
            
            temp = (Collection) getSessionStore().retrieve("TILL_SESSIONS_TO_END", getScope());
            displayerList.addAll(temp);
            
            Iterator<MonetarySessionDisplayer> it = displayerList.iterator();
            for(int i = 0; i < displayerList.size(); i++)
            {
                MonetarySessionDisplayer displayer = (MonetarySessionDisplayer) displayerList.get(i);

                // The key is compared with the session id in toPlainString form, the same form
                // EndSessionWrapper writes into each checkbox's updateCheckbox call.
                String displayerKey = displayer.getSessionId().toPlainString();

                if (displayerKey.equals(key))
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Till " + displayer.getMonetaryRepository().getRepositoryName());
                        log.debug("Key: " + key);
                        log.debug("Value: " + value);
                        log.debug("Field Name: " + fieldname);
                    }

                    // SimpleBeanUtil sets the named property from the string value on the
                    // retrieved displayer, and nothing is stored back afterwards.
                    SimpleBeanUtil.setObject(displayer, fieldname, value);
                    // The loop stops at the first match, so the operator list is searched before
                    // the till list and any later duplicate id is not changed.
                    break;
                }
            }
        }
        else
        {
            toggleAllCheckboxes();
        }
    }
    
    /** {@inheritDoc} 
     * @see com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction#smd()
     */
    public String smd()
    {
        return "success";
    }
    
    /**
     * Check operator and till- Clicking one of these switches all from
     * unchecked to checked, or from checked to unchecked.
     */
    private void toggleAllCheckboxes()
    {
        // If any displayer is unselected, all become selected; if all are already selected, all
        // are cleared. With two of three ticked, for example, all three end up ticked. Empty lists
        // change nothing.
        List<MonetarySessionDisplayer> displayerList = new ArrayList<MonetarySessionDisplayer>();
        
        Collection<MonetarySessionDisplayer> operatorSessions = (Collection<MonetarySessionDisplayer>) getSessionStore().retrieve("OPERATOR_SESSIONS_TO_END", getScope());
        displayerList.addAll(operatorSessions);
        
        Collection<MonetarySessionDisplayer> tillSessions = (Collection<MonetarySessionDisplayer>) getSessionStore().retrieve("TILL_SESSIONS_TO_END", getScope());
        displayerList.addAll(tillSessions);
        boolean atLeastOneFalse = false;
        for (MonetarySessionDisplayer displayer : displayerList)
        {
            if(!displayer.isSelected())
            {
                atLeastOneFalse = true;
            }
        }
        for (MonetarySessionDisplayer displayer : displayerList)
        {
            displayer.setSelected(atLeastOneFalse);
        }
    }

    /**
     * @return the operatorSessions
     */
    public List<MonetarySessionDisplayer> getOperatorSessions()
    {
        return operatorSessions;
    }

    /**
     * @param operatorSessions the operatorSessions to set
     */
    public void setOperatorSessions(List<MonetarySessionDisplayer> operatorSessions)
    {
        this.operatorSessions = operatorSessions;
    }

    /**
     * @return the tillSessions
     */
    public List<MonetarySessionDisplayer> getTillSessions()
    {
        return tillSessions;
    }

    /**
     * @param tillSessions the tillSessions to set
     */
    public void setTillSessions(List<MonetarySessionDisplayer> tillSessions)
    {
        this.tillSessions = tillSessions;
    }
    /** {@inheritDoc} */
    @Override
    public boolean getIsDisplayCashCycles()
    {
        // Always true here, so the page shows the cash cycle choices used by the search path.
        return true;
    }
    /**
     * @return the showPendingPickups
     */
    public boolean isShowPendingPickups()
    {
        // Recomputed on every execute path.
        return showPendingPickups;
    }
}
