package com.cytelin.v21.star2.application.cashoffice.datasource;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The key of one line of the session reconciliation report: the session number, and for a line
 * of a session event its event sequence number and payment media key. A placeholder line of a
 * session without events has the session number only.
 */
public class SessionReconciliationPK implements Serializable {

    private final BigDecimal sequenceNo;

    private final BigDecimal sessionNumber;

    private final BigDecimal paymentKey;

    /**
     * @param sequenceNo the session event's sequence number
     * @param sessionNumber the session number
     * @param paymentKey the payment media key
     */
    public SessionReconciliationPK(BigDecimal sequenceNo, BigDecimal sessionNumber, BigDecimal paymentKey) {
        this.sequenceNo = sequenceNo;
        this.sessionNumber = sessionNumber;
        this.paymentKey = paymentKey;
    }

    /**
     * @param sessionNumber the session number
     */
    public SessionReconciliationPK(BigDecimal sessionNumber) {
        this(null, sessionNumber, null);
    }

    public BigDecimal getSequenceNo() {
        return sequenceNo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionReconciliationPK)) {
            return false;
        }
        SessionReconciliationPK other = (SessionReconciliationPK) obj;
        return same(sequenceNo, other.sequenceNo) && same(sessionNumber, other.sessionNumber)
                && same(paymentKey, other.paymentKey);
    }

    private static boolean same(BigDecimal a, BigDecimal b) {
        return a == null ? b == null : b != null && a.compareTo(b) == 0;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (sequenceNo == null ? 0 : sequenceNo.stripTrailingZeros().hashCode());
        result = 31 * result + (sessionNumber == null ? 0 : sessionNumber.stripTrailingZeros().hashCode());
        result = 31 * result + (paymentKey == null ? 0 : paymentKey.stripTrailingZeros().hashCode());
        return result;
    }

    /**
     * The key as text: session number, sequence number and payment key joined by "-".
     */
    @Override
    public String toString() {
        return sessionNumber + "-" + sequenceNo + "-" + paymentKey;
    }
}
