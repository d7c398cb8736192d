<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The session has been reconciled (or its declaration cancelled). --%>
<p><s:text name="message.reconcile.done"/> <s:property value="monetarySession.sessionNumber"/> <s:property value="monetarySession.monetaryRepository.repositoryName"/></p>
<a href="retrieveEndedSessions.action?initialise=true"><s:text name="title.reconcile"/></a>
