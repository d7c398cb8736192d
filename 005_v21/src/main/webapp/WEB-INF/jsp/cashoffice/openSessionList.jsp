<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- Each row: tick "new session" and change the float; each change is sent to the action at once (JSON-RPC). --%>
<table border="1">
    <tr><th><s:text name="label.repository"/></th><th><s:text name="label.newSession"/></th><th><s:text name="label.float"/></th></tr>
    <s:iterator value="tillMonetarySessionsDisplayers">
    <tr><td><s:property value="monetaryRepository.repositoryName"/></td>
        <td><input type="checkbox" name="newSession_<s:property value="sessionId"/>" <s:if test="newSession">checked</s:if>
                   onclick="smdCall('retrieveInactiveMR.action', 'updateRowValueForField', ['<s:property value="sessionId"/>', '' + this.checked, 'newSession'])"/></td>
        <td><input type="text" name="float_<s:property value="sessionId"/>" value="<s:property value="overrideFloatValue"/>"
                   onchange="smdCall('retrieveInactiveMR.action', 'updateRowValueForField', ['<s:property value="sessionId"/>', this.value, 'overrideFloatValue'])"/></td></tr>
    </s:iterator>
</table>
<s:form action="confirmOpenSession" method="post"><s:submit name="nextButton" value="%{getText('button.next')}"/></s:form>
