package com.cytelin.v21.star.persistence.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * This class represents a simple transfer object for domain enitity 'Address'.
 */
public class AddressDTO extends PersistenceEntityImpl
{
	/**
	 * Every property has an old_ twin holding the original value, and the plain field holds the
	 * current one. Nothing in this class fills the old_ fields, so they stay null, false or 0
	 * until their setOld methods are called.
	 */
	protected SimplePrimaryKey primaryKey;
	protected SimplePrimaryKey old_primaryKey;
	protected SimplePrimaryKey ownerId;
	protected SimplePrimaryKey old_ownerId;
	protected boolean preferred;
	protected boolean old_preferred;
	/**
	 * subTypeId, subTypeName and subTypeConstant are stored independently. Setting one never
	 * updates the other two, so callers must keep them consistent.
	 */
	protected SimplePrimaryKey subTypeId;
	protected SimplePrimaryKey old_subTypeId;
	protected String subTypeName;
	protected String old_subTypeName;
	/**
	 * A fresh DTO holds 0 here, which matches none of the sub-type values in AddressConstants
	 * because those start at 1.
	 */
	protected int subTypeConstant;
	protected int old_subTypeConstant;
	/**
	 * typeId, typeName and typeConstant are stored independently. Setting one never updates the
	 * other two, so callers must keep them consistent.
	 */
	protected SimplePrimaryKey typeId;
	protected SimplePrimaryKey old_typeId;
	protected String typeName;
	protected String old_typeName;
	/**
	 * A fresh DTO holds 0 here, which matches none of the type values in AddressConstants because
	 * those start at 1.
	 */
	protected int typeConstant;
	protected int old_typeConstant;
	protected String line1;
	protected String old_line1;
	protected String line2;
	protected String old_line2;
	protected String line3;
	protected String old_line3;
	protected String line4;
	protected String old_line4;
	protected String line5;
	protected String old_line5;
	protected String email;
	protected String old_email;
	protected String postalCode;
	protected String old_postalCode;
	protected String telephone;
	protected String old_telephone;
	protected String mobile;
	protected String old_mobile;
	protected String pager;
	protected String old_pager;
	protected String telex;
	protected String old_telex;
	protected String fax;
	protected String old_fax;
	protected String url;
	protected String old_url;
	protected boolean exDirectory;
	protected boolean old_exDirectory;
	/**
	 * No range check is made, so negative or zero values are kept as given.
	 */
	protected int monthsAtAddress;
	protected int old_monthsAtAddress;
	protected String contactRef;
	protected String old_contactRef;
	protected Date dateCreated;
	protected Date old_dateCreated;
	/**
	 * BigDecimal equality is scale-sensitive, so 1.0 and 1.00 make equals false and give different
	 * hash codes.
	 */
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

	/**
	 * Package-private so that AddressDTOHome can build instances by reflection from the same
	 * package. A private constructor would make that fail with IllegalAccessException.
	 */
	AddressDTO() throws BOException
	{
     }

	/**
	 * Returns the primaryKey for this address.
	 * @return The primaryKey value.
	 */
	@Override
	public PrimaryKey getPrimaryKey() {
		// Returns the stored key object itself, not a copy.
		return primaryKey;
	}

	/**
	 * Sets the primaryKey for this address.
	 * @param primaryKey The new primaryKey value.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified has to run before the assignment so it compares the previous value with the
		// new one. Swapping the two lines would compare the new value with itself.
		setModified(this.primaryKey, primaryKey);
		// A PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
		// setModified has already been called. Null passes the cast.
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}

	/**
	 * Returns the original primaryKey for this address.
	 * @return The original primaryKey value.
	 */
	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	/**
	 * Sets the original primaryKey for this address.
	 * @param primaryKey The new original primaryKey value.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// Recording an original never calls setModified, so loading old values leaves the modified
		// state untouched.
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
	}

	/**
	 * Returns the ownerId for this address.
	 * @return The ownerId value.
	 */
	public PrimaryKey getOwnerId() {
		return ownerId;
	}

