/*
 * Stand-in for the mtop SDK's MtopListener (mtopsdk, the gateway client): any call listener.
 */
package mtopsdk.mtop.common;

public interface MtopListener {
}
