/*
 * Holds the search form state shared by the session reconciliation actions: search date, session
 * id, till, four session-state flags and the till and safe inclusion flags. It also wraps access
 * to the "SESSION_RECON_SESSIONS" session-store entry, which carries the found sessions from one
 * step to the next. Subclasses fill that entry on a search, read it when paging or updating rows,
 * and clear it by storing null before showing a fresh search form.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.sessionreconciliation;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;

import java.util.Collection;

public class BaseSessionReconciliationAction extends BaseSessionAction
{
    public final static String NOT_SET = "-1";

    private String searchDate;
    
    private String sessionID;
    
    private String selectedTill;
    
    /**
     * Each state flag adds one status code to the query in SessionReconciliationFindAction; when
     * none is set, no status filter is applied.
     */
    private boolean sessionStateOpen;
    private boolean sessionStateClosed;
    private boolean sessionStateEnded;
    private boolean sessionStateReconciled;
    
    /**
     * These flags filter query results by session kind; includeSafe is also passed into the query
     * itself, and with both false every session is dropped.
     */
    private boolean includeTill;
    private boolean includeSafe;

    public String getSearchDate()
    {
        return searchDate;
    }

    public void setSearchDate(String searchDate)
    {
        this.searchDate = searchDate;
    }

    public String getSessionID()
    {
        return sessionID;
    }

    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }

    public String getSelectedTill()
    {
        return selectedTill;
    }

    public void setSelectedTill(String selectedTill)
    {
        this.selectedTill = selectedTill;
    }

    public boolean isSessionStateOpen()
    {
        return sessionStateOpen;
    }

    public void setSessionStateOpen(boolean sessionStateOpen)
    {
        this.sessionStateOpen = sessionStateOpen;
    }

    public boolean isSessionStateClosed()
    {
        return sessionStateClosed;
    }

    public void setSessionStateClosed(boolean sessionStateClosed)
    {
        this.sessionStateClosed = sessionStateClosed;
    }

    public boolean isSessionStateEnded()
    {
        return sessionStateEnded;
    }

    public void setSessionStateEnded(boolean sessionStateEnded)
    {
        this.sessionStateEnded = sessionStateEnded;
    }

    public boolean isSessionStateReconciled()
    {
        return sessionStateReconciled;
    }

    public void setSessionStateReconciled(boolean sessionStateReconciled)
    {
        this.sessionStateReconciled = sessionStateReconciled;
    }

    public boolean isIncludeTill()
    {
        return includeTill;
    }

    public void setIncludeTill(boolean includeTill)
    {
        this.includeTill = includeTill;
    }

    public boolean isIncludeSafe()
    {
        return includeSafe;
    }

    public void setIncludeSafe(boolean includeSafe)
    {
        this.includeSafe = includeSafe;
    }

    /**
     * Replaces whatever list was stored before under the shared key.
     */
    public void storeSessions(Collection<MonetarySessionDisplayer> sessions)
    {
        getSessionStore().store("SESSION_RECON_SESSIONS", getScope(), sessions);
    }

    /**
     * Unchecked cast of the shared entry; returns null when nothing was stored or after
     * emptyAllSession.
     */
    public Collection<MonetarySessionDisplayer> retrieveSessions()
    {
       return (Collection<MonetarySessionDisplayer>)getSessionStore().retrieve("SESSION_RECON_SESSIONS", getScope());
    }

    /**
     * Stores null instead of removing the key, so retrieveSessions returns null afterwards.
     */
    public void emptyAllSession(){
        getSessionStore().store("SESSION_RECON_SESSIONS", getScope(), null);
    }
}
