package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.BusinessEntityImpl;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;

public class PuopPrice extends BusinessEntityImpl implements IPuopPrice {

    /**
     * Both DTOs start null and stay null until set, so callers of the getters must allow for null.
     */
    private SolPuopPriceDTO solPuopPriceDTO = null;
    private SolPuopLinkDTO solPuopLinkDTO = null;

    
	/**
	 * @throws BOException
	 * 
	 */
	public PuopPrice() throws BOException {
	}


	/**
	 * @return Returns the solPuopPriceDTO.
	 */
	public SolPuopPriceDTO getSolPuopPriceDTO() {
		return solPuopPriceDTO;
	}


	/**
	 * @param solPuopPriceDTO The solPuopPriceDTO to set.
	 */
	public void setSolPuopPriceDTO(SolPuopPriceDTO solPuopPriceDTO) {
		// Stores the reference as passed; later changes to that DTO are visible through this
		// entity.
		this.solPuopPriceDTO = solPuopPriceDTO;
	}


	
	/**
	 * @return Returns the solPuopLinkDTO.
	 */
	public SolPuopLinkDTO getSolPuopLinkDTO() {
		return solPuopLinkDTO;
	}


	/**
	 * @param solPuopLinkDTO The solPuopLinkDTO to set.
	 */
	public void setSolPuopLinkDTO(SolPuopLinkDTO solPuopLinkDTO) {
		this.solPuopLinkDTO = solPuopLinkDTO;
	}
}
