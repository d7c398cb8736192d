/*
 * Runs the promotion, campaign, loyalty and quick-entry Ctrls against a live MariaDB database and
 * the Spring context, with a request and session built from dynamic proxies instead of a servlet
 * container. Setup logs the MANAGER user on to org unit 1, and each test then calls the Ctrls in
 * the order their pages would, passing state between them through session values (campaignPK,
 * promotionForm, setID, FORWARD_STACK) and the shared params map. The mapping helper makes each
 * forward's path "/" plus its name, so asserting a returned path shows which forward a Ctrl chose,
 * and SQL queries check the saved rows. The same delete routine runs before and after every test,
 * removing rows keyed to 24901 or H24T codes, and label batches newer than lastBatch once the job
 * test has set it.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.loyalty.LoyaltySchemeFindDisplayCtrl;
import com.cytelin.v21.star.maintenance.application.loyalty.LoyaltySchemeSelectCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;
import com.cytelin.v21.star.maintenance.application.quickentry.ProductSearchCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.SearchResultsView;
import com.cytelin.v21.star.maintenance.application.quickentry.ToggleProductLineCtrl;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionsCopyCtrl;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvSetProdsFindCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions.AdvanceEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions.AdvanceQuickEntryView;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvPromoProdFindView;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvPromoQuickEntryAddCtrl;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvPromotionsCtrl;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvanceSavePromotion;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionPopulatePromotion;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Promotions and loyalty as their Ctrls run in store 0001 with the web app's Spring context: a
 * simple promotion whose product is picked through the quick-entry picker, saved and listed; an end
 * date before the start date refused; the seeded expired promotion listed only under "Expired"; the
 * end-of-promotion job making the labels of an expired promotion; a loyalty scheme picked for a card;
 * a campaign saved; a local markdown saved through its line save; an advance promotion whose set is a
 * loyalty scheme picked through quick entry. Rows of campaign 24901 / promotion 24901, campaigns named
 * H24T... and the job's label batches are removed afterwards.
 */
public class PromotionTest {

    /**
     * The proxy request that every Ctrl call receives; it is rebuilt before each test, so no
     * attribute or session value carries over from an earlier test.
     */
    private HttpServletRequest request;
    /**
     * Parameters that the request proxy's getParameter reads. Tests and pick put keys here before
     * calling a Ctrl, and a key stays set for every later call unless it is removed, as pick does
     * with key1.
     */
    private Map params;
    /**
     * PROM_STATUS of seeded promotion 2401, read before the job runs and written back by
     * removeTestRows; it is used only while lastBatch is non-null.
     */
    private String seedStatus;
    /**
     * Highest SEL_PRINT_BATCH id before the job runs. While it is null, removeTestRows skips the
     * batch deletes and the status restore. JUnit makes a new instance for each test, so only the
     * job test ever sets it.
     */
    private String lastBatch;