	/**
	 * Sets the ownerId for this address.
	 * @param ownerId The new ownerId value.
	 */
	public void setOwnerId(PrimaryKey ownerId) {
		setModified(this.ownerId, ownerId);
		// Same cast rule as setPrimaryKey: only a SimplePrimaryKey or null is accepted.
		this.ownerId = (SimplePrimaryKey) ownerId;
	}

	/**
	 * Returns the original ownerId for this address.
	 * @return The original ownerId value.
	 */
	public PrimaryKey getOldOwnerId() {
		return old_ownerId;
	}

	/**
	 * Sets the original ownerId for this address.
	 * @param ownerId The new original ownerId value.
	 */
	public void setOldOwnerId(PrimaryKey ownerId) {
		this.old_ownerId = (SimplePrimaryKey) ownerId;
	}

	/**
	 * Returns the preferred for this address.
	 * @return The preferred value.
	 */
	public boolean getPreferred() {
		return preferred;
	}

	/**
	 * Sets the preferred for this address.
	 * @param preferred The new preferred value.
	 */
	public void setPreferred(boolean preferred) {
		// A fresh DTO holds false here, so the first setPreferred(false) passes two equal values
		// to setModified.
		setModified(this.preferred, preferred);
		this.preferred = preferred;
	}

	/**
	 * Returns the original preferred for this address.
	 * @return The original preferred value.
	 */
	public boolean getOldPreferred() {
		return old_preferred;
	}

	/**
	 * Sets the original preferred for this address.
	 * @param preferred The new original preferred value.
	 */
	public void setOldPreferred(boolean preferred) {
		this.old_preferred = preferred;
	}

	/**
	 * Returns the subTypeId for this address.
	 * @return The subTypeId value.
	 */
	public PrimaryKey getSubTypeId() {
		return subTypeId;
	}

	/**
	 * Sets the subTypeId for this address.
	 * @param subTypeId The new subTypeId value.
	 */
	public void setSubTypeId(PrimaryKey subTypeId) {
		setModified(this.subTypeId, subTypeId);
		// Same cast rule as setPrimaryKey: only a SimplePrimaryKey or null is accepted.
		this.subTypeId = (SimplePrimaryKey) subTypeId;
	}

	/**
	 * Returns the original subTypeId for this address.
	 * @return The original subTypeId value.
	 */
	public PrimaryKey getOldSubTypeId() {
		return old_subTypeId;
	}

	/**
	 * Sets the original subTypeId for this address.
	 * @param subTypeId The new original subTypeId value.
	 */
	public void setOldSubTypeId(PrimaryKey subTypeId) {
		this.old_subTypeId = (SimplePrimaryKey) subTypeId;
	}

	/**
	 * Returns the subTypeName for this address.
	 * @return The subTypeName value.
	 */
	public String getSubTypeName() {
		return subTypeName;
	}

	/**
	 * Sets the subTypeName for this address.
	 * @param subTypeName The new subTypeName value.
	 */
	public void setSubTypeName(String subTypeName) {
		setModified(this.subTypeName, subTypeName);
		// Changing the name does not change subTypeId or subTypeConstant.
		this.subTypeName = subTypeName;
	}

	/**
	 * Returns the original subTypeName for this address.
	 * @return The original subTypeName value.
	 */
	public String getOldSubTypeName() {
		return old_subTypeName;
	}

	/**
	 * Sets the original subTypeName for this address.
	 * @param subTypeName The new original subTypeName value.
	 */
	public void setOldSubTypeName(String subTypeName) {
		this.old_subTypeName = subTypeName;
	}

	/**
	 * Returns the subTypeConstant for this address.
	 * @return The subTypeConstant value.
	 */
	public int getSubTypeConstant() {
		return subTypeConstant;
	}

	/**
	 * Sets the subTypeConstant for this address.
	 * @param subTypeConstant The new subTypeConstant value.
	 */
	public void setSubTypeConstant(int subTypeConstant) {
		setModified(this.subTypeConstant, subTypeConstant);
		// Changing the constant does not change subTypeId or subTypeName.
		this.subTypeConstant = subTypeConstant;
	}

