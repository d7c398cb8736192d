package com.cytelin.v21.star.maintenance.application.reportsbase;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * The report pages' product group popup (/viewPopupLookupProductGroupFrom of struts-config-reports-lookup.xml) for
 * MANAGER in store 0001, with the company org unit STAR's logon finds for the store: the top groups of the
 * store's merchandising structure.
 */
public class ProductGroupLookupTest {

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Test
    public void popupListsTheMerchandisingGroupsOfTheLogonCompany() throws Exception {
        HttpSession session = (HttpSession) proxy(HttpSession.class, null);
        HttpServletRequest request = (HttpServletRequest) proxy(HttpServletRequest.class, session);
        IOrganisationalUnitService orgUnits = OrganisationalUnitServiceHome.create();
        BaseUserContainer user = new BaseUserContainer();
        user.setOrgUnit(orgUnits.findByPrimaryKey(new SimplePrimaryKey("1")).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(new SimplePrimaryKey("1")));
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);

        PopupLookupProductGroupDisplayCtrl lookup = (PopupLookupProductGroupDisplayCtrl) Class.forName(
            actionType("/viewPopupLookupProductGroupFrom")).newInstance();
        PopupLookupProductGroupView view = new PopupLookupProductGroupView();
        assertEquals("[ALL, FOOD, NONFOOD]", codes(lookup, view, request).toString());
    }

    private static List codes(PopupLookupProductGroupDisplayCtrl lookup, PopupLookupProductGroupView view,
        HttpServletRequest request) throws Exception {
        List codes = new ArrayList();
        for (Iterator it = lookup.getRecordBlock(view, request, 1, 50).getRecords().iterator(); it.hasNext();) {
            codes.add(((PopupLookupProductGroupData) it.next()).getCode());
        }
        return codes;
    }

    private static String actionType(String path) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        NodeList actions = factory.newDocumentBuilder().parse(
            new File("015_maintenance/src/main/webapp/WEB-INF/struts-config-reports-lookup.xml")).getElementsByTagName("action");
        for (int i = 0; i < actions.getLength(); i++) {
            if (path.equals(((Element) actions.item(i)).getAttribute("path"))) {
                return ((Element) actions.item(i)).getAttribute("type");
            }
        }
        throw new AssertionError(path + " is not mapped");
    }

    /** A request or session keeping its attributes in a map; the request hands out the session. */
    private static Object proxy(Class type, final HttpSession session) {
        final Map attributes = new HashMap();
        return Proxy.newProxyInstance(ProductGroupLookupTest.class.getClassLoader(), new Class[] {type},
            new InvocationHandler() {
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
                    } else if (name.equals("hashCode")) {
                        return System.identityHashCode(proxy);
                    } else if (name.equals("equals")) {
                        return proxy == args[0];
                    }
                    return null;
                }
            });
    }
}
