<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A payment media type: name, description, its declaration type and what it allows. --%>
<p><s:text name="paymentMedia.field.declarationType"/>: <s:property value="declarationTypeDescription"/></p>
<s:form action="viewPaymentMediaType" method="post">
    <s:textfield name="name" label="%{getText('paymentMedia.field.typeName')}"/>
    <s:textfield name="description" label="%{getText('reason.field.description')}"/>
    <s:checkbox name="openBrowser" label="%{getText('paymentMedia.field.openBrowser')}"/>
    <s:checkbox name="allowExchangeIn" label="%{getText('paymentMedia.field.allowExchangeIn')}"/>
    <s:checkbox name="allowExchangeOut" label="%{getText('paymentMedia.field.allowExchangeOut')}"/>
    <s:checkbox name="refundable" label="%{getText('paymentMedia.field.refundable')}"/>
    <s:checkbox name="showExchangeRate" label="%{getText('paymentMedia.field.showExchangeRate')}"/>
    <s:checkbox name="allowPayIn" label="%{getText('paymentMedia.field.allowPayIn')}"/>
    <s:checkbox name="allowPayOut" label="%{getText('paymentMedia.field.allowPayOut')}"/>
    <s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/>
    <s:submit name="prevButton" value="%{getText('maintenance.button.back')}"/>
</s:form>
