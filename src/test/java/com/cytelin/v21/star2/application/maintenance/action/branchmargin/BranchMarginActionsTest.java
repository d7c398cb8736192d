/*
 * Integration tests for branch margin maintenance that run the real Struts actions against a
 * Spring context and the database. BranchMarginFindAction, DisplayBranchMarginAction and
 * ProductBranchMarginSaveAction each get the same SessionStore and scope. Find initialises the
 * product status choices. Display runs the search and keeps its rows in that store.
 * dynamicUpdateRowValue recalculates one of those rows, and the save action later reads them back
 * to write prices and ticket files. The static context, JdbcTemplate and user are built once per
 * class, and cleanUp resets the two seeded products' prices around every test.
 */
package com.cytelin.v21.star2.application.maintenance.action.branchmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.application.maintenance.displayer.ProductBranchMarginDisplayer;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.branchmargin.IBranchMarginService;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.price.IPriceService;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.productgrouptype.IProductGroupTypeService;
import com.cytelin.v21.star2.service.reporting.IReportComponentProductGroupService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.LocalizedTextUtil;
import com.opensymphony.xwork2.util.ValueStackFactory;

import java.io.File;
import java.io.FileReader;
import java.io.BufferedReader;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Branch margin as the web app joins it (MANAGER at store 0001, scope BRANCH_MARGIN): the seeded products
 * BM3851 / BM3852 (maintenance-schema.sql) are found with their margins, a new margin gives a new retail, and
 * the ticked row's price is saved as a new store price with its price update ticket request file; with no row
 * ticked nothing is saved. Needs MariaDB with db/setup.sh loaded.
 */
public class BranchMarginActionsTest {

    /**
     * Key under which every action keeps its state in the SessionStore; find, display and save
     * only see each other's data because they share it.
     */
    private static final String SCOPE = "BRANCH_MARGIN";
    /**
     * Built once in startContext and shared by all tests; closed in stopContext.
     */
    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    /**
     * Logged on once; tests hand this same user to every action.
     */
    private static IUser user;

    /**
     * A fresh directory for each test, removed afterwards, so listing it shows only the files that
     * test's save wrote.
     */
    @Rule
    public TemporaryFolder pdt = new TemporaryFolder();

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-reporting.xml" });
        // Uses the application's own dataSource, so the assertions read exactly what the services
        // committed.
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        user = ((ILogonService) service(ILogonService.class)).logonUser("MANAGER", "manager");
        // Later steps work at store 0001, which is the store the new store price is written for.
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        // Builds by hand the XWork context a request would give: a session carrying the UK locale
        // and a value stack, bound to this thread so actions can read text and locale outside a
        // container.
        ActionContext action = new ActionContext(new HashMap());
        HashMap session = new HashMap();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        action.setSession(session);
        action.setValueStack(ValueStackFactory.getFactory().createValueStack());
        ActionContext.setContext(action);
        // Lets the actions resolve message keys, such as the save action's field error, from
        // ApplicationResources.
        LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    /**
     * Runs both before and after each test, so leftover price rows for products 3851 and 3852 at
     * ORGU_ID 1 never change the row counts the save test checks.
     */
    @Before
    @After
    public void cleanUp() {
        db.update("DELETE FROM PRICE WHERE PROD_ID IN (3851, 3852) AND ORGU_ID = 1");
    }

    /**
     * Services come from the application's ObjectFactory, as the actions would get them, not
     * straight from the Spring context.
     */
    private static Object service(Class type) {
        return ObjectFactory.getInstance().getInstance(type);
    }

    /**
     * Does what the interceptors do in the web app: it attaches the shared store and the scope. It
     * returns the same action with its own type so it can be used inline.
     */
    private static <A extends SessionAwareBaseAction> A prepare(A action, SessionStore store) {
        action.setSessionStore(store);
        action.setScope(SCOPE);
        return action;
    }

    @Test
    public void clearedRetailKeepsTheRow() throws Exception {
        IValidationCodeService codes = (IValidationCodeService) service(IValidationCodeService.class);
        IBranchMarginService margins = (IBranchMarginService) service(IBranchMarginService.class);
        IProductGroupTypeService groupTypes = (IProductGroupTypeService) service(IProductGroupTypeService.class);
        SessionStore store = new SessionStore();
        BranchMarginFindAction find = prepare(new BranchMarginFindAction(codes, margins, groupTypes), store);
        find.setUser(user);
        // Initialise mode fills the status choices that the display step reuses through
        // getSelectedProductStatus.
        find.setInitialise(true);
        assertEquals("success", find.execute());
        DisplayBranchMarginAction display = prepare(new DisplayBranchMarginAction(codes, margins, groupTypes,
                (IReportComponentProductGroupService) service(IReportComponentProductGroupService.class)), store);
        display.setUser(user);
        display.setSelectedProductStatus(find.getSelectedProductStatus());
        display.setProductFrom("BM3851");
        display.setProductTo("BM3852");
        display.setMarginRangeFrom(new BigDecimal("15"));
        display.setMarginRangeTo(new BigDecimal("25"));
        // Criteria type and report sequence are set the same way in both display tests.
        display.setCriteriaType(0);
        display.setReportSequence(1);
        display.setNextButton("Next");
        assertEquals("success", display.execute());

        // the new retail field emptied: the row keeps its values and stays unticked
        String[] result = display.dynamicUpdateRowValue("priceMarginChangePrice", "BM3852,,margin0,retail0,selected0");
        assertEquals(0, new BigDecimal("10").compareTo(new BigDecimal(result[4])));
        assertEquals("NoChange", result[6]);
        // Row 0 is BM3852, which the search returns first.
        assertFalse(display.getMarginDisplayers().get(0).isSelected());
    }

