<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- What to do with uncounted template products and with lines outside their tolerance. --%>
<s:if test="displayUncountedOptions">
    <s:radio name="displayUncountedOption" label="%{getText('label.stockcount.uncountedOption')}"
             list="#{'1':getText('label.stockcount.uncounted.ignore'),'2':getText('label.stockcount.uncounted.zero'),'3':getText('label.stockcount.uncounted.review')}"/>
</s:if>
<s:else><s:hidden name="displayUncountedOption" value="1"/></s:else>
<s:if test="displayToleranceOptions">
    <s:radio name="displayToleranceOption" label="%{getText('label.stockcount.toleranceOption')}"
             list="#{'1':getText('label.stockcount.tolerance.all'),'2':getText('label.stockcount.tolerance.inTolerance'),'3':getText('label.stockcount.tolerance.none')}"/>
</s:if>
<s:else><s:hidden name="displayToleranceOption" value="1"/></s:else>
