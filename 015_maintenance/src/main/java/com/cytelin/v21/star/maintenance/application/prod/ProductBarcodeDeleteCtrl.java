/*
 * Deletes a selling code from the product model held in the session, in one of two modes chosen by
 * the "quickProd" request parameter. In quick mode the code comes from the "selCode" parameter,
 * either as the full code or as a 1-based row number into the form's barcode list. The code must
 * exist and be vacant according to the selling-code service. A barcode model for it, marked
 * deleted, is then added to the product model if absent, and the code is dropped from the form's
 * list. In the other mode the form's barcode is looked up, and each model in the product model
 * with the same selling-code key is marked deleted. Any failure returns to the input page, either
 * with an ActionErrors message or with a warning set on the form.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class ProductBarcodeDeleteCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        // The mapping parameter names the session scope that the product model is read from;
        // without a parameter, "TEMP" is used.
        String scope = (mapping.getParameter()==null ? "TEMP" : mapping.getParameter());
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
        MessageResources messageResources = getResources(request);
        String quickProdMode = request.getParameter("quickProd");
        ActionErrors errors = new ActionErrors();

        // For delete in Quick Product Maintenance
        if (quickProdMode != null && quickProdMode.equalsIgnoreCase("true")) {
            // In quick mode the form is a ProductView, whose barcode collection holds
            // DeprecatedSellingCodeDTO entries; the other branch casts to BarcodeView instead.
            ProductView qview = (ProductView) form;
            log.info("Deleting Selling Code - Quick Product Maintenance");
            // Clears the warning left by an earlier attempt, so the page shows only this request's
            // outcome.
            qview.setShowDuplicateBarCodeWarning("");
            qview.setDuplicateBarCodeWarning("");
            String barCodeToDelete = request.getParameter("selCode");
            // A missing or empty code gets a "required" error keyed to sellingCodeError and goes
            // back to the input page without calling any service.
            if (barCodeToDelete == null || barCodeToDelete.equals("")) {
                error(errors, "sellingCodeError", "errors.sellingCodeRequired");
                saveErrors(request, errors);
                return mapping.getInputForward();
            } else {
                // Values shorter than 13 characters are taken as a row number, not a code. For
                // example, "2" selects the second entry of the form's barcodes. A short value that
                // is not numeric, such as "12A", becomes "" and then fails the existence check as
                // "not found". An out-of-range row also yields "".
                if (barCodeToDelete.length() < 13) {
                    try {
                        barCodeToDelete = getSelectedBarCode(qview.getBarcodes(), new Integer(barCodeToDelete));
                    } catch (NumberFormatException e) {
                        barCodeToDelete = "";
                    }
                }
                log.debug("Delete Selling Code: " + barCodeToDelete);
                // Service errors during the existence check are logged and reported here as "not
                // found", not thrown.
                boolean sellingCodeExist = this.isSellingCodeValid(barCodeToDelete);
                log.debug("Selling Code Exists: " + sellingCodeExist);
                if (!sellingCodeExist) {
                    error(errors, "sellingCodeError", "errors.sellingCodeNotFound");
                    saveErrors(request, errors);
                    return mapping.getInputForward();
                }
                DeprecatedSellingCodeDTO sellingCodeDTO = SellingCodeServiceHome.create().findByCodeOnly(barCodeToDelete.trim());
                // A null DTO counts as not vacant; otherwise the service decides whether the code
                // can be removed.
                boolean vacantSellingCode = this.isSellingCodeVacant(sellingCodeDTO);
                if (vacantSellingCode) {
                    // This must run before removeDeletedSellingCode, so that the product model
                    // holds a deleted-status model for the code even if it was not loaded before.
                    this.getAllBarcodeModels(pm, sellingCodeDTO.getCode());
                    this.removeDeletedSellingCode(qview.getBarcodes(), pm.getBarcodes(), barCodeToDelete);
                    return findForward(mapping, "Success");
                } else {
                    // Refusal is shown as a form warning ("vacantSellingCode" plus the
                    // errors.scDeleteFailure text), not through ActionErrors.
                    qview.setShowDuplicateBarCodeWarning("vacantSellingCode");
                    qview.setDuplicateBarCodeWarning(messageResources.getMessage("errors.scDeleteFailure"));
                    return mapping.getInputForward();
                }
            }
        } else {
            // Product Maintenance
            log.info("Deleting Selling Code - Product Maintenance");
            BarcodeView view = (BarcodeView) form;
            // This branch skips the existence check. A code that is not found gives a null DTO,
            // which isSellingCodeVacant treats as not vacant, so the user sees the refusal
            // warning.
            DeprecatedSellingCodeDTO sellingCodeDTO = SellingCodeServiceHome.create().findByCodeOnly(view.getBarcode().trim());
            boolean vacantSellingCode = this.isSellingCodeVacant(sellingCodeDTO);
            log.debug("Is Selling Code vacant=" + vacantSellingCode);
            if (vacantSellingCode) {
                // The loop has no break, so every model whose selling-code primary key equals the
                // found one is marked deleted. The models stay in the collection; only their
                // status changes.
                Iterator it = pm.getBarcodes().iterator();
                BarcodeModel model;
                while (it.hasNext()) {
                    model = (BarcodeModel) it.next();
                    log.debug("##Deleting Selling Code: " + model.getSellingCodeDTO().getPrimaryKey() + " ? ");
                    if (sellingCodeDTO.getPrimaryKey().equals(model.getSellingCodeDTO().getPrimaryKey())) {
                        log.debug("YES");
                        model.getSellingCodeDTO().setDeleted();
                    } else {
                        log.debug("NO");
                    }
                }
                return findForward(mapping, "Success");
            } else {
                view.setShowDuplicateBarCodeWarning("vacantSellingCode");
                view.setDuplicateBarCodeWarning(messageResources.getMessage("errors.scDeleteFailure"));
                return mapping.getInputForward();
            }
        }
    }

    /**
     * Checks if selling code exists
     */
    private boolean isSellingCodeValid(String barCodeToDelete) {
        // Null or empty input returns false without a service call.
        if (barCodeToDelete == null || barCodeToDelete.equals("")) {
            return false;
        }
        // Returns true only when the service finds a DTO. BOException and RemoteException are
        // logged and give false.
        try {
            DeprecatedSellingCodeDTO sellingCodeDTO = SellingCodeServiceHome.create().findByCodeOnly(barCodeToDelete);
            return sellingCodeDTO != null;
        } catch (BOException e) {
            log.error(e);
        } catch (RemoteException e) {
            log.error(e);
        }
        return false;
    }

    /**
     * Returns the selling code string based by its location in the row
     * @param barCodeToDelete 1-based row number of the selling code
     */
    private String getSelectedBarCode(Collection barcodes, Integer barCodeToDelete) {
        // Row numbers are 1-based. With 3 entries, row 3 maps to array index 2, while rows 0 or 4
        // return "".
        if (barcodes == null || barcodes.size() < 1
                || barCodeToDelete.intValue() < 1 || barCodeToDelete.intValue() > barcodes.size()) {
            return "";
        } else {
            Object[] barCodesArray = barcodes.toArray();
            // Row order is the collection's iteration order as captured by toArray. Each element
            // must be a DeprecatedSellingCodeDTO, or the cast fails.
            DeprecatedSellingCodeDTO model = (DeprecatedSellingCodeDTO)barCodesArray[barCodeToDelete.intValue() - 1];
            return model.getCode();
        }
    }

    /**
     * Checks if selling code can be removed
     */
    private boolean isSellingCodeVacant(DeprecatedSellingCodeDTO sellingCodeDTO) throws BOException, RemoteException {
        // A null DTO means the lookup found nothing, so false is returned without asking the
        // service.
        if (sellingCodeDTO == null) {
            return false;
        }
        return SellingCodeServiceHome.create().isSellingCodeVacant(sellingCodeDTO);
    }

    /**
     * Adds the barcode model of the given selling code, marked as deleted, if not yet present
     */
    private void getAllBarcodeModels(ProductModel pm, String sellingCode) throws BOException, RemoteException {
        log.debug("Barcode Models BEFORE: " + pm.getBarcodes().size());
        PriceDTO fullRetailPriceDTO = null;
        PriceDTO splitRetailPriceDTO = null;
        DeprecatedSellingCodeDTO sellingCodeDTO = null;

        sellingCodeDTO = SellingCodeServiceHome.create().findByCodeOnly(sellingCode);
        // Set status to deleted
        sellingCodeDTO.setDeleted();
        // The full retail price for this product, selling code and store at the current time. The
        // split price below differs only in passing true in place of false as the last argument.
        fullRetailPriceDTO = PriceServiceHome.create().getPrice(pm.getProductDTO().getPrimaryKey(),
                                                                sellingCodeDTO.getPrimaryKey(), 
                                                                pm.getStoreOrganisationalUnitDTO().getPrimaryKey(), 
                                                                Dates.now(), 
                                                                3,
                                                                false);
        
        // The split price is fetched only when the model has a split-pack unit of sale with a
        // primary key; otherwise splitRetailPriceDTO stays null and the model is built with null.
        if(pm.getSplitPackProductUnitOfSaleDTO() != null && pm.getSplitPackProductUnitOfSaleDTO().getPrimaryKey() != null) {
            splitRetailPriceDTO = PriceServiceHome.create().getPrice(pm.getProductDTO().getPrimaryKey(), 
                                                                     sellingCodeDTO.getPrimaryKey(),
                                                                     pm.getStoreOrganisationalUnitDTO().getPrimaryKey(), 
                                                                     Dates.now(), 
                                                                     3,
                                                                     true);
        }
        // The halo and lalo prices come from the same call and differ only in the second argument,
        // 4 versus 5.
        PriceDTO haloPriceDTO = PriceServiceHome.create().getSellingCodePrice(pm.getProductUnitOfSaleDTO().getPrimaryKey(),
                                                                              4,
                                                                              pm.getStoreOrganisationalUnitDTO().getPrimaryKey(),
                                                                              pm.getCompanyOrganisationalUnitDTO().getPrimaryKey(),
                                                                              pm.getProductDTO().getPrimaryKey(),
                                                                              sellingCodeDTO.getPrimaryKey(),
                                                                              Dates.now());

        PriceDTO laloPriceDTO = PriceServiceHome.create().getSellingCodePrice(pm.getProductUnitOfSaleDTO().getPrimaryKey(),
                                                                              5,
                                                                              pm.getStoreOrganisationalUnitDTO().getPrimaryKey(),
                                                                              pm.getCompanyOrganisationalUnitDTO().getPrimaryKey(),
                                                                              pm.getProductDTO().getPrimaryKey(),
                                                                              sellingCodeDTO.getPrimaryKey(),
                                                                              Dates.now());
        BarcodeModel bm = new BarcodeModel(pm, sellingCodeDTO, pm.getProductMetricDTO(), fullRetailPriceDTO, splitRetailPriceDTO, haloPriceDTO, laloPriceDTO);

        // Whether the new model counts as present depends on BarcodeModel's equality. If an equal
        // model is already there, the new one is dropped and the collection size is unchanged.
        if (!pm.getBarcodes().contains(bm)) {
            pm.getBarcodes().add(bm);
        }
        log.debug("Barcode Models AFTER: " + pm.getBarcodes().size());
    }

    /**
     * Removes selling code from collections
     * @param barcodes Contains all selling code
     * @param modelCollection Contains all barcodemodel
     * @param barCodeToDelete Selling code to be removed
     */
    private void removeDeletedSellingCode(Collection barcodes, Collection modelCollection, String barCodeToDelete) {
        String sellingCode;

        // A null or empty form list means nothing is done at all, including to the model
        // collection.
        if (barcodes != null && barcodes.size() > 0) {
            log.debug("Barcodes BEFORE: " + barcodes.size());

            // Matching is by exact string equality with no trimming. Only the first matching DTO
            // is removed, through the iterator, which is the supported way to remove during
            // iteration.
            for (Iterator barcodesIT = barcodes.iterator(); barcodesIT.hasNext();) {
                DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) barcodesIT.next();
                sellingCode = sellingCodeDTO.getCode();
                log.debug("[" + barCodeToDelete + "] " + sellingCode);
                if (sellingCode.equals(barCodeToDelete)) {
                    log.debug("SELLING CODE FOUND");
                    barcodesIT.remove();
                    break;
                }
            }

            log.debug("Barcodes AFTER: " + barcodes.size());

            log.debug("Barcode Models BEFORE: " + modelCollection.size());

            // Models are not removed; the first model whose code matches is marked deleted. That
            // may be a model that was already present or the one just added, so the logged sizes
            // before and after are equal.
            for (Iterator modelsIT = modelCollection.iterator(); modelsIT.hasNext();) {
                BarcodeModel barcodeModel = (BarcodeModel) modelsIT.next();
                String barcodeSellingCode  = barcodeModel.getSellingCodeDTO().getCode();
                log.debug("[" + barCodeToDelete + "] " + barcodeSellingCode);
                if (barcodeSellingCode.equals(barCodeToDelete)) {
                    log.debug("MODEL FOUND");
                    barcodeModel.getSellingCodeDTO().setDeleted();
                    break;
                }
            }
            log.debug("Barcode Models AFTER: " + modelCollection.size());
        }
    }
}
