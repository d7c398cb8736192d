/*
 * Holds one recipient of a message: the destination, a recipient detail and an acknowledgement
 * date, with each setter recording a modification before it assigns. Its column map sends these to
 * MESG_RECIPIENT, with the parent message's key in MESG_ID.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.domain.messaging.IMessage;
import com.cytelin.v21.star2.inf.persistence.HasParentPersistenceEntity;

import java.util.Date;
import java.util.HashMap;

public class MessageRecipientDTO extends HasParentPersistenceEntity implements IMessageRecipientPI {

    String TABLE_NAME = "MESG_RECIPIENT";
    String tableName = TABLE_NAME;
    /**
     * Returned by getMessage but left out of the column map.
     */
    IMessage message;

    String recipientDetail;
    Date dateAcknowledged;
    IMessageDestinationPI destination;

    public String getTableName() {
        return tableName;
    }

    public IMessage getMessage() {
        return message;
    }

    public String getRecipientDetail() {
        return recipientDetail;
    }

    public void setRecipientDetail(String recipientDetail) {
        this.setModified(this.recipientDetail, recipientDetail);
        this.recipientDetail = recipientDetail;
    }

    public Date getDateAcknowledged() {
        return dateAcknowledged;
    }

    public void setDateAcknowledged(Date dateAcknowledged) {
        this.setModified(this.dateAcknowledged, dateAcknowledged);
        this.dateAcknowledged = dateAcknowledged;
    }


    public IMessageDestinationPI getDestination() {
        return destination;
    }

    public void setDestination(IMessageDestinationPI destination) {
        this.setModified(this.destination, destination);
        this.destination = destination;
    }

    @Override
    public HashMap getChangeXMLColumns() {
        HashMap<String, String> columns = new HashMap<String, String>();

        columns.put("primaryKey", "MSGR_ID");
        columns.put("parent.primaryKey", "MESG_ID");
        // The destination is stored by its key only; the detail goes to MSGR_TELE_EMAIL and the
        // date to MSGR_DATE_ACK, and no entry here is conditional, so a null date still has its
        // column in the map.
        columns.put("destination.primaryKey", "MSGD_ID");
        columns.put("recipientDetail", "MSGR_TELE_EMAIL");
        columns.put("dateAcknowledged", "MSGR_DATE_ACK");
        return columns;
    }
}
