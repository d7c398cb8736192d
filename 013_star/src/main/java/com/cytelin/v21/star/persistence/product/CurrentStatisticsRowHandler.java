/*
 * Sets a fixed store and product on each ICurrentStatisticsUpdateDTO it is handed, so every object
 * it processes carries the context the handler was built with.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

public class CurrentStatisticsRowHandler extends BaseIBatisRowHandler {

	ILog log = LogFactory.getLog(CurrentStatisticsRowHandler.class);

	private IPersistenceOrgUnit store;
	private IProductDTO product;

	protected boolean processObject(Object object) {
		// Objects of any other type are logged with their class name and left unchanged; true is
		// returned in both cases.
		if (!(object instanceof ICurrentStatisticsUpdateDTO)) {
			log.error("!!!!Not an ICurrentStatisticsUpdateDTO");
			log.error("!!!!is an " + object.getClass().getName());
			return true;
		}
		ICurrentStatisticsUpdateDTO dto = (ICurrentStatisticsUpdateDTO)object;
		log.error("!!!!Setting store");
		// The same store and product references are set on every object, so all DTOs processed by
		// one handler share them.
		dto.setOrgUnit(store);
		log.error("!!!!Setting product");
		dto.setProduct(product);
		log.error("!!!!product set");
		return true;
	}

	/**
	 * @param product
	 * @param store
	 */
	public CurrentStatisticsRowHandler(IProductDTO product, IPersistenceOrgUnit store) {
		this.product = product;
		this.store = store;
	}

}
