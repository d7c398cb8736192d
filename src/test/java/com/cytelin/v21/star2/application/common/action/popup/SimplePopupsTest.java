/*
 * Drives the simple popup actions against the real services. One Spring context and one logged-on
 * user are set up once for the class. Each test builds a popup action around a service taken from
 * ObjectFactory, gives it the shared user, then checks the rows a text search returns and what
 * process() hands back. Rows are compared as code and description joined by a space. The handback
 * is compared as input field, input result, output field and output result joined the same way, so
 * one assertion covers all four. Tests share the user and its chosen organisation, but no action
 * instance.
 */
package com.cytelin.v21.star2.application.common.action.popup;

import static org.junit.Assert.assertEquals;

import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.popup.ICampaignPopupService;
import com.cytelin.v21.star2.service.popup.IPromotionPopupService;
import com.cytelin.v21.star2.service.popup.IProductGroupPopupService;
import com.cytelin.v21.star2.service.popup.ISupplierPopupService;
import com.cytelin.v21.star2.service.popup.IUserPopupService;
import com.cytelin.v21.star2.service.popup.PopupData;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The simple popups (popup/* actions, mapped as userPopup / userPopupProcess, supplierPopup, ...) with the popup
 * services of the Spring context, MANAGER at store 0001: a text search lists code and description rows or nothing,
 * the chosen code goes back into the page's field "name" and its description into "name"Output. Needs MariaDB
 * with db/setup.sh loaded.
 */
public class SimplePopupsTest {

    /**
     * Built once in startContext and closed in stopContext; it is kept in a field only so that the
     * class can close it after the last test.
     */
    private static ClassPathXmlApplicationContext context;
    /**
     * Logged on once and read by every test; its logged-on organisation is set to store 0001
     * before any test runs.
     */
    private static IUser user;

    @BeforeClass
    public static void startContext() {
        // Loads the application, data access and layer configuration files into one context; the
        // services below are fetched through ObjectFactory only after this call.
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        // Logs on with the seeded MANAGER credentials; ObjectFactory hands back the service by its
        // interface, and the result is cast to reach logonUser.
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        // Finds store 0001 among the user's organisations and makes it the logged-on one, so every
        // popup search here runs as MANAGER at that store.
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    @Test
    public void userFoundByTextAndHandedBack() {
        // The user popup gets its service through the constructor; the name set next is the page
        // field that the chosen code is written back into.
        UserPopupSearchAction popup = new UserPopupSearchAction((IUserPopupService) ObjectFactory.getInstance().getInstance(IUserPopupService.class));
        popup.setUser(user);
        popup.setName("f1");
        // A partial text: MAN is expected to match MANAGER as the first row, read as its code
        // followed by its description.
        popup.setCriteria("MAN");
        List<PopupData> rows = popup.getOptions();
        assertEquals("MANAGER SM Manager", rows.get(0).getCode() + " " + rows.get(0).getDescription());
        // A text that no user holds gives an empty list rather than null, since size() is called
        // on the result directly.
        popup.setCriteria("zzz38");
        assertEquals(0, popup.getOptions().size());

        // Processing needs no earlier search: the selected code alone is enough, and the output
        // field is the name with Output appended, so f1 becomes f1Output.
        popup.setSelected("MANAGER");
        assertEquals("success", popup.process());
        assertEquals("f1 MANAGER f1Output SM Manager",
                popup.getInputField() + " " + popup.getInputResult() + " " + popup.getOutputField() + " " + popup.getOutputResult());
    }

    @Test
    public void productGroupsBrowsedDownAndUp() {
        // This popup is built with no arguments and gets its service through a setter, unlike the
        // other popups in this class.
        ProductGroupPopupSearchAction popup = new ProductGroupPopupSearchAction();
        popup.setProductGroupLookupService((IProductGroupPopupService) ObjectFactory.getInstance().getInstance(IProductGroupPopupService.class));
        popup.setUser(user);
        // the top merchandisable groups of the store and its company
        assertEquals("ALL", codes(popup.getOptions()));
        // Setting a parent moves the listing one level down: FOOD's children are listed, and ALL,
        // FOOD's own parent, is reported as grandparent so the page can move back up.
        popup.setParent("FOOD");
        assertEquals("BAKERY DAIRY HOTDRINK TEA", codes(popup.getOptions()));
        assertEquals("ALL", popup.getGrandParent());
        // The name is set only just before processing; the handback derives pg and pgOutput from
        // it.
        popup.setName("pg");
        popup.setSelected("DAIRY");
        assertEquals("success", popup.process());
        assertEquals("pg DAIRY pgOutput Milk, cheese and eggs",
                popup.getInputField() + " " + popup.getInputResult() + " " + popup.getOutputField() + " " + popup.getOutputResult());
    }

    /**
     * Joins the codes of popup rows with single spaces, so rows ALL and FOOD give "ALL FOOD", and
     * an empty list gives an empty string after trim. Every row must be a PopupData, or the cast
     * throws.
     */
    private static String codes(List<?> rows) {
        StringBuilder text = new StringBuilder();
        for (Object row : rows) {
            text.append(((PopupData) row).getCode()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void supplierNamedByItsCode() {
        // getDescription looks up a single code without any search and returns that supplier's
        // name.
        SupplierPopupSearchAction popup = new SupplierPopupSearchAction(
                (ISupplierPopupService) ObjectFactory.getInstance().getInstance(ISupplierPopupService.class));
        popup.setUser(user);
        assertEquals("Tea Traders Ltd", popup.getDescription("ORD49"));
    }

    /** Campaign AUTUMN26 and promotion EXP2401 (STAR's seed, made at store 0001) keep STAR's text dates. */
    @Test
    public void campaignAndPromotionWithTextDatesFoundByText() {
        // A search by leading letters is expected to list exactly one campaign code, and the same
        // code is then named by its description.
        CampaignPopupSearchAction campaigns = new CampaignPopupSearchAction(
                (ICampaignPopupService) ObjectFactory.getInstance().getInstance(ICampaignPopupService.class));
        campaigns.setUser(user);
        campaigns.setCriteria("AUT");
        assertEquals("AUTUMN26", codes(campaigns.getOptions()));
        assertEquals("Autumn 2026", campaigns.getDescription("AUTUMN26"));
        PromotionPopupSearchAction promotions = new PromotionPopupSearchAction(
                (IPromotionPopupService) ObjectFactory.getInstance().getInstance(IPromotionPopupService.class));
        promotions.setUser(user);
        promotions.setCriteria("EXP");
        assertEquals("EXP2401", codes(promotions.getOptions()));
        // Only the input field and input result are compared for the promotion; its output values
        // are not checked.
        promotions.setName("p");
        promotions.setSelected("EXP2401");
        assertEquals("success", promotions.process());
        assertEquals("p EXP2401", promotions.getInputField() + " " + promotions.getInputResult());
    }
}
