package com.cytelin.v21.star2.application.cashoffice.action.pickup;

import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PickupSessionDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The Class PerformPickupAction.
 */
public class PerformPickupAction extends MultiSafeAction {

    /** The monetary session service. */
    private IMonetarySessionService monetarySessionService;
    
    private Collection<PaymentMediaDisplayer> paymentMediaDisplayers;
    
    private Collection<PaymentMediaDisplayer> foreignMediaDisplayers;
    private Collection<PaymentMediaDisplayer> localMediaDisplayers;
    
    /**
     * Starts false and stays false unless setShowReport receives exactly "true".
     */
    private boolean showReport = false;
    
    private String selectedSafeRepository;
    
    private String selected;
    
    /**
     * Instantiates a new perform pickup action.
     *
     * @param sessionService the session service
     */
    public PerformPickupAction(IMonetarySessionService sessionService) {
        this.monetarySessionService = sessionService;
    }

    /**
     * Only the exact lowercase string "true" turns the report on. Any other value, including null
     * or "TRUE", leaves the current setting unchanged, so this setter never turns it back off.
     */
    public void setShowReport(String showReport) {
        if ("true".equals(showReport)) {
            this.showReport = true;
        }
    }
    
    /* (non-Javadoc)
     * @see com.opensymphony.xwork2.ActionSupport#execute()
     */
    public String execute() {

        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        // The returned collection is also kept as paymentMediaDisplayers. Rows removed in the loop
        // below therefore disappear from what the page shows and from what storeMedias stores.
        Collection<PaymentMediaDisplayer> displayers = buildDisplayer();
        setPaymentMediaDisplayers(displayers);
        // Requires a PickupSessionDisplayer under PM_SELECTED_SESSION in this scope. Without one,
        // msd is null and the next line fails.
        PickupSessionDisplayer msd = (PickupSessionDisplayer) getSessionStore().retrieve("PM_SELECTED_SESSION",
                getScope());
        IMonetarySession monetarySession = msd.getSessionObj();
        // Set before validation so the selected session id is filled in even when INPUT is
        // returned.
        selected = msd.getSessionId().toPlainString();

        List<IPaymentMedia> paymentMedias = new ArrayList<>();
        List<IDenomination> denominationsCol = new ArrayList<>();

        // Validation covers every row before any media is changed. On failure, nothing is sent to
        // the monetary session service.
        boolean success = validateRepsonse(displayers);

        if (!success) {
            return INPUT;
        } else {
            // An explicit Iterator is used because rows are removed during the loop. Removing
            // inside a for-each would throw ConcurrentModificationException.
            for (Iterator<PaymentMediaDisplayer> it = displayers.iterator(); it.hasNext();) {
                PaymentMediaDisplayer paymentMedia = it.next();
                // A fresh list for each row, so denominations from one media never carry over to
                // the next.
                denominationsCol = new ArrayList<>();
                IPaymentMedia media = paymentMedia.getPaymentMedia();
                // compareTo ignores scale, so "0", "0.0" and "0.00" all count as zero; equals
                // would not. A non-numeric value makes the BigDecimal constructor throw
                // NumberFormatException here.
                if (paymentMedia.getValue() == null || paymentMedia.getValue().equals("")
                        || new BigDecimal(paymentMedia.getValue()).compareTo(new BigDecimal("0")) == 0) {
                    // "Value" field blank or zero for this row - no payment media to process
                    it.remove();
                    continue;
                } else if (media.isLocalCurrency() && paymentMedia.getDenominationsDisplayer() != null) {
                    // Handles Totalised currency types (e.g Coins and Bank Notes)
                    for (DenominationsDisplayer denominationDisplayer : paymentMedia.getDenominationsDisplayer()) {
                        IDenomination denomination = denominationDisplayer.getDenomination();
                        if (denominationDisplayer.getValue() == null || denominationDisplayer.getValue().equals("")) {
                            // User left this denomination value blank - default to zero
                            denomination.setValue(BigDecimal.ZERO);
                        } else {
                            // Set the denomination value to user entry
                            denomination.setValue(new BigDecimal(denominationDisplayer.getValue()));
                        }
                        denominationsCol.add(denomination);
                        media.setDenominations(denominationsCol);
                    }
                } else if (media.isEntryByDetailsExclCash()) {
                    // Handles totalised media by declaration type (i.e excluding Cash): the cheques typed, none
                    // when none were (never the notes and coins of the media's tender)
                    for (ChequeDisplayer chequeDisplayer : paymentMedia.getChequeDisplayers() == null
                            ? new ArrayList<ChequeDisplayer>() : paymentMedia.getChequeDisplayers()) {
                        // Each cheque entry becomes its own new denomination holding that cheque's
                        // value. For example, cheques of 10.00 and 25.50 give two denominations.
                        IDenomination denomination = (IDenomination) ObjectFactory.getInstance()
                                .getInstance(IDenomination.class);
                        denomination.setValue(new BigDecimal(chequeDisplayer.getValue()));
                        denominationsCol.add(denomination);
                    }
                    media.setDenominations(denominationsCol);
                }
                // Set the media value to the user entered value
                if (paymentMedia.getValue() == null || paymentMedia.getValue().equals("")) {
                    media.setValue(BigDecimal.ZERO);
                } else {
                    media.setValue(new BigDecimal(paymentMedia.getValue()));
                }
                if (paymentMedia.getQuantity() == null || paymentMedia.getQuantity().equals("")) {
                    // If no quantity is entered, the quantity will default to zero.
                    media.setQuantity(BigDecimal.ZERO);
                } else {
                    // If user enters a quantity - set it.
                    media.setQuantity(new BigDecimal(paymentMedia.getQuantity()));
                }
                // Only rows with a non-blank, non-zero value reach this point.
                paymentMedias.add(media);
            }

            ISafeMonetaryRepository safe = getSelectedSafe();
            // A pending pickup also passes the pending event held by the selected session
            // displayer.
            if (msd.isPendingPickup()) {
                monetarySessionService.performPendingPickup(getUser(), safe, orgUnit, monetarySession, paymentMedias,
                        msd.getPendingEvent());
            } else {
                monetarySessionService.performPickup(getUser(), safe, orgUnit, monetarySession, paymentMedias);
            }

            // The displayers are split and stored back only on the "next" path. The report path
            // leaves the stored lists as they were.
            if (showReport) {
                return "report";
            } else {
                storeMedias(displayers);
                return "next";
            }
        }
    }

