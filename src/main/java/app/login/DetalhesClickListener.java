package app.login;

/** Error texts of the code lookup (BackgroundJob kind 0). */
public final class DetalhesClickListener implements Runnable {
    public final int kind;
    public final ErrorMessageCallback callback;

    public DetalhesClickListener(ErrorMessageCallback callback, int kind) {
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
