/*
 * Builds the confirmation view for additional floats by totalling the override float values of
 * every processed till and operator session. execute reads both displayer lists from the session,
 * keeps them in fields for the page and stores their sum in totalFloatValue. Both session entries
 * must be present as ArrayLists, because they are cast and iterated without a null check.
 */
package com.cytelin.v21.star2.application.cashoffice.action.additionalfloat;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Totals the additional float values of the processed till and operator sessions for confirmation.
 */
public class ConfirmAdditionalFloatAction extends MultiSafeAction
{
    private Collection<MonetarySessionDisplayer> processedTillSessions;
    private Collection<MonetarySessionDisplayer> processedOperatorSessions;
    /**
     * Set only by execute, so it stays null until execute has run.
     */
    private BigDecimal totalFloatValue;

    /**
     * @return totalFloatValue.
     */
    public BigDecimal getTotalFloatValue()
    {
        return this.totalFloatValue;
    }

    public void setTotalFloatValue(final BigDecimal aTotalFloatValue)
    {
        this.totalFloatValue = aTotalFloatValue;
    }

    public String execute()
    {
        // use the selected safe when no safe repository has been chosen yet
        if (getSelectedSafeRepository() == null)
        {
            setSelectedSafeRepository(getSelectedSafe().getId());
        }

        processedTillSessions = (ArrayList<MonetarySessionDisplayer>) getSessionStore().retrieve(
                "AF_PROCESSED_TILL_DISPLAYERS_KEY", getScope());
        processedOperatorSessions = (ArrayList<MonetarySessionDisplayer>) getSessionStore().retrieve(
                "AF_PROCESSED_OPERATOR_DISPLAYERS_KEY", getScope());

        // Each displayer supplies its own getOverrideFloatValue, which for
        // AFMonetarySessionDisplayer is its denomination sum. For example, till sessions of 10 and
        // 20 plus an operator session of 5 give 35.
        BigDecimal bigDecimalTotal = new BigDecimal(0);

        // need to add up each of the additional float amounts from each session displayer on the page
        Iterator<MonetarySessionDisplayer> it = processedTillSessions.iterator();

        while (it.hasNext())
        {
            MonetarySessionDisplayer disp = (MonetarySessionDisplayer) it.next();
            bigDecimalTotal = bigDecimalTotal.add(disp.getOverrideFloatValue());
        }

        // The running total carries on from the till sessions, so the result covers both lists.
        it = processedOperatorSessions.iterator();

        while (it.hasNext())
        {
            MonetarySessionDisplayer disp = (MonetarySessionDisplayer) it.next();
            bigDecimalTotal = bigDecimalTotal.add(disp.getOverrideFloatValue());
        }

        setTotalFloatValue(bigDecimalTotal);

        // Always returns "success"; the page reads the result through getTotalFloatValue.
        return "success";
    }

    public Collection<MonetarySessionDisplayer> getProcessedTillSessions()
    {
        return processedTillSessions;
    }

    public void setProcessedTillSessions(Collection<MonetarySessionDisplayer> processedTillSessions)
    {
        this.processedTillSessions = processedTillSessions;
    }

    public Collection<MonetarySessionDisplayer> getProcessedOperatorSessions()
    {
        return processedOperatorSessions;
    }

    public void setProcessedOperatorSessions(Collection<MonetarySessionDisplayer> processedOperatorSessions)
    {
        this.processedOperatorSessions = processedOperatorSessions;
    }

    /**
     * @return getSessionEvent
     */
    @Override
    public String getSessionEvent()
    {
        return "F";
    }
}
