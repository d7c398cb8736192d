/*
 * One integration test reads the stored sale 2801 back through two services, passing the keys C01,
 * 0001 and T01 to each. The lines fetch must give a single line: SKU 480003, five sold at 2.50,
 * neither voided nor refunded. The media fetch must give a single Cash entry. The Spring context
 * is built once for the class before either service home is called.
 */
package com.cytelin.v21.star.maintenance.application.transactionsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigDecimal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.maintenance.service.transaction.TransactionLineServiceHome;
import com.cytelin.v21.star.persistence.transaction.TransactionLineDTO;
import com.cytelin.v21.star.persistence.transaction.TransactionMediaDTO;
import com.cytelin.v21.star.service.transaction.TransactionServiceHome;

/**
 * The lines and media of the stored sale 2801 of till T01 (tradingday-schema.sql) as
 * TransactionLineSearchFindCtrl fetches them for a row of the transaction search.
 */
public class TransactionLinesTest {

    /**
     * Built once for the class and never closed, so every test in it shares the one context.
     */
    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Test
    public void linesAndMediaOfTheStoredSale() throws Exception {
        // Both fetches take the same five keys and the same trailing 1 and -1 arguments.
        // getRecords is cast to List so its size and elements can be checked.
        List lines = (List) TransactionLineServiceHome.create().fetchByTransaction("C01", "0001", "T01",
                new BigDecimal(2801), 1, -1).getRecords();
        assertEquals(1, lines.size());
        TransactionLineDTO line = (TransactionLineDTO) lines.get(0);
        assertEquals("480003", line.getSkuCode());
        assertEquals(5, line.getQuantitySold());
        // compareTo ignores scale, so a stored 2.5 would also match 2.50.
        assertEquals(0, new BigDecimal("2.50").compareTo(line.getPriceSold()));
        assertFalse(line.getItemVoid());
        assertFalse(line.getLineRefund());

        List media = (List) TransactionServiceHome.create().fetchMediaByTransaction("C01", "0001", "T01",
                new BigDecimal(2801), 1, -1).getRecords();
        assertEquals(1, media.size());
        assertEquals("Cash", ((TransactionMediaDTO) media.get(0)).getMediaType());
    }
}