    /**
     * Loaded once before any test; the returned context is not kept, so nothing here closes it.
     */
    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Clears rows that an earlier run may have left after failing part way; lastBatch is still
        // null here, so only the promotion and campaign deletes run.
        removeTestRows();
        params = new HashMap();
        // The session proxy has its own attribute map and no session or parameters of its own.
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        // The request proxy hands out the session above from getSession, so values stored through
        // SessionObject and attributes that tests put on request.getSession() meet in one map.
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, params));
        // Struts looks up message resources under MESSAGES_KEY; errors and messages raised by the
        // Ctrls are resolved against the "application" bundle.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        // The store BE is fetched through the service, so the object stored under
        // USER_STORE_ORG_UNIT_BE is the one the Ctrls read back.
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        // The key comes from APPLICATION_USER, so the logon carries the seeded MANAGER id; with no
        // such row, string returns null and that null becomes the key.
        logon.setPrimaryKey(new SimplePrimaryKey(string("SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'MANAGER'")));
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        // The company is found from store 1; campaignSavedAndListed later swaps only the store BE,
        // not this container.
        user.setCompanyOrgUnit(OrganisationalUnitServiceHome.create().findCompany(new SimplePrimaryKey("1")));
        // Stored only after logon details, org unit and company are all set on the container.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void simplePromotionWithQuickEntryProductSavedAndListed() throws Throwable {
        // Campaign 24901 goes in directly through SQL; removeTestRows deletes it by id.
        update("INSERT INTO PROM_CAMPAIGN (PCMP_ID, PCMP_CODE, PCMP_NAME, PCMP_DESCRIPTION, ORGU_ID_CREATED_AT, LCOUNT)"
            + " VALUES (24901, 'H24TCMP', 'H24T campaign', 'test', 1, 0)");
        // Runs before campaignPK is stored and gets a null form.
        new PromotionCampaignFindInitializeCtrl().process(mapping("/c.jsp", "Success"), null, request, null);
        // The campaign key is stored as a String under PROMOTIONS_STORE; the promotion Ctrls that
        // follow read it to attach the new promotion.
        SessionObject.store("campaignPK", "PROMOTIONS_STORE", "24901", request);

        PromotionView view = new PromotionView();
        new PromotionDisplayAddCtrl().process(mapping("/p.jsp", "Success"), view, request, null);
        // Start one day ahead and end ten days ahead, so the start-before-end check passes.
        general(view, 1, 10);
        // With the values general sets, the Ctrl picks the Simple forward;
        // advancePromotionWithALoyaltySchemeSet changes promType, noOfSets and typeSelection to
        // get Advance.
        assertEquals("/Simple", new PromotionAddCtrl().process(mapping("/p.jsp", "Simple", "Advance"), view, request, null).getPath());
        // No Struts request processor runs here, so the form is put by hand under promotionForm,
        // where the following Ctrls look for it.
        request.getSession().setAttribute("promotionForm", view);

        PromotionProductsFindView products = new PromotionProductsFindView();
        new PromotionProductsFindDisplayCtrl().process(mapping("/pp.jsp", "Success"), products, request, null);
        // Radio 1 picks product 230001 by barcode or product code through the shared picker
        // routine.
        pick("1", "230001", new QuickEntryView(), new PromotionProductsQuickEntryAddCtrl());
        // An unknown code goes through the same add Ctrl. The expected path is the mapping's input
        // "/q.jsp" rather than a forward, which shows the Ctrl sent the user back to the page.
        params.put("key1", "999999");
        QuickEntryView unknown = new QuickEntryView();
        // reset runs after key1 is set and before the add Ctrl, in the same order pick uses.
        unknown.reset(null, request);
        assertEquals("/q.jsp", new PromotionProductsQuickEntryAddCtrl().execute(mapping("/q.jsp", "Success"), unknown, request, null).getPath());
        // Builds lines from the picked products; one line means the unknown code added nothing.
        new PromotionProductsPopNewLineCtrl().process(mapping("/pp.jsp", "Success", "Bundle", "Markdown"), products, request, null);
        assertEquals(1, products.getList().size());

        // The save gets a null form and works from what the earlier Ctrls left in the session.
        assertEquals("/Success", new PromotionSaveCtrl().process(mapping("/pp.jsp", "Success", "Failure"), null, request, null).getPath());
        // Joins promotion, set and member to count exactly one promotion in campaign 24901 with
        // the description from general and member key 2301.
        assertEquals("1", string("SELECT COUNT(*) FROM PROMOTION p JOIN PROM_SET s ON s.PROM_ID = p.PROM_ID"
            + " JOIN PROM_MEMBER m ON m.PSET_ID = s.PSET_ID WHERE p.PCMP_ID = 24901 AND p.PROM_DESCRIPTION = 'H24T cheese deal'"
            + " AND m.PMBR_MEMBER_KEY = 2301"));

        PromotionFindView list = new PromotionFindView();
        // The list is shown without setting a search and must hold only the promotion just saved.
        new PromotionFindDisplayCtrl().process(mapping("/f.jsp", "Success", "Add"), list, request, null);
        assertEquals(1, list.getList().size());
        PromotionDTO listed = (PromotionDTO) list.getList().iterator().next();
        assertEquals("H24T cheese deal", listed.getDescription());
        assertEquals("Pending", listed.getStatus());
    }

    @Test
    public void aStoresPromotionCodeCounterWithNoValueYetStarts() throws Throwable {
        // Keeps the current value of parameter row 3602 so the finally block can put it back.
        String counter = string("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 3602");
        // The counter is emptied so the save has to start it from no value.
        update("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = NULL WHERE ASPV_ID = 3602");
        try {
            update("INSERT INTO PROM_CAMPAIGN (PCMP_ID, PCMP_CODE, PCMP_NAME, ORGU_ID_CREATED_AT, LCOUNT) VALUES (24901, 'H24TCMP', 'H24T', 1, 0)");
            SessionObject.store("campaignPK", "PROMOTIONS_STORE", "24901", request);
            PromotionView view = new PromotionView();
            new PromotionDisplayAddCtrl().process(mapping("/p.jsp", "Success"), view, request, null);
            general(view, 1, 10);
            assertEquals("/Simple", new PromotionAddCtrl().process(mapping("/p.jsp", "Simple", "Advance"), view, request, null).getPath());
            request.getSession().setAttribute("promotionForm", view);
            PromotionProductsFindView products = new PromotionProductsFindView();
            new PromotionProductsFindDisplayCtrl().process(mapping("/pp.jsp", "Success"), products, request, null);
            pick("1", "230001", new QuickEntryView(), new PromotionProductsQuickEntryAddCtrl());
            new PromotionProductsPopNewLineCtrl().process(mapping("/pp.jsp", "Success", "Bundle", "Markdown"), products, request, null);

            assertEquals("/Success", new PromotionSaveCtrl().process(mapping("/pp.jsp", "Success", "Failure"), null, request, null).getPath());
            // store 0001's counter (NEXT_LOCAL_PROM_CODE) has started and left 1 for the next promotion
            assertEquals("1", string("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 3602"));
        } finally {
            // Restored in finally, so a failed assertion does not leave the parameter null for
            // other tests.
            update("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = '" + counter + "' WHERE ASPV_ID = 3602");
        }
    }

    @Test
    public void productWithoutSellingCodeAddedByItsProductCode() throws Throwable {
        update("INSERT INTO PROM_CAMPAIGN (PCMP_ID, PCMP_CODE, PCMP_NAME, ORGU_ID_CREATED_AT, LCOUNT) VALUES (24901, 'H24TCMP', 'H24T', 1, 0)");
        SessionObject.store("campaignPK", "PROMOTIONS_STORE", "24901", request);
        PromotionView view = new PromotionView();
        new PromotionDisplayAddCtrl().process(mapping("/p.jsp", "Success"), view, request, null);
        general(view, 1, 10);
        assertEquals("/Simple", new PromotionAddCtrl().process(mapping("/p.jsp", "Simple", "Advance"), view, request, null).getPath());
        request.getSession().setAttribute("promotionForm", view);
        PromotionProductsFindView products = new PromotionProductsFindView();
        new PromotionProductsFindDisplayCtrl().process(mapping("/pp.jsp", "Success"), products, request, null);

        // 480004 has a retail price (1.80) and no selling code
        params.put("entry", "480004");
        // The code is typed straight into entry with searchType 1 instead of going through the
        // picker, so the line Ctrl has to find the product by its product code.
        params.put("searchType", "1");
        new PromotionProductsPopNewLineCtrl().process(mapping("/pp.jsp", "Success", "Bundle", "Markdown"), products, request, null);
        // An empty error message together with one line shows the product was accepted.
        assertEquals("", products.getErrorMessage());
        assertEquals(1, products.getList().size());
    }

    @Test
    public void endDateBeforeStartDateIsRefused() throws Throwable {
        // Campaign 2401 is seeded data, so this test inserts nothing.
        SessionObject.store("campaignPK", "PROMOTIONS_STORE", "2401", request);
        PromotionView view = new PromotionView();
        new PromotionDisplayAddCtrl().process(mapping("/p.jsp", "Success"), view, request, null);
        // Start ten days ahead and end one day ahead: the reverse of the valid case.
        general(view, 10, 1);
        // On a failed check the Ctrl returns the mapping's input path, not one of its forwards.
        assertEquals("/p.jsp", new PromotionAddCtrl().process(mapping("/p.jsp", "Simple", "Advance"), view, request, null).getPath());
        // Struts keeps the errors under ERROR_KEY; the test checks the key of the first message.
        ActionErrors errors = (ActionErrors) request.getAttribute(Globals.ERROR_KEY);
        assertEquals("errors.startDateLessThanEndDate", ((org.apache.struts.action.ActionMessage) errors.get().next()).getKey());
    }

    @Test
    public void expiredPromotionListedOnlyUnderExpired() throws Throwable {
        SessionObject.store("campaignPK", "PROMOTIONS_STORE", "2401", request);
        PromotionFindView all = new PromotionFindView();
        // Empty search with no status entered: the default lists nothing for campaign 2401, so its
        // expired promotion is left out.
        all.setSearch("");
        new PromotionFindCtrl().process(mapping("/f.jsp", "Success", "Add"), all, request, null);
        assertEquals(0, all.getList().size());

        PromotionFindView expired = new PromotionFindView();
        expired.setSearch("");
        // Status "3" asks for expired promotions; the one seeded promotion, EXP2401, comes back
        // with status text Expired.
        expired.setEnteredStatus("3");
        new PromotionFindCtrl().process(mapping("/f.jsp", "Success", "Add"), expired, request, null);
        assertEquals(1, expired.getList().size());
        PromotionDTO listed = (PromotionDTO) expired.getList().iterator().next();
        assertEquals("EXP2401", listed.getCode());
        assertEquals("Expired", listed.getStatus());
    }

    @Test
    public void endOfPromotionJobMakesTheLabelsOfAnExpiredPromotion() throws Throwable {
        // Read before the job runs so removeTestRows can write it back.
        seedStatus = string("SELECT PROM_STATUS FROM PROMOTION WHERE PROM_ID = 2401");
        // COALESCE gives 0 on an empty table, so the "SELB_ID >" filters below still have a number
        // to compare against.
        lastBatch = string("SELECT COALESCE(MAX(SELB_ID), 0) FROM SEL_PRINT_BATCH");
        // Promotion 24901 goes under seeded campaign 2401 with status 4 and authorised '1'.
        // removeTestRows finds it by PROM_ID, because its campaign is not 24901.
        update("INSERT INTO PROMOTION (PROM_ID, PROM_CODE, PROM_DESCRIPTION, PROM_START_DATE, PROM_END_DATE, VALC_ID, PCMP_ID,"
            + " ORGU_ID_CREATED_AT, PROM_AUTHORISED, PROM_STATUS, LCOUNT) VALUES (24901, 'H24TEXP', 'H24T expired',"
            + " '2026100100000000+0000', '2026103123595900+0000', 3691, 2401, 1, '1', 4, 0)");
        update("INSERT INTO PROM_SET (PSET_ID, PROM_ID, LCOUNT) VALUES (24901, 24901, 0)");
        // One member with key 4801 and key type 1 gives the job one item to label.
        update("INSERT INTO PROM_MEMBER (PMBR_ID, PSET_ID, PMBR_MEMBER_KEY, PMBR_KEY_TYPE, PMBR_IS_EXCLUDED, LCOUNT)"
            + " VALUES (24901, 24901, 4801, 1, 0, 0)");

        // The job is called directly with a null argument rather than through a scheduler.
        new EndOfPromotionSELBatchJob().checkPromotions(null);

        // The job moves this promotion's status from 4 to 8.
        assertEquals("8", string("SELECT PROM_STATUS FROM PROMOTION WHERE PROM_ID = 24901"));
        // Exactly one label line for member 4801, in a batch created after lastBatch with reason
        // 2402.
        assertEquals("1", string("SELECT COUNT(*) FROM SEL_PRINT_BATCH b JOIN SEL_PRINT_LIST l ON l.SELB_ID = b.SELB_ID"
            + " WHERE b.SELB_ID > " + lastBatch + " AND b.VALC_ID_REASON = 2402 AND l.SELC_ID = 4801"));
    }

    @Test
    public void loyaltySchemePickedForACard() throws Throwable {
        BaseFindView schemes = new BaseFindView();
        new LoyaltySchemeFindDisplayCtrl().process(mapping("/l.jsp", "Success"), schemes, request, null);
        // The index stops at CLUB's position, because break leaves before the increment; if CLUB
        // is third in the list, index is 2. If no code matches, index ends equal to the list size
        // and the assertion below fails.
        int index = 0;
        for (Iterator i = schemes.getList().iterator(); i.hasNext(); index++) {
            if ("CLUB".equals(((LoyaltySchemeDTO) i.next()).getCode())) {
                break;
            }
        }
        assertTrue(index < schemes.getList().size());
        // The select Ctrl pops the top of FORWARD_STACK and forwards to it; the path check and the
        // final contains check both show the entry was consumed.
        Stack returns = new Stack();
        returns.push("LoyaltyScheme");
        SessionObject.store("FORWARD_STACK", "TEMP", returns, request);
        schemes.setIndex(String.valueOf(index));
        assertEquals("/LoyaltyScheme", new LoyaltySchemeSelectCtrl().process(mapping("/l.jsp", "LoyaltyScheme"), schemes, request, null).getPath());
        // The chosen scheme is left in the session under LOYALTY_SCHEME_DTO for the page that
        // pushed the return.
        assertEquals("CLUB", ((LoyaltySchemeDTO) SessionObject.retrieve("LOYALTY_SCHEME_DTO", request)).getCode());
        assertFalse(returns.contains("LoyaltyScheme"));
    }

    @Test
    public void campaignSavedAndListed() throws Throwable {
        // campaigns are the company's: a logon whose org unit is company C01 (a central user) saves them where the list reads
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON",
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("100")), request);
        // Runs before the add Ctrl prepares the view, in page order.
        new PromotionCampaignFindInitializeCtrl().process(mapping("/c.jsp", "Success"), null, request, null);
        PromotionCampaignAddView campaign = new PromotionCampaignAddView();
        // The add Ctrl prepares the view first; the fields set afterwards overwrite whatever it
        // filled in.
        new PromotionCampaignAddCtrl().process(mapping("/c.jsp", "Success"), campaign, request, null);
        campaign.setCode("H24TCMP2");
        campaign.setName("H24T summer");
        campaign.setDescription("test");
        // Dates are one and thirty days ahead, in the dd/MM/yyyy text that daysAhead produces.
        campaign.setStartDateTime(daysAhead(1));
        campaign.setEndDateTime(daysAhead(30));
        assertEquals("/Success", new PromotionCampaignSaveCtrl().process(mapping("/c.jsp", "Success"), campaign, request, null).getPath());
        PromotionCampaignFindView list = new PromotionCampaignFindView();
        // Searching by the new name finds exactly the one campaign just saved.
        list.setSearch("H24T summer");
        new PromotionCampaignFindCtrl().process(mapping("/c.jsp", "Success", "Add"), list, request, null);
        assertEquals(1, list.getList().size());
    }

    @Test
    public void localMarkdownSavedThroughItsLineSave() throws Throwable {
        update("INSERT INTO PROM_CAMPAIGN (PCMP_ID, PCMP_CODE, PCMP_NAME, ORGU_ID_CREATED_AT, LCOUNT) VALUES (24901, 'H24TCMP', 'H24T', 1, 0)");
        SessionObject.store("campaignPK", "PROMOTIONS_STORE", "24901", request);
        PromotionView view = new PromotionView();
        // The local variant of the add Ctrl prepares the view in place of PromotionDisplayAddCtrl.
        new LocalPromotionAddCtrl().process(mapping("/p.jsp", "Success"), view, request, null);
        // Start and end on the same day, one day ahead, pass the date check.
        general(view, 1, 1);
        // Type selection 3 replaces the 4 that general set.
        view.setTypeSelection("3");
        assertEquals("/Simple", new PromotionAddCtrl().process(mapping("/p.jsp", "Simple", "Advance"), view, request, null).getPath());
        request.getSession().setAttribute("promotionForm", view);
        PromotionProductsFindView products = new PromotionProductsFindView();
        new LocalPromotionProductsFindDisplayCtrl().process(mapping("/pp.jsp", "Success"), products, request, null);
        pick("1", "480001", new QuickEntryView(), new PromotionProductsQuickEntryAddCtrl());
        // The local line Ctrl's mapping offers the extra Save and Add forwards.
        new LocalPromoProductsPopNewLineCtrl().process(mapping("/pp.jsp", "Success", "Bundle", "Markdown", "Save", "Add"), products, request, null);
        // The header save runs first and the line save second; both must return Success before the
        // rows are counted.
        assertEquals("/Success", new LocalPromotionSaveCtrl().process(mapping("/pp.jsp", "Success", "Failure"), null, request, null).getPath());
        assertEquals("/Success", new LocalPromotionLineSaveCtrl().process(mapping("/pp.jsp", "Success"), null, request, null).getPath());
        // The count needs VALC_ID 3693 on the promotion and member key 4801.
        assertEquals("1", string("SELECT COUNT(*) FROM PROMOTION p JOIN PROM_SET s ON s.PROM_ID = p.PROM_ID"
            + " JOIN PROM_MEMBER m ON m.PSET_ID = s.PSET_ID WHERE p.PCMP_ID = 24901 AND p.VALC_ID = 3693 AND m.PMBR_MEMBER_KEY = 4801"));
    }

    @Test
    public void advancePromotionWithALoyaltySchemeSet() throws Throwable {
        update("INSERT INTO PROM_CAMPAIGN (PCMP_ID, PCMP_CODE, PCMP_NAME, ORGU_ID_CREATED_AT, LCOUNT) VALUES (24901, 'H24TCMP', 'H24T', 1, 0)");
        SessionObject.store("campaignPK", "PROMOTIONS_STORE", "24901", request);
        PromotionView view = new PromotionView();
        new PromotionDisplayAddCtrl().process(mapping("/p.jsp", "Success"), view, request, null);
        general(view, 1, 10);
        // These three values lead PromotionAddCtrl to the Advance forward.
        view.setPromType("1");
        view.setNoOfSets("1");
        view.setTypeSelection("2");
        assertEquals("/Advance", new PromotionAddCtrl().process(mapping("/p.jsp", "Simple", "Advance"), view, request, null).getPath());
        request.getSession().setAttribute("promotionForm", view);
        AdvPromoProdFindView sets = new AdvPromoProdFindView();
        // Populating the promotion leaves the new set's id in the session under setID; it is read
        // back in the next line.
        assertEquals("/Success", new AdvancePromotionPopulatePromotion().execute(mapping("/a.jsp", "Success", "Failure"), sets, request, null).getPath());
        String setID = (String) SessionObject.retrieve("setID", "PROMOTIONS_STORE", request);
        // Radio 14 picks loyalty scheme CLUB through the advance picker.
        pick("14", "CLUB", new AdvanceQuickEntryView(), new AdvPromoQuickEntryAddCtrl());
        params.put("command", "updateSetInfo");
        params.put("setID", setID);
        String[] rule = {"3608", "1", "3614", "10"};
        // One updateSetInfo call for each of types 2 to 5, with rule[type - 2] as the value: type
        // 2 gets "3608", 3 gets "1", 4 gets "3614" and 5 gets "10". The query below checks the
        // first and last of these.
        for (int type = 2; type <= 5; type++) {
            params.put("type", String.valueOf(type));
            params.put("value", rule[type - 2]);
            new AdvPromotionsCtrl().execute(mapping("/a.jsp", "Success", "Failure"), sets, request, null);
        }
        // The failure forward here is named MISSING_TARGET rather than Failure.
        assertEquals("/Success", new AdvanceSavePromotion().execute(mapping("/a.jsp", "Success", "MISSING_TARGET"), sets, request, null).getPath());
        assertEquals("1", string("SELECT COUNT(*) FROM PROMOTION p JOIN PROM_SET s ON s.PROM_ID = p.PROM_ID"
            + " JOIN PROM_MEMBER m ON m.PSET_ID = s.PSET_ID JOIN PROMOTION_RULES r ON r.PSET_ID = s.PSET_ID"
            + " WHERE p.PCMP_ID = 24901 AND m.PMBR_KEY_TYPE = 14 AND r.PTTY_ID = 3608 AND r.PMRL_BENEFIT = 10"));

        // reopened, copied and saved: a second promotion with its own rule; the first keeps its own
        params.put("primaryKey", string("SELECT PROM_ID FROM PROMOTION WHERE PCMP_ID = 24901"));
        // primaryKey names the only promotion in campaign 24901 at this point; the Ctrl loads it
        // back into the session.
        new PromotionPopPromotionCtrl().execute(mapping("/f.jsp", "Success", "Bundle", "Markdown", "Advance"), new PromotionFindView(), request, null);
        // The set's products are found again before the copy, so the copy works from the reopened
        // promotion.
        new AdvSetProdsFindCtrl().execute(mapping("/a.jsp", "Success"), sets, request, null);
        assertEquals("/Success", new AdvancePromotionsCopyCtrl().execute(mapping("/a.jsp", "Success"), sets, request, null).getPath());
        assertEquals("/Success", new AdvanceSavePromotion().execute(mapping("/a.jsp", "Success", "MISSING_TARGET"), sets, request, null).getPath());
        // Both promotions must have exactly one PROMOTION_RULES row each.
        assertEquals("2", string("SELECT COUNT(*) FROM PROMOTION p WHERE p.PCMP_ID = 24901"
            + " AND (SELECT COUNT(*) FROM PROMOTION_RULES r WHERE r.PROM_ID = p.PROM_ID) = 1"));
    }

    @Test
    public void productFoundBySearchAndChosenForQuickEntry() throws Throwable {
        // The search reads criteria from the parameters; "Tea bags" must match exactly one
        // product.
        params.put("criteria", "Tea bags");
        SearchResultsView found = new SearchResultsView();
        assertEquals("/Success", new ProductSearchCtrl().execute(mapping("/s.jsp", "Success"), found, request, null).getPath());
        assertEquals(1, found.getList().size());
        ProductDisplayer line = (ProductDisplayer) found.getList().iterator().next();
        assertEquals("480001", line.getSku());
        params.put("sku", "480001");
        // sku names the line to toggle within the view's results.
        new ToggleProductLineCtrl().execute(mapping("/s.jsp", "Success"), found, request, null);
        // The check is on the same object taken from the list, so the toggle changes the displayer
        // held in the view rather than a copy.
        assertTrue(line.isSelected());
    }

    /** Picks one code through the quick-entry picker (radio button: 1 barcode/product code, 14 loyalty scheme). */
    private void pick(String radio, String code, QuickEntryView quickEntry, org.apache.struts.action.Action add) throws Throwable {
        // The entry Ctrl reads radioSelected and submitButtonAction before the code is set.
        params.put("radioSelected", radio);
        params.put("submitButtonAction", "/add.do");
        (quickEntry instanceof AdvanceQuickEntryView ? (org.apache.struts.action.Action) new AdvanceEntryCtrl() : new EntryCtrl())
            .execute(mapping("/q.jsp", "Success"), quickEntry, request, null);
        // The code goes in key1 and value1 is set to "1"; the view reads them when reset runs
        // below.
        params.put("key1", code);
        params.put("value1", "1");
        quickEntry.reset(null, request);
        // The add Ctrl must return its Success forward, not the input page.
        assertEquals("/Success", add.execute(mapping("/q.jsp", "Success"), quickEntry, request, null).getPath());
        // Only key1 is removed; radioSelected, submitButtonAction and value1 stay in params for
        // later calls.
        params.remove("key1");
    }

    /** The general page of a simple "buy 1 get 10 % off" promotion from start to end days ahead. */
    private static void general(PromotionView view, int startDays, int endDays) {
        // The queries in simplePromotionWithQuickEntryProductSavedAndListed match on this
        // description.
        view.setDescription("H24T cheese deal");
        view.setReceiptText("H24T 10PC");
        // Start and end go through daysAhead, so they are always relative to the day the test
        // runs.
        view.setStartDateTime(daysAhead(startDays));
        view.setEndDateTime(daysAhead(endDays));
        view.setAllDay("on");
        view.setAllChecked("on");
        view.setPromType("0");
        view.setTypeSelection("4");
        view.setPercQty("1");
        view.setPercValue("10");
    }

    private static String daysAhead(int days) {
        // Calendar.add moves into the next month or year when the days run past the end; 0 gives
        // today and a negative count gives a past day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // Day comes first, in the UK order that the request proxy reports as its locale.
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    private static ActionMapping mapping(String input, String... forwards) {
        // Each forward named in forwards gets the path "/" + name without redirect; for example
        // mapping("/p.jsp", "Simple", "Advance") yields "/Simple" and "/Advance", which the
        // getPath assertions compare against.
        ActionMapping mapping = new ActionMapping();
        // An empty module prefix is the default module, matching the empty servlet context that
        // the proxy hands out.
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        // The input is the path a Ctrl returns when it sends the user back to the page.
        mapping.setInput(input);
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    @After
    public void removeTestRows() throws Exception {
        Connection c = connection();
        try {
            Statement s = c.createStatement();
            // Covers the promotions of campaign 24901 and job promotion 24901, which sits under
            // campaign 2401.
            String proms = "SELECT PROM_ID FROM PROMOTION WHERE PCMP_ID = 24901 OR PROM_ID = 24901";
            // Child rows go first: members through their sets, then rules, allocations and sets,
            // before the promotions they point to.
            s.executeUpdate("DELETE FROM PROM_MEMBER WHERE PSET_ID IN (SELECT PSET_ID FROM PROM_SET WHERE PROM_ID IN (" + proms + "))");
            s.executeUpdate("DELETE FROM PROMOTION_RULES WHERE PROM_ID IN (" + proms + ")");
            s.executeUpdate("DELETE FROM PROM_ALLOC_ORGU WHERE PROM_ID IN (" + proms + ")");
            s.executeUpdate("DELETE FROM PROM_SET WHERE PROM_ID IN (" + proms + ")");
            // History is matched by promotion code, so it must be deleted while the promotion rows
            // still exist for the subquery.
            s.executeUpdate("DELETE FROM PROMOTION_HISTORY WHERE PROM_CODE IN (SELECT PROM_CODE FROM PROMOTION WHERE PCMP_ID = 24901 OR PROM_ID = 24901)");
            s.executeUpdate("DELETE FROM PROMOTION WHERE PCMP_ID = 24901 OR PROM_ID = 24901");
            // The LIKE clause also removes campaign H24TCMP2, saved through the Ctrl with an id
            // the test never learns.
            s.executeUpdate("DELETE FROM PROM_CAMPAIGN WHERE PCMP_ID = 24901 OR PCMP_CODE LIKE 'H24T%'");
            // Set only by the job test; it also guards the status restore, which needs seedStatus.
            if (lastBatch != null) {
                s.executeUpdate("DELETE FROM SEL_SOURCE_LINK WHERE SELB_ID > " + lastBatch);
                s.executeUpdate("DELETE FROM SEL_PRINT_LIST WHERE SELB_ID > " + lastBatch);
                s.executeUpdate("DELETE FROM SEL_PRINT_BATCH WHERE SELB_ID > " + lastBatch);
                s.executeUpdate("UPDATE PROMOTION SET PROM_STATUS = " + seedStatus + " WHERE PROM_ID = 2401");
            }
        } finally {
            // Closing the connection also releases the statement opened on it.
            c.close();
        }
    }

    private static Connection connection() throws Exception {
        // Each helper call opens its own connection. JDBC autocommit is on by default, so every
        // update is visible to the Ctrls at once.
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static void update(String sql) throws Exception {
        Connection c = connection();
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    private static String string(String sql) throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            // Only the first column of the first row is read; no row gives null.
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Attributes of a request, session or servlet context kept in a map; a request hands out the session
     * and its parameters, a session an empty servlet context (the default module).
     */
    private static class MapHandler implements InvocationHandler {
        /**
         * The attributes belong to this proxy alone; the request, the session and each servlet
         * context have separate maps.
         */
        private final Map attributes;
        /**
         * Returned from getSession; null for the session and context proxies.
         */
        private final HttpSession session;
        /**
         * The shared params map for the request proxy; null for the session and context proxies.
         */
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Dispatches on the method name alone, so overloads of the same name all take the same
         * branch.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getServletContext")) {
                // Each call builds a new, empty context, so attributes set on one are not seen
                // through the next call.
                return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ServletContext.class},
                    new MapHandler(new HashMap(), null, null));
            } else if (name.equals("getServletPath")) {
                // A fixed servlet path for every request.
                return "/promotion.do";
            } else if (name.equals("getParameter")) {
                return parameters.get(args[0]);
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                // UK locale for every request, matching the dd/MM/yyyy dates the tests enter.
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity hashCode and equals let a proxy equal only itself, keeping the two
                // consistent.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            // Every other method returns null; for a method whose return type is primitive, the
            // proxy throws instead, so a Ctrl calling one would fail.
            return null;
        }
    }
}
