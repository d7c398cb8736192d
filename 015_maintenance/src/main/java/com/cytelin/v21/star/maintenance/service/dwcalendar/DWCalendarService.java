/*
 * Gives maintenance callers calendar lookups for a store by handing every call to the manager
 * returned by DwCalendarManagerHome.create(). The manager is fetched anew on each call, so the
 * service holds no state of its own. Results and exceptions from the manager reach the caller
 * unchanged, with no wrapping or logging.
 */
package com.cytelin.v21.star.maintenance.service.dwcalendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.DwCalendarManagerHome;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public class DWCalendarService extends BusinessObject implements IDWCalendarService {

    /**
     * Protected, so code outside this package and its subclasses cannot construct the service
     * directly.
     */
    protected DWCalendarService() throws BOException, RemoteException {
    }

    public RecordBlock fetchByCompanyOrguCalWeek(final IOrganisationalUnitBE store, final String calWeek) throws BOException, RemoteException {
        return DwCalendarManagerHome.create().fetchByCalendarWeek(store, calWeek);
    }

    public RecordBlock fetchByCompanyOrguCalMonth(final IOrganisationalUnitBE store, final String calMonth) throws BOException, RemoteException {
        return DwCalendarManagerHome.create().fetchByCalendarMonth(store, calMonth);
    }

    public IDwCalendarBE findByCompanyOrguCalDate(final IOrganisationalUnitBE store, final java.util.Date calDate) throws BOException, RemoteException {
        return DwCalendarManagerHome.create().findByCalendarDate(store, calDate);
    }

    public String[] findAllWeeks(final IOrganisationalUnitBE store) throws BOException, RemoteException {
        return DwCalendarManagerHome.create().findAllWeeks(store);
    }

    /**
     * Declares only BOException, which the compiler accepts only because neither
     * DwCalendarManagerHome.create() nor the manager's findAllFiftyThreeWeeks throws a checked
     * RemoteException; callers of this method and of findMinimumWeeks need not catch one.
     */
    public String[] findAllFiftyThreeWeeks(final IOrganisationalUnitBE store, final String minYear, final String maxWeek) throws BOException {
        return DwCalendarManagerHome.create().findAllFiftyThreeWeeks(store, minYear, maxWeek);
    }

    public String[] findMinimumWeeks(final IOrganisationalUnitBE store, final String minYear) throws BOException {
        return DwCalendarManagerHome.create().findMinimumWeeks(store, minYear);
    }
}
