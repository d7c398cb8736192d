<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The products found: enter a new retail (the margin follows) or a new margin (the retail follows); the row
     is ticked for saving. Margins outside the range show red. --%>
<s:fielderror/>
<s:if test="marginDisplayers == null || marginDisplayers.isEmpty()"><p id="none"><s:text name="branchMargin.none"/></p></s:if>
<s:form action="displayBranchMargin" method="post">
<table border="1" id="margins">
    <tr><th><s:text name="branchMargin.column.sku"/></th><th><s:text name="branchMargin.column.description"/></th>
        <th><s:text name="branchMargin.column.packSize"/></th><th><s:text name="branchMargin.column.caseSize"/></th>
        <th><s:text name="branchMargin.column.unitCost"/></th><th><s:text name="branchMargin.column.lastSold"/></th>
        <th><s:text name="branchMargin.column.currentRetail"/></th><th><s:text name="branchMargin.column.currentMargin"/></th>
        <th><s:text name="branchMargin.column.newRetail"/></th><th><s:text name="branchMargin.column.newMargin"/></th>
        <th><s:text name="branchMargin.column.selected"/></th></tr>
    <s:iterator value="marginDisplayers" status="row">
    <tr><td><s:property value="productSku"/></td><td><s:property value="productDescription"/></td>
        <td><s:property value="packSize"/></td><td><s:property value="caseSize"/></td>
        <td><s:property value="unitCost"/></td><td><s:date name="dateLastSold" format="dd/MM/yyyy"/></td>
        <td><s:property value="currentRetail"/></td><td><s:property value="currentMargin"/></td>
        <td><input type="text" size="8" id="retail<s:property value="#row.index"/>" value="<s:property value="newRetail"/>"
                   onchange="changeRow('priceMarginChangePrice', '<s:property value="productSku"/>', this.value, <s:property value="#row.index"/>)"/></td>
        <td><input type="text" size="8" id="margin<s:property value="#row.index"/>" value="<s:property value="newMargin"/>"
                   class="<s:if test="withinRange">blackText</s:if><s:else>redText</s:else>"
                   onchange="changeRow('priceMarginChangeMargin', '<s:property value="productSku"/>', this.value, <s:property value="#row.index"/>)"/></td>
        <td><input type="checkbox" id="selected<s:property value="#row.index"/>" <s:if test="selected">checked="checked"</s:if>
                   onclick="star2Rpc('displayBranchMargin.action', 'dynamicUpdateRowValue', ['priceMarginChangeCheckBox', '<s:property value="productSku"/>,' + this.checked])"/></td></tr>
    </s:iterator>
</table>
<s:submit name="prevButton" value="%{getText('branchMargin.button.previous')}"/>
<s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/>
</s:form>
<style type="text/css">.redText { color: red; } .blackText { color: black; }</style>
<script type="text/javascript">
// results: [target, value, second target, new retail, new margin, checkbox, change flag, css class]
function changeRow(key, sku, value, i) {
    var target = key == 'priceMarginChangePrice' ? 'margin' + i : 'retail' + i;
    star2Rpc('displayBranchMargin.action', 'dynamicUpdateRowValue', [key, [sku, value, target, 'retail' + i, 'selected' + i].join(',')], function(r) {
        if (!r) return;
        document.getElementById('retail' + i).value = r[3];
        document.getElementById('margin' + i).value = r[4];
        document.getElementById('margin' + i).className = r[7];
        if (r[6] == 'Change') document.getElementById(r[5]).checked = true;
    });
}
</script>
