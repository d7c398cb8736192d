<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The count lines of the screen; quantity, category, condition, unit and delete go to the action by JSON-RPC. --%>
<table border="1" id="lines">
    <tr><th><s:text name="label.stockcount.product"/></th><th><s:text name="label.stockcount.description"/></th>
        <th><s:text name="label.stockcount.quantity"/></th><th><s:text name="label.stockcount.expected"/></th><th><s:text name="label.stockcount.variance"/></th>
        <th><s:text name="label.stockcount.unit"/></th><th><s:text name="label.stockcount.category"/></th><th><s:text name="label.stockcount.condition"/></th>
        <th><s:text name="label.stockcount.delete"/></th></tr>
    <s:iterator value="stockCountEntryLines">
    <tr><td><s:property value="productCode"/></td><td><s:property value="productName"/></td>
        <td><input type="text" size="6" name="qty_<s:property value="uniqueKey"/>" value="<s:property value="quantity"/>" onchange="updateRow('<s:property value="uniqueKey"/>', this.value, 'input_quantity')"/></td>
        <td><s:property value="expected"/></td><td><s:property value="diff"/></td>
        <td><s:select theme="simple" name="unit_%{uniqueKey}" list="unitsOfMeasure" listKey="id" listValue="description" value="unitOfMeasureId"
                      onchange="updateRow('%{uniqueKey}', this.value, 'combobox_unitOfMeasureId')"/></td>
        <td><s:select theme="simple" name="cat_%{uniqueKey}" list="listOfCategories" listKey="id" listValue="description" value="categoryId"
                      onchange="updateRow('%{uniqueKey}', this.value, 'combobox_category')"/></td>
        <td><s:select theme="simple" name="cond_%{uniqueKey}" list="listOfConditions" listKey="id" listValue="description" value="conditionId"
                      onchange="updateRow('%{uniqueKey}', this.value, 'combobox_condition')"/></td>
        <td><input type="checkbox" name="del_<s:property value="uniqueKey"/>" onclick="updateRow('<s:property value="uniqueKey"/>', '' + this.checked, 'checkbox_delete')"/></td></tr>
    </s:iterator>
</table>
