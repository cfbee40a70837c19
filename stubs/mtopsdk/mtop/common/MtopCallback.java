/*
 * Stand-in for the mtop SDK's MtopCallback (mtopsdk, the gateway client): the listener types.
 */
package mtopsdk.mtop.common;

public interface MtopCallback {

    interface MtopFinishListener extends MtopListener {
        void onFinished(MtopFinishEvent event, Object context);
    }
}
