/*
 * Runs the suggested order action against the real services and database, with the Dates helper
 * pinned to a UK locale and dd/MM/yyyy so the date strings the test builds are the ones the form
 * parses. Each test gets a fresh action from action(): a new logon, a new SessionStore and a form
 * filled for store 0001, order group FRESH and delivery four days ahead. A test then changes one
 * field and checks the result name, the field errors or the rows written. Orders and process rows
 * the runs leave for supplier 3901 are deleted before and after the class.
 */
package com.cytelin.v21.star2.application.maintenance.action.suggestedorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.productgroup.IProductGroupService;
import com.cytelin.v21.star2.service.suggestedorder.ISuggestedOrderAuditService;
import com.cytelin.v21.star2.service.suggestedorder.ISuggestedOrderService;
import com.cytelin.v21.star2.service.supplier.ISupplierService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The suggested order entry through the STAR2 services and the database (db/setup.sh loaded): MANAGER at
 * store 0001 asks for an order of supplier SO39 and order group FRESH; a purchase order in progress is made,
 * the same order again is refused as a clash until "cancel the existing order" is ticked, which cancels the
 * first one. A supplier with no delivery days gets no order: its dates are required.
 */
public class SuggestedOrderActionTest {

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    /**
     * 4 * 86400000 ms is four days, so the delivery date is four days after the class loads;
     * delivery and next delivery both use it.
     */
    private static final String DELIVERY = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 4 * 86400000L));

    @BeforeClass
    public static void startContext() {
        Dates.setForceLocale(Locale.UK);
        // Every format key gets the same dd/MM/yyyy pattern, matching the SimpleDateFormat the
        // test formats its dates with.
        Dates.setDateFormatFactory(key -> "dd/MM/yyyy");
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-suggestedorder-jobs.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        // Removes leftovers of an earlier run before any test counts orders of supplier 3901.
        cleanUp();
    }

    @AfterClass
    public static void stopContext() {
        cleanUp();
        context.close();
        Dates.setForceLocale(null);
    }

    private static void cleanUp() {
        // Deletes the lines of manual processes (SBOP_AUTO = 0) of suppliers 3901 and 3902 that
        // have no order, and the lines of processes whose order is a 3901 header with
        // USER_ID_ENTERED set. PURCHASE_HEADER is emptied last because the three statements before
        // it find their rows through it.
        db.update("DELETE FROM SBO_PROCESS_LINE WHERE SBOP_ID IN (SELECT SBOP_ID FROM SBO_PROCESS WHERE SUPP_ID IN (3901, 3902) AND SBOP_AUTO = 0 AND PORD_ID IS NULL OR PORD_ID IN (SELECT PORD_ID FROM PURCHASE_HEADER WHERE SUPP_ID = 3901 AND USER_ID_ENTERED IS NOT NULL))");
        db.update("DELETE FROM SBO_PROCESS WHERE SUPP_ID IN (3901, 3902) AND SBOP_AUTO = 0 AND PORD_ID IS NULL OR PORD_ID IN (SELECT PORD_ID FROM PURCHASE_HEADER WHERE SUPP_ID = 3901 AND USER_ID_ENTERED IS NOT NULL)");
        db.update("DELETE FROM PURCHASE_LINE WHERE PORD_ID IN (SELECT PORD_ID FROM PURCHASE_HEADER WHERE SUPP_ID = 3901 AND USER_ID_ENTERED IS NOT NULL)");
        db.update("DELETE FROM PURCHASE_HEADER WHERE SUPP_ID = 3901 AND USER_ID_ENTERED IS NOT NULL");
    }

    /**
     * A new logon and SessionStore per call means repeated executions in one test share only the
     * database, not session state.
     */
    private SuggestedOrderAction action(String supplier) throws Exception {
        ObjectFactory f = ObjectFactory.getInstance();
        IUser user = ((ILogonService) f.getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        SuggestedOrderAction action = new SuggestedOrderAction((IValidationCodeService) f.getInstance(IValidationCodeService.class),
                (ISuggestedOrderService) f.getInstance(ISuggestedOrderService.class), (ISupplierService) f.getInstance(ISupplierService.class),
                (ISuggestedOrderAuditService) f.getInstance(ISuggestedOrderAuditService.class),
                (IProductGroupService) f.getInstance(IProductGroupService.class));
        action.setSessionStore(new SessionStore());
        action.setUser(user);
        SuggestedOrderForm form = action.getModel();
        form.setSupplierCode(supplier);
        form.setOrderGroup("FRESH");
        form.setDeliveryDate(DELIVERY);
        form.setNextDeliveryDate(DELIVERY);
        form.setTransmissionDate(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        form.setTransmissionTime("16:00");
        form.setAlgorithm("79601");
        form.setBalanceOnHand("79702");
        action.setNextButton("Next");
        return action;
    }

    @Test
    public void makesAPurchaseOrderAndReplacesItOnlyWhenAsked() throws Exception {
        // Takes the highest PORD_ID of supplier 3901 at status 62108 as the order this run made.
        assertEquals("finished", action("SO39").execute());
        int first = db.queryForInt("SELECT MAX(PORD_ID) FROM PURCHASE_HEADER WHERE SUPP_ID = 3901 AND VALC_ID_STATUS = 62108");
        assertTrue(db.queryForInt("SELECT PORL_ORDER_QTY FROM PURCHASE_LINE WHERE PORD_ID = ? AND PROD_ID = 3901", new Object[] {first}) > 0);
        // Exactly one process row with a user set points at the new order.
        assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM SBO_PROCESS WHERE PORD_ID = ? AND USER_ID IS NOT NULL", new Object[] {first}));
        // as STAR's purchase orders report reads the line: its SKU, and the product and supplier linked to one unit
        assertEquals("SO3901", db.queryForObject("SELECT POL_PROD_SKU FROM PURCHASE_LINE WHERE PORD_ID = ? AND PROD_ID = 3901",
                new Object[] {first}, String.class));
        // Joins the line's product to its units and keeps only units that supplier 3901 is linked
        // to as well; a count of 1 means exactly one such unit.
        assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM PURCHASE_LINE L JOIN PROD_ORGU_LINK P ON P.PROD_ID = L.PROD_ID"
                + " JOIN SUPP_ORGU_LINK S ON S.SUPP_ID = 3901 AND S.ORGU_ID = P.ORGU_ID WHERE L.PORD_ID = ?", new Object[] {first}));

        SuggestedOrderAction again = action("SO39");
        // The same supplier and order group a second time without the cancel flag gives the result
        // "error" with the clash flag set.
        assertEquals("error", again.execute());
        assertTrue(again.isClashDetected());

        SuggestedOrderAction replace = action("SO39");
        // With the flag set the run finishes, the first order's status moves to 62107, and exactly
        // one user-entered 3901 order remains at 62108.
        replace.getModel().setCancelExistingOrder(true);
        assertEquals("finished", replace.execute());
        assertEquals(62107, db.queryForInt("SELECT VALC_ID_STATUS FROM PURCHASE_HEADER WHERE PORD_ID = ?", new Object[] {first}));
        assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM PURCHASE_HEADER WHERE SUPP_ID = 3901 AND VALC_ID_STATUS = 62108 AND USER_ID_ENTERED IS NOT NULL"));
    }

    @Test
    public void aSupplierWithoutDeliveryDaysNeedsItsDates() throws Exception {
        SuggestedOrderAction action = action("SO39N");
        // Empty strings, not null, clear both dates; SO39N has no delivery days, so both fields
        // come back as errors keyed with the form. prefix.
        action.getModel().setDeliveryDate("");
        action.getModel().setNextDeliveryDate("");
        assertEquals("error", action.execute());
        assertTrue(action.getFieldErrors().containsKey("form.deliveryDate"));
        assertTrue(action.getFieldErrors().containsKey("form.nextDeliveryDate"));
    }

    @Test
    public void noAlgorithmChosenIsAFieldError() throws Exception {
        SuggestedOrderAction action = action("SO39");
        // Only the algorithm is cleared and the dates stay set, so form.algorithm is the error
        // this test looks for.
        action.getModel().setAlgorithm(null);
        assertEquals("error", action.execute());
        assertTrue(action.getFieldErrors().containsKey("form.algorithm"));
    }
}
