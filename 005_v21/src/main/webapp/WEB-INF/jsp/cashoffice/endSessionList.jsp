<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- Active (open and closed) till and operator sessions; each tick is sent to the action at once (JSON-RPC). --%>
<table border="1">
    <tr><th><s:text name="label.session"/></th><th><s:text name="label.repository"/></th><th><s:text name="label.status"/></th><th><s:text name="label.end"/></th></tr>
    <s:iterator value="tillSessions">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:property value="sessionStatus"/></td>
        <td><input type="checkbox" name="selected_<s:property value="sessionId"/>" <s:if test="selected">checked</s:if>
                   onclick="smdCall('retrieveSessionsToEnd.action', 'updateRowValueForField', ['<s:property value="sessionId"/>', '' + this.checked, 'selected'])"/></td></tr>
    </s:iterator>
    <s:iterator value="operatorSessions">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:property value="sessionStatus"/></td>
        <td><input type="checkbox" name="selected_<s:property value="sessionId"/>" <s:if test="selected">checked</s:if>
                   onclick="smdCall('retrieveSessionsToEnd.action', 'updateRowValueForField', ['<s:property value="sessionId"/>', '' + this.checked, 'selected'])"/></td></tr>
    </s:iterator>
</table>
<s:form action="validateSessionsToEnd" method="post"><s:submit name="nextButton" value="%{getText('button.next')}"/></s:form>
