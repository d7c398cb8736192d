package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.IProductUnitOfSaleService;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductUnitOfSaleServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Processes the Product selection from popup and adds the selected product to display list (as
 * TEMP).
 */
public class ProcessSelectPuopCtrl extends BaseCtrl
{
  public ProcessSelectPuopCtrl()
  {
    super();
  }

  /**
   * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.
   *      ActionMapping, org.apache.struts.action.ActionForm,
   *      javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Throwable
  {
    // get the OrderView from the form
    OrderView orderView = (OrderView) form;
    // This list is stored under TEMP even when it stays empty, which happens whenever no case size
    // was posted.
    Collection displayers = new ArrayList();

    // The caseSize parameter is the key of the chosen unit of measure; it is wrapped as a
    // SimplePrimaryKey further down.
    String caseSize = request.getParameter("caseSize");
    request.getParameter("costPrice");

    // without a case size nothing is added
    if (caseSize != null && caseSize.trim().length() > 0)
    {
      // The form's entry field is treated as a SKU here, not as a description or other code.
      String sku = orderView.getEntry();
      // this is an sku entered, use that to find the product.
      DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(sku);

      DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = null;
      ProductDisplayer productDisplayer = new ProductDisplayer();
      productDisplayer.setName(productDTO.getProductName());

      // use the product's own case size if it has one
      if (productDTO.getUnomCaseSize() != null)
      {
        // The displayer's case size code and key start from the product's own case size, read
        // before the posted caseSize is set on productDTO.
        unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productDTO.getUnomCaseSize());
        productDisplayer.setCaseSize(unitOfMeasureDTO.getCode());
        productDisplayer.setCaseSizeKey(unitOfMeasureDTO.getPrimaryKey());
      }

      IProductUnitOfSaleService productUnitOfSaleService = ProductUnitOfSaleServiceHome.create();
      // The pack size always comes from the product's full pack unit of sale, whatever case size
      // was chosen.
      ProductUnitOfSaleDTO productUnitOfSaleDTO = productUnitOfSaleService.fetchFullPack(productDTO.getPrimaryKey());

      // set the case size from the chosen caseSize.
      productDTO.setUnomCaseSize(new SimplePrimaryKey(caseSize));
      unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productDTO.getUnomCaseSize());
      if (unitOfMeasureDTO != null)
      {
        productDisplayer.setCaseSize(unitOfMeasureDTO.getCode());
        productDisplayer.setCaseSizeKey(unitOfMeasureDTO.getPrimaryKey());
      }

      // The displayer now shows the chosen case size; next comes the pack size.
      unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productUnitOfSaleDTO.getUnitOfMeasureKey());
      if (unitOfMeasureDTO != null)
      {
        productDisplayer.setPackSize(unitOfMeasureDTO.getCode());
        productDisplayer.setPackSizeKey(unitOfMeasureDTO.getPrimaryKey());
      }
      // A line added from the popup starts with quantity "0" and already selected.
      productDisplayer.setQuantity("0");
      productDisplayer.setSelected(true);
      productDisplayer.setSku(productDTO.getProductSku());
      productDisplayer.setStatus(productDTO.getProductStatusDescription());

      // This flag is set only when a product was actually added.
      orderView.setSelectedFromPopup(true);
      displayers.add(productDisplayer);

    }
    // attach displayers to the session and forward to success
    SessionObject.store("purchaseOrderDisplayers", "TEMP", displayers, request);
    return findForward(mapping, "Success");
  }
}
