/*
 * Form bean for the access point role list page. Besides the base find view's list and search
 * fields, it carries the header texts for the current access point set and access point.
 * AccessPointAPFindCtrl fills the two set fields, and AccessPointRoleFindCtrl fills all four from
 * DTOs kept in the session.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class AccessPointExtraView  extends BaseFindView {

   private String accessPointToken;
   private String accessPointDescription;
   private String accessPointSetName;
   private String accessPointSetDescription;



   public AccessPointExtraView() {
      super();
   }

   public String getAccessPointToken(){
      return accessPointToken;
   }

   public void setAccessPointToken(String accessPointToken){
      this.accessPointToken = accessPointToken;
   }
      
   public String getAccessPointDescription(){
      return accessPointDescription;
   }

   public void setAccessPointDescription(String accessPointDescription){
      this.accessPointDescription = accessPointDescription;
   }

   public String getAccessPointSetName(){
      return accessPointSetName;
   }

   public void setAccessPointSetName(String accessPointSetName){
      this.accessPointSetName = accessPointSetName;
   }

   public String getAccessPointSetDescription(){
      return accessPointSetDescription;
   }

   public void setAccessPointSetDescription(String accessPointSetDescription){
      this.accessPointSetDescription = accessPointSetDescription;
   }
   

   /**
    * All four header fields are cleared on each reset, before the base reset, so a page whose
    * controller does not call setView shows them empty rather than stale.
    */
   public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

      setAccessPointToken(null);
      setAccessPointDescription(null);
      setAccessPointSetName(null);
      setAccessPointSetDescription(null);
      
      super.reset(actionMapping, httpServletRequest);
   }

   /**
    * Covers only the four header fields, not the base view's state.
    */
   public String toString() {

      String s = "AccessPointExtraView";
      s += " accessPointToken= " + accessPointToken;      
      s += " accessPointDescription= " + accessPointDescription;      
      s += " accessPointSetName= " + accessPointSetName;      
      s += " accessPointSetDescription= " + accessPointSetDescription;
      
      return s;

   }

   
}
