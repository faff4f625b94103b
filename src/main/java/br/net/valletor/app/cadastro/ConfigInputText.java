package br.net.valletor.app.cadastro;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Runs a field's validation each time its text changes.
 */
public class ConfigInputText {

    public static void config(EditText editText, final ValidadorCampo validadorCampo) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validadorCampo.validate();
            }
        });
    }

    public interface ValidadorCampo {
        void validate();
    }
}
