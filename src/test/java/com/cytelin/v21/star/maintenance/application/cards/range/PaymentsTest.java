/*
 * Runs the back office's payments services and Struts controllers against a live database. Each
 * test either builds rows through the static Home.create() factories or drives a controller with a
 * hand-built request, then checks the result through the returned records or a direct SQL count. A
 * Spring context is loaded once before any test. After every test, removeRows deletes all rows
 * carrying the test codes, so the tests do not depend on each other's order. The JDBC helpers
 * number and sql open a fresh connection on each call. Three tests fake the servlet request with
 * java.lang.reflect.Proxy, backed by plain maps.
 */
package com.cytelin.v21.star.maintenance.application.cards.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.sun.net.httpserver.HttpServer;

import till.TransactionServer;

import com.cytelin.v21.star.domain.cards.details.CreditCardDetails;
import com.cytelin.v21.star.domain.ola.NullOLA;
import com.cytelin.v21.star.domain.ola.OLAHome;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOValidationException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.chargesales.ChargeSalesLineDisplayer;
import com.cytelin.v21.star.maintenance.application.currencyrate.CurrencyRateLineDisplayer;
import com.cytelin.v21.star.maintenance.application.customeraccount.CustomerAccountDisplayCtrl;
import com.cytelin.v21.star.maintenance.application.customeraccount.CustomerAccountView;
import com.cytelin.v21.star.maintenance.application.currencyrate.CurrencyRateView;
import com.cytelin.v21.star.maintenance.application.helper.CurrencyRateHelper;
import com.cytelin.v21.star.maintenance.service.currency.LegalTenderServiceHome;
import com.cytelin.v21.star.maintenance.service.mediatype.MediaTypeServiceHome;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTO;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.address.AddressDisplayer;
import com.cytelin.v21.star.maintenance.application.address.AddressHelper;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressDTOHome;
import com.cytelin.v21.star.maintenance.application.StrutsMappings;
import com.cytelin.v21.star.maintenance.application.reasons.ReasonModel;
import com.cytelin.v21.star.maintenance.application.reasons.ReasonTypeCtrl;
import com.cytelin.v21.star.maintenance.application.reasons.ReasonTypeDisplayCtrl;
import com.cytelin.v21.star.maintenance.application.reasons.ReasonTypeFindCtrl;
import com.cytelin.v21.star.maintenance.application.reasons.ReasonTypeFindDisplayCtrl;
import com.cytelin.v21.star.maintenance.application.reasons.ReasonTypeView;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;
import com.cytelin.v21.star.maintenance.service.customer.CustomerServiceHome;
import com.cytelin.v21.star.maintenance.service.customeraccount.CustomerAccountServiceHome;
import com.cytelin.v21.star.maintenance.service.readonly.CardReadOnlyServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.SubReasonServiceHome;
import com.cytelin.v21.star.persistence.cards.CardDTO;
import com.cytelin.v21.star.persistence.cards.CardDTOHome;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.customer.CustomerDTOHome;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonDTOHome;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTOHome;
import com.cytelin.v21.star.persistence.reasons.SubReasonDTO;
import com.cytelin.v21.star.persistence.reasons.SubReasonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.cards.CardRangeServiceHome;
import com.cytelin.v21.star.maintenance.service.cards.CardTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyRateServiceHome;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyServiceHome;
import com.cytelin.v21.star.maintenance.service.currency.DenominationServiceHome;
import com.cytelin.v21.star.maintenance.service.paymentgroup.PaymentGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaOrgLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.cards.CardRangeDTO;
import com.cytelin.v21.star.persistence.cards.CardRangeDTOHome;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;
import com.cytelin.v21.star.persistence.cards.CardTypeDTOHome;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.currency.CurrencyDTOHome;
import com.cytelin.v21.star.persistence.currency.CurrencyRateDTO;
import com.cytelin.v21.star.persistence.currency.CurrencyRateDTOHome;
import com.cytelin.v21.star.persistence.currency.DenominationDTO;
import com.cytelin.v21.star.persistence.currency.DenominationDTOHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTOHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTOHome;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDAOHome;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTOHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTOHome;

/**
 * The payments area through the services and controllers the back office joins: a currency
 * with a denomination and a rate, a payment medium in a store and a payment group, a validation
 * code, card ranges that may not overlap, a reason type with a reason and a sub reason, and a
 * customer account with two card holders, the account page with no account, a charge sales line's
 * totals, a card stopped (sent over the OLA, audited with its
 * transactions' headers written by the store's transaction server). Rows use codes of their own
 * (XTS, H27...) and are removed afterwards.
 */
