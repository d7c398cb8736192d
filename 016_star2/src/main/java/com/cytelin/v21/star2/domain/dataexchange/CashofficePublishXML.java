/*
 * Collects store code, company code, session ID and an optional event sequence through setters. It
 * rebuilds the same fixed XML layout from them on every getXML call.
 */
package com.cytelin.v21.star2.domain.dataexchange;

public class CashofficePublishXML {
    private String storeCode;
    private String companyCode;
    private Integer sessionID;
    private Integer eventSequence;

    public CashofficePublishXML() {
    }

    /**
     * Values are appended as they are, and a null store code, company code or session ID is
     * written as the text "null". For example, store "S1", company "C1", session 7 and no event
     * sequence give <storeCode>S1</storeCode>, <companyCode>C1</companyCode> and
     * <sessionId>7</sessionId> between the fixed wrapper elements.
     */
    public String getXML() {
        // eventSequence is only written when set
        StringBuilder builder = new StringBuilder();
        builder.append("<transaction>").append("\n");
        builder.append("<SessionReconciliation class=\"uk.co.calvanex.beanstore.server.SessionReconciliationData\" action=\"0\">").append("\n");
        // The version element is always written empty.
        builder.append("<version>").append("\n");
        builder.append("</version>").append("\n");
        builder.append("<storeCode>").append(storeCode).append("</storeCode>").append("\n");
        builder.append("<companyCode>").append(companyCode).append("</companyCode>").append("\n");
        if (eventSequence != null) {
            builder.append("<eventSequence>").append(eventSequence).append("</eventSequence>").append("\n");
        }
        builder.append("<sessionId>").append(sessionID).append("</sessionId>").append("\n");
        builder.append("</SessionReconciliation>").append("\n");
        builder.append("</transaction>");
        return builder.toString();
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setSessionID(Integer sessionID) {
        this.sessionID = sessionID;
    }

    public void setEventSequence(Integer eventSequence) {
        this.eventSequence = eventSequence;
    }
}
