/*
 * Runs the stock count actions against the Spring context and a live database in the order the
 * count pages call them, then checks the forms, counted lines and stock quantities. The actions
 * share one SessionStore under the STOCKCOUNT_MAINTENANCE scope: the form countFromTemplate
 * creates and the quantities typed through the JSON-RPC action are read by the recount, session,
 * summary and confirm actions that follow. Before each test the highest stock movement id is noted
 * and products 3501 and 3502 are set to 10 and 20. Afterwards the newer movements of those
 * products and every form the test made are deleted, and the two quantities are set back.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.application.maintenance.displayer.StockCountDisplayer;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.device.IDeviceService;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Stock count as the web app joins the actions (scope STOCKCOUNT_MAINTENANCE): a form created from
 * store 0001's template WEEKLY, its uncounted products counted (JSON-RPC quantities), a recount, the
 * count confirmed and the stock of products 3501/3502 (stockcount-schema.sql) set to the counted
 * quantities. Needs MariaDB with db/setup.sh loaded; the forms made and the stock changed are put back.
 */
public class StockCountActionsTest {

    /**
     * Shared by the page actions and the RPC action, so they see each other's session entries.
     */
    private static final String SCOPE = "STOCKCOUNT_MAINTENANCE";

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private static IUser user;
    private static IStockCountService stockCountService;

    /**
     * Ids of the forms the running test created, deleted in putBack; each test's new instance
     * starts with an empty list.
     */
    private final List<String> forms = new ArrayList<String>();
    /**
     * Highest STOCK_MOVEMENT id before the test; movements above it belong to the test.
     */
    private int lastMovement;

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        // One logon at store 0001, shared by every action prepare builds.
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        stockCountService = (IStockCountService) ObjectFactory.getInstance().getInstance(IStockCountService.class);
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    @Before
    public void seedStock() {
        // COALESCE gives 0 on an empty table, so every movement then counts as the test's own.
        lastMovement = db.queryForInt("SELECT COALESCE(MAX(SMOV_ID), 0) FROM STOCK_MOVEMENT");
        // Starts from 10 and 20 whatever an earlier run left behind, and the tolerance and recount
        // numbers depend on those values.
        putStockBack();
    }

    private static void putStockBack() {
        db.update("UPDATE STOCK SET STCK_QTY = 10 WHERE STCK_ID = 3501");
        db.update("UPDATE STOCK SET STCK_QTY = 20 WHERE STCK_ID = 3502");
    }

    @After
    public void putBack() {
        // Removes only movements newer than the mark and only for the two products.
        db.update("DELETE FROM STOCK_MOVEMENT WHERE SMOV_ID > ? AND PROD_ID IN (3501, 3502)", new Object[] {lastMovement});
        // Lines and sessions are deleted before the form row they belong to.
        for (String form : forms) {
            db.update("DELETE FROM STOCK_TAKE_LINE WHERE STTA_ID = ?", new Object[] {form});
            db.update("DELETE FROM STOCK_TAKE_SESS WHERE STTA_ID = ?", new Object[] {form});
            db.update("DELETE FROM STOCK_TAKE WHERE STTA_ID = ?", new Object[] {form});
        }
        putStockBack();
    }

    private static <A extends StockCountBase> A prepare(A action, SessionStore store) {
        action.setSessionStore(store);
        action.setUser(user);
        action.setScope(SCOPE);
        // The services are also given by setter, on top of whatever the constructor received.
        action.setStockCountService(stockCountService);
        action.setValidationCodeService((IValidationCodeService) ObjectFactory.getInstance().getInstance(IValidationCodeService.class));
        action.setProductService((IProductService) ObjectFactory.getInstance().getInstance(IProductService.class));
        return action;
    }

    private static StockCountEntryAction entry(SessionStore store) {
        return prepare(new StockCountEntryAction(stockCountService, null, null,
                (IDeviceService) ObjectFactory.getInstance().getInstance(IDeviceService.class)), store);
    }

    /** Sets each listed line's quantity through the JSON-RPC action, as the count pages do. */
    private static void typeQuantities(SessionStore store, Iterable<IStockCountFormEntryLine> lines, String... quantities) {
        // A single RPC action with the same store and scope as the page actions writes each
        // quantity into the lines kept in the session.
        StockCountLineRPCAction rpc = new StockCountLineRPCAction(stockCountService);
        rpc.setSessionStore(store);
        rpc.setScope(SCOPE);
        // The i-th line gets the i-th quantity, so at least as many quantities as lines have to be
        // passed.
        int i = 0;
        for (IStockCountFormEntryLine line : lines) {
            rpc.updateRowValueForField(line.getUniqueKey(), quantities[i++], "input_quantity");
        }
    }

