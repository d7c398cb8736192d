package com.cytelin.v21.star.maintenance.application.wastage;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Form bean kept in the session as "wastageForm". It holds the displayer rows edited by the
 * wastage controllers, the entry box, the search type and the group type list.
 */
public final class WastageView extends BaseValidatorView {

    /**
     * Controllers address rows by zero-based position in iteration order, so the collection must
     * keep a stable order. ArrayList keeps insertion order.
     */
    private Collection displayers = new ArrayList();
    private String entry = null;
    private int searchType = 0;

    private String errorMessage = "";
	public StockAdjustmentDisplayer currentDisplayer = null;

	private TreeMap groupTypesTreeMap = null;

	private String groupTypeCode;

    /**
     * Get the displayers.
     * @return Returns the displayers.
     */
    public Collection getDisplayers() {
        // Returns the live collection, and controllers change the rows in place.
        return this.displayers;
    }

    /**
     * Set the displayers.
     * @param displayers The displayers to set.
     */
    public void setDisplayers(Collection displayers) {
        this.displayers = displayers;
    }

    /**
     * Add a displayer to the Wastage View
     * @param displayer task bean
     */
    public void addDisplayer(StockAdjustmentDisplayer displayer){
        displayers.add(displayer);
    }

	/**
	 * @return the currentDisplayer
	 */
	public StockAdjustmentDisplayer getCurrentDisplayer() {
		return currentDisplayer;
	}

	/**
	 * @param currentDisplayer the currentDisplayer to set
	 */
	public void setCurrentDisplayer(StockAdjustmentDisplayer currentDisplayer) {
		this.currentDisplayer = currentDisplayer;
	}

	/**
     * @return Returns the entry.
     */
    public String getEntry() {
        return entry;
    }
    /**
     * @param entry The entry to set.
     */
    public void setEntry(String entry) {
        this.entry = entry;
    }
    /**
     * @return Returns the searchType.
     */
    public int getSearchType() {
        return searchType;
    }
    /**
     * @param searchType The searchType to set.
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public boolean isProductCodeSearchType(){
        // A searchType of 1 is a product code search and 0 is a selling code search. Any other
        // value is neither.
        return (new Integer(searchType).intValue() == 1);
    }

    public boolean isSellingCodeSearchType(){
        return (new Integer(searchType).intValue() == 0);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
        setEntry("");
        setErrorMessage("");
    }

    public void resetDisplayer(){
        // Replaces the collection rather than clearing it. A caller holding the old reference, as
        // WastageSaveCtrl does, still sees the old rows.
        displayers = new ArrayList();
    }

	/**
	 * @return the groupTypeCode
	 */
	public String getGroupTypeCode() {
		return groupTypeCode;
	}

	/**
	 * @param groupTypeCode the groupTypeCode to set
	 */
	public void setGroupTypeCode(String groupTypeCode) {
		this.groupTypeCode = groupTypeCode;
	}

	/**
	 * @return the groupTypesTreeMap used in the dropdown list
	 */
	public TreeMap getGroupTypesTreeMap() {
		return groupTypesTreeMap;
	}

	/**
	 * @param groupTypesTreeMap the groupTypesTreeMap to set
	 */
	public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
		this.groupTypesTreeMap = groupTypesTreeMap;
	}
	/**
	 * helper method to set an entry in the groupTypesTreeMap for a:
	 * key(the productGroupTypeCode), and value (the group level plus levelname)
	 * @param key
	 * @param value
	 */
	public void setGroupTypesTreeMapEntry(Object key, Object value) {
		// The tree map must be set first, by setupGroupTypes or setGroupTypesTreeMap. Otherwise
		// this throws NullPointerException.
		this.groupTypesTreeMap.put(key,value);
	}

	/**
	 * used to populate the Group Type select lists
	 */
	public void setupGroupTypes(HttpServletRequest request) {

		//creates a new instance of the tree map
		setGroupTypesTreeMap(new TreeMap());

		//get the groupTypeMap for the structure in question and load it into the form
		ProductGroupStructureDTO productGroupStructureDTO = null;
		RecordBlock recordBlock = null;
		int count = 0; //used to identify the group type level
		// On BOException or RemoteException the failure is only logged. The map keeps any entries
		// already added and groupTypeCode keeps its previous value.
		try {
			//get the product group structure by its constant
			productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);

			//create the record block of group types for the structure
			recordBlock = ProductGroupTypeServiceHome.create().findByStructure(
					productGroupStructureDTO.getPrimaryKey(),
					1,
					-1);


			//is there at least 1 record
			if (recordBlock.getRecords().size() > 0) {
				// The size check matters because firstKey on an empty TreeMap throws
				// NoSuchElementException. With no records, groupTypeCode is left unchanged.
				Iterator groupTypesIterator = recordBlock.getRecords().iterator();
				//for each record (product group type) add it to the tree map
				//ie get the next product group type
				while (groupTypesIterator.hasNext()) {
					count++; //used to identify the group type level
					ProductGroupTypeDTO productGroupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
					// count numbers levels in the order the records arrive, starting at 1; for
					// example, the third record becomes "Level 3 - " plus its level name. The
					// TreeMap sorts by key string, so "10" comes before "9".
					setGroupTypesTreeMapEntry(productGroupTypeDTO.getPrimaryKey().toString(), "Level "+ count +" - "+productGroupTypeDTO.getLevelName());
				}

				//select the first group type returned, Level 1
				this.setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
			}


		} catch (BOException boe) {
			log.error("StockAdjustmentsView.clearView", boe);
		} catch (RemoteException re) {
			log.error("StockAdjustmentsView.clearView", re);
		}
	}

}
