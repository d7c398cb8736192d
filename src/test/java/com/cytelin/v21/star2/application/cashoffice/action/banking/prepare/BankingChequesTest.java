/*
 * Follows typed cheques through a deposit in the web app's order, with every action joined to one
 * SessionStore under PREPAREBANKING. The media are retrieved, banking method 54003 is chosen and
 * the tender 3211 opened, then the cheque page is driven through a refused add, a delete, a second
 * add and next. Each page request is a new ProcessBankingChequeAction, so rows survive between
 * requests only through the store. The deposit is then prepared and confirmed, with a reason when
 * a difference is reported, and SESSION_DETAIL is checked for one row per cheque.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.IMultiSafeAware;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.action.paymentmedias.ProcessSelectedMediaTypeAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;
import com.cytelin.v21.star2.service.banking.IBankingService;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.reason.IReasonService;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;
import com.cytelin.v21.star2.service.sessionmedia.ISessionMediaService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Cheques typed into a deposit, as struts-banking.xml joins them: the Cheques tender's link
 * (ProcessSelectedMediaTypeAction, scope PREPAREBANKING) keeps its displayer and the safe's cheques, the cheque page
 * (ProcessBankingChequeAction) adds a typed cheque, refuses one without a value, deletes the ticked ones and hands the
 * list to the displayer; the deposit is saved with one session detail per cheque. Needs MariaDB with db/setup.sh loaded
 * and store 0001's safe session open (as the cash office session tests leave it); the deposit is removed after.
 */
public class BankingChequesTest {

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private static IUser user;
    /**
     * Class-wide bag reference, K plus the current milliseconds modulo 100000000, so the cleanup
     * can find this run's events; e.g. 1700000123456 gives K123456.
     */
    private static final String BAG = "K" + System.currentTimeMillis() % 100000000;

    @BeforeClass
    public static void startContext() throws Exception {
        // Loads the application's Spring files together with applicationContext-banking.xml; the
        // JdbcTemplate is built on this context's dataSource.
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-banking.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        com.opensymphony.xwork2.ActionContext.getContext().setSession(session);
        com.opensymphony.xwork2.util.LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
    }

    @AfterClass
    public static void stopContext() {
        // Cleanup deletes child rows first: details, then media, whose sequence and session
        // numbers belong to an event with this bag, and only then the events. In this order the
        // subqueries still find the events while the child rows are deleted.
        String events = " IN (SELECT SEVT_SEQ_NUMBER FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_REFERENCE = '" + BAG + "')";
        db.update("DELETE FROM SESSION_DETAIL WHERE SDET_ORGU_CODE = '0001' AND SDET_SEQ_NUMBER" + events
                + " AND SDET_SESSION_NUMBER IN (SELECT SEVT_SESSION_NUMBER FROM SESSION_EVENT WHERE SEVT_REFERENCE = '" + BAG + "')");
        db.update("DELETE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001' AND SMED_SEQ_NUMBER" + events
                + " AND SMED_SESSION_NUMBER IN (SELECT SEVT_SESSION_NUMBER FROM SESSION_EVENT WHERE SEVT_REFERENCE = '" + BAG + "')");
        db.update("DELETE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_REFERENCE = ?", new Object[] { BAG });
        // The context closes only after the deletes, since db runs on its dataSource.
        context.close();
    }

    private static Object bean(Class<?> type) {
        return ObjectFactory.getInstance().getInstance(type);
    }

    /**
     * Wires any session action for PREPAREBANKING. Only multi-safe actions also get safe 2 and the
     * stored safe list, so plain session actions can be joined the same way.
     */
    private static <A extends BaseSessionAction> A join(A action, SessionStore store) {
        action.setSessionStore(store);
        action.setUser(user);
        action.setScope("PREPAREBANKING");
        if (action instanceof MultiSafeAction) {
            ((MultiSafeAction) action).setSelectedSafeRepository("2");
            store.store(IMultiSafeAware.SAFE_LIST_KEY, IMultiSafeAware.SAFE_LIST_SCOPE,
                    ((IMonetaryRepositoryService) bean(IMonetaryRepositoryService.class)).fetchAllSafes(user.getLoggedOnOrganisation(),
                            ((MultiSafeAction) action).getSessionEvent()));
        }
        return action;
    }

    /** The cheque page as the web app runs it: the model is read first (scope already set), then a button. */
    private static ProcessBankingChequeAction chequePage(SessionStore store) {
        ProcessBankingChequeAction page = join(new ProcessBankingChequeAction(), store);
        page.getModel();
        return page;
    }