    /** Creates a form from the template and counts both its products (tomatoes 15, beans 19). */
    private IStockCountForm countFromTemplate(SessionStore store) {
        // The find page is opened first, as the menu does.
        assertEquals("success", prepare(new StockCountFindAction(stockCountService), store).execute());

        StockCountCreateAction template = prepare(new StockCountCreateAction(stockCountService), store);
        template.setStockCountPITemplate("WEEKLY");
        // This first create only refreshes the page with the template's values, leaving them in a
        // StockCountDisplayer under stockcount_disp.
        template.setRefreshPageWithPITemplateValues(true);
        assertEquals("success", template.execute());
        StockCountDisplayer chosen = (StockCountDisplayer) store.retrieve("stockcount_disp", SCOPE);

        StockCountCreateAction create = prepare(new StockCountCreateAction(stockCountService), store);
        create.setStockCountNewFormName("Test count");
        create.setStockCountPITemplate("WEEKLY");
        create.setStockCountStockLocation("3501");
        // Type, category, condition and reason are copied from that displayer, as the refreshed
        // page would post them back.
        create.setStockCountType(chosen.getType());
        create.setStockCountDefaultCategory(chosen.getCategory());
        create.setStockCountDefaultCondition(chosen.getCondition());
        create.setStockCountReason(chosen.getReason());
        create.setNextButton("Next");
        // Next creates the form and stores it under stockcount_form.
        assertEquals("next", create.execute());
        IStockCountForm form = (IStockCountForm) store.retrieve("stockcount_form", SCOPE);
        // Recorded at once, so putBack deletes the form even if a later assertion fails.
        forms.add(form.getId());
        assertEquals("WEEKLY", db.queryForObject("SELECT STTA_LIST_NAME FROM STOCK_TAKE WHERE STTA_ID = ?", new Object[] {form.getId()}, String.class));

        // the uncounted products of the template, counted in one section
        assertEquals("success", prepare(new StockCountUncountedAction(stockCountService), store).execute());
        StockCountEntryAction list = entry(store);
        assertEquals("success", list.execute());
        // Both template products, neither counted yet.
        assertEquals(2, list.getStockCountEntryLines().size());
        // In list order, tomatoes get 15 and beans get 19.
        typeQuantities(store, list.getStockCountEntryLines(), "15", "19");
        StockCountEntryAction confirm = entry(store);
        confirm.setConfirmEntriesButton("x");
        // Confirming the entries leads to the review of variances.
        assertEquals("review", confirm.execute());
        return form;
    }

    @Test
    public void countFromTemplateRecountAndConfirmSetsTheStock() {
        SessionStore store = new SessionStore();
        IStockCountForm form = countFromTemplate(store);

        // tomatoes: 15 against 10 in stock is outside the tolerance of 2, recounted as 11
        StockCountRecountAction recount = prepare(new StockCountRecountAction(stockCountService), store);
        assertEquals("success", recount.execute());
        // Only one line is recounted: for tomatoes, 15 against 10 is 5 off, beyond the tolerance
        // of 2, while beans at 19 against 20 are 1 off and stay within it.
        assertEquals(1, recount.getStockCountEntryLines().size());
        typeQuantities(store, recount.getStockCountEntryLines(), "11");
        StockCountRecountAction confirmRecount = prepare(new StockCountRecountAction(stockCountService), store);
        confirmRecount.setConfirmEntriesButton("x");
        // The confirmed recount answers save, replacing the counted 15 with 11.
        assertEquals("save", confirmRecount.execute());

        StockCountSessionAction sessions = prepare(new StockCountSessionAction(stockCountService), store);
        sessions.setPrimaryKey(form.getId());
        assertEquals("success", sessions.execute());
        // The count made in countFromTemplate is the form's single session.
        assertEquals(1, sessions.getStockCountSessions().size());
        sessions = prepare(new StockCountSessionAction(stockCountService), store);
        sessions.setSubmitStockCountButton("x");
        // Submitting the form starts the confirm steps.
        assertEquals("confirmCountsStep1", sessions.execute());
        // the template's products are checked against a count of 0 too, so the tolerance options are offered
        StockCountConfirmValidationAction validation = prepare(new StockCountConfirmValidationAction(), store);
        assertEquals("success", validation.execute());
        assertEquals(true, validation.isDisplayToleranceOptions());
        validation = prepare(new StockCountConfirmValidationAction(), store);
        validation.setDisplayUncountedOption("1");
        validation.setDisplayToleranceOption("1");
        validation.setNextButton("x");
        assertEquals("next", validation.execute());
        StockCountConfirmAction submit = prepare(new StockCountConfirmAction(), store);
        submit.setNextButton("x");
        // The final confirm writes the counted quantities into stock.
        assertEquals("next", submit.execute());

        // BigDecimal equality includes the scale, so the expected values carry three decimals: 11
        // comes from the recount and 19 from the first count.
        assertEquals(new BigDecimal("11.000"), db.queryForObject("SELECT STCK_QTY FROM STOCK WHERE STCK_ID = 3501", BigDecimal.class));
        assertEquals(new BigDecimal("19.000"), db.queryForObject("SELECT STCK_QTY FROM STOCK WHERE STCK_ID = 3502", BigDecimal.class));
        // The form's status is checked through the constant of its validation code.
        assertEquals(71703, db.queryForInt("SELECT C.VALC_CONST FROM STOCK_TAKE F JOIN VALIDATION_CODE C ON C.VALC_ID = F.VALC_ID_STATUS"
                + " WHERE F.STTA_ID = ?", new Object[] {form.getId()}));
    }

