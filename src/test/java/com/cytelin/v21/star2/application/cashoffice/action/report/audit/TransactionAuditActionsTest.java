/*
 * Walks the transaction audit pages in order against a live database. The class setup logs MANAGER
 * on to store 0001 with a UK-locale XWork session, then inserts a till transaction header with one
 * detail line and one media row. The single test runs the criteria action for 04/03/2001, then the
 * list action working from the shared SessionStore, then the view action for the listed compound
 * id. It checks the XML the list and the view produce for their XSL and content. cleanUp runs
 * before the inserts and after all tests.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.model.component.CalendarWebComponent;
import com.cytelin.v21.star2.application.common.model.component.IWebComponent;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.reporting.IReportCalendarPeriodService;
import com.cytelin.v21.star2.service.searchtransaction.ISearchTransactionService;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchResultVO;
import com.cytelin.v21.star2.service.viewtransaction.IViewTransactionService;
import com.opensymphony.xwork2.ActionContext;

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
 * Audit views as the web app joins them: store 0001's till transaction 3391 of its own (till T33, trading date
 * 04/03/2001, one line and one media) is found by the criteria page, listed, shown, and written as the XML its XSL
 * (viewTransaction.xsl) turns into a page. Needs MariaDB with db/setup.sh loaded; the transaction is removed after.
 */
public class TransactionAuditActionsTest {

    /**
     * Store, till and transaction number, which the header, detail and media tables all carry, so
     * one clause serves all three deletes.
     */
    private static final String KEYS = " WHERE ORGU_CODE = '0001' AND TILL_SHORT_DESC = 'T33' AND TXHD_TXN_NR = 3391";

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private static IUser user;

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        // JDBC access to the same data source the services use, for direct test inserts and
        // deletes.
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        ActionContext.getContext().setSession(session);
        com.opensymphony.xwork2.util.LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
        // Clears any transaction left by an aborted run, since its keys are fixed.
        cleanUp();
        // Value due 7.50 equals the detail line, 3 sold at 2.50, and the media amount below, so
        // the header, line and payment agree.
        db.update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE, TXHD_STATE, TXHD_VALUE_DUE,"
                + " TXHD_VALUE_TAX, TXHD_START_DATE, TXHD_OPERATOR_CODE, TXHD_TRADING_DATE) VALUES ('0001', 'C01', 'T33', 3391, 1, 0, 7.50, 0,"
                + " '2001030410300000+0000', 'MANAGER', '20010304')");
        db.update("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
                + " TXDE_QUANTITY_SOLD, TXDE_PRICE_SOLD, TXDE_DETAIL_TYPE, TXDE_DESCRIPTION, TXDE_VALUE_LINE)"
                + " VALUES ('0001', 'C01', 'T33', 3391, 1, 'S2MILK', 3, 2.50, 1, 'Audit milk', 7.50)");
        // Media detail number 2 follows the single sale line numbered 1 in the same transaction.
        db.update("INSERT INTO TXN_MEDIA (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXMD_DETAIL_NR, MEDT_ID, TXMD_AMOUNT_LOCAL,"
                + " PAYM_ID, TXMD_TYPE_CONST) VALUES ('0001', 'C01', 'T33', 3391, 2, 1, 7.50, 1, 1)");
    }

    /**
     * Children before the header: media, then detail, then TXN_HEADER.
     */
    private static void cleanUp() {
        db.update("DELETE FROM TXN_MEDIA" + KEYS);
        db.update("DELETE FROM TXN_DETAIL" + KEYS);
        db.update("DELETE FROM TXN_HEADER" + KEYS);
    }

    @AfterClass
    public static void stopContext() {
        cleanUp();
        context.close();
    }

    private static Object bean(Class<?> type) {
        return ObjectFactory.getInstance().getInstance(type);
    }

    @Test
    public void tillTransactionIsFoundListedAndShown() throws Exception {
        SessionStore store = new SessionStore();
        ViewTransactionCriteriaAction criteria = new ViewTransactionCriteriaAction();
        criteria.setSessionStore(store);
        criteria.setUser(user);
        criteria.setSearchTransactionService((ISearchTransactionService) bean(ISearchTransactionService.class));
        // Passed as null; the search uses only the explicit dates set on the calendar component.
        criteria.setCalendarPeriodService((IReportCalendarPeriodService) null);
        CalendarWebComponent calendar = new CalendarWebComponent();
        calendar.setMode("report");
        Map<String, IWebComponent> components = new HashMap<String, IWebComponent>();
        components.put("calendar", calendar);
        // The component goes in under "calendar" before executeFirstTime, and its dates are set
        // only after that call.
        criteria.getModel().getWebComponents().setContents(components);
        assertEquals("success", criteria.executeFirstTime());
        calendar.setSearchFromDate("04/03/2001");
        calendar.setSearchToDate("04/03/2001");
        // Only dates are set, with no till, so the single result expected below needs no other
        // matching transaction in the loaded data on 04/03/2001.
        assertEquals("success", criteria.executeProcess());

        ViewTransactionListAction list = new ViewTransactionListAction();
        list.setSessionStore(store);
        list.setUser(user);
        list.setSearchTransactionService((ISearchTransactionService) bean(ISearchTransactionService.class));
        assertEquals("success", list.execute());
        List<TransactionSearchResultVO> found = list.getList();
        assertEquals(1, found.size());
        assertEquals("MANAGER", found.get(0).getOperator());
        // Returns the list page's XML directly; it must name viewTransactionList.xsl and include
        // transaction 3391.
        String listXml = list.generateXmlForReport();
        assertTrue(listXml, listXml.contains("xsl/viewTransactionList.xsl") && listXml.contains("3391"));

        ViewTransactionAction view = new ViewTransactionAction();
        view.setSessionStore(store);
        view.setUser(user);
        view.setTransactionService((IViewTransactionService) bean(IViewTransactionService.class));
        view.setSearchTransactionService((ISearchTransactionService) bean(ISearchTransactionService.class));
        // The compound id from the list row is all the view action needs to load the transaction.
        view.setCompoundId(found.get(0).getCompoundId());
        assertEquals("success", view.execute());
        // One line, matching the single TXN_DETAIL row; the media row does not count as a line.
        assertEquals(1, view.getTransaction().getLines().size());
        assertEquals("htmlreport", view.executeAsReport());
        // The report value is read from scope CashofficeAuditReporting, not the action scope, and
        // must hold the line description inserted above.
        String xml = (String) store.retrieve("reportFilename", "CashofficeAuditReporting");
        assertTrue(xml, xml.contains("xsl/viewTransaction.xsl") && xml.contains("Audit milk"));
    }
}
