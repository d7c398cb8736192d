/*
 * Holds one link between a device type and a device personality, with two keys, lCount, the type
 * name, the personality code and name, and posAppVersion. Each of these eight values has a current
 * field and an old_ snapshot field. Setters for current values pass the previous and the new value
 * to the inherited setModified before assigning. Setters for old values only assign. toString
 * shows each current value followed by its snapshot. equals and hashCode use only the eight
 * current fields.
 */
package com.cytelin.v21.star.persistence.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class DevTypePersLinkDTO extends PersistenceEntityImpl {

	/**
	 * Each old_ field mirrors the current field above it. Snapshots are never passed to
	 * setModified and do not take part in equals or hashCode, so two objects whose snapshots
	 * differ can still be equal.
	 */
	protected SimplePrimaryKey primaryKey;
	protected SimplePrimaryKey old_primaryKey;
	protected SimplePrimaryKey devicePersonalityKey;
	protected SimplePrimaryKey old_devicePersonalityKey;
	protected SimplePrimaryKey deviceTypeKey;
	protected SimplePrimaryKey old_deviceTypeKey;
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;
	protected String deviceTypeName;
	protected String old_deviceTypeName;
	protected String devicePersonalityCode;
	protected String old_devicePersonalityCode;
	protected String devicePersonalityName;
	protected String old_devicePersonalityName;
	protected String posAppVersion;
	protected String old_posAppVersion;


	/**
	 * The constructor is package-private, so code outside this package cannot call new directly
	 * and goes through DevTypePersLinkDTOHome.create instead.
	 */
	DevTypePersLinkDTO() throws BOException {
	}


	public PrimaryKey getPrimaryKey() {
		return this.primaryKey;
	}

	/**
	 * setModified must run before the assignment so that it receives the value being replaced.
	 * Swapping the two lines would hand it the new value twice. The cast throws ClassCastException
	 * for any PrimaryKey that is not a SimplePrimaryKey, while null passes through.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		setModified(this.primaryKey,primaryKey);
		this.primaryKey = (SimplePrimaryKey)primaryKey;
	}

	public PrimaryKey getOldPrimaryKey() {
		return this.old_primaryKey;
	}

	/**
	 * Unlike setPrimaryKey, this does not call setModified, so recording the snapshot value leaves
	 * modification tracking untouched.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		this.old_primaryKey = (SimplePrimaryKey)primaryKey;
	}

	public PrimaryKey getDevicePersonalityKey() {
		return this.devicePersonalityKey;
	}

	public void setDevicePersonalityKey(PrimaryKey devicePersonalityKey) {
		setModified(this.devicePersonalityKey,devicePersonalityKey);
		this.devicePersonalityKey = (SimplePrimaryKey)devicePersonalityKey;
	}

	public PrimaryKey getOldDevicePersonalityKey() {
		return this.old_devicePersonalityKey;
	}

	public void setOldDevicePersonalityKey(PrimaryKey devicePersonalityKey) {
		this.old_devicePersonalityKey = (SimplePrimaryKey)devicePersonalityKey;
	}

	public PrimaryKey getDeviceTypeKey() {
		return this.deviceTypeKey;
	}

	public void setDeviceTypeKey(PrimaryKey deviceTypeKey) {
		setModified(this.deviceTypeKey,deviceTypeKey);
		this.deviceTypeKey = (SimplePrimaryKey)deviceTypeKey;
	}

	public PrimaryKey getOldDeviceTypeKey() {
		return this.old_deviceTypeKey;
	}

	public void setOldDeviceTypeKey(PrimaryKey deviceTypeKey) {
		this.old_deviceTypeKey = (SimplePrimaryKey)deviceTypeKey;
	}

	public BigDecimal getLCount() {
		return this.lCount;
	}

	/**
	 * lCount is a BigDecimal, so equals below compares it scale-sensitively: 1.0 and 1.00 make two
	 * otherwise identical objects unequal.
	 */
	public void setLCount(BigDecimal lCount) {
		setModified(this.lCount,lCount);
		this.lCount = lCount;
	}

	public BigDecimal getOldLCount() {
		return this.old_lCount;
	}

	public void setOldLCount(BigDecimal lCount) {
		this.old_lCount = lCount;
	}

	public String getDeviceTypeName() {
		return this.deviceTypeName;
	}

	public void setDeviceTypeName(String deviceTypeName) {
		setModified(this.deviceTypeName,deviceTypeName);
		this.deviceTypeName = deviceTypeName;
	}

	public String getOldDeviceTypeName() {
		return this.old_deviceTypeName;
	}

	public void setOldDeviceTypeName(String deviceTypeName) {
		this.old_deviceTypeName = deviceTypeName;
	}

	public String getDevicePersonalityCode() {
		return this.devicePersonalityCode;
	}

	public void setDevicePersonalityCode(String devicePersonalityCode) {
		setModified(this.devicePersonalityCode,devicePersonalityCode);
		this.devicePersonalityCode = devicePersonalityCode;
	}

	public String getOldDevicePersonalityCode() {
		return this.old_devicePersonalityCode;
	}

	public void setOldDevicePersonalityCode(String devicePersonalityCode) {
		this.old_devicePersonalityCode = devicePersonalityCode;
	}

	public String getDevicePersonalityName() {
		return this.devicePersonalityName;
	}

	public void setDevicePersonalityName(String devicePersonalityName) {
		setModified(this.devicePersonalityName,devicePersonalityName);
		this.devicePersonalityName = devicePersonalityName;
	}

	public String getOldDevicePersonalityName() {
		return this.old_devicePersonalityName;
	}

	public void setOldDevicePersonalityName(String devicePersonalityName) {
		this.old_devicePersonalityName = devicePersonalityName;
	}

	public String getPosAppVersion() {
		return this.posAppVersion;
	}

	public void setPosAppVersion(String posAppVersion) {
		setModified(this.posAppVersion,posAppVersion);
		this.posAppVersion = posAppVersion;
	}

	public String getOldPosAppVersion() {
		return this.old_posAppVersion;
	}

	public void setOldPosAppVersion(String posAppVersion) {
		this.old_posAppVersion = posAppVersion;
	}


	// string representation of this bean
	public String toString() {
		// StringBuffer.append writes a null object as "null". A DTO with only a primary key K set
		// therefore prints "DevTypePersLinkDTO primaryKey=K (null) devicePersonalityKey=null
		// (null) ..." and then the action, modified and persisted flags.
		StringBuffer s = new StringBuffer("DevTypePersLinkDTO");
		s.append(" primaryKey=").append(getPrimaryKey())
			.append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" devicePersonalityKey=").append(getDevicePersonalityKey())
			.append(" (").append(getOldDevicePersonalityKey()).append(")");
		s.append(" deviceTypeKey=").append(getDeviceTypeKey())
			.append(" (").append(getOldDeviceTypeKey()).append(")");
		s.append(" lCount=").append(getLCount())
			.append(" (").append(getOldLCount()).append(")");
		s.append(" deviceTypeName=").append(getDeviceTypeName())
			.append(" (").append(getOldDeviceTypeName()).append(")");
		s.append(" devicePersonalityCode=").append(getDevicePersonalityCode())
			.append(" (").append(getOldDevicePersonalityCode()).append(")");
		s.append(" devicePersonalityName=").append(getDevicePersonalityName())
			.append(" (").append(getOldDevicePersonalityName()).append(")");
		s.append(" posAppVersion=").append(getPosAppVersion())
			.append(" (").append(getOldPosAppVersion()).append(")");


		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	// equals and hashCode support
	public int hashCode() {
		// This folds the same eight fields that equals compares, so objects that are equal always
		// hash alike. A null field adds 0. The arithmetic wraps silently on int overflow: with all
		// eight fields null, the result is 29^8 = 500246412961 truncated to 2030206625.
		int result = 1;
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result + (devicePersonalityKey != null ? devicePersonalityKey.hashCode() : 0);
		result = 29 * result + (deviceTypeKey != null ? deviceTypeKey.hashCode() : 0);
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
		result = 29 * result + (deviceTypeName != null ? deviceTypeName.hashCode() : 0);
		result = 29 * result + (devicePersonalityCode != null ? devicePersonalityCode.hashCode() : 0);
		result = 29 * result + (devicePersonalityName != null ? devicePersonalityName.hashCode() : 0);
		result = 29 * result + (posAppVersion != null ? posAppVersion.hashCode() : 0);
		return result;
	}
	// Value equality
	public boolean equals(Object o) {
		if (this == o) return true;
		// Because this uses instanceof rather than a class comparison, a subclass instance can
		// equal a plain DevTypePersLinkDTO when all eight fields match. Action, modified and
		// persisted state are not compared.
		if (!(o instanceof DevTypePersLinkDTO)) return false;
		DevTypePersLinkDTO devTypePersLinkDTO = (DevTypePersLinkDTO)o;
		// Each line follows the same null-safe rule: two nulls match, null against non-null fails,
		// and otherwise the field's own equals decides. The first mismatch returns false without
		// checking the remaining fields.
		if (primaryKey != null ? !primaryKey.equals(devTypePersLinkDTO.primaryKey) : devTypePersLinkDTO.primaryKey != null) return false;
		if (devicePersonalityKey != null ? !devicePersonalityKey.equals(devTypePersLinkDTO.devicePersonalityKey) : devTypePersLinkDTO.devicePersonalityKey != null) return false;
		if (deviceTypeKey != null ? !deviceTypeKey.equals(devTypePersLinkDTO.deviceTypeKey) : devTypePersLinkDTO.deviceTypeKey != null) return false;
		if (lCount != null ? !lCount.equals(devTypePersLinkDTO.lCount) : devTypePersLinkDTO.lCount != null) return false;
		if (deviceTypeName != null ? !deviceTypeName.equals(devTypePersLinkDTO.deviceTypeName) : devTypePersLinkDTO.deviceTypeName != null) return false;
		if (devicePersonalityCode != null ? !devicePersonalityCode.equals(devTypePersLinkDTO.devicePersonalityCode) : devTypePersLinkDTO.devicePersonalityCode != null) return false;
		if (devicePersonalityName != null ? !devicePersonalityName.equals(devTypePersLinkDTO.devicePersonalityName) : devTypePersLinkDTO.devicePersonalityName != null) return false;
		if (posAppVersion != null ? !posAppVersion.equals(devTypePersLinkDTO.posAppVersion) : devTypePersLinkDTO.posAppVersion != null) return false;
		return true;
	}



}
