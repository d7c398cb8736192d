package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.domain.user.IUser;

import java.util.List;

/**
 * Persistence of stock count forms, looked up by a string id.
 */
public interface IStockCountFormDAO
{

	/**
	 * Returns a form object; callers should use the returned instance.
	 */
	IStockCountFormPI save(IStockCountFormPI stockCountForm);

	IStockCountFormPI getById(String id);

	IStockCountFormPI delete(IStockCountFormPI form);

	/**
	 * Return all of the stock count forms that have a status of PLANNED, OPEN or IN PROGRESS.
	 * 
	 * @return a list of qualifying stock count forms.
	 */
	List getIncompleteStockCountForms();

	/**
	 * Return the stock count forms that match a set of given search criteria.
	 * 
	 * @param maxResults
	 * @param stockFormCode
	 * @param name
	 * @param user
	 * @return the list of qualifying forms.
	 */
	List<IStockCountFormPI> searchByFormCodeOrName(int maxResults, String stockFormCode, String name, IUser user);

}
