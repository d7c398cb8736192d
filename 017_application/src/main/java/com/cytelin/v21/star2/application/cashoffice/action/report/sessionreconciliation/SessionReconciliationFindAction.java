/*
 * Runs the session reconciliation search, serves the resulting list, and backs remote row updates
 * from the page. execute routes each request. Previous goes back. A display-tag sort request
 * re-shows the cached list without querying. Next moves on only when a non-empty list is cached.
 * Anything else runs processRecords, caches the list, resets the "selectAll" flag, and returns
 * INPUT with an error when nothing matched. processRecords turns the inherited form fields into a
 * SessionKeyFields query and filters the result by the till and safe flags. updateRowValueForField
 * and the select-all toggle edit the cached displayers in place, so later steps see those changes.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.sessionreconciliation;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.util.SimpleBeanUtil;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.repository.MonetaryRepository;
import com.cytelin.v21.star2.persistence.monetarysession.SessionKeyFields;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class SessionReconciliationFindAction extends BaseSessionReconciliationAction implements IUpdateRowValueAction
{
    private IMonetarySessionService monetarySessionService;
    private Collection<MonetaryRepository> tills;

    private List<String> sessionStates;
    private Collection<MonetarySessionDisplayer> sessions;

    private String displayTagSort;
    
    public SessionReconciliationFindAction(IMonetarySessionService monetarySessionService)
    {
        super();
        this.monetarySessionService = monetarySessionService;
    }

    public String execute()
    {

        // The cached entry is read before branching, but only the sort branch uses it, and it may
        // be null if nothing was cached.
        Object obj = getSessionStore().retrieve("SESSION_RECON_SESSIONS", getScope());
        if (isPrevButtonPressed()) {
            return "previous";
        }
        else if ( getDisplayTagSorted() == true ) {
            setSessions((Collection)obj);
            return SUCCESS;
        }
        else if (isNextButtonPressed() && retrieveSessions() != null && retrieveSessions().size() > 0) {
            return "next";
        }
        else {
            setSessions(processRecords(getUser().getLoggedOnOrganisation()));
            getSessionStore().store("SESSION_RECON_SESSIONS", getScope(), getSessions());
            getSessionStore().store("selectAll", getScope(), Boolean.FALSE);
            if (getSessions() != null )
                log.debug("Found " + getSessions().size() + " Records");
            else
                log.debug("No Records Found - NULL");
            // An empty result returns INPUT with errors.noMatch, but the empty list stays cached,
            // so a later Next still does not advance.
            if (getSessions().size() == 0) {
                addActionError("errors.noMatch", true);
                return INPUT;
            }
        }
        return SUCCESS;
    }
    
    /**
     * Takes the text after the last comma of the sort parameter, trims it and compares it to
     * "true" ignoring case. For example "name, true" gives true, and "true" with no comma is used
     * whole (lastIndexOf gives -1, so substring starts at 0). Null or empty gives false.
     */
    private boolean getDisplayTagSorted()
    {
        if (getDisplayTagSort() != null && ! getDisplayTagSort().equalsIgnoreCase("") ) {

            String sort = getDisplayTagSort().substring(getDisplayTagSort().lastIndexOf(",")+1);

            return sort.trim().equalsIgnoreCase("true")? true : false;
        }

        return false;
    }

    public Collection<MonetarySessionDisplayer> getSessions()
    {
        return sessions;
    }

    public void setSessions(Collection<MonetarySessionDisplayer> sessions)
    {
        this.sessions = sessions;
    }

    private List<String> initSessionStatuses() {
        List<String> list = new ArrayList<String>();

        list.add("Open");
        list.add("Closed");
        list.add("Ended");
        list.add("Include Sale");
        list.add("Include Till");

        return list;
    }


    public Collection<MonetarySessionDisplayer> processRecords(IOrganisationalUnit orgUnit)
    {
        Collection<MonetarySessionDisplayer> allRecords = new ArrayList<MonetarySessionDisplayer>();

        List<String> sessionStatus = null;
        boolean allSessionStatuses = false;

        sessionStatus = processSelectedSessionStatus();

        // processSelectedSessionStatus always returns a list, so "all statuses" here means that no
        // state flag was ticked.
        allSessionStatuses = (sessionStatus == null || sessionStatus.size() == 0 );

        SessionKeyFields skf = new SessionKeyFields(orgUnit, orgUnit.getCashOfficeParameters().getOperatorAccountable());

        if ( allSessionStatuses == false ) {
            skf.setSessionStatusList(sessionStatus);
        }

        if ( !GenericValidator.isBlankOrNull(getSearchDate()) ) {
            // processDate converts the entered search date before it is set as the session start
            // date.
            skf.setSessionStartDate(processDate(getSearchDate()));
        }

        if ( !GenericValidator.isBlankOrNull(getSessionID()) ) {
            // The session id text becomes a BigDecimal, so non-numeric text throws
            // NumberFormatException.
            skf.setSessionNumber(new BigDecimal(getSessionID()));
        }

        if ( !GenericValidator.isBlankOrNull(getSelectedTill()) ) {
            // The till choice "dummy" is sent as an empty name; any other non-blank choice is sent
            // as given, with name search type 0.
            if ( getSelectedTill().equals("dummy"))
                skf.setName("");
            else
                skf.setName(getSelectedTill());
            
            skf.setNameSearchType(new Integer(0));
        }
        
        skf.setIncludeSafe(isIncludeSafe());

        allRecords = convertToDisplayers(getMonetarySessionService().getSessionByCriteria(skf));

        // The list is cached here as well as in execute, so calling processRecords alone also
        // refreshes the shared entry.
        storeSessions(allRecords);

        return allRecords;
    }

    private Collection<MonetarySessionDisplayer> convertToDisplayers(Collection<IMonetarySession> sessionByCriteria)
    {
        Collection<MonetarySessionDisplayer> displayers = new ArrayList<MonetarySessionDisplayer>();

        Iterator<IMonetarySession> it = sessionByCriteria.iterator();
        
        while(it.hasNext()){
            IMonetarySession session = it.next();
            
            // A session is kept only when the include flag for its kind is set, for example a safe
            // session only with includeSafe and a till session only with includeTill.
            if (session.isSafeMonetarySession() && isIncludeSafe())
               displayers.add(new MonetarySessionDisplayer(session));
            else if (!session.isSafeMonetarySession() && isIncludeTill())
               displayers.add(new MonetarySessionDisplayer(session));
        }
        

        return displayers;
    }

    public String smd()
    {
        return SUCCESS;
    }

    /**
     * The SMDMethod annotation exposes this method to remote calls through the JSON plugin. key is
     * a session id in plain-string form, and only the first matching cached displayer gets the
     * named property set from value. A key with no match changes nothing. A fieldname of
     * "selectAll", in any case, toggles every row instead. A list must already be cached, or the
     * iteration fails on null.
     */
    @SMDMethod
    public void updateRowValueForField(String key, String value, String fieldname)
    {

        if ( fieldname.equalsIgnoreCase("selectAll") == false) {
            Collection<MonetarySessionDisplayer> displayerList = retrieveSessions();
            Iterator<MonetarySessionDisplayer> it = displayerList.iterator();
            MonetarySessionDisplayer displayer;
            String displayerKey;
            while (it.hasNext()) {
                displayer = it.next();
                displayerKey = displayer.getSessionId().toPlainString();
                if (displayerKey.equals(key)) {
                    if (log.isDebugEnabled()) {
                        log.debug("Till " + displayer.getMonetaryRepository().getRepositoryName());
                        log.debug("Key: " + key);
                        log.debug("Value: " + value);
                        log.debug("Field Name: " + fieldname);
                    }
                    SimpleBeanUtil.setObject(displayer, fieldname, value);
                    break;
                }
            }
        }
        else {
            toggleAllCheckboxes();
        }
    }

    /**
     * Reads the "selectAll" flag, treating null as false, stores its negation and sets every
     * cached displayer's selected to it. Because execute resets the flag to FALSE on each search,
     * the first toggle selects all rows and the next one clears them.
     */
    private void toggleAllCheckboxes()
    {
        Collection<MonetarySessionDisplayer> displayerList = retrieveSessions();
        Iterator<MonetarySessionDisplayer> it = displayerList.iterator();
        Boolean b = (Boolean)getSessionStore().retrieve("selectAll", getScope());
        if (b == null) {
            b = Boolean.FALSE;
        }
        getSessionStore().store("selectAll", getScope(), !b);
        if (log.isDebugEnabled())
            log.debug("setting all displayers to " + !b);
        while (it.hasNext()) {
            MonetarySessionDisplayer displayer = it.next();
            displayer.setSelected(!b);
        }
    }

    /**
     * Maps the state flags to status codes in a fixed order: closed 2, ended 3, open 1, reconciled
     * 4. For example, ticking open and closed gives ["2", "1"].
     */
    private List<String> processSelectedSessionStatus()
    {

        List<String> statusList = new ArrayList<String>();

        if (isSessionStateClosed()) {
            statusList.add(String.valueOf(2));
        }
        
        if (isSessionStateEnded()) {
            statusList.add(String.valueOf(3));
        }

        if (isSessionStateOpen()){
            statusList.add(String.valueOf(1));
        }

        if (isSessionStateReconciled()){
            statusList.add(String.valueOf(4));
        }

        return statusList;
    }

    public Collection<MonetaryRepository> getTills()
    {
        return tills;
    }

    public void setTills(Collection<MonetaryRepository> tills)
    {
        this.tills = tills;
    }

    public IMonetarySessionService getMonetarySessionService()
    {
        return monetarySessionService;
    }

    public List<String> getSessionStates()
    {
        return sessionStates;
    }

    public void setSessionStates(List<String> sessionStates)
    {
        this.sessionStates = sessionStates;
    }

    public String getDisplayTagSort()
    {
        return displayTagSort;
    }

    public void setDisplayTagSort(String displayTagSort)
    {
        this.displayTagSort = displayTagSort;
    }
}
