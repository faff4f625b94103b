/*
 * Holds a customer's plan and billing data: name, address parts typed as Logradouro, Bairro,
 * Cidade and UF, cep, numero, dates, adhesion and renewal values, due date and description, all
 * stored as given. The two speed fields are the exception: their getters and setters strip a KBPS,
 * MBPS or GBPS suffix, ignoring case, and rescale the number to megabits as an integer string. The
 * constructor sets neither speed, nor nascimento or rg, so those stay null until their setters
 * run, and calling getVel_down or getVel_up before then throws NullPointerException at
 * toUpperCase.
 */
package br.net.valletor.app.models;

import android.util.Log;

import br.net.valletor.app.models.endereco.Bairro;
import br.net.valletor.app.models.endereco.Cidade;
import br.net.valletor.app.models.endereco.Logradouro;
import br.net.valletor.app.models.endereco.UF;

public class FaturaPlano {
    String vel_down;
    String vel_up;
    String nome;
Logradouro logradouro;
Bairro bairro;
Cidade cidade;
UF estado;
String cep;
String numero;
    String nascimento;
String dataAdesao;
String valor_adesao;
String valor_renovacao;
String vencimento;
String descricao;
String rg;


    /**
     * Twelve parameters, ten of them Strings; misplacing adjacent ones such as valor_adesao and
     * valor_renovacao compiles without error.
     */
    public FaturaPlano(String nome, Logradouro logradouro, Bairro bairro, Cidade cidade,
                       UF estado, String cep, String numero, String dataAdesao, String valor_adesao,
                       String valor_renovacao, String vencimento, String descricao) {
        this.nome = nome;
        this.logradouro = logradouro;
        this.bairro = bairro;
        this.cidade = cidade;
        this.estado = estado;
        this.cep = cep;
        this.numero = numero;
        this.dataAdesao = dataAdesao;
        this.valor_adesao = valor_adesao;
        this.valor_renovacao = valor_renovacao;
        this.vencimento = vencimento;
        this.descricao = descricao;
    }

    /**
     * Converts on read and writes the result back into vel_down, so the getter changes state:
     * "1500kbps" returns "1" and leaves "1" stored, and a later call, finding no suffix, returns
     * it unchanged. The number before the suffix goes through Integer.parseInt, so "1.5MBPS" or
     * "100 MBPS" (the space survives replace) throws NumberFormatException.
     */
    public String getVel_down() {
        String velString = vel_down.toUpperCase();

        // Integer division by 1000 truncates, so "512KBPS" becomes "0" and "1999KBPS" becomes "1".
        if (velString.endsWith("KBPS")){
            Log.d("kbps","passou");
            String velstring = velString.replace("KBPS","");
            int vel = Integer.parseInt(velstring);
            vel_down = vel/1000+"";
        }
        if (velString.endsWith("MBPS")){
            String velstring = velString.replace("MBPS","");
            int vel = Integer.parseInt(velstring);
            vel_down = vel+"";
        }
        // Gigabits are scaled by 1000, so "1GBPS" yields "1000".
        if (velString.endsWith("GBPS")){
            String velstring = velString.replace("GBPS","");
            int vel = Integer.parseInt(velstring);
            // The multiplication is int arithmetic, so a count above 2147483 wraps to a wrong or
            // negative value.
            vel_down = vel*1000+"";
        }

        return vel_down;
    }

    /**
     * Same conversion as getVel_down, but a value with none of the three suffixes matches no
     * branch and leaves the field as it was: passing "100" keeps the previous speed, or null on a
     * fresh instance, which then makes getVel_down throw.
     */
    public void setVel_down(String vel_down) {
        String velString = vel_down.toUpperCase();

        if (velString.endsWith("KBPS")){
            Log.d("kbps","passou");
            String velstring = velString.replace("KBPS","");
            int vel = Integer.parseInt(velstring);
            this.vel_down = vel/1000+"";
        }
        if (velString.endsWith("MBPS")){
            String velstring = velString.replace("MBPS","");
            int vel = Integer.parseInt(velstring);
            this.vel_down =  vel+"";
        }
        if (velString.endsWith("GBPS")){
            String velstring = velString.replace("GBPS","");
            int vel = Integer.parseInt(velstring);
            this.vel_down =  vel*1000+"";
        }
    }

    /**
     * Mirrors getVel_down for the upload speed, including writing the converted value back into
     * vel_up on each call.
     */
    public String getVel_up() {
        String velString = vel_up.toUpperCase();

        if (velString.endsWith("KBPS")){
            Log.d("kbps","passou");
            String velstring = velString.replace("KBPS","");
            int vel = Integer.parseInt(velstring);
            vel_up = vel/1000+"";
        }

        if (velString.endsWith("MBPS")){
            String velstring = velString.replace("MBPS","");
            int vel = Integer.parseInt(velstring);
            vel_up = vel+"";
        }
        if (velString.endsWith("GBPS")){
            String velstring = velString.replace("GBPS","");
            int vel = Integer.parseInt(velstring);
            vel_up = vel*1000+"";
        }

        return vel_up;
    }

    /**
     * Mirrors setVel_down for upload: input without a known suffix is ignored and the old value
     * kept.
     */
    public void setVel_up(String vel_up) {
        String velString = vel_up.toUpperCase();

        if (velString.endsWith("KBPS")){
            String velstring = velString.replace("KBPS","");
            int vel = Integer.parseInt(velstring);
            this.vel_up = vel/1000+"";
        }
        if (velString.endsWith("MBPS")){
            String velstring = velString.replace("MBPS","");
            int vel = Integer.parseInt(velstring);
            this.vel_up =  vel+"";
        }
        if (velString.endsWith("GBPS")){
            String velstring = velString.replace("GBPS","");
            int vel = Integer.parseInt(velstring);
            this.vel_up = vel*1000+"";
        }

    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Logradouro getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(Logradouro logradouro) {
        this.logradouro = logradouro;
    }

    public Bairro getBairro() {
        return bairro;
    }

    public void setBairro(Bairro bairro) {
        this.bairro = bairro;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public UF getEstado() {
        return estado;
    }

    public void setEstado(UF estado) {
        this.estado = estado;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getDataAdesao() {
        return dataAdesao;
    }

    public void setDataAdesao(String dataAdesao) {
        this.dataAdesao = dataAdesao;
    }

    public String getValor_adesao() {
        return valor_adesao;
    }

    public void setValor_adesao(String valor_adesao) {
        this.valor_adesao = valor_adesao;
    }

    public String getValor_renovacao() {
        return valor_renovacao;
    }

    public void setValor_renovacao(String valor_renovacao) {
        this.valor_renovacao = valor_renovacao;
    }

    public String getVencimento() {
        return vencimento;
    }

    public void setVencimento(String vencimento) {
        this.vencimento = vencimento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public String getNascimento() {
        return nascimento;
    }

    public void setNascimento(String nascimento) {
        this.nascimento = nascimento;
    }
}
