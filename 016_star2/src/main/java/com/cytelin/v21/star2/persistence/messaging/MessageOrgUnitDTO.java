/*
 * Holds a link row between a message and an organisational unit, recording when and by whom the
 * link was actioned. It extends a parent-aware entity, and the message's key comes from that
 * parent. Setters track changes through setModified, and generatePrimaryKey always returns false.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.HasParentPersistenceEntity;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.user.IUserPI;

import java.util.Date;
import java.util.HashMap;

public class MessageOrgUnitDTO extends HasParentPersistenceEntity implements IMessageOrgUnitPI {
	String TABLE_NAME = "MESG_ORGU_LINK";

	String tableName = TABLE_NAME;
	IOrganisationalUnitPI orgUnit;
	Date actionedOn;
	IUserPI actionedBy;
	
	public String getTableName() {
		return tableName;
	}
	public boolean generatePrimaryKey() {
		return false;
	}
	public IOrganisationalUnitPI getOrgUnit() {
		return orgUnit;
	}
	public void setOrgUnit(IOrganisationalUnitPI orgUnit) {
		setModified(this.orgUnit, orgUnit);
		this.orgUnit = orgUnit;
	}
	public Date getActionedOn() {
		return actionedOn;
	}
	public void setActionedOn(Date actionedOn) {
		setModified(this.actionedOn, actionedOn);
		this.actionedOn = actionedOn;
	}
	public IUserPI getActionedBy() {
		return actionedBy;
	}
	public void setActionedBy(IUserPI actionedBy) {
		setModified(this.actionedBy, actionedBy);
		this.actionedBy = actionedBy;
	}	
	/**
	 * MESG_ID is read through parent.primaryKey, so a parent must be set before this map is used.
	 * orgUnit always maps through its primaryKey path, while actionedBy maps by its own name when
	 * unset, the same null rule that MessageDTO uses for its user columns.
	 */
	public HashMap getChangeXMLColumns() {
		HashMap<String, String> columns = new HashMap<String, String>();
		
		columns.put("parent.primaryKey", "MESG_ID");
		
		columns.put("orgUnit.primaryKey", "ORGU_ID");
		
		columns.put("actionedOn", "MSOL_DATE_ACTIONED");
		columns.put(getActionedBy() == null ? "actionedBy" : "actionedBy.primaryKey", "AUSR_ID_ACTIONED");
		
		return columns;
	}
}
