/*
 * Runs a mock publisher over two transactions with preset results, one success and one failure. It
 * checks that the failure comes back as a TransactionPublisherException holding a per-transaction
 * error map, with the failure text in its message.
 */
package com.cytelin.v21.star.domain.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytelin.v21.star.persistence.transaction.TransactionDTO;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TransactionPublisherTest {

    /**
     * The no-argument constructor is fetched with getDeclaredConstructor and made accessible, so
     * the DTO can be built whatever access that constructor has.
     */
    private static TransactionDTO transaction() throws Exception {
        Constructor c = TransactionDTO.class.getDeclaredConstructor(new Class[0]);
        c.setAccessible(true);
        return (TransactionDTO) c.newInstance(new Object[0]);
    }

    @Test
    public void failedPublishesAreReportedPerTransaction() throws Exception {
        TransactionDTO ok = transaction();
        TransactionDTO bad = transaction();
        // Results are set statically on the mock, and the assertions expect them to be matched in
        // list order: ok succeeds and bad fails with "till offline".
        MockTransactionPublisher.setMyResults(Arrays.asList(new MockTransactionPublisher.PublishResult[] {
            new MockTransactionPublisher.PublishResult(true, null),
            new MockTransactionPublisher.PublishResult(false, "till offline") }));
        List transactions = Arrays.asList(new TransactionDTO[] { ok, bad });
        try {
            new MockTransactionPublisher().publishTransactions(transactions);
            // Reached only if publishTransactions returns normally.
            fail("a failed publish must throw");
        } catch (TransactionPublisherException tpe) {
            // Only the failed transaction is in the map, keyed by the DTO object itself.
            assertEquals(1, tpe.getPublishErrors().size());
            assertEquals("till offline", tpe.getPublishErrors().get(bad));
            assertTrue(tpe.getMessage().indexOf("till offline") >= 0);
        }
    }
}
