/*
 * Holds one menu node record as pairs of fields: a current value and an old_ copy for the primary
 * key, title, access point id, icon, menu function id, two flags, display text and lCount. Each
 * current-value setter first passes the stored value and the new one to the inherited setModified,
 * then assigns. The setOld* setters assign directly, with no such call. Key-typed setters accept
 * any PrimaryKey but store it cast to SimplePrimaryKey. equals and hashCode compare only the
 * current values, and toString prints each current value beside its old one, followed by the
 * inherited action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * MenuNodeDTO 
 */
public class MenuNodeDTO extends PersistenceEntityImpl {

	//field members
	protected SimplePrimaryKey primaryKey;
	/**
	 * Old_ fields are written only through the setOld* methods, so they stay null or false until a
	 * caller copies values in, and they play no part in equals or hashCode.
	 */
	protected SimplePrimaryKey old_primaryKey;
	protected String title;
	protected String old_title;
	protected SimplePrimaryKey accessPointId;
	protected SimplePrimaryKey old_accessPointId;
	protected String icon;
	protected String old_icon;
	protected SimplePrimaryKey menuFunctionId;
	protected SimplePrimaryKey old_menuFunctionId;
	/**
	 * Primitive flags start as false, so an unset flag cannot be told apart from an explicit
	 * false.
	 */
	protected boolean checkAppUser;
	protected boolean old_checkAppUser;
	protected boolean display;
	protected boolean old_display;
	protected String displayText;
	protected String old_displayText;
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;
	
