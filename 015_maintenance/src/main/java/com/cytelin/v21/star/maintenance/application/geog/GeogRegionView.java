/*
 * Struts form bean behind the geographic-region screens, holding every field as a String as the
 * page submits it. GeogRegionRoutines copies these strings to and from the region DTO. Region
 * type, parent and default language each pair a String key with an Object slot for extra data the
 * page can use. It also carries the selection option and the record list that find screens show.
 * reset runs on every request, while fullReset clears the entered values and the list before a
 * blank form is shown.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class GeogRegionView extends BaseValidatorView {

	/**
	 * The record's key as a string; null on a form for a new region.
	 */
	private String primaryKey = null;

	private String code = null;

	private String name = null;

	private String geogRegionType = null;
	/**
	 * Set only through the setGeogRegionType(Object) overload, which Java chooses when the
	 * argument's static type is not String.
	 */
	private Object geogRegionTypeData = null;

	private String parent = null;
	private Object parentData = null;

	private String description = null;

	private String flagThumbUrl = null;

	private String flagUrl = null;

	private String defaultLang = null;
	private Object defaultLangData = null;

	private String postcodeMask = null;

	/** 
	 * The search criteria
	 */
	private String selection = null;

	/** 
	 * The list used to display recordblocks
	 */
	private Collection list = null;
	
	/**
	 * Calls the validator base constructor and sets no fields of its own.
	 */
	public GeogRegionView() {
		super();
	}

    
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


	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}


	public String getGeogRegionType() {
		return geogRegionType;
	}

	/**
	 * This String overload sets the reference key. A call with a String argument always comes
	 * here, not to the Object overload.
	 */
	public void setGeogRegionType(String geogRegionType) {
		this.geogRegionType = geogRegionType;
	}

	public Object getGeogRegionTypeData() {
		return geogRegionTypeData;
	}

	/**
	 * Overload of the setter name that stores into geogRegionTypeData, not geogRegionType.
	 * setParent and setDefaultLang follow the same pattern.
	 */
	public void setGeogRegionType(Object geogRegionTypeData) {
		this.geogRegionTypeData = geogRegionTypeData;
	}


	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public Object getParentData() {
		return parentData;
	}

	public void setParent(Object parentData) {
		this.parentData = parentData;
	}


	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}


	public String getFlagThumbUrl() {
		return flagThumbUrl;
	}
	
	public void setFlagThumbUrl(String flagThumbUrl) {
		this.flagThumbUrl = flagThumbUrl;
	}


	public String getFlagUrl() {
		return flagUrl;
	}
	
	public void setFlagUrl(String flagUrl) {
		this.flagUrl = flagUrl;
	}


	public String getDefaultLang() {
		return defaultLang;
	}

	public void setDefaultLang(String defaultLang) {
		this.defaultLang = defaultLang;
	}

	public Object getDefaultLangData() {
		return defaultLangData;
	}

	public void setDefaultLang(Object defaultLangData) {
		this.defaultLangData = defaultLangData;
	}


	public String getPostcodeMask() {
		return postcodeMask;
	}
	
	public void setPostcodeMask(String postcodeMask) {
		this.postcodeMask = postcodeMask;
	}

	/**
	 * Return the list used to display recordblocks
	 */
	public Collection getList() {
		return list;
	}
	
	/**
	 * Set the list used to display recordblocks
	 */
	public void setList( Collection list ) {
		this.list = list;
	}

	/**
	 * Return the search criteria
	 */
	public String getSelection() {
		return selection;
	}
	
	/**
	 * Set the search criteria
	 */
	public void setSelection( String selection ) {
		this.selection = selection;
	}

    /* (non-Javadoc)
     * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        // Runs the base reset and then the checkbox hook, so a subclass can clear checkboxes
        // before new values are filled in.
        super.reset(actionMapping, httpServletRequest);
        resetCheckBoxes( httpServletRequest );
    }

	/**
	 * Reset everything
	 */
	public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		// Clears code, name, description, both flag URLs, the postcode mask and the list. The
		// primary key and the three reference fields keep their values.
		setCode(null);
        setName(null);
        setDescription(null);
        setFlagThumbUrl(null);
        setFlagUrl(null);
		setPostcodeMask(null);
        setList(null);
        // Selection is reset to "0". The find controllers use "1" when the selection is empty, and
        // "0" is not empty, so it is passed through as given.
        setSelection("0");
		resetCheckBoxes( httpServletRequest );
		// The base class is reset last, after this form's own fields and the checkbox hook.
		super.fullReset( actionMapping, httpServletRequest );
	}	

	//the subclass over-rides this method; it is executed during reset() and fullReset()
	protected void resetCheckBoxes( HttpServletRequest httpServletRequest ) {

	}
    
   
	public String toString()
	{
		// Used in log output; the key and the three reference fields are not included.
		String s = "GeogRegionView";
		s+=" code="+code;
		s+=" name="+name;
		s+=" description="+description;
		s+=" flagThumbUrl="+flagThumbUrl;
		s+=" flagUrl="+flagUrl;
		s+=" postcodeMask="+postcodeMask;
		s+=" selection="+selection;
		return s;
	}

}