public class PaymentsTest {

    @BeforeClass
    public static void startContext() {
        // The context is kept in no field; it is built only for what loading the configuration
        // sets up before the first test.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @After
    public void removeRows() throws Exception {
        // Child rows go before their parents. Each child is found through a subquery on its parent
        // (LEGAL_TENDER, PAYMENT_MEDIA, CUSTOMER), so once the parent is gone that subquery
        // matches nothing and the child would stay. A statement that matches no rows is harmless,
        // so the list serves every test. The LIKE patterns cover H27A and H27B, the range 992700,
        // and the cards H27011 and H27012.
        sql("DELETE FROM CURRENCY_RATE WHERE LEGT_TO_ID IN (SELECT LEGT_ID FROM LEGAL_TENDER WHERE LEGT_CODE = 'XTS')",
            "DELETE FROM DENOMINATION WHERE LEGT_ID IN (SELECT LEGT_ID FROM LEGAL_TENDER WHERE LEGT_CODE = 'XTS')",
            "DELETE FROM LEGAL_TENDER WHERE LEGT_CODE = 'XTS'",
            "DELETE FROM VALIDATION_CODE WHERE VALC_CODE LIKE 'H27%'",
            "DELETE FROM PAYM_ORGU_LINK WHERE PAYM_ID IN (SELECT PAYM_ID FROM PAYMENT_MEDIA WHERE PAYM_NAME = 'H27 voucher')",
            "DELETE FROM PAYMENT_MEDIA WHERE PAYM_NAME = 'H27 voucher'",
            "DELETE FROM CARD_RANGE WHERE CCCR_LOWER_RANGE LIKE '9927%'",
            "DELETE FROM CARD_TYPE WHERE CART_NAME = 'H27CARD'",
            "DELETE FROM SUB_REASON WHERE SRSN_CODE = 'H27S'",
            "DELETE FROM REASON WHERE RESN_CODE = 'H27R'",
            "DELETE FROM REASON_TYPE WHERE RSTY_TYPE IN (2798, 2799)",
            "DELETE FROM CARD WHERE CARD_NUMBER LIKE 'H2701%'",
            "DELETE FROM CUST_ORGU_LINK WHERE CUST_ID IN (SELECT CUST_ID FROM CUSTOMER WHERE CUST_NAME = 'H27 account' OR CUST_SURNAME = 'H27holder')",
            "DELETE FROM CUSTOMER_ACCOUNT WHERE CUAC_ACC_NUMBER = 'H2701'",
            "DELETE FROM CUSTOMER WHERE CUST_NAME = 'H27 account' OR CUST_SURNAME = 'H27holder'",
            "DELETE FROM HOT_CARD WHERE HOTC_CARD_NUMBER = '4000002799000001'");
    }

    @Test
    public void hotCardIsStoppedAndAudited() throws Exception {
        // Highest detail number before the test (0 on an empty table, through COALESCE), so the
        // audit count and the cleanup see only lines written during this test.
        BigDecimal lastLine = number("SELECT COALESCE(MAX(TXDE_DETAIL_NR), 0) FROM TXN_DETAIL");
        // the store's transaction server the audit transactions' headers are posted to
        Configuration config = ConfigManager.getInstance().getConfiguration();
        // Kept so the finally block can put the configured URL back for the tests that follow.
        String servlet = config.getString("xmlTransactionServlet.url");
        // Port 0 leaves the choice of a free port to the system, and the next line reads the
        // chosen port back from the server's address.
        HttpServer server = TransactionServer.start(0, "/star/xmlTransaction");
        // Points the audit posting at the local server, using the same path the server was started
        // on.
        config.setValue("xmlTransactionServlet.url", "http://localhost:" + server.getAddress().getPort() + "/star/xmlTransaction");
        CreditCardDetails card = new CreditCardDetails();
        card.setCardNumber("4000002799000001");
        try {
            CardServiceHome.create().addHotCard(card);
            // Exactly one HOT_CARD row with source 'Local Stop'. compareTo is used because the
            // count comes back as a BigDecimal, and equals would also compare scale.
            assertEquals(0, BigDecimal.ONE.compareTo(number(
                "SELECT COUNT(*) FROM HOT_CARD WHERE HOTC_CARD_NUMBER = '4000002799000001' AND HOTC_SOURCE = 'Local Stop'")));
            // the stop and the OLA step are audited as transactions of type 55, a line of type 21 each
            assertEquals(0, new BigDecimal(2).compareTo(number(
                "SELECT COUNT(*) FROM TXN_DETAIL d JOIN TXN_HEADER h ON h.ORGU_CODE = d.ORGU_CODE"
                + " AND h.TILL_SHORT_DESC = d.TILL_SHORT_DESC AND h.TXHD_TXN_NR = d.TXHD_TXN_NR"
                + " WHERE h.TXHD_TXN_TYPE = 55 AND d.TXDE_DETAIL_TYPE = 21 AND d.TXDE_DETAIL_NR > " + lastLine)));
            // A second stop of the same number must throw BOValidationException with the message
            // key. Any other exception escapes and errors the test, and a normal return reaches
            // fail.
            try {
                CardServiceHome.create().addHotCard(card);
                fail("a card stopped twice");
            } catch (BOValidationException e) {
                assertEquals("card.hotalready", e.getMessage());
            }
        } finally {
            // Runs whether or not the assertions passed, so the server is stopped, the URL
            // restored and the audit rows removed on every path.
            server.stop(0);
            config.setValue("xmlTransactionServlet.url", servlet);
            // Headers are deleted before details because they are selected through the details'
            // keys; deleting the details first would leave this subquery empty and the headers
            // behind.
            sql("DELETE FROM TXN_HEADER WHERE (ORGU_CODE, TILL_SHORT_DESC, TXHD_TXN_NR) IN (SELECT ORGU_CODE,"
                + " TILL_SHORT_DESC, TXHD_TXN_NR FROM TXN_DETAIL WHERE TXDE_DETAIL_TYPE = 21 AND TXDE_DETAIL_NR > " + lastLine + ")",
                "DELETE FROM TXN_DETAIL WHERE TXDE_DETAIL_TYPE = 21 AND TXDE_DETAIL_NR > " + lastLine);
        }
    }

    /**
     * Checks only the class OLAHome.create returns; no stop is sent.
     */
    @Test
    public void cardStopsGoOverTheConfiguredOLA() throws Exception {
        // HotCard sends its stops through OLAHome (ObjectFactory as services.properties and jack-config.xml set it up)
        assertTrue(OLAHome.create() instanceof NullOLA);
    }

    @Test
    public void currencyWithDenominationAndRate() throws Exception {
        CurrencyDTO currency = CurrencyDTOHome.create();
        currency.setCode("XTS");
        currency.setName("H27 test currency");
        currency.setDecimalPlaces(2);
        // The currency is then replaced by the record findByCode returns, and the denomination and
        // the rate are keyed to that record's primary key.
        CurrencyServiceHome.create().save(currency);
        currency = CurrencyServiceHome.create().findByCode("XTS");
        assertNotNull(currency);

        DenominationDTO note = DenominationDTOHome.create();
        note.setCurrencyKey(currency.getPrimaryKey());
        note.setName("Five");
        note.setValue(new BigDecimal("5"));
        note.setAcceptable(true);
        DenominationServiceHome.create().save(note);
        // Exactly one denomination under the new currency: the one saved just above.
        assertEquals(1, DenominationServiceHome.create().searchWithinCurrency(currency.getPrimaryKey(), "", 1, 1, 10).getSize());

        CurrencyRateDTO rate = CurrencyRateDTOHome.create();
        rate.setFromCurrencyKey(new SimplePrimaryKey("1"));
        rate.setToCurrencyKey(currency.getPrimaryKey());
        rate.setFromDate(new Date());
        // 86400000 ms is 24 hours, so the rate runs from now until the same time tomorrow.
        rate.setToDate(new Date(System.currentTimeMillis() + 86400000L));
        rate.setBuyRate(new BigDecimal("1.25"));
        rate.setSellRate(new BigDecimal("1.25"));
        rate.setDateCreated(new Date());
        CurrencyRateServiceHome.create().save(rate);
        // Takes the first record. If the fetch returns none, next() throws NoSuchElementException
        // and the test errors rather than fails.
        CurrencyRateDTO read = (CurrencyRateDTO) CurrencyRateServiceHome.create()
            .fetchByLegalTender(currency.getPrimaryKey(), 1, -1).getRecords().iterator().next();
        // compareTo ignores scale, so 1.25 matches however many decimal places the column stores.
        assertEquals(0, new BigDecimal("1.25").compareTo(read.getBuyRate()));
        assertEquals("XTS", read.getLegalTenderToCode());
    }

    @Test
    public void exchangeRatesListTheEuroRate() throws Exception {
        // the exchange rates page's lines (CurrencyRateDisplayInitCtrl): the seeded GBP to EUR rate is current
        CurrencyRateView view = new CurrencyRateView();
        view.setDate(new DateOnly());
        view.setBaseLegalTenderDTO(LegalTenderServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("1")));
        // The helper fills the view's list for the date and base currency set above.
        CurrencyRateHelper.setCurrencyRateLineDisplayers(view);
        // Relies on the euro being the first line in the list.
        CurrencyRateLineDisplayer euro = (CurrencyRateLineDisplayer) view.getList().iterator().next();
        assertEquals(0, new BigDecimal("1.17").compareTo(euro.getCurrentBuyRate()));
    }

