/*
 * Adds transaction totals into one aggregate row per organisation unit, date and time key. The
 * protected insertFact hook subtracts valueToIgnore from the header's gross, nett and due values
 * and passes them to a private overload. That overload looks the row up through
 * transactionFactDao, builds an empty DTO if none exists, adds the values, transaction count and
 * item count, then updates or inserts the row.
 */
package com.cytelin.v21.etl.service.fact.transaction;

import com.cytelin.v21.etl.persistence.fact.transaction.AggTransactionFact01DTO;
import com.cytelin.v21.etl.persistence.fact.transaction.IAggTransactionFact01DTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.xml.xml3.TxnHeader;

import java.math.BigDecimal;

public class AggTransactionFact01Service extends TransactionFactService implements IAggTransactionFact01Service {

    @Override
    protected void insertFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey timeKey, TxnHeader txnHeader, int lineItemCount, BigDecimal valueToIgnore, BigDecimal transCount) {

       // For example, gross 100, nett 90, due 90 with valueToIgnore 10 add 90, 80 and 80 to the
       // row.
       insertFact(orguKey, dateKey, timeKey, txnHeader.getValueGross().subtract(valueToIgnore), txnHeader.getValueNett().subtract(valueToIgnore), txnHeader.getValueDue().subtract(valueToIgnore), transCount, lineItemCount);

    }

    private void insertFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey timeKey, BigDecimal valueGross, BigDecimal valueNet, BigDecimal valueDue, BigDecimal transCount, int itemCount) {

        //Get the aggregate trans fact
        IAggTransactionFact01DTO transactionFact = transactionFactDao.getAggTransFact01(orguKey, dateKey, timeKey);
        // Chooses insert or update at the end.
        boolean newRecord = false;

        //If no transaction fact exists for this store/date/time create an empty fact
        if (transactionFact == null) {
            transactionFact = new AggTransactionFact01DTO();
            transactionFact.setOrguKey(orguKey);
            transactionFact.setDateKey(dateKey);
            transactionFact.setTimeKey(timeKey);
            newRecord = true;
        }

        //Add transaction values to transaction fact values
        transactionFact.setValueGross(transactionFact.getValueGross().add(valueGross));
        transactionFact.setValueNett(transactionFact.getValueNett().add(valueNet));
        transactionFact.setValueDue(transactionFact.getValueDue().add(valueDue));
        // transCount is added as given, so the caller sets its size and sign.
        transactionFact.setTransCount(transactionFact.getTransCount().add(transCount));
        // The int line count becomes a BigDecimal so it can be summed with the stored count.
        transactionFact.setItemCount(transactionFact.getItemCount().add(new BigDecimal(itemCount)));

        //If it's a new record insert values otherwise update values
        if (!newRecord) {
            transactionFactDao.updateAggTransFact01(transactionFact);
        } else {
            transactionFactDao.insertAggTransFact01(transactionFact);
        }

    }

    /**
     * Reads the row by the same three keys insertFact uses.
     */
    public IAggTransactionFact01DTO getTransFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey timeKey) {
        return transactionFactDao.getAggTransFact01(orguKey, dateKey, timeKey);
    }

}
