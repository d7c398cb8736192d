package com.cytelin.v21.star.maintenance.application.reports.ibm.notonfile;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * The Class NotOnFileInputForm is a view object class for the NotOnFileInputForm module.
 */
public class NotOnFileInputForm extends BaseValidatorView {

    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** The from date. */
    private String fromDate;
    
    /** The to date. */
    private String toDate;
    
    /**
     * Gets the from date.
     *
     * @return the from date
     */
    public String getFromDate() {
        return fromDate;
    }
    
    /**
     * Sets the from date.
     *
     * @param date the new from date
     */
    public void setFromDate(String date) {
        fromDate = date;
    }
    
    /* (non-Javadoc)
     * @see framework.application.util.BaseView#reset(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
     */
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        
        // Only the superclass reset runs, so the dates are not cleared here. They are cleared only
        // by fullReset or by the defaults in the init controller.
        super.reset(actionMapping, httpServletRequest);
    }

    /* (non-Javadoc)
     * @see framework.application.util.BaseView#fullReset(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
     */
    @Override
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        // The dates are cleared before the superclass fullReset runs.
        setFromDate(null);
        setToDate(null);

        super.fullReset(actionMapping, httpServletRequest);
    }

    /**
     * Gets the to date.
     *
     * @return the to date
     */
    public String getToDate() {
        return toDate;
    }

    /**
     * Sets the to date.
     *
     * @param toDate the new to date
     */
    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
