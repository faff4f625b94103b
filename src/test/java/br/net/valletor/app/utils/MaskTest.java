/*
 * Checks the Mask text watcher by typing into a real EditText one character at a time, so the
 * watcher reformats after every keystroke. The cases cover each field pattern, letters and surplus
 * digits being dropped, the cursor ending at the end, and deleting back through a literal.
 */
package br.net.valletor.app.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaskTest {

    private EditText digitar(String mask, String texto) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new Mask(mask, editText));
        // Appending per character, instead of setting the whole text at once, makes each keystroke
        // pass through the mask separately.
        for (char c : texto.toCharArray()) {
            editText.append(String.valueOf(c));
        }
        return editText;
    }

    @Test
    public void formataOsPadroesDosCampos() {
        assertEquals("(27) 99876-5432", digitar("(##) #####-####", "27998765432").getText().toString());
        assertEquals("(27) 3321-0000", digitar("(##) ####-####", "2733210000").getText().toString());
        assertEquals("529.982.247-25", digitar("###.###.###-##", "52998224725").getText().toString());
        assertEquals("29000-123", digitar("#####-###", "29000123").getText().toString());
        assertEquals("29.000-123", digitar("##.###-###", "29000123").getText().toString());
        assertEquals("07/03/1990", digitar("##/##/####", "07031990").getText().toString());
    }

    @Test
    public void ignoraLetrasEDigitosAlemDoPadraoComCursorNoFim() {
        EditText editText = digitar("#####-###", "29a0001234567");
        assertEquals("29000-123", editText.getText().toString());
        // Index 9 is the length of "29000-123", so the cursor sits at the end of the text.
        assertEquals(9, editText.getSelectionStart());
    }

    @Test
    public void apagarVoltaSemORotulo() {
        EditText editText = digitar("(##) #####-####", "279");
        assertEquals("(27) 9", editText.getText().toString());
        // Removes the "9" at index 5 of "(27) 9", which leaves "(27) ". The mask then also drops
        // the trailing ") ", so the text becomes "(27".
        editText.getText().delete(5, 6);
        assertEquals("(27", editText.getText().toString());
    }
}
