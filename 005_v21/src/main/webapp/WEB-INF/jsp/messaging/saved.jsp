<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- After a save or "set live": the errors above, else the messages saved. --%>
<s:if test="!hasActionErrors()">
<p id="saved"><s:text name="messaging.saved"/></p>
<s:if test="model != null"><p><s:property value="messageNumber"/> <s:property value="messageName"/> <s:property value="messageStatus"/></p></s:if>
</s:if>
<a href="<s:url action="findMessage"><s:param name="initialise" value="true"/></s:url>"><s:text name="title.messaging.find"/></a>
