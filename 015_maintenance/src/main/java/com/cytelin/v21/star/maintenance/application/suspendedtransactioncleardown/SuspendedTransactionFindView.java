package com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Find view that will be used by the ASL suspended transaction processing
 * find page.
 *
 */
public class SuspendedTransactionFindView extends BaseFindView {

    /**
     * The void button constant.
     */
    public static final int VOID_BUTTON = 101;

    /**
     * The print button constant.
     */
    public static final int PRINT_BUTTON = 102;

    /**
     * The view's transactions date 
     */
    private String date = null;

    /**
     * The view's transactions time 
     */
    private String time = null;

    /**
     * Gets the date property
     *
     * @return The date
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the date property
     *
     * @param date The new date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Gets the time property
     *
     * @return The time
     */
    public String getTime() {
        return time;
    }

    /**
     * Sets the time property
     *
     * @param time The new time
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Sets the void button -
     * used when this button pressed
     */
    public void setVoidButton(String button) {
        // The submitted value is ignored; the setter being called at all marks void as pressed.
        selectButton(VOID_BUTTON, true);
    }

    /**
     * Checks if the void button was pressed.
     *
     * @return True if void was pressed.
     */
    public boolean isVoidPressed() {
        // selectedButton holds a single value, so at most one of void and print reads as pressed.
        return selectedButton == VOID_BUTTON;
    }

    /**
     * Sets the print button
     * used when this button pressed
     */
    public void setPrintButton(String button) {
        selectButton(PRINT_BUTTON, true);
    }

    /**
     * Checks if the print button was pressed.
     *
     * @return True if print was pressed.
     */
    public boolean isPrintPressed() {
        return selectedButton == PRINT_BUTTON;
    }

    /**
     * Resets the view to its default state.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        // Date and time are private to this class and are not cleared by this reset.
        super.reset(actionMapping, httpServletRequest);
    }

    /**
     * String representation of this object for debugging purposes.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("SuspendedTransactionFindView[");
        buffer.append("date=").append(date);
        buffer.append(", time=").append(time);
        buffer.append("]");

        return buffer.toString();
    }
}
