package com.cytelin.xml.xml3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A sale taken at a till: its header followed by its lines, and the taxes and discounts of each line, in document order. Bound to the element TransactionSale of xml3.xsd.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionSale")
@XmlRootElement(name = "TransactionSale")
public class TransactionSale {

    @XmlElements({
        @XmlElement(name = "TxnHeader", type = TxnHeader.class),
        @XmlElement(name = "TransactionQueue", type = TransactionQueue.class),
        @XmlElement(name = "TxnDiscount", type = TxnDiscount.class),
        @XmlElement(name = "TxnDetail", type = TxnDetail.class),
        @XmlElement(name = "TxnDetailDiscount", type = TxnDetailDiscount.class),
        @XmlElement(name = "TxnDetailTaxes", type = TxnDetailTaxes.class)
    })
    protected List<Object> txnHeaderOrTransactionQueueOrTxnDiscount;

    /**
     * The parts of the transaction in document order; the list is live, as JAXB fills it.
     */
    public List<Object> getTxnHeaderOrTransactionQueueOrTxnDiscount() {
        if (txnHeaderOrTransactionQueueOrTxnDiscount == null) {
            txnHeaderOrTransactionQueueOrTxnDiscount = new ArrayList<Object>();
        }
        return txnHeaderOrTransactionQueueOrTxnDiscount;
    }

}
