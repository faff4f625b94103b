package br.net.valletor.app.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Rewrites a field's text to a pattern as it is typed: '#' takes the next digit, any other
 * character is written as it is before the digit that follows it. Digits beyond the pattern are
 * dropped; the cursor goes to the end.
 */
public class Mask implements TextWatcher {

    private final String mask;
    private final EditText editText;
    private boolean isUpdating;

    public Mask(String mask, EditText editText) {
        this.mask = mask;
        this.editText = editText;
    }

    /**
     * Strips every non-digit first, so separators already in the field never count as digits. With
     * mask "##.###-###": "38400100" gives "38.400-100", and "384" gives "38.4" because the loop
     * stops at the first '#' that has no digit left. Empty or digit-free text gives "".
     */
    private static String aplicar(String mask, String texto) {
        String digitos = texto.replaceAll("[^0-9]", "");
        StringBuilder saida = new StringBuilder();
        int i = 0;
        for (char c : mask.toCharArray()) {
            if (i >= digitos.length()) {
                break;
            }
            saida.append(c == '#' ? digitos.charAt(i++) : c);
        }
        return saida.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isUpdating) {
            return;
        }
        String formatado = aplicar(mask, s.toString());
        // Rewrites only when the text differs, so text that already matches the pattern is left as
        // it is.
        if (!formatado.equals(s.toString())) {
            // setText runs afterTextChanged on this watcher again; the flag makes that inner call
            // return at once. The outer call then places the cursor.
            isUpdating = true;
            editText.setText(formatado);
            isUpdating = false;
        }
        editText.setSelection(editText.getText().length());
    }
}
