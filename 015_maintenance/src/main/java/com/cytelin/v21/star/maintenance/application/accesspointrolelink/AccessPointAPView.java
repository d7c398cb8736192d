/*
 * Form bean for one access point on the edit pages, holding the token, description, primary key,
 * help URL and the cacheable checkbox value as strings. The controllers copy it to and from an
 * AccessPointDTO through AccessPointRoleLinkRoutines, and AccessPointAPDisplayCtrl reads its
 * primary key to load a record.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class  AccessPointAPView extends BaseFindView  {

   private String token;
   private String description;
   private String primaryKey;
   private String helpUrl;
   private String cacheable;

   public AccessPointAPView() {
      super();
   }


   public String getToken() {
      return token;
   }
   
   public void setToken(String token) {
      this.token = token;
   }
   
   public String getDescription() {
      return description;
   }
   
   public void setDescription(String description) {
      this.description = description;
   }
   
   public String getPrimaryKey() {
      return primaryKey;
   }
   
   public void setPrimaryKey(String primaryKey) {
      this.primaryKey = primaryKey;
   }
   
   public String getHelpUrl() {
      return helpUrl;
   }
   
   public void setHelpUrl(String helpUrl) {
      this.helpUrl = helpUrl;
   }
   
   public String getCacheable() {
      return cacheable;
   }
   
   public void setCacheable(String cacheable) {
      this.cacheable = cacheable;
   }
      

   /**
    * Struts calls reset before filling the form from a request. Clearing the checkbox here lets an
    * unchecked box, which browsers do not submit, end up null instead of keeping its old value.
    */
   public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
      super.reset(actionMapping, httpServletRequest);
      resetCheckBoxes(httpServletRequest);
   }

   /**
    * Clears every field, its own fields first and then the base view's, so a find display starts
    * with an empty form.
    */
   public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
      setToken(null);
      setDescription(null);
      setPrimaryKey(null);
      setHelpUrl(null);
      setCacheable(null); 
            
      resetCheckBoxes(httpServletRequest);
      super.fullReset(actionMapping, httpServletRequest);
   }

   protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {
      // Cacheable is cleared only when readable reports it for this request.
      if (readable(httpServletRequest, "cacheable"))
         setCacheable(null);
   }
      
   public String toString() {
      String s = "AccessPointView";
      s = s + " token= " + token;
      s = s + " description= " + description;
      s = s + " primaryKey= " + primaryKey;
      s = s + " helpUrl= " + helpUrl;

      return s;
   }
}
