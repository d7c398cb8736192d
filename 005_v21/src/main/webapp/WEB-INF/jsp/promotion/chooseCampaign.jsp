<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Copy a promotion: choose the campaign it goes into. --%>
<table border="1" id="campaigns">
    <tr><th><s:text name="campaign.maintenance.field.code"/></th><th><s:text name="campaign.maintenance.field.name"/></th></tr>
    <s:iterator value="searchResults">
    <tr><td><a href="<s:url action="copyPromotionConfirmation"><s:param name="campaignKey" value="id"/></s:url>"><s:property value="code"/></a></td>
        <td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
<s:form action="chooseTargetCampaign" method="post"><s:submit name="prevButton" value="%{getText('promotion.button.previous')}"/></s:form>
