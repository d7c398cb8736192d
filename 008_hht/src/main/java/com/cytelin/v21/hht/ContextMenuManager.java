/*
 * Owns one shared "Options" menu and fills it with the actions that suit the current screen
 * context. A single lazily created instance is reached through getInstance. Callers either pass a
 * context name to setupForContext, which looks up a fixed action set, or add single actions and
 * items directly. clearContextItems empties and disables the menu between screens.
 */
package com.cytelin.v21.hht;

import com.cytelin.v21.hht.action.ClearPriceCheckDataAction;
import com.cytelin.v21.hht.action.ClearSELDataAction;
import com.cytelin.v21.hht.action.SelectLabelTypeAction;
import com.cytelin.v21.hht.action.SelectPrinterAction;
import com.cytelin.v21.hht.action.SendPriceCheckDataAction;
import com.cytelin.v21.hht.action.SendSELDataAction;
import com.cytelin.v21.hht.action.stockcount.StockCountCancelAction;
import com.cytelin.v21.hht.action.stockcount.StockCountChangeLocationAction;
import com.cytelin.v21.hht.action.stockcount.StockCountConfirmAction;
import com.cytelin.v21.hht.action.stockcount.StockCountReviewAction;
import com.cytelin.v21.hht.comp.VHJMenu;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class ContextMenuManager {

    private static final Logger log = Logger.getLogger(ContextMenuManager.class);
    private static ContextMenuManager ourInstance;

    /**
     * The menu is created once with the instance and then reused for every context. Its contents
     * change, but the menu object itself never does.
     */
    private JMenu optionsMenu = new VHJMenu("Options");

    public static ContextMenuManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new ContextMenuManager();
        }
        return ourInstance;
    }

    private ContextMenuManager() {

    }

    /**
     * The actions are appended on the Swing event thread to whatever the menu already holds; only
     * clearContextItems removes entries. The menu is enabled only when at least one action was
     * found, and this method never disables it.
     */
    public void setupForContext(final String context) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            Action[] menuActions = getContextActions(context);
            for (int i = 0; i < menuActions.length; i++) {
                optionsMenu.add(menuActions[i]);
            }
            if (menuActions.length > 0) {
                optionsMenu.setEnabled(true);
            }
          }
        });
    }

	/**
	 * Contexts with no matching branch, and the simple order entry screen, get an empty array.
	 * Such contexts add nothing to the menu.
	 */
	private Action[] getContextActions(String context) {
		Action[] actions = new Action[0];

        if (Constants.APPNAME_SIMPLEORDERENTRY.equals(context)) {
            // none for this screen
        } else if (Constants.APPNAME_PRICECHECK.equals(context)) {
            actions = new Action[] {
                    new SendPriceCheckDataAction(), new ClearPriceCheckDataAction(), new SelectPrinterAction(),
                    new SelectLabelTypeAction()
            };
        } else if (Constants.APPNAME_STOCKCOUNT.equals(context)) {
            actions = new Action[] {
                    new StockCountConfirmAction(), new StockCountCancelAction(), new StockCountReviewAction(),
                    new StockCountChangeLocationAction()
            };
        } else if (Constants.APPNAME_SELLISTENTRY.equals(context)) {
            // Boolean.valueOf returns true only for "true" in any case, so a missing or other
            // value picks the printer and label-type pair.
            boolean batchCreatePrint = Boolean.valueOf(HHTProperties.getProperty("batchPrint.SELRequest"))
                    .booleanValue();
            if (batchCreatePrint) {
                actions = new Action[] {
                        new ClearSELDataAction(), new SendSELDataAction(), new SelectLabelTypeAction()
                };
            } else {
                actions = new Action[] {
                        new SelectPrinterAction(), new SelectLabelTypeAction()
                };
            }
        } else if (Constants.APPNAME_PRICEAMEND.equals(context)) {
            actions = new Action[] {
                    new SelectPrinterAction(), new SelectLabelTypeAction()
            };
        }

		return actions;
	}

	public void clearContextItems() {
		log.debug("removing all menu items");

		// The open popup is closed before its items are removed, so no popup is left showing while
		// its items are gone.
		if (optionsMenu.isPopupMenuVisible()) {
			optionsMenu.setPopupMenuVisible(false);
		}

		log.debug("calling removeAll on optionsMenu");
		optionsMenu.removeAll();
		try {
			log.debug("disabling options menu");

			// Any Throwable raised while disabling is logged and not rethrown, so clearing still
			// completes for the caller.
			optionsMenu.setEnabled(false);
		} catch (Throwable ex) {
			log.error("Caught: ", ex);
		}

	}

    public JMenu getOptionsMenu() {
        return optionsMenu;
    }

    /**
     * Adding a single action or item always enables the menu, even if it was disabled by
     * clearContextItems.
     */
    public void add(Action action) {
        optionsMenu.add(action);
        optionsMenu.setEnabled(true);
    }

    public void add(JMenuItem menuItem) {
        optionsMenu.add(menuItem);
        optionsMenu.setEnabled(true);
    }

    public void setEnabled(boolean enable) {
        optionsMenu.setEnabled(enable);
    }
}
