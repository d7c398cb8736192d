<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A payment media's settings for the logged-on store: a company media saved from a store becomes the
     store's own ("Store" level). --%>
<p id="level"><s:property value="storeCode"/> <s:property value="storeName"/></p>
<s:form action="viewPaymentMedia" method="post">
    <s:textfield name="maxChange" label="%{getText('paymentMedia.field.maxChange')}"/>
    <s:textfield name="maxTender" label="%{getText('paymentMedia.field.maxTender')}"/>
    <s:textfield name="authMaxTender" label="%{getText('paymentMedia.field.authMaxTender')}"/>
    <s:textfield name="minTender" label="%{getText('paymentMedia.field.minTender')}"/>
    <s:textfield name="maxOnlineCashback" label="%{getText('paymentMedia.field.maxOnlineCashback')}"/>
    <s:textfield name="maxOfflineCashback" label="%{getText('paymentMedia.field.maxOfflineCashback')}"/>
    <s:textfield name="floorLimitOnline" label="%{getText('paymentMedia.field.floorLimitOnline')}"/>
    <s:textfield name="floorLimitOffline" label="%{getText('paymentMedia.field.floorLimitOffline')}"/>
    <s:textfield name="cashBackFloorLimitOnline" label="%{getText('paymentMedia.field.cashBackFloorLimitOnline')}"/>
    <s:textfield name="cashBackFloorLimitOffline" label="%{getText('paymentMedia.field.cashBackFloorLimitOffline')}"/>
    <s:textfield name="authFrequency" label="%{getText('paymentMedia.field.authFrequency')}"/>
    <s:textfield name="changePriority" label="%{getText('paymentMedia.field.changePriority')}"/>
    <s:textfield name="refundPriority" label="%{getText('paymentMedia.field.refundPriority')}"/>
    <s:checkbox name="canBeUsed" label="%{getText('paymentMedia.field.canBeUsed')}"/>
    <s:checkbox name="allowChange" label="%{getText('paymentMedia.field.allowChange')}"/>
    <s:checkbox name="endorse" label="%{getText('paymentMedia.field.endorse')}"/>
    <s:checkbox name="staffDiscountAllowed" label="%{getText('paymentMedia.field.staffDiscountAllowed')}"/>
    <s:checkbox name="allowStaffAccount" label="%{getText('paymentMedia.field.allowStaffAccount')}"/>
    <s:checkbox name="accountPaymentAllowed" label="%{getText('paymentMedia.field.accountPaymentAllowed')}"/>
    <s:checkbox name="captureAddress" label="%{getText('paymentMedia.field.captureAddress')}"/>
    <s:checkbox name="reversable" label="%{getText('paymentMedia.field.reversable')}"/>
    <s:checkbox name="staffWasteAllowed" label="%{getText('paymentMedia.field.staffWasteAllowed')}"/>
    <s:checkbox name="showReconcileDifference" label="%{getText('paymentMedia.field.showReconcileDifference')}"/>
    <s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/>
    <s:submit name="prevButton" value="%{getText('maintenance.button.back')}"/>
</s:form>
