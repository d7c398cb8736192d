/*
 * Client-side access to audit records. Each static finder builds an HHTLocalRequest that names the
 * audit.xml page and a mode, and the shared find helper turns the first returned XML node into an
 * Audit, or null. The next and previous finders take the time of a row already read, so a walk
 * through the records starts from findFirst or findLast and passes each result back in. The writes
 * (create, clear, update, delete) send a request that names HHTAudit as the function, using the
 * same mode strings HHTAudit.execute dispatches on. They carry the fields as the time, loginname,
 * type and sequence parameters.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.servlet.HHTLocalRequest;

import java.math.BigDecimal;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Audit extends VHDataObject {

    private String loginName;
    /**
     * Read from the time attribute and sent back as the time parameter, both to page forward or
     * back and to pick the row on update and delete, where it matches PDTA_DATE_TIME.
     */
    private long dateTime;
    private String auditType;
    private long sequence;

    /**
     * Returns null in three cases: fetch gives no node list, the first node's exists attribute is
     * not "true", or anything throws (an empty list, a missing attribute, a bad number). Callers
     * therefore can't tell a missing row from a failed call.
     */
    private static Audit find(HHTLocalRequest request) {
        Audit audit = new Audit();
        try {
            NodeList data = fetch("audit", request);
            if (data == null) {
                return null;
            }

			Node node = data.item(0);
			NamedNodeMap attributes = node.getAttributes();
			// If the exists attribute is missing, getNamedItem gives null and this line throws;
			// the catch below turns that into a null result.
			String exists = attributes.getNamedItem("exists").getNodeValue();
			if (exists != null && exists.equals("true")) {
                // After trimming, time must be a plain integer; Long.parseLong rejects anything
                // else, and the row then comes back as null.
                audit.setDateTime(Long.parseLong(attributes.getNamedItem("time").getNodeValue().trim()));
                audit.setLoginName(attributes.getNamedItem("loginname").getNodeValue());
                audit.setAuditType(attributes.getNamedItem("type").getNodeValue());
                // Sequence goes through BigDecimal so that decimal forms such as "12." or "12.0"
                // still parse; longValue then drops any fraction, so "12.7" becomes 12.
                audit.setSequence(new BigDecimal(attributes.getNamedItem("sequence").getNodeValue().trim()).longValue());
            } else {
                audit = null;
            }
        } catch (Throwable t) {
			t.printStackTrace();
            audit = null;
        } 

        return audit;
    }

    /**
     * With no type parameter, HHTAudit applies no type filter, so this returns the earliest row of
     * any type.
     */
    public static Audit findFirst() {
        HHTLocalRequest request = new HHTLocalRequest();
        request.setParameter("Page", "audit.xml");
        request.setParameter("mode", "first");
        return find(request);
    }

    public static Audit findFirst(String type) {
        HHTLocalRequest request = new HHTLocalRequest();   
        request.setParameter("Page", "audit.xml");
        request.setParameter("mode", "first");
        request.setParameter("type", type);
        return find(request);
    }

    public static Audit findLast() {
        HHTLocalRequest request = new HHTLocalRequest();
        request.setParameter("Page", "audit.xml");
        request.setParameter("mode", "last");
        return find(request);
    }

    public static Audit findLast(String type) {
        HHTLocalRequest request = new HHTLocalRequest();
        request.setParameter("Page", "audit.xml");
        request.setParameter("mode", "last");
        request.setParameter("type", type);
        return find(request);
    }

    /**
     * currentRow must not be null. HHTAudit's next mode picks the earliest row whose
     * PDTA_DATE_TIME is strictly greater, so passing each result back in walks forward until null
     * comes back.
     */
    public static Audit findNext(Audit currentRow) {
        HHTLocalRequest request = new HHTLocalRequest();
        request.setParameter("Page", "audit.xml");
        request.setParameter("mode", "next");
        request.setParameter("time", Long.toString(currentRow.getDateTime()));
        return find(request);
    }

    /**
     * Same as above, restricted to one audit type; an empty type means no filter in HHTAudit.
     */
    public static Audit findNext(Audit currentRow, String type) {
        HHTLocalRequest request = new HHTLocalRequest();
        request.setParameter("Page", "audit.xml");
        request.setParameter("mode", "next");
        request.setParameter("time", Long.toString(currentRow.getDateTime()));
        request.setParameter("type", type);
        return find(request);
    }

    /**
     * The mirror of findNext: HHTAudit picks the latest row strictly before currentRow's time, so
     * repeated calls walk backward until null.
     */
    public static Audit findPrevious(Audit currentRow) {
        HHTLocalRequest request = new HHTLocalRequest();
        request.setParameter("Page", "audit.xml");
        request.setParameter("mode", "previous");
        request.setParameter("time", Long.toString(currentRow.getDateTime()));
        return find(request);
    }

    public static Audit findPrevious(Audit currentRow, String type) {
        HHTLocalRequest request = new HHTLocalRequest();
        request.setParameter("Page", "audit.xml");
        request.setParameter("mode", "previous");
        request.setParameter("time", Long.toString(currentRow.getDateTime()));
        request.setParameter("type", type);
        return find(request);
    }

    public static Audit findCurrent(String pprdCode, String islcCode) {
        HHTLocalRequest request = new HHTLocalRequest();
        request.setParameter("Page", "audit.xml");
        request.setParameter("mode", "current");
        request.setParameter("pprdCode", pprdCode);
        request.setParameter("islcCode", islcCode);
        return find(request);
    }

    /**
     * HHTAudit's clear mode deletes with PDTA_AUDIT_TYPE as the index field and this type as its
     * value.
     */
    public static void clear(String type) {
        HHTLocalRequest request = new HHTLocalRequest();
        request.setParameter("Function", "com.cytelin.v21.hht.data.HHTAudit"); 
        request.setParameter("mode", "clear");
        request.setParameter("type", type);
        update("audit", request);
    }

    public static void create() {
        HHTLocalRequest request = new HHTLocalRequest();
        request.setParameter("Function", "com.cytelin.v21.hht.data.HHTAudit"); 
        request.setParameter("mode", "create");
        update("audit", request);
    }

    /**
     * Space-separated time, login, type and sequence, e.g. "1000 user1 LOGIN 5"; a null field
     * prints as null.
     */
    public String toString() {
        return new StringBuffer().append(getDateTime()).append(" ").append(getLoginName()).append(" ").append(getAuditType()).append(" ").append(getSequence()).toString();
    }

    /**
     * HHTAudit's update mode keys the write on PDTA_DATE_TIME, so dateTime picks the row and the
     * other three fields supply the values.
     */
    public void update() {
        HHTLocalRequest request = new HHTLocalRequest();
        request.setParameter("Function", "com.cytelin.v21.hht.data.HHTAudit"); 
        request.setParameter("mode", "update");
        request.setParameter("time", Long.toString(getDateTime()));
        request.setParameter("loginname", getLoginName());
        request.setParameter("type", getAuditType());
        request.setParameter("sequence", Long.toString(getSequence()));
        update("audit", request);
    }

    /**
     * Sends the same four parameters as update; HHTAudit's delete mode uses PDTA_DATE_TIME as its
     * index field.
     */
    public void delete() {
        HHTLocalRequest request = new HHTLocalRequest();
        request.setParameter("Function", "com.cytelin.v21.hht.data.HHTAudit"); 
        request.setParameter("mode", "delete");
        request.setParameter("time", Long.toString(getDateTime()));
        request.setParameter("loginname", getLoginName());
        request.setParameter("type", getAuditType());
        request.setParameter("sequence", Long.toString(getSequence()));
        update("audit", request);
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public long getDateTime() {
        return this.dateTime;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public String getAuditType() {
        return this.auditType;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public long getSequence() {
        return this.sequence;
    }
}
