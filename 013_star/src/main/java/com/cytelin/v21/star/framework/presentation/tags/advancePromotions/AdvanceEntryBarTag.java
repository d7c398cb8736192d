/*
 * Renders the entry bar for advance promotions as one HTML table. The table holds a text field
 * with search and add buttons and an error span, a row of radio buttons choosing the kind of code
 * to enter, and a quick entry button. It reads the field names, JavaScript actions, button class,
 * selected value, and disabled and access flags kept in EntryBarTag, and adds product group and
 * loyalty options of its own. All markup is built in doEndTag and written in one call, with every
 * label taken from the Struts MessageResources stored on the request.
 */
package com.cytelin.v21.star.framework.presentation.tags.advancePromotions;

import com.cytelin.v21.star.framework.presentation.tags.EntryBarTag;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

public class AdvanceEntryBarTag extends EntryBarTag {
   
   /**
    * When true, adds a product group radio button with value 4.
    */
   private boolean productGroup;
   /**
    * When true, adds a loyalty radio button with value 14.
    */
   private boolean loyalty;

   /**
    * Reads the inherited errorMsg field, which is printed inside the errorMsg span after the add
    * button.
    */
   @Override
   public String getErrorMsg() {
      return this.errorMsg;

   }

   @Override
   public void setErrorMsg(String errorMsg) {
      this.errorMsg = errorMsg;
   }
   
   public boolean isProductGroup() {
      return productGroup;
   }

   public void setProductGroup(boolean productGroup) {
      this.productGroup = productGroup;
   }
   
   public boolean isLoyalty() {
      return loyalty;
   }

   public void setLoyalty(boolean loyalty) {
      this.loyalty = loyalty;
   }
   
