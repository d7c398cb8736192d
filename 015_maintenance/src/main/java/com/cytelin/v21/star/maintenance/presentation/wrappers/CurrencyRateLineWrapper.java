/*
 * Renders HTML cells for a displaytag table of currency rate lines, reading each row's
 * CurrencyRateLineDisplayer through getCurrentRowObject. Both text-box methods follow the same
 * steps. They look up the named bean property, disable the input when the request's store is not
 * its own company, show blank values as "0", and wire an onChange handler named after the field.
 * The second text-box method also sets the first form's showCurrencyHistory field. getDisplay and
 * getDisplayLegalTender emit read-only spans whose ids follow the same field-lineNo pattern, so
 * page script can address them, while getLink expects GoodsReceivedHeaderDisplayer rows instead.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.application.currencyrate.CurrencyRateLineDisplayer;
import com.cytelin.v21.star.maintenance.application.goodsreceived.GoodsReceivedHeaderDisplayer;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class CurrencyRateLineWrapper extends TableDecorator
{
   private static ILog log = LogFactory.getLog(CurrencyRateLineWrapper.class);

   public String getTextBox(String field) throws ObjectLookupException
   {
      // get object
      CurrencyRateLineDisplayer currencyRateLineDisplayer = (CurrencyRateLineDisplayer) getCurrentRowObject();
      Object object = LookupUtil.getBeanProperty(currencyRateLineDisplayer, field);
      String displayValue = "";
      String disabled = "";
      try
      {
         // Only a store whose primary key equals its company's key gets an enabled box; if the
         // store lookup fails, the error is logged and the box stays enabled.
         IOrganisationalUnitBE store = StrutsActionHelper.getStore((HttpServletRequest) super.getPageContext().getRequest());
         if(!(store.getPrimaryKey().equals(store.getCompany().getPrimaryKey())))
            disabled = "DISABLED";
      }
      catch (Exception e)
      {
         log.error(e);
      }

      // A null property leaves the value empty, while a non-null one that is blank or reads "null"
      // in any case shows as "0".
      if (object != null)
      {
         displayValue = object.toString();
         if (displayValue == null || displayValue.trim().length() == 0 || displayValue.trim().equalsIgnoreCase("NULL"))
         {
            displayValue = "0";
         }
      }

      // makes a string for the onChange call
      StringBuffer updateMethodName = new StringBuffer("update");
      // The field must be at least one character long, or substring throws.
      updateMethodName.append(field.substring(0, 1).toUpperCase());
      updateMethodName.append(field.substring(1));
      // The keyup handler is taken verbatim from the row's format string.
      String format = "onkeyup=\"" + currencyRateLineDisplayer.getFormatString() + "\"";

      // create id, make accessible
      String fieldId = field + "-" + currencyRateLineDisplayer.getLineNo();

      return "<input " + disabled + " class='blackText' align='right' id='" + fieldId + "' " +
              "type='textbox' " + format + "style='WIDTH: 75%' onChange=\"javascript:" + updateMethodName.toString() +
              "('" + currencyRateLineDisplayer.getLineNo() + "', '" + field + fieldId + "')\" " +
              "value='" + displayValue + "' name='" + field + fieldId + "' />";
   }
   
   /**
    * Same markup as getTextBox, plus handlers on document.forms[0] that set its
    * showCurrencyHistory field to true when the box is clicked and to false when the box loses
    * focus.
    */
   public String getTextBoxWithOnClickFunction(String field) throws ObjectLookupException
   {
      // get object
      CurrencyRateLineDisplayer currencyRateLineDisplayer = (CurrencyRateLineDisplayer) getCurrentRowObject();
      Object object = LookupUtil.getBeanProperty(currencyRateLineDisplayer, field);
      String displayValue = "";
      String disabled = "";
      try
      {
         IOrganisationalUnitBE store = StrutsActionHelper.getStore((HttpServletRequest) super.getPageContext().getRequest());
         if(!(store.getPrimaryKey().equals(store.getCompany().getPrimaryKey())))
            disabled = "DISABLED";
      }
      catch (Exception e)
      {
         log.error(e);
      }

      if (object != null)
      {
         displayValue = object.toString();
         if (displayValue == null || displayValue.trim().length() == 0 || displayValue.trim().equalsIgnoreCase("NULL"))
         {
            displayValue = "0";
         }
      }

      // makes a string for the onChange call
      StringBuffer updateMethodName = new StringBuffer("update");
      updateMethodName.append(field.substring(0, 1).toUpperCase());
      updateMethodName.append(field.substring(1));
      String format = "onkeyup=\"" + currencyRateLineDisplayer.getFormatString() + "\"";

      // create id, make accessible
      String fieldId = field + "-" + currencyRateLineDisplayer.getLineNo();

      return "<input " + disabled + " class='blackText' align='right' id='" + fieldId + "' " +
              "type='textbox' " + format + "style='WIDTH: 75%' onBlur = \"document.forms[0].showCurrencyHistory.value=false;\""+
              " onClick =\"document.forms[0].showCurrencyHistory.value=true;\""+
              " onChange=\"javascript:" + updateMethodName.toString() +
              "('" + currencyRateLineDisplayer.getLineNo() + "', '" + field + fieldId + "')\" " +
              "value='" + displayValue + "' name='" + field + fieldId + "' />";
   }

   /**
    * Returns a hidden toCurrencyKey input holding the legal tender's primary key, plus a span
    * "legalTender-<lineNo>" showing its code and name; with no row or no legal tender it returns
    * an empty string.
    */
   public String getDisplayLegalTender(String test) throws ObjectLookupException
   {
      // get object
      CurrencyRateLineDisplayer currencyRateLineDisplayer = (CurrencyRateLineDisplayer) getCurrentRowObject();
      
      if(currencyRateLineDisplayer != null && currencyRateLineDisplayer.getLegalTenderDTO() != null)
      {
         // create id, make accessible
         String fieldId = new String("legalTender" + "-" + currencyRateLineDisplayer.getLineNo());
   
        String fieldValue = "<input type=hidden name='toCurrencyKey'   value='"+ currencyRateLineDisplayer.getLegalTenderDTO().getPrimaryKey() +"'>";
               fieldValue += "<align='left'> <span id='" + fieldId + "'>" + currencyRateLineDisplayer.getLegalTenderDTO().getCode()
                  + " " + currencyRateLineDisplayer.getLegalTenderDTO().getName() + "</span>";
         
         return fieldValue;
      }
      else
      {
         return "";
      }
   }

   /**
    * Read-only counterpart of getTextBox: String.valueOf turns a null property into "null", which
    * the check below maps to "0", so a missing value renders as a span with id field-lineNo
    * containing 0.
    */
   public String getDisplay(String field) throws ObjectLookupException
   {
      // get object
      CurrencyRateLineDisplayer currencyRateLineDisplayer = (CurrencyRateLineDisplayer) getCurrentRowObject();
      String displayValue = String.valueOf(LookupUtil.getBeanProperty(currencyRateLineDisplayer, field));

      if (displayValue == null || displayValue.trim().length() == 0 || displayValue.trim().equalsIgnoreCase("NULL"))
      {
         displayValue = "0";
      }
      String fieldId = field + "-" + currencyRateLineDisplayer.getLineNo();
      return "<align='right'> <span id='" + fieldId + "'>" + displayValue + "</span>";
   }

   public String getLink(String field) throws ObjectLookupException
   {
      // This method only works on tables whose rows are GoodsReceivedHeaderDisplayer; other row
      // types fail the cast.
      GoodsReceivedHeaderDisplayer displayer = (GoodsReceivedHeaderDisplayer) getCurrentRowObject();
      Object property = LookupUtil.getBeanProperty(displayer, field);
      String linkText = null;
      // A null property yields empty link text rather than "null".
      if (property != null)
      {
         linkText = property.toString();
      }
      else
      {
         linkText = "";
      }
      
      String adviceNoteNumber = displayer.getAdviceNoteNumber();
      adviceNoteNumber = adviceNoteNumber==null ? "" : adviceNoteNumber;
      
      // The visible text sits between hidden inputs carrying the order number, the advice note
      // number (null becomes empty) and the delivery note key, which are posted with the enclosing
      // form.
      return "<input type=hidden name='selectedOrderNumber' value='" + displayer.getOrderNumber() + "'> " +
             "<input type=hidden name='adviceNoteNumber' value='" + adviceNoteNumber + "'> " +
              linkText + 
              "<input type=hidden name='key' value='" + displayer.getDeliveryNotePrimaryKey() + "'>"; 
   }
}
