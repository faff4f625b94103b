package br.net.valletor.app.cadastro;

/**
 * Check digits of the Brazilian CPF.
 */
public class CNP {

    /**
     * True when the eleven digits carry the right two check digits; all-equal digits are invalid.
     */
    public static boolean isValidCPF(String cpf) {
        // Only 11 plain digits are accepted, so formatted input with dots or a dash fails. Digits
        // that are all equal pass the check-digit arithmetic, for example 11111111111, so they are
        // rejected here.
        if (cpf == null || !cpf.matches("\\d{11}") || cpf.matches("(\\d)\\1{10}")) {
            return false;
        }
        return digito(cpf, 9) == cpf.charAt(9) - '0' && digito(cpf, 10) == cpf.charAt(10) - '0';
    }

    // The check digit of the first n digits: weights n+1 down to 2, sum mod 11, below 2 gives 0.
    private static int digito(String cpf, int n) {
        int soma = 0;
        for (int i = 0; i < n; i++) {
            soma += (cpf.charAt(i) - '0') * (n + 1 - i);
        }
        int resto = soma % 11;
        // Digits 1 to 9 with weights 10 down to 2 sum to 210. 210 mod 11 = 1, which is below 2, so
        // the digit is 0.
        return resto < 2 ? 0 : 11 - resto;
    }
}