   @Override
   public int doEndTag() throws JspException {
      StringBuffer buffer = new StringBuffer(4096);
      String disable = "";
      String disableSearchButton = "";
      // The bundle is read from the request attribute under which Struts keeps the default
      // module's MessageResources, and every label below depends on it being present.
      MessageResources messageResources = (MessageResources) pageContext.getRequest().getAttribute("org.apache.struts.action.MESSAGE");
      
      
      // A missing or blank button class falls back to buttonClass. The default is written into the
      // inherited field, so it stays set on this tag instance.
      if (super.buttonClass == null || super.buttonClass.trim().length() == 0) {
         super.buttonClass = "buttonClass";
      }

      // The one disabled flag applies to the text field, the add button, every radio button and
      // the quick entry button.
      if (super.disabled) {
         disable = "DISABLED";
      }

      // Hidden inputs with the ids promoType and parentAction put the value Advance and the
      // trimmed parent action into the page. parentAction must be set, because it is trimmed here.
      buffer.append("<input type='hidden' id='promoType' value='Advance' />");
      buffer.append("<input type='hidden' id='parentAction' value='" + super.parentAction.trim() + "' />");
      buffer.append("<table width='100%'><tr>");
      // The text field takes its name and id from textFieldName and runs textFieldOnKeyDown on
      // each key press. It always starts empty.
      buffer.append("<td class='smallBlackBoldText' width='45%'><input type='text' id='");
      buffer.append(super.textFieldName);
      buffer.append("' name='");
      buffer.append(super.textFieldName);
      buffer.append("' id='");
      buffer.append(super.textFieldName);
      buffer.append("' onKeyDown='");
      buffer.append(super.textFieldOnKeyDown);
      buffer.append("' size='30' value='' style=\"width:100px;\" class='form_data' ");
      buffer.append(disable);
      buffer.append("/>&nbsp;&nbsp;");
      // The search button runs searchAction and takes its label from tag.search.
      buffer.append("<input id='btnSearch' class='" + super.buttonClass + "' type='button' onClick='");
      buffer.append(super.searchAction);
      buffer.append("' name='searchButton' value='" + messageResources.getMessage("tag.search") + "' ");
      buffer.append(disableSearchButton);
      buffer.append("/>");

      // write Add Button
      if (super.addAction == null || super.addAction.trim().equals("")) {
         buffer.append("<input type='submit' id='addButton' name='addButton' class='" + super.buttonClass + "' value='" + messageResources.getMessage("tag.add") + "' ");
         buffer.append(disable);
         buffer.append("/>");
         buffer.append("&nbsp;&nbsp;&nbsp;<span class='entryBarError' id='errorMsg'>");
         buffer.append(super.errorMsg);
         buffer.append("</span></td>");
      } else {
         buffer.append("<input type='button' class='" + super.buttonClass
               + "' onClick='");
         buffer.append(super.addAction);
         buffer.append("' name='addButton' id='addButton' value='" + messageResources.getMessage("tag.add") + "' ");
         buffer.append(disable);
         buffer.append("/>");
         buffer.append("&nbsp;&nbsp;&nbsp;<span class='entryBarError' id='errorMsg'>");
         buffer.append(super.errorMsg);
         buffer.append("</span></td>");
      }
      // check if user is allowed selling code access to entry bar
      if (super.sellingCode) {
         // With sellingCode, the second cell opens with a barcode radio of value 1 that enables
         // only the add and quick entry buttons. Without it, the cell opens with no radio.
         buffer.append("<td class='smallBlackBoldText'><input type='radio' onClick=\"javascript:enableButton('addButton');enableButton('quickEntryButton')\" name='");
         buffer.append(super.radioButtonName);
         buffer.append("' value='1' ");
         // selected decides which radio starts checked. Each button compares it with its own
         // value, so for example selected 2 checks only the product radio, and a value matching no
         // rendered radio checks none.
         if (super.selected == 1) {
            buffer.append("CHECKED ");
         }
         buffer.append(disable);
         buffer.append(">" + messageResources.getMessage("tag.barcode") + "</input>&nbsp;&nbsp;&nbsp;");
      } else {
         buffer.append("<td class='smallBlackBoldText'>");
      }

      // check if user is allowed pc code access to entry bar
      if (super.productCode) {
         if (super.searchAction.trim().length() == 0) {
            buffer.append("<input type='radio' onClick=\"javascript:enableButton('searchButton');enableButton('addButton');enableButton('quickEntryButton')\" name='");
         } else {
            buffer.append("<input type='radio' onClick=\"javascript:enableButton('searchButton');enableButton('addButton');enableButton('quickEntryButton')\" name='");
         }
         buffer.append(super.radioButtonName);
         // The radio values 1, 2, 4, 15 and 14 stand for barcode, product, product group, supplier
         // and loyalty. They all share radioButtonName, so only one can be chosen at a time.
         buffer.append("' value='2' ");
         if (super.selected == 2) {
            buffer.append("CHECKED ");
         }
         buffer.append(disable);
         buffer.append(">" + messageResources.getMessage("tag.product") + "</input>&nbsp;&nbsp;&nbsp;");
      }

      // check if user is allowed product group access to entry bar
      if (productGroup) {
         buffer.append("<input type='radio' onClick=\"javascript:enableButton('searchButton');enableButton('addButton');enableButton('quickEntryButton')\" name='");

         buffer.append(super.radioButtonName);
         buffer.append("' value='4' ");
         if (super.selected == 4) {
            buffer.append("CHECKED ");
         }
         buffer.append(disable);
         buffer.append(">" + messageResources.getMessage("tag.productGroup") + "</input>&nbsp;&nbsp;&nbsp;");
      }

      // check if user is allowed supplier access to entry bar
      if (super.supplier) {
         if (super.searchAction.trim().length() == 0) {
            buffer.append("<input type='radio' onClick=\"javascript:enableButton('searchButton');enableButton('addButton');enableButton('quickEntryButton')\" name='");
         } else {
            buffer.append("<input type='radio' onClick=\"javascript:enableButton('searchButton');enableButton('addButton');enableButton('quickEntryButton')\" name='");
         }

         buffer.append(super.radioButtonName);
         buffer.append("' value='15' ");
         if (super.selected == 15) {
            buffer.append("CHECKED ");
         }
         buffer.append(disable);
         buffer.append(">" + messageResources.getMessage("tag.supplier") + "</input>&nbsp;&nbsp;&nbsp;");
      }

      if (loyalty) {
         if (super.searchAction.trim().length() == 0) {
            buffer.append("<input type='radio' onClick=\"javascript:enableButton('searchButton');enableButton('addButton');enableButton('quickEntryButton')\" name='");
         } else {
            buffer.append("<input type='radio' onClick=\"javascript:enableButton('searchButton');enableButton('addButton');enableButton('quickEntryButton')\" name='");
         }
         buffer.append(super.radioButtonName);
         buffer.append("' value='14' ");
         if (super.selected == 14) {
            buffer.append("CHECKED ");
         }
         buffer.append(disable);
         buffer.append(">" + messageResources.getMessage("tag.loyalty") + "</input>&nbsp;&nbsp;&nbsp;");
      }
      
      // Closes the radio cell and adds a right-aligned cell whose quick entry button runs
      // quickEntryAction. Its onClick is double-quoted, so the action text may contain single
      // quotes.
      buffer.append("</td><td align='right'>");
      buffer.append("<input type='button' class='" + super.buttonClass + "' onClick=\"");
      buffer.append(super.quickEntryAction);
      buffer.append("\" name='quickEntryButton' id='quickEntryButton' value='" + messageResources.getMessage("tag.quickEntry") + "' ");
      buffer.append(disable);
      buffer.append("/></td>");
      
      buffer.append("</tr></table>");

      // The trimmed markup goes out through Struts ResponseUtils, which reports a write failure as
      // a JspException.
      ResponseUtils.write(pageContext, buffer.toString().trim());

      return SKIP_BODY;
   }

}
