package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.domain.reason.IReasonType;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * Looks up reason types by key, by numeric type plus description, or by type given as a string or
 * as an int.
 */
public interface IReasonTypeDAO {

	/**
	 * Method name: getReasonTypes<br>
	 * <br>
	 * 
	 * @return a IReasonType Collection.
	 */
	Collection getReasonTypes();

	/**
	 * Method name: findByPrimaryKey<br>
	 * <br>
	 * Description: Find ReasonType by primary key.<br>
	 * <br>
	 * 
	 * @param primaryKey
	 *            an ReasonType primary key
	 * @return an instance of IReasonType
	 */
	IReasonType findByPrimaryKey(PrimaryKey primaryKey);

	/**
	 * Method name: findReasonTypes<br>
	 * <br>
	 * Description: Find ReasonType by criteria.<br>
	 * <br>
	 * 
	 * @param type
	 *            a type of ReasonType
	 * @param description
	 *            a description of ReasonType
	 * @return a IReasonType Collection.
	 */
	Collection findReasonTypes(int type, String description);

	/**
	 * Method name: findReasonTypeByType<br>
	 * <br>
	 * 
	 * @param type
	 *            a type of ReasonType
	 * @return an instance of IReasonType
	 */
	IReasonType findReasonTypeByType(String type);

	/**
	 * Method name: findReasonTypeByType<br>
	 * <br>
	 * 
	 * @param type
	 *            a type of ReasonType
	 * @return an instance of IReasonType
	 */
	IReasonType findReasonTypeByType(int type);

}
