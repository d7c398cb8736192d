/*
 * Struts form bean that carries the stock movement selections between the page and the two
 * controllers: product and group code ranges, the chosen period and year, the option maps for the
 * dropdowns, and the current period. StockMovementDisplayCtrl calls clearView and fills the maps
 * and defaults; StockMovementCtrl reads the fields and calls populateDescriptions to turn codes
 * into names before it builds report parameters. Each option map starts null and its entry setter
 * writes straight into it, so the map setter must be called first. reset clears the checkbox field
 * before each request is bound.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;

import java.rmi.RemoteException;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionMapping;

@SuppressWarnings({"rawtypes","unchecked"})
public class StockMovementView extends BaseValidatorView
{

	// "0" selects the quantity report; any other value selects a valued report, whose type then
	// depends on stockValuedAt.
	private String byQuantityOrValue;
	// Maps a valuation key ("1" cost, "3" retail, as filled by the display controller) to its
	// label.
	private TreeMap stockValuedAtTreeMap = null;
	// Selected valuation key; StockMovementCtrl parses it as an int when a valued report is
	// chosen.
	private String stockValuedAt;

	private String dateFrom;
	private String dateTo;

	// Null until setPeriodsTreeMap or setYearsTreeMap is called; the entry methods use the field
	// directly and fail before then.
	private TreeMap periodsTreeMap = null;
	private TreeMap yearsTreeMap = null;

	// Two-digit period ("01" to "53") and four-digit year; joined they form the calendar week key,
	// e.g. "202405".
	private String period;
	private String year;

	// Current period and year from the calendar; together they are the latest period
	// StockMovementCtrl accepts, and a blank value turns the check off.
	private String currentMonth;
	private String currentYear;

	// Names are filled from the codes by populateDescriptions, replacing any submitted value.
	private String productFromName;
	private String productToName;

	private String productFrom;
	private String productTo;

	private TreeMap groupTypesTreeMap = null;
	// Key from groupTypesTreeMap; it selects the level sent to the report and scopes the group
	// name lookups.
	private String groupTypeCode;

	private String productGroupFrom;
	private String productGroupTo;

	private String productGroupFromName;
	private String productGroupToName;

	// "on" when the checkbox was ticked, null after reset when it was not.
	private String includeStockWithNoMovements;

	public StockMovementView()
	{
		super();
	}

	public String getByQuantityOrValue()
	{
		return this.byQuantityOrValue;
	}

	public void setByQuantityOrValue(String byQuantityOrValue)
	{
		this.byQuantityOrValue = byQuantityOrValue;
	}

	public TreeMap getStockValuedAtTreeMap()
	{
		return this.stockValuedAtTreeMap;
	}

	public void setStockValuedAtTreeMap(TreeMap stockValuedAtTreeMap)
	{
		this.stockValuedAtTreeMap = stockValuedAtTreeMap;
	}

	// The map must already be set, as clearView does, or this put fails on null.
	public void setStockValuedAtTreeMapEntry(Object key, Object value)
	{
		this.stockValuedAtTreeMap.put(key, value);
	}

	public String getStockValuedAt()
	{
		return this.stockValuedAt;
	}

	public void setStockValuedAt(String stockValuedAt)
	{
		this.stockValuedAt = stockValuedAt;
	}

    public String getPeriod()
    {
        return this.period;
    }

    public void setPeriod(String period)
    {
        this.period = period;
    }

    public String getYear()
    {
        return this.year;
    }

    public void setYear(String year)
    {
        this.year = year;
    }

    public TreeMap getPeriodsTreeMap()
	{
    	return this.periodsTreeMap;
	}

	// Returns the label for a period key, or null when the key is absent.
	public Object getPeriodsTreeMapEntry(Object key)
	{
		return periodsTreeMap.get(key);
	}

	public void setPeriodsTreeMap(TreeMap PeriodsTreeMap)
	{
		this.periodsTreeMap = PeriodsTreeMap;
	}

	public void setPeriodsTreeMapEntry(Object key, Object value)
	{
		this.periodsTreeMap.put(key, value);
	}

    public TreeMap getYearsTreeMap()
	{
    	return this.yearsTreeMap;
	}

	public Object getYearsTreeMapEntry(Object key)
	{
		return yearsTreeMap.get(key);
	}

	public void setYearsTreeMap(TreeMap YearsTreeMap)
	{
		this.yearsTreeMap = YearsTreeMap;
	}

	public void setYearsTreeMapEntry(Object key, Object value)
	{
		this.yearsTreeMap.put(key, value);
	}

	public String getDateFrom()
	{
		return this.dateFrom;
	}

    public void setDateFrom(String newDate)
    {
    	dateFrom = newDate;
    }

	public String getDateTo()
	{
		return this.dateTo;
	}

    public void setDateTo(String newDate)
    {
    	dateTo = newDate;
    }

	public String getCurrentMonth()
	{
		return this.currentMonth;
	}

	public void setCurrentMonth(String currentMonth)
	{
		this.currentMonth = currentMonth;
	}

	public String getCurrentYear()
	{
		return this.currentYear;
	}

	public void setCurrentYear(String currentYear)
	{
		this.currentYear = currentYear;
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
		return productFrom;
	}

	public void setProductFrom(String newProductFrom)
	{
		productFrom = newProductFrom;
	}

	public String getProductTo()
	{
		return productTo;
	}

	public void setProductTo(String newProductTo)
	{
		productTo = newProductTo;
	}

	public String getProductGroupFrom()
	{
		return productGroupFrom;
	}

	public void setProductGroupFrom(String productGroupFrom)
	{
		this.productGroupFrom = productGroupFrom;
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

	public void setProductGroupFromName(String newProductGroupFromName)
	{
		productGroupFromName = newProductGroupFromName;
	}

	public String getProductGroupToName()
	{
		return productGroupToName;
	}

	public void setProductGroupToName(String newProductGroupToName)
	{
		productGroupToName = newProductGroupToName;
	}

	public TreeMap getGroupTypesTreeMap()
	{
		return groupTypesTreeMap;
	}

	public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap)
	{
		this.groupTypesTreeMap = groupTypesTreeMap;
	}

	public void setGroupTypesTreeMapEntry(Object key, Object value)
	{
		this.groupTypesTreeMap.put(key, value);
	}

	public String getGroupTypeCode()
	{
		return groupTypeCode;
	}

	public void setGroupTypeCode(String groupTypeCode)
	{
		this.groupTypeCode = groupTypeCode;
	}

	public String getIncludeStockWithNoMovements()
	{
		return includeStockWithNoMovements;
	}

	public void setIncludeStockWithNoMovements(String includeStockWithNoMovements)
	{
		this.includeStockWithNoMovements = includeStockWithNoMovements;
	}

	// Sets quantity mode, installs a new valuation map and clears the codes, names, dates, current
	// period and checkbox; period, year, stockValuedAt, groupTypeCode and the other three maps are
	// left for the display controller to set.
	public void clearView(HttpServletRequest request)
	{
		setByQuantityOrValue("0");
		setStockValuedAtTreeMap(new TreeMap());
		setDateFrom(null);
		setDateTo(null);
		setCurrentMonth(null);
		setCurrentYear(null);
		setProductFrom(null);
		setProductFromName(null);
		setProductTo(null);
		setProductToName(null);
		setProductGroupFrom(null);
		setProductGroupFromName(null);
		setProductGroupTo(null);
		setProductGroupToName(null);
		setIncludeStockWithNoMovements(null);
	}

	public void populateDescriptions(HttpServletRequest request)
	{
		IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		user.getSystemClientOrgUnit().getPrimaryKey();
		IProductService productService = null;
		IProductGroupService productGroupService = null;

		DeprecatedProductDTO productDTO = null;
		ProductGroupReadOnlyDTO productGroupDTO = null;

		try
		{
			// Names are cleared first, so a blank code, a code with no match or a failed lookup
			// leaves "" instead of a stale name.
			setProductFromName("");
			setProductToName("");
			setProductGroupFromName("");
			setProductGroupToName("");

			productService = ProductServiceHome.create();

			if (!GenericValidator.isBlankOrNull(getProductFrom()))
			{
				// Looked up by SKU; no match gives an empty name.
				productDTO = productService.findByProductSku(getProductFrom());
				setProductFromName(productDTO == null ? "" : productDTO.getProductName());
			}
			if (!GenericValidator.isBlankOrNull(getProductTo()))
			{
				productDTO = productService.findByProductSku(getProductTo());
				setProductToName(productDTO == null ? "" : productDTO.getProductName());
			}

			productGroupService = ProductGroupServiceHome.create();

			if (!GenericValidator.isBlankOrNull(getProductGroupFrom()))
			{
				// The group code is looked up within structure 1 and the selected group type, so
				// groupTypeCode must hold a key when a group code is given.
				productGroupDTO =
					productGroupService.fetchByStructureTypeCode(1, new SimplePrimaryKey(getGroupTypeCode()), getProductGroupFrom());
				setProductGroupFromName(productGroupDTO == null ? "" : productGroupDTO.getName());
			}
			if (!GenericValidator.isBlankOrNull(getProductGroupTo()))
			{
				productGroupDTO =
					productGroupService.fetchByStructureTypeCode(1, new SimplePrimaryKey(getGroupTypeCode()), getProductGroupTo());
				setProductGroupToName(productGroupDTO == null ? "" : productGroupDTO.getName());
			}
		}
		catch (BOException boe)
		{
			// Failures are logged, not thrown, so the caller goes on with the names set before the
			// failure and "" for the rest.
			log.error("StockMovementView.populateDescriptions", boe);
		}
		catch (RemoteException re)
		{
			log.error("StockMovementView.populateDescriptions", re);
		}
	}

	public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
	{
		super.reset(actionMapping, httpServletRequest);
		// Struts calls reset before it binds request values; an unticked checkbox sends nothing,
		// so clearing it here makes a missing value mean unticked.
		resetCheckBoxes(httpServletRequest);
	}

	// This method is used to reset all the fields which are a type of UICheckBox.
	protected void resetCheckBoxes(HttpServletRequest httpServletRequest)
	{
		setIncludeStockWithNoMovements(null);
	}
}