	/**
	 * Returns the original subTypeConstant for this address.
	 * @return The original subTypeConstant value.
	 */
	public int getOldSubTypeConstant() {
		return old_subTypeConstant;
	}

	/**
	 * Sets the original subTypeConstant for this address.
	 * @param subTypeConstant The new original subTypeConstant value.
	 */
	public void setOldSubTypeConstant(int subTypeConstant) {
		this.old_subTypeConstant = subTypeConstant;
	}

	/**
	 * Returns the typeId for this address.
	 * @return The typeId value.
	 */
	public PrimaryKey getTypeId() {
		return typeId;
	}

	/**
	 * Sets the typeId for this address.
	 * @param typeId The new typeId value.
	 */
	public void setTypeId(PrimaryKey typeId) {
		setModified(this.typeId, typeId);
		// Same cast rule as setPrimaryKey: only a SimplePrimaryKey or null is accepted.
		this.typeId = (SimplePrimaryKey) typeId;
	}

	/**
	 * Returns the original typeId for this address.
	 * @return The original typeId value.
	 */
	public PrimaryKey getOldTypeId() {
		return old_typeId;
	}

	/**
	 * Sets the original typeId for this address.
	 * @param typeId The new original typeId value.
	 */
	public void setOldTypeId(PrimaryKey typeId) {
		this.old_typeId = (SimplePrimaryKey) typeId;
	}

	/**
	 * Returns the typeName for this address.
	 * @return The typeName value.
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * Sets the typeName for this address.
	 * @param typeName The new typeName value.
	 */
	public void setTypeName(String typeName) {
		setModified(this.typeName, typeName);
		this.typeName = typeName;
	}

	/**
	 * Returns the original typeName for this address.
	 * @return The original typeName value.
	 */
	public String getOldTypeName() {
		return old_typeName;
	}

	/**
	 * Sets the original typeName for this address.
	 * @param typeName The new original typeName value.
	 */
	public void setOldTypeName(String typeName) {
		this.old_typeName = typeName;
	}

	/**
	 * Returns the typeConstant for this address.
	 * @return The typeConstant value.
	 */
	public int getTypeConstant() {
		return typeConstant;
	}

	/**
	 * Sets the typeConstant for this address.
	 * @param typeConstant The new typeConstant value.
	 */
	public void setTypeConstant(int typeConstant) {
		setModified(this.typeConstant, typeConstant);
		// Changing the constant does not change typeId or typeName.
		this.typeConstant = typeConstant;
	}

	/**
	 * Returns the original typeConstant for this address.
	 * @return The original typeConstant value.
	 */
	public int getOldTypeConstant() {
		return old_typeConstant;
	}

	/**
	 * Sets the original typeConstant for this address.
	 * @param typeConstant The new original typeConstant value.
	 */
	public void setOldTypeConstant(int typeConstant) {
		this.old_typeConstant = typeConstant;
	}

	/**
	 * Returns the line1 for this address.
	 * @return The line1 value.
	 */
	public String getLine1() {
		return line1;
	}

	/**
	 * Sets the line1 for this address.
	 * @param line1 The new line1 value.
	 */
	public void setLine1(String line1) {
		setModified(this.line1, line1);
		// Stored exactly as given. Null and an empty string are kept distinct and compare unequal
		// in equals.
		this.line1 = line1;
	}

	/**
	 * Returns the original line1 for this address.
	 * @return The original line1 value.
	 */
	public String getOldLine1() {
		return old_line1;
	}

	/**
	 * Sets the original line1 for this address.
	 * @param line1 The new original line1 value.
	 */
	public void setOldLine1(String line1) {
		this.old_line1 = line1;
	}

	/**
	 * Returns the line2 for this address.
	 * @return The line2 value.
	 */
	public String getLine2() {
		return line2;
	}

	/**
	 * Sets the line2 for this address.
	 * @param line2 The new line2 value.
	 */
	public void setLine2(String line2) {
		setModified(this.line2, line2);
		this.line2 = line2;
	}

	/**
	 * Returns the original line2 for this address.
	 * @return The original line2 value.
	 */
	public String getOldLine2() {
		return old_line2;
	}

