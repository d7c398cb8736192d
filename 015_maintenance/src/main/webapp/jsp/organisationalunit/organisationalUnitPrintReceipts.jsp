<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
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
    <tr><td>outletReceiptHeaderBoldText</td><td><star:text property="outletReceiptHeaderBoldText"/></td></tr>
    <tr><td>outletReceiptHeaderDoubleHeight</td><td><star:text property="outletReceiptHeaderDoubleHeight"/></td></tr>
    <tr><td>outletReceiptHeaderDoubleWidth</td><td><star:text property="outletReceiptHeaderDoubleWidth"/></td></tr>
    <tr><td>outletReceiptFooterBoldText</td><td><star:text property="outletReceiptFooterBoldText"/></td></tr>
    <tr><td>outletReceiptFooterDoubleHeight</td><td><star:text property="outletReceiptFooterDoubleHeight"/></td></tr>
    <tr><td>outletReceiptFooterDoubleWidth</td><td><star:text property="outletReceiptFooterDoubleWidth"/></td></tr>
    <tr><td>outletReceiptHeaderLineOne</td><td><star:text property="outletReceiptHeaderLineOne"/></td></tr>
    <tr><td>outletReceiptHeaderLineTwo</td><td><star:text property="outletReceiptHeaderLineTwo"/></td></tr>
    <tr><td>outletReceiptHeaderLineThree</td><td><star:text property="outletReceiptHeaderLineThree"/></td></tr>
    <tr><td>outletReceiptHeaderLineFour</td><td><star:text property="outletReceiptHeaderLineFour"/></td></tr>
    <tr><td>outletReceiptHeaderLineFive</td><td><star:text property="outletReceiptHeaderLineFive"/></td></tr>
    <tr><td>outletReceiptHeaderLineSix</td><td><star:text property="outletReceiptHeaderLineSix"/></td></tr>
    <tr><td>outletReceiptHeaderLineSeven</td><td><star:text property="outletReceiptHeaderLineSeven"/></td></tr>
    <tr><td>outletReceiptFooterLineOne</td><td><star:text property="outletReceiptFooterLineOne"/></td></tr>
    <tr><td>outletReceiptFooterLineTwo</td><td><star:text property="outletReceiptFooterLineTwo"/></td></tr>
    <tr><td>outletReceiptFooterLineThree</td><td><star:text property="outletReceiptFooterLineThree"/></td></tr>
    <tr><td>outletReceiptFooterLineFour</td><td><star:text property="outletReceiptFooterLineFour"/></td></tr>
    <tr><td>outletReceiptFooterLineFive</td><td><star:text property="outletReceiptFooterLineFive"/></td></tr>
    <tr><td>outletReceiptFooterLineSix</td><td><star:text property="outletReceiptFooterLineSix"/></td></tr>
    <tr><td>outletReceiptFooterLineSeven</td><td><star:text property="outletReceiptFooterLineSeven"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
