/*
 * Works out the differences between expected and user-declared payment medias, tagged
 * RECONCILIATION_TYPE (7). getDifferences matches entries by id, subtracts expected from declared
 * and keeps the non-zero results. The list is built once and cached, so both setters must be
 * called before the first getDifferences call. Entries with a null id are removed from the
 * caller's collections during that call.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

public class ReconciliationMovementRequest extends SafeMonetaryMovementRequest
        implements IReconciliationMovementRequest {

    /**
     * Raw-typed through setExpected; each element is cast to IPaymentMedia when the differences
     * are computed.
     */
    protected Collection<IPaymentMedia> expected;
    protected ArrayList<IPaymentMedia> differences;
    private Collection<IPaymentMedia> userDeclared;


    public ReconciliationMovementRequest(IMonetaryRepository monetaryRepositoryFrom, ISafeMonetaryRepository monetaryRepositoryTo) {
        super(monetaryRepositoryFrom, monetaryRepositoryTo);
        setType(new Integer(RECONCILIATION_TYPE));
    }

    public ReconciliationMovementRequest(ISafeMonetaryRepository monetaryRepositoryFrom) {
        super(monetaryRepositoryFrom);
        setType(new Integer(RECONCILIATION_TYPE));
    }

    @Override
    public ArrayList<IPaymentMedia> getDifferences() {
        if (differences == null) {
            differences = new ArrayList<IPaymentMedia>();

            // The empty list is cached as well, so setting expected later does not change the
            // result.
            if (expected == null || expected.size() == 0) {
                return differences;
            }

            // Keyed by payment media id. Hashtable accepts no null keys, which is why null-id
            // entries are dropped before insertion; a duplicate id overwrites the earlier entry.
            Hashtable<Object, IPaymentMedia> diffs = new Hashtable<Object, IPaymentMedia>();

            Iterator expectedPMIterator;
            IPaymentMedia expectedpaymentMedia;
            Iterator it = null;
            IPaymentMedia value;

            if (this.getUserDeclared() != null) {
                // Load user declared payment medias in differences hashtable
                it = this.getUserDeclared().iterator();
                while (it.hasNext()) {
                    value = (IPaymentMedia) it.next();
                    if (value.getId() != null) {
                        diffs.put(value.getId(), value.clonePaymentMedia());
                    }else{
                        // Removes the entry from the caller's own declared collection, so that
                        // collection must support Iterator.remove.
                        it.remove();
                    }
                }
            }

            //Update differences
            for (expectedPMIterator = expected.iterator(); expectedPMIterator.hasNext();) {
                expectedpaymentMedia = (IPaymentMedia) expectedPMIterator.next();
                if (expectedpaymentMedia.getId() == null) {
                    expectedPMIterator.remove();
                } else {
                    value = (IPaymentMedia)diffs.get(expectedpaymentMedia.getId());

                    if (value == null) {
                        // If not defined by user yet, declared equals zero
                        value = expectedpaymentMedia.clonePaymentMedia();
                        value.setValue(BigDecimal.ZERO);
                        diffs.put(value.getId(), value);
                    }

                    if (value.getValue() == null) {
                        value.setValue(BigDecimal.ZERO);
                    }
                    // Declared minus expected: declared cash 120 against expected cash 100 gives
                    // +20, and expected card 30 with nothing declared gives 0 - 30 = -30. A
                    // duplicate expected id is subtracted twice from the same entry.
                    value.setValue(value.getValue().subtract(expectedpaymentMedia.getValue()));
                }
            }

            // Keep only non-zero differences
            Collection diffValues = diffs.values();

            // Results come in Hashtable iteration order, not input order. A declared entry with no
            // expected match keeps its declared value, e.g. 15 declared with nothing expected
            // gives 15.
            for (it = diffValues.iterator(); it.hasNext();) {
                IPaymentMedia diff = (IPaymentMedia) it.next();

                if (checkPMValue(diff)) {
                    differences.add(diff);
                }
            }
        }
        // Returns the cached list itself, so a caller that changes it changes later results.
        return differences;
    }


    /**
     * Sets a null value to zero in place, then tests signum, so 0.00 counts as zero just as 0
     * does. For example, declared 50.00 against expected 50 is dropped.
     */
    protected boolean checkPMValue(IPaymentMedia diff) {
        if (diff.getValue() == null) {
            diff.setValue(BigDecimal.ZERO);
        }

        return (diff.getValue().signum() != 0);
    }


    public void setExpected(Collection expected) {
        this.expected = expected;
    }

    @Override
    public void setUserDeclared(Collection<IPaymentMedia> userDeclared) {
        this.userDeclared = userDeclared;
    }

    public Collection<IPaymentMedia> getUserDeclared() {
        return userDeclared;
    }
}
