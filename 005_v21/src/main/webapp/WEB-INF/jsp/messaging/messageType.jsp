<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Step 1 of a new message: its type. --%>
<s:form action="processMessageType" method="post">
    <s:select name="typeId" label="%{getText('messaging.field.type')}" list="typeCodes" listKey="id" listValue="description"
              headerKey="" headerValue="%{getText('messaging.select')}"/>
    <s:submit name="prevButton" value="%{getText('messaging.button.previous')}"/>
    <s:submit name="nextButton" value="%{getText('messaging.button.next')}"/>
</s:form>
