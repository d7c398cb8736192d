package com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Displayer for a suspended transaction.
 *
 */
public final class SuspendedTransactionDisplayer extends BaseDisplayer {

    /**
     * Set only by the constructor. Every getter dereferences it, so a displayer built with a null
     * DTO throws NullPointerException from each getter.
     */
    private TransactionDTO transactionDTO = null;

    /**
     * Private default constructor.
     */
    private SuspendedTransactionDisplayer() {
    }

    /**
     * Constructor that accepts a transactionDTO.
     *
     * @param transactionDTO
     */
    public SuspendedTransactionDisplayer(TransactionDTO transactionDTO) {
        this.transactionDTO = transactionDTO;
    }

    /**
     * Gets the transactionDTO.
     * @return The transactionDTO
     */
    public TransactionDTO getTransactionDTO() {
        return transactionDTO;
    }

    /**
     * Getter for the finish date.
     */
    public Date getFinishDate() {
        return transactionDTO.getFinishDate();
    }

    /**
     * Getter for the total value.
     */
    public BigDecimal getTotalValue() {
        return transactionDTO.getTotalValue();
    }

    /**
     * Getter for the transaction number.
     */
    public BigDecimal getTransactionNumber() {
        return transactionDTO.getTransactionNumber();
    }



    /**
     * Returns the records primary key to be displayed in the display form view.
     *
     * @return The primary key.
     */
    public String getPrimaryKey() {
        // Joins company code, organisational unit code, till short description and transaction
        // number with commas. For example, parts 1, 20, T3 and 456 give "1,20,T3,456".
        return transactionDTO.getCompanyCode() + "," + transactionDTO.getOrganisationalUnitCode() + "," +
                transactionDTO.getTillShortDescription() + "," + transactionDTO.getTransactionNumber();
    }


}
