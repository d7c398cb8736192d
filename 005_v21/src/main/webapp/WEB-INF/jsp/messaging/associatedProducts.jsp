<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- The products a message names: add them by code with the quick entry, tick rows to delete them. --%>
<table border="1" id="products">
    <tr><th><s:text name="messaging.field.select"/></th><th><s:text name="messaging.field.productCode"/></th>
        <th><s:text name="messaging.field.productName"/></th><th><s:text name="messaging.field.productGroup"/></th></tr>
    <s:iterator value="associatedProducts">
    <tr><td><input type="checkbox" name="select_<s:property value="rowId"/>"
               onclick="smdCall('processAssociatedProducts.action', 'updateRowValueForField', ['<s:property value="rowId"/>', '' + this.checked, 'selected'])"/></td>
        <td><s:property value="product.code"/></td><td><s:property value="product.name"/></td><td><s:property value="productGroup.code"/></td></tr>
    </s:iterator>
</table>
<a id="quickEntry" href="<s:url action="entryBarQuickEntry"><s:param name="parentAction" value="'processAssociatedProducts'"/><s:param name="searchType" value="'2'"/></s:url>"><s:text name="messaging.button.addProducts"/></a>
<s:form action="processAssociatedProducts" method="post">
    <s:submit name="deleteButton" value="%{getText('messaging.button.delete')}"/>
    <s:submit name="prevButton" value="%{getText('messaging.button.previous')}"/>
    <s:submit name="saveButton" value="%{getText('messaging.button.save')}"/>
    <s:submit name="nextButton" value="%{getText('messaging.button.next')}"/>
</s:form>
