/*
 * Checks CNP.isValidCPF on bare eleven-digit CPFs: one valid number passes, and it fails once
 * either of its two check digits changes or when every digit repeats.
 */
package br.net.valletor.app.cadastro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CNPTest {

    @Test
    public void aceitaCpfValido() {
        assertTrue(CNP.isValidCPF("52998224725"));
    }

    @Test
    public void recusaDigitoVerificadorErrado() {
        assertFalse(CNP.isValidCPF("52998224724"));
        assertFalse(CNP.isValidCPF("52998224735"));
    }

    @Test
    public void recusaDigitosIguais() {
        assertFalse(CNP.isValidCPF("11111111111"));
    }
}
