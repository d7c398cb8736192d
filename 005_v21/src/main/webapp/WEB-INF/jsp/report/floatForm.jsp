<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Float report criteria: dates (dd/MM/yyyy), till or operator ("dummy" = all), session numbers. --%>
<s:actionerror/>
<s:form action="viewFloatReport" method="post">
    <s:textfield name="startDate" label="%{getText('label.startDate')}"/>
    <s:textfield name="endDate" label="%{getText('label.endDate')}"/>
    <s:select name="selectedTill" label="%{getText('label.tills')}" list="tills" listKey="repositoryName" listValue="repositoryName"
        headerKey="dummy" headerValue="%{getText('label.allTills')}"/>
    <s:select name="selectedUser" label="%{getText('label.operators')}" list="users" listKey="repositoryName" listValue="repositoryName"
        headerKey="dummy" headerValue="%{getText('label.allOperators')}"/>
    <s:textfield name="sessionFrom" label="%{getText('label.sessionFrom')}"/>
    <s:textfield name="sessionTo" label="%{getText('label.sessionTo')}"/>
    <s:checkbox name="showDetails" label="%{getText('label.showDetails')}"/>
    <s:submit value="%{getText('button.run')}"/>
</s:form>
