package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.AdvMessageUtils;

import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.logic.ConditionalTagBase;

/**
 * Checks if the Advance promotions are to be set or not.
 *
 */
public class DisplayAdvancePromotions extends ConditionalTagBase {

    /**
     * Standard logging.
     */
    protected ILog log = LogFactory.getLog(this.getClass());

    /**
     * Checks if ADVANCE_PROMOTIONS is set to "on" in the promotions bundle
     *
     * @return boolean
     * @throws javax.servlet.jsp.JspException not thrown; lookup errors give false
     */
    protected boolean condition() throws JspException {
        try {

            // ADVANCE_PROMOTIONS is read from the "promotions" resource bundle. Only "on", in any
            // case, enables the content; null or any other value hides it.
            String displayAdvancePromotions = AdvMessageUtils.getString(
                    "ADVANCE_PROMOTIONS",
                    ResourceBundle.getBundle("promotions"));

            log.debug("ADVANCE_PROMOTIONS: " + displayAdvancePromotions);
            if ((displayAdvancePromotions == null)
                    || !displayAdvancePromotions.equalsIgnoreCase("on")) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            // A missing bundle or any other lookup failure hides the content instead of failing
            // the page.
            log.error(
                    "DisplayAdvancePromotions: " + e.getLocalizedMessage());
            return false;
        }
    }

}
