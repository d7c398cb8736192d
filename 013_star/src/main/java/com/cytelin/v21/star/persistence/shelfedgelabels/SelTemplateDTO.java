/*
 * Holds twelve persistent values, each paired with an old_ copy of the same type. Every property
 * setter first passes the current and the incoming value to the inherited setModified and only
 * then stores the new value. The setOld* setters store directly and never make that call. equals
 * and hashCode use only the twelve current values. toString prints each current value followed by
 * its old one in parentheses, then the inherited action and flags.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Inherits setModified(Object, Object), getAction, isModified and isPersisted from
 * PersistenceEntityImpl; this class calls them but does not define them.
 */
public class SelTemplateDTO extends PersistenceEntityImpl{
	protected SimplePrimaryKey primaryKey;
	/**
	 * Each old_ field mirrors the field declared just before it. Only its setOld* method writes
	 * it, and equals and hashCode ignore it.
	 */
	protected SimplePrimaryKey old_primaryKey;
	protected String name;
	protected String old_name;
	protected String description;
	protected String old_description;
	protected DateOnly created;
	protected DateOnly old_created;
	/**
	 * This is a data value like the others and is separate from the inherited isModified flag. Its
	 * setter still goes through the same setModified(Object, Object) call as every other property.
	 */
	protected Date modified;
	protected Date old_modified;
	protected SimplePrimaryKey orgUnitKey;
	protected SimplePrimaryKey old_orgUnitKey;
	protected SimplePrimaryKey templateTypeKey;
	protected SimplePrimaryKey old_templateTypeKey;
	protected String fileRef;
	protected String old_fileRef;
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;
	protected SimplePrimaryKey mediaKey;
	protected SimplePrimaryKey old_mediaKey;
	protected String mediaName;
	protected String old_mediaName;
	protected BigDecimal labelType;
	protected BigDecimal old_labelType;

	/**
	 * The constructor is package-private, so code outside this package obtains instances through
	 * SelTemplateDTOHome.create, which calls it reflectively through the class registered in
	 * DTOHome.
	 */
	SelTemplateDTO() throws BOException {
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}


	/**
	 * setModified must run before the assignment, because afterwards both arguments would be the
	 * same object. A PrimaryKey that is not a SimplePrimaryKey fails the cast with a
	 * ClassCastException.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}


	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}


	/**
	 * Unlike setPrimaryKey, this setter skips setModified, so recording the old key does not go
	 * through the inherited change tracking.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		setModified(this.name, name);
		this.name = name;
	}


	public String getOldName() {
		return old_name;
	}


	public void setOldName(String name) {
		old_name = name;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		setModified(this.description, description);
		this.description = description;
	}


	public String getOldDescription() {
		return old_description;
	}


	public void setOldDescription(String description) {
		old_description = description;
	}


	public DateOnly getCreated() {
		return created;
	}


	public void setCreated(DateOnly created) {
		setModified(this.created, created);
		this.created = created;
	}


	public DateOnly getOldCreated() {
		return old_created;
	}


	public void setOldCreated(DateOnly created) {
		old_created = created;
	}


	public Date getModified() {
		return modified;
	}


	/**
	 * The two-argument call resolves to the inherited setModified(Object, Object), not to this
	 * one-argument setter, so it does not recurse. Removing an argument would make it call itself
	 * forever.
	 */
	public void setModified(Date modified) {
		setModified(this.modified, modified);
		this.modified = modified;
	}


	public Date getOldModified() {
		return old_modified;
	}


	public void setOldModified(Date modified) {
		old_modified = modified;
	}


	public PrimaryKey getOrgUnitKey() {
		return orgUnitKey;
	}


	public void setOrgUnitKey(PrimaryKey orgUnitKey) {
		setModified(this.orgUnitKey, orgUnitKey);
		this.orgUnitKey = (SimplePrimaryKey) orgUnitKey;
	}


	public PrimaryKey getOldOrgUnitKey() {
		return old_orgUnitKey;
	}


	public void setOldOrgUnitKey(PrimaryKey orgUnitKey) {
		this.old_orgUnitKey = (SimplePrimaryKey) orgUnitKey;
	}


	public PrimaryKey getTemplateTypeKey() {
		return templateTypeKey;
	}


	public void setTemplateTypeKey(PrimaryKey templateTypeKey) {
		setModified(this.templateTypeKey, templateTypeKey);
		this.templateTypeKey = (SimplePrimaryKey) templateTypeKey;
	}


	public PrimaryKey getOldTemplateTypeKey() {
		return old_templateTypeKey;
	}


	public void setOldTemplateTypeKey(PrimaryKey templateTypeKey) {
		this.old_templateTypeKey = (SimplePrimaryKey) templateTypeKey;
	}


	public String getFileRef() {
		return fileRef;
	}


	public void setFileRef(String fileRef) {
		setModified(this.fileRef, fileRef);
		this.fileRef = fileRef;
	}


	public String getOldFileRef() {
		return old_fileRef;
	}


	public void setOldFileRef(String fileRef) {
		old_fileRef = fileRef;
	}


	public BigDecimal getLCount() {
		return lCount;
	}


	public void setLCount(BigDecimal lCount) {
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}


	public BigDecimal getOldLCount() {
		return old_lCount;
	}


	public void setOldLCount(BigDecimal lCount) {
		old_lCount = lCount;
	}


