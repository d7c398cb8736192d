/*
 * Checks on its own how updateRowValueForField puts typed text into the banking summary grid held
 * in a SessionStore, with no database. Two mandatory rows with indexes 0 and 1 and two optional
 * rows with indexes 2 and 3 are stored in the TEMP scope, and the action reads and changes these
 * same list objects, so each test can look straight at the lists.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.bankingsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cytelin.v21.star2.application.common.util.SessionStore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The banking summary grid: a value or description keyed on the page lands in the row whose index
 * the page sends, mandatory rows first, then the optional ones.
 */
public class BankingSummaryReportActionTest {

    /**
     * JUnit builds a new test instance for each test, so these lists start empty every time.
     */
    private final List<BankingSummaryCategory> mandatory = new ArrayList<BankingSummaryCategory>();

    private final List<BankingSummaryCategory> optional = new ArrayList<BankingSummaryCategory>();

    private BankingSummaryReportAction action;

    @Before
    public void storeGrid() {
        mandatory.add(new BankingSummaryCategory("Main Branch Sales", 0, false));
        mandatory.add(new BankingSummaryCategory("Gift Voucher Sales", 1, false));
        optional.add(new BankingSummaryCategory("", 2, true));
        optional.add(new BankingSummaryCategory("", 3, true));
        SessionStore store = new SessionStore();
        // These keys and the TEMP scope are what the action looks up; a different key would leave
        // nothing for it to update.
        store.store("MANDATORY_BANKING_SUMMARY_CATEGORY", "TEMP", mandatory);
        store.store("OPTIONAL_BANKING_SUMMARY_CATEGORY", "TEMP", optional);
        // Null services are enough here, because updateRowValueForField works only on the stored
        // grid.
        action = new BankingSummaryReportAction(null, null, null);
        action.setSessionStore(store);
    }

    @Test
    public void valueGoesToTheMandatoryRowOfTheIndex() {
        // "120,50" is read with the comma as the decimal point and becomes 120.50 in the row with
        // index 1; row 0 stays null.
        action.updateRowValueForField("1", "120,50", "value");
        assertEquals(new BigDecimal("120.50"), mandatory.get(1).getValue());
        assertNull(mandatory.get(0).getValue());
    }

    @Test
    public void optionalRowTakesDescriptionAndValue() {
        // Index 3 is the second optional row, so optional.get(1) changes while optional.get(0)
        // keeps its "" description.
        action.updateRowValueForField("3", "Car park", "description");
        action.updateRowValueForField("3", "7", "value");
        assertEquals("Car park", optional.get(1).getDescription());
        assertEquals(new BigDecimal("7"), optional.get(1).getValue());
        assertEquals("", optional.get(0).getDescription());
    }

    @Test
    public void blankValueClearsTheRowToZero() {
        action.updateRowValueForField("1", "120,50", "value");
        // Blank text sets the row to BigDecimal.ZERO, not null; assertEquals on BigDecimal also
        // compares scale, so it must be exactly 0.
        action.updateRowValueForField("1", "", "value");
        assertEquals(BigDecimal.ZERO, mandatory.get(1).getValue());
    }
}
