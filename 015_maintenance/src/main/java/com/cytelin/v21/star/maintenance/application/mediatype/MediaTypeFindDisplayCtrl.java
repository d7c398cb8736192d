/*
 * Shows the media type search screen by forwarding to Success and recording it in the history
 * under mediaType.title, with /viewMediaTypeFind.do as its path.
 */
package com.cytelin.v21.star.maintenance.application.mediatype;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MediaTypeFindDisplayCtrl extends MediaTypeFindCtrl
{
    /**
     * Gets the forward to be used in case of success.
     */
    public ActionForward getForward(ActionMapping mapping)
    {
        return findForward(mapping, "Success");
    }

    protected void setHistory(HttpServletRequest request)
    {
        history("mediaType.title", "/viewMediaTypeFind.do", request);
    }
}
