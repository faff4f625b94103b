/*
 * Attaches a TextValidator watcher to a field. The watcher's callback ignores the text it receives
 * and calls the caller's ValidadorCampo, which reads whatever fields it needs itself.
 */
package br.net.valletor.app.cadastro;

import android.widget.EditText;
import android.widget.TextView;

import br.net.valletor.app.utils.TextValidator;

/**
 * Runs a field's validation each time its text changes.
 */
public class ConfigInputText {

    public static void config(EditText editText, final ValidadorCampo validadorCampo) {
        editText.addTextChangedListener(new TextValidator(editText) {
            @Override
            public void validate(TextView textView, String text) {
                validadorCampo.validate();
            }
        });
    }

    public interface ValidadorCampo {
        void validate();
    }
}
