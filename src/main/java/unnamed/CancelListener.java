/*
 * Callback contract with one hook for cancellation and one for completion.
 */
package unnamed;

public interface CancelListener {

    void onCancel();

    void onDone();
}
