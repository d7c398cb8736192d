<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The message: head office edits its name, dates, contact and text; a store reads it and records that it
     was actioned. --%>
<s:if test="user.centralUser">
<s:form action="processMessageDetails" method="post">
    <s:property value="messageNumber"/> <s:property value="typeCode"/>
    <s:textfield name="messageName" label="%{getText('messaging.field.title')}"/>
    <s:textfield name="startDate" label="%{getText('messaging.field.startDate')}"/>
    <s:textfield name="endDate" label="%{getText('messaging.field.endDate')}"/>
    <s:select name="noExpiryDate" label="%{getText('messaging.field.noExpiry')}" list="#{'false':getText('messaging.no'),'true':getText('messaging.yes')}"/>
    <s:if test="tenderMessage">
        <%-- a tender message's target is the tender (payment media) that triggers it --%>
        <s:select name="paymentMediaId" label="%{getText('messaging.field.tenderType')}" list="paymentMedias" listKey="id" listValue="name"
                  headerKey="" headerValue="%{getText('messaging.select')}"/>
        <s:textfield name="paymentMediaThreshold" label="%{getText('messaging.field.onlyOver')}"/>
        <s:textarea name="customerAssistantMessageText" label="%{getText('messaging.field.text')}" rows="3" cols="40"/>
    </s:if>
    <s:else>
        <s:textarea name="messageText" label="%{getText('messaging.field.text')}" rows="3" cols="40"/>
    </s:else>
    <s:textfield name="contactName" label="%{getText('messaging.field.contact')}"/>
    <s:textfield name="telephoneNumber" label="%{getText('messaging.field.telephone')}"/>
    <s:submit name="prevButton" value="%{getText('messaging.button.previous')}"/>
    <s:submit name="saveButton" value="%{getText('messaging.button.save')}"/>
    <s:submit name="nextButton" value="%{getText('messaging.button.next')}"/>
</s:form>
</s:if>
<s:else>
<table border="1" id="message">
    <tr><th><s:text name="messaging.field.number"/></th><td><s:property value="messageNumber"/></td></tr>
    <tr><th><s:text name="messaging.field.title"/></th><td><s:property value="messageName"/></td></tr>
    <tr><th><s:text name="messaging.field.type"/></th><td><s:property value="typeCode"/></td></tr>
    <tr><th><s:text name="messaging.field.startDate"/></th><td><s:property value="startDate"/></td></tr>
    <tr><th><s:text name="messaging.field.endDate"/></th><td><s:property value="endDateNoExpiryText"/></td></tr>
    <tr><th><s:text name="messaging.field.text"/></th><td><s:property value="messageText"/></td></tr>
    <tr><th><s:text name="messaging.field.contact"/></th><td><s:property value="contactName"/> <s:property value="telephoneNumber"/></td></tr>
    <tr><th><s:text name="messaging.field.actioned"/></th><td><s:property value="actionedDate"/></td></tr>
</table>
<s:form action="processMessageDetails" method="post">
    <s:checkbox name="messageResponded" label="%{getText('messaging.field.actioned')}"/>
    <s:submit name="prevButton" value="%{getText('messaging.button.previous')}"/>
    <s:submit name="saveButton" value="%{getText('messaging.button.save')}"/>
</s:form>
</s:else>
