package com.cytelin.v21.star.maintenance.application.transactionsearch;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.persistence.transaction.TransactionDTO;
import com.cytelin.v21.star.service.transaction.TransactionServiceHome;

/**
 * Transaction search as TransactionSearchFindCtrl asks it (TransactionService through the
 * Transaction domain object) on the cash sale 2801 of till T01 of store 0001 (tradingday-schema.sql):
 * open filters ("%") find it with its type and media descriptions; a type, media type or date it
 * does not have leaves it out.
 */
public class TransactionSearchTest {

    private static final SimpleDateFormat DAY = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Test
    public void findsTheStoredTillTransactionByItsFilters() throws Exception {
        List found = search("01/12/2026", "Sale", "Cash");
        assertEquals(1, found.size());
        TransactionDTO sale = (TransactionDTO) found.get(0);
        assertEquals("T01", sale.getTillShortDescription());
        assertEquals(2801, sale.getTransactionNumber().intValue());
        assertEquals("Sale", sale.getTransTypeDesc());
        assertEquals("Cash", sale.getMediaTypeDesc());
        assertEquals(1, search("01/12/2026", "%", "%").size());
        assertEquals(0, search("01/12/2026", "Refund", "%").size());
        assertEquals(0, search("01/12/2026", "%", "Cheques").size());
        assertEquals(0, search("15/12/2026", "%", "%").size());
    }

    private static List search(String from, String type, String media) throws Exception {
        return (List) TransactionServiceHome.create().fetchBySearchCriteria("C01", "0001", DAY.parse(from),
                DAY.parse("31/12/2026"), "%", "T01", type, media, 1, -1).getRecords();
    }
}
