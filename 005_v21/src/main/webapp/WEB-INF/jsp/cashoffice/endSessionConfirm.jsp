<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- Closed sessions are ended; open sessions of an offline till or operator are ended only when "force" is ticked;
     open sessions of an online one must be closed at the till first. --%>
<table border="1">
    <tr><th><s:text name="label.session"/></th><th><s:text name="label.repository"/></th><th><s:text name="label.status"/></th><th><s:text name="label.end"/></th></tr>
    <s:iterator value="confirmEndingOfTillSession">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:property value="sessionStatus"/></td><td><s:if test="selected">x</s:if></td></tr>
    </s:iterator>
    <s:iterator value="confirmEndingOfOperatorSession">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:property value="sessionStatus"/></td><td><s:if test="selected">x</s:if></td></tr>
    </s:iterator>
    <s:iterator value="confirmOfflineTills">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:text name="label.offline"/></td>
        <td><input type="checkbox" name="forceEnd_<s:property value="sessionId"/>" onclick="smdCall('validateSessionsToEnd.action', 'updateRowValueForField', ['<s:property value="sessionId"/>', '' + this.checked, 'forceEnd'])"/> <s:text name="label.forceEnd"/></td></tr>
    </s:iterator>
    <s:iterator value="confirmOfflineOperators">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:text name="label.offline"/></td>
        <td><input type="checkbox" name="forceEnd_<s:property value="sessionId"/>" onclick="smdCall('validateSessionsToEnd.action', 'updateRowValueForField', ['<s:property value="sessionId"/>', '' + this.checked, 'forceEnd'])"/> <s:text name="label.forceEnd"/></td></tr>
    </s:iterator>
    <s:iterator value="confirmOnlineTills">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:text name="label.stillOpen"/></td><td></td></tr>
    </s:iterator>
    <s:iterator value="confirmOnlineOperators">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:text name="label.stillOpen"/></td><td></td></tr>
    </s:iterator>
</table>
<s:form action="processSessionsToEnd" method="post"><s:submit name="saveButton" value="%{getText('button.confirm')}"/></s:form>
<a href="retrieveSessionsToEnd.action"><s:text name="button.back"/></a>
