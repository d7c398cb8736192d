/*
 * Display wrapper for one print-list line. The constructor copies selling code, description, pack
 * size and status from the DTO, plus the string forms of retail price and count to print. It keeps
 * the DTO itself alongside these copies. Setters change only the copies, not the DTO. Label format
 * and its list of options are not filled by the constructor and stay null until set.
 */
package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;

import java.util.Collection;

/**
 * @see BaseDisplayer
 */
public class ShelfEdgeLabelsLineDisplayer extends BaseDisplayer {

	/**
	 * Returned as the very object passed to the constructor, so callers can reach the original
	 * line data.
	 */
	protected SelPrintListDTO selPrintListDTO;
	protected String labelFormat;
	protected String sellingCode;
	protected String prodDesc;
	protected String packSize;
	protected String prodStatus;
	/**
	 * Choices offered for labelFormat; null until setLabelFormatList is called.
	 */
	protected Collection labelFormatList;
	protected String retailPrice;
	protected String noToPrint;

	public ShelfEdgeLabelsLineDisplayer(SelPrintListDTO lineDTO) {
		this.selPrintListDTO = lineDTO;
		this.sellingCode = lineDTO.getSellingCode();
		this.prodDesc    = lineDTO.getProdDesc();
		this.packSize    = lineDTO.getPackSize();
		// Both retail price and number to print must be non-null, or the toString calls throw a
		// NullPointerException. A price of 1.50 becomes the string "1.50".
		this.retailPrice = lineDTO.getRetailPrice().toString();
		this.noToPrint   = lineDTO.getNoToPrint().toString();
		this.prodStatus  = lineDTO.getProdStatus();
	}

	public String getSellingCode() {
		return this.sellingCode;
	}

	public void setSellingCode(String sellingCode) {
		this.sellingCode = sellingCode;
	}

	public String getProdDesc() {
		return this.prodDesc;
	}

	public void setProdDesc(String prodDesc) {
		this.prodDesc = prodDesc;
	}

	public String getPackSize() {
		return this.packSize;
	}

	public void setPackSize(String packSize) {
		this.packSize = packSize;
	}

	public String getProdStatus() {
		return this.prodStatus;
	}

	public void setProdStatus(String prodStatus) {
		this.prodStatus = prodStatus;
	}

	public String getRetailPrice() {
		return this.retailPrice;
	}

	/**
	 * Only the displayed string changes; the DTO's retail price keeps its value.
	 */
	public void setRetailPrice(String retailPrice) {
		this.retailPrice = retailPrice;
	}

	public String getNoToPrint() {
		return this.noToPrint;
	}

	public void setNoToPrint(String noToPrint) {
		this.noToPrint = noToPrint;
	}

	public SelPrintListDTO getSelPrintList() {
		return this.selPrintListDTO;
	}

	public void setSelPrintList(SelPrintListDTO selPrintListDTO) {
		this.selPrintListDTO = selPrintListDTO;
	}

	public String getLabelFormat() {
		return this.labelFormat;
	}

	public void setLabelFormat(String labelFormat) {
		this.labelFormat = labelFormat;
	}

	public Collection getLabelFormatList() {
		return this.labelFormatList;
	}

	public void setLabelFormatList(Collection labelFormatList) {
		this.labelFormatList = labelFormatList;
	}

}
