package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: DeviceGroupView</p>
 *
 * <p>Description: view class representing the DeviceGroup Persistent object</p>
 *
 * @see    BaseFindView
 *
 */
public class DeviceGroupView extends BaseFindView {

   private String primaryKey;
   private String code;
   private String description;
   
   private Collection list;
   /**
    * Starts as "0", and fullReset puts it back to "0", so the two stay the same.
    */
   private String selection = "0";

   /**
    * default constructor method
    */
   public DeviceGroupView() {

      super();

	}

   /**
    * get method for primary key
    * @return String primary key, null if empty
    */
   public String getPrimaryKey() {

   	return primaryKey;

   }

   /**
    * set method for primary key
    * @param primaryKey String primary key to set
    */
   public void setPrimaryKey(String primaryKey) {

      this.primaryKey = primaryKey;

   }

   /**
    * get method for code
    * @return String code
    */
   public String getCode() {
   	return code;
   }

   /**
    * set method for code
    * @param code String
    */
   public void setCode(String code) {

      this.code=code;

   }

   /**
    * get method for description
    * @return String
    */
   public String getDescription() {

      return description;

   }


   /**
    * set method for description
    * @param description String to set
    */
   public void setDescription(String description) {

      this.description=description;

   }

   public Collection getList() {

      return list;

   }

   public void setList(Collection list) {

      this.list=list;

   }

   public String getSelection() {

      return selection;

   }

   public void setSelection(String selection) {

      this.selection=selection;

   }

   /*-------------------------------------------------------------------------*/
   /*- ActionForm Methods Follow ---------------------------------------------*/   

   /**
    * @see    BaseFindView#reset(ActionMapping, HttpServletRequest)
    */
   public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

      // default the super class
      super.reset(actionMapping,httpServletRequest);

      // default the checkboxes for a DeviceGroup
      resetCheckBoxes(httpServletRequest);

   }

   /**
    * @see    BaseFindView#fullReset(ActionMapping, HttpServletRequest)
    */
   public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

      setCode(null);
      setDescription(null);
      setPrimaryKey(null);
      setList(null);
      setSelection("0");

      resetCheckBoxes(httpServletRequest);

      // default the super class
      super.fullReset(actionMapping,httpServletRequest);

   }

   /*-------------------------------------------------------------------------*/
   /*- Utility Methods Follow ------------------------------------------------*/   

   /**
    * resets the DeviceGroup check boxes
    * @param httpServletRequest HttpServletRequest
    */
   protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {

      // no op

   }

   /**
    * utility method for debugging object details
    */
   public String toString() {

      String s = "DeviceGroupView";

      s+=" code: "+code;
      s+=" description: "+description;
      s+=" primaryKey: "+primaryKey;

      return s;

   }

}
