/*
 * Holds the media type edit form's values as strings for Struts, along with a result list and a
 * search option. Struts calls reset before filling the form from a request, and here reset also
 * clears the flag fields. This is needed because an unchecked checkbox is not sent and would
 * otherwise keep its earlier value. fullReset clears the text fields and list, restores the option
 * to "0" and clears the readable flags, and MediaTypeUtils converts between these strings and
 * MediaTypeDTO.
 */
package com.cytelin.v21.star.maintenance.application.mediatype;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class MediaTypeView extends BaseValidatorView
{
    private String name;
    private String description;
    private String constant;
    /**
     * The flag fields hold "true" or "false" when filled from the DTO, and whatever the request
     * sends when filled by Struts (a checked box sends "on").
     */
    private String openDrawer;
    private String allowExchangeIn;
    private String allowExchangeOut;
    private String refundable;
    private String declarationTypeCode;
    private String declarationTypeDesc;
    private String showExRate;
    /**
     * The primary key is null for a new media type; MediaTypeDisplayCtrl and MediaTypeDeleteCtrl
     * branch on that.
     */
    private String primaryKey;
    private Collection list;
    /**
     * Starts at "0", and fullReset sets it back to this value rather than to null.
     */
    private String selection = "0";

    public String getPrimaryKey()
    {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey)
    {
        this.primaryKey = primaryKey;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getConstant()
    {
        return constant;
    }

    public void setConstant(String constant)
    {
        this.constant = constant;
    }

    public String getOpenDrawer()
    {
        return openDrawer;
    }

    public void setOpenDrawer(String openDrawer)
    {
        this.openDrawer = openDrawer;
    }

    public String getAllowExchangeIn()
    {
        return allowExchangeIn;
    }

    public void setAllowExchangeIn(String allowExchangeIn)
    {
        this.allowExchangeIn = allowExchangeIn;
    }

    public String getAllowExchangeOut()
    {
        return allowExchangeOut;
    }

    public void setAllowExchangeOut(String allowExchangeOut)
    {
        this.allowExchangeOut = allowExchangeOut;
    }

    public String getRefundable()
    {
        return refundable;
    }

    public void setRefundable(String refundable)
    {
        this.refundable = refundable;
    }

    public String getShowExRate()
    {
        return showExRate;
    }

    public void setShowExRate(String showExRate)
    {
        this.showExRate = showExRate;
    }

    public String getDeclarationTypeCode()
    {
        return declarationTypeCode;
    }

    public void setDeclarationTypeCode(String declarationTypeCode)
    {
        this.declarationTypeCode = declarationTypeCode;
    }
    
    public String getDeclarationTypeDesc()
    {
        return declarationTypeDesc;
    }

    public void setDeclarationTypeDesc(String declarationTypeDesc)
    {
        this.declarationTypeDesc = declarationTypeDesc;
    }

    /**
     * @return Returns the list.
     */
    public Collection getList()
    {
        return list;
    }

    /**
     * @param inRecords The list to set.
     */
    public void setList(Collection inRecords)
    {
        this.list = inRecords;
    }

    /**
     * @return Returns the selection.
     */
    public String getSelection()
    {
        return selection;
    }

    /**
     * @param selectedOption The selected search option.
     */
    public void setSelection(String selectedOption)
    {
        this.selection = selectedOption;
    }


    /**
     * Override to also reset the check boxes.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
    	// The parent reset runs first and the flag clearing second, so the values Struts then
    	// copies from the request land on top of "false".
    	super.reset(actionMapping, httpServletRequest);
        resetCheckBoxes(httpServletRequest);
    }
    
	/**
	 * Full Reset to reset all properties
	 */
	public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
	{
        // The edit screen's own fields are cleared here before the parent's fullReset runs.
        setPrimaryKey(null);
        setName(null);
        setDescription(null);
        setConstant(null);
        setDeclarationTypeCode(null);
        setDeclarationTypeDesc(null);
        // The list is dropped too, so a reset form carries no earlier search results.
        setList(null);
        setSelection("0");
        resetCheckBoxes(httpServletRequest);
        
	    super.fullReset(actionMapping, httpServletRequest);
	}
	
    /**
     * Each flag is cleared only when readable returns true for its field name, so flags that are
     * not readable for this request keep their current value.
     */
    protected void resetCheckBoxes(HttpServletRequest httpServletRequest)
    {
        //If check box is "readable" then set to false
        if (readable(httpServletRequest, "openDrawer"))
            setOpenDrawer("false");
        if (readable(httpServletRequest, "allowExchangeIn"))
            setAllowExchangeIn("false");
        if (readable(httpServletRequest, "allowExchangeOut"))
            setAllowExchangeOut("false");
        if (readable(httpServletRequest, "refundable"))
            setRefundable("false");
        if (readable(httpServletRequest, "showExRate"))
            setShowExRate("false");
    }

	
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Only name, description, constant, primary key and the open drawer flag are included; the
        // other fields do not appear in log output.
        String ret = "MediaTypeView";
        ret += " name=" + name;
        ret += " description=" + description;
        ret += " constant=" + constant;
        ret += " primaryKey=" + primaryKey;
        ret += " openDrawer=" + openDrawer;
        return ret;
    }
	
}
