<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The additional floats to give from the safe; Confirm moves them. --%>
<table border="1">
    <tr><th><s:text name="label.session"/></th><th><s:text name="label.repository"/></th><th><s:text name="label.float"/></th></tr>
    <s:iterator value="processedTillSessions">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:property value="overrideFloatValue"/></td></tr>
    </s:iterator>
    <s:iterator value="processedOperatorSessions">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:property value="overrideFloatValue"/></td></tr>
    </s:iterator>
    <tr><th colspan="2"><s:text name="label.total"/></th><td><s:property value="totalFloatValue"/></td></tr>
</table>
<s:form action="processAdditionalFloat" method="post"><s:submit name="saveButton" value="%{getText('button.confirm')}"/></s:form>
