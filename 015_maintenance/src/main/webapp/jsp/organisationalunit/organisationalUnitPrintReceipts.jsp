<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="organisationalunit.title"/></title></head>
<body>
<h1><bean:message key="organisationalunit.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/OrganisationalUnitPrintReceipts">
  <table>
    <tr><td>outletReceiptHeaderBoldText</td><td><html:text property="outletReceiptHeaderBoldText"/></td></tr>
    <tr><td>outletReceiptHeaderDoubleHeight</td><td><html:text property="outletReceiptHeaderDoubleHeight"/></td></tr>
    <tr><td>outletReceiptHeaderDoubleWidth</td><td><html:text property="outletReceiptHeaderDoubleWidth"/></td></tr>
    <tr><td>outletReceiptFooterBoldText</td><td><html:text property="outletReceiptFooterBoldText"/></td></tr>
    <tr><td>outletReceiptFooterDoubleHeight</td><td><html:text property="outletReceiptFooterDoubleHeight"/></td></tr>
    <tr><td>outletReceiptFooterDoubleWidth</td><td><html:text property="outletReceiptFooterDoubleWidth"/></td></tr>
    <tr><td>outletReceiptHeaderLineO</td><td><html:text property="outletReceiptHeaderLineO"/></td></tr>
    <tr><td>outletReceiptHeaderLinen</td><td><html:text property="outletReceiptHeaderLinen"/></td></tr>
    <tr><td>outletReceiptHeaderLinee</td><td><html:text property="outletReceiptHeaderLinee"/></td></tr>
    <tr><td>outletReceiptHeaderLine</td><td><html:text property="outletReceiptHeaderLine"/></td></tr>
    <tr><td>outletReceiptHeaderLineT</td><td><html:text property="outletReceiptHeaderLineT"/></td></tr>
    <tr><td>outletReceiptHeaderLinew</td><td><html:text property="outletReceiptHeaderLinew"/></td></tr>
    <tr><td>outletReceiptHeaderLineo</td><td><html:text property="outletReceiptHeaderLineo"/></td></tr>
    <tr><td>outletReceiptHeaderLine</td><td><html:text property="outletReceiptHeaderLine"/></td></tr>
    <tr><td>outletReceiptHeaderLineT</td><td><html:text property="outletReceiptHeaderLineT"/></td></tr>
    <tr><td>outletReceiptHeaderLineh</td><td><html:text property="outletReceiptHeaderLineh"/></td></tr>
    <tr><td>outletReceiptHeaderLiner</td><td><html:text property="outletReceiptHeaderLiner"/></td></tr>
    <tr><td>outletReceiptHeaderLinee</td><td><html:text property="outletReceiptHeaderLinee"/></td></tr>
    <tr><td>outletReceiptHeaderLinee</td><td><html:text property="outletReceiptHeaderLinee"/></td></tr>
    <tr><td>outletReceiptHeaderLine</td><td><html:text property="outletReceiptHeaderLine"/></td></tr>
    <tr><td>outletReceiptHeaderLineF</td><td><html:text property="outletReceiptHeaderLineF"/></td></tr>
    <tr><td>outletReceiptHeaderLineo</td><td><html:text property="outletReceiptHeaderLineo"/></td></tr>
    <tr><td>outletReceiptHeaderLineu</td><td><html:text property="outletReceiptHeaderLineu"/></td></tr>
    <tr><td>outletReceiptHeaderLiner</td><td><html:text property="outletReceiptHeaderLiner"/></td></tr>
    <tr><td>outletReceiptHeaderLine</td><td><html:text property="outletReceiptHeaderLine"/></td></tr>
    <tr><td>outletReceiptHeaderLineF</td><td><html:text property="outletReceiptHeaderLineF"/></td></tr>
    <tr><td>outletReceiptHeaderLinei</td><td><html:text property="outletReceiptHeaderLinei"/></td></tr>
    <tr><td>outletReceiptHeaderLinev</td><td><html:text property="outletReceiptHeaderLinev"/></td></tr>
    <tr><td>outletReceiptHeaderLinee</td><td><html:text property="outletReceiptHeaderLinee"/></td></tr>
    <tr><td>outletReceiptHeaderLine</td><td><html:text property="outletReceiptHeaderLine"/></td></tr>
    <tr><td>outletReceiptHeaderLineS</td><td><html:text property="outletReceiptHeaderLineS"/></td></tr>
    <tr><td>outletReceiptHeaderLinei</td><td><html:text property="outletReceiptHeaderLinei"/></td></tr>
    <tr><td>outletReceiptHeaderLinex</td><td><html:text property="outletReceiptHeaderLinex"/></td></tr>
    <tr><td>outletReceiptHeaderLine</td><td><html:text property="outletReceiptHeaderLine"/></td></tr>
    <tr><td>outletReceiptHeaderLineS</td><td><html:text property="outletReceiptHeaderLineS"/></td></tr>
    <tr><td>outletReceiptHeaderLinee</td><td><html:text property="outletReceiptHeaderLinee"/></td></tr>
    <tr><td>outletReceiptHeaderLinev</td><td><html:text property="outletReceiptHeaderLinev"/></td></tr>
    <tr><td>outletReceiptHeaderLinee</td><td><html:text property="outletReceiptHeaderLinee"/></td></tr>
    <tr><td>outletReceiptHeaderLinen</td><td><html:text property="outletReceiptHeaderLinen"/></td></tr>
    <tr><td>outletReceiptFooterLineO</td><td><html:text property="outletReceiptFooterLineO"/></td></tr>
    <tr><td>outletReceiptFooterLinen</td><td><html:text property="outletReceiptFooterLinen"/></td></tr>
    <tr><td>outletReceiptFooterLinee</td><td><html:text property="outletReceiptFooterLinee"/></td></tr>
    <tr><td>outletReceiptFooterLine</td><td><html:text property="outletReceiptFooterLine"/></td></tr>
    <tr><td>outletReceiptFooterLineT</td><td><html:text property="outletReceiptFooterLineT"/></td></tr>
    <tr><td>outletReceiptFooterLinew</td><td><html:text property="outletReceiptFooterLinew"/></td></tr>
    <tr><td>outletReceiptFooterLineo</td><td><html:text property="outletReceiptFooterLineo"/></td></tr>
    <tr><td>outletReceiptFooterLine</td><td><html:text property="outletReceiptFooterLine"/></td></tr>
    <tr><td>outletReceiptFooterLineT</td><td><html:text property="outletReceiptFooterLineT"/></td></tr>
    <tr><td>outletReceiptFooterLineh</td><td><html:text property="outletReceiptFooterLineh"/></td></tr>
    <tr><td>outletReceiptFooterLiner</td><td><html:text property="outletReceiptFooterLiner"/></td></tr>
    <tr><td>outletReceiptFooterLinee</td><td><html:text property="outletReceiptFooterLinee"/></td></tr>
    <tr><td>outletReceiptFooterLinee</td><td><html:text property="outletReceiptFooterLinee"/></td></tr>
    <tr><td>outletReceiptFooterLine</td><td><html:text property="outletReceiptFooterLine"/></td></tr>
    <tr><td>outletReceiptFooterLineF</td><td><html:text property="outletReceiptFooterLineF"/></td></tr>
    <tr><td>outletReceiptFooterLineo</td><td><html:text property="outletReceiptFooterLineo"/></td></tr>
    <tr><td>outletReceiptFooterLineu</td><td><html:text property="outletReceiptFooterLineu"/></td></tr>
    <tr><td>outletReceiptFooterLiner</td><td><html:text property="outletReceiptFooterLiner"/></td></tr>
    <tr><td>outletReceiptFooterLine</td><td><html:text property="outletReceiptFooterLine"/></td></tr>
    <tr><td>outletReceiptFooterLineF</td><td><html:text property="outletReceiptFooterLineF"/></td></tr>
    <tr><td>outletReceiptFooterLinei</td><td><html:text property="outletReceiptFooterLinei"/></td></tr>
    <tr><td>outletReceiptFooterLinev</td><td><html:text property="outletReceiptFooterLinev"/></td></tr>
    <tr><td>outletReceiptFooterLinee</td><td><html:text property="outletReceiptFooterLinee"/></td></tr>
    <tr><td>outletReceiptFooterLine</td><td><html:text property="outletReceiptFooterLine"/></td></tr>
    <tr><td>outletReceiptFooterLineS</td><td><html:text property="outletReceiptFooterLineS"/></td></tr>
    <tr><td>outletReceiptFooterLinei</td><td><html:text property="outletReceiptFooterLinei"/></td></tr>
    <tr><td>outletReceiptFooterLinex</td><td><html:text property="outletReceiptFooterLinex"/></td></tr>
    <tr><td>outletReceiptFooterLine</td><td><html:text property="outletReceiptFooterLine"/></td></tr>
    <tr><td>outletReceiptFooterLineS</td><td><html:text property="outletReceiptFooterLineS"/></td></tr>
    <tr><td>outletReceiptFooterLinee</td><td><html:text property="outletReceiptFooterLinee"/></td></tr>
    <tr><td>outletReceiptFooterLinev</td><td><html:text property="outletReceiptFooterLinev"/></td></tr>
    <tr><td>outletReceiptFooterLinee</td><td><html:text property="outletReceiptFooterLinee"/></td></tr>
    <tr><td>outletReceiptFooterLinen</td><td><html:text property="outletReceiptFooterLinen"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
