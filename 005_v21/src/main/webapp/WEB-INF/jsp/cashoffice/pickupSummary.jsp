<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- What the pickup takes from the session into the safe; Confirm performs it (with the report if ticked). --%>
<p><s:text name="label.session"/> <s:property value="sessionID"/> <s:property value="startDate"/> <s:text name="label.safe"/> <s:property value="selectedSafeRepository"/></p>
<s:actionerror/>
<table border="1">
    <tr><th><s:text name="label.tender"/></th><th><s:text name="label.quantity"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="processedMedias">
    <tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="quantity"/></td><td><s:property value="value"/></td></tr>
    </s:iterator>
    <s:iterator value="processedForeignMedias">
    <tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="quantity"/></td><td><s:property value="value"/></td></tr>
    </s:iterator>
    <tr><th><s:text name="label.total"/></th><td></td><td><s:property value="totalFloatValue"/></td></tr>
</table>
<s:form action="confirmPickup" method="post">
    <s:checkbox name="showReport" fieldValue="true" key="label.printReport"/>
    <s:submit name="prevButton" value="%{getText('button.back')}"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
    <s:submit name="saveButton" value="%{getText('button.confirm')}"/>
</s:form>
