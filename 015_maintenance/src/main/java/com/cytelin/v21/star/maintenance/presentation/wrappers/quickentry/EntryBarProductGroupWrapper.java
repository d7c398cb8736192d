package com.cytelin.v21.star.maintenance.presentation.wrappers.quickentry;

import com.cytelin.v21.star.maintenance.application.quickentry.EntryBarProductGroupDisplayer;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import org.displaytag.decorator.TableDecorator;

/**
 * Product group wrapper for the Product Entry Bar - quick add screen.
 *
 */
public class EntryBarProductGroupWrapper extends TableDecorator {

    /**
     * Accessor for part of current row object code.
     *
     * @return The appropriate field as a String.
     */
    public String getLinkCode() {
        EntryBarProductGroupDisplayer entryBarProductGroupDisplayer = (EntryBarProductGroupDisplayer) this.getCurrentRowObject();
        DeprecatedProductGroupDTO productGroupDTO = entryBarProductGroupDisplayer.getProductGroupDTO();
        return "<a href=\"/maintenance/entrySearchProductGroup.do?userSelection=" + productGroupDTO.getCode() + "\"><b>" + productGroupDTO.getCode() + "</b></a>";
    }

    /**
     * Accessor for part of current row object name.
     *
     * @return The appropriate field as a String.
     */
    public String getLinkName() {
        EntryBarProductGroupDisplayer entryBarProductGroupDisplayer = (EntryBarProductGroupDisplayer) this.getCurrentRowObject();
        DeprecatedProductGroupDTO productGroupDTO = entryBarProductGroupDisplayer.getProductGroupDTO();
        return "<a href=\"/maintenance/entrySearchProductGroup.do?userSelection=" + productGroupDTO.getCode() + "\"><b>" + productGroupDTO.getName() + "</b></a>";
    }

    /**
     * Accessor for radio button.
     *
     * @return The appropriate field as a String.
     */
    public String getRadioButton() {
        EntryBarProductGroupDisplayer entryBarProductGroupDisplayer = (EntryBarProductGroupDisplayer) this.getCurrentRowObject();
        DeprecatedProductGroupDTO productGroupDTO = entryBarProductGroupDisplayer.getProductGroupDTO();
        if (entryBarProductGroupDisplayer.isSelected()) {
            return "<input type='radio' CHECKED name='leveltwoSelect' onClick=\"selectProductGroup('" + productGroupDTO.getCode() + "')\" value='" + productGroupDTO.getCode() + "'>";
        } else {
            return "<input type='radio' name='leveltwoSelect' onClick=\"selectProductGroup('" + productGroupDTO.getCode() + "')\" value='" + productGroupDTO.getCode() + "'>";
        }
    }

    /**
     * Accessor for checkboxes.
     *
     * @return The appropriate field as a String.
     */
    public String getCheckBox() {
        EntryBarProductGroupDisplayer entryBarProductGroupDisplayer = (EntryBarProductGroupDisplayer) this.getCurrentRowObject();
        DeprecatedProductGroupDTO productGroupDTO = entryBarProductGroupDisplayer.getProductGroupDTO();
        if (entryBarProductGroupDisplayer.isSelected()) {
            return "<input type='checkbox' CHECKED name='levelThreeSelect' onClick=\"javascript:selectProductGroup('" + productGroupDTO.getCode() + "');javascript:enableButton('submit')\" value='" + productGroupDTO.getCode() + "'>";
        } else {
            return "<input type='checkbox' name='levelThreeSelect' onClick=\"javascript:selectProductGroup('" + productGroupDTO.getCode() + "');javascript:enableButton('submit')\" value='" + productGroupDTO.getCode() + "'>";
        }
    }

}
