/*
 * Drives the product group structure Ctrls in the order the web app chains them: structure 2230 is
 * opened on the general details page, then the Levels link is followed onto the levels page.
 * Requests and sessions are JDK proxies over maps. The test writes request parameters into the
 * same map the request proxy reads, so each Ctrl sees only what was put there before it ran. Every
 * Ctrl gets its mapping from StrutsMappings, and one view object goes through the whole chain, so
 * what one step sets on it is there for the next.
 */
package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import static org.junit.Assert.assertEquals;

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
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.StrutsMappings;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * The Levels tab of the product group structure pages (/ProdGroupStructure.do?forward=Levels, the same link on the
 * general and the levels page) on the seed's Merchandising structure 2230 in store 0001: the forwards of
 * struts-config-product.xml lead through the levels Ctrl to the levels page.
 */
public class ProdGroupStructureLevelsTabTest {

    @Test
    public void levelsTabOpensTheLevelsPage() throws Throwable {
        // The context is built inside the test method, before the store is fetched, so each run of
        // this method starts a new one.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        Map parameters = new HashMap();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(null, null));
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(session, parameters));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        // Puts the org unit with key 1 into the session under USER_STORE_ORG_UNIT_BE in the LOGON
        // scope before any Ctrl runs.
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON",
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1")), request);
        ProdGroupStructureView view = new ProdGroupStructureView();
        parameters.put("prodGroupStructurePK", "2230");
        new ProdGroupStructureGeneralDetailsCtrl().process(
            StrutsMappings.of("struts-config-product.xml", "/editProdGroupStructure"), view, request, null);

        // Clearing drops prodGroupStructurePK, so the process Ctrl reads only the forward
        // parameter.
        parameters.clear();
        parameters.put("forward", "Levels");
        String next = new ProdGroupStructureGeneralDetailsProcessCtrl().process(
            StrutsMappings.of("struts-config-product.xml", "/ProdGroupStructure"), view, request, null).getPath();
        // The path the process Ctrl returns, for example "/x.do", loses ".do" and becomes "/x",
        // the action path StrutsMappings looks the levels mapping up by.
        String page = new ProdGroupStructureLevelsCtrl().process(
            StrutsMappings.of("struts-config-product.xml", next.replace(".do", "")), view, request, null).getPath();
        assertEquals("/jsp/prodgroupstructure/prodGroupStructureLevels.jsp", page);
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and its parameters. */
    private static class MapHandler implements InvocationHandler {
        /**
         * Each handler has its own map, so the request and the session keep separate attributes.
         */
        private final Map attributes = new HashMap();
        private final HttpSession session;
        private final Map parameters;

        MapHandler(HttpSession session, Map parameters) {
            this.session = session;
            this.parameters = parameters;
        }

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
            }
            // Any call not matched above returns null; a method with a primitive return type would
            // then throw NullPointerException when the proxy unboxes it.
            return null;
        }
    }
}
