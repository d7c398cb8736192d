/*
 * Drives the promotion maintenance actions in the order the web pages call them, against the
 * Spring context and a live database, and checks the rows they write. Static setup logs a user on
 * at C01 and installs an XWork ActionContext with a UK locale and the ApplicationResources bundle,
 * so actions can read the session locale and resolve their texts. Each step builds a new action
 * through prepare, and the steps hand their state on through a shared SessionStore under the
 * PROMOTION scope: the displayer a Get action sets up is the one the following Process action
 * saves. Each test records the campaign it creates in campaignId, and removeCampaign deletes it
 * with every row hanging off it.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.action.entrybar.ProcessEntryBarQuickEntryAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.CampaignDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.PromotionDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.PromotionRuleDisplayer;
import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.promotion.IPromotionService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.LocalizedTextUtil;
import com.opensymphony.xwork2.util.ValueStackFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Promotions as the web app joins them (scope PROMOTION, head office C01): a campaign is made, a promotion
 * without a rule is refused, then a promotion with a rule, member PRM3601 (the entry bar's quick entry) and
 * store 0001 (the store group picker's result) is saved, read back and set live through the state changes.
 * Needs MariaDB with db/setup.sh loaded.
 */
public class PromotionActionsTest {

    /**
     * Shared by both tests, started once in startContext and closed in stopContext.
     */
    private static ClassPathXmlApplicationContext context;
    /**
     * Plain JDBC access on the context's dataSource bean, used for the assertions and for cleanup.
     */
    private static JdbcTemplate db;
    /**
     * Logged on once at C01 and given to every action that prepare builds.
     */
    private static IUser user;
    private static IPromotionService service;
    /**
     * Id of the campaign the running test saved, or null until a save succeeds; JUnit makes a new
     * instance for each test, so each test starts with null.
     */
    private String campaignId;

