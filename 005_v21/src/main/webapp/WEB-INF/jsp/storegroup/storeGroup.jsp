<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Store group settings: tick each setting to send and give its value; "Stores" picks the group's stores
     (the store group picker), whose outlets then get the ticked settings. --%>
<s:fielderror/>
<s:form action="getStoreGroup" method="post">
    <s:checkbox name="sendReceiptFooter" value="%{storeGroupDisplayer.sendReceiptFooter}" label="%{getText('storeGroup.field.sendReceiptFooter')}"/>
    <s:textfield name="receiptFooterLine1" value="%{storeGroupDisplayer.receiptFooterLine1}" label=""/>
    <s:textfield name="receiptFooterLine2" value="%{storeGroupDisplayer.receiptFooterLine2}" label=""/>
    <s:textfield name="receiptFooterLine3" value="%{storeGroupDisplayer.receiptFooterLine3}" label=""/>
    <s:textfield name="receiptFooterLine4" value="%{storeGroupDisplayer.receiptFooterLine4}" label=""/>
    <s:textfield name="receiptFooterLine5" value="%{storeGroupDisplayer.receiptFooterLine5}" label=""/>
    <s:textfield name="receiptFooterLine6" value="%{storeGroupDisplayer.receiptFooterLine6}" label=""/>
    <s:checkbox name="sendMarquee" value="%{storeGroupDisplayer.sendMarquee}" label="%{getText('store.field.marquee')}"/>
    <s:textfield name="marqueeLine1" value="%{storeGroupDisplayer.marqueeLine1}" label=""/>
    <s:textfield name="marqueeLine2" value="%{storeGroupDisplayer.marqueeLine2}" label=""/>
    <s:checkbox name="sendPasswordExpiryDays" value="%{storeGroupDisplayer.sendPasswordExpiryDays}" label="%{getText('store.field.passwordExpiryDays')}"/>
    <s:textfield name="passwordExpiryDays" value="%{storeGroupDisplayer.passwordExpiryDays}" label=""/>
    <s:checkbox name="sendAutoSecureTime" value="%{storeGroupDisplayer.sendAutoSecureTime}" label="%{getText('store.field.autoSecureTime')}"/>
    <s:textfield name="autoSecureTime" value="%{storeGroupDisplayer.autoSecureTime}" label=""/>
    <s:submit name="nextButton" value="%{getText('storeGroup.button.stores')}"/>
</s:form>