	/**
	 * Sets the original line2 for this address.
	 * @param line2 The new original line2 value.
	 */
	public void setOldLine2(String line2) {
		this.old_line2 = line2;
	}

	/**
	 * Returns the line3 for this address.
	 * @return The line3 value.
	 */
	public String getLine3() {
		return line3;
	}

	/**
	 * Sets the line3 for this address.
	 * @param line3 The new line3 value.
	 */
	public void setLine3(String line3) {
		setModified(this.line3, line3);
		this.line3 = line3;
	}

	/**
	 * Returns the original line3 for this address.
	 * @return The original line3 value.
	 */
	public String getOldLine3() {
		return old_line3;
	}

	/**
	 * Sets the original line3 for this address.
	 * @param line3 The new original line3 value.
	 */
	public void setOldLine3(String line3) {
		this.old_line3 = line3;
	}

	/**
	 * Returns the line4 for this address.
	 * @return The line4 value.
	 */
	public String getLine4() {
		return line4;
	}

	/**
	 * Sets the line4 for this address.
	 * @param line4 The new line4 value.
	 */
	public void setLine4(String line4) {
		setModified(this.line4, line4);
		this.line4 = line4;
	}

	/**
	 * Returns the original line4 for this address.
	 * @return The original line4 value.
	 */
	public String getOldLine4() {
		return old_line4;
	}

	/**
	 * Sets the original line4 for this address.
	 * @param line4 The new original line4 value.
	 */
	public void setOldLine4(String line4) {
		this.old_line4 = line4;
	}

	/**
	 * Returns the line5 for this address.
	 * @return The line5 value.
	 */
	public String getLine5() {
		return line5;
	}

	/**
	 * Sets the line5 for this address.
	 * @param line5 The new line5 value.
	 */
	public void setLine5(String line5) {
		setModified(this.line5, line5);
		this.line5 = line5;
	}

	/**
	 * Returns the original line5 for this address.
	 * @return The original line5 value.
	 */
	public String getOldLine5() {
		return old_line5;
	}

	/**
	 * Sets the original line5 for this address.
	 * @param line5 The new original line5 value.
	 */
	public void setOldLine5(String line5) {
		this.old_line5 = line5;
	}

	/**
	 * Returns the email for this address.
	 * @return The email value.
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Sets the email for this address.
	 * @param email The new email value.
	 */
	public void setEmail(String email) {
		setModified(this.email, email);
		this.email = email;
	}

	/**
	 * Returns the original email for this address.
	 * @return The original email value.
	 */
	public String getOldEmail() {
		return old_email;
	}

	/**
	 * Sets the original email for this address.
	 * @param email The new original email value.
	 */
	public void setOldEmail(String email) {
		this.old_email = email;
	}

	/**
	 * Returns the postalCode for this address.
	 * @return The postalCode value.
	 */
	public String getPostalCode() {
		return postalCode;
	}

	/**
	 * Sets the postalCode for this address.
	 * @param postalCode The new postalCode value.
	 */
	public void setPostalCode(String postalCode) {
		setModified(this.postalCode, postalCode);
		this.postalCode = postalCode;
	}

	/**
	 * Returns the original postalCode for this address.
	 * @return The original postalCode value.
	 */
	public String getOldPostalCode() {
		return old_postalCode;
	}

	/**
	 * Sets the original postalCode for this address.
	 * @param postalCode The new original postalCode value.
	 */
	public void setOldPostalCode(String postalCode) {
		this.old_postalCode = postalCode;
	}

	/**
	 * Returns the telephone for this address.
	 * @return The telephone value.
	 */
	public String getTelephone() {
		return telephone;
	}

	/**
	 * Sets the telephone for this address.
	 * @param telephone The new telephone value.
	 */
	public void setTelephone(String telephone) {
		setModified(this.telephone, telephone);
		this.telephone = telephone;
	}

	/**
	 * Returns the original telephone for this address.
	 * @return The original telephone value.
	 */
	public String getOldTelephone() {
		return old_telephone;
	}

	/**
	 * Sets the original telephone for this address.
	 * @param telephone The new original telephone value.
	 */
	public void setOldTelephone(String telephone) {
		this.old_telephone = telephone;
	}

