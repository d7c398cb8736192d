package com.cytelin.v21.star.maintenance.application.validationtype;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * This class is a view (form bean) for validation types
 */

public class ValidationTypeView extends BaseValidatorView
{
    private String code;
    private String description;
    private String constant;
    private String primaryKey;
    private String accessPointToken = null;
    private String accessPointDesc = null;
    private Collection list;
    /**
     * The select box starts at "0", and fullReset puts it back to "0" instead of null.
     */
    private String selection = "0";
    /**
     * This checkbox value is held as a string. "off" is the unticked state, and resetCheckBoxes
     * can set it back to "off".
     */
    private String isSystem = "off";
    private String accessPointFindButton = null;


    /**
     * @return the code
     */
    public String getCode()
    {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code)
    {
        this.code = code;
    }

    /**
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

	/** This method gets the constant property
	 * 
     * @return String representing constant
     */
    public String getConstant()
    {
        return constant;
    }

	/** This method sets the constant property
	 * 
     * @param constant The constant to set
     */
    public void setConstant(String constant)
    {
        this.constant = constant;
    }

	/** This method gets the primary key associated to the View's state
	 * 
     * @return String representing the primary key we are looking at
     */
    public String getPrimaryKey()
    {
        return primaryKey;
    }

	/** This method sets the primary key ssociated to the View's state
	 * 
     * @param primaryKey The new primary key we are looking at
     */
    public void setPrimaryKey(String primaryKey)
    {
        this.primaryKey = primaryKey;
    }

	/** This method gets the Access point token associated to the View's state
	 * 
     * @return String Representing the Access point primary key from the database
     */
    public String getAccessPointToken()
    {
        return accessPointToken;
    }

	/** This method sets the Access point token associated to the ValidationTypeView
	 * 
     * @param accessPoint The new Access point
     */
    public void setAccessPointToken(String accessPoint)
    {
        this.accessPointToken = accessPoint;
    }

	/** This method gets the Access point description associated to the ValidationTypeView
	 * 
     * @return String Representing the Access point description
     */
    public String getAccessPointDesc()
    {
        return accessPointDesc;
    }
    
	/** This method sets the Access point description associated to the ValidationTypeView
	 * 
     * @param accessPointDesc The new Access point description
     */
    public void setAccessPointDesc(String accessPointDesc)
    {
        this.accessPointDesc = accessPointDesc;
    }

	/** This method gets the list associated to the ValidationTypeView
	 * 
     * @return Collection representing the list
     */
    public Collection getList()
    {
        return list;
    }

	/** This method sets the list associated to the ValidationTypeView
	 * 
     * @param list the list to set
     */
    public void setList(Collection list)
    {
        this.list = list;
    }

	/** This method gets select box choices 
	 * 
     * @return String selection
     */
    public String getSelection()
    {
        return selection;
    }
    
	/** This method sets select box choices 
	 * 
     * @param selection String of a selection widget
     */
    public void setSelection(String selection)
    {
        this.selection = selection;
    }


	/** This method sets the search button text
     * 
     * @param accessPointFindButton Button's text
     */
    public void setAccessPointFindButton(String accessPointFindButton)
    {
        // Validation is switched off whenever Struts binds the find button's parameter. This lets
        // the access point search go ahead without the rest of the form being checked.
        // resetCheckBoxes may turn validation back on for a later request.
        super.setValidate(false);
        this.accessPointFindButton = accessPointFindButton;
    }
    

	/** This method gets the search button text
     * 
     * @return String representing the search button text
     */
    public String getAccessPointFindButton()
    {
        return this.accessPointFindButton;
    }


    /**
     * Returns the raw checkbox string, which is "off" unless the request set another value.
     */
    public String getIsSystem()
    {
        return this.isSystem;
    }
    
    public void setIsSystem( String system )
    {
        this.isSystem = system;
    }
    
	/** This method resets the ValidationTypeView properties before struts binds to them (HTML -> java).
	 * 
	 * @param actionMapping Struts mapping data
     * @param httpServletRequest 	The current request object
	 */
    public void reset(ActionMapping actionMapping,HttpServletRequest httpServletRequest)
    {
        // Struts calls reset before binding request parameters. An unticked HTML checkbox sends no
        // parameter, so without this reset a box ticked earlier would stay on.
        super.reset(actionMapping,httpServletRequest);
        
        this.resetCheckBoxes( httpServletRequest );
        // The button is cleared on every request, so isAccessPointSearchPressed is true only when
        // the current request carried the button.
        this.accessPointFindButton = null;
    }
    
	/** This method is used to reset all values in ValidationTypeView.
	 * 
	 * @param actionMapping Struts mapping data
     * @param httpServletRequest 	The current request object
	 */
    public void fullReset(ActionMapping actionMapping,HttpServletRequest httpServletRequest)
    {
        // This clears only the data fields. isSystem is handled through resetCheckBoxes, and
        // accessPointFindButton is not touched here.
        setCode(null);
        setDescription(null);
        setConstant(null);
        setPrimaryKey(null);
        setAccessPointToken(null);
        setAccessPointDesc(null);
        setList(null);
        setSelection("0");

        this.resetCheckBoxes( httpServletRequest );
        // The superclass reset runs last, after this view's own fields have been cleared.
        super.fullReset(actionMapping,httpServletRequest);
    }

	/** This method resets checkboxes and button values
     *  @param httpServletRequest 	The current request object
	 */
	protected void resetCheckBoxes( HttpServletRequest httpServletRequest )
    {
        // Each default is restored only when readable allows it for this request. Otherwise the
        // current value is kept.
        if ( readable( httpServletRequest, "isSystem" )) 
        { 
            this.setIsSystem("off"); 
        }
        if ( readable( httpServletRequest, "validate" )) 
        { 
            this.setValidate(true); 
        }
    }

	/** This method returns the status of the accessPointFindButton
	 *
     * @return boolean 
     */
    public boolean isAccessPointSearchPressed()
    {
        // Because reset sets the field to null, this reports only a press in the current request.
        return (this.accessPointFindButton != null);
    }
    
	/** This method returns a description of the ValidationTypeView
	 *
     * @return a String describing the ValidationTypeView
     */
    public String toString()
    {
        // list, selection and the button text are left out of this description.
        String stuff = "ValidationTypeView";
        stuff = stuff + " code=" + this.code;
        stuff = stuff + " description=" + this.description;
        stuff = stuff + " constant=" + this.constant;
        stuff = stuff + " isSystem=" + this.isSystem;
        stuff = stuff + " accessPointToken=" + this.accessPointToken;
        stuff = stuff + " accessPointDesc=" + this.accessPointDesc;
        stuff = stuff + " primaryKey=" + this.primaryKey;

        return stuff;
    }

}
