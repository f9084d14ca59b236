/*
 * Runnable that maps its kind to one fixed Portuguese message and passes it to
 * callback.showMessage. Kind 0 reports an empty answer and kind 1 a missing account server. Every
 * other value, including negatives, falls to the generic unexpected-answer text.
 */
package app.login;

/** Error texts of the code lookup (BackgroundJob kind 0). */
public final class LookupErrorTask implements Runnable {
    public final int kind;
    public final ErrorMessageCallback callback;

    public LookupErrorTask(ErrorMessageCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.showMessage("Resposta vazia do servidor.");
                return;
            case 1:
                this.callback.showMessage("Servidor da conta não encontrado.");
                return;
            default:
                this.callback.showMessage("Resposta inesperada do servidor.");
                return;
        }
    }
}