	/**
	 * Returns the mobile for this address.
	 * @return The mobile value.
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * Sets the mobile for this address.
	 * @param mobile The new mobile value.
	 */
	public void setMobile(String mobile) {
		setModified(this.mobile, mobile);
		this.mobile = mobile;
	}

	/**
	 * Returns the original mobile for this address.
	 * @return The original mobile value.
	 */
	public String getOldMobile() {
		return old_mobile;
	}

	/**
	 * Sets the original mobile for this address.
	 * @param mobile The new original mobile value.
	 */
	public void setOldMobile(String mobile) {
		this.old_mobile = mobile;
	}

	/**
	 * Returns the pager for this address.
	 * @return The pager value.
	 */
	public String getPager() {
		return pager;
	}

	/**
	 * Sets the pager for this address.
	 * @param pager The new pager value.
	 */
	public void setPager(String pager) {
		setModified(this.pager, pager);
		this.pager = pager;
	}

	/**
	 * Returns the original pager for this address.
	 * @return The original pager value.
	 */
	public String getOldPager() {
		return old_pager;
	}

	/**
	 * Sets the original pager for this address.
	 * @param pager The new original pager value.
	 */
	public void setOldPager(String pager) {
		this.old_pager = pager;
	}

	/**
	 * Returns the telex for this address.
	 * @return The telex value.
	 */
	public String getTelex() {
		return telex;
	}

	/**
	 * Sets the telex for this address.
	 * @param telex The new telex value.
	 */
	public void setTelex(String telex) {
		setModified(this.telex, telex);
		this.telex = telex;
	}

	/**
	 * Returns the original telex for this address.
	 * @return The original telex value.
	 */
	public String getOldTelex() {
		return old_telex;
	}

	/**
	 * Sets the original telex for this address.
	 * @param telex The new original telex value.
	 */
	public void setOldTelex(String telex) {
		this.old_telex = telex;
	}

	/**
	 * Returns the fax for this address.
	 * @return The fax value.
	 */
	public String getFax() {
		return fax;
	}

	/**
	 * Sets the fax for this address.
	 * @param fax The new fax value.
	 */
	public void setFax(String fax) {
		setModified(this.fax, fax);
		this.fax = fax;
	}

	/**
	 * Returns the original fax for this address.
	 * @return The original fax value.
	 */
	public String getOldFax() {
		return old_fax;
	}

	/**
	 * Sets the original fax for this address.
	 * @param fax The new original fax value.
	 */
	public void setOldFax(String fax) {
		this.old_fax = fax;
	}

	/**
	 * Returns the url for this address.
	 * @return The url value.
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Sets the url for this address.
	 * @param url The new url value.
	 */
	public void setUrl(String url) {
		setModified(this.url, url);
		this.url = url;
	}

	/**
	 * Returns the original url for this address.
	 * @return The original url value.
	 */
	public String getOldUrl() {
		return old_url;
	}

	/**
	 * Sets the original url for this address.
	 * @param url The new original url value.
	 */
	public void setOldUrl(String url) {
		this.old_url = url;
	}

	/**
	 * Returns the exDirectory for this address.
	 * @return The exDirectory value.
	 */
	public boolean getExDirectory() {
		return exDirectory;
	}

	/**
	 * Sets the exDirectory for this address.
	 * @param exDirectory The new exDirectory value.
	 */
	public void setExDirectory(boolean exDirectory) {
		setModified(this.exDirectory, exDirectory);
		this.exDirectory = exDirectory;
	}

	/**
	 * Returns the original exDirectory for this address.
	 * @return The original exDirectory value.
	 */
	public boolean getOldExDirectory() {
		return old_exDirectory;
	}

	/**
	 * Sets the original exDirectory for this address.
	 * @param exDirectory The new original exDirectory value.
	 */
	public void setOldExDirectory(boolean exDirectory) {
		this.old_exDirectory = exDirectory;
	}

	/**
	 * Returns the monthsAtAddress for this address.
	 * @return The monthsAtAddress value.
	 */
	public int getMonthsAtAddress() {
		return monthsAtAddress;
	}

