/*
 * Groups a SolPuopPriceDTO, a SolPuopLinkDTO and a ProdUnitOfPurchDTO so the three can be passed
 * and returned as one value, with plain getters and setters and no further behaviour.
 */
package com.cytelin.v21.star.persistence.supplier;

public class SupplierControlData {

    private SolPuopPriceDTO solPuopPriceDTO;
    private SolPuopLinkDTO solPuopLinkDTO;
    private ProdUnitOfPurchDTO prodUnitOfPurchDTO;

    public SupplierControlData(SolPuopPriceDTO solPuopPriceDTO, SolPuopLinkDTO solPuopLinkDTO,
            ProdUnitOfPurchDTO prodUnitOfPurchDTO) {
        // References are stored as given, with no null check, so any of the three may be null and
        // later changes to those objects show through the getters.
        this.solPuopPriceDTO = solPuopPriceDTO;
        this.solPuopLinkDTO = solPuopLinkDTO;
        this.prodUnitOfPurchDTO = prodUnitOfPurchDTO;
    }

    public SolPuopPriceDTO getSolPuopPriceDTO() {
        return solPuopPriceDTO;
    }

    public void setSolPuopPriceDTO(SolPuopPriceDTO solPuopPriceDTO) {
        this.solPuopPriceDTO = solPuopPriceDTO;
    }

    public SolPuopLinkDTO getSolPuopLinkDTO() {
        return solPuopLinkDTO;
    }

    public void setSolPuopLinkDTO(SolPuopLinkDTO solPuopLinkDTO) {
        this.solPuopLinkDTO = solPuopLinkDTO;
    }

    public ProdUnitOfPurchDTO getProdUnitOfPurchDTO() {
        return prodUnitOfPurchDTO;
    }

    public void setProdUnitOfPurchDTO(ProdUnitOfPurchDTO prodUnitOfPurchDTO) {
        this.prodUnitOfPurchDTO = prodUnitOfPurchDTO;
    }
}
