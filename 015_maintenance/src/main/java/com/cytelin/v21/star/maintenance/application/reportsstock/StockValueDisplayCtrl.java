/*
 * Prepares the Stock Value report screen before it is shown. It clears the form bean and then
 * rebuilds each dropdown map on it. The Valued At options come from message resources. The product
 * group types come from the product group service, and stock categories and conditions come from
 * the validation code service. A default selection is set wherever records exist. Service failures
 * are only logged, so the screen always forwards to "Success" with whatever lists were filled.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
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

/**
 * Performs actions required prior to display of Stock Value screen.
 */
public class StockValueDisplayCtrl extends BaseCtrl{

    /**
     * This method process the actions for StockValueView class
     * @param actionMapping
     * @param form - view bean
     * @param httpServletRequest
     * @param httpServletResponse
     * @return actionForeward
     * @throws Throwable
     */
    public ActionForward process(ActionMapping actionMapping, ActionForm form,
                                 HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
            throws Throwable {

        //Get view bean and call the clear view method
        StockValueView stockValueView = (StockValueView) form;
        // Clearing runs first so that the defaults chosen further down are not wiped back to null.
        stockValueView.clearView(httpServletRequest);
        StrutsActionHelper.removeView("reportsForm",httpServletRequest);


        // Obtain the user container from the session
        IUserContainer userContainer = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", httpServletRequest);

        // The system client key scopes both validation code searches below.
        PrimaryKey systemPK = userContainer.getSystemClientOrgUnit().getPrimaryKey();
        MessageResources messageResources = getResources(httpServletRequest);

        // Create and populate group types treemap
        stockValueView.setGroupTypesTreeMap(new TreeMap());

        // Valued At dropdown list
        stockValueView.setValuedAtTreeMap(new TreeMap());
        // Keys are strings in a TreeMap, so they sort as text: "13" comes before "2", and the
        // average-price option is listed above the replacement-price option.
        stockValueView.setValuedAtTreeMapEntry(String.valueOf(2), messageResources.getMessage("prices.replacement"));
        stockValueView.setValuedAtTreeMapEntry(String.valueOf(13),     messageResources.getMessage("prices.average"));


        //populate location dropdown list
        stockValueView.setLocationTreeMap(new TreeMap());
        // Only the "All" entry is added here; nothing else in this method fills the location list.
        stockValueView.setLocationTreeMapEntry("", "All");

         //populate Stock Category dropdown list
        stockValueView.setStockCategoryTreeMap(new TreeMap());
        // The "" key sorts before any non-empty code, so this "All" entry stays first in the list
        // after the service codes are added.
        stockValueView.setStockCategoryTreeMapEntry("", "All");

        //populate Stock Condition dropdown list
        stockValueView.setStockConditionTreeMap(new TreeMap());
        stockValueView.setStockConditionTreeMapEntry("", "All");

        // A BOException or RemoteException from any lookup leaves the later lists holding just
        // their "All" entries, or empty for group types.
        try
        {
          // Populate the group types tree map
          RecordBlock recordBlock = null;

          // Update Product Group Structure list box
          ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);

          // The result fetched by constant must be non-null here, because its key is read straight
          // away.
          recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(), 1, -1);
          // This size check keeps the default below from throwing NoSuchElementException on an
          // empty record list.
          // When no group types come back, the product group type is left unset.
          if(recordBlock.getRecords().size() > 0)
          {
            Iterator iterator = recordBlock.getRecords().iterator();
            int numberParents = 0;
            while (iterator.hasNext()) {
              numberParents++;
              ProductGroupTypeDTO productGroupTypeDTO = (ProductGroupTypeDTO) iterator.next();
              // Labels are numbered in record order, but the map orders entries by the key's
              // string form, so "Level" numbers can appear out of sequence in the list.
              stockValueView.setGroupTypesTreeMapEntry(productGroupTypeDTO.getPrimaryKey().toString(),
                                                    "Level " + numberParents + " - "
                                                    + productGroupTypeDTO.getLevelName());
            }

            // This defaults to the Level 1 entry, the first record returned.
            stockValueView.setProductGroupType(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
          }

          // One service instance serves both the category and the condition searches.
          IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
          // Stock categories
          recordBlock = validationCodeService.search(260, systemPK,
                                                        "", 1, 1, -1);
          // With no categories returned, only "All" remains and the selection stays null from
          // clearView.
          if(recordBlock.getRecords().size() > 0)
          {
            Iterator stockCategoryIterator = recordBlock.getRecords().iterator();
            while(stockCategoryIterator.hasNext())
            {
              DeprecatedValidationCodeDTO stockCategoryDTO = (DeprecatedValidationCodeDTO)stockCategoryIterator.next();
              stockValueView.setStockCategoryTreeMapEntry(stockCategoryDTO.getCode(), stockCategoryDTO.getCode()+" - "+stockCategoryDTO.getDescription());
            }
            // firstKey is the "All" entry with key "", so the default category resolves to ""
            // rather than the first service code.
            stockValueView.setStockCategory(stockValueView.getStockCategoryTreeMap().firstKey().toString());
          }
          // Stock conditions
          recordBlock = validationCodeService.search(280, systemPK,
                                                        "", 1, 1, -1);
          // Same pattern as categories, applied to the condition list.
          if(recordBlock.getRecords().size() > 0)
          {
            Iterator stockConditionIterator = recordBlock.getRecords().iterator();
            while(stockConditionIterator.hasNext())
            {
              DeprecatedValidationCodeDTO stockConditionDTO = (DeprecatedValidationCodeDTO)stockConditionIterator.next();
              stockValueView.setStockConditionTreeMapEntry(stockConditionDTO.getCode(), stockConditionDTO.getCode()+" - "+stockConditionDTO.getDescription());
            }
            // As with categories, the "" key of "All" is the first key, so the default condition
            // is "".
            stockValueView.setStockCondition(stockValueView.getStockConditionTreeMap().firstKey().toString());
          }


        }
        catch (BOException e)
        {
         log.error("StockValueView.clearView",e);

        }
        catch (RemoteException e)
        {
         log.error("StockValueView.clearView",e);
        }

        // This forward is reached both on success and after a logged exception.
        return findForward(actionMapping, "Success");
    }

}
