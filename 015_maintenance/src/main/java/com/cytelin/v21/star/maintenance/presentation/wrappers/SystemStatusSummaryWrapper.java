package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.systemstatus.SystemStatusSummaryData;

import org.apache.commons.validator.GenericValidator;
import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/***
 * Stock point status special wrapper.
 */
public class SystemStatusSummaryWrapper extends TableDecorator
{
   /**
    * Count for Depot Status.
    * @return String
    */
   public String getCount()
   {
 
       String rStr;       
       final SystemStatusSummaryData data = (SystemStatusSummaryData)getCurrentRowObject();
       
       if (GenericValidator.isBlankOrNull(data.getCount()))
       {
           rStr = "<font class='" + (data.isBeanstoreStatusTerse() ? "redText" : "greenText") + "'>" 
                + data.getBeanstoreStatus() + "</font>";
       }
       else
       {
           rStr = data.getCount();
       }
       
       return rStr;
   }
   
    /**
     * Method to render the field together with hidden till selection inputs
     * @param field name of the field to render
     * @return String with hidden inputs and the field value
     * @throws ObjectLookupException LookupException
     */
   public String getLink(String field) throws ObjectLookupException
   {
       String rStr;
        
       // Get the mapped row
       final SystemStatusSummaryData data = (SystemStatusSummaryData)getCurrentRowObject();
        
       // Get the link text
       String linkText = LookupUtil.getBeanProperty(data, field).toString();
       
       rStr = "<input type=hidden name='tillSelect' value='" + escapeAttribute(data.getSelection()) + "'>"
            + "<input type=hidden name='tillSelectDescription' value='" + escapeAttribute(data.getDescription()) + "'>"
            + linkText;
        
       return rStr;
   }

   /**
    * Escapes a value for use inside a single-quoted HTML attribute.
    * @param value value to escape
    * @return escaped text
    */
   private static String escapeAttribute(Object value)
   {
       return String.valueOf(value).replace("&", "&amp;").replace("'", "&#39;")
            .replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
   }
}
