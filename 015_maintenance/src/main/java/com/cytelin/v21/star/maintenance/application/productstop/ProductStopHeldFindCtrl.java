/*
 * Finds the product stops for the user's current org unit, either by product SKU or name or by
 * barcode, passing startRecord and blockSize to the service. Each returned row then gets its pack
 * size from the product service.
 */
package com.cytelin.v21.star.maintenance.application.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ProductStopServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.ProductStopDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class ProductStopHeldFindCtrl extends BaseFindCtrl
{
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
      int startRecord, int blockSize) throws BOException, RemoteException
  {
    IUserContainer user = getUserContainer(request);
    LogonDTO logonDetails = user.getLogonDetails();
    OrganisationalUnitDTO orgUnitDTO = null;
    PrimaryKey orgUnitID = null;
    getResources(request);

    if(user != null)
    {
      IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
      // The logon's current org unit is resolved through the organisational unit service, and the
      // key of the returned DTO filters the stops.
      orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
      orgUnitID = orgUnitDTO.getPrimaryKey();
    }

    ProductStopHeldFindView heldFindView = (ProductStopHeldFindView) view;

    String searchString = heldFindView.getSearch();
    // Blank or null input becomes an empty string, so the choice below can compare with equals.
    if (GenericValidator.isBlankOrNull(searchString))
    {
      searchString = "";
    }

    String barcodeSearchString = heldFindView.getBarCodeSearch();
    if (GenericValidator.isBlankOrNull(barcodeSearchString))
    {
      barcodeSearchString = "";
    }

    RecordBlock records = RecordBlock.EMPTY_BLOCK;

    // Text search runs when search text is given or both fields are empty. Barcode search runs
    // only when just barcode text is given. Example: search abc with barcode 123 searches by text;
    // an empty search with barcode 123 searches by barcode.
    boolean productSearch = (searchString.equals("") && barcodeSearchString.equals(""))
        || (!searchString.equals(""));

    if(productSearch)
    {
      // The same text is passed as both SKU and name. getSelection must hold an integer string, or
      // parseInt throws NumberFormatException.
      records = ProductStopServiceHome.create().searchByProductSkuOrName(orgUnitID, searchString,
                                                                         searchString,
                                                                         Integer.parseInt(heldFindView.getSelection()),
                                                                         startRecord, blockSize);
    }
    else
    {
      records = ProductStopServiceHome.create().searchByBarcode(orgUnitID, barcodeSearchString,
                                                                heldFindView.getBarCodeSelection(),
                                                                startRecord, blockSize);
    }

    // Each row makes two product-service calls, and the pack size is set on the DTOs in the
    // returned block itself.
    if (records.getSize() > 0)
    {
      Iterator productStopIterator = records.getRecords().iterator();

      while (productStopIterator.hasNext())
      {
        ProductStopDTO productStopDTO = (ProductStopDTO) productStopIterator.next();
        DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(productStopDTO.getProductKey());
        String packSize = ProductServiceHome.create().getPackSize(productDTO);
        productStopDTO.setPackSize(packSize);
      }
    }
    return records;
  }
}
