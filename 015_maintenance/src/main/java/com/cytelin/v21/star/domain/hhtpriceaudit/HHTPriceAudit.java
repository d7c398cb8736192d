/*
 * Builds the hand-held price audit data for one scanned code in a single call. It resolves the
 * product, then fills an HHTPriceAuditData with the product, the selling code, the store's local
 * price, the lowest markdown at the call's moment, the pack size and a status built from the
 * product's status constant. Each service is taken anew from its Home on every call, and no state
 * is kept between calls.
 */
package com.cytelin.v21.star.domain.hhtpriceaudit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.IPriceService;
import com.cytelin.v21.star.maintenance.service.price.LocalPriceServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ISellingCodeService;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTOHome;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * The scanned code is looked up as a selling code first, then as a product code;
 * the price data are the local price of the product in the store and its lowest markdown today.
 */
class HHTPriceAudit implements IHHTPriceAudit {

    public HHTPriceAuditData fetchBySellingCode(String sellingCode, PrimaryKey orgUnitID, PrimaryKey companyID)
            throws BOException, RemoteException {
        ISellingCodeService sellingCodeService = SellingCodeServiceHome.create();
        DeprecatedSellingCodeDTO sellingCodeDTO = sellingCodeService.findByCodeOnly(sellingCode);
        DeprecatedProductDTO productDTO;
        // On the SKU path sellingCodeDTO stays null, so the later steps that need it are guarded
        // by the same check.
        if (sellingCodeDTO != null) {
            productDTO = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());
        } else {
            productDTO = ProductServiceHome.create().findByProductSku(sellingCode);
        }
        // Neither lookup found a product, so null tells the caller the code is unknown and no
        // price service is called.
        if (productDTO == null) {
            return null;
        }

        HHTPriceAuditData data = new HHTPriceAuditData();
        data.setProductDTO(productDTO);
        data.setSellingCodeDTO(sellingCodeDTO);
        IPriceService priceService = PriceServiceHome.create();
        data.setPriceDTO(LocalPriceServiceHome.create().searchByProductKeyOrgUnit(orgUnitID, companyID, productDTO.getPrimaryKey()));
        data.setMarkdownPrice(priceService.getLowestMarkdownPriceByProductID(productDTO.getPrimaryKey(), new Date()));
        // Pack size only comes from a selling code; on the SKU path sellingPackSize stays null.
        if (sellingCodeDTO != null) {
            data.setSellingPackSize(sellingCodeService.getPackSize(sellingCodeDTO));
        }
        // Only a non-blank status constant gets a status object; it is trimmed before parsing, so
        // " 7 " gives constant 7.
        if (productDTO.getProductStatusConst() != null && productDTO.getProductStatusConst().trim().length() > 0) {
            try {
                DeprecatedValidationCodeDTO status = DeprecatedValidationCodeDTOHome.create();
                status.setConstant(Integer.parseInt(productDTO.getProductStatusConst().trim()));
                status.setDescription(productDTO.getProductStatusDescription());
                data.setValidationCodeDTO(status);
            } catch (Exception e) {
                throw new BOException(e);
            }
        }
        return data;
    }
}
