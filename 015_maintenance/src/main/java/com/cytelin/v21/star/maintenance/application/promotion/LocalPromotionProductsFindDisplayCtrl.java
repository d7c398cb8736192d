package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Display variant of the local promotion products find controller.
 */
public class LocalPromotionProductsFindDisplayCtrl extends LocalPromotionProductsFindCtrl
{
    /**
     * Returns the Success forward.
     *
     * @param mapping
     *
     * @return ActionForward
     */
    @Override
    public ActionForward getForward(ActionMapping mapping)
    {
        // This variant always uses the "Success" forward after a non-empty search.
        return findForward(mapping, "Success");
    }

    /**
     * Set view fields.
     *
     * @param view
     *                  The {@link com.cytelin.v21.star.framework.application.BaseFindView} populated
     *                  with the find criteria
     * @param request
     *                  The {@link javax.servlet.http.HttpServletRequest}
     */
    @Override
    protected void setView(BaseFindView view, HttpServletRequest request)
    {
        // set lookup to "true" if a return value is pending
        String returnString = peekReturn(request);

        if (log.isDebugEnabled())
        {
            log.debug("returnString=" + returnString);
        }

        // Lookup is set to the string "true" only while a return value is pending; otherwise it is
        // set to "false".
        view.setLookup((returnString == null) ? "false" : "true");
    }

    /**
     * Expect to be forwarded from the tabbar?
     *
     * @return boolean
     */
    @Override
    public boolean expectForwardFromTabBar()
    {
        // The display variant ignores any "forward" parameter from the tab bar and always runs the
        // search.
        return false;
    }

    /**
     * Checks if the save button is expected to exist.
     *
     * @return boolean false
     */
    @Override
    protected boolean expectSaveButton()
    {
        // The display variant shows no save button.
        return false;
    }
}
