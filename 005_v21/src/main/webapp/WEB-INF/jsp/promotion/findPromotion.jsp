<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The promotions of the chosen campaign: search by code or description, status and dates; open one or add one. --%>
<p><s:text name="promotion.field.campaign"/>: <s:property value="campaign.code"/> <s:property value="campaign.name"/></p>
<s:form action="findPromotion" method="post">
    <s:textfield name="searchText" label="%{getText('promotion.find.codeOrDescription')}"/>
    <s:hidden name="searchType" value="3"/>
    <s:select name="searchStatus" label="%{getText('promotion.field.status')}" list="availableStatuses" listKey="key" listValue="value"/>
    <s:textfield name="searchDateFrom" label="%{getText('promotion.find.from')}"/>
    <s:textfield name="searchDateTo" label="%{getText('promotion.find.to')}"/>
    <s:submit name="searchButton" value="%{getText('promotion.button.search')}"/>
</s:form>
<table border="1" id="promotions">
    <tr><th><s:text name="promotion.field.code"/></th><th><s:text name="promotion.field.description"/></th><th><s:text name="promotion.field.type"/></th>
        <th><s:text name="promotion.field.status"/></th><th><s:text name="promotion.field.startDate"/></th><th><s:text name="promotion.field.endDate"/></th></tr>
    <s:iterator value="searchResults">
    <tr><td><a href="<s:url action="getPromotion"><s:param name="selectedObjectId" value="promotion.id"/></s:url>"><s:property value="promotion.code"/></a></td>
        <td><s:property value="promotion.description"/></td><td><s:property value="promotion.type.description"/></td><td><s:property value="statusText"/></td>
        <td><s:date name="promotion.startDate" format="dd/MM/yyyy"/></td><td><s:date name="promotion.endDate" format="dd/MM/yyyy"/></td></tr>
    </s:iterator>
</table>
<s:if test="canAdd">
<a id="addPromotion" href="<s:url action="getPromotion"><s:param name="action" value="'add'"/></s:url>"><s:text name="promotion.add"/></a>
</s:if>
<a href="<s:url action="findCampaign"/>"><s:text name="promotion.campaigns"/></a>
