/*
 * Role list controller for paging, which takes its start record from getStartRecordPageImpl
 * instead of the inherited getStartRecord.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class AccessPointRoleFindPageCtrl extends AccessPointRoleFindCtrl {
      
   protected int getStartRecord( BaseFindView view, HttpServletRequest request ){
      return getStartRecordPageImpl(view, request);  
   }   
         
}