    @Test
    public void marginsFoundAndNewRetailPriceSaved() throws Exception {
        IValidationCodeService codes = (IValidationCodeService) service(IValidationCodeService.class);
        IBranchMarginService margins = (IBranchMarginService) service(IBranchMarginService.class);
        IProductGroupTypeService groupTypes = (IProductGroupTypeService) service(IProductGroupTypeService.class);
        SessionStore store = new SessionStore();

        BranchMarginFindAction find = prepare(new BranchMarginFindAction(codes, margins, groupTypes), store);
        find.setUser(user);
        find.setInitialise(true);
        assertEquals("success", find.execute());

        DisplayBranchMarginAction display = prepare(new DisplayBranchMarginAction(codes, margins, groupTypes,
                (IReportComponentProductGroupService) service(IReportComponentProductGroupService.class)), store);
        display.setUser(user);
        display.setSelectedProductStatus(find.getSelectedProductStatus());
        display.setProductFrom("BM3851");
        display.setProductTo("BM3852");
        display.setMarginRangeFrom(new BigDecimal("15"));
        display.setMarginRangeTo(new BigDecimal("25"));
        display.setCriteriaType(0);
        display.setReportSequence(1);
        display.setNextButton("Next");
        assertEquals("success", display.execute());
        // Search results as held in the session: BM3852 first with margin 10, then the second row
        // with margin 20.
        List<ProductBranchMarginDisplayer> rows = display.getMarginDisplayers();
        assertEquals(2, rows.size());
        assertEquals("BM3852", rows.get(0).getProductSku());
        assertEquals(0, new BigDecimal("10").compareTo(rows.get(0).getCurrentMargin()));
        assertEquals(0, new BigDecimal("20").compareTo(rows.get(1).getCurrentMargin()));

        IPriceService prices = (IPriceService) service(IPriceService.class);
        IProductService products = (IProductService) service(IProductService.class);
        // Save straight after the search, with no row ticked, must stop with input and an
        // errorMessage field error, and must write no price.
        ProductBranchMarginSaveAction save = prepare(new ProductBranchMarginSaveAction(codes, margins, prices, products,
                groupTypes), store);
        save.setUser(user);
        assertEquals("input", save.execute());
        assertTrue(save.getFieldErrors().containsKey("errorMessage"));

        // new margin 25% on a unit cost of 0.90 ex VAT at 20%: 0.90 / 0.75 * 1.2 = 1.44
        String[] result = display.dynamicUpdateRowValue("priceMarginChangeMargin", "BM3852,25,retail0,retail0,selected0");
        assertEquals("1.44", result[3]);

        // A new save action reading the same store. The setters give the output directory, the
        // file name prefix, the data extension and the ready-marker extension.
        save = prepare(new ProductBranchMarginSaveAction(codes, margins, prices, products, groupTypes), store);
        save.setUser(user);
        save.setPdtFilePath(pdt.getRoot().getPath());
        save.setPriceUpdateTicketRequest("PUTR");
        save.setFileExtension(".DAT");
        save.setReadyExtension(".rdy");
        assertEquals("success", save.execute());
        // compareTo is used because the database value's scale may differ from "1.44".
        assertEquals(0, new BigDecimal("1.44").compareTo((BigDecimal) db.queryForObject(
                "SELECT PRCE_PRICE FROM PRICE WHERE PROD_ID = 3852 AND ORGU_ID = 1 AND PRCC_ID = 3 AND PRIB_ID = 2301", BigDecimal.class)));
        // BM3851 was never ticked, so it gets no price row at all.
        assertEquals(0, db.queryForInt("SELECT COUNT(*) FROM PRICE WHERE PROD_ID = 3851 AND ORGU_ID = 1"));

        File[] files = pdt.getRoot().listFiles();
        // One data file plus its ready marker. listFiles order is not fixed, so the data file is
        // chosen by its extension.
        assertEquals(2, files.length);
        File data = files[0].getName().endsWith(".DAT") ? files[0] : files[1];
        BufferedReader in = new BufferedReader(new FileReader(data));
        assertEquals("SELH", in.readLine());
        // The header line, then one line with the product code and 1.
        assertEquals("BM3852,1", in.readLine());
        in.close();
    }

    @Test
    public void theHighestMarginGivesARetailPrice() {
        IBranchMarginService margins = (IBranchMarginService) service(IBranchMarginService.class);
        // margin 99.99% on a unit cost of 0.90 ex VAT at 20%: 0.90 / 0.0001 * 1.2 = 10800.00
        assertEquals(new BigDecimal("10800.00"), margins.calculateRetailPrice(false, false, new BigDecimal("99.99"),
                new BigDecimal("0.90"), BigDecimal.ONE, new BigDecimal("20"), BigDecimal.ONE));
    }
}
