package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IRequestIdValueBeansAction;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.action.IdValueBean;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.maintenance.displayer.StockCountDisplayer;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Handles JSON-RPC calls from the stock count pages. All the state it changes is held in the
 * session store under fixed keys.
 */
public class StockCountLineRPCAction extends SessionAwareBaseAction implements IUpdateRowValueAction,IRequestIdValueBeansAction 
{
	private IStockCountService stockCountService;
	 
	public StockCountLineRPCAction(IStockCountService stockCountService) {

		this.stockCountService = stockCountService;
	}

	public String smd()
	{
		return "success";
	}

	/**
	 * The StockCountDisplayer must already be in the session. It is written back at the end even
	 * when the field name matches nothing.
	 */
	@SMDMethod
	public List<IdValueBean> requestIdValueBeans(String key, String value, String fieldname)
	{
		//we trap the request for a new location here to populate a list of areas and store it for later.
		ArrayList<IdValueBean> results = new ArrayList<IdValueBean>();
		StockCountDisplayer stockCountDisplayer = (StockCountDisplayer)getSessionStore().retrieve("stockcount_disp", getScope());

		if(fieldname.equalsIgnoreCase("stockCountDefaultStockLocation"))
		{
			stockCountDisplayer.setLocationKey(key);
			stockCountDisplayer.setLocationValue(value);
		}

		// A new location, whether the default or a line location, reloads the areas. It also
		// clears the chosen area, because the previous area may not belong to the new location.
		if(fieldname.equalsIgnoreCase("stockCountDefaultStockLocation")||fieldname.equalsIgnoreCase("location"))
		{
			//we consider both the defaultstocklocation and the chosen location here.
			//therefore, we get areas first regardless of wheher a location was chosen or a default location was chosen.

			//We do the areas before storing because we need to refresh the areas anyway.
			List<ILocation> list = stockCountService.getStockAreas(key, false);
			stockCountDisplayer.setAreas(list);
			stockCountDisplayer.setAreaKey(null);
			stockCountDisplayer.setAreaValue(null);

			// An area without a description still gets an empty entry, so the results keep one
			// entry per area in the same order as the stored list.
			for(int i=0; i<list.size(); i++)
			{
				if(list.get(i).getDescription()==null)
					results.add(new IdValueBean("",""));
				else	
					results.add(new IdValueBean(list.get(i).getId(),list.get(i).getDescription()));
			}
		}

		if(fieldname.equalsIgnoreCase("stockCountDefaultStockArea"))
		{
			stockCountDisplayer.setAreaKey(key);
			stockCountDisplayer.setAreaValue(value);
		}
		getSessionStore().store("stockcount_disp", getScope(), stockCountDisplayer);
		return results;
	}

	/**
	 * The same key is offered to all three session lists in turn. Each update returns quietly when
	 * its list is absent or nothing matches. Entry lines are matched by unique key, forms by form
	 * id and device sessions by primary key text.
	 */
	@SuppressWarnings("unchecked")
	@SMDMethod
	public void updateRowValueForField(String key, String value, String fieldname)
	{
		updateStockCountEntryLine(key,value,fieldname);
		updateStockCountSearchForms(key,value,fieldname);
		updateStockCountSearchDeviceSessions(key,value,fieldname);
	}
	
	@SuppressWarnings("unchecked")
	private void updateStockCountSearchDeviceSessions(String key, String value, String fieldname)
	{
		Collection<IStockCountSearchResultDeviceSession> listOfStockCountSearchDeviceResults = null;

		listOfStockCountSearchDeviceResults = (List<IStockCountSearchResultDeviceSession>) getSessionStore().retrieve("STOCKCOUNT_SESSION_KEY_SEARCHRESULTS_DEVICESESSIONS", getScope() );
		if(listOfStockCountSearchDeviceResults == null)
			return;

		//iterate through the list comparing the key to the key we received.
		IStockCountSearchResultDeviceSession entryLine = getMatchingSearchDeviceResults(listOfStockCountSearchDeviceResults,key);

		if(entryLine == null)
			return;

		//Set the correct field to the selected value
		if((entryLine != null)&&(fieldname.equalsIgnoreCase("checkbox_delete")))
			entryLine.setSessionSelected( Boolean.parseBoolean(value));
	}
	
