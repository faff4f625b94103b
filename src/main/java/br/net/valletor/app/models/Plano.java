/*
 * Holds one plan record: name, adhesion and price values, regulation text, speed, two image
 * references, sale and app-user ids and creation and update timestamps. Every value except
 * destaque and ativo is kept as an unparsed String, including id and the money fields, so any
 * arithmetic or date handling happens outside this class. velocidade is stored as given, unlike
 * FaturaPlano, which rescales speed strings by suffix. Each field has a plain getter and setter
 * with no checks.
 */
package br.net.valletor.app.models;

public class Plano {

    /**
     * id is a String here, so comparing it with int identifiers such as Chamado's codatendimento
     * needs an explicit conversion.
     */
    String id;
    String nome;
    String adesao;
    String preco;
    String regulamento;
    String velocidade;
    /**
     * destaque and ativo are plain ints with no range check; any value, not only 0 or 1, is
     * accepted and returned unchanged.
     */
    int destaque;
    int ativo;
    String imagem_normal;
    String imagem_destaque;
    String venda_id;
    String app_user_id;
    /**
     * created_at and updated_at are plain strings that nothing here parses or refreshes;
     * updated_at changes only when setUpdated_at is called.
     */
    String created_at;
    String updated_at;


    /**
     * The constructor is package-private, so only code in br.net.valletor.app.models can create a
     * Plano this way.
     */
    Plano(String id, String nome, String adesao, String preco,
                 String regulamento, String velocidade, int destaque,
                 int ativo, String imagem_normal,
                 String imagem_destaque, String venda_id,
                 String app_user_id, String created_at,
                 String updated_at) {
        // Being the only constructor, it removes the implicit no-arg one; its fourteen positional
        // arguments, twelve of them Strings, are assigned to the fields in declaration order.
        this.id = id;
        this.nome = nome;
        this.adesao = adesao;
        this.preco = preco;
        this.regulamento = regulamento;
        this.velocidade = velocidade;
        this.destaque = destaque;
        this.ativo = ativo;
        this.imagem_normal = imagem_normal;
        this.imagem_destaque = imagem_destaque;
        this.venda_id = venda_id;
        this.app_user_id = app_user_id;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getAdesao() {
        return adesao;
    }

    public void setAdesao(String adesao) {
        this.adesao = adesao;
    }

    public String getPreco() {
        return preco;
    }

    public void setPreco(String preco) {
        this.preco = preco;
    }

    public String getRegulamento() {
        return regulamento;
    }

    public void setRegulamento(String regulamento) {
        this.regulamento = regulamento;
    }

    public String getVelocidade() {
        return velocidade;
    }

    public void setVelocidade(String velocidade) {
        this.velocidade = velocidade;
    }

    public int getDestaque() {
        return destaque;
    }

    public void setDestaque(int destaque) {
        this.destaque = destaque;
    }

    public int getAtivo() {
        return ativo;
    }

    public void setAtivo(int ativo) {
        this.ativo = ativo;
    }

    public String getImagem_normal() {
        return imagem_normal;
    }

    public void setImagem_normal(String imagem_normal) {
        this.imagem_normal = imagem_normal;
    }

    public String getImagem_destaque() {
        return imagem_destaque;
    }

    public void setImagem_destaque(String imagem_destaque) {
        this.imagem_destaque = imagem_destaque;
    }

    public String getVenda_id() {
        return venda_id;
    }

    public void setVenda_id(String venda_id) {
        this.venda_id = venda_id;
    }

    public String getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }


}
