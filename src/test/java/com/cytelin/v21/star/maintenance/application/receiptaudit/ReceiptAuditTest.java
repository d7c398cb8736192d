/*
 * Runs the receipt audit's sale search through TillSalesManager.findSales with criteria built by
 * find. It checks the header, line and tender of the one sale expected, then checks that a
 * different till or transaction number leaves it out. A second test checks that every payment
 * media link of the store is keyed by its media id. Nothing is written to the database, so both
 * tests depend on data already seeded there.
 */
package com.cytelin.v21.star.maintenance.application.receiptaudit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.tillsales.FindSalesCriteriaHome;
import com.cytelin.v21.star.domain.tillsales.IFindSalesCriteria;
import com.cytelin.v21.star.domain.tillsales.ITillSaleDetail;
import com.cytelin.v21.star.domain.tillsales.ITillSaleHeader;
import com.cytelin.v21.star.domain.tillsales.ITillSaleTender;
import com.cytelin.v21.star.domain.tillsales.TillSalesManagerHome;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaServiceHome;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Receipt audit as ReceiptAuditFindCtrl asks it (TillSalesManager.findSales with the screen's criteria,
 * TillSales.xml): the stored sale 2801 of till T01 (tradingday-schema.sql) is found as a recalled
 * transaction (state 2) with its line and cash tender at store 0001 (its company C01's code) by the type
 * "All" and by its number; a transaction number range or till it is not in leaves it out.
 */
public class ReceiptAuditTest {

    @BeforeClass
    public static void startContext() {
        // Built once for the class and not kept. The manager and service factories are used
        // directly rather than through a screen.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Test
    public void findsTheStoredSaleWithItsLinesAndTenders() throws Exception {
        // Type "0" with all registers and 2801 as both ends of the number range must find exactly
        // one sale.
        List found = find("0", "All Registers", "2801");
        assertEquals(1, found.size());
        ITillSaleHeader sale = (ITillSaleHeader) found.get(0);
        assertEquals("T01", sale.getTillName());
        assertEquals(2801, sale.getTransactionNumber().intValue());
        // The header value is compared as text, so "12.5" would fail here.
        assertEquals("12.50", sale.getValue());
        List lines = new ArrayList(sale.getDetails());
        assertEquals(1, lines.size());
        assertEquals("480003", ((ITillSaleDetail) lines.get(0)).getSkuCode());
        List tenders = new ArrayList(sale.getTenders());
        assertEquals(1, tenders.size());
        // compareTo ignores scale, so a tender of 12.5 or 12.500 still counts as equal, unlike
        // BigDecimal.equals.
        assertEquals(0, new BigDecimal("12.50").compareTo(((ITillSaleTender) tenders.get(0)).getAmount()));

        // Type "4" with till T02 and no number, then all registers with 2900 as both range ends.
        // Neither may return the sale.
        assertEquals(0, find("4", "T02", null).size());
        assertEquals(0, find("4", "All Registers", "2900").size());
    }

    @Test
    public void tenderChoicesAreKeyedByTheirPaymentMedia() throws Exception {
        // the store's linked media as ReceiptAuditViewCtrl lists them; the page's values are their keys
        Collection links = PaymentMediaServiceHome.create().fetchByStore(new SimplePrimaryKey("1"), new SimplePrimaryKey("100"), 1, -1).getRecords();
        assertFalse(links.isEmpty());
        boolean visa = false;
        for (Object link : links) {
            assertEquals(((PaymentMediaOrgUnitLinkDTO) link).getPaymentMediaId(), ((PaymentMediaOrgUnitLinkDTO) link).getPrimaryKey());
            // The flag is OR-ed over all links, so any one link with media id 3310 satisfies the
            // final assertion.
            visa |= new SimplePrimaryKey("3310").equals(((PaymentMediaOrgUnitLinkDTO) link).getPaymentMediaId());
        }
        assertTrue("Visa (banking-schema.sql) is linked as the other media", visa);
    }

    /**
     * Both ends of the number range take numberFrom, so a value selects that one number and null
     * leaves the range open. The tender type is always "0", and the store is looked up by its code
     * "0001".
     */
    private static List find(String type, String till, String numberFrom) throws Exception {
        IFindSalesCriteria criteria = FindSalesCriteriaHome.create();
        criteria.setTillId(till);
        criteria.setTenderType("0");
        criteria.setTransactionType(type);
        criteria.setTransactionNumberFrom(numberFrom);
        criteria.setTransactionNumberTo(numberFrom);
        IOrganisationalUnitService orgUnits = OrganisationalUnitServiceHome.create();
        criteria.setStore(orgUnits.fetchOrgUnitBE(orgUnits.findByCode("0001").getPrimaryKey()));
        criteria.setDateFrom(new SimpleDateFormat("dd/MM/yyyy").parse("01/12/2026"));
        // The date range runs from a fixed day up to the moment of the call.
        criteria.setDateTo(new Date());
        return new ArrayList(TillSalesManagerHome.create().findSales(criteria));
    }
}