	/**
	 * Constructor
	 */
	MenuNodeDTO() throws BOException {
		// Package-private, so code outside this package cannot call this constructor directly; any
		// BOException from the superclass constructor is passed on.
		super();
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified must run before the assignment, because afterwards this.primaryKey already
		// holds the new value and both arguments would be the same. The cast below throws
		// ClassCastException for any PrimaryKey that is not a SimplePrimaryKey, while null passes.
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}

	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	/**
	 * Unlike setPrimaryKey, this records no change through setModified, but it applies the same
	 * SimplePrimaryKey cast.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		old_primaryKey = (SimplePrimaryKey) primaryKey;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.setModified(this.title, title);
		this.title = title;
	}

	public String getOldTitle() {
		return old_title;
	}

	public void setOldTitle(String title) {
		this.old_title = title;
	}

	public PrimaryKey getAccessPointId() {
		return accessPointId;
	}

	public void setAccessPointId(PrimaryKey accessPointId) {
		this.setModified(this.accessPointId, accessPointId);
		this.accessPointId = (SimplePrimaryKey) accessPointId;
	}

	public PrimaryKey getOldAccessPointId() {
		return old_accessPointId;
	}

	public void setOldAccessPointId(PrimaryKey accessPointId) {
		this.old_accessPointId = (SimplePrimaryKey) accessPointId;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.setModified(this.icon, icon);
		this.icon = icon;
	}

	public String getOldIcon() {
		return old_icon;
	}

	public void setOldIcon(String icon) {
		this.old_icon = icon;
	}

	public PrimaryKey getMenuFunctionId() {
		return menuFunctionId;
	}

	public void setMenuFunctionId(PrimaryKey menuFunctionId) {
		this.setModified(this.menuFunctionId, menuFunctionId);
		this.menuFunctionId = (SimplePrimaryKey) menuFunctionId;
	}

	public PrimaryKey getOldMenuFunctionId() {
		return old_menuFunctionId;
	}

	public void setOldMenuFunctionId(PrimaryKey menuFunctionId) {
		this.old_menuFunctionId = (SimplePrimaryKey) menuFunctionId;
	}

	public boolean getCheckAppUser() {
		return checkAppUser;
	}

	public void setCheckAppUser(boolean checkAppUser) {
		this.setModified(this.checkAppUser, checkAppUser);
		this.checkAppUser = checkAppUser;
	}

	public boolean getOldCheckAppUser() {
		return old_checkAppUser;
	}

	public void setOldCheckAppUser(boolean checkAppUser) {
		this.old_checkAppUser = checkAppUser;
	}

	public boolean getDisplay() {
		return display;
	}

	public void setDisplay(boolean display) {
		this.setModified(this.display, display);
		this.display = display;
	}

	public boolean getOldDisplay() {
		return old_display;
	}

	public void setOldDisplay(boolean display) {
		this.old_display = display;
	}

	public String getDisplayText() {
		return displayText;
	}

	public void setDisplayText(String displayText) {
		this.setModified(this.displayText, displayText);
		this.displayText = displayText;
	}

	public String getOldDisplayText() {
		return old_displayText;
	}

	public void setOldDisplayText(String displayText) {
		this.old_displayText = displayText;
	}

	public BigDecimal getLCount() {
		return lCount;
	}

	/**
	 * Overrides an inherited setLCount, so code typed against the superclass reaches this setter
	 * and its setModified call.
	 */
	@Override
	public void setLCount(BigDecimal lCount) {
		this.setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	public BigDecimal getOldLCount() {
		return old_lCount;
	}

	public void setOldLCount(BigDecimal lCount) {
		this.old_lCount = lCount;
	}

	@Override
	public String toString() {
		// Each field is printed as name=current (old), for example title=Main (null) when no old
		// title was set.
		StringBuffer s = new StringBuffer("MenuNodeDTO");
		s.append(" primaryKey=").append(this.getPrimaryKey()).append(" ("+this.getOldPrimaryKey()+")");
		s.append(" title=").append(this.getTitle()).append(" ("+this.getOldTitle()+")");
		s.append(" accessPointId=").append(this.getAccessPointId()).append(" ("+this.getOldAccessPointId()+")");
		s.append(" icon=").append(this.getIcon()).append(" ("+this.getOldIcon()+")");
		s.append(" menuFunctionId=").append(this.getMenuFunctionId()).append(" ("+this.getOldMenuFunctionId()+")");
		s.append(" checkAppUser=").append(this.getCheckAppUser()).append(" ("+this.getOldCheckAppUser()+")");
		s.append(" display=").append(this.getDisplay()).append(" ("+this.getOldDisplay()+")");
		s.append(" displayText=").append(this.getDisplayText()).append(" ("+this.getOldDisplayText()+")");
		s.append(" lCount=").append(this.getLCount()).append(" ("+this.getOldLCount()+")");
		// The inherited action, modified and persisted state are appended last and have no old
		// counterpart.
		s.append(" dtoAction=").append(this.getAction());
		s.append(" dtoModified=").append(this.isModified());
		s.append(" dtoPersisted=").append(this.isPersisted());
		return s.toString();
	}

	@Override
	public int hashCode() {
		// Mixes the nine current-value fields in declaration order with multiplier 29. A null
		// reference adds 0 and a boolean adds 1 or 0, matching the fields that equals compares.
		int result = 1;
	    result = 29 * result + ((this.primaryKey != null) ? this.primaryKey.hashCode() : 0);
	    result = 29 * result + ((this.title != null) ? this.title.hashCode() : 0);
	    result = 29 * result + ((this.accessPointId != null) ? this.accessPointId.hashCode() : 0);
	    result = 29 * result + ((this.icon != null) ? this.icon.hashCode() : 0);
	    result = 29 * result + ((this.menuFunctionId != null) ? this.menuFunctionId.hashCode() : 0);
	    result = 29 * result + (this.checkAppUser ? 1 : 0);
	    result = 29 * result + (this.display ? 1 : 0);
	    result = 29 * result + ((this.displayText != null) ? this.displayText.hashCode() : 0);
	    result = 29 * result + ((this.lCount != null) ? this.lCount.hashCode() : 0);
	    return result;
	}

	@Override
	public boolean equals(Object o) 
	{
		// Uses instanceof, so an instance of a subclass of MenuNodeDTO can compare equal to a
		// plain MenuNodeDTO with the same values.
		if (this == o) return true;
		if( !(o instanceof MenuNodeDTO))
			return false;

		MenuNodeDTO menuNodeDTO = (MenuNodeDTO)o;
		if (this.primaryKey != null ? !this.primaryKey.equals(menuNodeDTO.primaryKey) : menuNodeDTO.primaryKey != null) return false;
		if (this.title != null ? !this.title.equals(menuNodeDTO.title) : menuNodeDTO.title != null) return false;
		if (this.accessPointId != null ? !this.accessPointId.equals(menuNodeDTO.accessPointId) : menuNodeDTO.accessPointId != null) return false;
		if (this.icon != null ? !this.icon.equals(menuNodeDTO.icon) : menuNodeDTO.icon != null) return false;
		if (this.menuFunctionId != null ? !this.menuFunctionId.equals(menuNodeDTO.menuFunctionId) : menuNodeDTO.menuFunctionId != null) return false;
		// The flags are primitives and are compared with != directly.
		if (this.checkAppUser != menuNodeDTO.checkAppUser) return false;
		if (this.display != menuNodeDTO.display) return false;
		if (this.displayText != null ? !this.displayText.equals(menuNodeDTO.displayText) : menuNodeDTO.displayText != null) return false;
		// BigDecimal.equals also compares scale, so an lCount of 1.0 against 1.00 makes two DTOs
		// unequal even though the numeric value matches.
		if (this.lCount != null ? !this.lCount.equals(menuNodeDTO.lCount) : menuNodeDTO.lCount != null) return false;

		return true;
	}
}
