package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.logic.ConditionalTagBase;

/**
 * Checks if the User is the company Promotions User
 */
public class CompanyUser extends ConditionalTagBase {
    /**
     * Standard logging.
     */
    protected ILog log = LogFactory.getLog(this.getClass());

    /**
     * Checks if the current User is a Promotions User
     *
     * @return boolean
     * @throws javax.servlet.jsp.JspException exception if cannot read orgType from session
     */
    protected boolean condition() throws JspException {
        try {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            // USER_ORG_TYPE is held as a "true"/"false" string in the PROMOTIONS_STORE session
            // area.
            String companyOrg = (String) SessionObject.retrieve(
                    "USER_ORG_TYPE",
                    "PROMOTIONS_STORE", request);

            String orgID = (String) SessionObject.retrieve(
                    "USER_ORG_ID",
                    "PROMOTIONS_STORE", request);
            log.info("[Company] companyOrg=" + companyOrg);
            // A missing or empty org type counts as a company user, so the condition holds when
            // the session has nothing.
            if (companyOrg == null || companyOrg.equals("")) {
                return true;
            } else {
                // Only "true", in any case, gives true. For example, "yes" gives false.
                return new Boolean(companyOrg).booleanValue();
            }
        } catch (Exception e) {
            // Any lookup failure stops the page with a JspException rather than picking a default.
            log.error("Can't check for User Type - " + e.getMessage(), e);
            throw new JspException(e);
        }
    }

}
