/*
 * Writes a CSS class name for one table row into the page and skips any body. Odd row numbers,
 * read from the page-scope Integer attribute named by rowProperty, get class1 and even ones get
 * class2. When dtoName names a PersistenceEntity bean whose action is 1, deletedClass replaces
 * either of them. The setters take the tag attributes before doStartTag runs.
 */
package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;

public class RowClassTag extends TagSupport {
   protected ILog log = LogFactory.getLog(this.getClass());

   private String rowProperty;
   private String class1;
   private String class2;
   private String dtoName;
   private String deletedClass;

   public void setRowProperty(String rowProperty) {
      this.rowProperty = rowProperty;
   }

   public void setClass1(String class1) {
      this.class1 = class1;
   }

   public void setClass2(String class2) {
      this.class2 = class2;
   }

   public void setDtoName(String dtoName) {
      this.dtoName = dtoName;
   }

   public void setDeletedClass(String deletedClass) {
      this.deletedClass = deletedClass;
   }

   public int doStartTag() throws JspException {
      Integer row = (Integer) pageContext.getAttribute(rowProperty);

      // Row 3 gives 3 % 2 == 1 and so class1, while row 4 gives class2. A negative odd row such as
      // -1 yields -1, so it also takes class2.
      String theClass = (row.intValue() % 2 == 1) ? class1 : class2;

      StringBuffer buffer = new StringBuffer();

      if (dtoName != null) {
         Object o =
            RequestUtils.lookup(pageContext, dtoName, (String) null);

         // A bean that is not found in any scope comes back as null, which also fails this check
         // and ends the tag with an exception.
         if (!(o instanceof PersistenceEntity)) {
            throw new JspException("dtoName is not a dto!");
         }

         PersistenceEntity dto = (PersistenceEntity) o;

         // action 1 marks a deleted row
         int action = dto.getAction();
         if (action == 1) {
            theClass = deletedClass;
         }
      }

      buffer.append(theClass);

      try {
         pageContext.getOut().println(buffer.toString());
      } catch (IOException ioe) {
         throw new JspException("Error writing row class", ioe);
      }
      return SKIP_BODY;
   }
}