    @BeforeClass
    public static void startContext() {
        // Loads the full application configuration, so services, DAOs and the local data source
        // are wired as one context.
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        // Looked up through ObjectFactory once the context has been started.
        service = (IPromotionService) ObjectFactory.getInstance().getInstance(IPromotionService.class);
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        // Switches the logged-on unit to C01; the campaign saved in the wizard test is expected to
        // record id 100 as the unit it was created at.
        user.setLoggedOnOrgainsation(user.getOrganisation("C01").getOrganisation());
        // Actions that read texts, the locale or the value stack need a thread-bound
        // ActionContext; the locale goes into the session under the key Struts 2 uses for the
        // chosen locale.
        ActionContext action = new ActionContext(new HashMap());
        HashMap session = new HashMap();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        action.setSession(session);
        action.setValueStack(ValueStackFactory.getFactory().createValueStack());
        // ActionContext is held per thread; the tests run their actions on the thread that set it
        // here.
        ActionContext.setContext(action);
        // Lets texts and error messages resolve from ApplicationResources without a Struts
        // configuration.
        LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    @After
    public void removeCampaign() {
        // Nothing to delete when the test failed before its campaign was saved.
        if (campaignId != null) {
            // SQL text, not a result: every delete below reselects the campaign's promotion ids
            // from PROMOTION, which is why PROMOTION itself is deleted only after them.
            String promotions = "SELECT PROM_ID FROM PROMOTION WHERE PCMP_ID = " + campaignId;
            // Members first: they are found through PROM_SET, so deleting the sets earlier would
            // leave these rows unreachable.
            db.update("DELETE FROM PROM_MEMBER WHERE PSET_ID IN (SELECT PSET_ID FROM PROM_SET WHERE PROM_ID IN (" + promotions + "))");
            for (String table : new String[] {"PROM_SET", "PROMOTION_RULES", "PROM_ALLOC_ORGU"}) {
                db.update("DELETE FROM " + table + " WHERE PROM_ID IN (" + promotions + ")");
            }
            // The promotions, then the campaign they belong to, go last.
            db.update("DELETE FROM PROMOTION WHERE PCMP_ID = ?", new Object[] {campaignId});
            db.update("DELETE FROM PROM_CAMPAIGN WHERE PCMP_ID = ?", new Object[] {campaignId});
        }
    }

    /** As Spring and the interceptors hand them in: the user, the session store and the scope. */
    private static <A extends AbstractBaseAction> A prepare(A action, SessionStore store) {
        // A test may call setUser afterwards to act as someone else, as the store campaign test
        // does; the later call wins.
        action.setUser(user);
        action.setSessionStore(store);
        // Every action shares the PROMOTION scope, so what one puts in the SessionStore the next
        // retrieves under the same key.
        action.setScope("PROMOTION");
        return action;
    }

    /**
     * Returns today plus daysAhead as dd/MM/yyyy, the day-first text the tests enter in the
     * displayers' date fields; Calendar.add carries into the next month or year, so any offset
     * gives a real day.
     */
    private static String date(int daysAhead) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysAhead);
        return String.format("%1$td/%1$tm/%1$tY", c);
    }

    /**
     * A campaign saved by a user logged on at store 0001 shows up in that store's campaign list
     * next to AUTUMN26, which is already there.
     */
    @Test
    public void campaignSavedAtAStoreIsListedThereWithTheStoresSeededOne() throws Exception {
        // A separate logon for store 0001; each action below receives it through setUser after
        // prepare, overriding the shared C01 user.
        IUser storeUser = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        storeUser.setLoggedOnOrgainsation(storeUser.getOrganisation("0001").getOrganisation());
        SessionStore store = new SessionStore();
        // the menu's link: campaignSwitchBoard.action?initialise=true&viewingMode=CENTRAL&mode=DEFAULT
        CampaignSwitchBoardAction board = prepare(new CampaignSwitchBoardAction(service), store);
        board.setUser(storeUser);
        board.setViewingMode("CENTRAL");
        board.setMode("DEFAULT");
        assertEquals("success", board.execute());
        // Add mode sets up a new CampaignDisplayer, and the fields filled on it below are what the
        // save action then finds in the shared store.
        GetCampaignAction getCampaign = prepare(new GetCampaignAction(service), store);
        getCampaign.setUser(storeUser);
        getCampaign.setAction("add");
        assertEquals("success", getCampaign.execute());
        CampaignDisplayer campaign = getCampaign.getCampaignDisplayer();
        // Time in milliseconds modulo 100000 keeps the suffix to at most five digits and varies it
        // between runs; a clock ending in 1234567 gives 34567, so the code is S3634567.
        String code = "S36" + (System.currentTimeMillis() % 100000);
        campaign.getCampaign().setCode(code);
        campaign.getCampaign().setName("Store campaign");
        campaign.setStartDate(date(1));
        campaign.setEndDate(date(30));
        ProcessCampaignAction saveCampaign = prepare(new ProcessCampaignAction(service), store);
        saveCampaign.setUser(storeUser);
        saveCampaign.setSaveButton("Save");
        assertEquals("save", saveCampaign.execute());
        // Taken right after the save, which fills in the id, so removeCampaign cleans up even if a
        // later assertion fails.
        campaignId = campaign.getCampaign().getId();

        // Lists with no criteria set, at the store user's unit.
        FindCampaignAction list = prepare(new FindCampaignAction(service), store);
        list.setUser(storeUser);
        assertEquals("success", list.execute());
        List<String> codes = new ArrayList<String>();
        for (Object found : list.getSearchResults()) {
            codes.add(((IPromotionalCampaign) found).getCode());
        }
        // The collected codes are the assertion message, so a failure shows what was found.
        assertTrue(codes.toString(), codes.contains(code) && codes.contains("AUTUMN26"));
    }

    /**
     * Walks the whole wizard and then the state change, checking the database after each saving
     * step.
     */
    @Test
    public void promotionMadeThroughTheWizardGoesLive() throws Exception {
        SessionStore store = new SessionStore();
        GetCampaignAction getCampaign = prepare(new GetCampaignAction(service), store);
        getCampaign.setAction("add");
        assertEquals("success", getCampaign.execute());
        CampaignDisplayer campaign = getCampaign.getCampaignDisplayer();
        // The same time-based code as in the store test, prefixed T36.
        campaign.getCampaign().setCode("T36" + (System.currentTimeMillis() % 100000));
        campaign.getCampaign().setName("Test campaign");
        campaign.setStartDate(date(1));
        campaign.setEndDate(date(30));
        ProcessCampaignAction saveCampaign = prepare(new ProcessCampaignAction(service), store);
        saveCampaign.setSaveButton("Save");
        assertEquals("save", saveCampaign.execute());
        campaignId = campaign.getCampaign().getId();
        // Cast to CHAR so the unit the campaign was created at compares as the text 100.
        assertEquals("100", db.queryForObject("SELECT CAST(ORGU_ID_CREATED_AT AS CHAR) FROM PROM_CAMPAIGN WHERE PCMP_ID = ?",
                new Object[] {campaignId}, String.class));

        PromotionSwitchBoardAction open = prepare(new PromotionSwitchBoardAction(service), store);
        open.setCampaignKey(campaignId);
        // With a campaign key in the default mode the switchboard answers central; in STATE_CHANGE
        // mode below the same call answers success.
        assertEquals("central", open.execute());
        GetPromotionAction add = prepare(new GetPromotionAction(service), store);
        add.setAction("add");
        // Add mode sets up the PromotionDisplayer that the header, rule, member and allocation
        // steps all work on through the store.
        assertEquals("success", add.execute());
        PromotionDisplayer promotion = add.getPromotionDisplayer();
        promotion.getPromotion().setDescription("Juice 2 for 3.00");
        promotion.setSelectedTriggerType("12001");
        promotion.setStartDate(date(1));
        promotion.setEndDate(date(10));

        // saved without a rule: refused
        ProcessPromotionHeaderAction header = prepare(new ProcessPromotionHeaderAction(service,
                (IValidationCodeService) ObjectFactory.getInstance().getInstance(IValidationCodeService.class),
                (IProductService) ObjectFactory.getInstance().getInstance(IProductService.class)), store);
        header.setSaveButton("Save");
        // A save with no rule yet answers input, with a page-level error under genericPageError,
        // and writes no PROMOTION row.
        assertEquals("input", header.execute());
        assertTrue(header.getFieldErrors().containsKey("genericPageError"));
        assertEquals(0, db.queryForInt("SELECT COUNT(*) FROM PROMOTION WHERE PCMP_ID = ?", new Object[] {campaignId}));

        // A new action for the next post; Next moves on without saving and answers bypass.
        header = prepare(new ProcessPromotionHeaderAction(service,
                (IValidationCodeService) ObjectFactory.getInstance().getInstance(IValidationCodeService.class),
                (IProductService) ObjectFactory.getInstance().getInstance(IProductService.class)), store);
        header.setNextButton("Next");
        assertEquals("bypass", header.execute());

        // rule: buy 2, pay 3.00 for the promotion items
        assertEquals("success", prepare(new GetPromotionRuleAction(service), store).execute());
        ProcessPromotionRuleAction rule = prepare(new ProcessPromotionRuleAction(service), store);
        PromotionRuleDisplayer ruleDisplayer = rule.getRuleDisplayer();
        ruleDisplayer.setName("Juice");
        ruleDisplayer.setSelectedBuyOrSpend(1);
        ruleDisplayer.setTarget("2");
        ruleDisplayer.setHasBenefit(true);
        ruleDisplayer.setBenefit("3.00");
        ruleDisplayer.setSelectedBenefitOption(2);
        assertEquals("success", rule.execute());

        // member from the quick entry, handed on as EntryBarResultsInterceptor does
        assertEquals("success", prepare(new GetPromotionMembersAction(service), store).execute());
        // The quick entry runs with its own SessionStore and the ENTRY_BAR scope, and its result
        // list is carried across to the members action by hand.
        ProcessEntryBarQuickEntryAction quickEntry = new ProcessEntryBarQuickEntryAction(
                (IProductService) ObjectFactory.getInstance().getInstance(IProductService.class));
        SessionStore entryBar = new SessionStore();
        quickEntry.setSessionStore(entryBar);
        quickEntry.setScope("ENTRY_BAR");
        quickEntry.setUser(user);
        quickEntry.setEntryValue(new String[] {"PRM3601"});
        assertEquals("success", quickEntry.execute());
        ProcessPromotionMembersAction members = prepare(new ProcessPromotionMembersAction(service), store);
        // Read under the key and scope the quick entry stored its result in.
        members.setEntryBarResults((List) entryBar.retrieve("entryBarResult", "ENTRY_BAR"));
        members.setNextButton("Next");
        assertEquals("next", members.execute());

        // the store group picker's result
        store.store("STORE_GROUP_RESULT", "STORE_GROUP_SELECTION", new ArrayList<String>(Arrays.asList("0001")));
        ProcessPromotionAllocationsAction allocations = prepare(new ProcessPromotionAllocationsAction(service,
                (IOrganisationalUnitService) ObjectFactory.getInstance().getInstance(IOrganisationalUnitService.class)), store);
        allocations.setSaveButton("Save");
        // The allocation answers save, and SavePromotionAction then writes the promotion with its
        // rule, member and allocation.
        assertEquals("save", allocations.execute());
        assertEquals("success", prepare(new SavePromotionAction(service), store).execute());

        // Read from the displayer once SavePromotionAction has filled it in.
        String promotionId = promotion.getPromotion().getId();
        // Packs the rule into one string: target 2 and benefit 3.00 as entered, then the target
        // and discount type constants, cast to SIGNED so they print as whole numbers and expected
        // as 1 and 1.
        assertEquals("2|3.00|1|1", db.queryForObject("SELECT CONCAT(R.PMRL_TARGET, '|', R.PMRL_BENEFIT, '|', CAST(T.PTTY_CONST AS SIGNED), '|', CAST(D.PDTY_CONST AS SIGNED))"
                + " FROM PROMOTION_RULES R JOIN PROM_TARGET_TYPE T ON T.PTTY_ID = R.PTTY_ID JOIN PROM_DISC_TYPE D ON D.PDTY_ID = R.PDTY_ID"
                + " WHERE R.PROM_ID = ?", new Object[] {promotionId}, String.class));
        // The member entered as PRM3601 is stored with key 3601 and reached through the
        // promotion's set.
        assertEquals("3601", db.queryForObject("SELECT M.PMBR_MEMBER_KEY FROM PROM_MEMBER M JOIN PROM_SET S ON S.PSET_ID = M.PSET_ID"
                + " WHERE S.PROM_ID = ?", new Object[] {promotionId}, String.class));
        // Store code 0001 from the picker is saved as ORGU_ID 1.
        assertEquals("1", db.queryForObject("SELECT CAST(ORGU_ID AS CHAR) FROM PROM_ALLOC_ORGU WHERE PROM_ID = ?",
                new Object[] {promotionId}, String.class));

        // state changes: found again, ticked, new status live, saved without writing its rules again
        SessionStore changes = new SessionStore();
        CampaignSwitchBoardAction board = prepare(new CampaignSwitchBoardAction(service), changes);
        board.setMode("STATE_CHANGE");
        assertEquals("success", board.execute());
        open = prepare(new PromotionSwitchBoardAction(service), changes);
        open.setCampaignKey(campaignId);
        assertEquals("success", open.execute());
        FindPromotionByStatusAction find = prepare(new FindPromotionByStatusAction(service), changes);
        find.setSearchStatus(-1);
        find.setSearchButton("Search");
        assertEquals("success", find.execute());
        // The campaign is new, so its one promotion is the single result.
        assertEquals(1, find.getSearchResults().size());
        // The row id is how the toggle and status actions pick that line out of the stored
        // results.
        String row = find.getSearchResults().iterator().next().getRowId();
        // The row is ticked and given status 4 through the same calls the page makes, then
        // processed and saved.
        prepare(new PromotionToggleAction(service), changes).updateRowValueForField(row, "true", "selected");
        prepare(new PromotionUpdateStatusAction(service), changes).updatePromotionStatus(row, "4");
        assertEquals("success", prepare(new ProcessPromotionStateChangesAction(service), changes).execute());
        assertEquals("success", prepare(new SavePromotionStateChangesAction(service), changes).execute());
        // Status 4 is written while the rule and the member still count one each, so saving the
        // state change does not write them again.
        assertEquals(4, db.queryForInt("SELECT PROM_STATUS FROM PROMOTION WHERE PROM_ID = ?", new Object[] {promotionId}));
        assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM PROMOTION_RULES WHERE PROM_ID = ?", new Object[] {promotionId}));
        assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM PROM_MEMBER M JOIN PROM_SET S ON S.PSET_ID = M.PSET_ID WHERE S.PROM_ID = ?",
                new Object[] {promotionId}));
    }
}
