/*
 * Prints the current time as formatted by Dates.displayTime for the current request and skips any
 * body. A failed write is rethrown as a JspException.
 */
package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.common.util.Dates;

import java.io.IOException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class TimeNowTag extends TagSupport {

   /**
    * Default constructor
    */
   public TimeNowTag() {
      super();
   }

   public int doStartTag() throws JspException {
      HttpServletRequest request =
         (HttpServletRequest) pageContext.getRequest();

      String nowTimeString = Dates.displayTime(request, new Date());

      //write out current time
      try {
         // print is used rather than println, so no newline is added and the time stays inline
         // with the surrounding text.
         pageContext.getOut().print(nowTimeString);
      } catch (IOException ioe) {
         throw new JspException("Error writing TimeNowTag", ioe);
      }
      return SKIP_BODY;
   }
}
