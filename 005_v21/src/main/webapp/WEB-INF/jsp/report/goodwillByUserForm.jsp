<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Goodwill by supervisor criteria: dates (dd/MM/yyyy; the trading week before last by default), top twenty only. --%>
<s:actionerror/>
<s:form action="viewGoodwillByUser" method="post">
    <s:textfield name="startDate" label="%{getText('label.startDate')}"/>
    <s:textfield name="endDate" label="%{getText('label.endDate')}"/>
    <s:checkbox name="topTwenty" label="%{getText('label.topTwenty')}"/>
    <s:submit value="%{getText('button.run')}"/>
</s:form>
