/*
 * Holds one calendar type record (primary key, code, description, an int constant and a BigDecimal
 * count), each paired with an old_ copy. Setters for current values pass the old and new value to
 * setModified from PersistenceEntityImpl before storing, while setters for old values store
 * without that call. Equality and hashing use only current values, and toString prints each
 * current value with its old value in brackets, then the action, modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.calendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class CalendarTypeDTO extends PersistenceEntityImpl {
	protected
SimplePrimaryKey primaryKey;
	protected
SimplePrimaryKey old_primaryKey;
	protected
String code;
	protected
String old_code;
	protected
String description;
	protected
String old_description;
	protected
int constant;
	protected
int old_constant;
	protected
BigDecimal lCount;
	protected
BigDecimal old_lCount;
	
	/**
	 * The constructor is package-private, so code outside this package cannot call it directly.
	 */
	CalendarTypeDTO () throws BOException {}

	public PrimaryKey getPrimaryKey() {
		return this.primaryKey;
	};
	public void setPrimaryKey(PrimaryKey value) {
		// setModified runs before the assignment so it receives the previous value along with the
		// new one.
		setModified(this.primaryKey, value);
		// A PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
		// setModified has already been called.
		this.primaryKey = (SimplePrimaryKey) value;
	};
	public PrimaryKey getOldPrimaryKey() {
		return this.old_primaryKey;
	};
	public void setOldPrimaryKey(PrimaryKey value) {
		// This setter makes the same cast but skips setModified, so setting an old value does not
		// go through the modification check.
		this.old_primaryKey = (SimplePrimaryKey) value;
	};
	public  String getCode() {
		return this.code;
	};
	public void setCode(String value) {
		setModified(this.code, value);
		this.code = value;
	};
	public String getOldCode() {
		return this.old_code;
	};
	public void setOldCode(String value) {
		this.old_code = value;
	};
	public  String getDescription() {
		return this.description;
	};
	public void setDescription(String value) {
		setModified(this.description, value);
		this.description = value;
	};
	public String getOldDescription() {
		return this.old_description;
	};
	public void setOldDescription(String value) {
		this.old_description = value;
	};
	public  int getConstant() {
		return this.constant;
	};
	public void setConstant(int value) {
		setModified(this.constant, value);
		this.constant = value;
	};
	public int getOldConstant() {
		return this.old_constant;
	};
	public void setOldConstant(int value) {
		this.old_constant = value;
	};
	public  BigDecimal getLCount() {
		return this.lCount;
	};
	public void setLCount(BigDecimal value) {
		setModified(this.lCount, value);
		this.lCount = value;
	};
	public BigDecimal getOldLCount() {
		return this.old_lCount;
	};
	public void setOldLCount(BigDecimal value) {
		this.old_lCount = value;
	};
	public String toString(){
	StringBuffer s=new StringBuffer("CalendarTypeDTO");
	s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
	s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
	s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
	s.append(" constant=").append(getConstant()).append(" (").append(getOldConstant()).append(")");
	s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
	s.append(" dtoAction=").append(getAction());
	s.append(" dtoModified=").append(isModified());
	s.append(" dtoPersisted=").append(isPersisted());
	return s.toString();
}
/**
 * Each field is folded in as 29 * running + fieldHash, starting at 1, and null fields add 0. With
 * every object field null and constant 5, this gives 1, 29, 841, 24389, 707286, 20511294. Larger
 * values wrap silently in int arithmetic.
 */
public int hashCode(){
	int _hashCode=1;
		_hashCode=29*_hashCode+(primaryKey!=null?primaryKey.hashCode():0);
		_hashCode=29*_hashCode+(code!=null?code.hashCode():0);
		_hashCode=29*_hashCode+(description!=null?description.hashCode():0);
		_hashCode=29*_hashCode+constant;
		_hashCode=29*_hashCode+(lCount!=null?lCount.hashCode():0);
	
	return _hashCode;
}

/**
 * Compares the same five current fields that hashCode uses, so equal objects hash alike. Old
 * values and the persistence flags are ignored.
 */
public boolean equals(Object object){
	if (this==object) return true;
	// The instanceof check lets a subclass instance compare equal to this class.
	if (!(object instanceof CalendarTypeDTO)) return false;
	CalendarTypeDTO calendarTypeDTO	= (CalendarTypeDTO) object;
	if (this.primaryKey!=null?!this.primaryKey.equals(calendarTypeDTO.primaryKey):calendarTypeDTO.primaryKey!=null) return false;
	if (this.code!=null?!this.code.equals(calendarTypeDTO.code):calendarTypeDTO.code!=null) return false;
	if (this.description!=null?!this.description.equals(calendarTypeDTO.description):calendarTypeDTO.description!=null) return false;
	if (this.constant!=calendarTypeDTO.constant) return false;
	// BigDecimal.equals also compares scale, so counts of 1.0 and 1.00 make two objects unequal.
	if (this.lCount!=null?!this.lCount.equals(calendarTypeDTO.lCount):calendarTypeDTO.lCount!=null) return false;
	return true;
}

}