	@SuppressWarnings("unchecked")
	private void updateStockCountSearchForms(String key, String value, String fieldname)
	{
		Collection<IStockCountSearchResultForm> listOfStockCountSearchFormResults = (List<IStockCountSearchResultForm>) getSessionStore().retrieve("STOCKCOUNT_SESSION_KEY_SEARCHRESULTS_FORMS", getScope() );
		if(listOfStockCountSearchFormResults == null)
			return;

		//iterate through the list comparing the key to the key we received.
		IStockCountSearchResultForm entryLine = getMatchingSearchFormResults(listOfStockCountSearchFormResults,key);

		if(entryLine == null)
			return;

		//Set the correct field to the selected value
		if((entryLine != null)&&(fieldname.equalsIgnoreCase("checkbox_delete")))
			entryLine.setDelete( Boolean.parseBoolean(value));
	}
	
	private IStockCountSearchResultForm getMatchingSearchFormResults(Collection<IStockCountSearchResultForm> listOfStockCountSearchResults, String key)
	{
		Iterator<IStockCountSearchResultForm> iterator = listOfStockCountSearchResults.iterator();
		while (iterator.hasNext())
		{
			IStockCountSearchResultForm searchResult = iterator.next();
			//check form id
			if(searchResult.getFormID().equalsIgnoreCase(key))
				return searchResult;
		}
		return null;
	}

	private IStockCountSearchResultDeviceSession getMatchingSearchDeviceResults(Collection<IStockCountSearchResultDeviceSession> listOfStockCountSearchResults, String key)
	{
		Iterator<IStockCountSearchResultDeviceSession> iterator = listOfStockCountSearchResults.iterator();
		while (iterator.hasNext())
		{
			IStockCountSearchResultDeviceSession searchResult = iterator.next();
			//check primary key
			if(searchResult.getPrimaryKey().getStringRepresentation().equalsIgnoreCase(key))
				return searchResult;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private void updateStockCountEntryLine(String key, String value, String fieldname)
	{
		Collection<IStockCountFormEntryLine> listOfStockCountEntryLines = (List<IStockCountFormEntryLine>) getSessionStore().retrieve("stockcount_entrylines", getScope() );
		if(listOfStockCountEntryLines == null)
			return;

		//iterate through the list comparing the key to the key we received.
		IStockCountFormEntryLine entryLine = getMatchingEntryLine(listOfStockCountEntryLines,key);

		if(entryLine == null)
			return;

		//Set the correct field to the selected value
		if(fieldname.equalsIgnoreCase("checkbox_delete"))
			entryLine.setEntryDeleted( Boolean.parseBoolean(value));
		if(fieldname.equalsIgnoreCase("combobox_condition"))
			entryLine.setConditionId(value);
		if(fieldname.equalsIgnoreCase("combobox_category"))
			entryLine.setCategoryId(value);
		if(fieldname.equalsIgnoreCase("combobox_unitOfMeasureId"))
			entryLine.setUnitOfMeasureId(value);
		if(fieldname.equalsIgnoreCase("input_quantity"))
			entryLine.setQuantity(value);
	}

	/**
	 * Matched against getUniqueKey, the per-instance counter value, ignoring case. The first match
	 * wins.
	 */
	private IStockCountFormEntryLine getMatchingEntryLine(Collection<IStockCountFormEntryLine> listOfStockCountEntryLines, String key)
	{

		//iterate through the list comparing the key to the key we received.
		Iterator<IStockCountFormEntryLine> iterator = listOfStockCountEntryLines.iterator();
		while (iterator.hasNext())
		{
			IStockCountFormEntryLine entryLineJP = iterator.next();

			//check unique key
			if(entryLineJP.getUniqueKey().equalsIgnoreCase(key))
				return entryLineJP;
		}
		return null;
	}
}
