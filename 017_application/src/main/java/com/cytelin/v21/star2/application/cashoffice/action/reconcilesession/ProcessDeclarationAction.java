/*
 * Turns the payment media values a Cash Office User declared into payment media objects for the
 * selected session. execute reads the posted payment media displayers and the selected
 * MonetarySessionDisplayer from the session store, and picks the safe or the ordinary session by
 * safe mode. For each non-zero row it copies the value, the quantity and the denomination or
 * cheque breakdown onto that row's payment media. The results are kept in fields and exposed
 * through getters, which ReconcileAction reads after calling this execute and passes to the
 * reconcile service.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Action class used to handle the post request triggered when a Cash Office User submits
 * details for a session declaration.
 *
 * This action is inherited by the ReconcileAction class to provide functionality to process a reconcilation
 * and reconcile the details of the session.
 *
 */
public class ProcessDeclarationAction extends MultiSafeAction
{
    /**
     * Rows posted from the declaration screen, read from the session store on each execute and
     * also returned by getDisplayerList.
     */
    private Collection<PaymentMediaDisplayer> paymentMediaDisplayers;

    private IMonetarySessionService monetarySessionService;

    /**
     * Set by execute to the safe session or the ordinary session of the stored displayer, so it is
     * null until execute has run.
     */
    private IMonetarySession monetarySession;

    private Collection<IPaymentMedia> paymentMedias;

    public ProcessDeclarationAction(IMonetarySessionService aMonetarySessionService)
    {
        this.monetarySessionService = aMonetarySessionService;
    }

    /**
     * Method executed by the action class.
     *
     * @return the string success result.
     */
    public String execute()
    {
    		// Both session-store entries must already be stored by earlier steps of the flow;
    		// LookupPreviousDeclarationAction stores PM_SELECTED_SESSION. A missing entry comes
    		// back null and causes a NullPointerException at the session lookup or at the loop.
    		this.paymentMediaDisplayers = (Collection<PaymentMediaDisplayer>)getSessionStore()
                .retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", getScope());
            final MonetarySessionDisplayer msd = (MonetarySessionDisplayer) getSessionStore()
                .retrieve("PM_SELECTED_SESSION", getScope());
            monetarySession = isSafeMode() ? msd.getSafe() : msd.getSessionObj();

            paymentMedias = new ArrayList<IPaymentMedia>();
            for (final PaymentMediaDisplayer pmDisplayer : paymentMediaDisplayers)
            {
                final IPaymentMedia paymentMedia = pmDisplayer.getPaymentMedia();

                // Rows with no value, or with a value numerically equal to zero, are skipped
                // entirely. compareTo rather than equals makes "0.00" count as zero. A non-numeric
                // value throws NumberFormatException here.
                if (pmDisplayer.getValue() == null || pmDisplayer.getValue().length() == 0 || (new BigDecimal(pmDisplayer.getValue())).compareTo(new BigDecimal("0")) == 0) {
                    continue;
                }

                // Local or foreign currency with denominations
                if (paymentMedia.isLocalCurrency() && pmDisplayer.getDenominationsDisplayer() != null || paymentMedia.isForeignCurrency() && pmDisplayer.getDenominationsDisplayer() != null && pmDisplayer.getDenominationsDisplayer().size() > 0)
                {
                    // The guard above groups as (local currency and a non-null denominations
                    // displayer) or (foreign currency with at least one denomination row). Local
                    // currency with an empty list therefore still lands here and gets an empty
                    // denomination collection.
                    final Collection<IDenomination> denominationsCollection = new ArrayList<IDenomination>();
                    for(final DenominationsDisplayer denominationDisplayer : pmDisplayer.getDenominationsDisplayer())
                    {
                        final IDenomination denomination = denominationDisplayer.getDenomination();
                        if(denominationDisplayer.hasValue())
                        {
                            // The denomination objects held by the displayers are updated in
                            // place, and a row without a value is set to zero, so every
                            // denomination carries a number.
                            denomination.setValue(new BigDecimal(denominationDisplayer.getValue()));
                        } else
                        {
                            denomination.setValue(BigDecimal.ZERO);
                        }
                        denominationsCollection.add(denomination);
                    }
                    paymentMedia.setDenominations(denominationsCollection);
                } else if (paymentMedia.isEntryByDetailsExclCash() && pmDisplayer.getChequeDisplayers() != null && pmDisplayer.getChequeDisplayers().size() > 0 ) {
                    final Collection<IDenomination> denominationsCol = new ArrayList<IDenomination>();
                    for(final ChequeDisplayer chequeDisplayer : pmDisplayer.getChequeDisplayers())
                    {
                        // Cheques have no denomination objects of their own, so a new one is made
                        // for each cheque through ObjectFactory and holds the cheque amount. For
                        // example, cheques of 10 and 25 give two denominations.
                        IDenomination denomination = (IDenomination) ObjectFactory.getInstance().getInstance(IDenomination.class);
                        denomination.setValue(new BigDecimal(chequeDisplayer.getValue()));
                        denominationsCol.add(denomination);
                    }
                    paymentMedia.setDenominations(denominationsCol);
                }

                // If the value is not empty, set the payment media value to the entered value.
                // Else we set it to '0'.
                if (pmDisplayer.getValue() != null && !pmDisplayer.getValue().equals(""))
                {
                    // Rows that reach this point always have a non-empty value, because of the
                    // skip above.
                    paymentMedia.setValue(new BigDecimal(pmDisplayer.getValue()));
                } else
                {
                    paymentMedia.setValue(BigDecimal.ZERO);
                }

                // If the quantity is not empty, set the payment media quantity to the entered quantity.
                // Else we set it to '0'.
                if (pmDisplayer.getQuantity() != null && !pmDisplayer.getQuantity().equals(""))
                {
                    // A missing or empty quantity is stored as zero, and a non-numeric one throws
                    // NumberFormatException.
                    paymentMedia.setQuantity(new BigDecimal(pmDisplayer.getQuantity()));
                } else
                {
                    paymentMedia.setQuantity(BigDecimal.ZERO);
                }

                paymentMedias.add(paymentMedia);


            }

        // cleanUpSession clears four keys and then two of them are stored again. The net effect is
        // that the cheque displayers and the selected payment displayers are removed, while
        // ReconcileAction can still read PM_SELECTED_SESSION after this execute returns.
        cleanUpSession();
        getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS", getScope(), paymentMediaDisplayers);
        getSessionStore().store("PM_SELECTED_SESSION", getScope(), msd);
        return "success";
    }

