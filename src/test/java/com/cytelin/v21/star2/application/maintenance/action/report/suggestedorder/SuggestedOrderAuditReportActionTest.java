/*
 * Checks that SuggestedOrderAuditReportAction passes the entered search criteria to the audit
 * service in a fixed argument order, with blank text turned into null, and keeps the service's
 * result list as its audit reports. The user, its organisational unit and the service are JDK
 * dynamic proxies, and the service proxy copies the arguments it receives into asked so they can
 * be checked after execute. Each test runs with date parsing pinned to the UK locale and
 * dd/MM/yyyy, and the forced locale is cleared afterwards.
 */
package com.cytelin.v21.star2.application.maintenance.action.report.suggestedorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAudit;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.service.suggestedorder.ISuggestedOrderAuditService;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The suggested order audit search: the entered criteria reach the service, blank ones as null,
 * and the audits found are kept in the session for the next step.
 */
public class SuggestedOrderAuditReportActionTest {

    @Before
    public void dateFormats() {
        Dates.setForceLocale(Locale.UK);
        // Every format key gets dd/MM/yyyy, so the entered start date parses day first.
        Dates.setDateFormatFactory(key -> "dd/MM/yyyy");
    }

    @After
    public void noForcedLocale() {
        // Dates holds these settings statically, so the forced locale is cleared before other
        // tests run.
        Dates.setForceLocale(null);
    }

    @Test
    public void searchesWithTheEnteredCriteriaAndKeepsTheResults() throws Exception {
        final IOrganisationalUnit store = (IOrganisationalUnit) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {IOrganisationalUnit.class}, (p, m, a) -> null);
        IUser user = (IUser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {IUser.class},
                (p, m, a) -> m.getName().equals("getLoggedOnOrganisation") ? store : null);
        final List<ISuggestedOrderAudit> found = new ArrayList<ISuggestedOrderAudit>();
        final Object[] asked = new Object[5];
        ISuggestedOrderAuditService service = (ISuggestedOrderAuditService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {ISuggestedOrderAuditService.class}, (p, m, a) -> {
                    // Records the arguments of the service call in the order the action passes
                    // them.
                    System.arraycopy(a, 0, asked, 0, a.length);
                    return found;
                });

        SuggestedOrderAuditReportAction action = new SuggestedOrderAuditReportAction(service);
        action.setSessionStore(new SessionStore());
        action.setUser(user);
        action.getModel().setDateFrom("01/03/2024");
        action.getModel().setDateTo("");
        // A single space counts as blank, just like the empty end date.
        action.getModel().setSupplierCode(" ");
        action.getModel().setPurchaseOrderNumber("PO9");
        action.setNextButton("Next");

        assertEquals("next", action.execute());
        // The logged-on unit comes first, the two blank criteria arrive as null at positions 1 and
        // 3, the parsed start date at 2 and the order number at 4.
        assertSame(store, asked[0]);
        assertNull(asked[1]);
        // Compared as milliseconds, with the same day-first pattern parsed in the default time
        // zone.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("01/03/2024").getTime(), ((Date) asked[2]).getTime());
        assertNull(asked[3]);
        assertEquals("PO9", asked[4]);
        assertSame(found, action.getAuditReports());
    }

    @Test
    public void withoutNextOnlyShowsTheForm() throws Exception {
        // A null service is enough: without Next the action only shows the form.
        SuggestedOrderAuditReportAction action = new SuggestedOrderAuditReportAction(null);
        assertEquals("success", action.execute());
    }
}
