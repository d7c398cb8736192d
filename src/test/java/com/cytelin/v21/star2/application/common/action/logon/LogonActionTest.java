/*
 * Covers logging on through LogonAction against the Spring context and the seeded database. One
 * test runs the normal path: logon, store choice and menu. Others replace the logon service with
 * lambdas that change the real user before handing it back, to cover a leaving date and an expired
 * password. The last drives AuthenticationInterceptor with a proxied request carrying the
 * visionStar cookie. It checks that only a cookie signed with an HMAC-SHA256 of its value, keyed
 * by the star2redirect.key setting, lets the invocation through.
 */
package com.cytelin.v21.star2.application.common.action.logon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cytelin.v21.star2.application.common.interceptor.AuthenticationInterceptor;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.menu.IMenuNode;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.logon.PasswordExpiredException;
import com.cytelin.v21.star2.service.menu.IMenuService;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.mock.MockActionInvocation;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.StrutsStatics;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The seeded MANAGER (password "manager", two stores) logs on through LogonAction, chooses store
 * 0002 through StoreSelectionAction and gets the menu below the initial menu. Needs the STAR2 Spring
 * context and MariaDB with db/star2-schema.sql and db/star2-seed.sql loaded.
 */
public class LogonActionTest {

    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    @Test
    public void managerLogsOnChoosesAStoreAndGetsTheMenu() {
        SessionStore store = new SessionStore();
        Map session = new HashMap();
        LogonAction logon = new LogonAction((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class));
        logon.setSessionStore(store);
        logon.setSession(session);
        logon.setScope("LOGON");
        logon.setUsername("MANAGER");
        logon.setPassword("manager");

        // two org permissions: the store is chosen next
        assertEquals("storeSelection", logon.execute());
        IUser user = (IUser) store.retrieve("USER", "LOGON");
        assertEquals("MANAGER", user.getUsername());
        assertNull(user.getLoggedOnOrganisation());
        // The user's locale is put into the session map under the key the XWork i18n interceptor
        // reads.
        assertEquals(new Locale("en", "GB"), session.get("WW_TRANS_I18N_LOCALE"));

        StoreSelectionAction choice = new StoreSelectionAction();
        choice.setUser(user);
        choice.setCode("0002");
        assertEquals("success", choice.execute());
        assertEquals("0002", user.getLoggedOnOrganisation().getCode());

        IMenuService menus = (IMenuService) ObjectFactory.getInstance().getInstance(IMenuService.class);
        // The first child of the menu root must be the system menu, which has two entries of its
        // own.
        IMenuNode system = (IMenuNode) menus.getUserMenu(user).getRootNode().getChildren().iterator().next();
        assertEquals("menu.system", system.getName());
        assertEquals(2, system.getChildren().size());
    }

    @Test
    public void aUserWhoHasLeftIsRefusedAndOneLeavingLaterLogsOn() {
        // A leaving date two days in the past refuses the logon with "input". A date two days
        // ahead still leads on to store selection.
        assertEquals("input", logOnLeaving(-2));
        assertEquals("storeSelection", logOnLeaving(2));
    }

    @Test
    public void anExpiredPasswordIsChangedBeforeTheStoreIsChosen() {
        final ILogonService service = (ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class);
        // Throwing the expired-password exception with the real user must send the action to
        // "changePassword" instead of store selection.
        LogonAction logon = new LogonAction((username, password) -> {
            throw new PasswordExpiredException("", service.logonUser(username, password));
        });
        logon.setSessionStore(new SessionStore());
        logon.setSession(new HashMap());
        logon.setScope("LOGON");
        logon.setUsername("MANAGER");
        logon.setPassword("manager");
        assertEquals("changePassword", logon.execute());
    }

    @Test
    public void theStarCookieLogsOnOnlyWithItsSignature() throws Exception {
        final Cookie[] cookies = { new Cookie("visionStar", "1-0001") };
        ActionContext context = new ActionContext(new HashMap());
        context.setSession(new HashMap());
        // The proxied request answers every call with the cookie array. Replacing its first
        // element later changes what the interceptor sees.
        context.put(StrutsStatics.HTTP_REQUEST, Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] { HttpServletRequest.class }, (proxy, method, args) -> cookies));
        MockActionInvocation invocation = new MockActionInvocation();
        invocation.setInvocationContext(context);
        invocation.setResultCode("success");
        // The unsigned cookie value "1-0001" gives "welcome", not the invocation's result code
        // "success".
        assertEquals("welcome", new AuthenticationInterceptor().intercept(invocation));

        // signed as STAR's RedirectCtrl signs it, with the star2redirect.key setting
        Mac mac = Mac.getInstance("HmacSHA256");
        // The key is the star2redirect.key string from ObjectFactory, taken as UTF-8 bytes.
        mac.init(new SecretKeySpec(((String) ObjectFactory.getInstance().getInstance("star2redirect.key")).getBytes("UTF-8"), "HmacSHA256"));
        // The signed value is "1-0001-" followed by the lowercase hex of the HMAC over "1-0001".
        cookies[0] = new Cookie("visionStar", "1-0001-" + HexFormat.of().formatHex(mac.doFinal("1-0001".getBytes("UTF-8"))));
        assertEquals("success", new AuthenticationInterceptor().intercept(invocation));
    }

    /** MANAGER logs on with a leaving date the given number of days from today. */
    private static String logOnLeaving(int days) {
        final ILogonService service = (ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class);
        LogonAction logon = new LogonAction((username, password) -> {
            IUser user = service.logonUser(username, password);
            // The long literal makes the product long arithmetic. For example, -2 gives
            // -172,800,000 ms, two days before now.
            user.setDateLeaving(new DateOnly(System.currentTimeMillis() + days * 86400000L));
            return user;
        });
        logon.setSessionStore(new SessionStore());
        logon.setSession(new HashMap());
        logon.setScope("LOGON");
        logon.setUsername("MANAGER");
        logon.setPassword("manager");
        return logon.execute();
    }
}
