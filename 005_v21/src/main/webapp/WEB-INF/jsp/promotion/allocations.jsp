<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="/WEB-INF/jsp/messaging/rpc.jsp"/>
<%-- The stores the promotion runs in: add them with the store group picker, tick rows to delete them. --%>
<s:fielderror/>
<table border="1" id="allocations">
    <tr><th><s:text name="promotion.field.select"/></th><th><s:text name="promotion.field.storeCode"/></th><th><s:text name="promotion.field.storeName"/></th></tr>
    <s:iterator value="allocations">
    <tr><td><input type="checkbox" name="select_<s:property value="rowId"/>"
               onclick="smdCall('promotionAllocationsToggle.action', 'updateRowValueForField', ['<s:property value="rowId"/>', '' + this.checked, 'selected'])"/></td>
        <td><s:property value="code"/></td><td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
<a id="addStores" href="<s:url action="displayStoreGroups"><s:param name="parentAction" value="'processPromotionAllocations'"/></s:url>"><s:text name="promotion.allocations.add"/></a>
<s:form action="processPromotionAllocations" method="post">
    <s:submit name="deleteButton" value="%{getText('promotion.button.delete')}"/>
    <s:submit name="saveButton" value="%{getText('promotion.button.save')}"/>
    <s:submit name="nextButton" value="%{getText('promotion.button.next')}"/>
</s:form>
<a href="<s:url action="getPromotionMembers"/>"><s:text name="promotion.button.previous"/></a>
