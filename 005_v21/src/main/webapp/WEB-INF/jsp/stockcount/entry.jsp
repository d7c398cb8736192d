<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- Count entry of a session: the lines (uncounted template products, quick entry products, or the
     session's counted lines); save keeps the session open, confirm entries counts it. --%>
<s:if test="errorStockCountsAlreadyUpdated == 'true'"><p class="error"><s:text name="message.stockcount.alreadyUpdated"/></p></s:if>
<s:if test="noUncountedLines == 'true'"><p><s:text name="message.stockcount.noUncounted"/></p></s:if>
<s:actionerror/>
<p><s:text name="label.stockcount.location"/>: <s:property value="stockCountDefaultStockLocation"/></p>
<jsp:include page="lines.jsp"/>
<s:form action="stockCountEntry" method="post">
    <s:submit name="deleteButton" value="%{getText('label.stockcount.deleteSelected')}"/>
    <s:submit name="saveButton" value="%{getText('button.save')}"/>
    <s:submit name="confirmEntriesButton" value="%{getText('label.stockcount.confirmEntries')}"/>
    <s:submit name="cancelEntriesButton" value="%{getText('label.stockcount.cancelEntries')}"/>
    <s:submit name="prevButton" value="%{getText('button.previous')}"/>
</s:form>