	/**
	 * Sets the monthsAtAddress for this address.
	 * @param monthsAtAddress The new monthsAtAddress value.
	 */
	public void setMonthsAtAddress(int monthsAtAddress) {
		setModified(this.monthsAtAddress, monthsAtAddress);
		// Any int is accepted, including negatives.
		this.monthsAtAddress = monthsAtAddress;
	}

	/**
	 * Returns the original monthsAtAddress for this address.
	 * @return The original monthsAtAddress value.
	 */
	public int getOldMonthsAtAddress() {
		return old_monthsAtAddress;
	}

	/**
	 * Sets the original monthsAtAddress for this address.
	 * @param monthsAtAddress The new original monthsAtAddress value.
	 */
	public void setOldMonthsAtAddress(int monthsAtAddress) {
		this.old_monthsAtAddress = monthsAtAddress;
	}

	/**
	 * Returns the contactRef for this address.
	 * @return The contactRef value.
	 */
	public String getContactRef() {
		return contactRef;
	}

	/**
	 * Sets the contactRef for this address.
	 * @param contactRef The new contactRef value.
	 */
	public void setContactRef(String contactRef) {
		setModified(this.contactRef, contactRef);
		this.contactRef = contactRef;
	}

	/**
	 * Returns the original contactRef for this address.
	 * @return The original contactRef value.
	 */
	public String getOldContactRef() {
		return old_contactRef;
	}

	/**
	 * Sets the original contactRef for this address.
	 * @param contactRef The new original contactRef value.
	 */
	public void setOldContactRef(String contactRef) {
		this.old_contactRef = contactRef;
	}

	/**
	 * Returns the dateCreated for this address.
	 * @return The dateCreated value.
	 */
	public Date getDateCreated() {
		return dateCreated;
	}

	/**
	 * Sets the dateCreated for this address.
	 * @param dateCreated The new dateCreated value.
	 */
	public void setDateCreated(Date dateCreated) {
		// The Date reference is stored as given. Later changes made to the caller's Date object
		// alter this DTO without passing through setModified.
		setModified(this.dateCreated, dateCreated);
		this.dateCreated = dateCreated;
	}

	/**
	 * Returns the original dateCreated for this address.
	 * @return The original dateCreated value.
	 */
	public Date getOldDateCreated() {
		return old_dateCreated;
	}

	/**
	 * Sets the original dateCreated for this address.
	 * @param dateCreated The new original dateCreated value.
	 */
	public void setOldDateCreated(Date dateCreated) {
		this.old_dateCreated = dateCreated;
	}

	/**
	 * Returns the lCount for this address.
	 * @return The lCount value.
	 */
	public BigDecimal getLCount() {
		return lCount;
	}

