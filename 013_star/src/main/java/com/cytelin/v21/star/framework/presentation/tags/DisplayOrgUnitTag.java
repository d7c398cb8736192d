/*
 * Writes the code and name of the organisational unit held in the session's user container,
 * separated by two spaces, and skips the tag body. With no user or no unit, an empty line is
 * written.
 */
package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Displays the code and name of the user's organisational unit.
 */
public class DisplayOrgUnitTag extends TagSupport {

    /**
     * Standard logging.
     */
    protected ILog log = LogFactory.getLog(this.getClass());


    /**
     * Does the tag initialization before body processing. 
     *
     * @return int
     * @throws javax.servlet.jsp.JspException if cannot output content
     */
    public int doStartTag() throws JspException {

        String buffer = "";

        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        // The container is read from the LOGON store of the session object for this request. A
        // missing container leaves the buffer empty.
        IUserContainer user = (IUserContainer) SessionObject.retrieve(
                  "USER_CONTAINER",
                  "LOGON", request);

        if (user != null) {
            OrganisationalUnitDTO orgUnit = user.getOrgUnit();
            if (orgUnit != null) {
                // A null code or name becomes the text "null" when concatenated; for example, code
                // "S01" with no name gives "S01  null".
                buffer = orgUnit.getCode() + "  "+orgUnit.getName() ;
            }
        }

        try {
            pageContext.getOut().println(buffer);
        }
        catch (IOException ioe) {
            throw new JspException(ioe);
        }

        return SKIP_BODY;
    }

}
