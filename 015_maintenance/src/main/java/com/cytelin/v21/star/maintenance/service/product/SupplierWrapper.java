/*
 * Groups five DTOs into one object so they can be passed together. The constructor sets the link,
 * price and supplier DTOs. The org-unit link and unit-of-measure DTOs start as null and stay null
 * until their setters are called. The class holds no logic: each getter returns the stored
 * reference as it was given.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

public class SupplierWrapper {

	/**
	 * These fields are package-private, so classes in this package can read and change them
	 * directly without the accessors.
	 */
	SolPuopLinkDTO solPuopLinkDTO;
	SolPuopPriceDTO solPuopPriceDTO;
	SuppOrguLinkDTO suppOrguLinkDTO;
	SupplierDTO supplierDTO;
	DeprecatedUnitOfMeasureDTO unitOfMeasureDTO;

	/**
	 * Only the supplier DTO can be replaced later through a setter; the link and price DTOs have
	 * no setters.
	 */
	public SupplierWrapper(SolPuopLinkDTO solPuopLinkDTO,
						   SolPuopPriceDTO solPuopPriceDTO,
						   SupplierDTO supplierDTO){
		this.solPuopLinkDTO = solPuopLinkDTO;
		this.solPuopPriceDTO = solPuopPriceDTO;
		this.supplierDTO = supplierDTO;

	}

	public SolPuopLinkDTO getSolPuopLinkDTO() {
		return solPuopLinkDTO;
	}

	public SolPuopPriceDTO getSolPuopPriceDTO() {
		return solPuopPriceDTO;
	}

	public SuppOrguLinkDTO getSuppOrguLinkDTO() {
		return suppOrguLinkDTO;
	}
	public void setSuppOrguLinkDTO(SuppOrguLinkDTO suppOrguLinkDTO) {
		this.suppOrguLinkDTO = suppOrguLinkDTO;
	}
	public SupplierDTO getSupplierDTO() {
		return supplierDTO;
	}
	public void setSupplierDTO(SupplierDTO supplierDTO) {
		this.supplierDTO = supplierDTO;
	}
	public DeprecatedUnitOfMeasureDTO getUnitOfMeasureDTO() {
		return unitOfMeasureDTO;
	}
	public void setUnitOfMeasureDTO(DeprecatedUnitOfMeasureDTO unitOfMeasureDTO) {
		this.unitOfMeasureDTO = unitOfMeasureDTO;
	}
}
