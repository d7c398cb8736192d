package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.barcode.Checksum;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.applicationsubsystemparameter.ApplicationSubsystemParameterServiceHome;
import com.cytelin.v21.star.maintenance.service.barcodeprefix.BarCodePrefixServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.barcode.BarCodePrefixDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.text.DecimalFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This control generates a price embedded barcode based on the barcode
 * passed to this control.
 * 
 */

public class IFrameGeneratePriceEmbeddedBarcodeCtrl extends BaseCtrl {
  /**
   * Handles the request.
   */

  protected ActionForward process(
      ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Throwable {
    log.debug("About to generate price embedded barcode");

    PrimaryKey storeID = this.getUserContainer(request).getOrgUnit().getPrimaryKey();
    String generatedBarcode = new String();
    String prefixCode = new String();
    String itemCode = new String();

    request.setAttribute("errorFieldID", "genBarCodeError");

    String barcode = request.getParameter("barcode");
    request.setAttribute("targetFieldValue", barcode);

    if (barcode.equals("")) {
      request.setAttribute("errorMessage", MessageUtils.message(request, null, "errors.sellingCodeRequired", null));
      return findForward(mapping, "Success");
    }

    if (barcode.length() < 2) {
      request.setAttribute("errorMessage", MessageUtils.message(request, null,
          "errors.sellingCodeInvalidPrefix", null));
      return findForward(mapping, "Success");
    }

    prefixCode = barcode.substring(0, 2);

    BarCodePrefixDTO prefixDTO = BarCodePrefixServiceHome.create().fetchByPrefixCodeAndStartPos(
        prefixCode, 12);

    if (prefixDTO != null && prefixDTO.getUsageType() == 60001) // PRICE
    {

      boolean localCode = false;
      if (prefixCode.equals("02")) 
      {
        localCode = true;
      }
      int itemCodeLen = 9 - prefixDTO.getPriceLength().intValue(); // The
      // length
      // of the
      // item
      // code
      int xLen = 11 - prefixDTO.getPriceLength().intValue(); // barcode
      // minus
      // price
      // length

      int minBarCodeLen = 2 + itemCodeLen;

      // validation for Barcode length

      boolean lengthError = false;
      if (localCode) 
      {
        if (barcode.length() > 2 && barcode.length() < minBarCodeLen) {
          lengthError = true;
        }
      } else 
      {
        if (barcode.length() < minBarCodeLen) {
          lengthError = true;
        }
      }

      if (lengthError) {
        request.setAttribute("errorMessage", MessageUtils.message(request, null,
            "errors.sellingCodeInvalidLength", null));
        return findForward(mapping, "Success");
      }

      if (barcode.length() >= xLen) 
      {
        itemCode = barcode.substring(2, xLen); 
      } 
      else 
      {
        itemCode = "";
      }

      do {

        StringBuffer tempBarcode = new StringBuffer();
        tempBarcode.append(prefixCode);

        if (itemCode.equals("")) 
        {
          // we need to generate the item code if not supplied with the
          // barcode

          // Increment the number by one and re-save it to the application
          // parameter

          ApplicationSubsystemParameterDTO paramDTO = ApplicationSubsystemParameterServiceHome.create()
              .fetchByName(storeID, "CD", "NEXT_LOCAL_EMBEDDED_ITEM_CODE");

          if (paramDTO == null) 
          {
            request.setAttribute("errorMessage", MessageUtils.message(request, null,
                "errors.embeddedBarcodeDataError", null));
            return findForward(mapping, "Success");
          }
          String nextItemCode = paramDTO.getValue();

          paramDTO.setValue(String.valueOf(Integer.parseInt(nextItemCode) + 1));

          ApplicationSubsystemParameterServiceHome.create().save(paramDTO);

          // Add the next item code
          String itemCodeBuffer = "0000000000000";
          DecimalFormat df = new DecimalFormat(itemCodeBuffer.substring(0, itemCodeLen));
          tempBarcode.append(df.format(Integer.parseInt(nextItemCode)));
        } else 
        {
          // use the entered item code
          tempBarcode.append(itemCode);

        }

        // Add the check digit

        tempBarcode.append("0");

        // Add the price field
        String priceCodeBuffer = "0000000000000";
        tempBarcode.append(priceCodeBuffer.substring(0, prefixDTO.getPriceLength().intValue()));

        generatedBarcode = Checksum.makeModulo10Weighting3Check(tempBarcode.toString());

        // a supplied item code that cannot be checked will never change, so stop here
        if (generatedBarcode == null && !itemCode.equals(""))
        {
          request.setAttribute("errorMessage", MessageUtils.message(request, null,
              "errors.embeddedBarcodeDataError", null));
          return findForward(mapping, "Success");
        }

        // Is this code already in use if not then we have a suitable
        // code
        if (generatedBarcode != null) 
        {
          DeprecatedSellingCodeDTO selcDTO = SellingCodeServiceHome.create().findByCodeOnly(
              generatedBarcode);
          if (selcDTO != null) 
          {
            // if we had a supplied item code then we do not re-try
            if (!itemCode.equals("")) 
            {
              request.setAttribute("errorMessage", MessageUtils.message(request, null,
                  "errors.sellingCodeDuplicate", null));
              request.setAttribute("targetFieldValue", generatedBarcode);
              return findForward(mapping, "Success");
            }
            generatedBarcode = null;
          }
        }
      } while (generatedBarcode == null);

      request.setAttribute("targetFieldValue", generatedBarcode);
      return findForward(mapping, "Success");

    } 
    else 
    {
      // Invalid barcode and initial characters or the barcode is being
      // used for something
      // other than price

      request.setAttribute("errorMessage", MessageUtils.message(request, null,
          "errors.sellingCodeInvalidPrefix", null));
      return findForward(mapping, "Success");

    }
  }
}
