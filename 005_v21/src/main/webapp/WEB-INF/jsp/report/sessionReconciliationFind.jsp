<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Session reconciliation criteria: start date (dd/mm/yyyy), session, till, states, tills and/or safes. --%>
<s:actionerror/>
<s:form action="sessionReconciliationFind" method="post">
    <s:textfield name="searchDate" label="%{getText('label.startDate')}"/>
    <s:textfield name="sessionID" label="%{getText('label.session')}"/>
    <s:select name="selectedTill" list="tills" listKey="repositoryName" listValue="repositoryName" headerKey="dummy"
        headerValue="%{getText('label.allTills')}" label="%{getText('label.tills')}"/>
    <s:checkbox name="sessionStateOpen" label="Open"/>
    <s:checkbox name="sessionStateClosed" label="Closed"/>
    <s:checkbox name="sessionStateEnded" label="Ended"/>
    <s:checkbox name="sessionStateReconciled" label="Reconciled"/>
    <s:checkbox name="includeTill" label="%{getText('label.includeTills')}"/>
    <s:checkbox name="includeSafe" label="%{getText('label.includeSafes')}"/>
    <s:submit name="searchButton" value="%{getText('button.search')}"/>
</s:form>
