package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.domain.BusinessEntity;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;

/**
 * The BusinessEntity of a link between a puop and its prices
 */
public interface IPuopPrice extends BusinessEntity
{
    /**
     * Get the underlyiing DTO
     * @return the dto containing the puop price
     */
    public SolPuopPriceDTO getSolPuopPriceDTO();

    /**
     * Set the business data transfer objects for the interface IPuopPrice
     * @param solPuopPriceDTO
     *                      business data transfer objects for the interface
     *                      IPuopPrice
     */
    public void setSolPuopPriceDTO(SolPuopPriceDTO solPuopPriceDTO);

    /**
     * Get the underlyiing DTO
     * @return the dto containing the link for the puop to the price
     */
    public SolPuopLinkDTO getSolPuopLinkDTO();

    /**
     * Set the business data transfer objects for the interface IPuopPrice
     * @param solPuopLinkDTO
     *            business data transfer objects for the interface IPuopPrice
     */
    public void setSolPuopLinkDTO(SolPuopLinkDTO solPuopLinkDTO);

}
