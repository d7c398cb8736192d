/*
 * Struts controller that searches products for product stop maintenance. The base find flow calls
 * getRecordBlock to run the search. That method picks a search by SKU or name, or else by barcode,
 * within the user's current organisational unit. It then turns each result into a
 * ProductStopDisplayer with pack size and fuel flag. process catches a result set that is too
 * large, reports it as an error and blanks the list. Every path returns the input forward, so
 * results and errors show on the search page itself.
 */
package com.cytelin.v21.star.maintenance.application.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductBarcodeServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductBarcodeDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Finds products by SKU, name or barcode together with their product stop details.
 */

public class ProductStopProductFindCtrl extends BaseFindCtrl {

    private static final int FUEL_STRUCTURE_CONSTANT = 1;

    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        try {
            super.process(mapping, form, request, response);
        } catch (TooManyResultsException tmre) {
            ActionErrors ae = new ActionErrors();
            error(
                    ae,
                    "tooManyResults",
                    "errors.tooManyResults",
                    new String[] { Integer.toString(tmre.getNumberOfResultsReturned()),
                            Integer.toString(tmre.getMaxAllowable()) });
            saveErrors(request, ae);

            //blank the list out
            ProductStopProductFindView prodFindView = (ProductStopProductFindView) form;
            prodFindView.setList(new ArrayList());
            // The list on the form is emptied before returning, so results from an earlier search
            // are not shown next to the error.
            return mapping.getInputForward();
        }
        return mapping.getInputForward();
    }//end process


    public RecordBlock getRecordBlock(BaseFindView baseView, HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException {
        IUserContainer user = getUserContainer(request);
        LogonDTO logonDetails = user.getLogonDetails();
        OrganisationalUnitDTO orgUnitDTO = null;
        PrimaryKey orgUnitID = null;

        getResources(request);

        // The current org unit on the logon details is resolved through the service to its primary
        // key. That key scopes both searches below, and it stays null if no user container is
        // found.
        if (user != null) {
            IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
            orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
            orgUnitID = orgUnitDTO.getPrimaryKey();
        }

        ProductStopProductFindView productFindView = (ProductStopProductFindView) baseView;
        String searchString = productFindView.getSearch();
        // Null or whitespace-only input becomes "", so the equality tests below treat blank and
        // missing input alike.
        if (GenericValidator.isBlankOrNull(searchString)) {
            searchString = "";
        }

        String barcodeSearchString = productFindView.getBarCodeSearch();
        if (GenericValidator.isBlankOrNull(barcodeSearchString)) {
            barcodeSearchString = "";
        }

        //search by SKU or name first, otherwise by barcode
        RecordBlock records = RecordBlock.EMPTY_BLOCK; //fallback if we have no products

        // A search runs only if at least one text is non-empty, and SKU or name text wins over
        // barcode text. For example, search "" with barcode "5012" runs the barcode search, while
        // search "ABC" with barcode "5012" searches by "ABC" only.
        if (!(searchString.equals("") && barcodeSearchString.equals(""))) {
            if (!(searchString.equals(""))) {
                // The same text is passed as both the SKU and the name argument. The view's String
                // selection is parsed with Integer.parseInt, which throws NumberFormatException if
                // it is not a decimal number.
                records = ProductBarcodeServiceHome.create().searchByProductSkuOrNameWithStop(orgUnitID, searchString,
                        searchString, Integer.parseInt(productFindView.getSelection()), startRecord, blockSize);
            } else {
                records = ProductBarcodeServiceHome.create().searchByBarcodeWithStop(orgUnitID, barcodeSearchString,
                        productFindView.getBarCodeSelection(), startRecord, blockSize);
            }
        }

        //need to convert these to ProductStopDisplayer
        Collection prodStopList = new ArrayList();
        IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
        // Each record makes several service calls: product lookup, pack size and product lookup by
        // code. The cost therefore grows with the block size.
        if (records.getSize() > 0) {
            Iterator productBarcodeIterator = records.getRecords().iterator();
            while (productBarcodeIterator.hasNext()) {
                ProductBarcodeDTO productBarcodeDTO = (ProductBarcodeDTO) productBarcodeIterator.next();
                DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(
                        productBarcodeDTO.getPrimaryKey()); //get the productDTO as this gives us the unit sizes
                String packSize = ProductServiceHome.create().getPackSize(productDTO);

                ProductStopDisplayer prodDisp = new ProductStopDisplayer();
                prodDisp.setPackSize(packSize);

                prodDisp.setProductDesc(productBarcodeDTO.getProductDesc());

                // The product is looked up again by SKU within the store, and its structure test
                // result is stored as the string "true" or "false".
                prodDisp.setIsFuelProduct(new Boolean(ProductServiceHome.create().findByProductCode(
                        productBarcodeDTO.getProductSku(), storeOu).isInProductStructure(22))
                        .toString());

                prodDisp.setPrimaryKey(productBarcodeDTO.getPrimaryKey());

                prodDisp.setProductStopId(productBarcodeDTO.getProductStopId());
                prodDisp.setProductSku(productBarcodeDTO.getProductSku());

                prodDisp.setStoppedCount(productBarcodeDTO.getStoppedCount());

                prodStopList.add(prodDisp);

                //set the pack size onto the barcode DTO as well
                productBarcodeDTO.setPackSize(packSize);
            }
        }

        //wrap the displayers in a RecordBlock with the paging data of the search result
        RecordBlock returnBlock = new RecordBlock(prodStopList, records.getStart(), records.getBlockSize(),
                records.getNextBlockSize(), records.getTotalSize());

        // The start, block size, next block size and total are copied from the search result, so
        // paging still matches the search even though the records are now displayers. With no
        // search, these come from RecordBlock.EMPTY_BLOCK.
        return returnBlock;

    }

}