    /**
     * Validate response.
     * 
     * This ensures that there is a response for that value and quantity
     * This also ensures that the repsonse isn't just left at 0 as matches up to a cheque having a quantity but no total
     * 
     * @param displayerList the displayer list
     * @return true, if successful
     */
    private boolean validateRepsonse(Collection<PaymentMediaDisplayer> displayerList) {
        // An empty or null list passes.
        boolean result = true;
        if (displayerList != null && displayerList.size() > 0) {
            for (PaymentMediaDisplayer displayer : displayerList) {
                // Only the Entry By Value Media types (i.e Cheque) require both a quantity and a value.
                if (displayer.getPaymentMedia().getDeclarationTypeEntryConst() == 52004) {
                    boolean validQuantity = validateValue(displayer.getQuantity());
                    boolean validTotal = validateValue(displayer.getValue());
                    if (validQuantity || validTotal) {
                        if (validQuantity && !validTotal) {
                            addActionError("Invalid Entry. The payment media '" + displayer.getPaymentMedia().getName()
                                    + "' requires both Quantity and Total values");
                            result = false;
                            // Stops at the first bad row, so at most one error message is added.
                            break; // no point in continuing further
                        } else if (!validQuantity && validTotal) {
                            addActionError("Invalid Entry. The payment media '" + displayer.getPaymentMedia().getName()
                                    + "' requires both Quantity and Total values");
                            result = false;
                            break; // no point in continuing further
                        }
                    }
                }
            }
        }
        return result;

    }

