/*
 * Decorates EntryBarProductGroupDisplayer rows in the advanced entry product group browse,
 * overriding the parent's link, radio and checkbox columns. Each getter reads the row's
 * DeprecatedProductGroupDTO. A group with children becomes a link back to
 * advEntrySearchProductGroup.do that carries the group code and the row's parent action, so
 * following it drills down one level; a leaf group shows plain text. The selection inputs come out
 * checked when the displayer reports the row as selected.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers.quickentry;

import com.cytelin.v21.star.maintenance.application.quickentry.EntryBarProductGroupDisplayer;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

public class AdvProductGroupWrapper extends EntryBarProductGroupWrapper
{



    @Override
    public String getLinkCode()
    {
        EntryBarProductGroupDisplayer entryBarProductGroupDisplayer =
                (EntryBarProductGroupDisplayer) getCurrentRowObject();


        DeprecatedProductGroupDTO productGroupDTO = entryBarProductGroupDisplayer.getProductGroupDTO();
        if (productGroupDTO.getNumChildren() == 0)
        {
            return productGroupDTO.getCode();
        }
        else
        {
            return "<a href=\"/maintenance/advEntrySearchProductGroup.do?productGroupCode=" + productGroupDTO.getCode()
                    + "&parentAction=" + entryBarProductGroupDisplayer.getParentAction() + "\"><b>"
                    + productGroupDTO.getCode() + "</b></a>";
        }
    }

    @Override
    public String getLinkName()
    {
        EntryBarProductGroupDisplayer entryBarProductGroupDisplayer =
                (EntryBarProductGroupDisplayer) getCurrentRowObject();


        DeprecatedProductGroupDTO productGroupDTO = entryBarProductGroupDisplayer.getProductGroupDTO();
        if (productGroupDTO.getNumChildren() == 0)
        {
            return productGroupDTO.getName();
        }
        else
        {
            return "<a href=\"/maintenance/advEntrySearchProductGroup.do?productGroupCode=" + productGroupDTO.getCode() +
                    "&parentAction=" + entryBarProductGroupDisplayer.getParentAction() + "\"><b>" +
                    productGroupDTO.getName() + "</b></a>";
        }
    }

    @Override
    public String getRadioButton()
    {

        EntryBarProductGroupDisplayer entryBarProductGroupDisplayer =
                (EntryBarProductGroupDisplayer) getCurrentRowObject();


        DeprecatedProductGroupDTO productGroupDTO = entryBarProductGroupDisplayer.getProductGroupDTO();

        if (entryBarProductGroupDisplayer.isSelected())
        {
            return "<input type='radio' CHECKED name='leveltwoSelect' onClick=\"selectProductGroup('"
                    + productGroupDTO.getCode() + "')\" value='" + productGroupDTO.getCode() + "'>";
        }
        return "<input type='radio' name='leveltwoSelect' onClick=\"selectProductGroup('" + productGroupDTO.getCode() +
                "')\" value='" + productGroupDTO.getCode() + "'>";
    }

    public String getCheckBox_1()
    {

        EntryBarProductGroupDisplayer entryBarProductGroupDisplayer =
                (EntryBarProductGroupDisplayer) getCurrentRowObject();


        DeprecatedProductGroupDTO productGroupDTO = entryBarProductGroupDisplayer.getProductGroupDTO();

        if (entryBarProductGroupDisplayer.isSelected())
        {
            return "<input type='checkbox' CHECKED name='levelThreeSelect' " +
                    "onClick=\"javascript:selectProductGroup('" + productGroupDTO.getCode() +
                    "');javascript:enableButton('submit')\" value='" + productGroupDTO.getCode() + "'>";
        }
        return "<input type='checkbox' name='levelThreeSelect' " +
                "onClick=\"javascript:selectProductGroup('" + productGroupDTO.getCode() +
                "');javascript:enableButton('submit')\" value='" + productGroupDTO.getCode() + "'>";
    }

    @Override
    public String getCheckBox()
    {
        EntryBarProductGroupDisplayer entryBarProductGroupDisplayer = (EntryBarProductGroupDisplayer) getCurrentRowObject();

        DeprecatedProductGroupDTO productGroupDTO = entryBarProductGroupDisplayer.getProductGroupDTO();
        // 4 identifies a product group member
        if (entryBarProductGroupDisplayer.isSelected())
        {
            return new StringBuilder()
                    .append("<input type='checkbox' onClick=\"addMember(this, '")
                    .append(productGroupDTO.getCode()).append("', '")
                    .append(productGroupDTO.getCode()).append("', '")
                    .append(4)
                    .append("');\" id='cb' name='cb' CHECKED/>").toString();
        }
        else
        {
            return new StringBuilder()
                    .append("<input type='checkbox' onClick=\"addMember(this, '")
                    .append(productGroupDTO.getCode()).append("', '")
                    .append(productGroupDTO.getCode()).append("', '")
                    .append(4)
                    .append("');\" id='cb' name='cb'/>").toString();
        }

    }
}
