package unnamed;

/**
 * The program's coroutine dispatcher: it runs dispatched blocks on the threads it stands for.
 */
public abstract class Dispatcher extends CoroutineDispatcher {
}
