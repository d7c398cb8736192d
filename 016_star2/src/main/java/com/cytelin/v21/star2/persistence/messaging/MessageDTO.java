/*
 * Holds one message row: scalar columns, references to validation codes, users and reasons, and
 * five child lists that are loaded and saved separately. Each scalar and reference setter passes
 * the old and new value to setModified before assigning, so the inherited entity can track
 * changes; the list setters only assign. getChangeXMLColumns maps bean property paths to column
 * names and picks a nested primary-key path for user and reason references only when they are set.
 * storeId and updateApprovedDate are stored and change-tracked but do not appear in the column
 * map.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MessageDTO extends PersistenceEntity implements IMessagePI{
	/**
	 * TABLE_NAME is an instance field, not a constant; tableName takes its value when the object
	 * is built, and getTableName returns tableName.
	 */
	String TABLE_NAME = "MESSAGE";
	
	String tableName = TABLE_NAME;
	String number;
	PrimaryKey ownerOrgUnitId;
	
	String title;
	IValidationCodePI type;
	IValidationCodePI status;
	Date dateRaised;
	Date dateApproved;
	IUser createdBy;
	IUser ammendedBy;
	IUser approvedBy;
	String raisedByText;
	String approvedByText;
	Date dateFrom;
	Date dateTo;
	PrimaryKey productGroupId;
	String contact;
	String contactTelephone;
	IReasonPI mainReason;
	Boolean pickingLock;
	Boolean binStock;
	IReasonPI majorReason;
	IReasonPI minorReason;

	/**
	 * Kept as a String rather than a Date and tracked through setModified, but it has no entry in
	 * getChangeXMLColumns.
	 */
	String updateApprovedDate;

	/**
	 * These child lists are null until set, and the getters return the stored list itself, so a
	 * caller that edits a returned list edits this object. Their setters skip setModified, so
	 * replacing a list does not register as a change on this row.
	 */
	List<IMessageParameterPI> messageParameters;
	List<IMessageRecipientPI> recipients;
	List<IMessageOrgUnitPI> messageOrgUnits;
	List<IMessageTargetPI> messageTargets;
	List<IMessageTextPI> messageTexts;
	
	/**
	 * Not part of the column map; a search or find sets it to the key of the store the message was
	 * read for, or null.
	 */
	PrimaryKey storeId;
	
	public String getTableName() {
		return tableName;
	}
	/**
	 * Every tracked setter follows this order: setModified sees the current value first and the
	 * new one second, then the field is overwritten; swapping the two lines would hand setModified
	 * the new value twice.
	 */
	public void setNumber(String number) {
		setModified(this.number, number);
		this.number = number;
	}
	public String getNumber() {
		return number;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		setModified(this.title, title);
		this.title = title;
	}
	public IValidationCodePI getType() {
		return type;
	}
	public void setType(IValidationCodePI type) {
		setModified(this.type, type);
		this.type = type;
	}
	public IValidationCodePI getStatus() {
		return status;
	}
	public void setStatus(IValidationCodePI status) {
		setModified(this.status, status);
		this.status = status;
	}
	public Date getDateRaised() {
		return dateRaised;
	}
	public void setDateRaised(Date dateRaised) {
		setModified(this.dateRaised, dateRaised);
		this.dateRaised = dateRaised;
	}
	public Date getDateApproved() {
		return dateApproved;
	}
	public void setDateApproved(Date dateApproved) {
		setModified(this.dateApproved, dateApproved);
		this.dateApproved = dateApproved;
	}
	public IUser getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(IUser createdBy) {
		setModified(this.createdBy, createdBy);
		this.createdBy = createdBy;
	}
	public IUser getAmmendedBy() {
		return ammendedBy;
	}
	public void setAmmendedBy(IUser ammendedBy) {
		setModified(this.ammendedBy, ammendedBy);
		this.ammendedBy = ammendedBy;
	}
	public IUser getApprovedBy() {
		return approvedBy;
	}
	public void setApprovedBy(IUser approvedBy) {
		setModified(this.approvedBy, approvedBy);
		this.approvedBy = approvedBy;
	}
	public String getRaisedByText() {
		return raisedByText;
	}
	public void setRaisedByText(String raisedByText) {
		setModified(this.raisedByText, raisedByText);
		this.raisedByText = raisedByText;
	}
	public String getApprovedByText() {
		return approvedByText;
	}
	public void setApprovedByText(String approvedByText) {
		setModified(this.approvedByText, approvedByText);
		this.approvedByText = approvedByText;
	}
	public Date getDateFrom() {
		return dateFrom;
	}
	public void setDateFrom(Date dateFrom) {
		setModified(this.dateFrom, dateFrom);
		this.dateFrom = dateFrom;
	}
	public Date getDateTo() {
		return dateTo;
	}
	public void setDateTo(Date dateTo) {
		setModified(this.dateTo, dateTo);
		this.dateTo = dateTo;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		setModified(this.contact, contact);
		this.contact = contact;
	}
	public String getContactTelephone() {
		return contactTelephone;
	}
	public void setContactTelephone(String contactTelephone) {
		setModified(this.contactTelephone, contactTelephone);
		this.contactTelephone = contactTelephone;
	}
	public IReasonPI getMainReason() {
		return mainReason;
	}
	public void setMainReason(IReasonPI mainReason) {
		setModified(this.mainReason, mainReason);
		this.mainReason = mainReason;
	}
	public Boolean getPickingLock() {
		return pickingLock;
	}
	public void setPickingLock(Boolean pickingLock) {
		setModified(this.pickingLock, pickingLock);
		this.pickingLock = pickingLock;
	}
	public Boolean getBinStock() {
		return binStock;
	}
	public void setBinStock(Boolean binStock) {
		setModified(this.binStock, binStock);
		this.binStock = binStock;
	}
	public IReasonPI getMajorReason() {
		return majorReason;
	}
	public void setMajorReason(IReasonPI majorReason) {
		setModified(this.majorReason, majorReason);
		this.majorReason = majorReason;
	}
	public IReasonPI getMinorReason() {
		return minorReason;
	}
	public void setMinorReason(IReasonPI minorReason) {
		setModified(this.minorReason, minorReason);
		this.minorReason = minorReason;
	}
	public void setOwnerOrgUnitId(int id) {
		
	}
	/**
	 * Takes the key object itself and tracks it like the other references; ORGU_ID is mapped from
	 * this property directly.
	 */
	public void setOwnerOrgUnitId(PrimaryKey ownerOrgUnitId) {
		setModified(this.ownerOrgUnitId, ownerOrgUnitId);
		this.ownerOrgUnitId = ownerOrgUnitId;
	}
	public PrimaryKey getOwnerOrgUnitId() {
		return ownerOrgUnitId;
	}
	public List<IMessageParameterPI> getMessageParameters() {
		return messageParameters;
	}
	public void setMessageParameters(List<IMessageParameterPI> messageParameters) {
		this.messageParameters = messageParameters;
	}
	public List<IMessageOrgUnitPI> getMessageOrgUnits() {
		return messageOrgUnits;
	}
	public void setMessageOrgUnits(List<IMessageOrgUnitPI> messageOrgUnits) {
		this.messageOrgUnits = messageOrgUnits;
	}
	public List<IMessageTargetPI> getMessageTargets() {
		return messageTargets;
	}
	public void setMessageTargets(List<IMessageTargetPI> messageTargets) {
		this.messageTargets = messageTargets;
	}
	public List<IMessageRecipientPI> getRecipients() {
		return recipients;
	}
	public void setRecipients(List<IMessageRecipientPI> recipients) {
		this.recipients = recipients;
	}
	public List<IMessageTextPI> getMessageTexts() {
		return messageTexts;
	}
	public void setMessageTexts(List<IMessageTextPI> messageTexts) {
		this.messageTexts = messageTexts;
	}
	public PrimaryKey getProductGroupId() {
		return productGroupId;
	}
	public void setProductGroupId(PrimaryKey productGroupId) {
		setModified(this.productGroupId, productGroupId);
		this.productGroupId = productGroupId;
	}
	public void setStoreId(PrimaryKey storeId) {
		setModified(this.storeId, storeId);
		this.storeId = storeId;
	}
	public PrimaryKey getStoreId() {
		return storeId;
	}
	/**
	 * Builds a fresh map on every call from property path to column name. The key for a user or
	 * reason reference depends on whether it is set at call time, so the map must be rebuilt after
	 * such a reference changes.
	 */
	public HashMap getChangeXMLColumns() {
		HashMap<String, String> columns = new HashMap<String, String>();
		
		// primaryKey, dateCreated and dateModified are not fields declared in this class.
		columns.put("primaryKey", "MESG_ID");
		
		columns.put("ownerOrgUnitId", "ORGU_ID");
		
		columns.put("number", "MESG_NUMBER");
		columns.put("title", "MESG_TITLE");
		
		// Type and status always map through their primaryKey path, with no null check.
		columns.put("type.primaryKey", "VALC_ID_TYPE");
		columns.put("status.primaryKey", "VALC_ID_STATUS");
		
		columns.put("dateRaised", "MESG_DATE_RAISED");
		columns.put("dateCreated", "MESG_DATE_CREATED");
		columns.put("dateModified", "MESG_DATE_AMENDED");
		columns.put("dateApproved", "MESG_DATE_APPROVED");
		
		// With no creator the key is "createdBy"; with a creator it is "createdBy.primaryKey".
		// Both map to AUSR_ID_CREATED, so the column is always present and only the path used to
		// read it changes.
		columns.put(getCreatedBy() == null ? "createdBy" : "createdBy.primaryKey", "AUSR_ID_CREATED");
		columns.put(getAmmendedBy() == null ? "ammendedBy" : "ammendedBy.primaryKey", "AUSR_ID_AMENDED");
		columns.put(getApprovedBy() == null ? "approvedBy" : "approvedBy.primaryKey", "AUSR_ID_APPROVED");
		
		columns.put("raisedByText", "MESG_RAISED_BY");
		columns.put("approvedByText", "MESG_APPROVED_BY");
		columns.put("dateFrom", "MESG_DATE_FROM");
		columns.put("dateTo", "MESG_DATE_TO");
		// productGroupId is already a PrimaryKey, so it maps by its own name with no nested path.
		columns.put("productGroupId", "PRGP_ID");
		columns.put("contact", "MESG_CONTACT");
		columns.put("contactTelephone", "MESG_CONTACT_TELE");
		
		// Same null rule as the user columns: an unset main reason maps "mainReason", a set one
		// maps "mainReason.primaryKey", both to RESN_ID_MAIN.
		columns.put(getMainReason() == null ? "mainReason" : "mainReason.primaryKey", "RESN_ID_MAIN");
		columns.put(getMajorReason() == null ? "majorReason" : "majorReason.primaryKey", "RESN_ID_MAJOR");
		columns.put(getMinorReason() == null ? "minorReason" : "minorReason.primaryKey", "RESN_ID_MINOR");
		
		return columns;
	}
	public String getUpdateApprovedDate() {
		return this.updateApprovedDate;
	}
	public void setUpdateApprovedDate(String updateApprovedDate) {
		setModified(this.updateApprovedDate, updateApprovedDate);
		this.updateApprovedDate = updateApprovedDate;
	}	
}
