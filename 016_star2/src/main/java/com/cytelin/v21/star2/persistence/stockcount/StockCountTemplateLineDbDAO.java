/*
 * Reads the lines of one stock count template by running the getTemplateLines statement with the
 * template's id.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.HashMap;
import java.util.List;

public class StockCountTemplateLineDbDAO extends BaseSqlMapClientDao implements
		IStockCountTemplateLineDAO {

	private static final String NAMESPACE = "StockCountTemplateLine.";

	private static final String GET_BY_ID = NAMESPACE + "getById";

	private static final String GET_TEMPLATE_LINES = NAMESPACE + "getTemplateLines";

	@Override
	public IStockCountTemplateLinePI save(final IStockCountTemplateLinePI stockCountLine) {
		if (stockCountLine.isNew()) {
		}
		return stockCountLine;
	}

	@Override
	public IStockCountTemplateLinePI delete(final IStockCountTemplateLinePI stockCountLine) {
		return stockCountLine;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List getTemplateLines(final IStockCountTemplatePI stockCountTemplates) {
        HashMap params = new HashMap();
        // The template id is passed under the key formId, so the mapped statement must refer to it
        // by that name. A null template fails here with NullPointerException before any query
        // runs.
        params.put("formId", stockCountTemplates.getId());
        return (List) queryForList(GET_TEMPLATE_LINES, params);
    }

}
