<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- PAN key entered criteria: dates (dd/MM/yyyy; the trading week before last by default). --%>
<s:actionerror/>
<s:form action="viewPanKeyEntered" method="post">
    <s:textfield name="startDate" label="%{getText('label.startDate')}"/>
    <s:textfield name="endDate" label="%{getText('label.endDate')}"/>
    <s:submit value="%{getText('button.run')}"/>
</s:form>