    @Test
    public void typedChequesAreBanked() throws Exception {
        SessionStore store = new SessionStore();
        RetrieveBankingPaymentMediasAction medias = join(new RetrieveBankingPaymentMediasAction(
                (IPaymentMediaService) bean(IPaymentMediaService.class), (IMonetarySessionService) bean(IMonetarySessionService.class),
                (ISessionMediaService) bean(ISessionMediaService.class)), store);
        assertEquals("success", medias.execute());
        // The banking method is chosen before the cheque link: 54003 is picked, with the
        // validation code service set by hand.
        SelectMediaAction method = join(new SelectMediaAction(), store);
        method.setValidationCodeService((IValidationCodeService) bean(IValidationCodeService.class));
        method.setSelectedMedia("54003");
        assertEquals("success", method.execute());

        // Following the tender link for media 3211 answers cheques and puts the safe's cheques on
        // the action, or null when it has none; inSafe counts them as 0 in that case.
        ProcessSelectedMediaTypeAction cheques = join(new ProcessSelectedMediaTypeAction(), store);
        cheques.setPaymentID("3211");
        assertEquals("cheques", cheques.execute());
        int inSafe = cheques.getChequeDisplayers() == null ? 0 : cheques.getChequeDisplayers().size();

        ProcessBankingChequeAction page = chequePage(store);
        // With no button pressed, the page shows one row more than the safe's cheques; e.g. 2
        // cheques in the safe give 3 rows.
        assertEquals("success", page.execute());
        List<ChequeDisplayer> rows = page.getModel().getChequeDisplayers();
        assertEquals(inSafe + 1, rows.size());
        // Add pressed with no value typed into the new row is refused with input.
        page = chequePage(store);
        page.setAddButton("Add");
        assertEquals("input", page.execute());

        // Types 12.40 into the first row and ticks every other row, the safe's cheques included.
        // After Delete only the typed cheque is left, which the next request confirms with a size
        // of 1.
        page = chequePage(store);
        page.getModel().getChequeDisplayers().get(0).setValue("12.40");
        for (int i = 1; i < page.getModel().getChequeDisplayers().size(); i++) {
            page.getModel().getChequeDisplayers().get(i).setSelected(true);
        }
        page.setDeleteButton("Delete");
        assertEquals("success", page.execute());
        page = chequePage(store);
        assertEquals(1, page.getModel().getChequeDisplayers().size());
        // Add now succeeds because the only row holds a value. The next request shows a second
        // row, which gets 7.60 before Next hands the list to the cheque displayer.
        page.setAddButton("Add");
        assertEquals("success", page.execute());
        page = chequePage(store);
        page.getModel().getChequeDisplayers().get(0).setValue("7.60");
        page.setNextButton("Next");
        assertEquals("next", page.execute());

        // Searches the displayers the retrieve step stored under PM_PAYMENT_MEDIA_DISPLAYERS for
        // id 3211; it must hold both typed cheques. If no displayer has that id, chequeMedia stays
        // null and the size check throws.
        PaymentMediaDisplayer chequeMedia = null;
        for (PaymentMediaDisplayer displayer : (List<PaymentMediaDisplayer>) store.retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", "PREPAREBANKING")) {
            if (displayer.getPaymentMedia().getId().equals("3211")) {
                chequeMedia = displayer;
            }
        }
        assertEquals(2, chequeMedia.getChequeDisplayers().size());
        // The tender's value is typed separately: 20.00, which equals 12.40 + 7.60.
        medias.updateRowValueForField("3211", "20.00", "value");

        PrepareBankableTendersAction tenders = join(new PrepareBankableTendersAction(
                (IApplicationSubsystemParameterService) bean(IApplicationSubsystemParameterService.class)), store);
        tenders.setBagReference(BAG);
        tenders.setNextButton("Next");
        // Whether a difference step follows depends on what the safe holds against 20.00, so both
        // outcomes are accepted. With a difference, reason 3301 is captured; otherwise Next must
        // answer next.
        String next = tenders.execute();
        if ("bankingDifferences".equals(next)) {
            BankingDifferencesReasonCaptureAction reason = join(new BankingDifferencesReasonCaptureAction(
                    (IReasonService) bean(IReasonService.class)), store);
            reason.setReasonCode("3301");
            reason.setNextButton("Next");
            assertEquals("success", reason.execute());
        } else {
            assertEquals("next", next);
        }
        ConfirmPreparedBankingAction confirm = join(new ConfirmPreparedBankingAction(
                (IReasonService) bean(IReasonService.class), (IBankingService) bean(IBankingService.class)), store);
        confirm.setSaveButton("Confirm");
        assertEquals("next", confirm.execute());

        // Reads the session details of this bag's event, ordered by absolute value so that 7.60
        // comes before 12.40 whatever sign the details are stored with.
        List<Map<String, Object>> details = db.queryForList("SELECT D.SDET_DETAIL_VALUE FROM SESSION_DETAIL D JOIN SESSION_EVENT E"
                + " ON E.SEVT_ORGU_CODE = D.SDET_ORGU_CODE AND E.SEVT_SESSION_NUMBER = D.SDET_SESSION_NUMBER AND E.SEVT_SEQ_NUMBER = D.SDET_SEQ_NUMBER"
                + " WHERE E.SEVT_ORGU_CODE = '0001' AND E.SEVT_REFERENCE = ? ORDER BY ABS(D.SDET_DETAIL_VALUE)", new Object[] { BAG });
        assertEquals(details.toString(), 2, details.size());
        // compareTo rather than equals, so a scale difference such as 7.6 against 7.60 does not
        // fail; abs, because the stored sign is not fixed by the test.
        assertTrue(details.toString(), new java.math.BigDecimal("7.60").compareTo(((java.math.BigDecimal) details.get(0).get("SDET_DETAIL_VALUE")).abs()) == 0);
        assertTrue(details.toString(), new java.math.BigDecimal("12.40").compareTo(((java.math.BigDecimal) details.get(1).get("SDET_DETAIL_VALUE")).abs()) == 0);
    }
}
