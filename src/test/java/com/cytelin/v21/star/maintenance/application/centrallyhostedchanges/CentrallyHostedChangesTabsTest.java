/*
 * Opens each centrally hosted changes tab through the view controller, with the mapping read from
 * the product Struts config. It then presses Find and checks the change type, title, week and
 * listed prices the tab ends with. Requests are proxies over attribute maps with no parameters,
 * logged on to store 1 by storing its org unit in the session. The find helper asserts that Find
 * forwards to the view's mode, so every test also checks that forward.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.StrutsMappings;
import com.cytelin.v21.star.maintenance.application.helper.CentrallyHostedChangesHelper;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Centrally hosted changes in store 0001, each tab opened from its mapping in struts-config-product.xml and Find
 * pressed on the tab's defaults: prices below RSP lists the seed's 4801 (store retail 2.40, RSP 2.50); delisted,
 * descriptive and supplier changes run on the current week their tabs offer.
 */
public class CentrallyHostedChangesTabsTest {

    private static final String CONFIG = "struts-config-product.xml";
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() {
        // Created once for the class with its reference dropped, so only what its construction
        // sets up reaches the tests.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(session));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON",
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1")), request);
    }

    @Test
    public void pricesBelowRspListsTheStoresPriceAndTheRsp() throws Throwable {
        // The number in the tab path is not the change type: tab 6 opens change type 1, tab 3 type
        // 5 and tab 5 type 3.
        CentrallyHostedChangesView view = find("/viewCentrallyHostedChanges6");
        assertEquals("1", view.getChangeType());
        CentrallyHostedChangesDisplayer row = null;
        // Keeps the last row for product 4801; when none is listed, row stays null and the next
        // line fails with a NullPointerException.
        for (Object o : view.getList()) {
            row = "4801".equals(((CentrallyHostedChangesDisplayer) o).getProductId()) ? (CentrallyHostedChangesDisplayer) o : row;
        }
        // setScale(2) without a rounding mode throws if the value needs more than two decimals; a
        // value of 2.4 becomes "2.40" for the string compare.
        assertEquals("2.40", row.getRetailPrice().setScale(2).toString());
        assertEquals("2.50", row.getRsp().setScale(2).toString());
    }

    @Test
    public void delistedDescriptiveAndSupplierChangesRunOnTheWeekTheirTabsOffer() throws Throwable {
        // Read before the tabs open so the week the tab chooses can be compared with it.
        String week = CentrallyHostedChangesHelper.getCurrentWeekNumber();
        assertEquals("5", find("/viewCentrallyHostedChanges3").getChangeType());
        CentrallyHostedChangesView view = find("/viewCentrallyHostedChanges5");
        assertEquals("3", view.getChangeType());
        assertEquals(week, view.getWeekNumber());
        // The week list offers the current week and has no ALL entry.
        assertTrue(view.getWeekNumbers().containsKey(week) && !view.getWeekNumbers().containsKey("ALL"));
        // Change type 7 is searched on the week the tab chose; this part passes as long as Find
        // completes without throwing.
        view.setChangeType("7");
        new CentrallyHostedChangesFindCtrl().process(StrutsMappings.of(CONFIG, "/CentrallyHostedChanges"), view, request, null);
    }

    @Test
    public void rspDecreasesAreTitledAsDecreases() throws Throwable {
        // A changeType request attribute set before the tab opens takes the place of the tab's
        // default, giving 9 on tab 2, and the screen title follows it.
        request.setAttribute("changeType", "9");
        CentrallyHostedChangesView view = find("/viewCentrallyHostedChanges2");
        assertEquals("9", view.getChangeType());
        assertEquals("RSP decreases", view.getScreenTitle());
    }

    /** The tab as its menu link opens it, then Find on the tab's defaults. */
    private CentrallyHostedChangesView find(String tab) throws Throwable {
        CentrallyHostedChangesView view = new CentrallyHostedChangesView();
        new CentrallyHostedChangesViewCtrl().process(StrutsMappings.of(CONFIG, tab), view, request, null);
        view.setSearchPricesButton("Find");
        // The forward Find returns must be named after the view's mode.
        assertEquals(view.getMode(), new CentrallyHostedChangesFindCtrl()
            .process(StrutsMappings.of(CONFIG, "/CentrallyHostedChanges"), view, request, null).getName());
        return view;
    }

    /** Attributes of a request or session kept in a map; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes = new HashMap();
        private final HttpSession session;

        MapHandler(HttpSession session) {
            this.session = session;
        }

        /**
         * With no parameter map, getParameter falls through to the final null like every method
         * not named here.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            }
            return null;
        }
    }
}
