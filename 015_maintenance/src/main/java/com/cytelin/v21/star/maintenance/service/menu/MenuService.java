/*
 * Handles menu maintenance. Sub-menu reads go straight to the menu home. Save and delete each
 * write one menu item and one menu node inside one TransactionPattern run. Each write builds an
 * anonymous TransactionContextPatternBody whose invoke passes the supplied transaction context to
 * both the item and the node homes, so the two writes share that context. Saving also takes the
 * item's parent menu id and display sequence from the node's primary key.
 */
package com.cytelin.v21.star.maintenance.service.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.menu.IMenuItem;
import com.cytelin.v21.star.domain.menu.IMenuNode;
import com.cytelin.v21.star.domain.menu.MenuHome;
import com.cytelin.v21.star.domain.menu.MenuItemHome;
import com.cytelin.v21.star.domain.menu.MenuNodeHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.menu.MenuItemDTO;
import com.cytelin.v21.star.persistence.menu.MenuNodeDTO;

import java.rmi.RemoteException;

public class MenuService extends BusinessObject implements IMenuService {

	public MenuService() throws BOException, RemoteException {
		super();
	}

	/**
	 * Passes both keys unchanged to a menu home obtained on each call; the overload below leaves
	 * out ausrId.
	 */
	public RecordBlock retrieveSubMenu(SimplePrimaryKey ausrId, SimplePrimaryKey menuId) throws BOException, RemoteException {
	    return MenuHome.create().retrieveSubMenu(ausrId, menuId);
	}
	
	public RecordBlock retrieveSubMenu(SimplePrimaryKey menuId) throws BOException, RemoteException {
	    return MenuHome.create().retrieveSubMenu(menuId);
	}
	
	public void delete(final MenuItemDTO menuItemDTO, final MenuNodeDTO menuNodeDTO) throws BOException, RemoteException {

        // Both deletes run inside invoke with the one context that TransactionPattern supplies,
        // and the item is removed before the node.
        final ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException, RemoteException {
                IMenuItem menuItem = MenuItemHome.create();
                IMenuNode menuNode = MenuNodeHome.create();
    	        
    	        menuItem.delete(transactionContext, menuItemDTO);
    	        menuNode.delete(transactionContext, menuNodeDTO);
                return null;
            }
        };
        TransactionPattern.invokeTransactionPattern(txnBody);
	}

	public void save(final MenuItemDTO menuItemDTO, final MenuNodeDTO menuNodeDTO) throws BOException, RemoteException {

        final ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException, RemoteException {
                IMenuItem menuItem = MenuItemHome.create();
                IMenuNode menuNode = MenuNodeHome.create();

                // The node is written first because the item's parent id and display sequence
                // below are read from menuNodeDTO after this save.
                menuNode.save(transactionContext, menuNodeDTO);
                
                // must set the parent menuid BEFORE persisiting
                menuItemDTO.setMenuIdTo(menuNodeDTO.getPrimaryKey());
                
                // the display sequence is the numeric value of the node's key
                Integer formattedValue = formatToInt(menuNodeDTO.getPrimaryKey().getStringRepresentation());
                // Logs the key string next to the number derived from it, for example "12" -> 12.
                MenuService.this.log.debug(menuNodeDTO.getPrimaryKey().getStringRepresentation() + " -> " + formattedValue);
                menuItemDTO.setDisplaySequence(formattedValue);

                menuItem.save(transactionContext, menuItemDTO);
                return null;
            }
        };
        TransactionPattern.invokeTransactionPattern(txnBody);
	}

    /**
     * Casts string to int, catching any parse errors, returning 0 if parse
     * errors occurs or the value is null
     * @param valueToFormat
     * @return
     */
    private Integer formatToInt(final String valueToFormat) {
        // The null branch and a parse failure both return this same zero, so a missing or
        // non-numeric key gives display sequence 0.
        Integer ZERO = new Integer(0);
        // This check is needed because new Double(null) throws NullPointerException, which the
        // catch below would not handle.
        if (valueToFormat != null) {
            try {
                // Parsing as a double accepts decimal text and then truncates toward zero: "12"
                // gives 12, "12.9" gives 12 and "-3.9" gives -3. Values beyond the int range clamp
                // to Integer.MAX_VALUE or Integer.MIN_VALUE.
                return new Integer(new Double(valueToFormat).intValue());
            } catch (NumberFormatException nfe) {
                // A non-numeric key is logged through the inherited logger, and the save still
                // goes on with 0.
                log.error(nfe);
                return ZERO;
            }
        } else {
            return ZERO;
        }
    }
}
