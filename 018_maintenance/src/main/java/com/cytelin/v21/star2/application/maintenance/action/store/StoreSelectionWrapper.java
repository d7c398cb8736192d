package com.cytelin.v21.star2.application.maintenance.action.store;

import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;

import org.displaytag.exception.ObjectLookupException;

/**
 * Wrapper to display selection checkboxes for stores
 *
 */
public class StoreSelectionWrapper extends BaseWrapper {

	public StoreSelectionWrapper() {
	}

	/**
	 * Return an in/exclude checkbox string
	 *
	 * @param field The checkbox field name
	 * @return in/exclude string code
	 */
	public String getIncluded(String field) throws ObjectLookupException {
		IStore store = (IStore) this.getCurrentRowObject();
		StringBuffer sb = new StringBuffer();
		// Always empty, so the checkbox is rendered unchecked.
		String checkedStr = "";
		// The click handler receives the box, the store code and the field name, in that order.
		sb.append("<input type=\"checkbox\" onclick=\"javascript:updateCheckbox(this");
		sb.append(",'");
		sb.append(store.getCode());
		sb.append("',");
		sb.append("'");
		sb.append(field);
		sb.append("')");
		sb.append("\" name=\"");
		sb.append(field);
		sb.append("\"");
		sb.append(" ");
		sb.append(checkedStr);
		sb.append(">");
		return sb.toString();
	}
	/**
	 * Return the same checkbox string as getIncluded
	 *
	 * @param field The checkbox field name
	 * @return checkbox string code
	 */
	public String getSelected(String field) throws ObjectLookupException {
		// Same markup as getIncluded. The current row must be an IStore, or the cast throws.
		IStore store = (IStore) this.getCurrentRowObject();
		return getIncluded(field);
	}
}
