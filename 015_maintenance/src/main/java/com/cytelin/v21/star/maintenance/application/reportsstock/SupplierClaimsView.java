/*
 * Holds the supplier-claims report form: product, product-group and supplier code and name bounds,
 * a date range, a report type, and two drop-down lists with their selected codes. clearView resets
 * the bounds and rebuilds the drop-downs from the product group and validation code services,
 * using the logged-on user's system client org unit for the supplier types. SupplierClaimsCtrl
 * later reads the same getters to build the report parameters. The group type list keeps the order
 * in which the service returns the types, through a comparator that reads an order map filled
 * while the list is built.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * View bean for this use case.
 */
public class SupplierClaimsView extends BaseValidatorView
{

	// PUBLIC

	public SupplierClaimsView()
	{
	}

	public String getRadioReportType()
	{
		return radioReportType;
	}

	public void setRadioReportType(String radioReportType)
	{
		this.radioReportType = radioReportType;
	}


	
	public String getProductFromName()
	{
		return this.productFromName;
	}

	public void setProductFromName(String productFromName)
	{
		this.productFromName = productFromName;
	}

	public String getProductToName()
	{
		return this.productToName;
	}

	public void setProductToName(String productToName)
	{
		this.productToName = productToName;
	}

	public String getProductFrom()
	{
		return this.productFrom;
	}

	public void setProductFrom(String productFrom)
	{
		this.productFrom = productFrom;
	}

	public String getProductTo()
	{
		return this.productTo;
	}

	public void setProductTo(String productTo)
	{
		this.productTo = productTo;
	}


	
	public String getProductGroupFrom()
	{
		return this.productGroupFrom;
	}

	public void setProductGroupFrom(String productGroupFrom)
	{
		this.productGroupFrom = productGroupFrom;
	}


	public String getProductGroupTo()
	{
		return this.productGroupTo;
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

	public String getSupplierFrom()
	{
		return this.supplierFrom;
	}

	public void setSupplierFrom(String supplierFrom)
	{
		this.supplierFrom = supplierFrom;
	}

	public String getSupplierTo()
	{
		return this.supplierTo;
	}

	public void setSupplierTo(String supplierTo)
	{
		this.supplierTo = supplierTo;
	}

	public String getSupplierFromName()
	{
		return this.supplierFromName;
	}

	public void setSupplierFromName(String supplierFromName)
	{
		this.supplierFromName = supplierFromName;
	}

	public String getSupplierToName()
	{
		return this.supplierToName;
	}

	public void setSupplierToName(String supplierToName)
	{
		this.supplierToName = supplierToName;
	}

	
	public TreeMap getReasonsFromTreeMap()
	{
		return this.reasonsFromTreeMap;
	}
	
	public Object getReasonsFromTreeMapEntry(Object key)
	{
		return this.reasonsFromTreeMap.get(key);
	}

	public void setReasonsFromTreeMap(TreeMap reasonsFromTreeMap)
	{
		this.reasonsFromTreeMap = reasonsFromTreeMap;
	}
	
	/**
	 * Needs setReasonsFromTreeMap to have been called first, since the field starts as null and
	 * clearView does not create it.
	 */
	public void setReasonsFromTreeMapEntry(Object key, Object value)
	{
		this.reasonsFromTreeMap.put(key,value);
	}

	public TreeMap getReasonsToTreeMap()
	{
		return this.reasonsToTreeMap;
	}
	
	public Object getReasonsToTreeMapEntry(Object key)
	{
		return this.reasonsToTreeMap.get(key);
	}

	public void setReasonsToTreeMap(TreeMap reasonsToTreeMap)
	{
		this.reasonsToTreeMap = reasonsToTreeMap;
	}
	
	/**
	 * As with the from map, the field starts as null and must be set before entries are added.
	 */
	public void setReasonsToTreeMapEntry(Object key, Object value)
	{
		this.reasonsToTreeMap.put(key,value);
	}
	
	public TreeMap getGroupTypesTreeMap()
	{
		return this.groupTypesTreeMap;
	}
	public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap)
	{
		this.groupTypesTreeMap = groupTypesTreeMap;
	}
	/**
	 * Keys are ordered by the comparator installed in clearView, so groupTypeOrder must already
	 * hold the key for it to land in fetch order.
	 */
	public void setGroupTypesTreeMapEntry(Object key, Object value)
	{
		this.groupTypesTreeMap.put(key,value);
	}
	public String getGroupTypeCode()
	{
		return this.groupTypeCode;
	}
	public void setGroupTypeCode(String groupTypeCode)
	{
		this.groupTypeCode = groupTypeCode;
	}