    /**
     * Reviewing variances from the sessions page leads to a summary that holds only the line
     * outside tolerance.
     */
    @Test
    public void reviewVariancesFromTheSessionsPageListsTheLineOutsideTolerance() {
        SessionStore store = new SessionStore();
        IStockCountForm form = countFromTemplate(store);
        StockCountSessionAction page = prepare(new StockCountSessionAction(stockCountService), store);
        page.setPrimaryKey(form.getId());
        assertEquals("success", page.execute());

        // session.jsp posts the form id it shows with the button
        StockCountSessionAction review = prepare(new StockCountSessionAction(stockCountService), store);
        review.setSessionFormID(page.getSessionFormID());
        review.setReviewVariancesButton("x");
        assertEquals("review", review.execute());
        StockCountSummaryAction summary = prepare(new StockCountSummaryAction(stockCountService), store);
        assertEquals("success", summary.execute());
        assertEquals(form.getId(), summary.getSessionFormID());
        // Only the tomatoes line, since the beans are within tolerance.
        assertEquals(1, summary.getStockCountEntryLines().size());
    }

    @Test
    public void reviewVariancesOpenedWithTheFormKeyInTheRequestListsTheLineOutsideTolerance() {
        // The count is made in one store and the summary is opened from another.
        IStockCountForm form = countFromTemplate(new SessionStore());
        // a fresh session: no form and no stored form key, only the key the request carries
        StockCountSummaryAction summary = prepare(new StockCountSummaryAction(stockCountService), new SessionStore());
        summary.setPrimaryKey(form.getId());
        assertEquals("success", summary.execute());
        // The summary loads the form from the request key and reports it as its session form.
        assertEquals(form.getId(), summary.getSessionFormID());
        assertEquals(1, summary.getStockCountEntryLines().size());
    }

    @Test
    public void recountWithLettersInTheQuantityIsRefused() {
        SessionStore store = new SessionStore();
        IStockCountForm form = countFromTemplate(store);
        StockCountRecountAction recount = prepare(new StockCountRecountAction(stockCountService), store);
        assertEquals("success", recount.execute());
        // 1x does not parse as a number.
        typeQuantities(store, recount.getStockCountEntryLines(), "1x");
        StockCountRecountAction confirmRecount = prepare(new StockCountRecountAction(stockCountService), store);
        confirmRecount.setConfirmEntriesButton("x");
        try {
            // The NumberFormatException leaves execute unhandled and is caught here as the sign of
            // refusal.
            confirmRecount.execute();
            fail("a quantity with letters was accepted");
        }
        catch (NumberFormatException refused) {
            // struts-stockcount.xml maps it to the recount page with "The quantity must be a number."
            assertNotNull(refused);
        }
        // The first count's 15 is still on the tomatoes line, so the refused recount wrote
        // nothing.
        assertEquals(new BigDecimal("15.000"), db.queryForObject("SELECT STTL_QTY_COUNTED FROM STOCK_TAKE_LINE WHERE STTA_ID = ?"
                + " AND PROD_ID = 3501", new Object[] {form.getId()}, BigDecimal.class));
    }
}
