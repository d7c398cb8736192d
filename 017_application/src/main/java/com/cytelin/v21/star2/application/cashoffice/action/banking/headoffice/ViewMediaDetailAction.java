/*
 * Shows the session events of one payment media picked from the list RetrieveHOPaymentMediasAction
 * cached under "PM_PAYMENT_MEDIA_DISPLAYERS". It publishes those events under
 * "AB_SESSION_EVENTS_DISPLAYERS" for row edits and the selected displayer under
 * "PM_SELECTED_PAYMENT_DISPLAYERS". It copies till, session id and start date from any
 * "PM_SELECTED_SESSION". It also handles the add, next and previous buttons.
 * updateRowValueForField edits the events by their row index.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.headoffice;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.SessionEventDisplayer;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.common.util.SimpleBeanUtil;

import java.util.Collection;
import java.util.Iterator;

public class ViewMediaDetailAction extends BaseSessionAction {
    /**
     * Payment media id used to pick the displayer; it is compared exactly with each cached
     * displayer's media id.
     */
    private String paymentID;
    private String sessionID;
    private String tillName;
    private String startDate;
    
    /**
     * Events of the selected displayer; this stays null when no displayer matches.
     */
    private Collection<SessionEventDisplayer> sessionEvents;

    /**
     * {@inheritDoc}
     */
    @Override
    public String execute() {
        log.info("paymentID: " + paymentID);
        HeadOfficeMediaDisplayer displayer = getHODisplayer(paymentID);
        if (displayer != null) {
            sessionEvents = displayer.getSessionEvents();
        }
        // Both entries are stored even when no displayer matched, and in that case null is stored.
        getSessionStore().store("AB_SESSION_EVENTS_DISPLAYERS", getScope(), sessionEvents);
        getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS", getScope(), displayer);
        
        MonetarySessionDisplayer session = (MonetarySessionDisplayer) getSessionStore().retrieve(
                "PM_SELECTED_SESSION", getScope());
        // The header fields are filled only when a session was selected earlier; otherwise they
        // stay null.
        if (session != null) {
            setTillName(session.getMonetaryRepository().getRepositoryName());
            setSessionID(session.getSessionId().toPlainString());
            setStartDate(Dates.displayDateTime(session.getSessionStartDate()));
        }
        
        // Adding an event needs a matched displayer. The event list is stored again so the entry
        // refers to the displayer's collection as it is after the addition.
        if (isAddButtonPressed()) {
            displayer.addSessionEventDisplayer();
            getSessionStore().store("AB_SESSION_EVENTS_DISPLAYERS", getScope(), displayer.getSessionEvents());
        } else if (isNextButtonPressed()) {
            return "next";
        } else if (isPrevButtonPressed()) {
            return "previous";
        }
        
        return SUCCESS;
    }

    /**
     * Searches the cached media list in order and returns the first displayer whose id equals
     * paymentID, or null. The cached list must exist, or iterator() throws.
     */
    private HeadOfficeMediaDisplayer getHODisplayer(final String paymentID) {
        Collection<HeadOfficeMediaDisplayer> displayerList = (Collection<HeadOfficeMediaDisplayer>) 
                getSessionStore().retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", getScope());
        
        Iterator<HeadOfficeMediaDisplayer> it = displayerList.iterator();
        while (it.hasNext()) {
            HeadOfficeMediaDisplayer displayer = it.next();
            String displayerKey = displayer.getPaymentMedia().getId();
            if (!displayerKey.equals(paymentID)) {
                continue;
            }
            
            return displayer;
        }
        return null;
    }

    public String smd() {
        return SUCCESS;
    }

    /**
     * @param key - the row index of the session event displayer
     * @param value - the value to update the field with
     * @param fieldname - the name of the field to update
     */
    @SMDMethod
    public void updateRowValueForField(final String key, final String value, final String fieldname) {
        // The key is compared with String.valueOf of each row's index, the same text
        // SessionEventWrapper puts into its update calls. Only the first matching row changes, and
        // a missing list or a failed write becomes an IllegalStateException.
        try {
            Collection<SessionEventDisplayer> displayerList = 
                (Collection<SessionEventDisplayer>) getSessionStore().retrieve("AB_SESSION_EVENTS_DISPLAYERS", getScope());
            
            Iterator<SessionEventDisplayer> it = displayerList.iterator();
            while (it.hasNext()) {
                SessionEventDisplayer displayer = it.next();
                String displayerKey = String.valueOf(displayer.getIndex());
                if (!displayerKey.equals(key)) {
                    continue;
                }
                if (log.isDebugEnabled()) {
                    log.debug("session id: " + displayerKey);
                    log.debug("Key: " + key);
                    log.debug("Value: " + value);
                    log.debug("Field Name: " + fieldname);
                }
                SimpleBeanUtil.setObject(displayer, fieldname, value);
                break;
            }
            
        } catch (Exception e) {
            log.error(e);
            throw new IllegalStateException("Unable to update field " + fieldname + " for row " + key, e);
        }
    }

    public String getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(final String paymentID) {
        this.paymentID = paymentID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(final String sessionID) {
        this.sessionID = sessionID;
    }

    public String getTillName() {
        return tillName;
    }

    public void setTillName(final String tillName) {
        this.tillName = tillName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(final String startDate) {
        this.startDate = startDate;
    }

    public Collection<SessionEventDisplayer> getSessionEvents() {
        return sessionEvents;
    }

    public void setSessionEvents(final Collection<SessionEventDisplayer> sessionEvents) {
        this.sessionEvents = sessionEvents;
    }
}
