/*
 * Holds one customer account record for the app: identity and document fields, an address kept
 * both as text and as numeric codes, the latest plan and connection data, several status flags,
 * and a Conexoes object whose network entries can be edited in place. An instance is built either
 * empty, then filled through setters, or through the long constructor, which fills the profile and
 * plan fields but leaves the flags, sale and billing fields at their declared values. id_mk can be
 * written from four places (the constructor, setCodPessoa, setId_mkcodpessoa and setId_mk), and
 * the last call wins. The network-editing methods share the conexoes object and its senhaEssid
 * flag, so setConexoes must run before them, and imprime_usuario dumps selected fields to the
 * debug log.
 */
package br.net.valletor.app.models;

import android.util.Log;

public class Usuario {
    /**
     * These flags and counters start at false, 2, 0, false and 1. Neither constructor assigns
     * them, so they keep these values until their setters are called.
     */
    boolean cliente_loga = false;
    int cliente_venda = 2;
    int authentic = 0;
    boolean clienteFibeHome = false;
    int appAccess = 1;
    String estadoSigla;
    String dia_fatura;
    /**
     * id_venda, id_firebase and dia_fatura are set only through their setters, never by a
     * constructor, so they start as 0 or null.
     */
    int id_venda;
    String id_firebase;
    /**
     * Public and with no getter or setter, so callers read and write this field directly; it
     * starts at 0.
     */
    public int finalizaVenda;


    int id ;
    String nome;
    String caixa;
    String email;
    String telefone;
    String cpf;
    String rg;
    String nascimento;
    String datacadastro;
    String inativo;
    String velocidade_conexao;
    boolean com_conexao;
    String cep;
    int codestado;
    int codcidade;
    int codbairro;
    int codlogradouro;
    String numero;
    String estado;
    String cidade;
    String bairro;
    String logradouro;

    String numeroApartamento;
    String bloco;

    int email_valid;
    int codpessoa;

    String ult_adesao;
    String ult_plano;
    boolean velocidade_turbinada;
    boolean contrato;
    int ult_con;
    int ult_plano_id;
    /**
     * Separate from codpessoa, but setCodPessoa overwrites it with the same value.
     */
    int id_mk;
    String nick_name;
    /**
     * Stays null until setConexoes is called. alteraNomeRede, alteraSenha and updateConexao
     * dereference it without a check, while setSSidESenha and getSSidESenha test it for null
     * first.
     */
    Conexoes conexoes;
    boolean FLAG_CONTRATO;

    public int getId_venda() {
        return id_venda;
    }

    public void setId_venda(int id_venda) {
        this.id_venda = id_venda;
    }

    public String getDia_fatura() {
        return dia_fatura;
    }

    public void setDia_fatura(String dia_fatura) {
        this.dia_fatura = dia_fatura;
    }

    public boolean isFLAG_CONTRATO() {
        return FLAG_CONTRATO;
    }

    public void setFLAG_CONTRATO(boolean FLAG_CONTRATO) {
        this.FLAG_CONTRATO = FLAG_CONTRATO;
    }

    public String getNumeroApartamento() {
        return numeroApartamento;
    }

    public void setNumeroApartamento(String numeroApartamento) {
        this.numeroApartamento = numeroApartamento;
    }

    public String getBloco() {
        return bloco;
    }

    public void setBloco(String bloco) {
        this.bloco = bloco;
    }

    public String getEstadoSigla() {
        return estadoSigla;
    }

    public void setEstadoSigla(String estadoSigla) {
        this.estadoSigla = estadoSigla;
    }

    public String getid_firebase() {
        return id_firebase;
    }

    public void setid_firebase(String id_firebase) {
        this.id_firebase = id_firebase;
    }

    String dataAdesaoPlano; // Data adesao do plano

    public String getDataAdesaoPlano() {
        return dataAdesaoPlano;
    }

    public void setDataAdesaoPlano(String dataAdesaoPlano) {
        this.dataAdesaoPlano = dataAdesaoPlano;
    }

    public String getVelocidade_conexao() {
        return velocidade_conexao;
    }

