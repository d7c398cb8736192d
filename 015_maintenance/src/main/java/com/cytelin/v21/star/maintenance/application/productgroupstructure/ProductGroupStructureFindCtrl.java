/*
 * Serves the paged list of product group structures for the user's company org unit. The search
 * text and selection are kept in the session, so a request without a search field, such as a page
 * change, repeats the last search. Each returned DTO gets a localized structure type label chosen
 * from its numeric constant before the block goes back to the base find controller. getStoreDtoKey
 * names the session key this package uses for the chosen structure.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class ProductGroupStructureFindCtrl extends BaseFindCtrl {

    /**
     * BaseFindCtrl calls this with the window of records to fetch. It returns
     * RecordBlock.EMPTY_BLOCK when no company org unit is known, so the service is only queried
     * when there is one.
     */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException {
        // A null search means the field was not posted, so both values come back from the session;
        // otherwise the posted pair replaces the stored one, even when it is empty.
        if (view.getSearch() == null) {
            view.setSearch((String) SessionObject.retrieve("search", request));
            view.setSelection((String) SessionObject.retrieve("selection", request));
        } else {
            SessionObject.store("search", view.getSearch(), request);
            SessionObject.store("selection", view.getSelection(), request);
        }

        String searchByName = view.getSearch();
        String selectionString = view.getSelection();
        // A missing or empty selection falls back to 1; any other text that is not an integer
        // makes parseInt throw NumberFormatException.
        if (selectionString == null || selectionString.equals("")) selectionString = "1";
        int selection = Integer.parseInt(selectionString);

        PrimaryKey companyOrgUnitId = null;
        RecordBlock records = RecordBlock.EMPTY_BLOCK;
        // If either the user container or its company org unit is null, companyOrgUnitId stays
        // null and the result stays empty.
        if (getUserContainer(request) != null && getUserContainer(request).getCompanyOrgUnit() != null) {
            companyOrgUnitId = getUserContainer(request).getCompanyOrgUnit().getPrimaryKey();
        }
        if (companyOrgUnitId != null) {
            records = ProductGroupStructureServiceHome.create().searchByName(searchByName, selection, companyOrgUnitId, startRecord, blockSize);
            ProductGroupStructureDTO productGroupStructureDTO;
            for (Iterator iterator = records.getRecords().iterator(); iterator.hasNext();) {
                productGroupStructureDTO = (ProductGroupStructureDTO) iterator.next();
                // Constants 1 to 9 and 11 to 13 each have their own message key; 10, 0 and any
                // other value fall to default, so a DTO with constant 10 is labelled with
                // productGroupStructure.constant.notDefined.
                switch (productGroupStructureDTO.getConstant()) {
                    case 1:
                        productGroupStructureDTO.setStructureType(MessageUtils.message(request, null, "productGroupStructure.constant.merchandising", null));
                        break;
                    case 2:
                        productGroupStructureDTO.setStructureType(MessageUtils.message(request, null, "productGroupStructure.constant.ranging", null));
                        break;
                    case 3:
                        productGroupStructureDTO.setStructureType(MessageUtils.message(request, null, "productGroupStructure.constant.analysis", null));
                        break;
                    case 4:
                        productGroupStructureDTO.setStructureType(MessageUtils.message(request, null, "productGroupStructure.constant.imageSelection", null));
                        break;
                    case 5:
                        productGroupStructureDTO.setStructureType(MessageUtils.message(request, null, "productGroupStructure.constant.productGroupRestriction", null));
                        break;
                    case 6:
                        productGroupStructureDTO.setStructureType(MessageUtils.message(request, null, "productGroupStructure.constant.depositCharge", null));
                        break;
                    case 7:
                       productGroupStructureDTO.setStructureType(MessageUtils.message(request, null, "productGroupStructure.constant.depositChargeRefund", null));
                        break;
                    case 8:
                        productGroupStructureDTO.setStructureType(MessageUtils.message(request, null, "productGroupStructure.constant.department", null));
                        break;
                    case 9:
                        productGroupStructureDTO.setStructureType(MessageUtils.message(request, null, "productGroupStructure.constant.linkedDepartment", null));
                        break;
                    case 11:
                        productGroupStructureDTO.setStructureType(MessageUtils.message(request, null, "productGroupStructure.constant.alternate", null));
                        break;
                    case 12:
                        productGroupStructureDTO.setStructureType(MessageUtils.message(request, null, "productGroupStructure.constant.seasons", null));
                        break;
                    case 13:
                        productGroupStructureDTO.setStructureType(MessageUtils.message(request, null, "productGroupStructure.constant.catalogue", null));
                        break;
                    default:
                        productGroupStructureDTO.setStructureType(MessageUtils.message(request, null, "productGroupStructure.constant.notDefined", null));
                        break;
                }
            }
        }

        // records starts as EMPTY_BLOCK, not null, so this log line also works on the path where
        // no search ran.
        if (log.isDebugEnabled()) log.debug("searchByName=" + searchByName + " selection=" + selection + " records=" + records.getSize());

        return records;
    }

    /**
     * This is the same key under which ProductGroupStructureDisplayCtrl and
     * ProductGroupStructureProcessCtrl keep the selected structure.
     */
    protected String getStoreDtoKey() {
        return "PRODUCT_GROUP_STRUCTURE_DTO";
    }
}
