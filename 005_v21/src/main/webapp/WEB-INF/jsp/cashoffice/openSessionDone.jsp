<%@ taglib prefix="s" uri="/struts-tags" %>
<p><s:text name="message.openSession.done"/></p>
<table border="1">
    <tr><th><s:text name="label.session"/></th><th><s:text name="label.repository"/></th><th><s:text name="label.status"/></th></tr>
    <s:iterator value="openedTillSessions">
    <tr><td><s:property value="sessionId"/></td><td><s:property value="monetaryRepository.repositoryName"/></td><td><s:property value="sessionStatus"/></td></tr>
    </s:iterator>
</table>
<a href="menu.action"><s:text name="button.menu"/></a>
