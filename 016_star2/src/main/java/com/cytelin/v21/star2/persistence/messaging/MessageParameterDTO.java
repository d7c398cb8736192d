/*
 * Holds one name/value parameter of a message, marks itself modified when either value changes,
 * and maps its properties, including the parent's key, to MESSAGE_PARAMETER columns for change
 * tracking.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.HasParentPersistenceEntity;

import java.util.HashMap;

public class MessageParameterDTO extends HasParentPersistenceEntity implements IMessageParameterPI {

    String TABLE_NAME = "MESSAGE_PARAMETER";
    String tableName = TABLE_NAME;

    String name, value;

    public String getTableName() {
        return tableName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // setModified gets the old and new value before the field is assigned; swapping these
        // lines would compare the new value with itself.
        this.setModified(this.name, name);
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.setModified(this.value, value);
        this.value = value;
    }

    @Override
    public HashMap getChangeXMLColumns() {
        HashMap<String, String> columns = new HashMap<String, String>();

        // Keys are property paths, where "parent.primaryKey" reaches through the parent set on
        // this child, and values are column names.
        columns.put("primaryKey", "MSPA_ID");
        columns.put("parent.primaryKey", "MESG_ID");
        columns.put("name", "MSPA_NAME");
        columns.put("value", "MSPA_VALUE");
        return columns;
    }
}
