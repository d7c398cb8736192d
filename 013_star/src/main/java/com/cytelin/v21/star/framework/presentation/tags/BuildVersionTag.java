package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.application.BuildVersion;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.MessageUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Displays the build version and optional build label.
 * <p>
 * Uses 2 constants from messages:
 * <p>
 * version.includingBuildLabel: Detailed version for builds which have label
 * ({0} = version, {1} = label)
 * <p>
 * version.excludingBuildLabel: Not-so-detailed version for builds which don't
 * have label ({0} = version)
 */
public class BuildVersionTag extends TagSupport {
    protected ILog log = LogFactory.getLog(this.getClass());

    /**
     * Does start tag action.
     *
     * @return int
     * @throws javax.servlet.jsp.JspException if the text cannot be written to the page.
     */
    public int doStartTag() throws JspException {
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

        String text = "";
        // Only the labelled build uses the two-argument message. The short message gets the
        // version as its sole argument, so it must not refer to {1}.
        if (BuildVersion.isBuildLabelSpecified()) {
            text = MessageUtils.message(request, "version.includingBuildLabel", new Object[]{
                    BuildVersion.getBuildVersion(), BuildVersion.getBuildLabel()});
        } else {
            text = MessageUtils.message(request, "version.excludingBuildLabel", new Object[]{BuildVersion
                    .getBuildVersion()});
        }

        // The IOException is wrapped because doStartTag may only throw JspException.
        try {
            pageContext.getOut().println(text);
        } catch (IOException ioe) {
            throw new JspException(ioe);
        }
        // The tag has no body of its own, so any nested content is skipped.
        return SKIP_BODY;
    }
}
