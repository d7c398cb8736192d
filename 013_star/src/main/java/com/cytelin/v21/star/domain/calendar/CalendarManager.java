/*
 * Looks up the calendar period of a given calendar type and period type that matches a date for an
 * org unit. Each getPeriod builds an anonymous transaction body that holds the DAO query and hands
 * it to TransactionPattern to run. It then unwraps the returned SingleRecordBlock into an
 * ICalendarPeriod, which is null when nothing matched. The org-unit overload falls back to the
 * unit's company calendar; the key overload does not.
 */
package com.cytelin.v21.star.domain.calendar;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.calendar.CalendarPeriodDAOHome;
import com.cytelin.v21.star.persistence.calendar.ICalendarPeriodDAO;

import java.rmi.RemoteException;
import java.util.Date;

public class CalendarManager implements ICalendarManager {

    ILog log = LogFactory.getLog(CalendarManager.class);

    protected CalendarManager() throws BOException {
    }

    /**
     * The parameters are captured by the anonymous body, which runs when TransactionPattern calls
     * invoke.
     */
    public ICalendarPeriod getPeriod(final IOrganisationalUnitBE orgUnit, int calendarType, int periodType, Date date) throws BOException {
        // Set up our transaction body
        ITransactionPatternBody txnBody = (ITransactionPatternBody) new TransactionContextPatternBody(this) {

            public Object invoke(ITransactionContext transaction) throws BOException, PersistenceException {

                // Get the DAO interface
                ICalendarPeriodDAO dao = CalendarPeriodDAOHome.create();

                // If a period is returned, we're done.
                SingleRecordBlock rb = dao.findByTypeAndDate(orgUnit.getPrimaryKey(), calendarType, periodType, date);
                // A record means the org unit has its own period for this type and date, so the
                // company lookup is skipped.
                if (rb.getRecord() != null) {
                    return rb;
                }

                // Try the orgUnit's company now.
                rb = dao.findByTypeAndDate(orgUnit.getCompany().getPrimaryKey(), calendarType, periodType, date);
                return rb;
            }
        };

        // Invoke the transaction pattern
        try {
            // The body's Object result is cast back to the block, and its record to the period
            // interface, giving null when no lookup matched.
            return (ICalendarPeriod) ((SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody)).getRecord();
        } catch (com.itellium.jack.bo.BOException ex) {
            // Rewrapped so callers see only this package's BOException.
            throw BOException.wrapJackBOException(ex);
        } catch (RemoteException ex) {
            throw new BOException("Error fetching calendar data", ex);
        }
    }

    /**
     * Queries only the given key, with no company fallback; CalendarPeriod uses this overload to
     * step between periods.
     */
    public ICalendarPeriod getPeriod(final PrimaryKey orgUnitKey, int calendarType, int periodType, Date date) throws BOException {

        // Set up our transaction body
        ITransactionPatternBody txnBody = (ITransactionPatternBody) new TransactionContextPatternBody(this) {

            public Object invoke(ITransactionContext transaction) throws BOException, PersistenceException {

                // Get the DAO interface
                ICalendarPeriodDAO dao = CalendarPeriodDAOHome.create();

                // Look up the period for the given orgUnit.
                SingleRecordBlock rb = dao.findByTypeAndDate(orgUnitKey, calendarType, periodType, date);
                return rb;
            }
        };

        // Invoke the transaction pattern
        try {
            return (ICalendarPeriod) ((SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody)).getRecord();
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        } catch (RemoteException ex) {
            throw new BOException("Error fetching calendar data", ex);
        }
    }
}
