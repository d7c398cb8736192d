<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Returns by user criteria: dates (dd/MM/yyyy; the trading week before last by default), top twenty only. --%>
<s:actionerror/>
<s:form action="viewReturnsByUser" method="post">
    <s:textfield name="startDate" label="%{getText('label.startDate')}"/>
    <s:textfield name="endDate" label="%{getText('label.endDate')}"/>
    <s:checkbox name="topTwenty" label="%{getText('label.topTwenty')}"/>
    <s:submit value="%{getText('button.run')}"/>
</s:form>
