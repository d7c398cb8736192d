package com.cytelin.v21.star.maintenance.application.taxgroup;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Struts form holding one tax group as strings, with quick-find selection, selected tab and a
 * result list. TaxGroupRoutines copies its fields to and from TaxGroupDTO, and the controllers
 * read primaryKey to look records up.
 */
public class TaxGroupView extends BaseValidatorView {
    /** Contains the unique identified in the data store (generally the primaryKey) */
    private String primaryKey = null;

    private String code = null;
    private String description = null;
    /**
     * storeViewInDTOGeneral turns a non-empty value back into a SimplePrimaryKey. A null or empty
     * value clears the record's unit.
     */
    private String organisationalUnitKey = null;
	/**
	 * Kept as raw text; text that does not parse as a BigDecimal reaches the record as null and
	 * raises no error.
	 */
	private String percentToTax = null;
    
	/** This will be used by the quick find search */
    private String selection = null;
    private String selectedTab = null;
    private Collection list = null;
    
	public String getPrimaryKey() { 
		return primaryKey;
	}
	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getOrganisationalUnitKey() {
		return organisationalUnitKey;
	}
	public void setOrganisationalUnitKey(String organisationalUnitKey) {
		this.organisationalUnitKey = organisationalUnitKey;
	}
	
	public String getPercentToTax() {
		return percentToTax;
	}
	public void setPercentToTax(String percentToTax) {
		this.percentToTax = percentToTax;
	}	
	
	public Collection getList() {
		return list;
	}
	public void setList(Collection list) {
		this.list = list;
	}
	
	public String getSelection() {
		return selection;
	}

	public void setSelection(String selection) {
		this.selection = selection;
	}
	
	public String getSelectedTab() {
		return selectedTab;
	}
	public void setSelectedTab(String selectedTab) {
		this.selectedTab = selectedTab;
	}
    
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
    }

    @Override
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        // This method itself does not touch primaryKey or organisationalUnitKey.
        setCode(null);
        setDescription(null);
        setPercentToTax(null);
        setList(null);
        
        // TaxGroupFindCtrl reads a null or empty selection as "1", and TaxGroupFindDisplayCtrl
        // overwrites this "0" with "1" right after calling fullReset.
        setSelection("0");
        // Button 0 is the case TaxGroupCtrl treats as arriving from a tab bar, so a reset form
        // only refreshes from the record and never saves or deletes.
        selectedButton = 0;
        selectedTab = null;
        super.fullReset(actionMapping, httpServletRequest);
    }

    /**
     * Builds a single-line description of the view
     */
    @Override
    public String toString() {
        // The two keys and the list are left out of this text.
        String s = "TaxGroupView";
		s += " code=" + code;
		s += " description=" + description;
		s += " percentToTax=" + percentToTax;
        s += " selection=" + selection;
        s += " selectedButton=" + selectedButton;
        s += " selectedTab=" + selectedTab;
        return s;
    }

    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        return super.validate(mapping, request);
    }
}
