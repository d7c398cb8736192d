<?xml version="1.0" encoding="UTF-8"?>
<!-- A cash office report (reports/<name>.xml) as an HTML page: its header parameters, then each section as a table
     (a column per field of its rows) with the totals. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="ISO-8859-1"/>
  <xsl:template match="/Report">
    <html>
      <head><title><xsl:value-of select="Header/Parameters/Title"/></title></head>
      <body>
        <h2><xsl:value-of select="Header/Parameters/Title"/></h2>
        <p><xsl:for-each select="Header/Parameters/*[not(self::Title)]"><xsl:value-of select="name()"/>: <xsl:value-of select="."/><br/></xsl:for-each></p>
        <xsl:for-each select="*[not(self::Header)]">
          <xsl:choose>
            <xsl:when test="*[not(self::Totals)]">
              <table border="1">
                <tr><xsl:for-each select="*[not(self::Totals)][1]/*"><th><xsl:value-of select="name()"/></th></xsl:for-each></tr>
                <xsl:for-each select="*[not(self::Totals)]">
                  <tr><xsl:for-each select="*"><td><xsl:value-of select="."/></td></xsl:for-each></tr>
                </xsl:for-each>
                <xsl:if test="Totals">
                  <xsl:variable name="totals" select="Totals"/>
                  <tr><xsl:for-each select="*[not(self::Totals)][1]/*">
                    <xsl:variable name="field" select="name()"/>
                    <th><xsl:value-of select="$totals/*[name() = $field]"/></th>
                  </xsl:for-each></tr>
                </xsl:if>
              </table>
            </xsl:when>
            <xsl:otherwise><p>Nothing was found for these criteria.</p></xsl:otherwise>
          </xsl:choose>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