    @Test
    public void exchangeRateFindListsTheEuroWithItsRate() throws Exception {
        // the exchange rate find page's search (ExchangeRateFindCtrl) against the pound, the base currency
        RecordBlock found = CurrencyRateServiceHome.create().search("GBP", "EU", 1, new java.sql.Date(System.currentTimeMillis()), 1, 10);
        // The first record found is taken as the euro; the next three lines check its key, its
        // code and its buy rate.
        CurrencyRateDTO euro = (CurrencyRateDTO) found.getRecords().iterator().next();
        assertEquals("3201", euro.getToCurrencyKey().getStringRepresentation());
        assertEquals("EUR", euro.getLegalTenderToCode());
        assertEquals(0, new BigDecimal("1.17").compareTo(euro.getBuyRate()));
    }

    @Test
    public void mediaTypeSavesWithItsDeclarationType() throws Exception {
        // MediaTypeCtrl's look-up of the declaration type (a system type) from store 0002, then the save
        RecordBlock types = ValidationCodeServiceHome.create().search(520, new SimplePrimaryKey("2"), "VALUE", 0, 1, 1);
        // The look-up must find exactly one declaration type.
        assertEquals(1, types.getSize());
        MediaTypeDTO cash = MediaTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("1"));
        // The found code's key becomes the declaration type of media type 1. The test passes if
        // the save below throws nothing, since no assertion follows it.
        cash.setDeclarationTypeId(((DeprecatedValidationCodeDTO) types.getRecords().iterator().next()).getPrimaryKey());
        MediaTypeServiceHome.create().save(cash);
    }

    @Test
    public void paymentMediumInAStoreJoinsAPaymentGroup() throws Exception {
        PaymentMediaDTO medium = PaymentMediaDTOHome.create();
        medium.setName("H27 voucher");
        medium.setMediaTypeId(new SimplePrimaryKey("1"));
        medium.setCurrencyId(new SimplePrimaryKey("1"));
        medium.setBeanstoreMediaNr(2799);
        medium.setLCount(new BigDecimal(0));
        PaymentMediaServiceHome.create().save(medium);

        PaymentMediaOrgUnitLinkDTO link = PaymentMediaOrgUnitLinkDTOHome.create();
        // Uses the medium's primary key as it stands after the save.
        link.setPaymentMediaId(medium.getPrimaryKey());
        link.setOrgUnitId(new SimplePrimaryKey("1"));
        link.setDisplaySequence(9);
        link.setCanBeUsed(true);
        PaymentMediaOrgLinkServiceHome.create().save(link);

        PaymentGroupData group = new PaymentGroupData();
        group.setPaymentGroup(PaymentGroupDTOHome.create());
        group.getPaymentGroup().setOrgUnit(new SimplePrimaryKey("1"));
        group.getPaymentGroup().setCode("H27GRP");
        group.getPaymentGroup().setDescription("H27 group");
        // The link gets action 3 before it goes into the group's media list, and it is saved again
        // as part of the group.
        link.setAction(3);
        group.getMedia().add(link);
        PaymentGroupServiceHome.create().save(group);

        // Exactly one link in org unit 1 for the new group, read back by the group's key.
        assertEquals(1, PaymentMediaOrgLinkServiceHome.create().searchByPaymentGroupIdAndOrgUnitIdBySequence(
            group.getPaymentGroup().getPrimaryKey(), new SimplePrimaryKey("1"), 1, -1).getSize());
    }

    /** Visa's link to C01 (payment media 3310, org unit 100): its change record names both halves of its key. */
    @Test
    public void paymentMediumLinkChangeNamesItsPaymentMedium() throws Exception {
        PaymentMediaOrgUnitLinkDTO link = PaymentMediaOrgUnitLinkDAOHome.create().fetchByMediaIdAndOrguId(
            null, new SimplePrimaryKey("3310"), new SimplePrimaryKey("100"));
        String xml = PaymentMediaOrgUnitLinkDAOHome.create().getChangeXML(link);
        // The XML is the assertion message, so a failure prints what was produced. Both the
        // current and the old PAYM_ID must carry 3310.
        assertTrue(xml, xml.contains("<PAYM_ID>3310</PAYM_ID>") && xml.contains("<PAYM_ID_OLD>3310</PAYM_ID_OLD>"));
    }

    @Test
    public void validationCodeIsSavedAndFoundForTheStore() throws Exception {
        DeprecatedValidationCodeDTO code = DeprecatedValidationCodeDTOHome.create();
        code.setValidationTypeId(new SimplePrimaryKey("2703"));
        code.setOrguId(new SimplePrimaryKey("100"));
        code.setCode("H27A");
        code.setDescription("H27 group A");
        // Saved through the manager under type 2703 and org unit 100, but read back through the
        // service with 615 and key 1; the test expects the code to be found under those arguments.
        ValidationCodeManagerHome.create().save(code);
        DeprecatedValidationCodeDTO found = ValidationCodeServiceHome.create().find(615, new SimplePrimaryKey("1"), "H27A");
        assertNotNull(found);
        assertEquals("H27 group A", found.getDescription());
    }

    @Test
    public void systemClientCodeIsCopiedToTheCompany() throws Exception {
        // ValidationCodeAddCtrl's copy down: a payment group code of the system client the company lacks
        DeprecatedValidationCodeDTO code = DeprecatedValidationCodeDTOHome.create();
        code.setValidationTypeId(new SimplePrimaryKey("2703"));
        code.setOrguId(new SimplePrimaryKey("900"));
        code.setCode("H27B");
        code.setDescription("H27 group B");
        ValidationCodeManagerHome.create().save(code);
        // Copies org unit 900's codes of type 2703 down to org unit 100.
        ValidationCodeServiceHome.create().copySystemClientToCompany(new SimplePrimaryKey("100"), new SimplePrimaryKey("2703"));
        // A count of exactly one shows the code arrived in org unit 100 and was not copied twice.
        assertEquals(0, BigDecimal.ONE.compareTo(number("SELECT COUNT(*) FROM VALIDATION_CODE WHERE VALC_CODE = 'H27B' AND ORGU_ID = 100")));
    }

    @Test
    public void overlappingCardRangesAreRefused() throws Exception {
        CardTypeDTO type = CardTypeDTOHome.create();
        type.setName("H27CARD");
        type.setOwnerType("P");
        CardTypeServiceHome.create().save(type);
        CardRangeDTO range = CardRangeDTOHome.create();
        range.setCardTypeKey(type.getPrimaryKey());
        range.setLowerRange("992700");
        range.setUpperRange("992799");
        range.setCardRangeLength(6);
        // The stored range runs from 992700 to 992799; each candidate below is checked against it.
        CardRangeServiceHome.create().save(range);

        // One controller serves all four checks; validate builds fresh data and a fresh view on
        // each call.
        CardRangeGeneralCtrl ctrl = new CardRangeGeneralCtrl();
        // 992750-992760 lies inside the stored range, so there is one error, on lowerRange.
        assertEquals(1, validate(ctrl, "992750", "992760").size("lowerRange"));
        // 992600-992899 encloses the stored range, so there is one error, on upperRange.
        assertEquals(1, validate(ctrl, "992600", "992899").size("upperRange"));
        // 992800 is one above the stored upper bound, so this adjacent range gives no errors.
        assertTrue(validate(ctrl, "992800", "992899").isEmpty());
        // Lower above upper (992799 > 992700) gives one error, on upperRange.
        assertEquals(1, validate(ctrl, "992799", "992700").size("upperRange"));
    }

    @Test
    public void reasonTypeWithReasonAndSubReason() throws Exception {
        ReasonTypeDTO type = ReasonTypeDTOHome.create();
        type.setType("2799");
        type.setDescription("H27 reasons");
        ReasonModel model = new ReasonModel(type);
        // The type is saved first so it has the primary key the reason refers to.
        model.saveModel();

        ReasonDTO reason = ReasonDTOHome.create();
        reason.setReasonType(type.getPrimaryKey());
        reason.setReasonCode("H27R");
        reason.setReasonDescription("H27 reason");
        reason.setOrguIdCompany(new SimplePrimaryKey("100"));
        model.setReason(reason);
        // The reason is both set as the model's current reason and added to it before the second
        // save.
        model.addReason(reason);
        model.saveModel();

        SubReasonDTO sub = SubReasonDTOHome.create();
        // The sub reason points at the reason's key, which exists only after the save above.
        sub.setReason(reason.getPrimaryKey());
        sub.setCode("H27S");
        sub.setDescription("H27 sub reason");
        sub.setGroupConstant(new Integer(1));
        sub.setNew();
        model.addSubReason(sub);
        model.saveModel();

        assertNotNull(ReasonServiceHome.create().findByReasonCode(type.getPrimaryKey(), "H27R"));
        // Exactly one sub reason under the new reason.
        assertEquals(1, SubReasonServiceHome.create().searchByCode(reason.getPrimaryKey(), "", 1, 1, 10).getSize());
    }

    @Test
    public void reasonNotInUseIsDeleted() throws Exception {
        // ReasonCtrl's Delete: ReasonModel runs the in-use check (a query of every table naming a reason), then deletes
        ReasonTypeDTO type = ReasonTypeDTOHome.create();
        type.setType("2799");
        type.setDescription("H27 reasons");
        ReasonModel model = new ReasonModel(type);
        model.saveModel();
        ReasonDTO reason = ReasonDTOHome.create();
        reason.setReasonType(type.getPrimaryKey());
        reason.setReasonCode("H27R");
        reason.setReasonDescription("H27 reason");
        reason.setOrguIdCompany(new SimplePrimaryKey("100"));
        model.addReason(reason);
        model.saveModel();
        model.deleteReason(reason);
        // Zero H27R rows left shows the in-use check let the delete go through.
        assertEquals(0, BigDecimal.ZERO.compareTo(number("SELECT COUNT(*) FROM REASON WHERE RESN_CODE = 'H27R'")));
    }

    @Test
    public void reasonTypeAddAfterOpeningOneAddsANewType() throws Throwable {
        // Open a type, back to the find page, Add, enter a new type and Save, as struts-config-payments.xml joins them
        ReasonTypeDTO opened = ReasonTypeDTOHome.create();
        opened.setType("2798");
        opened.setDescription("H27 opened");
        new ReasonModel(opened).saveModel();
        Map<String, String> parameters = new HashMap<>();
        Map<Object, Object> session = new HashMap<>();
        // Fake request. Every getSession call returns a new HttpSession proxy, but all of them
        // share the one session map, so attributes last across the whole flow. Parameter names and
        // values come from the parameters map, which display refills for each path. Every other
        // method returns null.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, (p, m, a) -> m.getName().equals("getSession")
                ? Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpSession.class},
                    (q, n, b) -> n.getName().equals("getAttribute") ? session.get(b[0])
                        : n.getName().equals("setAttribute") ? session.put(b[0], b[1]) : null)
                : m.getName().equals("getParameterNames") ? Collections.enumeration(parameters.keySet())
                : m.getName().equals("getParameterValues") ? new String[] {parameters.get(a[0])} : null);
        ReasonTypeView form = new ReasonTypeView();
        // Opens the saved type through the display action, with its key as the primaryKey
        // parameter.
        display("/displayReasonType.do?primaryKey=" + opened.getPrimaryKey(), form, parameters, request);
        BaseFindView find = new BaseFindView();
        // Loads the find page's first ten records into the find view.
        new ReasonTypeFindDisplayCtrl().getRecordBlock(find, request, 1, 10);
        find.setAddButton("Add");
        // With the Add button set, the find controller's forward is taken, and its path is
        // followed through display with the same form.
        display(new ReasonTypeFindCtrl().process(StrutsMappings.of("struts-config-payments.xml", "/ReasonTypeFind"), find, request, null)
            .getPath(), form, parameters, request);
        form.setCode("2799");
        form.setDescription("H27 reasons");
        form.setSaveButton("Save");
        // Saves the form as the type controller would after the user enters code 2799.
        new ReasonTypeCtrl().process(StrutsMappings.of("struts-config-payments.xml", "/ReasonType"), form, request, null);
        // The new type exists exactly once.
        assertEquals(0, BigDecimal.ONE.compareTo(number("SELECT COUNT(*) FROM REASON_TYPE WHERE RSTY_TYPE = 2799")));
        // The opened type still has its own id with type 2798, so Save made a new row instead of
        // overwriting the opened one.
        assertEquals(0, BigDecimal.ONE.compareTo(number("SELECT COUNT(*) FROM REASON_TYPE WHERE RSTY_TYPE = 2798 AND RSTY_ID = "
            + opened.getPrimaryKey())));
    }

    /** Follows PATH (an action of struts-config-payments.xml and its query) to ReasonTypeDisplayCtrl as Struts does. */
    private static void display(String path, ReasonTypeView form, Map<String, String> parameters, HttpServletRequest request)
            throws Throwable {
        // Splits on ?, & and =. For example "/displayReasonType.do?primaryKey=42" gives
        // ["/displayReasonType.do", "primaryKey", "42"]. A path with no query gives one part, and
        // the loop adds nothing.
        String[] parts = path.split("[?&=]", -1);
        // Cleared so parameters from the previous path do not carry over.
        parameters.clear();
        // Takes name and value pairs from index 1; the i + 1 bound skips a trailing name that has
        // no value.
        for (int i = 1; i + 1 < parts.length; i += 2) {
            parameters.put(parts[i], parts[i + 1]);
        }
        // Copies the request parameters into the form's properties, reading them through the
        // proxy's getParameterNames and getParameterValues.
        RequestUtils.populate(form, request);
        // The action path is the part before the query with ".do" removed, for example
        // "/displayReasonType".
        new ReasonTypeDisplayCtrl().process(StrutsMappings.of("struts-config-payments.xml", parts[0].replace(".do", "")),
            form, request, null);
    }

    @Test
    public void customerAccountWithTwoCardHolders() throws Exception {
        // Org unit 1 serves as the store and 900 as the system client for the account's save.
        OrganisationalUnitDTO store = OrganisationalUnitServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("1")).getOrgUnit();
        OrganisationalUnitDTO systemClient = OrganisationalUnitServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("900")).getOrgUnit();
        CustomerDTO customer = CustomerDTOHome.create();
        customer.setName("H27 account");
        CustomerAccountDTO account = CustomerAccountDTOHome.create();
        account.setAccountNumber("H2701");
        account.setAccountName("H27 account");
        account.setCreditLimit(new BigDecimal("100"));
        account.setBalance(BigDecimal.ZERO);
        account.setType(new SimplePrimaryKey("2721"));
        account.setAccountStatus(new SimplePrimaryKey("2731"));
        account.setStatusDate(new Date());
        // Saved with empty lists.
        CustomerAccountServiceHome.create().saveCustomerAccount(account, customer, new ArrayList(), new ArrayList(), store, systemClient);

        // Two holders, each given one card, H27011 and H27012, tied to the account's key.
        for (int i = 1; i <= 2; i++) {
            CustomerDTO holder = CustomerDTOHome.create();
            holder.setForename("Holder" + i);
            holder.setSurname("H27holder");
            holder.setCustomerType("1");
            CustomerServiceHome.create().save(holder);
            CardDTO card = CardDTOHome.create();
            card.setCardNumber("H2701" + i);
            card.setCustomerAccountId(account.getPrimaryKey());
            card.setCardOwnerType(BigDecimal.ONE);
            // The holder's key goes through its string form into a BigDecimal, so it must be
            // numeric.
            card.setCardOwnerId(new BigDecimal(holder.getPrimaryKey().toString()));
            card.setStatus(new BigDecimal("2741"));
            CardServiceHome.create().save(card);
        }
        // A search by account number H2701 must return both cards.
        assertEquals(2, CardReadOnlyServiceHome.create()
            .searchByCardNumberSurnameAndCustomerAccount("", 1, "", 1, "H2701", 1, -1).getSize());
    }

    /** The address page's link back to the account (/editCustomerAccount) after the account's session was cleaned up. */
    @Test
    public void customerAccountShownWithNoAccountOpensANewOne() throws Throwable {
        // The session map stays empty, so no account is in session when the display runs.
        Map<Object, Object> session = new HashMap<>();
        MessageResources messages = MessageResources.getMessageResources("application");
        // Fake request: it answers the Struts messages key with the application bundle and the
        // locale with UK, and returns null for everything else.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, (p, m, a) -> m.getName().equals("getSession")
                ? Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpSession.class},
                    (q, n, b) -> n.getName().equals("getAttribute") ? session.get(b[0])
                        : n.getName().equals("setAttribute") ? session.put(b[0], b[1]) : null)
                : m.getName().equals("getAttribute") && Globals.MESSAGES_KEY.equals(a[0]) ? messages
                : m.getName().equals("getLocale") ? Locale.UK : null);
        CustomerAccountView view = new CustomerAccountView();
        new CustomerAccountDisplayCtrl().process(StrutsMappings.of("struts-config-payments.xml", "/editCustomerAccount"),
            view, request, null);
        // With no account to show, the view opens in add mode.
        assertTrue(view.isAddMode());
    }

    /** A charge sales line of 10.00 without tax and 100.00 with 5.00 GST: its totals count the tax once. */
    @Test
    public void chargeSalesLineCountsItsTaxOnce() {
        ChargeSalesLineDisplayer line = new ChargeSalesLineDisplayer();
        line.setNoTax(new BigDecimal("10"));
        line.setGstOnly(new BigDecimal("100"));
        line.setPstOnly(BigDecimal.ZERO);
        line.setGstPst(BigDecimal.ZERO);
        line.setGstTax(new BigDecimal("5"));
        // 10 + 100 + 0 + 0 + 5 = 115.00. equals compares scale too, so the total must carry
        // exactly two decimals.
        assertEquals(new BigDecimal("115.00"), line.getDeptTotal());
        // The total with tax is the same 115.00, so the 5 of GST is not added a second time.
        assertEquals(new BigDecimal("115.00"), line.getDeptTotalWithTax());
    }

    @Test
    public void customerAddressAddedAfterADeleteGetsARowIdOfItsOwn() throws Exception {
        Map<Object, Object> session = new HashMap<>();
        MessageResources messages = MessageResources.getMessageResources("application");
        // Same shared-session proxy as above, without the locale.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, (p, m, a) -> m.getName().equals("getSession")
                ? Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpSession.class},
                    (q, n, b) -> n.getName().equals("getAttribute") ? session.get(b[0])
                        : n.getName().equals("setAttribute") ? session.put(b[0], b[1]) : null)
                : m.getName().equals("getAttribute") && Globals.MESSAGES_KEY.equals(a[0]) ? messages : null);
        List<AddressDisplayer> rows = new ArrayList<>();
        // Rows A, B and C get row ids 0, 1 and 2, taken from the list's size at the time each is
        // added.
        for (String name : new String[] {"A", "B", "C"}) {
            rows.add(new AddressDisplayer(rows.size(), address(name), "editCustomerAccountAddressPopup.do", "Address"));
        }
        // Puts the three rows in session under the store key that the helper calls below use.
        SessionObject.store("address", "CUST_ACC_STORE", rows, request);
        AddressHelper.addAddress(address("D"), request, "CUST_ACC_STORE", "editCustomerAccountAddressPopup.do");
        // Deletes with argument 0 after D has been added.
        AddressHelper.deleteAddresses(0, request, "CUST_ACC_STORE");
        AddressDisplayer added = AddressHelper.addAddress(address("E"), request, "CUST_ACC_STORE", "editCustomerAccountAddressPopup.do");
        // assertSame needs the very object added for E to come back by its row id, not another row
        // that shares the id.
        assertSame(added, AddressHelper.fetchAddress(added.getRowId(), request, "CUST_ACC_STORE"));
    }

    private static AddressDTO address(String subTypeName) throws Exception {
        AddressDTO address = AddressDTOHome.create();
        address.setSubTypeName(subTypeName);
        return address;
    }

    private static ActionErrors validate(CardRangeGeneralCtrl ctrl, String lower, String upper) throws Exception {
        CardRangeData data = new CardRangeData();
        // Each call gets fresh data holding a new, empty card range.
        data.setCardRange(CardRangeDTOHome.create());
        CardRangeView view = new CardRangeView();
        // Next is pressed with a blank card type name, and validate gets null for its first two
        // arguments.
        view.setNextButton("Next");
        view.setCardTypeName("");
        view.setLowerRange(lower);
        view.setUpperRange(upper);
        return ctrl.validate(null, null, data, view);
    }

    /**
     * Returns the first column of the first row. COUNT and MAX always return one row; a query with
     * no rows would make getBigDecimal throw SQLException. The connection, statement and result
     * set are all closed on return.
     */
    private static BigDecimal number(String query) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
             Statement s = c.createStatement(); ResultSet r = s.executeQuery(query)) {
            r.next();
            return r.getBigDecimal(1);
        }
    }

    /**
     * Runs the statements in order on one statement object. If one fails, the exception propagates
     * and the rest are skipped. With JDBC's default auto-commit, each statement commits on its
     * own.
     */
    private static void sql(String... statements) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
             Statement s = c.createStatement()) {
            for (String statement : statements) {
                s.executeUpdate(statement);
            }
        }
    }
}
