/*
 * Looks up stock count templates by passing requests to an injected DAO and casting results to the
 * domain interface. Collaborators are set through setters before use. Lookups can return all
 * templates, a template by id, or a template by store and name.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProductManager;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountTemplateDAO;

import java.util.List;

/**
 * This is the Manager class for Stock Count Template
 */
public class StockCountTemplateManager implements IStockCountTemplateManager {

	/**
	 * Package-private fields, set through the setters below.
	 */
	IStockCountTemplateDAO stockCountTemplateDAO;
	IValidationCodeManager validationCodeManager;
	IProductManager productManager;

	public IStockCountTemplateDAO getStockCountTemplateDAO() {
		return stockCountTemplateDAO;
	}

	public void setStockCountTemplateDAO(IStockCountTemplateDAO stockCountTemplateDAO) {
		this.stockCountTemplateDAO = stockCountTemplateDAO;
	}

	public IValidationCodeManager getValidationCodeManager() {
		return validationCodeManager;
	}

	public void setValidationCodeManager(IValidationCodeManager validationCodeManager) {
		this.validationCodeManager = validationCodeManager;
	}

	public IProductManager getProductManager() {
		return productManager;
	}

	public void setProductManager(IProductManager productManager) {
		this.productManager = productManager;
	}

	/**
	 * This method returns all stock count templates
	 * 
	 */
	public List<IStockCountTemplate> getAllStockCountTemplates() {
		return stockCountTemplateDAO.getAllStockCountTemplates();
	}

	/**
	 * This method returns the stock count Template for given id
	 * 
	 */
	public IStockCountTemplate getById(String id) {
		// The DAO result must implement IStockCountTemplate, or this cast throws
		// ClassCastException.
		return (IStockCountTemplate) stockCountTemplateDAO.getById(id);
	}

	@Override
	public IStockCountTemplate getByName(IOrganisationalUnit store, String name) {
		// The store must also implement IOrganisationalUnitPI for this cast, and the DAO result is
		// cast to IStockCountTemplate.
		return (IStockCountTemplate) stockCountTemplateDAO.getByName((IOrganisationalUnitPI) store, name);
	}
}
