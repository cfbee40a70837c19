/*
 * Stand-in for the mtop SDK's MethodEnum (mtopsdk, the gateway client): the HTTP method.
 */
package mtopsdk.mtop.domain;

public enum MethodEnum {
    GET, POST
}
