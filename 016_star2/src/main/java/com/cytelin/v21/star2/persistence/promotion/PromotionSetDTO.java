/*
 * Holds one rule set of a promotion: a name, a type string and the list of its members. name and
 * type report changes through setModified before assigning, while setMembers only swaps the list.
 * Member changes are therefore tracked by the DAO on each member's own flags.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.inf.persistence.HasParentPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.util.HashMap;
import java.util.List;

/**
 * Data Transfer Object (DTO) for creating new Promotional Rule Set instances.
 * 
 */
public class PromotionSetDTO extends HasParentPersistenceEntity implements IPromotionSetPI {

	private static final String tableName = "PROM_SET"; 
	
	private String name;
	private String type;
	private List members;

	/**
	 * @see PersistenceEntity#getTableName()
	 */
	public String getTableName() {
		return tableName;
	}
	
	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		setModified(this.name, name);
		this.name = name;
	}

	public String getType() {
		return this.type;
	}
	
	public void setType(final String type) {
		setModified(this.type, type);
		this.type = type;
	}
	
	public List getMembers() {
		return this.members;
	}

	/**
	 * members starts null; PromotionDbDao skips all member processing for a set whose getMembers
	 * returns null.
	 */
	public void setMembers(final List members) {
		this.members = members;
	}

	@Override
	public HashMap getChangeXMLColumns() {
		HashMap columns = new HashMap();

        columns.put("primaryKey", "PSET_ID");
        columns.put("parent.primaryKey", "PROM_ID");
        columns.put("name", "PSET_NAME");
        columns.put("type", "PSET_TYPE");
        
		return columns;
	}

}
