package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.MessageUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * A JSP tag that write the required header information for using the Dynarch JS
 * Calendar.
 * </p>
 * 
 * <p>
 * This JSP tag writes the following header information to the jsp
 * file. COPCalendarTag does not write any form of html that will display on
 * screen
 * 
 * <pre>
 * &lt;script language="JavaScript" type="text/javascript" src="[context]/scripts/calendar/calendar.js"&gt;&lt;/script&gt;
 * &lt;script language="JavaScript" type="text/javascript" src="[context]/scripts/calendar/lang/calendar-[language].js"&gt;&lt;/script&gt;
 * &lt;script language="JavaScript" type="text/javascript" src="[context]/scripts/calendar/calendar-setup.js"&gt;&lt;/script&gt;
 * &lt;link rel="stylesheet" type="text/css" media="all" href="[context]/styles/calendar-store.css" title="calendar-store"&gt;
 * </pre>
 * 
 * The language is taken from the "calendar.language" message, defaulting to "en".
 * </p>
 */

public class COPCalendarTag extends TagSupport {

    /**
     * Standard logging.
     */
    protected ILog log = LogFactory.getLog(this.getClass());

    /**
     * Writes the calendar scripts and stylesheet to the current page context.
     *
     * @return SKIP_BODY
     * @throws javax.servlet.jsp.JspException if the output cannot be written
     */
    public int doStartTag() throws JspException {

        StringBuffer orb = new StringBuffer();
        HttpServletRequest currRequest = (HttpServletRequest) pageContext.getRequest();

        // The language code picks the translation script. For example, "fr" gives
        // /scripts/calendar/lang/calendar-fr.js. A null or empty message falls back to "en".
        String locale =
                MessageUtils.message(currRequest, null,
                        "calendar.language", null);
        if ((locale == null) || locale.equals("")) {
            locale = "en";
        }

        // The scripts are written in the order the browser will run them, with calendar.js ahead
        // of the language file and calendar-setup.js.
        orb.append("        <script language=\"JavaScript\" type=\"text/javascript\" src=\"");
        // Each URL starts with the context path so it resolves under a non-root deployment. For
        // example, context "/app" gives "/app/scripts/calendar/calendar.js".
        orb.append(currRequest.getContextPath());
        orb.append("/scripts/calendar/calendar.js\"></script>\r\n");
        orb.append("        <script language=\"JavaScript\" type=\"text/javascript\" src=\"");
        orb.append(currRequest.getContextPath());
        orb.append("/scripts/calendar/lang/calendar-");
        orb.append(locale);
        orb.append(".js\"></script>\r\n");
        orb
                .append("        <script language=\"JavaScript\" type=\"text/javascript\" src=\"");
        orb.append(currRequest.getContextPath());
        orb.append("/scripts/calendar/calendar-setup.js\"></script>\r\n");
        orb
                .append("        <link rel=\"stylesheet\" type=\"text/css\" media=\"all\" href=\"");
        orb.append(currRequest.getContextPath());
        orb
                .append("/styles/calendar-store.css\" title=\"calendar-store\">\r\n");

        // Only head markup is written, in a single print. Nothing visible is rendered and the tag
        // body is skipped.
        try {
            pageContext.getOut().print(orb);
        } catch (IOException ioe) {
            throw new JspException(ioe);
        }

        return SKIP_BODY;
    }
}
