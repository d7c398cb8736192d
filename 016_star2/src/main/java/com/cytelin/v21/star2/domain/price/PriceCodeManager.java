package com.cytelin.v21.star2.domain.price;

import com.cytelin.v21.star2.persistence.price.IPriceCodeDAO;

import java.util.Collection;
import java.util.List;

/**
 * Every lookup delegates to priceCodeDAO, so it must be set before first use.
 */
public class PriceCodeManager implements IPriceCodeManager {

	private IPriceCodeDAO priceCodeDAO;

	/**
	 * Standard getter method for the instance variable {@link #priceCodeDAO}.
	 *
	 * @return The current value of {@link #priceCodeDAO}
	 */
	public IPriceCodeDAO getPriceCodeDAO() {
		return priceCodeDAO;
	}

	/**
	 * Standard setter method for the instance variable {@link #priceCodeDAO}.
	 *
	 * @param priceCodeDAO The new value for {@link #priceCodeDAO}
	 */
	public void setPriceCodeDAO(IPriceCodeDAO priceCodeDAO) {
		this.priceCodeDAO = priceCodeDAO;
	}

	@Override
	public IPriceCode getByConstant(int constant) {
		// Only this lookup casts the DAO result to IPriceCode.
		return (IPriceCode) priceCodeDAO.getByConstant(constant);
	}

	@Override
	public IPriceCode getByCode(String code) {
		return priceCodeDAO.getByCode(code);
	}

	@Override
	public Collection<IPriceCode> getCodes(List<String> codes) {
		return priceCodeDAO.getCodes(codes);
	}

}
