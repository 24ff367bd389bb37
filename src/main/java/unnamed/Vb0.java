package unnamed;

/**
 * An asynchronous task: c adds a listener for its result, b one for its failure. Both return the
 * task, so the calls chain.
 */
public interface Vb0<TResult> {

    Vb0<TResult> c(SuccessListener<? super TResult> listener);

    Vb0<TResult> b(kP listener);

    interface SuccessListener<TResult> {
        void onSuccess(TResult result);
    }
}