    public void setVelocidade_conexao(String velocidade_conexao) {
        this.velocidade_conexao = velocidade_conexao;
    }

    public int getCodPessoa() {
        return codpessoa;
    }

    /**
     * Second spelling of the same getter; it delegates, so both names always return codpessoa.
     */
    public int getCodpessoa() { return getCodPessoa(); }

    /**
     * Writes the value into both fields. For example, setCodPessoa(57) makes getCodPessoa and
     * getId_mk both return 57; a later setId_mk(9) changes only id_mk, which leaves the two values
     * different.
     */
    public void setCodPessoa(int codpessoa) {
        this.codpessoa = codpessoa;
        this.id_mk = this.codpessoa;
    }

    public Conexoes getConexoes() {
        return conexoes;
    }

    public void setConexoes(Conexoes conexoes) {
        this.conexoes = conexoes;
    }

    public boolean getContrato() {
        return contrato;
    }

    public void setContrato(boolean contrato) {
        this.contrato = contrato;
    }

    public boolean getVelocidade_turbinada() {
        return velocidade_turbinada;
    }

    public void setVelocidade_turbinada(boolean velocidade_turbinada) {
        this.velocidade_turbinada = velocidade_turbinada;
    }

    public int getUlt_plano_id() {
        return ult_plano_id;
    }

    public void setUlt_plano_id(int ult_plano_id) {
        this.ult_plano_id = ult_plano_id;
    }

    public int getUlt_con() {
        return ult_con;
    }

    public void setUlt_con(int ult_con) {
        this.ult_con = ult_con;
    }

    public String getUlt_adesao() {
        return ult_adesao;
    }

    public void setUlt_adesao(String ult_adesao) {
        this.ult_adesao = ult_adesao;
    }

    public String getUlt_plano() {
        return ult_plano;
    }

    public void setUlt_plano(String ult_plano) {
        this.ult_plano = ult_plano;
    }

    public int getId_mk() {
        return id_mk;
    }

    /**
     * Despite its parameter name, this writes only id_mk and leaves codpessoa as it was, so it
     * behaves exactly like setId_mk.
     */
    public void setId_mkcodpessoa(int codpessoa) {
        this.id_mk = codpessoa;
    }

    public void setId_mk(int id_mk) {
        this.id_mk = id_mk;
    }

    /**
     * Writes selected fields to the Android debug log, one entry per field, with the tag naming
     * the field. String fields are logged only when not null, while the boolean and int fields are
     * always logged.
     */
    public void imprime_usuario() {
        Log.d("contrato: ", "" + contrato);
        Log.d("velocidadeTurbinada: ", "" + velocidade_turbinada);

        Log.d("Conexao: ", "" + com_conexao);
        // When nome is set, id appears in the log twice, because the line after this block logs it
        // unconditionally.
        if (nome != null) {
            Log.d ("id: ", "" + id);
        }

        Log.d ("id: ", "" + id);

        if (nome != null) {
            Log.d("nome: ", nome);
        }

        Log.d("id_mk: ", id_mk + "");
        if (cpf != null) {
            Log.d("cpf: ", cpf);
        }
        if (rg != null) {
            Log.d("rg: ", rg);
        }
        if (nascimento != null) {
            Log.d("nascimento: ", nascimento);
        }
        if (email != null) {
            Log.d("email: ", email);
        }
        if (telefone != null) {
            Log.d("telefone: ", telefone);
        }
        if (cep != null) {
            Log.d("cep: ", cep);
        }
        if (estado != null) {
            Log.d("estado: ", estado);
        }
        Log.d("codEstado: ", "" + codestado);

        if (cidade != null) {
            Log.d("cidade: ", cidade);
        }
        if (bairro != null) {
            Log.d("bairro: ", bairro);
        }
        if (logradouro != null) {
            Log.d("logradouro: ", logradouro);
        }
        // numero is joined to an empty string, so a null value is logged as the text "null"
        // instead of being skipped.
        Log.d("numero: ", "" + numero);
    }


    public String getNascimento() {
        return nascimento;
    }

