/*
 * Deletes one line from the stock count form held in the session, identified by the displayerID
 * and pos request parameters. It first removes the matching line from the view's displayers and
 * remembers its quantity, unit and case size. It then rebuilds the session DTO's line list: the
 * matching product line is flagged deleted if it was persisted and dropped otherwise, and the
 * totaller line for the same sku has the removed quantity taken off. The rebuilt list is stored
 * back under stockCountForm and the request goes to the Success forward.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockCountFormLineDeleteCtrl extends BaseCtrl {

    /**
     * Needs a StockCountFormDTO under stockCountForm in the session and the sku and pos
     * parameters, since both are compared with equals before any null check.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

        log.debug("In StockCountLineDelete.process");
        StockCountFormView view = (StockCountFormView) form;

        StockCountFormDTO dto = (StockCountFormDTO) SessionObject
                .retrieve("stockCountForm", "TEMP", request);

        String sku = request.getParameter("sku");
        String pos = request.getParameter("pos");
        String displayerID = request.getParameter("displayerID");
        
        // The literal text null becomes the empty string, so it compares equal to the empty
        // default used below for lines that have no product code or location.
        if (sku.equals("null")) {
            sku = "";
        }
        if (pos.equals("null")) {
            pos = "";
        }

        log.info("Deleting sku: " + sku);
        Collection displayers = view.getDisplayers();

        String checkSku = "";
        String checkPos = "";
        Collection dtolines = dto.getLines();
        Collection newDTOLines = new ArrayList();
        Iterator dtoLineIt = dtolines.iterator();

        // qty, unitContainer and caseSize stay unset unless a displayer matches; a null qty later
        // leaves every totaller unchanged.
        BigDecimal qty = null;
        String caseSize = "";
        UnitContainer unitContainer = null;
        Iterator displayerIt = displayers.iterator();
        log.debug("DELETE BEFORE Displayers Size: " + displayers.size());

        while (displayerIt.hasNext()) {
            StockCountLineDisplayer displayer = (StockCountLineDisplayer) displayerIt.next();

            checkSku = "";
            checkPos = "";
            
            if (displayer.getProductCode() != null) {
                checkSku = displayer.getProductCode();
            }
            if (displayer.getLocationID() != null) {
                checkPos = displayer.getLocationID().getStringRepresentation();
                
            }
            log.debug("DELETE Checking Displayer " + displayer.getDisplayerID() + " [" + displayerID + "]");
            // A line matches only on both its displayer ID and its location text, so the same ID
            // at another location is kept; the break means only the first match is removed.
            if (displayer.getDisplayerID().equals(new SimplePrimaryKey(displayerID)) && checkPos.equals(pos)) {
                log.debug("Displayer FOUND");
                qty = new BigDecimal(displayer.getQuantity());
                unitContainer = displayer.getSelectedUnit();
                caseSize = displayer.getCaseSize();

                displayerIt.remove();
                break;
            }
        }
        log.debug("DELETE AFTER Displayers Size: " + displayers.size());
        view.setDisplayers(displayers);
        boolean delete = false;
        // Runs after the displayer search because adjusting the totaller needs the quantity and
        // unit captured there. Lines that are kept are collected in newDTOLines, which replaces
        // the DTO's list at the end.
        while (dtoLineIt.hasNext()) {
            delete = false;
            StockCountLineDTO checkLineDTO = (StockCountLineDTO) dtoLineIt.next();

            checkSku = "";
            checkPos = "";
            if (checkLineDTO.getProductSku() != null) {
                checkSku = checkLineDTO.getProductSku();
            }
            // 71601 marks a totaller line
            if (checkLineDTO.getTypeConstant() != 71601) {
                // When a line has both keys, the location key is the one compared, because it is
                // read second and overwrites checkPos.
                if (checkLineDTO.getProductPositionKey() != null) {
                    checkPos = checkLineDTO.getProductPositionKey().getStringRepresentation();
                }
                if (checkLineDTO.getLocationKey() != null) {
                    checkPos = checkLineDTO.getLocationKey().getStringRepresentation();
                }

                log.error("Checking dto " + checkLineDTO.getPrimaryKey() + " [" + displayerID + "]");

                if (checkLineDTO.getPrimaryKey().equals(new SimplePrimaryKey(displayerID))
                        && checkPos.equals(pos)) {
                    log.error("dto FOUND - Persisted? " + checkLineDTO.isPersisted() + " - " + checkLineDTO.getPrimaryKey());
                    // A persisted line with a key stays in the list, flagged as deleted; a line
                    // that was never saved is removed outright.
                    if (checkLineDTO.isPersisted() && checkLineDTO.getPrimaryKey() != null) {
                        checkLineDTO.setDeleted();

                    } else {
                        dtoLineIt.remove();
                        continue; //dont add to new coll
                    }
                }
            } else {
                // Totaller lines match on sku rather than on displayer ID, and change only when a
                // displayer was actually removed.
                if (checkSku.equals(sku) && qty != null) {
                    log.debug("Totaller FOUND");

                    log.debug("Totaller Value BEFORE: " + checkLineDTO.getQuantityCounted().toString());
                    IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
                    IProduct product = ProductServiceHome.create().findByProductCode(sku, store);
                    // The product is looked up for the request's store because the conversion from
                    // the displayer's unit to the stock recording quantity needs it. For example,
                    // if the removed line converts to 4 and the totaller held 10, it becomes 6; if
                    // it held exactly 4 it reaches zero and is handled below.
                    IProductQuantity productQuantity = UnitsHelper.getStockQuantity(unitContainer, product, qty);
                    checkLineDTO.setQuantityCounted(checkLineDTO.getQuantityCounted().subtract(
                            productQuantity.getQuantityStockRecording()));
                    log.debug("Totaller Value AFTER: " + checkLineDTO.getQuantityCounted().toString());

                    // The sign is tested rather than using BigDecimal.equals, so a total of 0.00
                    // also matches here and the line is removed.
                    if (checkLineDTO.getQuantityCounted().signum() == 0) {
                        log.debug("Totaller DELETED Persisted? " + checkLineDTO.isPersisted());
                        if (checkLineDTO.getPrimaryKey() != null && checkLineDTO.isPersisted()) {
                            checkLineDTO.setDeleted();

                        } else {
                            dtoLineIt.remove();
                            continue; //dont add to new coll
                        }
                    }

                }
            }

            newDTOLines.add(checkLineDTO);
        }
        
        // Totallers for other skus and lines that did not match pass into the new list unchanged.
        dto.setLines(newDTOLines);

        Iterator lineDTOIt = dto.getLines().iterator();
        while (lineDTOIt.hasNext()) {
            StockCountLineDTO lineDTO = (StockCountLineDTO) lineDTOIt.next();
            log.error("DELETE Processing....." + lineDTO.getProductDescription() + " - " + lineDTO.getPrimaryKey() + " - " + lineDTO.getQuantityCounted());
        }

        // Storing the DTO back keeps the session copy in step with these changes for the later
        // save and variance steps.
        SessionObject.store("stockCountForm", "TEMP", dto, request);

        log.debug("StockCountLineDelete finding SUCCESS forward");
        return findForward(mapping, "Success");
    }

}
