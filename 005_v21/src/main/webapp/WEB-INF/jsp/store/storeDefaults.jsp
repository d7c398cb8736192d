<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A store's till defaults: password expiry, auto secure time, logon rules and the till messages (two lines each). --%>
<s:fielderror/>
<p><s:property value="storeDisplayer.store.code"/> <s:property value="storeDisplayer.name"/></p>
<s:form action="processStoreDefaults" method="post">
    <s:textfield name="passwordExpiryDays" value="%{storeDisplayer.passwordExpiryDays}" label="%{getText('store.field.passwordExpiryDays')}"/>
    <s:textfield name="store.passwordRetryLimit" value="%{storeDisplayer.store.passwordRetryLimit}" label="%{getText('store.field.passwordRetryLimit')}"/>
    <s:textfield name="autoSecureTime" value="%{storeDisplayer.autoSecureTime}" label="%{getText('store.field.autoSecureTime')}"/>
    <s:checkbox name="store.allowMultipleLogons" value="%{storeDisplayer.store.allowMultipleLogons}" label="%{getText('store.field.allowMultipleLogons')}"/>
    <s:checkbox name="store.acceptForeignCurrency" value="%{storeDisplayer.store.acceptForeignCurrency}" label="%{getText('store.field.acceptForeignCurrency')}"/>
    <s:textfield name="marqueeLine1" value="%{storeDisplayer.marqueeLine1}" label="%{getText('store.field.marquee')}"/>
    <s:textfield name="marqueeLine2" value="%{storeDisplayer.marqueeLine2}" label=""/>
    <s:textfield name="betweenTransactionMessageLine1" value="%{storeDisplayer.betweenTransactionMessageLine1}" label="%{getText('store.field.betweenTransactionMessage')}"/>
    <s:textfield name="betweenTransactionMessageLine2" value="%{storeDisplayer.betweenTransactionMessageLine2}" label=""/>
    <s:textfield name="transactionInProgressMessageLine1" value="%{storeDisplayer.transactionInProgressMessageLine1}" label="%{getText('store.field.transactionInProgressMessage')}"/>
    <s:textfield name="transactionInProgressMessageLine2" value="%{storeDisplayer.transactionInProgressMessageLine2}" label=""/>
    <s:textfield name="secureModeMessageLine1" value="%{storeDisplayer.secureModeMessageLine1}" label="%{getText('store.field.secureModeMessage')}"/>
    <s:textfield name="secureModeMessageLine2" value="%{storeDisplayer.secureModeMessageLine2}" label=""/>
    <s:submit name="prevButton" value="%{getText('maintenance.button.back')}"/>
    <s:submit name="nextButton" value="%{getText('store.button.receipt')}"/>
    <s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/>
</s:form>