    public void setNascimento(String nascimento) {
        this.nascimento = nascimento;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public Usuario(int id, String nome, String nome_razaosocial, String email, String telefone, int codpessoa,
                   String cpf, String rg, String nascimento, String datacadastro, String inativo, boolean com_conexao,
                   String cep, int codestado, int codcidade, int codbairro, int codlogradouro, String numero, String estado, String estadoSigla,
                   String cidade, String bairro, String logradouro, String ult_adesao, String ult_plano,
                   boolean velocidade_turbinada, boolean contrato, int ult_con, int ult_plano_id, Integer id_mk, String nick_name, int email_valid) {
        this.id = id;
        this.nome = nome;
        // The nome_razaosocial argument is stored as caixa, so getCaixa returns it.
        this.caixa = nome_razaosocial;
        this.email = email;
        this.telefone = telefone;
        this.codpessoa = codpessoa;
        this.cpf = cpf;
        this.rg = rg;
        this.nascimento = nascimento;
        this.datacadastro = datacadastro;
        this.inativo = inativo;
        this.com_conexao = com_conexao;
        this.cep = cep;
        this.codestado = codestado;
        this.codcidade = codcidade;
        this.codbairro = codbairro;
        this.codlogradouro = codlogradouro;
        this.numero = numero;
        this.estado = estado;
        this.estadoSigla = estadoSigla;
        this.cidade = cidade;
        this.bairro = bairro;
        this.logradouro = logradouro;
        this.ult_adesao = ult_adesao;
        this.ult_plano = ult_plano;
        this.velocidade_turbinada = velocidade_turbinada;
        this.contrato = contrato;
        this.ult_con = ult_con;
        this.ult_plano_id = ult_plano_id;
        this.nick_name = nick_name;
        this.email_valid = email_valid;
        // A null id_mk becomes -1, so a getId_mk result of -1 means no value was given. The
        // constructor takes no codpessoa into id_mk; codpessoa is stored in its own field only.
        if (id_mk == null)
            this.id_mk = -1;

        else
            this.id_mk = id_mk;



    }

    /**
     * Leaves every field at its declared value (null, 0 or false, except the initialised flags
     * above) and id_mk at 0 rather than the -1 the other constructor uses for a missing value.
     */
    public Usuario() {

    }

    public String getCaixa() {
        return caixa;
    }

    public void setCaixa(String caixa) {
        this.caixa = caixa;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public int getCodestado() {
        return codestado;
    }

    public void setCodestado(int codestado) {
        this.codestado = codestado;
    }

    public int getCodcidade() {
        return codcidade;
    }

    public void setCodcidade(int codcidade) {
        this.codcidade = codcidade;
    }

    public int getCodbairro() {
        return codbairro;
    }

    public void setCodbairro(int codbairro) {
        this.codbairro = codbairro;
    }

    public int getCodlogradouro() {
        return codlogradouro;
    }

    public void setCodlogradouro(int codlogradouro) {
        this.codlogradouro = codlogradouro;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    /**
     * Alias for nascimento; these accessors and getNascimento/setNascimento read and write the
     * same field.
     */
    public String getData_nascimento() {
        return nascimento;
    }

    public void setData_nascimento(String data_nascimento) {
        this.nascimento = data_nascimento;
    }

    public String getDatacadastro() {
        return datacadastro;
    }

    public void setDatacadastro(String datacadastro) {
        this.datacadastro = datacadastro;
    }

    public String getInativo() {
        return inativo;
    }

    public void setInativo(String inativo) {
        this.inativo = inativo;
    }

    public boolean getCom_conexao() {
        return com_conexao;
    }

    public void setCom_conexao(boolean com_conexao) {
        this.com_conexao = com_conexao;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }


    /**
     * Requires conexoes to be set and index to address an existing entry. The new SSID is applied
     * only when that entry's codconexao equals codCon, so a stale index with a different code
     * leaves the entry unchanged. The second log line runs in both cases.
     */
    public void alteraNomeRede(int index, int codCon, String nomeRede) {
        Conexao conexao = conexoes.conexoes.get(index);
        if (conexao.getCodconexao() == codCon ) {
            conexao.setNome_ssid(nomeRede);
            conexoes.conexoes.set(index, conexao);
            Log.d("Atualizado", index + " : " + conexao.getCodconexao() + ", " +
                    conexao.getNome_ssid());
        }
        Log.d("NaoAtualizado", index + " : " + conexao.getCodconexao() + ", " +
                conexao.getNome_ssid() + " -> " + nomeRede);
    }

    /**
     * Same matching rule as alteraNomeRede, but for the password. Unlike updateConexao, it leaves
     * the senhaEssid flag untouched.
     */
    public void alteraSenha(int index, int codCon, String senha) {
        Conexao conexao = conexoes.conexoes.get(index);
        if (conexao.getCodconexao() == codCon) {
            conexao.setSenha(senha);
            conexoes.conexoes.set(index, conexao);
            Log.d("Atualizado", index + " : " + conexao.getCodconexao() + ", " +
                    conexao.getNome_ssid());
        }
        Log.d("NaoAtualizado", index + " : " + conexao.getCodconexao() + ", " +
                conexao.getNome_ssid());
    }

    /**
     * Three outcomes depending on the code match and the arguments. If the codes match and both
     * values are non-null, the password and SSID are both written and senhaEssid becomes true. If
     * the codes match but either value is null, nothing is written, yet senhaEssid still becomes
     * true. If the codes differ, neither the entry nor the flag changes. For example, with entry
     * code 12, calling updateConexao(0, 12, "x", null) only raises the flag.
     */
    public void updateConexao(int index, int codCon, String senha, String nomeRede) {
        Log.d("Entrou no update", "OK!");
        Log.d("index", "OK!   " + index);

        // Reads the list through the getConexoes accessor, while the write-back below and the
        // other two methods use the conexoes field directly.
        Conexao conexao = conexoes.getConexoes().get(index);
        Log.d("Entrou no update", "Parte 2 OK!");

        if (conexao.getCodconexao() == codCon) {

            if ((senha != null) && (nomeRede != null)) {
                conexao.setSenha(senha);
                conexao.setNome_ssid(nomeRede);

                conexoes.conexoes.set(index, conexao);

                Log.d("ConAtualizado", index + " : " + conexao.getCodconexao()
                        + ", " + conexao.getNome_ssid());

                conexoes.senhaEssid = true;
            } else {
                conexoes.senhaEssid = true;
                Log.d("ConNaoAtualizadaERRO", "tudo null" );
            }
        }
        Log.d("ConNaoAtualizado", index + " : " + codCon + " : " + conexao.getCodconexao()
                + ", " + conexao.getNome_ssid());
    }


    /**
     * Does nothing when no Conexoes object is attached, so the flag cannot be raised before
     * setConexoes.
     */
    public void setSSidESenha(boolean valor) {
        if (conexoes != null) {
            conexoes.setSenhaEssid(valor);
        }
    }

    /**
     * Returns false when conexoes is null, so "no connections" and "flag cleared" look the same to
     * callers.
     */
    public boolean getSSidESenha() {
        return conexoes == null ? false : conexoes.senhaEssid;
    }

    public void setEmailValid(int email_valid) {
        this.email_valid = email_valid;
    }

    public void setClienteLoga(boolean cliente_loga) {
        this.cliente_loga = cliente_loga;
    }

    public boolean getClienteLoga() {
        return this.cliente_loga;
    }

    public void setClienteVenda(int cliente_venda) {
        this.cliente_venda = cliente_venda;
    }

    public int getClienteVenda() {
        return this.cliente_venda;
    }

    public void setAuthentic(int authentic) {
        this.authentic = authentic;
    }

    public int getAuthentic() {
        return this.authentic;
    }

    public void setClienteFibeHome(boolean clienteFibeHome) {
        this.clienteFibeHome = clienteFibeHome;
    }

    public boolean getClienteFibeHome() {
        return this.clienteFibeHome;
    }

    public void setAppAccess(int appAccess) {
        this.appAccess = appAccess;
    }

    public int getAppAccess() {
        return this.appAccess;
    }

    public void setNickName(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getNickName() {
        return this.nick_name;
    }
    public int getEmailValid() {
        return email_valid;
    }
}
