/*
 * Writes the logged-on user's display name and skips the tag body; the name comes from the
 * LogonDTO in the user container stored in the session. The known-as name is preferred. After it
 * comes title, forename and surname joined together, and last the logon name. With no user or no
 * logon details, an empty line is written.
 */
package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Displays the name of the Operator. (Promotions User)
 */
public class DisplayOperatorTag extends TagSupport {

    /**
     * Standard logging.
     */
    protected ILog log = LogFactory.getLog(this.getClass());


    /**
     * Writes the operator's known-as name, else title, forename and surname,
     * else the logon name.
     *
     * @return int
     * @throws javax.servlet.jsp.JspException if cannot output content for tag
     */
    public int doStartTag() throws JspException {

        String buffer = "";
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

        IUserContainer user = (IUserContainer) SessionObject.retrieve(
                          "USER_CONTAINER",
                          "LOGON", request);

        if (user != null) {
            LogonDTO logonDetails = user.getLogonDetails();

            if (logonDetails != null) {
                buffer = logonDetails.getKnownAs();

                // A known-as name made only of spaces counts as missing.
                if (buffer == null || buffer.trim().equals("")) {
                    String title = logonDetails.getTitle();
                    String christianName = logonDetails.getForename();
                    String surname = logonDetails.getSurname();

                    // Missing parts become empty strings; for example, title "Dr", forename "Ann"
                    // and no surname give "Dr. Ann ".
                    title = title == null ? "" : title + ". ";
                    christianName = christianName == null ? "" : christianName + " ";
                    surname = surname == null ? "" : surname;

                    buffer = title + christianName + surname;
                }

                // The buffer is only blank here when every name part was null or blank. The logon
                // name is then used as it is, with no blank check.
                if (buffer == null || buffer.trim().equals("")) {
                    buffer = logonDetails.getLogonName();
                }
            }
        }

        try {
            pageContext.getOut().println(buffer);

        } catch (IOException ioe) {
            throw new JspException(ioe);
        }


        return SKIP_BODY;
    }

}
