/*
 * Stand-in for the mtop SDK's ProtocolEnum (mtopsdk, the gateway client): http or https.
 */
package mtopsdk.mtop.domain;

public enum ProtocolEnum {
    HTTP, HTTPSECURE
}
