package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.logic.ConditionalTagBase;

/**
 * This tag can be used to control whether parts of a page are shown to a
 * store user. It reads the user's organisation type from the session store.
 * Any content between the tags will only be included if the organisation type
 * is missing or does not parse as true, otherwise it will not be displayed.
 */
public class StoreUser extends ConditionalTagBase {
   protected ILog log = LogFactory.getLog(this.getClass());
   
   /**
    * True when the organisation type is null, empty, or anything that is not "true" in any letter
    * case. For example, "TRUE" hides the body and "yes" shows it.
    */
   protected boolean condition() throws JspException {
      try {
         HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
         String companyOrg = (String) SessionObject.retrieve("USER_ORG_TYPE", "PROMOTIONS_STORE", request);         
         String orgID = (String) SessionObject.retrieve("USER_ORG_ID", "PROMOTIONS_STORE", request);

         log.info("[Store] companyOrg="+companyOrg);
         // no organisation type to compare - treat as store user
         if (companyOrg == null || companyOrg.equals("")) return true;
         
         // an organisation type of "true" is not a store user
         return (!new Boolean(companyOrg).booleanValue());
      } catch (Exception e) {
         // Any lookup failure is logged and rethrown, so the page fails rather than showing the
         // body. This includes a non-String session value.
         log.error("#Can't check for User Type - "+e.getMessage(),e);
         throw new JspException(e);
      }
   }
}
