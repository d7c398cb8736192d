<?xml version="1.0" encoding="UTF-8"?>
<!-- The till transactions found by the transaction audit (ViewTransactionListAction) as an HTML page. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="ISO-8859-1"/>
  <xsl:template match="/viewTransactionList">
    <html>
      <head><title>Transaction audit</title></head>
      <body>
        <h2>Transaction audit</h2>
        <p><xsl:for-each select="criteria/*"><xsl:value-of select="name()"/>: <xsl:value-of select="."/><br/></xsl:for-each></p>
        <xsl:choose>
          <xsl:when test="result">
            <table border="1">
              <tr><th>Date</th><th>Till</th><th>Operator</th><th>Session</th><th>Transaction</th><th>Type</th><th>Status</th>
                  <th>Amount</th><th>Voided</th><th>Line voided</th><th>Price corrected</th><th>Refund</th></tr>
              <xsl:for-each select="result">
                <tr>
                  <td><xsl:value-of select="date"/></td><td><xsl:value-of select="till"/></td><td><xsl:value-of select="operator"/></td>
                  <td><xsl:value-of select="session"/></td><td><xsl:value-of select="transactionNumber"/></td><td><xsl:value-of select="type"/></td>
                  <td><xsl:value-of select="status"/></td><td><xsl:value-of select="amount"/></td><td><xsl:value-of select="voidTransaction"/></td>
                  <td><xsl:value-of select="voidLine"/></td><td><xsl:value-of select="priceCorrect"/></td><td><xsl:value-of select="refund"/></td>
                </tr>
              </xsl:for-each>
            </table>
          </xsl:when>
          <xsl:otherwise><p>No transactions were found for these criteria.</p></xsl:otherwise>
        </xsl:choose>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
