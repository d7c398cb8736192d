/*
 * Declares the store-scoped calendar lookups offered to maintenance code: week and month fetches
 * that return a RecordBlock, a single-date find that returns one IDwCalendarBE, and week lists
 * returned as String arrays.
 */
package com.cytelin.v21.star.maintenance.service.dwcalendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface
        IDWCalendarService {

    RecordBlock fetchByCompanyOrguCalWeek(IOrganisationalUnitBE store, String calWeek) throws BOException, RemoteException;

    RecordBlock fetchByCompanyOrguCalMonth(IOrganisationalUnitBE store, String calMonth) throws BOException, RemoteException;

    IDwCalendarBE findByCompanyOrguCalDate(IOrganisationalUnitBE store, java.util.Date calDate) throws BOException, RemoteException;

    String[] findAllWeeks(IOrganisationalUnitBE store) throws BOException, RemoteException;

    /**
     * This method and findMinimumWeeks declare only BOException, so an implementation may not
     * throw a checked RemoteException from them.
     */
    String[] findAllFiftyThreeWeeks(IOrganisationalUnitBE store, String minYear, String maxWeek) throws BOException;

    String[] findMinimumWeeks(IOrganisationalUnitBE store, String minYear) throws BOException;

}
