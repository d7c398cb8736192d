package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.AdvMessageUtils;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.logic.ConditionalTagBase;

/**
 * Checks if the Campaign Link is to be set or not.
 *
 */
public class DisplayCampaigns extends ConditionalTagBase {
    /**
     * Standard logging.
     */
    protected ILog log = LogFactory.getLog(this.getClass());

    /**
     * User Type - store user or central user
     */
    private String userType; //	local | central

    /**
     * Set the userType property
     *
     * @param userType String
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Get the userType property
     *
     * @return userType String
     */
    public String getUserType() {
        return this.userType;
    }

    /**
     * Starts true. condition() clears it for a null, empty or "local" userType, which skips the
     * central-user check.
     */
    private boolean checkForCentralUser = true;

    /**
     * Checks if the campaign link should be shown: the user check passes and
     * DISPLAY_CAMPAIGN is set to "on" in the promotions bundle
     *
     * @return boolean
     * @throws javax.servlet.jsp.JspException not thrown; lookup errors give false
     */
    protected boolean condition() throws JspException {
        try {
            checkForCentralUser = true;
            // Any other userType value leaves the flag set, so the session check in
            // isCentralUser still runs.
            if ((userType == null) || userType.equals("") || userType.equals("local")) {
                checkForCentralUser = false;
            }
            if (checkForCentralUser && userType.equals("central")) {
                checkForCentralUser = true;
            }

            // The user check comes before the bundle is read, so a failed check hides the link
            // whatever DISPLAY_CAMPAIGN says.
            if (!isCentralUser())        
            return false;

            String displayCampaigns = AdvMessageUtils.getString(
                    "DISPLAY_CAMPAIGN",
                    ResourceBundle.getBundle("promotions"));
            log.debug("DISPAY CAMPAIGNS="
                    + displayCampaigns);
            // Only "on", in any case, shows the link; null, empty or other text hides it.
            if ((displayCampaigns == null)
                    || (displayCampaigns.equals(""))) {
                return false;
            } else if (!displayCampaigns.equalsIgnoreCase("on")) {
                return false;
            } else
                return true;
        } catch (Exception e) {
            // Any failure, including a missing "promotions" bundle, hides the link rather than
            // breaking the page.
            log.error(
                    "Error While looking up 'DisplayCampaigns' status"
                            + e.getLocalizedMessage(),
                    e);
            return false;
        }

    }

    /**
     * Checks if the current User is a Central User
     *
     * @return boolean
     */
    private boolean isCentralUser() {
        // When the check applies, a missing or empty USER_ORG_TYPE counts as central. Otherwise
        // only "true", in any case, does.
        try {
            if (!checkForCentralUser) {
                return true;
            }
            HttpServletRequest request =
                    (HttpServletRequest) pageContext.getRequest();
            String companyOrg =
                    (String) SessionObject.retrieve(
                            "USER_ORG_TYPE",
                            "PROMOTIONS_STORE",
                            request);
            String orgID =
                    (String) SessionObject.retrieve(
                            "USER_ORG_ID",
                            "PROMOTIONS_STORE",
                            request);

            // The log shows the inverse of the org type, so "true" logs Store User=false.
            log.debug(
                    "Store User="
                            + ("true".equalsIgnoreCase(companyOrg) ? "false" : "true"));

            if ((companyOrg == null) || companyOrg.equals("")) {
                return true;
            } else {
                return new Boolean(companyOrg).booleanValue();
            }
        } catch (Exception e) {
            // A session lookup failure returns false, which hides the campaign link.
            log.error(
                    "#Error While looking up 'DisplayCampaigns' status"
                            + e.getLocalizedMessage(),
                    e);
            return false;
        }
    }
}
