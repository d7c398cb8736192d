/*
 * Holds one message destination with a numeric type, a name and a flag saying whether it can be
 * acknowledged. Each setter reports the old and new value to setModified before assigning, and
 * getTableName returns "MESG_DESTINATION".
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

public class MessageDestinationDTO extends PersistenceEntity implements IMessageDestinationPI {
	String TABLE_NAME = "MESG_DESTINATION";
	String tableName = TABLE_NAME;

	int type;
	String name;
	/**
	 * A Boolean, so null is distinct from false.
	 */
	Boolean canAcknowledge;
	
	public String getTableName() {
		return tableName;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		setModified(this.type, type);
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		setModified(this.name, name);
		this.name = name;
	}
	public Boolean getCanAcknowledge() {
		return canAcknowledge;
	}
	public void setCanAcknowledge(Boolean canAcknowledge) {
		setModified(this.canAcknowledge, canAcknowledge);
		this.canAcknowledge = canAcknowledge;
	}
}
