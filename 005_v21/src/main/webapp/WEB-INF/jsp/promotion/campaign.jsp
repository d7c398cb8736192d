<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A campaign: code, name, description, start and end date (dd/MM/yyyy). --%>
<s:fielderror/>
<s:form action="processCampaign" method="post">
    <s:textfield name="campaign.code" label="%{getText('campaign.maintenance.field.code')}"/>
    <s:textfield name="campaign.name" label="%{getText('campaign.maintenance.field.name')}"/>
    <s:textfield name="campaign.description" label="%{getText('campaign.maintenance.field.description')}"/>
    <s:textfield name="startDate" label="%{getText('campaign.maintenance.field.startDate')}"/>
    <s:textfield name="endDate" label="%{getText('campaign.maintenance.field.endDate')}"/>
    <s:submit name="saveButton" value="%{getText('promotion.button.save')}"/>
</s:form>
<a href="<s:url action="findCampaign"/>"><s:text name="promotion.button.cancel"/></a>
