package com.cytelin.v21.star.framework.presentation.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;

/**
 * Creates an html table of numbered hot keys with the given number of
 * rows and columns.
 */
public class HotKeyMatrixTag extends TagSupport 
{
    private String rowsProperty = null;
    private String columnsProperty = null;
    private String name = null;
    private String scope = null;



   /**
    * The name of the Bean used to evaluate properties against.
    */
   public String getName() {
      return name;
   }

   /**
    * The name of the Bean used to evaluate properties against.
    */
   public void setName(String name) {
      this.name = name;
   }

   /**
    * The name of the property returning the number of rows.
    */
   public String getRowsProperty() {
      return rowsProperty;
   }

   /**
    * The name of the property returning the number of rows.
    */
   public void setRowsProperty(String property) {
      this.rowsProperty = property;
   }
   
   
   /**
    * The name of the property returning the number of columns.
    */
   public String getColumnsProperty() {
      return columnsProperty;
   }

   /**
    * The name of the property returning the number of columns.
    */
   public void setColumnsProperty(String property) {
      this.columnsProperty = property;
   }

   

   /**
    * The scope where we find the bean.
    */
   public String getScope() {
      return scope;
   }

   /**
    * The scope where we find the bean.
    */
   public void setScope(String scope) {
      this.scope = scope;
   }

   /**
    * Writes the hot key table.
    */
   public int doStartTag() throws JspException
   {
       
      // Both properties must yield an Integer. A null or another type fails here.
      int rows = ((Integer)RequestUtils.lookup(pageContext, name, rowsProperty, scope)).intValue();
      int columns = ((Integer)RequestUtils.lookup(pageContext, name, columnsProperty, scope)).intValue();
       
      
      // Always render at least one row and one column.
      if (rows == 0)
      {
         rows = 1;
      } 
      if (columns == 0)
      {
         columns = 1;
      }

      StringBuffer buffer = new StringBuffer();
      
      // The global down flag is declared, set to false, once for each use of the tag.
      buffer.append("<script language='JavaScript'> var down = false; </script>\n");
      
      // Keys are numbered row by row. For example, 2 rows and 3 columns give 1 2 3 and then 4 5 6.
      int key = 1;
      
      buffer.append("<table border=\"1\" cellpadding=\"0\" cellspacing=\"5\">\n");
      
      for ( int i = 0; i < rows; i++ ) {
          buffer.append("<tr height='12'>");
          for ( int j = 0; j < columns; j++ ) {
              buffer.append("<td width='50' class='form_input' align='center'>");
              buffer.append(key++);
              buffer.append("</td>\n");
          }
          buffer.append("</tr>\n");
      }
      buffer.append("</table>\n");
      
      /*
       * Output the generated HTML.
       */
      try {
         pageContext.getOut().println(buffer.toString());
      } catch (IOException ioe)
      {
         throw new JspException("Error writing button tag: ", ioe);
      }

      // The body is included after the table.
      return EVAL_BODY_INCLUDE;

   }
}
