/*
 * Domain form of a session detail record. All of its data comes from the inherited transfer-object
 * fields, and this class adds only a one-line text dump of its key and value fields.
 */
package com.cytelin.v21.star2.domain.monetarysession.details;

import com.cytelin.v21.star2.persistence.monetarysession.detail.SessionDetailDTO;

public class SessionDetail extends SessionDetailDTO implements ISessionDetail {

    /**
     * Output starts with SessionDetail and then lists each field as Name=value separated by
     * spaces; a null object field prints as null.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("SessionDetail");
        sb.append(" CompanyCode=");
        sb.append(getCompanyCode());
        sb.append(" OrguCode=");
        sb.append(getOrguCode());
        sb.append(" SessionNumber=");
        sb.append(getSessionNumber());
        sb.append(" SequenceNumber=");
        sb.append(getSequenceNumber());
        sb.append(" PaymentID=");
        sb.append(getPaymentID());
        sb.append(" DetailNumber=");
        sb.append(getDetailNumber());
        sb.append(" DetailValue=");
        sb.append(getDetailValue());
        return sb.toString();
    }

}
