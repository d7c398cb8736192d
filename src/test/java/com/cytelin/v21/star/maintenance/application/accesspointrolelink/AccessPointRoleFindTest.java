/*
 * Builds the Spring context, then drives two maintenance Ctrls directly with mappings read from
 * struts-config-security.xml and with request and session proxies backed by maps. The roles test
 * puts an access point set and an access point, both fetched by key 1901, into the session before
 * the display Ctrl runs, then checks the names the view ends up with. The search test sends a
 * partial token with an empty selection and checks the first result.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.StrutsMappings;
import com.cytelin.v21.star.maintenance.application.accesspoint.AccessPointFindCtrl;
import com.cytelin.v21.star.maintenance.application.accesspoint.AccessPointFindView;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.maintenance.service.accesspointrolelink.AccessPointRoleLinkServiceHome;
import com.cytelin.v21.star.service.accesspoint.AccessPointServiceHome;

/**
 * Security > Access points > the seed's set personForm > its point personForm > roles
 * (/viewAccessPointRoleFind.do of struts-config-security.xml): the page's heading names the set and the point;
 * and the access point search.
 */
public class AccessPointRoleFindTest {

    @Test
    public void rolesPageNamesTheSetAndThePoint() throws Throwable {
        // The context is built for its side effects before any service home is used, and then not
        // kept.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // The session's handler has no session of its own; the request's handler below hands this
        // session out.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(null));
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(session));
        // Both objects are stored under the fixed keys before the Ctrl runs, so the page can read
        // the set and the point from the session.
        SessionObject.store("ACCESS_POINT_SET_DTO",
            AccessPointRoleLinkServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("1901")), request);
        SessionObject.store("ACCESS_POINT_AP_DTO",
            AccessPointServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("1901")), request);
        AccessPointExtraView view = new AccessPointExtraView();
        // reset runs before process, with no mapping, as Struts would before filling the form.
        view.reset(null, request);
        new AccessPointRoleFindDisplayCtrl().process(
            StrutsMappings.of("struts-config-security.xml", "/viewAccessPointRoleFind"), view, request, null);
        // Set name and point token joined by " / "; both are personForm in the seed data.
        assertEquals("personForm / personForm", view.getAccessPointSetName() + " / " + view.getAccessPointToken());
    }

    /** Security > Access points (/AccessPointFind) sent with no search option: it searches with "begins with". */
    @Test
    public void accessPointSearchWithNoOptionBeginsWith() throws Throwable {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(null));
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(session));
        AccessPointFindView view = new AccessPointFindView();
        view.setSearch("personFor");
        // An empty selection stands for no search option being sent.
        view.setSelection("");
        new AccessPointFindCtrl().process(StrutsMappings.of("struts-config-security.xml", "/AccessPointFind"), view, request, null);
        // personFor is a prefix of personForm, so a begins-with search finds it; only the first
        // listed element is checked.
        assertEquals("personForm", ((AccessPointDTO) view.getList().iterator().next()).getToken());
    }

    /** Attributes of a request or session kept in a map; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        /**
         * Each handler has its own map, so the request and the session keep separate attributes.
         */
        private final Map attributes = new HashMap();
        private final HttpSession session;

        MapHandler(HttpSession session) {
            this.session = session;
        }

        /**
         * Answers the few methods the Ctrls use; every other method, including equals and
         * hashCode, returns null.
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
            }
            return null;
        }
    }
}
