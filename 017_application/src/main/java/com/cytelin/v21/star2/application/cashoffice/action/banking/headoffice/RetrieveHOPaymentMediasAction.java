/*
 * Builds the head-office banking media rows for the logged-on organisation and caches them in the
 * session store, so later requests in the same scope reuse them. On the first execute, one
 * HeadOfficeMediaDisplayer is created for each payment media the payment media service returns for
 * head-office banking, and the collection is stored under "PM_PAYMENT_MEDIA_DISPLAYERS". After
 * that, each execute takes the stored collection back, so edits made to it stay in place.
 * updateRowValueForField edits one field of the row whose payment media id equals the key, in that
 * list and also in "PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN" when that entry exists. It depends on
 * execute having already stored the list in the same scope.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.headoffice;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.action.display.SessionEventDisplayer;
import com.cytelin.v21.star2.application.common.util.SimpleBeanUtil;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.sessionmedia.ISessionMediaService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RetrieveHOPaymentMediasAction extends BaseHOPaymentMediasAction implements IUpdateRowValueAction {


    
    /**
     * @param paymentMediaService - Inject the PaymentMediaService
     * @param monetarySessionService - Inject the MonetarySessionService
     * @param sessionMediaService - Inject the SessionMediaService
     */
    public RetrieveHOPaymentMediasAction(final IPaymentMediaService paymentMediaService, 
                                         final IMonetarySessionService monetarySessionService, 
                                         final ISessionMediaService sessionMediaService) {
        super(paymentMediaService, monetarySessionService, sessionMediaService);
    }
    
    

  
    /**
     * {@inheritDoc}
     */
    @Override
    public String execute() throws Exception {
        super.execute();
        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        
        // A non-null entry means the list was already built in this scope, so it is reused instead
        // of reloaded; this keeps values entered through updateRowValueForField.
        Object o = getSessionStore().retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", getScope());
        if (o == null) {
            
            Collection<IPaymentMedia> paymentMedia = getPaymentMediaService().getPaymentMediaForHOBanking(orgUnit);
            setHoDisplayers(new ArrayList<HeadOfficeMediaDisplayer>());
            
            // This list is declared outside the loop. If isDisplayExpected() is false on an
            // iteration, that displayer gets the list from the last iteration where it was true,
            // or this one empty list if it never was.
            List<SessionEventDisplayer> eventsForMedia = new ArrayList<SessionEventDisplayer>();
            for (IPaymentMedia pm : paymentMedia) {
                if (isDisplayExpected()) {
                    eventsForMedia = getAllEventsForHeadOfficeMedia(getSafe(), pm);
                }
                HeadOfficeMediaDisplayer hoDisplayer = new HeadOfficeMediaDisplayer(pm, eventsForMedia);
                getHoDisplayers().add(hoDisplayer);
            }
            
            // The list is stored only after all displayers are added, so the cached entry always
            // holds every media returned above.
            getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS", getScope(), getHoDisplayers());
        } else {
            setHoDisplayers((Collection<HeadOfficeMediaDisplayer>) o);
        }
    
        return SUCCESS;
    }
    
    public String smd() {
        return SUCCESS;
    }
    
    /**
     * {@inheritDoc}.
     */
    @SMDMethod
    public void updateRowValueForField(final String key, final String value, final String fieldname) {
        // If the primary list is absent, iterator() throws NullPointerException, and that surfaces
        // as the IllegalStateException below.
        try {
            Collection<HeadOfficeMediaDisplayer> displayerList = (Collection<HeadOfficeMediaDisplayer>) 
                    getSessionStore().retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", getScope());
            
            Iterator<HeadOfficeMediaDisplayer> it = displayerList.iterator();
            while (it.hasNext()) {
                HeadOfficeMediaDisplayer displayer = it.next();
                // Rows are keyed by payment media id as text, so the key sent from the page must
                // be that id exactly. A displayer whose id is null throws here.
                String displayerKey = displayer.getPaymentMedia().getId();
                if (!displayerKey.equals(key)) {
                    continue;
                }
                if (log.isDebugEnabled()) {
                    log.debug("session id: " + displayerKey);
                    log.debug("Key: " + key);
                    log.debug("Value: " + value);
                    log.debug("Field Name: " + fieldname);
                }
                // Writes the string value to the property named by fieldname on the matching
                // displayer, changing the cached object in place.
                SimpleBeanUtil.setObject(displayer, fieldname, value);
                // Only the first displayer with a matching id is changed; any later duplicates
                // keep their old values.
                break;
            }
            // The foreign list is searched with the same key, so a media present in both lists
            // gets the same update in each. It may never have been stored, so null is allowed
            // here.
            Collection<HeadOfficeMediaDisplayer> displayerList1 = (Collection<HeadOfficeMediaDisplayer>) 
                    getSessionStore().retrieve("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", getScope());
            
            if (displayerList1 != null) {
                Iterator<HeadOfficeMediaDisplayer> it1 = displayerList1.iterator();
                while (it1.hasNext()) {
                    HeadOfficeMediaDisplayer displayer = it1.next();
                    String displayerKey = displayer.getPaymentMedia().getId();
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

            }
            
        } catch (Exception e) {
            // Any failure, whether a lookup, a cast or a bean write, is logged and rethrown
            // unchecked, naming the field and the row key.
            log.error(e);
            throw new IllegalStateException("Unable to update field " + fieldname + " for row " + key, e);
        }
    }
}
