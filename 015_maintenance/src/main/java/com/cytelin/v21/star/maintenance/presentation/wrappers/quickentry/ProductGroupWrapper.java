/*
 * Renders cells for a displaytag table of product groups, each reading the current row as a
 * ProductGroupDisplayer and its DeprecatedProductGroupDTO. The link cells branch on the group's
 * child count. A group with zero children links to populateSearchResults.do; any other group links
 * in bold to entrySearchProductGroup.do. The radio and checkbox cells carry the group code as
 * their value, call the client-side selectProductGroup, and are pre-checked from the displayer's
 * selected flag.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers.quickentry;

import com.cytelin.v21.star.maintenance.application.order.ProductGroupDisplayer;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import org.displaytag.decorator.TableDecorator;

/**
 * Product group wrapper for the Product Entry Bar - quick add screen.
 *
 */
public class ProductGroupWrapper extends TableDecorator {

    /**
     * Accessor for part of current row object code.
     *
     * @return The appropriate field as a String.
     */
    public String getLinkCode() {
        ProductGroupDisplayer productGroupDisplayer = (ProductGroupDisplayer) this.getCurrentRowObject();
        DeprecatedProductGroupDTO productGroupDTO = productGroupDisplayer.getProductGroupDTO();
        // Only a count of exactly 0 goes to the results page; every other count, including a
        // negative one, goes to the drill-down link.
        if (productGroupDTO.getNumChildren() == 0) {
            return "<a href=\"/maintenance/populateSearchResults.do?productGroupCode=" + productGroupDTO.getCode() + "\">" + productGroupDTO.getCode() + "</a>";
        } else {
            return "<a href=\"/maintenance/entrySearchProductGroup.do?productGroupCode=" + productGroupDTO.getCode() + "\"><b>" + productGroupDTO.getCode() + "</b></a>";
        }
    }

    /**
     * Accessor for part of current row object name.
     *
     * @return The appropriate field as a String.
     */
    public String getLinkName() {
        ProductGroupDisplayer productGroupDisplayer = (ProductGroupDisplayer) this.getCurrentRowObject();
        DeprecatedProductGroupDTO productGroupDTO = productGroupDisplayer.getProductGroupDTO();
        // Uses the same branch as getLinkCode, so the code link and the name link for a row always
        // point to the same target.
        if (productGroupDTO.getNumChildren() == 0) {
            return "<a href=\"/maintenance/populateSearchResults.do?productGroupCode=" + productGroupDTO.getCode() + "\">" + productGroupDTO.getName() + "</a>";
        } else {
            return "<a href=\"/maintenance/entrySearchProductGroup.do?productGroupCode=" + productGroupDTO.getCode() + "\"><b>" + productGroupDTO.getName() + "</b></a>";
        }
    }

    /**
     * Accessor for radio button.
     *
     * @return The appropriate field as a String.
     */
    public String getRadioButton() {
        ProductGroupDisplayer productGroupDisplayer = (ProductGroupDisplayer) this.getCurrentRowObject();
        DeprecatedProductGroupDTO productGroupDTO = productGroupDisplayer.getProductGroupDTO();
        // Every radio shares the name leveltwoSelect, so the browser lets only one group in the
        // table be checked at a time.
        if (productGroupDisplayer.isSelected()) {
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
        ProductGroupDisplayer productGroupDisplayer = (ProductGroupDisplayer) this.getCurrentRowObject();
        DeprecatedProductGroupDTO productGroupDTO = productGroupDisplayer.getProductGroupDTO();
        // The checkboxes share the name levelThreeSelect, so the form submits the code of each
        // checked group. Each click also calls enableButton('submit') after selectProductGroup.
        if (productGroupDisplayer.isSelected()) {
            return "<input type='checkbox' CHECKED name='levelThreeSelect' onClick=\"javascript:selectProductGroup('" + productGroupDTO.getCode() + "');javascript:enableButton('submit')\" value='" + productGroupDTO.getCode() + "'>";
        } else {
            return "<input type='checkbox' name='levelThreeSelect' onClick=\"javascript:selectProductGroup('" + productGroupDTO.getCode() + "');javascript:enableButton('submit')\" value='" + productGroupDTO.getCode() + "'>";
        }
    }

}