    /**
     * Validate value.
     * 
     * @param value the value
     * @return true if the valid
     */
    private boolean validateValue(String value) {
        // Returns true only for text that parses as a BigDecimal and is not literally "0" or
        // "0.00". For example, "12.50" is valid, while "0.00", "" and "abc" are not. "0.0" and
        // "0.000" parse and count as valid, because only the two exact strings are treated as
        // empty.
        boolean result = false;

        if (value != null && value.length() >= 1) {
            try {
                if (value.equalsIgnoreCase("0") || value.equalsIgnoreCase("0.00")) {
                    // just to do the is empty test;
                    result = false;
                } else {
                    new BigDecimal(value);
                    result = true;
                }
            } catch (NumberFormatException nfe) {
                // do nothing
            }
        }
        return result;
    }

    
    /**
     * Clean up.
     */
    public void cleanUp() {
        // Clears the same five keys as RetrieveSessionsForPickup.cleanUp.
        getSessionStore().store("PM_CHEQUE_DISPLAYERS", getScope(), null);
        getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS", getScope(), null);

        getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS", getScope(), null);
        getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", getScope(), null);

        getSessionStore().store("PM_SELECTED_SESSION", getScope(), null);
    }
    
    /**
     * Store medias.
     * 
     * @param displayers the displayers
     */
    private void storeMedias(Collection<PaymentMediaDisplayer> displayers) {

        // Rows are split by isForeignMedia against the organisation's default tender. They are
        // stored back under the two keys buildDisplayer reads. Rows dropped for a zero value are
        // no longer in either list.
        this.foreignMediaDisplayers = new ArrayList<>();
        this.localMediaDisplayers = new ArrayList<>();
        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        ICurrency baseCurrency = orgUnit.getDefaultTender();
        for (PaymentMediaDisplayer disp : displayers) {
            if (disp.getPaymentMedia().isForeignMedia(baseCurrency)) {
                foreignMediaDisplayers.add(disp);
            } else {
                localMediaDisplayers.add(disp);
            }
        }
        getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS", getScope(), localMediaDisplayers);
        getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", getScope(), foreignMediaDisplayers);
    }

    /**
     * @return the paymentMediaDisplayers
     */
    public Collection<PaymentMediaDisplayer> getPaymentMediaDisplayers() {
        return paymentMediaDisplayers;
    }

    /**
     * @param displayers the paymentMediaDisplayers to set
     */
    public void setPaymentMediaDisplayers(Collection<PaymentMediaDisplayer> displayers) {
        this.paymentMediaDisplayers = displayers;
    }
    
    /**
     * PM_PAYMENT_MEDIA_DISPLAYERS must be present. A missing foreign list adds nothing.
     */
    private Collection<PaymentMediaDisplayer> buildDisplayer() {
        Collection<PaymentMediaDisplayer> tempDisplayers = null;

        this.localMediaDisplayers = (Collection<PaymentMediaDisplayer>) getSessionStore().retrieve(
                "PM_PAYMENT_MEDIA_DISPLAYERS", getScope());
        this.foreignMediaDisplayers = (Collection<PaymentMediaDisplayer>) getSessionStore().retrieve(
                "PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", getScope());
        // No new list is created; the foreign displayers are appended into the retrieved local
        // collection itself.
        tempDisplayers = localMediaDisplayers;
        if (foreignMediaDisplayers != null) {
            for (PaymentMediaDisplayer displayer : foreignMediaDisplayers) {
                tempDisplayers.add(displayer);
            }
        }
        return tempDisplayers;
    }
    

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction#getSelectedSafeRepository()
     */
    @Override
    public String getSelectedSafeRepository() {
        return selectedSafeRepository;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction#setSelectedSafeRepository(java.lang.String)
     */
    @Override
    public void setSelectedSafeRepository(String selectedSafeRepository) {
        this.selectedSafeRepository = selectedSafeRepository;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction#getSessionEvent()
     */
    @Override
    public String getSessionEvent() {
        return "P";
    }

    /**
     * @return the selected
     */
    public String getSelected() {
        return selected;
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(String selected) {
        this.selected = selected;
    }
}
