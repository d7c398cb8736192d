package com.cytelin.v21.star.domain.hhtpriceaudit;

import com.cytelin.v21.star.persistence.price.MarkdownPriceDTO;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

/**
 * What the hand-held price audit shows for one scanned code: the product, the selling code (null
 * when a product code was scanned), the local retail price of the store, the lowest markdown price, the
 * product status and the selling pack size.
 */
public class HHTPriceAuditData {

    private DeprecatedProductDTO productDTO;
    private DeprecatedSellingCodeDTO sellingCodeDTO;
    private LocalPriceDTO priceDTO;
    private MarkdownPriceDTO markdownPrice;
    private DeprecatedValidationCodeDTO validationCodeDTO;
    private String sellingPackSize;

    public DeprecatedProductDTO getProductDTO() {
        return productDTO;
    }

    public void setProductDTO(DeprecatedProductDTO productDTO) {
        this.productDTO = productDTO;
    }

    public DeprecatedSellingCodeDTO getSellingCodeDTO() {
        return sellingCodeDTO;
    }

    public void setSellingCodeDTO(DeprecatedSellingCodeDTO sellingCodeDTO) {
        this.sellingCodeDTO = sellingCodeDTO;
    }

    public LocalPriceDTO getPriceDTO() {
        return priceDTO;
    }

    public void setPriceDTO(LocalPriceDTO priceDTO) {
        this.priceDTO = priceDTO;
    }

    public MarkdownPriceDTO getMarkdownPrice() {
        return markdownPrice;
    }

    public void setMarkdownPrice(MarkdownPriceDTO markdownPrice) {
        this.markdownPrice = markdownPrice;
    }

    public DeprecatedValidationCodeDTO getValidationCodeDTO() {
        return validationCodeDTO;
    }

    public void setValidationCodeDTO(DeprecatedValidationCodeDTO validationCodeDTO) {
        this.validationCodeDTO = validationCodeDTO;
    }

    public String getSellingPackSize() {
        return sellingPackSize;
    }

    public void setSellingPackSize(String sellingPackSize) {
        this.sellingPackSize = sellingPackSize;
    }
}
