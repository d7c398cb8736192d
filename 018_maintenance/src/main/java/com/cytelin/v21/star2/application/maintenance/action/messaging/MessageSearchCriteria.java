/*
 * Carries the fields of a message search form as strings and flags, plus three lookup collections
 * from which the id setters resolve domain objects. setStatusId, setMessageTypeId and
 * setMerchGroupTypeId each scan statusCodes, messageTypes or productGroups for an entry whose
 * getId equals the given id, so the matching collection must be set first. A null collection or a
 * null id throws NullPointerException. The id getters read the id back from the resolved object,
 * so an id with no match reads as null. Status text is matched against a fixed static list of four
 * MessageStatus values.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.common.action.ISearchCriteria;
import com.cytelin.v21.star2.domain.messaging.MessageStatus;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.ArrayList;
import java.util.Collection;

public class MessageSearchCriteria implements ISearchCriteria {

    private String messageIDName;
    private String productGroupCode;
    private String productCode;
    private String supplierCode;
    private String department;

    /**
     * These keep the raw ids as last set, but getMerchGroupTypeId, getMessageTypeId and
     * getStatusId return the id of the resolved object instead.
     */
    private String merchGroupTypeId;
    private String messageTypeId;
    private String stroke;
    private String upc;
    private String statusId;
    private String seriesNo;
    private String surname;
    private boolean noExpiry;
    private boolean onlyMine;

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getMessageIDName() {
        return messageIDName;
    }

    public void setMessageIDName(String messageIDName) {
        this.messageIDName = messageIDName;
    }

    public boolean isNoExpiry() {
        return noExpiry;
    }

    public void setNoExpiry(boolean noExpiry) {
        this.noExpiry = noExpiry;
    }

    public boolean isOnlyMine() {
        return onlyMine;
    }

    public void setOnlyMine(boolean onlyMine) {
        this.onlyMine = onlyMine;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public String getStroke() {
        return stroke;
    }

    public void setStroke(String stroke) {
        this.stroke = stroke;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getUpc() {
        return upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public Collection<IProductGroup> getProductGroups() {
        return productGroups;
    }

    public void setProductGroups(Collection<IProductGroup> productGroups) {
        this.productGroups = productGroups;
    }

    public Collection<IValidationCode> getStatusCodes() {
        return statusCodes;
    }

    /**
     * Shared by every instance and filled once when the class loads; setMessageStatus scans it in
     * this order: SAVED, LIVE, LIVE_AMENDED, EXPIRED.
     */
    static Collection<MessageStatus> messageStatusObjs = new ArrayList<MessageStatus>();
    static {
        messageStatusObjs.add(MessageStatus.SAVED);
        messageStatusObjs.add(MessageStatus.LIVE);
        messageStatusObjs.add(MessageStatus.LIVE_AMENDED);
        messageStatusObjs.add(MessageStatus.EXPIRED);
    }

    /**
     * Find all possible valid message statuses to be selected... list is fixed so may as well be hardcoded
     */
    public Collection<String> getMessageStatuses() {
        // Builds a new list on each call, with EXPIRED first, so a caller can change it without
        // touching messageStatusObjs.
        ArrayList<String> messageStatuses = new ArrayList<String>();
        messageStatuses.add(MessageStatus.EXPIRED.toString());
        messageStatuses.add(MessageStatus.LIVE.toString());
        messageStatuses.add(MessageStatus.LIVE_AMENDED.toString());
        messageStatuses.add(MessageStatus.SAVED.toString());
        return messageStatuses;
    }

    /**
     * Holds the last status that setMessageStatus matched, or null.
     */
    MessageStatus messageStatusObj;

    public MessageStatus getMessageStatusObj() {
        return messageStatusObj;
    }

    public String getMessageStatus() {
        return messageStatusObj == null ? null : messageStatusObj.toString();
    }

    /**
     * Matches the text against toString of SAVED, LIVE, LIVE_AMENDED and EXPIRED only. Any other text
     * leaves messageStatusObj null, and a null argument throws NullPointerException.
     */
    public void setMessageStatus(String messageStatus) {
        messageStatusObj = null;
        for (MessageStatus status : messageStatusObjs) {
            if (messageStatus.equals(status.toString())) {
                messageStatusObj = status;
                break;
            }
        }
    }

    public void setStatusCodes(Collection<IValidationCode> statusCodes) {
        this.statusCodes = statusCodes;
    }

    public Collection<IValidationCode> getMessageTypes() {
        return messageTypes;
    }

    public void setMessageTypes(Collection<IValidationCode> typeCodes) {
        this.messageTypes = typeCodes;
    }

    public IProductGroup getMerchGroupType() {
        return merchGroupType;
    }

    /**
     * The raw id is stored even when nothing matches; statusCode is cleared, then set to the first
     * entry of statusCodes with an equal id. Example: with codes whose ids are A and B,
     * setStatusId("B") makes getStatusId() return "B", while setStatusId("C") makes it return
     * null.
     */
    public void setStatusId(String statusId) {
        this.statusId = statusId;
        statusCode = null;
        for (IValidationCode statusCode : statusCodes) {
            if (statusId.equals(statusCode.getId())) {
                this.statusCode = statusCode;
                break;
            }
        }
    }

    public IValidationCode getStatusCode() {
        return statusCode;
    }

    public String getStatusId() {
        return statusCode == null ? null : statusCode.getId();
    }

    public void setMessageTypeId(String typeId) {
        this.messageTypeId = typeId;
        this.messageType = null;
        for (IValidationCode msgType : messageTypes) {
            if (typeId.equals(msgType.getId())) {
                // The match is cast to IValidationCodePI, so a matching entry that is only an
                // IValidationCode throws ClassCastException.
                this.messageType = (IValidationCodePI) msgType;
                break;
            }
        }
    }

    public IValidationCodePI getMessageType() {
        return messageType;
    }

    public String getMessageTypeId() {
        return messageType == null ? null : messageType.getId();
    }

    public String getMerchGroupTypeId() {
        return merchGroupType == null ? null : merchGroupType.getId();
    }

    public void setMerchGroupTypeId(String merchGroupTypeId) {
        this.merchGroupTypeId = merchGroupTypeId;
        this.merchGroupType = null;
        // Searches the same collection that getProductGroups returns and keeps the first group
        // with an equal id.
        for (IProductGroup merchGrpType : productGroups) {
            if (merchGroupTypeId.equals(merchGrpType.getId())) {
                this.merchGroupType = merchGrpType;
                break;
            }
        }
    }

    public String getProductGroupCode() {
        return productGroupCode;
    }

    public void setProductGroupCode(String productGroupCode) {
        this.productGroupCode = productGroupCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    /**
     * Lookup list for setMessageTypeId; it must be set through setMessageTypes before a type id is
     * given.
     */
    Collection<IValidationCode> messageTypes;

    IValidationCodePI messageType;

    /**
     * Lookup list for setStatusId; it must be set through setStatusCodes first.
     */
    Collection<IValidationCode> statusCodes;

    IValidationCode statusCode;

    /**
     * Lookup list for setMerchGroupTypeId; it must be set through setProductGroups first.
     */
    Collection<IProductGroup> productGroups;

    /**
     * Like messageType and statusCode, this holds the match found by its id setter, or null when
     * no id was set or none matched.
     */
    IProductGroup merchGroupType;

}
