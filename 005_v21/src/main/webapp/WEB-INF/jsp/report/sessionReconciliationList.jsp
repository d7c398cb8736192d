<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="../cashoffice/rpc.jsp"/>
<%-- Session reconciliation: the sessions found; each tick is sent at once (JSON-RPC updateRowValueForField(session,
     true|false, "selected")); Next runs the report of the ticked sessions. --%>
<s:actionerror/>
<table border="1">
    <tr><th></th><th><s:text name="label.session"/></th><th><s:text name="label.tills"/></th><th><s:text name="label.status"/></th><th><s:text name="label.startDate"/></th></tr>
    <s:iterator value="sessions">
    <tr><td><input type="checkbox" <s:if test="selected">checked="checked"</s:if>
            onclick="smdCall('sessionReconciliationFind.action', 'updateRowValueForField', ['<s:property value="sessionId.toPlainString()"/>', '' + this.checked, 'selected'])"/></td>
        <td><s:property value="sessionId.toPlainString()"/></td><td><s:property value="monetaryRepository.repositoryName"/></td>
        <td><s:property value="sessionStatus"/></td><td><s:date name="sessionStartDate" format="dd/MM/yyyy HH:mm"/></td></tr>
    </s:iterator>
</table>
<s:form action="sessionReconciliationFind" method="post">
    <s:submit name="prevButton" value="%{getText('button.back')}"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>
