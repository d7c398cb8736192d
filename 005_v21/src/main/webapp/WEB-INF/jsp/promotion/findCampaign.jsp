<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Find campaigns by code or name; open one to see its promotions, or add a campaign. --%>
<s:form action="findCampaign" method="post">
    <s:textfield name="searchText" label="%{getText('campaign.maintenance.find.codeOrName')}"/>
    <s:hidden name="searchType" value="3"/>
    <s:submit name="searchButton" value="%{getText('promotion.button.search')}"/>
</s:form>
<table border="1" id="campaigns">
    <tr><th><s:text name="campaign.maintenance.field.code"/></th><th><s:text name="campaign.maintenance.field.name"/></th>
        <th><s:text name="campaign.maintenance.field.startDate"/></th><th><s:text name="campaign.maintenance.field.endDate"/></th><th></th></tr>
    <s:iterator value="searchResults">
    <tr><td><a href="<s:url action="promotionSwitchBoard"><s:param name="campaignKey" value="id"/></s:url>"><s:property value="code"/></a></td>
        <td><s:property value="name"/></td><td><s:date name="startDate" format="dd/MM/yyyy"/></td><td><s:date name="endDate" format="dd/MM/yyyy"/></td>
        <td><a href="<s:url action="getCampaign"><s:param name="campaignKey" value="id"/></s:url>"><s:text name="promotion.button.edit"/></a></td></tr>
    </s:iterator>
</table>
<a id="addCampaign" href="<s:url action="getCampaign"><s:param name="action" value="'add'"/></s:url>"><s:text name="campaign.maintenance.add"/></a>
