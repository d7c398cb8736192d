/*
 * Prepares the stock audit selection form before it is shown. It clears the form's earlier choices
 * and builds fresh option maps for movement type, location, stock category, stock condition and
 * valued-at. It adds the category and condition options by searching validation codes for the
 * logged-on user's system client org unit. Every map except valued-at starts with an empty key
 * labelled All, and the maps filled here are the ones StockAuditCtrl reads when the form is
 * submitted. Lookup failures are logged and the page is still forwarded to Success.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class StockAuditDisplayCtrl extends BaseCtrl
{
   /*
   * (non Javadoc)
   * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm,
   *  javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
   public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
         HttpServletResponse response) throws Throwable
   {
      StockAuditView view = (StockAuditView)form;
      // Clearing first resets every selection, so no earlier choice remains on the form when the
      // option maps are rebuilt.
      view.clearView(request);

      IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
      // The system client org unit key scopes both validation code searches below.
      PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

      // The Struts message resources supply the localised labels for the valued-at options.
      MessageResources messageResources = getResources(request);

      //populate stock movement type list
      view.setStockMovementTypeTreeMap(new TreeMap());
      // Keys are strings in a TreeMap, so they sort as text: the empty key comes first, and 10
      // falls between 1 and 2 in the map's order.
      view.setStockMovementTypeTreeMapEntry("", "All");
      view.setStockMovementTypeTreeMapEntry("1", "Goods In");
      view.setStockMovementTypeTreeMapEntry("2", "Goods Returns");
      view.setStockMovementTypeTreeMapEntry("3", "Stock Transfers In");
      view.setStockMovementTypeTreeMapEntry("4", "Stock Transfers Out");
      view.setStockMovementTypeTreeMapEntry("5", "Stock Adjustment");
      view.setStockMovementTypeTreeMapEntry("6", "Stock Take");
      view.setStockMovementTypeTreeMapEntry("7", "Stock Wastage");
      view.setStockMovementTypeTreeMapEntry("8", "Sales");
      view.setStockMovementTypeTreeMapEntry("9", "Returns");
      view.setStockMovementTypeTreeMapEntry("10", "Category Adjustment");


      //populate location list
      view.setLocationsTreeMap(new TreeMap());
      // Location gets only the All entry; no location options are loaded.
      view.setLocationsTreeMapEntry("", "All");

      //populate stock category list
      view.setStockCategoryTreeMap(new TreeMap());
      view.setStockCategoryTreeMapEntry("", "All");

      //populate stock condition list
      view.setStockConditionTreeMap(new TreeMap());
      view.setStockConditionTreeMapEntry("", "All");


      // 3 = retail, 1 = cost
      view.setStockValuedAtTreeMap(new TreeMap());
      // Keys 3 and 1 are the values that StockAuditCtrl's switch turns back into the retail and
      // cost labels; as strings, 1 sorts before 3.
      view.setStockValuedAtTreeMapEntry(
            String.valueOf(3),
            messageResources.getMessage("prices.retail"));
      view.setStockValuedAtTreeMapEntry(
            String.valueOf(1),
            messageResources.getMessage("prices.cost"));

      try
      {
         RecordBlock recordBlock = null;
         IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();

         recordBlock = validationCodeService.search(260,
            systemID, "", 1, 1, -1);
         // When the search returns no records, the category list keeps only All and the selection
         // stays null, as clearView left it.
         if (recordBlock.getRecords().size() > 0)
         {
            Iterator validationCodeIterator = recordBlock.getRecords().iterator();
            while(validationCodeIterator.hasNext())
            {
               DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO)validationCodeIterator.next();
               // Each record's constant becomes the option key, and its code and description
               // joined by a dash become the label, so a repeated constant overwrites the earlier
               // label.
               view.setStockCategoryTreeMapEntry(String.valueOf(validationCodeDTO.getConstant()),
                     validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
            }
            // The empty All key is the smallest string, so firstKey always returns it and the
            // default selection is All, which StockAuditCtrl sends as category 0.
            view.setStockCategory(view.getStockCategoryTreeMap().firstKey().toString());
         }

         // Conditions are loaded the same way as categories, using their own validation code type.
         recordBlock = validationCodeService.search(280,
               systemID, "", 1, 1, -1);
         if (recordBlock.getRecords().size() > 0)
         {
            Iterator validationCodeIterator = recordBlock.getRecords().iterator();
            while(validationCodeIterator.hasNext())
            {
               DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO)validationCodeIterator.next();
               view.setStockConditionTreeMapEntry(String.valueOf(validationCodeDTO.getConstant()),
                     validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
            }
            view.setStockCondition(view.getStockConditionTreeMap().firstKey().toString());
         }
      }
      catch (BOException boe)
      {
         // A failed lookup is logged and processing continues, so the form keeps whatever options
         // were added before the failure.
         log.error("StockAuditView.clearView", boe);
      }
      catch (RemoteException re)
      {
         log.error("StockAuditView.clearView", re);
      }

      return findForward(mapping, "Success");
   }
}
