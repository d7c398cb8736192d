/*
 * Renders the create, read, update and delete flags of an access point role link row as disabled
 * checkboxes in a display tag table. Each of the four column getters casts the current row to
 * AccessPointRoleLinkData. It turns its flag into the word "checked" or "unchecked" and hands that
 * to getCheckBox, which builds the input markup.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.accesspointrolelink.AccessPointRoleLinkData;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * 
 * This class provides a wrapper for display tag column logic.
 * 
 */

public class AccessPointRoleFindWrapper extends BaseWrapper {

        public AccessPointRoleFindWrapper()
               
        {
        }
        
        public String getCreateCheckbox(String field) throws ObjectLookupException{
        	
        	// The field must name a readable property of the current row: a failed lookup throws
        	// ObjectLookupException, and a null value throws NullPointerException from toString.
        	String isDefault = LookupUtil.getBeanProperty (this.getCurrentRowObject(), field).toString();
        	// The current row must be an AccessPointRoleLinkData, or the cast throws
        	// ClassCastException.
        	AccessPointRoleLinkData dto = (AccessPointRoleLinkData)this.getCurrentRowObject();
			String checkedString = "unchecked";
        	if(dto.getCreate() == true){
				checkedString = "checked" ;
			}
            return getCheckBox(checkedString);
        } 
        
        public String getReadCheckbox(String field) throws ObjectLookupException{
        	String isDefault = LookupUtil.getBeanProperty (this.getCurrentRowObject(), field).toString();
        	AccessPointRoleLinkData dto = (AccessPointRoleLinkData)this.getCurrentRowObject();
			String checkedString = "unchecked";
        	if(dto.getRead() == true){
				checkedString = "checked" ;
			}
            return getCheckBox(checkedString);
        } 
        public String getUpdateCheckbox(String field) throws ObjectLookupException{
        	
        	String isDefault = LookupUtil.getBeanProperty (this.getCurrentRowObject(), field).toString();
        	AccessPointRoleLinkData dto = (AccessPointRoleLinkData)this.getCurrentRowObject();
			String checkedString = "unchecked";
        	if(dto.getUpdate() == true){
				checkedString = "checked" ;
			}
            return getCheckBox(checkedString);
        } 
        public String getDeleteCheckbox(String field) throws ObjectLookupException{
        	
        	String isDefault = LookupUtil.getBeanProperty (this.getCurrentRowObject(), field).toString();
        	AccessPointRoleLinkData dto = (AccessPointRoleLinkData)this.getCurrentRowObject();
			String checkedString = "unchecked";
        	if(dto.getDelete() == true){
				checkedString = "checked" ;
			}
            return getCheckBox(checkedString);
        } 
        /**
         * Only the exact string "checked" adds the checked attribute; "unchecked" or any other
         * word leaves the box clear.
         */
        private String getCheckBox(String checkedString) throws ObjectLookupException {
        	
			StringBuffer sb = new StringBuffer();
            
            sb.append("<input type=\"checkbox\" name=\"checkbox\" ");
            if(checkedString.equals("checked")){
            	sb.append(" checked=checked");
            }
            
			// The disabled attribute makes the box display the flag without letting the user
			// change it.
			sb.append(" disabled align=\"center\">");
			return sb.toString();
        }
        
}
