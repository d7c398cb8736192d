/*
 * Backs the daily demand report form: the product and product group bounds with their names, and
 * the group type menu with its selected code. clearView empties the bounds, then reads the group
 * types of the product group structure fetched with constant 1. It fills the menu with them in
 * record order and preselects the first. DailyDemandDisplayCtrl calls clearView before forwarding,
 * and DailyDemandCtrl later reads the bounds and the selected code.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

public class DailyDemandView extends BaseValidatorView{
	private String productFromName;
	private String productToName;

	private String productFrom;
	private String productTo;

	private String productGroupFrom;
	private String productGroupTo;

	private String productGroupFromName;
	private String productGroupToName;

	/**
	 * Keys are group type primary keys as strings and values are the menu labels; the map is null
	 * until clearView or the setter builds it.
	 */
	private TreeMap groupTypesTreeMap = null;
	private String groupTypeCode;

	public String getProductFromName() {
		return productFromName;
	}

	public void setProductFromName(String productFromName) {
		this.productFromName = productFromName;
	}

	public String getProductToName() {
		return productToName;
	}

	public void setProductToName(String productToName) {
		this.productToName = productToName;
	}

	public String getProductFrom() {
		return productFrom;
	}

	public void setProductFrom(String productFrom) {
		this.productFrom = productFrom;
	}

	public String getProductTo() {
		return productTo;
	}

	public void setProductTo(String productTo) {
		this.productTo = productTo;
	}

	public String getProductGroupFrom() {
		return productGroupFrom;
	}

	public void setProductGroupFrom(String productGroupFrom) {
		this.productGroupFrom = productGroupFrom;
	}

	public String getProductGroupTo() {
		return productGroupTo;
	}

	public void setProductGroupTo(String productGroupTo) {
		this.productGroupTo = productGroupTo;
	}

	public String getProductGroupFromName() {
		return productGroupFromName;
	}

	public void setProductGroupFromName(String productGroupFromName) {
		this.productGroupFromName = productGroupFromName;
	}

	public String getProductGroupToName() {
		return productGroupToName;
	}

	public void setProductGroupToName(String productGroupToName) {
		this.productGroupToName = productGroupToName;
	}

	public TreeMap getGroupTypesTreeMap() {
		return groupTypesTreeMap;
	}

	public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
		this.groupTypesTreeMap = groupTypesTreeMap;
	}

	/**
	 * Writes into the current map, so setGroupTypesTreeMap or clearView must have created one
	 * first; with the null starting value this throws.
	 */
	public void setGroupTypesTreeMapEntry(Object key, Object value) {
		this.groupTypesTreeMap.put(key, value);
	}

	public String getGroupTypeCode() {
		return groupTypeCode;
	}

	public void setGroupTypeCode(String groupTypeCode) {
		this.groupTypeCode = groupTypeCode;
	}

	public void clearView(HttpServletRequest request) {	

		setProductFrom(null);
		setProductFromName(null);

		setProductTo(null);
		setProductToName(null);

		setProductGroupFrom(null);
		setProductGroupFromName(null);

		setProductGroupTo(null);
		setProductGroupToName(null);

		// A fresh empty map is set before the lookup, so if a lookup fails or finds no records the
		// menu is empty rather than stale.
		setGroupTypesTreeMap(new TreeMap());


		try {
			ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);
			RecordBlock recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(), 1, -1);

			// Only a non-empty block reaches firstKey(), which would throw NoSuchElementException
			// on an empty map. When no records come back or a lookup fails, groupTypeCode keeps
			// whatever value it held before.
			if (recordBlock.getRecords().size() > 0) {
				final List recordKeys = new ArrayList();
				Iterator keysIterator = recordBlock.getRecords().iterator();
				while (keysIterator.hasNext()) {
					recordKeys.add(((ProductGroupTypeDTO)keysIterator.next()).getPrimaryKey().toString());
				}
				// Orders keys by their position in recordKeys rather than alphabetically. A key
				// missing from the list sorts after all listed ones, and two missing keys fall
				// back to string order. With recordKeys ["30","10"], compare("30","10") gives ia 0
				// and ib 1, so "30" comes first. indexOf scans the list on every comparison.
				setGroupTypesTreeMap(new TreeMap(new Comparator() {
					public int compare(Object a, Object b) {
						int ia = recordKeys.indexOf(a);
						int ib = recordKeys.indexOf(b);
						if (ia < 0 && ib < 0) {
							return ((Comparable)a).compareTo(b);
						}
						ia = ia < 0 ? Integer.MAX_VALUE : ia;
						ib = ib < 0 ? Integer.MAX_VALUE : ib;
						return ia < ib ? -1 : (ia == ib ? 0 : 1);
					}
				}));
				// count starts at 0 and is raised before each label is built, so the first record
				// is labelled Level 1.
				int count = 0;
				Iterator groupTypesIterator = recordBlock.getRecords().iterator();
				while(groupTypesIterator.hasNext()){
					count++;
					ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO)groupTypesIterator.next();
					// Labels are numbered in record order, and the map sorts its keys in the
					// same record order, so the menu order and the firstKey() default follow
					// level order.
					this.setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(), "Level " + count + " - " + groupTypeDTO.getLevelName());
				} // end while
				
				// Set the group type code to the first record
				//To check that we pick the first record in the group type drop down menu so make the page
				//load with one data instead of empty menu.
				this.setGroupTypeCode(this.getGroupTypesTreeMap().firstKey().toString());
			} // Prevent groupTypeDTO primary key to be null in case the recordBlock has not been populated.
		}
		catch (BOException boe) {
    		// Both failures are only logged, so the page still loads with whatever clearView had
    		// set up to that point.
    		log.error("StockWastageView.clearView", boe);
    	} catch (RemoteException re) {
    		log.error("StockWastageView.clearView", re);
    	}

	}

}
