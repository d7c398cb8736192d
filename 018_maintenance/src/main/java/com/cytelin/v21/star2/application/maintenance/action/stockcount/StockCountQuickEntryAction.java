package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.application.common.action.IEntryBarAware;
import com.cytelin.v21.star2.application.common.displayer.EntryBarProductDisplayer;
import com.cytelin.v21.star2.application.common.displayer.EntryBarProductGroupDisplayer;
import com.cytelin.v21.star2.application.common.displayer.EntryBarQuickEntryDisplayer;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Merges entry-bar picks into the stock count selection and stores it in session. Only
 * stock-recording products are ever added.
 */
public class StockCountQuickEntryAction
        extends StockCountBase
        implements IEntryBarAware
{
	private static final Logger log = Logger.getLogger(StockCountQuickEntryAction.class);
	private Collection entryBarResults;

	private final ArrayList<EntryBarProductDisplayer> products = new ArrayList<EntryBarProductDisplayer>();


	public StockCountQuickEntryAction(IStockCountService stockCountService)
	{
		super(stockCountService);
	}


	public String execute()
	{
		// Starts from the map already held in session, so earlier picks are kept. A product picked
		// again replaces its old entry instead of being added twice.
		HashMap selected = getCurrentSelectionFromSession();

		for (Object o : entryBarResults)
		{
			// add products to list of products
			if (o instanceof EntryBarProductDisplayer)
			{
				EntryBarProductDisplayer entryBarProductDisplayer = (EntryBarProductDisplayer) o;
				// don't add non stock recording products
				if (entryBarProductDisplayer.getProduct().isStockRecording() && entryBarProductDisplayer.isSelected())
				{
					// The map is keyed by product code, so a product reached both directly and
					// through a group is held only once.
					selected.put(entryBarProductDisplayer.getCode(), entryBarProductDisplayer);
				}
			}

			// add all products that are members of the group (and subgroups) if group is selected
			if (o instanceof EntryBarProductGroupDisplayer)
			{
				// only process if group selected
				EntryBarProductGroupDisplayer productGroupDisplayer = (EntryBarProductGroupDisplayer) o;
				if (productGroupDisplayer.isSelected())
				{
					IProductGroup productGroup = productGroupDisplayer.getProductGroup();

					// now get all leaf nodes and this node
					Collection<IProductGroup> allProductGroups = productGroup.getLeafNodes();
					// The selected group itself is added, so its own products are included as well
					// as those of its leaf groups.
					allProductGroups.add(productGroup);

					// now we have all product data, find the all products that are members
					for (IProductGroup group : allProductGroups)
					{
						Collection<IProduct> productsInGroup = getStockCountService()
								.findProductsInGroup(group, getUser().getLoggedOnOrganisation());
						for (IProduct product : productsInGroup)
						{
							// don't add non stock recording products
							if (product.isStockRecording())
							{
								// Products found through a group are marked selected, so they
								// count as picked just like directly ticked ones.
								EntryBarProductDisplayer productDisplayer = new EntryBarProductDisplayer(product, false);
								productDisplayer.setSelected(true);
								selected.put(productDisplayer.getCode(), productDisplayer);
							}
						}
					}
				}
			}
			
			// Add any product selected through quick add text box.
			if (o instanceof EntryBarQuickEntryDisplayer)
			{
				EntryBarQuickEntryDisplayer quickEntryDisplayer = (EntryBarQuickEntryDisplayer)o;
				IProduct product = (IProduct)quickEntryDisplayer.getResult();
				// don't add non stock recording products
				if (product.isStockRecording())
				{
					EntryBarProductDisplayer productDisplayer = new EntryBarProductDisplayer(product, false);
					productDisplayer.setSelected(true);
					selected.put(productDisplayer.getCode(), productDisplayer);
				}
			}
		}

		// place the selected items in session
		getSessionStore().store("stockcount_addstockitems", getScope(), selected);
		// "add" is the result name this action returns.
		return "add";
	}


	/**
	 * Return populated collection of products to add to form if there is already a session in existence
	 */
	public HashMap getCurrentSelectionFromSession()
	{
		// Read from the same key and scope that execute stores under. When nothing is stored an empty
		// map is returned, so execute never works on null.
		HashMap list = (HashMap) getSessionStore()
				.retrieve("stockcount_addstockitems", getScope());
		// nothing to return from session, so create a hashmap
		if (list == null)
		{
			list = new HashMap();
		}

		return list;
	}


	//
	//  Injected dependencies
	//

	public void setEntryBarResults(Collection results)
	{
		// This must be set before execute, which iterates over the results directly.
		entryBarResults = results;
	}
}
