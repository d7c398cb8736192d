<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Location trial balance: the store's sessions (open ones at first; search by start date, till and status);
     a session's trial balance report (PDF). --%>
<s:actionerror/>
<s:form action="retrieveTrialBalanceSessions" method="post">
    <s:textfield name="dateSearch" label="%{getText('label.startDate')}"/>
    <s:textfield name="repositoryNameSearch" label="%{getText('label.tills')}"/>
    <%-- the action's labels Active / InActive / All; the service reads them as Open (open and closed), Closed (ended), All --%>
    <s:select name="selectedSessionStatus" list="#{'Open':'Active', 'Closed':'InActive', 'All':'All'}" label="%{getText('label.status')}"/>
    <s:submit name="searchButton" value="%{getText('button.search')}"/>
</s:form>
<table border="1">
    <tr><th><s:text name="label.session"/></th><th><s:text name="label.tills"/></th><th><s:text name="label.status"/></th><th><s:text name="label.startDate"/></th><th></th></tr>
    <s:iterator value="sessions">
    <tr><td><s:property value="sessionId.toPlainString()"/></td><td><s:property value="monetaryRepository.repositoryName"/></td>
        <td><s:property value="sessionStatus"/></td><td><s:date name="sessionStartDate" format="dd/MM/yyyy HH:mm"/></td>
        <td><a href="viewTrialBalance.action?sessionID=<s:property value="sessionId.toPlainString()"/>" target="_blank"><s:text name="label.trialBalance"/></a></td></tr>
    </s:iterator>
</table>
