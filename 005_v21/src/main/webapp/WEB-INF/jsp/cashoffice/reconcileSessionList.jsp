<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Ended till and operator sessions: pick one to declare its media and reconcile it. --%>
<table border="1">
    <tr><th><s:text name="label.session"/></th><th><s:text name="label.repository"/></th><th><s:text name="label.status"/></th><th></th></tr>
    <s:iterator value="tillSessions">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:property value="sessionStatus"/></td>
        <td><a href="lookupPreviousDeclaration.action?repositoryType=TILL&sessionID=<s:property value="sessionId"/>"><s:text name="label.reconcile"/></a></td></tr>
    </s:iterator>
    <s:iterator value="operatorSessions">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:property value="sessionStatus"/></td>
        <td><a href="lookupPreviousDeclaration.action?repositoryType=OPERATOR&sessionID=<s:property value="sessionId"/>"><s:text name="label.reconcile"/></a></td></tr>
    </s:iterator>
</table>