	public PrimaryKey getMediaKey() {
		return mediaKey;
	}


	public void setMediaKey(PrimaryKey mediaKey) {
		setModified(this.mediaKey, mediaKey);
		this.mediaKey = (SimplePrimaryKey) mediaKey;
	}


	public PrimaryKey getOldMediaKey() {
		return old_mediaKey;
	}


	public void setOldMediaKey(PrimaryKey mediaKey) {
		this.old_mediaKey = (SimplePrimaryKey) mediaKey;
	}


	public String getMediaName() {
		return mediaName;
	}


	public void setMediaName(String mediaName) {
		setModified(this.mediaName, mediaName);
		this.mediaName = mediaName;
	}


	public String getOldMediaName() {
		return old_mediaName;
	}


	public void setOldMediaName(String mediaName) {
		old_mediaName = mediaName;
	}


	public BigDecimal getLabelType() {
		return labelType;
	}


	public void setLabelType(BigDecimal labelType) {
		setModified(this.labelType, labelType);
		this.labelType = labelType;
	}


	public BigDecimal getOldLabelType() {
		return old_labelType;
	}


	public void setOldLabelType(BigDecimal labelType) {
		old_labelType = labelType;
	}    

	/**
	 * Each field is printed as "name=current (old)". For example, a name changed from A to B
	 * prints " name=B (A)", and a null value prints as "null".
	 */
	public String toString() {
		StringBuffer s = new StringBuffer("SelTemplateDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
		s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
		s.append(" created=").append(getCreated()).append(" (").append(getOldCreated()).append(")");
		s.append(" modified=").append(getModified()).append(" (").append(getOldModified()).append(")");
		s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")");
		s.append(" templateTypeKey=").append(getTemplateTypeKey()).append(" (").append(getOldTemplateTypeKey()).append(")");
		s.append(" fileRef=").append(getFileRef()).append(" (").append(getOldFileRef()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		s.append(" mediaKey=").append(getMediaKey()).append(" (").append(getOldMediaKey()).append(")");
		s.append(" mediaName=").append(getMediaName()).append(" (").append(getOldMediaName()).append(")");
		s.append(" labelType=").append(getLabelType()).append(" (").append(getOldLabelType()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 * The current fields are folded in declaration order as result = 29 * result + h, with a null
	 * field giving h = 0. If every field is null, the result is 29 multiplied by itself twelve
	 * times, wrapped to int. Old values and the inherited flags are left out, which matches
	 * equals.
	 */
	public int hashCode() {
		int result = 1;
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result + (name != null ? name.hashCode() : 0);
		result = 29 * result + (description != null ? description.hashCode() : 0);
		result = 29 * result + (created != null ? created.hashCode() : 0);
		result = 29 * result + (modified != null ? modified.hashCode() : 0);
		result = 29 * result + (orgUnitKey != null ? orgUnitKey.hashCode() : 0);
		result = 29 * result + (templateTypeKey != null ? templateTypeKey.hashCode() : 0);
		result = 29 * result + (fileRef != null ? fileRef.hashCode() : 0);
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
		result = 29 * result + (mediaKey != null ? mediaKey.hashCode() : 0);
		result = 29 * result + (mediaName != null ? mediaName.hashCode() : 0);
		result = 29 * result + (labelType != null ? labelType.hashCode() : 0);
		return result;
	}

	/**
	 * The check uses instanceof, so an instance of a subclass registered as an extension can equal
	 * a plain SelTemplateDTO when all twelve current values match. Two DTOs that differ only in
	 * their old values are equal.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SelTemplateDTO)) return false;

		final SelTemplateDTO selTemplateDTO = (SelTemplateDTO) o;

		// Each check counts two nulls as equal and a null against a non-null as unequal. The
		// method returns false at the first field that differs.
		if (primaryKey != null ? !primaryKey.equals(selTemplateDTO.primaryKey) : selTemplateDTO.primaryKey != null) return false;
		if (name != null ? !name.equals(selTemplateDTO.name) : selTemplateDTO.name != null) return false;
		if (description != null ? !description.equals(selTemplateDTO.description) : selTemplateDTO.description != null) return false;
		if (created != null ? !created.equals(selTemplateDTO.created) : selTemplateDTO.created != null) return false;
		if (modified != null ? !modified.equals(selTemplateDTO.modified) : selTemplateDTO.modified != null) return false;
		if (orgUnitKey != null ? !orgUnitKey.equals(selTemplateDTO.orgUnitKey) : selTemplateDTO.orgUnitKey != null) return false;
		if (templateTypeKey != null ? !templateTypeKey.equals(selTemplateDTO.templateTypeKey) : selTemplateDTO.templateTypeKey != null) return false;
		if (fileRef != null ? !fileRef.equals(selTemplateDTO.fileRef) : selTemplateDTO.fileRef != null) return false;
		if (lCount != null ? !lCount.equals(selTemplateDTO.lCount) : selTemplateDTO.lCount != null) return false;
		if (mediaKey != null ? !mediaKey.equals(selTemplateDTO.mediaKey) : selTemplateDTO.mediaKey != null) return false;
		if (mediaName != null ? !mediaName.equals(selTemplateDTO.mediaName) : selTemplateDTO.mediaName != null) return false;
		if (labelType != null ? !labelType.equals(selTemplateDTO.labelType) : selTemplateDTO.labelType != null) return false;

		return true;
	}
}