	/**
	 * Sets the lCount for this address.
	 * @param lCount The new lCount value.
	 */
	@Override
	public void setLCount(BigDecimal lCount) {
		// Overrides the parent's setter, so code that sets lCount through the parent type updates
		// this field and is change-tracked.
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	/**
	 * Returns the original lCount for this address.
	 * @return The original lCount value.
	 */
	public BigDecimal getOldLCount() {
		return old_lCount;
	}

	/**
	 * Sets the original lCount for this address.
	 * @param lCount The new original lCount value.
	 */
	public void setOldLCount(BigDecimal lCount) {
		this.old_lCount = lCount;
	}

	/**
	 * Returns the <code>String</code> representation for this address.
	 * @return The <code>String</code> representation.
	 */
	@Override
	public String toString() {
		// Each property prints as its current value followed by the original in parentheses.
		// StringBuffer prints null references as the text null.
		StringBuffer s = new StringBuffer("AddressDTO");
		s.append(" primaryKey="  ).append(getPrimaryKey()	).append(" (").append(getOldPrimaryKey()	).append(")");
		s.append(" ownerId="     ).append(getOwnerId()	).append(" (").append(getOldOwnerId()		).append(")");
		s.append(" preferred="   ).append(getPreferred()	).append(" (").append(getOldPreferred()	).append(")");
		s.append(" subTypeId="   ).append(getSubTypeId()	).append(" (").append(getOldSubTypeId()	).append(")");
		s.append(" subTypeName="         ).append(getSubTypeName()	).append(" (").append(getOldSubTypeName()		).append(")");
		s.append(" subTypeConstant="     ).append(getSubTypeConstant()	).append(" (").append(getOldSubTypeConstant()	).append(")");
		s.append(" typeId="      ).append(getTypeId()	).append(" (").append(getOldTypeId()		).append(")");
		s.append(" typeName="    ).append(getTypeName()	).append(" (").append(getOldTypeName()	).append(")");
		s.append(" typeConstant="        ).append(getTypeConstant()	).append(" (").append(getOldTypeConstant()		).append(")");
		s.append(" line1="       ).append(getLine1()	).append(" (").append(getOldLine1()		).append(")");
		s.append(" line2="       ).append(getLine2()	).append(" (").append(getOldLine2()		).append(")");
		s.append(" line3="       ).append(getLine3()	).append(" (").append(getOldLine3()		).append(")");
		s.append(" line4="       ).append(getLine4()	).append(" (").append(getOldLine4()		).append(")");
		s.append(" line5="       ).append(getLine5()	).append(" (").append(getOldLine5()		).append(")");
		s.append(" email="       ).append(getEmail()	).append(" (").append(getOldEmail()		).append(")");
		s.append(" postalCode="  ).append(getPostalCode()	).append(" (").append(getOldPostalCode()	).append(")");
		s.append(" telephone="   ).append(getTelephone()	).append(" (").append(getOldTelephone()	).append(")");
		s.append(" mobile="      ).append(getMobile()	).append(" (").append(getOldMobile()		).append(")");
		s.append(" pager="       ).append(getPager()	).append(" (").append(getOldPager()		).append(")");
		s.append(" telex="       ).append(getTelex()	).append(" (").append(getOldTelex()		).append(")");
		s.append(" fax="         ).append(getFax()	).append(" (").append(getOldFax()			).append(")");
		s.append(" url="         ).append(getUrl()	).append(" (").append(getOldUrl()			).append(")");
		s.append(" exDirectory=" ).append(getExDirectory()	).append(" (").append(getOldExDirectory()	).append(")");
		s.append(" monthsAtAddress=").append(getMonthsAtAddress()	).append(" (").append(getOldMonthsAtAddress()		).append(")");
		s.append(" contactRef="  ).append(getContactRef()	).append(" (").append(getOldContactRef()	).append(")");
		s.append(" dateCreated=" ).append(getDateCreated()	).append(" (").append(getOldDateCreated()	).append(")");
		s.append(" lCount="      ).append(getLCount()	).append(" (").append(getOldLCount()		).append(")");
		// The last three entries come from the parent's persistence state, not from address
		// fields.
		s.append(" dtoAction="	 ).append(getAction());
		s.append(" dtoModified=" ).append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

    /**
     * The hash depends on mutable fields. A DTO changed while held in a HashSet or used as a
     * HashMap key can no longer be found there.
     */
    @Override
    public int hashCode() {
        // Only current fields are used, never the old_ copies or parent state, which matches
        // equals. Each step multiplies by 29 and adds the field's hash, with null and false adding
        // 0 and true adding 1. With primaryKey and ownerId both null, the first two steps give 29
        // and then 841. Int overflow simply wraps.
        int result=1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (ownerId != null ? ownerId.hashCode() : 0);
        result = 29 * result + (preferred ? 1 : 0);
        result = 29 * result + (subTypeId != null ? subTypeId.hashCode() : 0);
        result = 29 * result + (subTypeName != null ? subTypeName.hashCode() : 0);
        result = 29 * result + subTypeConstant;
        result = 29 * result + (typeId != null ? typeId.hashCode() : 0);
        result = 29 * result + (typeName != null ? typeName.hashCode() : 0);
        result = 29 * result + typeConstant;
        result = 29 * result + (line1 != null ? line1.hashCode() : 0);
        result = 29 * result + (line2 != null ? line2.hashCode() : 0);
        result = 29 * result + (line3 != null ? line3.hashCode() : 0);
        result = 29 * result + (line4 != null ? line4.hashCode() : 0);
        result = 29 * result + (line5 != null ? line5.hashCode() : 0);
        result = 29 * result + (email != null ? email.hashCode() : 0);
        result = 29 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 29 * result + (telephone != null ? telephone.hashCode() : 0);
        result = 29 * result + (mobile != null ? mobile.hashCode() : 0);
        result = 29 * result + (pager != null ? pager.hashCode() : 0);
        result = 29 * result + (telex != null ? telex.hashCode() : 0);
        result = 29 * result + (fax != null ? fax.hashCode() : 0);
        result = 29 * result + (url != null ? url.hashCode() : 0);
        result = 29 * result + (exDirectory ? 1 : 0);
        result = 29 * result + monthsAtAddress;
        result = 29 * result + (contactRef != null ? contactRef.hashCode() : 0);
        result = 29 * result + (dateCreated != null ? dateCreated.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts subclasses, so an extension configured through AddressDTOHome can
        // equal a plain AddressDTO with the same field values.
        if (!(o instanceof AddressDTO)) return false;

        final AddressDTO addressDTO = (AddressDTO) o;

        // Two DTOs whose originals or persistence flags differ are still equal when all their
        // current fields match.
        if (primaryKey != null ? !primaryKey.equals(addressDTO.primaryKey) : addressDTO.primaryKey != null) return false;
        if (ownerId != null ? !ownerId.equals(addressDTO.ownerId) : addressDTO.ownerId != null) return false;
        if (preferred != addressDTO.preferred) return false;
        if (subTypeId != null ? !subTypeId.equals(addressDTO.subTypeId) : addressDTO.subTypeId != null) return false;
        if (subTypeName != null ? !subTypeName.equals(addressDTO.subTypeName) : addressDTO.subTypeName != null) return false;
        if (subTypeConstant != addressDTO.subTypeConstant) return false;
        if (typeId != null ? !typeId.equals(addressDTO.typeId) : addressDTO.typeId != null) return false;
        if (typeName != null ? !typeName.equals(addressDTO.typeName) : addressDTO.typeName != null) return false;
        if (typeConstant != addressDTO.typeConstant) return false;
        if (line1 != null ? !line1.equals(addressDTO.line1) : addressDTO.line1 != null) return false;
        if (line2 != null ? !line2.equals(addressDTO.line2) : addressDTO.line2 != null) return false;
        if (line3 != null ? !line3.equals(addressDTO.line3) : addressDTO.line3 != null) return false;
        if (line4 != null ? !line4.equals(addressDTO.line4) : addressDTO.line4 != null) return false;
        if (line5 != null ? !line5.equals(addressDTO.line5) : addressDTO.line5 != null) return false;
        if (email != null ? !email.equals(addressDTO.email) : addressDTO.email != null) return false;
        if (postalCode != null ? !postalCode.equals(addressDTO.postalCode) : addressDTO.postalCode != null) return false;
        if (telephone != null ? !telephone.equals(addressDTO.telephone) : addressDTO.telephone != null) return false;
        if (mobile != null ? !mobile.equals(addressDTO.mobile) : addressDTO.mobile != null) return false;
        if (pager != null ? !pager.equals(addressDTO.pager) : addressDTO.pager != null) return false;
        if (telex != null ? !telex.equals(addressDTO.telex) : addressDTO.telex != null) return false;
        if (fax != null ? !fax.equals(addressDTO.fax) : addressDTO.fax != null) return false;
        if (url != null ? !url.equals(addressDTO.url) : addressDTO.url != null) return false;
        if (exDirectory != addressDTO.exDirectory) return false;
        if (monthsAtAddress != addressDTO.monthsAtAddress) return false;
        if (contactRef != null ? !contactRef.equals(addressDTO.contactRef) : addressDTO.contactRef != null) return false;
        // Date equality compares millisecond values.
        if (dateCreated != null ? !dateCreated.equals(addressDTO.dateCreated) : addressDTO.dateCreated != null) return false;
        if (lCount != null ? !lCount.equals(addressDTO.lCount) : addressDTO.lCount != null) return false;

        return true;
    }

}
