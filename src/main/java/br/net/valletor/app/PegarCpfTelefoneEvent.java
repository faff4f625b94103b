/*
 * Carries a CPF and up to two phone numbers. The three-argument constructor strips non-digits from
 * both phones and normalizes the 11-digit ones, while the other constructors and the setters store
 * values as given.
 */
package br.net.valletor.app;

public class PegarCpfTelefoneEvent {
    String telefone;
    String telefone2;
    String cpf;

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public PegarCpfTelefoneEvent() {
    }

    public PegarCpfTelefoneEvent(String telefone, String telefone2, String cpf) {

        this.cpf = cpf;

        // Both phone arguments must be non-null. An 11-digit result loses its third digit: "(12)
        // 34567-8901" becomes "12345678901" and then "1245678901"; results of other lengths are
        // kept as plain digits.
        String ajudaTel = telefone.replaceAll("[^0-9]+", "");

        if(ajudaTel.length() == 11){
            this.telefone = ajudaTel.substring(0, 2) + ajudaTel.substring(3, ajudaTel.length());
        }else{
            this.telefone = ajudaTel;
        }

        String ajudaTel2 = telefone2.replaceAll("[^0-9]+", "");

        if(ajudaTel2.length() == 11){
            this.telefone2 = ajudaTel2.substring(0, 2) + ajudaTel2.substring(3, ajudaTel2.length());
        }else{
            this.telefone2 = ajudaTel2;
        }

    }

    public PegarCpfTelefoneEvent(String telefone) {
        this.telefone = telefone;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getTelefone2() {
        return telefone2;
    }

    public void setTelefone2(String telefone2) {
        this.telefone2 = telefone2;
    }
}
