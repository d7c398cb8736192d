<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The message as it stands before it is saved. --%>
<table border="1" id="message">
    <tr><th><s:text name="messaging.field.number"/></th><td><s:property value="messageNumber"/></td></tr>
    <tr><th><s:text name="messaging.field.title"/></th><td><s:property value="messageName"/></td></tr>
    <tr><th><s:text name="messaging.field.type"/></th><td><s:property value="typeCode"/></td></tr>
    <tr><th><s:text name="messaging.field.status"/></th><td><s:property value="messageStatus"/></td></tr>
    <tr><th><s:text name="messaging.field.startDate"/></th><td><s:property value="startDate"/></td></tr>
    <tr><th><s:text name="messaging.field.endDate"/></th><td><s:property value="endDateNoExpiryText"/></td></tr>
    <tr><th><s:text name="messaging.field.text"/></th><td><s:property value="messageText"/></td></tr>
    <tr><th><s:text name="messaging.field.contact"/></th><td><s:property value="contactName"/> <s:property value="telephoneNumber"/></td></tr>
</table>
<s:form action="processMessageAmendment" method="post">
    <s:submit name="prevButton" value="%{getText('messaging.button.previous')}"/>
    <s:submit name="saveButton" value="%{getText('messaging.button.save')}"/>
    <s:submit name="nextButton" value="%{getText('messaging.button.next')}"/>
</s:form>
