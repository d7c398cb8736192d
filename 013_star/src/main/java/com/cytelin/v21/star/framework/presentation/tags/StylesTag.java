package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.MessageUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag writes out the path of the stylesheet to be used by the application.
 * It looks in the Resources for the name of the stylesheet.
 */
public class StylesTag extends TagSupport {
   protected ILog log = LogFactory.getLog(this.getClass());

   /**
    * The resource value is appended straight after the context path with no separator, so it
    * should begin with a slash. For example, "/app" and "/css/main.css" give "/app/css/main.css".
    */
   public int doStartTag() throws JspException {
      //get request
      HttpServletRequest request =
         (HttpServletRequest) pageContext.getRequest();

      //get style path
      String styleSheetFile =
         MessageUtils.message(request, "stylesheet.file");

      //write styles info
      StringBuffer buffer = new StringBuffer(request.getContextPath());
      buffer.append(styleSheetFile);

      try {
         // println adds a line separator after the path.
         pageContext.getOut().println(buffer.toString());
      } catch (IOException ioe) {
         throw new JspException("Error writing scroll forward link", ioe);
      }

      return SKIP_BODY;
   }
}
