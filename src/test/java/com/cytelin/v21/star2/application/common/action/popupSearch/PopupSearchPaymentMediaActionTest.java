/*
 * Runs a popup round trip in order against the real services. It logs MANAGER on and chooses store
 * 0001, starts the popup with BasePopupSearchAction, lists payment media with
 * PopupSearchPaymentMediaAction, then hands one back with ProcessPopupSearchPaymentMediaAction.
 * The steps share one SessionStore and the scope name POPUP, which is how the criteria and the
 * input field set on the start step reach the later steps. The logged-on user is read back from
 * that store under USER in scope LOGON and given to the later steps.
 */
package com.cytelin.v21.star2.application.common.action.popupSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cytelin.v21.star2.application.common.action.logon.LogonAction;
import com.cytelin.v21.star2.application.common.action.logon.StoreSelectionAction;
import com.cytelin.v21.star2.application.common.displayer.EntryBarPaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Popup search, as the web app chains it: popupSearch keeps the criteria and the calling page's
 * field in scope POPUP and names the popup; the payment media popup lists store 0001's media; the
 * chosen row is handed back as the calling field's value. Needs MariaDB with db/setup.sh loaded.
 */
public class PopupSearchPaymentMediaActionTest {

    /**
     * Built once for the class and closed after the last test; the process action below is fetched
     * from it by bean name.
     */
    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void startContext() {
        // Compared with the other popup tests, this list adds applicationContext-shared.xml.
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-shared.xml" });
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    @Test
    public void findsTheStoresMediaAndHandsTheChosenOneBack() {
        SessionStore store = new SessionStore();
        LogonAction logon = new LogonAction((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class));
        logon.setSessionStore(store);
        // LogonAction is given an empty map as its session.
        logon.setSession(new HashMap());
        logon.setScope("LOGON");
        logon.setUsername("MANAGER");
        logon.setPassword("manager");
        // Logon leaves the user in the session store under USER in scope LOGON, where the next
        // line reads it.
        logon.execute();
        IUser user = (IUser) store.retrieve("USER", "LOGON");
        StoreSelectionAction choice = new StoreSelectionAction();
        choice.setUser(user);
        // Choosing store 0001 makes it the user's logged-on store for the media search below.
        choice.setCode("0001");
        choice.execute();

        // The start step returns the search type as its result, and that result names the popup to
        // open next.
        BasePopupSearchAction start = new BasePopupSearchAction();
        start.setSessionStore(store);
        start.setScope("POPUP");
        start.setSearchType("paymentMedia");
        start.setCriteria("1");
        // paym is the calling page's field; it is expected back unchanged from the process step at
        // the end.
        start.setInputField("paym");
        assertEquals("paymentMedia", start.execute());

        IPaymentMediaService service = (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class);
        PopupSearchPaymentMediaAction popup = new PopupSearchPaymentMediaAction(service);
        popup.setSessionStore(store);
        popup.setScope("POPUP");
        popup.setUser(user);
        // The criteria are never set on this action; it reads 1 from scope POPUP, as the next
        // assertion shows.
        assertEquals("success", popup.execute());
        assertEquals("1", popup.getCriteria());
        assertFalse(popup.getPaymentMedias().isEmpty());
        // The first listed medium is the one handed back below; the list only needs to be
        // non-empty.
        EntryBarPaymentMediaDisplayer row = (EntryBarPaymentMediaDisplayer) popup.getPaymentMedias().iterator().next();

        // Fetched from the context instead of constructed, so its dependencies come from the bean
        // definition.
        ProcessPopupSearchPaymentMediaAction process = (ProcessPopupSearchPaymentMediaAction) context.getBean("processPopupSearchPaymentMediaAction");
        process.setSessionStore(store);
        process.setScope("POPUP");
        process.setUser(user);
        // The selection is passed as the row id, not as a code.
        process.setSelectedDeclarationType(row.getRowId());
        assertEquals("success", process.execute());
        assertEquals("paym", process.getInputField());
        // The input field travels from the start step through the session; the result is the
        // chosen medium's product name.
        assertEquals(row.getProduct().getName(), process.getInputResult());
    }
}
