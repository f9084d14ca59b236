/*
 * Turns a numeric error code into a message for the user. Codes 0 and 1 go to the callback's
 * showError. Code 2 and any other code switch off the loading state of the owning LoginActivity
 * and show a long Toast. ServerCallTask posts it through HttpFetcher.handler.
 */
package app.login;

import android.widget.Toast;

import callbacks.MessageCallback;

import com.bravaren.uni.LoginActivity;

public final class LoginErrorToast implements Runnable {
    public final int code;
    public final MessageCallback callback;

    public LoginErrorToast(MessageCallback messageCallback, int code) {
        this.code = code;
        this.callback = messageCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.code) {
            case 0:
                this.callback.showError("Resposta vazia ao gerar teste automático.");
                return;
            case 1:
                this.callback.showError("Erro: resposta inválida do servidor (esperado 4 campos separados por |)");
                return;
            case 2: {
                // callback.owner must be a LoginActivity, or the cast throws ClassCastException.
                LoginActivity activity = (LoginActivity) this.callback.owner;
                int defaultFlag = LoginActivity.DEFAULT_FLAG;
                activity.setLoadingState(false);
                Toast.makeText(activity, "Você já efetuou o teste grátis ou o serviço está indisponível.", Toast.LENGTH_LONG).show();
                return;
            }
            // Every code other than 0 to 2 gets the connection-failure message; ServerCallTask
            // posts only codes 0 and 1.
            default: {
                LoginActivity activity = (LoginActivity) this.callback.owner;
                int defaultFlag = LoginActivity.DEFAULT_FLAG;
                activity.setLoadingState(false);
                Toast.makeText(activity, "Falha na conexão. Verifique sua internet e tente novamente.", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
