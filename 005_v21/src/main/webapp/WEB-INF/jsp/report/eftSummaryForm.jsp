<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- EFT summary criteria: dates (dd/MM/yyyy, today by default) and one card tender or all of them (the list the form
     action kept, also when the report action sends the page back with an error). --%>
<s:actionerror/>
<s:form action="viewEFTSummary" method="post">
    <s:textfield name="dateFrom" label="%{getText('label.startDate')}"/>
    <s:textfield name="dateTo" label="%{getText('label.endDate')}"/>
    <s:select name="selectedCardType" label="%{getText('label.cardType')}" list="%{cardTypes != null ? cardTypes : (#session.SESSION_STORE.retrieve('EFT_SUMMARY_CARD_TYPE', 'CASHOFFICEREPORT') != null
              ? #session.SESSION_STORE.retrieve('EFT_SUMMARY_CARD_TYPE', 'CASHOFFICEREPORT') : {})}" listKey="cardKey.stringRepresentation"
              listValue="cardDescription" headerKey="dummy" headerValue="%{getText('label.allCardTypes')}"/>
    <s:submit value="%{getText('button.run')}"/>
</s:form>
