package br.net.valletor.app.sejaloga.endereco;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import br.net.valletor.app.R;

/**
 * The address is not one the server knows: same offer to be contacted as DialogSemDisponibilidade,
 * with its own text.
 */
public class DialogSemDisponibilidadeEndereco {

    /**
     * No emBreve choice here: the text is always the unknown-address one, and the lead and
     * follow-up behave as in DialogSemDisponibilidade.
     */
    public static AlertDialog getInstance(Context context, String mensagem, AlertDialog.Builder builder) {
        return DialogSemDisponibilidade.criar(context, R.string.sales_sem_disponibilidade_endereco, mensagem, builder);
    }
}
