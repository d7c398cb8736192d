/*
 * Holds one message text row: an acknowledgement flag, a text type, the text, a barcode and a
 * destination, under a parent supplied by HasParentPersistenceEntity. Each setter hands the old
 * and new value to setModified before storing the new one. getChangeXMLColumns maps property
 * paths, including the parent and destination keys, to MESSAGE_TEXT column names.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.HasParentPersistenceEntity;

import java.util.HashMap;

public class MessageTextDTO extends HasParentPersistenceEntity implements IMessageTextPI
{
    String   TABLE_NAME                = "MESSAGE_TEXT";
    /**
     * Instance field, not static, initialised from TABLE_NAME and returned by getTableName.
     */
    String   tableName                 = TABLE_NAME;
    boolean  acknowlegementRequired;
    int      textType;
    String   text;
    String   barcode;
    IMessageDestinationPI destination;

    public String getTableName()
   {
      return tableName;
   }

    public boolean isAcknowlegementRequired()
    {
        return acknowlegementRequired;
    }
    public void setAcknowlegementRequired(boolean acknowlegementRequired)
    {
        // setModified is given the old value before it is overwritten. Doing the assignment first
        // would pass the same value twice. Every setter below keeps this order.
        setModified(this.acknowlegementRequired, acknowlegementRequired);
        this.acknowlegementRequired = acknowlegementRequired;
    }
    public int getTextType()
    {
        return textType;
    }
    public void setTextType(int textType)
    {
        setModified(this.textType, textType);
        this.textType = textType;
    }
    public String getText()
    {
        return text;
    }
    public void setText(String text)
    {
        setModified(this.text, text);
        this.text = text;
    }
    public String getBarcode()
    {
        return barcode;
    }
    public void setBarcode(String barcode)
    {
        setModified(this.barcode, barcode);
        this.barcode = barcode;
    }
    public IMessageDestinationPI getDestination()
    {
        return destination;
    }
    public void setDestination(IMessageDestinationPI destination)
    {
        setModified(this.destination, destination);
        this.destination = destination;
    }
    
    /**
     * Keys are bean property paths and values are column names. Dotted keys reach into related
     * objects, so parent.primaryKey maps to MESG_ID and destination.primaryKey to MSGD_ID. A new
     * map is built on each call.
     */
    @Override
    public HashMap getChangeXMLColumns()
    {
        HashMap<String, String>map = new HashMap<String, String> ();
        
        map.put("primaryKey", "MSTX_ID");
        map.put("parent.primaryKey", "MESG_ID");
        map.put("destination.primaryKey", "MSGD_ID");
        map.put("acknowlegementRequired", "MSTX_ACK_REQUIRED");
        map.put("textType", "MSTX_TEXT_TYPE");
        map.put("text", "MSTX_TEXT");
        map.put("barcode", "MSTX_BAR_CODE");
        return map;
    }
}
