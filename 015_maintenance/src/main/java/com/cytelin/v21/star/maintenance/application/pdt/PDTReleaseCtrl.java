/*
 * Struts action that casts the submitted form to PDTReleaseView and always returns the
 * "SendReleaseInfo" forward from the mapping, without reading or changing the form.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDTReleaseCtrl extends BaseCtrl
{

    /**
     * Created per instance, with the logger named after the runtime class.
     */
    protected ILog log = LogFactory.getLog(getClass());

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                    HttpServletResponse response)
        throws Throwable
    {
        // The cast throws ClassCastException if the mapping supplies any other form type.
        PDTReleaseView view = (PDTReleaseView) form; 




        return mapping.findForward("SendReleaseInfo");
    }

}
