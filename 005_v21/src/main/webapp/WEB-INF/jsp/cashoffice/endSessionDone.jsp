<%@ taglib prefix="s" uri="/struts-tags" %>
<p><s:text name="message.endSession.done"/></p>
<table border="1">
    <tr><th><s:text name="label.session"/></th><th><s:text name="label.repository"/></th></tr>
    <s:iterator value="endedTillSessions">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td></tr>
    </s:iterator>
    <s:iterator value="forceEndedTillSessions">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:text name="label.forceEnd"/></td></tr>
    </s:iterator>
    <s:iterator value="endedOperatorSessions">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td></tr>
    </s:iterator>
    <s:iterator value="forceEndedOperatorSessions">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:text name="label.forceEnd"/></td></tr>
    </s:iterator>
</table>
<a href="menu.action"><s:text name="button.menu"/></a>
