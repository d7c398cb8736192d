<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Review variances: the count lines outside their tolerance; next recounts them. --%>
<jsp:include page="header.jsp"/>
<table border="1" id="variances">
    <tr><th><s:text name="label.stockcount.product"/></th><th><s:text name="label.stockcount.description"/></th><th><s:text name="label.stockcount.counted"/></th>
        <th><s:text name="label.stockcount.expected"/></th><th><s:text name="label.stockcount.variance"/></th></tr>
    <s:iterator value="stockCountEntryLines">
    <tr><td><s:property value="productCode"/></td><td><s:property value="productName"/></td><td><s:property value="counted"/></td>
        <td><s:property value="expected"/></td><td><s:property value="diff"/></td></tr>
    </s:iterator>
</table>
<s:form action="stockCountSummary" method="post">
    <s:submit name="prevButton" value="%{getText('button.previous')}"/>
    <s:submit name="nextButton" value="%{getText('label.stockcount.recount')}"/>
    <s:submit name="cancelButton" value="%{getText('button.cancel')}"/>
    <s:submit name="printVarianceButton" value="%{getText('label.stockcount.printVariance')}"/>
</s:form>
