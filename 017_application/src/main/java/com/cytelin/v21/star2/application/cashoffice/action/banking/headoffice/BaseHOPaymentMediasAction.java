/*
 * Base action for the head-office banking pages. execute first resolves the safe session being
 * banked: for a newly selected safe it loads the session and remembers it in the session store
 * under HO_SELECTED_SAFE, otherwise it reuses the session remembered by an earlier request. It
 * then exposes the media displayers kept in the session under PM_PAYMENT_MEDIA_DISPLAYERS and the
 * store's default-banking-values flag. Two protected helpers turn a safe session's events into
 * selectable SessionEventDisplayer rows for one payment media, keeping only events with no collect
 * reference and trimming each event's media to that payment media. ConfirmationHOBankingAction and
 * PerformHOBankingAction call execute first and build on the fields it fills.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.headoffice;

import com.cytelin.v21.star2.application.common.action.display.SessionEventDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.sessionmedia.ISessionMediaService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class BaseHOPaymentMediasAction extends MultiSafeAction {

    /**
     * Services come in through the constructor; a subclass may pass null for one it does not use,
     * and the getter then returns null.
     */
    private IMonetarySessionService monetarySessionService;
    private IPaymentMediaService paymentMediaService;
    private ISessionMediaService sessionMediaService;
    /**
     * Read from the session store on every execute, so it is null when nothing is stored under
     * PM_PAYMENT_MEDIA_DISPLAYERS.
     */
    private Collection<HeadOfficeMediaDisplayer> hoDisplayers;
    private boolean displayExpected;
    private String safeName;
    private String startDate;
    private String sessionID;
    private ISafeMonetarySession safe;

    /**
     * Session-store key under which execute remembers the chosen safe session for later requests
     * that have no selected safe.
     */
    public static String HO_SELECTED_SAFE = "HO_SELECTED_SAFE";


    public BaseHOPaymentMediasAction(IPaymentMediaService paymentMediaService, IMonetarySessionService
            monetarySessionService, ISessionMediaService
            sessionMediaService) {
        this.monetarySessionService = monetarySessionService;
        this.paymentMediaService = paymentMediaService;
        this.sessionMediaService = sessionMediaService;
    }

    /**
     * {@inheritDoc}
     */
    public String execute() throws Exception {
        final IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        // A selected safe is a fresh choice: load its session, fill the display fields and
        // remember it. Otherwise reuse the remembered session and leave startDate and sessionID as
        // they are.
        if (getSelectedSafe() != null) {
            safe = getMonetarySessionService().getSafeSession(orgUnit, getSelectedSafe());
            // Written through the setters, so a subclass that overrides them receives these
            // values.
            setStartDate(Dates.displayDateTime(safe.getStartDate()));
            setSessionID(safe.getSessionNumber().toString());
            getSessionStore().store(HO_SELECTED_SAFE, getScope(), safe);
        } else {
            safe = (ISafeMonetarySession) getSessionStore().retrieve(HO_SELECTED_SAFE, getScope());
        }
        setHoDisplayers((Collection<HeadOfficeMediaDisplayer>) getSessionStore().retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", getScope()));
        // The logged-on unit must be an IStore; any other unit makes this cast throw
        // ClassCastException.
        displayExpected = ((IStore) orgUnit).isUseDefaultBankingValues();


        return "success";
    }

    /**
     * Builds selectable rows for one payment media from the safe session's events of types I, T
     * and F, gathered in that order. An event is kept only when it has no collect reference and at
     * least one of its media has the same payment media name as pm, compared ignoring case. Its
     * media collection is then replaced by just the matching ones, which changes the event object
     * itself. Each kept event becomes a preselected displayer whose index is its position in the
     * result. Of three events where the second has no match, the others get 0 and 1.
     */
    protected List<SessionEventDisplayer> getAllEventsForHeadOfficeMedia(ISafeMonetarySession safeSession, IPaymentMedia pm) {

        final List<SessionEventDisplayer> allHeadOfficeMediaEvents = new ArrayList<SessionEventDisplayer>();
        final List<ISessionEvent> allEvents = new ArrayList<ISessionEvent>();
        allEvents.addAll(monetarySessionService.getSessionEventsByType(safeSession, "I"));
        allEvents.addAll(monetarySessionService.getSessionEventsByType(safeSession, "T"));
        allEvents.addAll(monetarySessionService.getSessionEventsByType(safeSession, "F"));

        for (ISessionEvent event : allEvents) {
            // filter out the media not belonging to the head office payment media
            Collection<ISessionMedia> eventMediaCol = event.getEventMedia();
            Collection newEventMedia = new ArrayList();
            //skip events that already have a collect reference
            if(event.getCollectRef()==null || event.getCollectRef().length()==0) {


                for (ISessionMedia sm : eventMediaCol) {
                    boolean match = sm.getPaymentMedia().getName().equalsIgnoreCase(pm.getName());
                    if (match) {
                        newEventMedia.add(sm);
                    }
                }
                if (newEventMedia.size() > 0) {
                    event.setEventMedia(newEventMedia);
                    // add a displayer only if some media matched
                    final SessionEventDisplayer seDisp = new SessionEventDisplayer(event, allHeadOfficeMediaEvents.size());
                    seDisp.setSelected(true);
                    allHeadOfficeMediaEvents.add(seDisp);

                }
            }

        }
        return allHeadOfficeMediaEvents;

    }



    /**
     * Uses the same filtering and numbering as getAllEventsForHeadOfficeMedia, but over the
     * session's events of type H only. The returned rows are preselected, and events with a
     * collect reference or no matching media are left out.
     */
    protected List<SessionEventDisplayer> getAllOccuredHeadOfficeEvents(ISafeMonetarySession safeSession, IPaymentMedia pm) {

        final List<SessionEventDisplayer> allHeadOfficeMediaEvents = new ArrayList<SessionEventDisplayer>();
        final List<ISessionEvent> allEvents = new ArrayList<ISessionEvent>();
        allEvents.addAll(monetarySessionService.getSessionEventsByType(safeSession, "H"));

        for (ISessionEvent event : allEvents) {
            // filter out the media not belonging to the head office payment media
            Collection<ISessionMedia> eventMediaCol = event.getEventMedia();
            Collection newEventMedia = new ArrayList();
            //skip events that already have a collect reference
            if(event.getCollectRef()==null || event.getCollectRef().length()==0) {


                for (ISessionMedia sm : eventMediaCol) {
                    boolean match = sm.getPaymentMedia().getName().equalsIgnoreCase(pm.getName());
                    if (match) {
                        newEventMedia.add(sm);
                    }
                }
                if (newEventMedia.size() > 0) {
                    event.setEventMedia(newEventMedia);
                    // add a displayer only if some media matched
                    final SessionEventDisplayer seDisp = new SessionEventDisplayer(event, allHeadOfficeMediaEvents.size());
                    seDisp.setSelected(true);
                    allHeadOfficeMediaEvents.add(seDisp);

                }
            }

        }
        return allHeadOfficeMediaEvents;

    }


    /**
     * Return the head office media displayers to be displayed on the page.
     *
     * @return head office displayers
     */
    public Collection<HeadOfficeMediaDisplayer> getHoDisplayers() {
        return hoDisplayers;
    }

    /**
     * Event type code for this page; it is the same code that getAllOccuredHeadOfficeEvents reads.
     */
    public String getSessionEvent() {
        return "H";
    }

    public IMonetarySessionService getMonetarySessionService() {
        return monetarySessionService;
    }

    public void setMonetarySessionService(IMonetarySessionService monetarySessionService) {
        this.monetarySessionService = monetarySessionService;
    }

    public IPaymentMediaService getPaymentMediaService() {
        return paymentMediaService;
    }

    public void setPaymentMediaService(IPaymentMediaService paymentMediaService) {
        this.paymentMediaService = paymentMediaService;
    }

    public ISessionMediaService getSessionMediaService() {
        return sessionMediaService;
    }

    public void setSessionMediaService(ISessionMediaService sessionMediaService) {
        this.sessionMediaService = sessionMediaService;
    }

    public void setHoDisplayers(Collection<HeadOfficeMediaDisplayer> hoDisplayers) {
        this.hoDisplayers = hoDisplayers;
    }

    public boolean isDisplayExpected() {
        return displayExpected;
    }

    public void setDisplayExpected(boolean displayExpected) {
        this.displayExpected = displayExpected;
    }

    public String getSafeName() {
        return safeName;
    }

    public void setSafeName(String safeName) {
        this.safeName = safeName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public ISafeMonetarySession getSafe() {
        return safe;
    }

    public void setSafe(ISafeMonetarySession safe) {
        this.safe = safe;
    }

}
