<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- The stores a message goes to: pick them with the store group picker, tick rows to delete them. --%>
<table border="1" id="stores">
    <tr><th><s:text name="messaging.field.select"/></th><th><s:text name="messaging.field.storeCode"/></th><th><s:text name="messaging.field.storeName"/></th></tr>
    <s:iterator value="messageOrgUnits">
    <tr><td><input type="checkbox" name="select_<s:property value="rowId"/>"
               onclick="smdCall('processMessageOrgUnits.action', 'updateRowValueForField', ['<s:property value="rowId"/>', '' + this.checked, 'selected'])"/></td>
        <td><s:property value="code"/></td><td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
<a id="pickStores" href="<s:url action="displayStoreGroups"><s:param name="parentAction" value="'processMessageOrgUnits'"/></s:url>"><s:text name="messaging.button.addStores"/></a>
<s:form action="processMessageOrgUnits" method="post">
    <s:submit name="deleteButton" value="%{getText('messaging.button.delete')}"/>
    <s:submit name="prevButton" value="%{getText('messaging.button.previous')}"/>
    <s:submit name="saveButton" value="%{getText('messaging.button.save')}"/>
    <s:submit name="nextButton" value="%{getText('messaging.button.next')}"/>
</s:form>
