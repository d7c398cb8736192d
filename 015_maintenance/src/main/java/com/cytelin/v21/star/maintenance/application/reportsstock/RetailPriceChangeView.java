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
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * RetailPriceChangeView holds the retail price change report selections.
 */
public class RetailPriceChangeView extends BaseValidatorView
{
	// View member variables for fields selected by user 
    private String productFrom;
    private String productGroupFrom;
    private String productGroupTo;
    private String groupTypeCode;

	// Member variables used for populating drop down lists
    private TreeMap groupTypesTreeMap = null;

    // Member variables used to store descriptions for product ranges
    private String productFromName;
    private String productGroupFromName;
    private String productGroupToName;

    // Date range selected by user
    private String dateFrom;
    private String dateTo;

	public String getProductFrom()
	{
		return productFrom;
	}
	public void setProductFrom(String productFrom)
	{
		this.productFrom = productFrom;
	}
	public String getProductFromName()
	{
		return productFromName;
	}
	public void setProductFromName(String productFromName)
	{
		this.productFromName = productFromName;
	}
	public void setProductGroupFrom(String productGroupFrom)
    {
        this.productGroupFrom = productGroupFrom;
    }
    public String getProductGroupFrom()
    {
        return productGroupFrom;
    }
    public String getProductGroupTo()
    {
        return productGroupTo;
    }
    public void setProductGroupTo(String productGroupTo)
    {
        this.productGroupTo = productGroupTo;
    }
    public String getProductGroupFromName()
    {
        return productGroupFromName;
    }
    public void setProductGroupFromName(String productGroupFromName)
    {
        this.productGroupFromName = productGroupFromName;
    }
    public String getProductGroupToName()
    {
        return productGroupToName;
    }
    public void setProductGroupToName(String productGroupToName)
    {
        this.productGroupToName = productGroupToName;
    }
    public TreeMap getGroupTypesTreeMap()
    {
        return groupTypesTreeMap;
    }
    
    public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap)
    {
        this.groupTypesTreeMap = groupTypesTreeMap;
    }
    
    /**
     * The map is null until setGroupTypesTreeMap has been called, so this must only be used after
     * that call.
     */
    public void setGroupTypesTreeMapEntry(Object key, Object value)
    {
        groupTypesTreeMap.put(key, value);
    }
    
    public String getGroupTypeCode()
    {
        return groupTypeCode;
    }
    
    public void setGroupTypeCode(String groupTypeCode)
    {
        this.groupTypeCode = groupTypeCode;
    }
    
    public String getDateFrom()
    {
        return dateFrom;
    }
    
    public void setDateFrom(String newDate)
    {
        dateFrom = newDate;
    }
    
    public String getDateTo()
    {
        return dateTo;
    }
    
    public void setDateTo(String newDate)
    {
        dateTo = newDate;
    }
    
    /**
     * This method will clear all the elements in the view and load the
     * product group types.
     */
    public void clearView(HttpServletRequest request)
    {
    	IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		user.getSystemClientOrgUnit().getPrimaryKey();
        
        // Names are cleared along with codes so descriptions from an earlier run cannot reach the
        // next parameter map. groupTypeCode is not cleared here.
        setProductGroupFrom(null);
        setProductGroupFromName(null);
        setProductGroupTo(null);
        setProductGroupToName(null);
        setDateFrom(null);
        setDateTo(null);
        setProductFrom(null);
        setProductFromName(null);

        // populate group types tree map
		setGroupTypesTreeMap(new TreeMap(new Comparator() {
			public int compare(Object a, Object b) {
				String s1 = (String) a;
				String s2 = (String) b;
				return s1.length() != s2.length() ? s1.length() - s2.length() : s1.compareTo(s2);
			}
		}));

			// Only group types of the structure fetched with constant 1 are listed. On a service
			// error the map stays empty and groupTypeCode keeps its previous value.
			try {
				RecordBlock recordBlock = null;

				// Get Product Group Structure DTO for level 1
				ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(
						1);

				// Get Record Block for level 1
				recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(),
						1, -1);

				// The default is set only when records exist.
				if (recordBlock.getRecords().size() > 0) {
					Iterator groupTypesIterator = recordBlock.getRecords().iterator();
					// Labels are numbered by record order, so the third record becomes "Level 3 -
					// " plus its level name. The number is not read from the DTO.
					int count = 0; // used to identify tree levels
					String firstKey = null;

					while (groupTypesIterator.hasNext()) {
						++count;
						ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
						// Keys are primary-key strings, ordered by length and then as text, so
						// numeric keys sort numerically. The default is the "Level 1" entry.
						if (count == 1) {
							firstKey = groupTypeDTO.getPrimaryKey().toString();
						}
						setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(),
								"Level " + count + " - " + groupTypeDTO.getLevelName());
					}

					// set initial value
					setGroupTypeCode(firstKey);
				}
			}
			catch (BOException boe) {
				log.error("RetailPriceChangeView.clearView", boe);
			} catch (RemoteException re) {
				log.error("RetailPriceChangeView.clearView", re);
			}
    }
}
