/*
 * Form bean for the product activation selection screen, holding the group range codes and names,
 * the date range, the chosen group type code and a map of selectable group types. clearView resets
 * every input to null and rebuilds the map from the product group types of one structure. It
 * labels them by fetch order and defaults the selection to the first one. The controller later
 * fills in the names and reads these fields to build report parameters.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * View class responsible for interacting with generating a Product Activation report.
 *
 */
public class ProductActivationView extends BaseValidatorView {

	private String productGroupFrom;

	private String productGroupTo;

	private String productGroupFromName;

	private String productGroupToName;

	/**
	 * Maps a group type's primary key string to its "Level n - name" label; it is null until
	 * clearView or setGroupTypesTreeMap sets it. As a TreeMap it iterates in key string order, so
	 * entries need not appear in level order; for example, key "10" sorts before "9".
	 */
	private TreeMap groupTypesTreeMap = null;

    /**
     * Primary key string of the selected group type, which the controller resolves to that type's
     * level.
     */
    private String groupTypeCode;

    private String dateFrom;

    private String dateTo;


	public void setProductGroupFrom(String prodGrpFrom) {
		productGroupFrom = prodGrpFrom;

	}

	public String getProductGroupFrom() {
		return productGroupFrom;
	}

	public String getProductGroupTo() {
		return productGroupTo;
	}

	public void setProductGroupTo(final String productGroupTo) {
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

	public void setGroupTypesTreeMap(final TreeMap groupTypesTreeMap) {
		this.groupTypesTreeMap = groupTypesTreeMap;
	}

	/**
	 * Requires the map to be set first; on a fresh form the field is null and this call throws
	 * NullPointerException.
	 */
	public void setGroupTypesTreeMapEntry(final Object key, final Object value) {
		this.groupTypesTreeMap.put(key, value);
	}

	public String getGroupTypeCode() {
		return groupTypeCode;
	}

	public void setGroupTypeCode(final String groupTypeCode) {
		this.groupTypeCode = groupTypeCode;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String newDate) {
        dateFrom = newDate;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String newDate) {
        dateTo = newDate;
    }

	public void clearView(HttpServletRequest request) {
        IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        user.getSystemClientOrgUnit().getPrimaryKey();

		// initialize the input fields
		this.setProductGroupFrom(null);
		this.setProductGroupFromName(null);
		this.setProductGroupTo(null);
		this.setProductGroupToName(null);
        this.setDateFrom(null);
        this.setDateTo(null);
        this.setGroupTypeCode(null);

		// A new map on each call drops entries left from a previous clearView.
		this.setGroupTypesTreeMap(new TreeMap());

		try {
			RecordBlock recordBlock = null;
			ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome
					.create().fetchByConstant(1);
			recordBlock = ProductGroupTypeServiceHome.create().findByStructure(
					productGroupStructureDTO.getPrimaryKey(), 1, -1);
			// With no records the map is left empty.
			if (recordBlock.getRecords().size() > 0) {
				//  iterate through product group type record(s) and establish contents of
				//  TreeMap
				Iterator groupTypesIterator = recordBlock.getRecords().iterator();
				// count numbers the labels by fetch order starting at 1, so the third record read
				// is labelled "Level 3 - " followed by its level name.
				int count = 0;
				while (groupTypesIterator.hasNext()) {
					count ++;
					ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
					this.setGroupTypesTreeMapEntry(groupTypeDTO
                            .getPrimaryKey().toString(), "Level " + count + " - " +
							 groupTypeDTO.getLevelName());
				}
				// The default is the first record in fetch order, which is labelled Level 1. With
				// no records, groupTypeCode stays null because clearView resets it.
				this.setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
			}
		} catch (BOException boe) {
			// A failed lookup is only logged; the inputs stay reset as above and the map keeps
			// only the entries already added.
			log.error("ProductActivationView.clearView", boe);
		} catch (RemoteException re) {
			log.error("ProductActivationView.clearView", re);
        }
	}
}
