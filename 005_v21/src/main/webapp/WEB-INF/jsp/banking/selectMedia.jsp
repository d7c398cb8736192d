<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The banking method of the deposit, when the safe's media have several. --%>
<s:actionerror/>
<s:form action="selectBankingMedia" method="post">
    <s:radio name="selectedMedia" list="availableBankingMethods" listKey="constant" listValue="code" label="%{getText('label.bankingMethod')}"/>
    <s:submit value="%{getText('button.next')}"/>
</s:form>
