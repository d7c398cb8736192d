/*
 * Two integration tests start a local HTTP server with WeighScalesServer. It listens on the port
 * of the weighScales.serverHost setting, at the path built from the weighScales.centext and
 * weighScales.servletName settings, and is given a temporary journal file whose text the tests
 * read back. One test runs WeighScalesManualRefreshCtrl with a started scheduler, reached through
 * a proxied servlet context, and polls the journal until text appears. The other runs
 * AutoPriceUpdateProductFindCtrl with a manager logon in the session and reads the journal once,
 * right after the call. Request, session and servlet context are dynamic proxies over hash maps,
 * and the server, scheduler and file are released in finally blocks.
 */
package com.cytelin.v21.star.maintenance.application.weighScales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.sun.net.httpserver.HttpServer;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerConstants;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.priceupdate.AutoPriceUpdateProductFindCtrl;
import com.cytelin.v21.star.maintenance.application.priceupdate.AutoPriceUpdateProductFindView;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;

import scales.WeighScalesServer;

/**
 * The weigh scales refresh as /weighScalesManualRefresh.do runs it: the Ctrl triggers the job that
 * quartz.properties registers under the weighScales settings, and the job posts the refresh
 * request (type=2) to the scales' address of the settings (the stand-in, started here on that port).
 */
public class WeighScalesTest {

    @Test
    public void manualRefreshReachesTheScalesOfTheSettings() throws Exception {
        // Built but neither kept nor closed. The configuration is read only after it exists.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        Configuration config = ConfigManager.getInstance().getConfiguration();
        // Starts empty, so an empty trimmed read means nothing has reached the server yet.
        File journal = File.createTempFile("scales", ".txt");
        // Only the port of the configured URL is used, together with the configured path, so a
        // request sent to the configured address reaches this server.
        HttpServer scales = WeighScalesServer.start(new URL(config.getString("weighScales.serverHost")).getPort(),
                "/" + config.getString("weighScales.centext") + "/" + config.getString("weighScales.servletName"),
                journal.getPath());
        // Started before the Ctrl runs and shut down in finally, along with the server and the
        // journal file.
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        try {
            // Holds the scheduler under the default scheduler key. The anonymous servlet returns a
            // new proxy over this same map on every call, so getAttribute on any of those proxies
            // finds the scheduler.
            final Map context = new HashMap();
            context.put(SchedulerConstants.DEFAULT_SCHEDULER, scheduler);
            ActionServlet servlet = new ActionServlet() {
                public ServletContext getServletContext() {
                    return (ServletContext) proxy(ServletContext.class, context, null);
                }
            };
            // The session proxy has no session of its own. The request proxy returns it from
            // getSession.
            HttpSession session = (HttpSession) proxy(HttpSession.class, new HashMap(), null);
            HttpServletRequest request = (HttpServletRequest) proxy(HttpServletRequest.class, new HashMap(), session);

            ActionMapping mapping = new ActionMapping();
            // Gives the mapping a module config, as Struts expects whenever it builds forwards
            // from a mapping.
            mapping.setModuleConfig(new ModuleConfigImpl(""));
            mapping.setPath("/weighScalesManualRefresh");
            mapping.setInput("/jsp/weighScales/weighScales.jsp");
            mapping.addForwardConfig(new ActionForward("Success", "/jsp/weighScales/weighScalesRefreshed.jsp", false));
            WeighScalesManualRefreshCtrl ctrl = new WeighScalesManualRefreshCtrl();
            ctrl.setServlet(servlet);
            // Called with a null form and a null response. The returned forward must be the
            // registered Success.
            assertEquals("Success", ctrl.execute(mapping, null, request, null).getName());

            String sent = "";
            // Polls up to 100 times at 200 ms each, about 20 seconds at most, and stops as soon as
            // the journal holds any text. Returning from the Ctrl alone does not show that the
            // request has been sent.
            for (int i = 0; i < 100 && sent.length() == 0; i++) {
                Thread.sleep(200);
                sent = new String(Files.readAllBytes(journal.toPath())).trim();
            }
            // The journal text is the failure message. Because the whole trimmed text is checked,
            // the last entry must end with a space and ALL.
            assertTrue(sent, sent.endsWith(" ALL"));
        } finally {
            scheduler.shutdown();
            scales.stop(0);
            journal.delete();
        }
    }

