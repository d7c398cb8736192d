package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the org structure screens, holding values as strings exactly as posted or
 * displayed.
 */
public class OrgStructView extends BaseValidatorView {
	private String primaryKey = null;

	private String child = null;
	private String orgStructType = null;
	private String orgUnit = null;
	private String parent = null;
	private String name = null;
	private String desc = null;

	private String selection = null;
	/**
	 * Holds the rows to display; fullReset sets it back to null.
	 */
	private Collection list = null;

	/**
	 * Get the value of primaryKey.
	 * 
	 * @return Returns the primaryKey.
	 */
	public String getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * Set the value of primaryKey.
	 * 
	 * @param primaryKey
	 *            The primaryKey to set.
	 */
	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getChild() {
		return child;
	}

	public void setChild(String child) {
		this.child = child;
	}

	public String getOrgStructType() {
		return orgStructType;
	}

	public void setOrgStructType(String orgStructType) {
		this.orgStructType = orgStructType;
	}

	public String getOrgUnit() {
		return orgUnit;
	}

	public void setOrgUnit(String orgUnit) {
		this.orgUnit = orgUnit;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Get the value of list.
	 * 
	 * @return Returns the list.
	 */
	public Collection getList() {
		return list;
	}

	/**
	 * Set the value of list.
	 * 
	 * @param list
	 *            The list to set.
	 */
	public void setList(Collection list) {
		this.list = list;
	}

	/**
	 * @return Returns the selection.
	 */
	public String getSelection() {
		return selection;
	}

	/**
	 * @param selection
	 *            The selection to set.
	 */
	public void setSelection(String selection) {
		this.selection = selection;
	}

	/**
	 * Delegates to the superclass reset.
	 * 
	 * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping,
	 *      javax.servlet.http.HttpServletRequest)
	 */
	@Override
	public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		// Only the framework reset runs here, so this form's own fields are not cleared on each
		// request; fullReset clears them.
		super.reset(actionMapping, httpServletRequest);
	}

	/**
	 * Reset all the properties to null, and the selection to "0".
	 */
	@Override
	public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		// Framework fields are cleared first, then this form's own. primaryKey is not touched
		// here, and selection becomes "0", not null.
		super.fullReset(actionMapping, httpServletRequest);
		this.setChild(null);
		this.setOrgStructType(null);
		this.setOrgUnit(null);
		this.setParent(null);
		this.setName(null);
		this.setDesc(null);
		this.setList(null);
		this.setSelection("0");
	}

	@Override
	public String toString() {
		// name, desc and primaryKey are left out of this text.
		String s = "OrgStructView";
		s += " child=" + child;
		s += " orgStructType=" + orgStructType;
		s += " orgUnit=" + orgUnit;
		s += " parent=" + parent;
		s += " selection=" + selection;

		return s;
	}
}
