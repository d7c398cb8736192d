/*
 * Bundles a product group DTO, its OrguPrgpLinkDTO link and a caller-supplied flag saying whether
 * the data may be modified into one persistence entity. The constructor stores both DTO references
 * as given. The persisted check and the string form are both built from those two DTOs.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductGroupData extends PersistenceEntityImpl implements Serializable {
	private static ILog log = LogFactory.getLog(ProductGroupData.class);

	private DeprecatedProductGroupDTO productGroup;
	private OrguPrgpLinkDTO productGroupOrguLink;
	private boolean productGroupDataCanBeModified;


	public ProductGroupData(DeprecatedProductGroupDTO productGroup, OrguPrgpLinkDTO productGroupOrguLink, boolean productGroupDataCanBeModified) throws BOException {
		this.productGroup = productGroup;
		this.productGroupOrguLink = productGroupOrguLink;
		this.productGroupDataCanBeModified = productGroupDataCanBeModified;
	}

	public boolean getProductGroupDataCanBeModified() {
		return productGroupDataCanBeModified;
	}

	public DeprecatedProductGroupDTO getProductGroup() {
		return (DeprecatedProductGroupDTO) productGroup;
	}

	public OrguPrgpLinkDTO getProductGroupOrguLink() {
		return (OrguPrgpLinkDTO) productGroupOrguLink;
	}

	public void setLCount(BigDecimal lCount) {
	}

	public BigDecimal getLCount() {
		return (null);
	}

	/**
	 * Counts as persisted only when both wrapped DTOs report persisted. Both must be non-null,
	 * otherwise this throws NullPointerException.
	 */
	public boolean isPersisted() {
		return productGroup.isPersisted() && productGroupOrguLink.isPersisted();
	}

	/**
	 * Like isPersisted, this needs both DTOs to be non-null.
	 */
	public String toString() {
		return "ProductGroupData [" + productGroup.toString() + " / " + productGroupOrguLink.toString() + "]";
	}
}