	public TreeMap getSupplierTypesTreeMap()
	{
		return this.supplierTypesTreeMap;
	}
	public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap)
	{
		this.supplierTypesTreeMap = supplierTypesTreeMap;
	}
	/**
	 * The supplier type map uses natural String order, so the "" key of "All" always sorts first.
	 */
	public void setSupplierTypesTreeMapEntry(Object key, Object value)
	{
		this.supplierTypesTreeMap.put(key,value);
	}
	public String getSupplierTypeCode()
	{
		return this.supplierTypeCode;
	}
	public void setSupplierTypeCode(String supplierTypeCode)
	{
		this.supplierTypeCode = supplierTypeCode;
	}

	public String getDateFrom()
	{
		return this.dateFrom;
	}
	public void setDateFrom(String newDate)
	{
		this.dateFrom = newDate;
	}
 
	public String getDateTo()
	{
		return this.dateTo;
	}
	public void setDateTo(String newDate)
	{
		this.dateTo = newDate;
	}
 
	/**
	 * Must run with a logged-on user stored in the session under "USER_CONTAINER"/"LOGON"; the
	 * primary key of that user's system client org unit is passed to the supplier type search.
	 */
	public void clearView(HttpServletRequest request)
	{
		// get the user logon
		IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
	    PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

		// initial values
		this.setProductFrom(null);
		this.setProductFromName(null);
		this.setProductTo(null);
		this.setProductToName(null);
		this.setProductGroupFrom(null);
		this.setProductGroupFromName(null);
		this.setProductGroupTo(null);
		this.setProductGroupToName(null);
		this.setSupplierFrom(null);
		this.setSupplierFromName(null);
		this.setSupplierTo(null);
		this.setSupplierToName(null);
		this.setDateFrom(null);
		this.setDateTo(null);
		// The report type and the text and date bounds are reset here, but groupTypeCode and
		// supplierTypeCode are set again only when their services return records.
		this.setRadioReportType("2");
		
		// Maps a group type key to its 1-based fetch position; the comparator below reads it, so
		// it must be filled before each key is put into the tree map.
		final Map groupTypeOrder = new HashMap();
		this.setGroupTypesTreeMap(new TreeMap(new Comparator()
		{
			public int compare(Object a, Object b)
			{
				Integer ia = (Integer) groupTypeOrder.get(a);
				Integer ib = (Integer) groupTypeOrder.get(b);
				// Keys with a position sort by it, keys without one sort after all positioned
				// keys, and two unpositioned keys fall back to their own natural order. For
				// example, keys "B" at 1 and "A" at 2 give B before A, and an unknown "C" comes
				// last.
				if (ia != null && ib != null) return ia.compareTo(ib);
				if (ia != null) return -1;
				if (ib != null) return 1;
				return ((Comparable) a).compareTo(b);
			}
		}));
		// Seeded with "" mapped to "All" before the lookup, so the drop-down has this entry even
		// when the search fails or finds nothing.
		this.setSupplierTypesTreeMap(new TreeMap());
		this.setSupplierTypesTreeMapEntry("","All");

		
		// Both tree maps are created before this block, so a service failure leaves them in place
		// with whatever entries were added before it.
		try
		{
			RecordBlock recordBlock = null;
			Iterator groupTypesIterator;
			ProductGroupTypeDTO groupTypeDTO;
			int count;
						
			ProductGroupStructureDTO productGroupStructureDTO = com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome
				.create()
				.fetchByConstant(1);

			// Group Types
			recordBlock = com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome
				.create()
				.findByStructure(productGroupStructureDTO.getPrimaryKey(), 1, -1);
			// With no group types found, the group type map stays empty and groupTypeCode keeps
			// its previous value.
			if (recordBlock.getRecords().size() > 0)
			{
				groupTypesIterator = recordBlock.getRecords().iterator();
				count = 0;
				while(groupTypesIterator.hasNext())
				{
					count++;
					groupTypeDTO  = (ProductGroupTypeDTO)groupTypesIterator.next();
					// Labels are numbered in fetch order, for example "Level 1 - name", "Level 2 -
					// name". The map sorts the group types in this same fetch order.
					groupTypeOrder.put(groupTypeDTO.getPrimaryKey().toString(), new Integer(count));
					this.setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(),("Level " +count+" - "+groupTypeDTO.getLevelName()));
				}
				// set the current group type to be the default one displayed
				this.setGroupTypeCode( this.getGroupTypesTreeMap().firstKey().toString());
			}
			
			//Supplier Types
			IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
			recordBlock = validationCodeService.search(601,systemID,"",1,1, -1);
			if (recordBlock.getRecords().size() > 0)
			{
				Iterator validationCodeIterator = recordBlock.getRecords().iterator();
				DeprecatedValidationCodeDTO validationCodeDTO;
							
				while(validationCodeIterator.hasNext())
				{
					validationCodeDTO = (DeprecatedValidationCodeDTO)validationCodeIterator.next();
					// Each code maps to "code - description"; a repeated code replaces the earlier
					// label.
					this.setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(),(validationCodeDTO.getCode() +" - "+validationCodeDTO.getDescription()));
				}
				// set the current supplier to be the default one displayed
				this.setSupplierTypeCode( this.getSupplierTypesTreeMap().firstKey().toString());
			}
						
		} 
		catch (BOException boe)
		{
			// Service errors are logged and not rethrown, so the page still displays with the
			// partly filled lists.
			this.log.error("SupplierClaimsView.clearView", boe);
		} 
		catch (RemoteException re)
		{
			this.log.error("SupplierClaimsView.clearView", re);
		}
	}	
	// PRIVATE
	private String productFromName;
	private String productToName;
	
	private String productFrom;
	private String productTo;
	
	private String productGroupFrom;
	private String productGroupTo;
	private String productGroupFromName;
	private String productGroupToName;
	
	private String supplierFrom;
	private String supplierTo;
	private String supplierFromName;
	private String supplierToName;

	private TreeMap reasonsFromTreeMap = null;
	private TreeMap reasonsToTreeMap = null;
	
	//drop-down for grouping
	private TreeMap groupTypesTreeMap = null;
	private String groupTypeCode;

	//drop-down for supply type
	private TreeMap supplierTypesTreeMap = null;
	private String supplierTypeCode;

	private String radioReportType;

	private String dateFrom;
	private String dateTo;
}
