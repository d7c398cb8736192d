/*
 * Takes the PDT file the user picked, looks up the supplier its name maps to, and loads the file's
 * lines as product displayers for the order being built. File choice, supplier lookup and file
 * parse run in that order. A missing supplier, or an IOException from the parse, forwards to
 * Failure with an error saved on the request. On success the order, the valid product lines and
 * the invalid lines are stored in the TEMP session scope, and the order is created first if none
 * was there.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * OrderFindPdtSelectCtrl.
 */
public class OrderFindPdtSelectCtrl extends BaseCtrl
{

    /**
     * Process the request.
     *
     * @param  mapping  The ActionMapping used to select this instance
     * @param  form     The PdtFindView associated with this action
     * @param  request  The HTTP request we are processing
     * @param  response The HTTP response we are creating
     *
     * @return {@link ActionForward}
     *
     * @exception Throwable if the application business logic throws
     *  an exception
     */
    @Override public ActionForward process(
        ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws Throwable
    {
      PdtFindView view                     = (PdtFindView)form;
      File file                            = null;
      // Either TEMP value may be null here: an order left from an earlier selection, or the
      // displayers already gathered.
      IPurchaseOrder purchaseOrder         = (IPurchaseOrder)(SessionObject.retrieve("order", "TEMP", request));
      Collection displayers                = (Collection) SessionObject.retrieve("purchaseOrderDisplayers", "TEMP", request);
      HashMap ous                          = StrutsActionHelper.getStoreAndCompanyOrgu(request);
      OrganisationalUnitDTO storeOu        = (OrganisationalUnitDTO)ous.get("storeOu");
      OrganisationalUnitDTO companyOu      = (OrganisationalUnitDTO)ous.get("companyOu");

      Iterator it = view.getList().iterator();
      String fileIndexS = request.getParameter("fileIndex");
      String supplierCode = null;
      // If fileIndex is missing or not a number, the failure is only logged and the index stays 0,
      // so the list entry with index 0 is chosen if there is one.
      int fileIndex = 0;

      try
      {
        fileIndex = Integer.parseInt(fileIndexS);

      }
      catch (Exception e)
      {
        log.error("FileIndex is null or invalid");

      }
      // If no displayer matches, filename stays empty and file stays null, and getSupplierCode
      // receives the empty string.
      String filename = "";

      while (it.hasNext())
      {
        PdtFileDisplayer pdtFileDisplayer = (PdtFileDisplayer)it.next();

        // The first entry with a matching index wins; the break stops the search there.
        if (pdtFileDisplayer.getIndex() == fileIndex)
        {
          filename = pdtFileDisplayer.getFileName();
          file = pdtFileDisplayer.getFile();
          break;
        }

      }

      supplierCode = OrderHelper.getSupplierCode(filename, request);

      SupplierDTO dto = null;

      // A null or blank code skips the lookup and leaves dto null, which leads to Failure.
      // Otherwise the code is trimmed and upper-cased, so " abc " is looked up as "ABC".
      if(supplierCode != null && !supplierCode.trim().equals(""))
      {
        dto = SupplierServiceHome.create().fetchBySupplierCode(storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), supplierCode.trim().toUpperCase());

      }

      // This path returns before any session store, so the TEMP scope keeps its earlier values.
      if(dto == null)
      {
        log.error("Supplier supplierCode not found, error");
        view.setInvalidPdtLine(true);
        ActionErrors ae = new ActionErrors();
        error(ae,"exception","errors.supplierNotFound");
        saveErrors(request, ae);
        return findForward(mapping, "Failure");
      }
      else
      {
        // An existing TEMP order has its supplier replaced; otherwise a new order is created to
        // receive the supplier and the filename.
        if(purchaseOrder != null)
        {
          purchaseOrder.setSupplierFromDTO(dto);
        }
        else
        {
          purchaseOrder = PurchaseOrderHome.create();
          purchaseOrder.setSupplierFromDTO(dto);
        }
        //keep track of filename
        purchaseOrder.addImportedFilename(filename);
      }

      try
      {
        // The helper gets the earlier displayers, the supplier, both unit keys and the chosen
        // file; its result is read back under the keys "productDisplayers" and "invalidPdtLines".
        HashMap collections = new HashMap();

        if (dto != null)
          collections = OrderHelper.getProductDisplayers(displayers, dto, storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), file);

        Collection productDisplayers        = (Collection) collections.get("productDisplayers");
        Collection invalidPdtLines          = (Collection) collections.get("invalidPdtLines");
        // Each flag is true only for a non-empty collection, so a null or empty result leaves it
        // false.
        view.setProductsAdded(false);

        if (productDisplayers != null && productDisplayers.size() > 0)
          view.setProductsAdded(true);

        view.setInvalidPdtLine(false);

        if (invalidPdtLines != null && invalidPdtLines.size() > 0)
          view.setInvalidPdtLine(true);

        // Stored as returned, so it may be null.
        view.setInvalidPdtLines(invalidPdtLines);
        view.setFirstTime(false);
        // The three stores run only after the parse succeeded, so the order saved here already
        // carries the new supplier and the imported filename.
        SessionObject.store ("productDisplayers", "TEMP", productDisplayers, request);
        SessionObject.store ("invalidPdtLines", "TEMP", invalidPdtLines, request);
        SessionObject.store ("order", "TEMP", purchaseOrder, request);
      }
      catch (IOException ioe)
      {
        // A parse failure is logged and the request forwards to Failure; the session keeps its
        // earlier product lists.
        log.error("Unable to parse pdt file");
        view.setInvalidPdtLine(true);
        ActionErrors ae = new ActionErrors();
        error(ae, "exception", "errors.exception", ioe.getMessage());
        saveErrors(request, ae);
        return findForward(mapping, "Failure");
      }
      // forwards
      return findForward(mapping, "Success");
    }

}
