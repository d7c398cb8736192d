/*
 * Looks up each product code typed into the quick entry rows for the logged-on organisation.
 * Non-blank entries become displayers marked valid or invalid; if any is invalid the form is
 * returned for input with its row count restored, otherwise the displayers are stored as
 * entryBarResult.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.displayer.EntryBarQuickEntryDisplayer;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.product.IProductService;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.validator.GenericValidator;

public class ProcessEntryBarQuickEntryAction extends BaseEntryBarAction implements IUserAware {

    private IUser appUser;
    private IProductService productService;
    private String[] entryValue;

    private final ArrayList<EntryBarQuickEntryDisplayer> quickEntries = new ArrayList<EntryBarQuickEntryDisplayer>();

    public ProcessEntryBarQuickEntryAction(IProductService productService) {
        this.productService = productService;
    }

    @Override
	public String execute() {
        setParentAction((String) getSessionStore().retrieve(BaseEntryBarAction.PARENT_ACTION_KEY, getScope()));
        // entryValue must have been set by the request; a null array throws here.
        int numEntries = entryValue.length;

        boolean allValid = true;
        for (int i = 0; i < entryValue.length; i++) {
            // Blank or null rows are skipped and produce no displayer.
            if (!GenericValidator.isBlankOrNull(entryValue[i])) {
                EntryBarQuickEntryDisplayer displayer = new EntryBarQuickEntryDisplayer();
                displayer.setEntryValue(entryValue[i]);
                IProduct product = productService.getProduct(entryValue[i], appUser.getLoggedOnOrganisation());
                if (product != null) {
                    displayer.setResult(product);
                    displayer.setValid(true);
                } else {
                    displayer.setValid(false);
                    // One unknown code fails the whole submission, but lookup continues so every
                    // row shows its own state.
                    allValid = false;
                }
                quickEntries.add(displayer);
            }
        }

        if (!allValid) {
            // pad with empty rows back up to the number of submitted entries
            numEntries -= quickEntries.size();
            for (int i = 0; i < numEntries; i++) {
                quickEntries.add(new EntryBarQuickEntryDisplayer());
            }
            return "input";
        } else {
            // When all are valid, blank rows are dropped; if every row was blank the stored list
            // is empty and the result is still success.
            getSessionStore().store("entryBarResult", getScope(), quickEntries);
        }
        return "success";
    }

    public String[] getEntryValue() {
        return entryValue;
    }

    public void setEntryValue(String[] entryValue) {
        this.entryValue = entryValue;
    }

    @Override
	public void setUser(IUser appUser) {
        this.appUser = appUser;
    }

    public Collection getQuickEntries() {
        return quickEntries;
    }
}
