/*
 * Before each test, a request and a session are built as dynamic proxies backed by maps, user
 * MANAGER is logged onto org unit 1 with its company, and the supplier fetched by code ORD49 is
 * stored in the session. Each test calls a Ctrl's process method directly with a hand-built
 * ActionMapping in which every forward name maps to "/" plus that name, so the returned path shows
 * which branch the Ctrl took. A page parameter is simulated by putting a value into the shared
 * parameters map before the Ctrl runs. The second test relies on the supplier stored during setup
 * and checks that the save Ctrl removes it.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionForward;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.productsupplier.ProductSupplierDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Supplier ORD49's Products tab in store 0001 as its Ctrls run it: the products it supplies (seed SUPP_PROD_PRICE),
 * a listed product opened for editing (its unit key shown as the unit), a product added with a code no product has
 * refused, and one with 480003 going on to Save, whose Ctrl ends the supplier's edit. Reads only.
 */
public class SupplierProductTest {

    /**
     * Rebuilt for every test, so each test starts with empty request and session attribute maps.
     */
    private HttpServletRequest request;
    /**
     * The same map backs the request's getParameter, so a value put here after setup, such as
     * "index", is seen by the next Ctrl call.
     */
    private Map parameters;

    /**
     * Runs once before any test; the returned context is not kept, so only what its construction
     * sets up stays in effect.
     */
    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void openSupplier() throws Exception {
        parameters = new HashMap();
        // The session's handler gets no session and no parameter map, so only attribute calls
        // should reach it; a getParameter on it would throw NullPointerException on the null map.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        // The request hands out the session above and shares the test's parameters map, so setup
        // and tests write into the same maps.
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // Stores the "application" message bundle under the key Struts uses to find messages on a
        // request.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        // The cast to the private organisational unit interface gives access to getDto, both for
        // the store and for its company.
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        // Must be stored before any Ctrl runs, because the session then holds the logged-on user
        // under these keys.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // This supplier DTO is what the Ctrls work on; the second test expects it to still be
        // present before the save Ctrl and gone after it.
        SessionObject.store("SUPPLIER_DTO", SupplierServiceHome.create().fetchBySupplierCodeNoOrgu("ORD49"), request);
    }

    @Test
    public void productsTabListsWhatTheSupplierSuppliesAndOpensOne() throws Throwable {
        SupplierProductFindView find = new SupplierProductFindView();
        // A path of "/Success" means the Ctrl returned the forward named "Success" from the
        // mapping built below.
        assertEquals("/Success", new SupplierProductFindDisplayCtrl().process(mapping("/f.jsp", "Success"), find, request, null).getPath());
        String rows = "";
        // One string is built from every row in list order, so the assertion checks the order of
        // the rows as well as their values.
        for (Object o : find.getList()) {
            ProductSupplierDTO row = (ProductSupplierDTO) o;
            rows += row.getProductCode() + " " + row.getSuppliersProductCode() + " " + row.getUnomQuantity() + " "
                + row.getCaseSize() + " " + row.getPrice() + ";";
        }
        assertEquals("480001 TT-TEA80 12 each 13.2;480002 TT-TEA40 6 each 7.2;", rows);

        SupplierProductView view = new SupplierProductView();
        // The value "2250" is set beforehand, so the assertion below proves that the display Ctrl
        // replaced it with the row's value.
        view.setCaseSize("2250");
        // Index 0 selects the first listed row, 480001.
        parameters.put("index", "0");
        assertEquals("/Success", new SupplierProductDisplayCtrl().process(mapping("/p.jsp", "Success", "Delete"), view, request, null).getPath());
        assertEquals("Each|true", view.getCaseSize() + "|" + view.getEnabled());
    }

    @Test
    public void unknownProductCodeIsRefusedAndAKnownOneIsSaved() throws Throwable {
        SupplierProductView view = new SupplierProductView();
        // Prepares the view for a new product; this forward is not checked.
        new SupplierProductAddCtrl().process(mapping("/p.jsp", "Success"), view, request, null);
        view.setProductCode("999999");
        view.setSupplierProductCode("TT-EARL50");
        view.setSupplierPrice("14.40");
        view.setSaveButton("Save");
        // The mapping also registers Delete, Next and Previous forwards, so the Ctrl could return
        // any of them instead of Save.
        ActionForward forward = new SupplierProductCtrl().process(mapping("/p.jsp", "Save", "Delete", "Next", "Previous"), view, request, null);
        // A path equal to the mapping's input rather than a named forward means the Ctrl sent the
        // user back to the page.
        assertEquals("/p.jsp", forward.getPath());
        // Errors are read from the request attribute under Globals.ERROR_KEY and are grouped by
        // property, in this case "productCode".
        ActionErrors errors = (ActionErrors) request.getAttribute(Globals.ERROR_KEY);
        assertEquals("errors.invalidProductSku", ((org.apache.struts.action.ActionMessage) errors.get("productCode").next()).getKey());

        view.setProductCode("480003");
        // The button is pressed again for the second submit.
        view.setSaveButton("Save");
        assertEquals("/Save", new SupplierProductCtrl().process(mapping("/p.jsp", "Save", "Delete", "Next", "Previous"), view, request, null).getPath());
        assertNotNull(SessionObject.retrieve("SUPPLIER_DTO", request));
        new SupplierProductSaveCtrl().process(mapping("/p.jsp", "Success"), view, request, null);
        assertNull(SessionObject.retrieve("SUPPLIER_DTO", request));
    }

    /**
     * For example, mapping("/p.jsp", "Save") gives an input of "/p.jsp" and a forward "Save" with
     * path "/Save", not a redirect, in a module with an empty prefix.
     */
    private static ActionMapping mapping(String input, String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput(input);
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and its parameters. */
    private static class MapHandler implements InvocationHandler {
        /**
         * For the session handler this map holds the session's attributes; for the request handler
         * it holds the request's attributes.
         */
        private final Map attributes;
        private final HttpSession session;
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Dispatches on the method name alone, so every overload of getSession returns the same
         * session; a method not handled here returns null, which throws NullPointerException if
         * that method returns a primitive.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                return parameters.get(args[0]);
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
