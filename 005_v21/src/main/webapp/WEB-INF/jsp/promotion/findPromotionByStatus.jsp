<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="/WEB-INF/jsp/messaging/rpc.jsp"/>
<%-- State changes: tick the promotions to change, choose each one's new status, then Next to confirm. --%>
<p><s:text name="promotion.field.campaign"/>: <s:property value="campaign.code"/> <s:property value="campaign.name"/></p>
<s:form action="findPromotionByStatus" method="post">
    <s:textfield name="searchText" label="%{getText('promotion.find.codeOrDescription')}"/>
    <s:hidden name="searchType" value="3"/>
    <s:select name="searchStatus" label="%{getText('promotion.field.status')}" list="availableStatuses" listKey="key" listValue="value"/>
    <s:submit name="searchButton" value="%{getText('promotion.button.search')}"/>
</s:form>
<table border="1" id="promotions">
    <tr><th><s:text name="promotion.field.select"/></th><th><s:text name="promotion.field.code"/></th><th><s:text name="promotion.field.description"/></th>
        <th><s:text name="promotion.field.status"/></th><th><s:text name="promotion.field.newStatus"/></th></tr>
    <s:iterator value="searchResults">
    <tr><td><input type="checkbox" name="select_<s:property value="rowId"/>" <s:if test="selected">checked="checked"</s:if>
               onclick="smdCall('promotionToggle.action', 'updateRowValueForField', ['<s:property value="rowId"/>', '' + this.checked, 'selected'])"/></td>
        <td><s:property value="promotion.code"/></td><td><s:property value="promotion.description"/></td><td><s:property value="statusText"/></td>
        <td><select name="status_<s:property value="rowId"/>" onchange="smdCall('promotionUpdateStatus.action', 'updatePromotionStatus', ['<s:property value="rowId"/>', this.value])">
            <option value="0"></option>
            <s:iterator value="newStatusList"><option value="<s:property value="key"/>"><s:property value="value"/></option></s:iterator>
        </select></td></tr>
    </s:iterator>
</table>
<s:form action="processPromotionStateChanges" method="post"><s:submit name="nextButton" value="%{getText('promotion.button.next')}"/></s:form>
