/* Stand-in for the till application's PosAppInitSupport service (outside code, not in this project): the till's own start-up support over the card-payment checksum check it inherits unchanged. */
package uk.co.calvanex.beanstore.posbase;

public class PosAppInitSupport extends com.cytelin.v21.beanstore.secure.posbase.PosAppInitSupportCS {
}