    private void cleanUpSession()
    {
        //Clean session scope
        getSessionStore().store("PM_CHEQUE_DISPLAYERS", getScope(), null);
        getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS", getScope(), null);
        getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS", getScope(), null);
        getSessionStore().store("PM_SELECTED_SESSION", getScope(), null);
    }

    public IMonetarySession getMonetarySession()
    {
        return monetarySession;
    }

    public void setMonetarySession(final IMonetarySession monetarySession)
    {
        this.monetarySession = monetarySession;
    }

    public Collection<IPaymentMedia> getPaymentMedias()
    {
        return paymentMedias;
    }

    public void setPaymentMedias(final Collection<IPaymentMedia> paymentMedias)
    {
        this.paymentMedias = paymentMedias;
    }

    public IMonetarySessionService getMonetarySessionService()
    {
        return monetarySessionService;
    }

    public Collection<PaymentMediaDisplayer> getDisplayerList()
    {
        return paymentMediaDisplayers;
    }

    /**
     * Retrieves the event type associated with the action.
     *
     * @return A string denoting the session event type associated with this action.
     */
    @Override
    public String getSessionEvent()
    {
        // Safe mode records session event type D, and every other case records P.
        if(isSafeMode())
            return "D" ;
        else
        return "P";
    }
    
    /**
     * Only "safereconciliation", in any case, counts as safe mode here, whereas
     * LookupPreviousDeclarationAction also accepts "SAFE". A null pm type is never safe mode.
     */
    public boolean isSafeMode(){
    	return getPmType() !=null &&  getPmType().equalsIgnoreCase("safereconciliation");
    }
}
