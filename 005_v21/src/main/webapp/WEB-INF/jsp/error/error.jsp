<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Error page of ExceptionHandlerAction: the message found for the exception, or the default error.message. --%>
<p class="error"><s:property value="message"/></p>
