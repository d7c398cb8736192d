<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Page of ConfirmationHandlerAction (and its subclasses): the message it built, and the buttons it answers
     (next = go on, cancel = do not), posted back to the same action. --%>
<p><s:property value="displayMessage"/></p>
<s:form method="post">
    <s:submit name="nextButton" value="%{getText('button.yes')}"/>
    <s:submit name="cancelButton" value="%{getText('button.no')}"/>
</s:form>