    /**
     * The automatic price updates of store 0001 (/AutoPriceUpdateProductFind.do from 15/12/2026: the seed's
     * 230001, 1.55 from 01/02/2027) are sent to the scales of the settings, one type=2&sku= request per product.
     */
    @Test
    public void priceUpdateSendsTheStoresProductsToTheScales() throws Exception {
        // Same context and server setup as the refresh test, but without a scheduler.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        Configuration config = ConfigManager.getInstance().getConfiguration();
        File journal = File.createTempFile("scales", ".txt");
        HttpServer scales = WeighScalesServer.start(new URL(config.getString("weighScales.serverHost")).getPort(),
                "/" + config.getString("weighScales.centext") + "/" + config.getString("weighScales.servletName"),
                journal.getPath());
        try {
            HttpSession session = (HttpSession) proxy(HttpSession.class, new HashMap(), null);
            HttpServletRequest request = (HttpServletRequest) proxy(HttpServletRequest.class, new HashMap(), session);
            // Puts the application message bundle on the request under Globals.MESSAGES_KEY, the
            // key Struts uses for an Action's message resources.
            request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
            // Cast to the private interface for its getDto. The store's company is cast the same
            // way below.
            IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
                OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
            LogonDTO logon = LogonDTOHome.create();
            logon.setLogonName("MANAGER");
            logon.setPrimaryKey(new SimplePrimaryKey("1"));
            logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
            // The container describes a manager logon at store 1: the logon details, the store's
            // DTO and its company's DTO, stored under USER_CONTAINER in the LOGON scope.
            BaseUserContainer user = new BaseUserContainer();
            user.setLogonDetails(logon);
            user.setOrgUnit(store.getDto());
            user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
            SessionObject.store("USER_CONTAINER", "LOGON", user, request);

            ActionMapping mapping = new ActionMapping();
            mapping.setModuleConfig(new ModuleConfigImpl(""));
            mapping.setPath("/AutoPriceUpdateProductFind");
            mapping.setInput("/jsp/priceupdate/autoPriceUpdate.jsp");
            mapping.addForwardConfig(new ActionForward("Success", "/jsp/priceupdate/autoPriceUpdate.jsp", false));
            AutoPriceUpdateProductFindView view = new AutoPriceUpdateProductFindView();
            // Only the start date is set on the view. The controller chooses everything else.
            view.setDateFrom("15/12/2026");
            assertEquals("Success", new AutoPriceUpdateProductFindCtrl().execute(mapping, view, request, null).getName());

            // Read once, with no polling. Because the whole trimmed text is checked, the last
            // entry must end with a space and 230001.
            String sent = new String(Files.readAllBytes(journal.toPath())).trim();
            assertTrue(sent, sent.endsWith(" 230001"));
        } finally {
            scales.stop(0);
            journal.delete();
        }
    }

    /**
     * One handler serves all three proxied types, each over the map it is given. getLocale answers
     * Locale.UK, hashCode and equals use identity, and every unlisted method returns null.
     */
    private static Object proxy(Class type, final Map attributes, final HttpSession session) {
        return Proxy.newProxyInstance(WeighScalesTest.class.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                // Returned for any getSession call, whatever its arguments. For the session and
                // servlet-context proxies it is null.
                if (name.equals("getSession")) {
                    return session;
                } else if (name.equals("getAttribute")) {
                    return attributes.get(args[0]);
                } else if (name.equals("setAttribute")) {
                    attributes.put(args[0], args[1]);
                } else if (name.equals("getLocale")) {
                    return Locale.UK;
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
