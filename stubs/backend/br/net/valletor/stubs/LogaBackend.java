// Stand-in for the provider's server (the API behind services/LogaServices): a small HTTP server on
// 127.0.0.1 that keeps its state in memory, seeded from loga-seed.json, and answers every endpoint of
// LogaServices from that state, plus the connectivity probe (generate_204) of utils/InternetCheck.
package br.net.valletor.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class LogaBackend extends Dispatcher {
    /** How far (metres) a box reaches for api/viability. */
    private static final double ALCANCE = 500;

    private final MockWebServer server = new MockWebServer();
    private final JsonObject db;
    private final Map<String, Integer> tokens = new HashMap<>();
    private int seq = 10000;

    private LogaBackend(JsonObject db) {
        this.db = db;
    }

    public static LogaBackend start() {
        try {
            JsonObject seed = new JsonParser().parse(new InputStreamReader(
                    LogaBackend.class.getClassLoader().getResourceAsStream("loga-seed.json"), "UTF-8")).getAsJsonObject();
            LogaBackend b = new LogaBackend(seed);
            b.server.setDispatcher(b);
            b.server.start(InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("loga.baseUrl", b.url());
            System.setProperty("loga.probeUrl", b.url() + "generate_204");
            return b;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    /** What the provider's attendant writes on a ticket: a reply not yet delivered to the app. */
    public synchronized void respondeComoAtendente(int chamado, String atendente, String texto) {
        JsonObject r = Suporte.resposta(this, texto);
        r.addProperty("visualizada", 0);
        r.addProperty("user_loga", atendente);
        r.addProperty("entregue", false);
        find("chamados", "codatendimento", String.valueOf(chamado)).getAsJsonArray("respostas").add(r);
    }

    /** The MK person record held under that CPF, as insere_pessoa stored it; null if none. */
    public synchronized JsonObject pessoa(String cpf) {
        return find("pessoas", "cpf", cpf);
    }

    /** Thrown for a missing or unknown session token; answered with 401. */
    private static class Recusado extends RuntimeException {
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest r) {
        HttpUrl u = r.getRequestUrl();
        List<String> p = new ArrayList<>();
        for (String s : u.pathSegments()) if (!s.isEmpty()) p.add(s);
        StringBuilder path = new StringBuilder(r.getMethod());
        for (int i = 0; i < p.size(); i++) path.append(i == 0 ? " " : "/").append(p.get(i));
        try {
            Object out = route(path.toString(), p, u, form(r.getBody().readUtf8()));
            if (out instanceof MockResponse) return (MockResponse) out;
            if (out == null) return json(404, res(0, "Não encontrado"));
            return json(200, (JsonElement) out);
        } catch (Recusado e) {
            return json(401, res(0, "Token inválido"));
        }
    }

    private Object route(String m, List<String> p, HttpUrl u, Map<String, String> f) {
        if (m.equals("GET generate_204")) return new MockResponse().setResponseCode(204);
        if (m.startsWith("GET faturas/")) return fatura(p.get(1).replaceAll("\\.pdf$", ""));
        if (m.startsWith("GET banners/")) return imagem("banner.png");
        if (!m.contains(" api")) return null;
        String rota = m.substring(0, m.indexOf(' ') + 1) + m.substring(m.indexOf(' ') + 5);
        String a2 = p.size() > 2 ? p.get(2) : "", a3 = p.size() > 3 ? p.get(3) : "", a4 = p.size() > 4 ? p.get(4) : "";
        if (rota.startsWith("POST authenticate-social")) return authSocial(f);
        if (rota.startsWith("POST authenticate")) return authenticate(f);
        if (rota.startsWith("POST create-social")) return createSocial(f);
        if (rota.equals("POST user")) return createUser(f);
        if (rota.startsWith("PUT user/")) return atualizaUsuario(usuario(u), Integer.parseInt(a2), f);
        if (rota.startsWith("POST reset-password")) return find("usuarios", "email", f.get("email")) != null
                ? res(1, "Enviamos as instruções para " + f.get("email")) : res(0, "E-mail não cadastrado");
        if (rota.startsWith("POST update_firebase")) {
            usuario(u).addProperty("id_firebase", f.get("id_firebase"));
            return res(1, "Firebase atualizado");
        }
        if (rota.startsWith("GET mk/checa_cpf/")) return checaCpf(a3);
        if (rota.startsWith("GET mk/linka_cadastro/")) return linka(usuario(u), find("pessoas", "codpessoa", a3));
        if (rota.startsWith("GET mk/checa_contrato")) return res(conexoes(usuario(u)).size() > 0 ? 1 : 0, null);
        if (rota.startsWith("POST mk/insere_pessoa")) return inserePessoa(usuario(u), f);
        if (rota.startsWith("GET mk/endereco/")) return enderecosMk(a3, usuario(u));
        if (rota.startsWith("GET mk/busca_conexoes") || rota.startsWith("GET mudanca/checa_estado")) return buscaConexoes(usuario(u));
        if (rota.startsWith("GET fiberhome/busca_wifi_info/")) return wifiInfo(conexao(usuario(u), a3));
        if (rota.startsWith("POST fiberhome/update/")) return updateWifi(conexao(usuario(u), a3), f);
        if (rota.startsWith("GET fiberhome/verifica_sinal/")) return sinal(conexao(usuario(u), a3));
        if (rota.startsWith("GET mudanca/velocidade/")) return velocidade(conexao(usuario(u), a3));
        if (rota.startsWith("GET mudanca/realiza_mudanca/")) return mudanca(conexao(usuario(u), a3));
        if (rota.startsWith("GET notificacao/verifica_pendencias")) return pendencias(usuario(u));
        if (rota.startsWith("GET notificacao")) return notificacoes(usuario(u));
        if (rota.startsWith("GET get_new_notificacao")) return novasNotificacoes(usuario(u));
        if (rota.startsWith("POST status_notificacao") || rota.startsWith("POST remove_notificacao"))
            return marcaNotificacao(usuario(u), f.get("id"), rota.startsWith("POST remove"));
        if (rota.startsWith("GET banners")) return banners(usuario(u), a2, a3);
        if (rota.startsWith("GET mk/minha_conta")) return minhaConta(usuario(u));
        if (rota.startsWith("POST pedidos_fatura/url_pdf")) return segundaVia(usuario(u), f.get("id_fatura_mk"));
        if (rota.startsWith("GET planos")) return planos(usuario(u), u.queryParameter("cidade"));
        if (rota.startsWith("GET v2/adresses")) return Enderecos.responde(this, a3, p);
        if (rota.startsWith("GET viability")) return viabilidade(usuario(u), u.queryParameter("lat"), u.queryParameter("lng"));
        if (rota.startsWith("POST leads/abrir_lead")) return lead(usuario(u), f.get("endereco"));
        if (rota.startsWith("POST vendas/cadastra_venda")) return Vendas.cadastra(this, usuario(u), f);
        if (rota.startsWith("POST vendas/agenda_venda/")) return Vendas.agenda(this, usuario(u), a3, f);
        if (rota.startsWith("GET vendas/")) return Vendas.checa(this, usuario(u), a2.equals("nao_agendadas"));
        if (rota.startsWith("GET mk/busca_chamados")) return Suporte.chamados(this, usuario(u));
        if (rota.startsWith("GET mk/busca_respostas_chamado/")) return Suporte.respostas(this, usuario(u), a3, a4);
        if (rota.startsWith("POST mk/insere_resposta_chamado/")) return Suporte.responde(this, usuario(u), a3, f.get("texto"));
        if (rota.startsWith("GET arvores")) { usuario(u); return db.get("arvores"); }
        if (rota.startsWith("POST chamados/abrir_chamado_tecnico")) return Suporte.abre(this, usuario(u), null, "Técnico", f.get("mensagem"));
        if (rota.startsWith("POST chamados/abrir_chamado")) return Suporte.abre(this, usuario(u), f.get("arvore_id"), null, f.get("mensagem"));
        if (rota.startsWith("POST comercial/abrir_chamado_comercial")) return Suporte.abre(this, usuario(u), null, "Comercial", f.get("mensagem"));
        return null;
    }

    // ---- accounts ----

    private JsonObject sessao(JsonObject user, String mensagem) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsInt());
        JsonObject r = res(1, mensagem);
        r.addProperty("token", token);
        r.add("usuario", publico(user));
        return r;
    }

    private JsonObject publico(JsonObject user) {
        JsonObject o = copia(user);
        o.remove("password");
        o.remove("social_type");
        o.remove("social_token");
        if (o.has("cpf")) o.addProperty("cpf", cpf(s(o, "cpf")));
        return o;
    }

    private JsonObject authenticate(Map<String, String> f) {
        JsonObject user = find("usuarios", "email", f.get("email"));
        if (user == null || !s(user, "password").equals(f.get("password"))) return res(0, "E-mail ou senha incorretos");
        return sessao(user, "Bem-vindo");
    }

    private JsonObject authSocial(Map<String, String> f) {
        if (vazio(f.get("social_type")) || vazio(f.get("social_token"))) return res(0, "Login social inválido");
        for (JsonElement e : db.getAsJsonArray("usuarios")) {
            JsonObject o = e.getAsJsonObject();
            if (f.get("social_type").equals(s(o, "social_type")) && f.get("social_token").equals(s(o, "social_token")))
                return sessao(o, "Bem-vindo");
        }
        return res(7, "Informe telefone e CPF para concluir o cadastro");
    }

    private JsonObject createSocial(Map<String, String> f) {
        if (vazio(f.get("social_token")) || vazio(f.get("cpf"))) return res(0, "Dados incompletos");
        if (find("usuarios", "cpf", digitos(f.get("cpf"))) != null) return res(0, "CPF já cadastrado");
        JsonObject user = novoUsuario("", "", f);
        user.addProperty("social_type", f.get("social_type"));
        user.addProperty("social_token", f.get("social_token"));
        return sessao(user, "Cadastro realizado");
    }

    private JsonObject createUser(Map<String, String> f) {
        if (vazio(f.get("nome")) || vazio(f.get("email")) || vazio(f.get("password")) || vazio(f.get("cpf")))
            return res(0, "Preencha todos os campos");
        if (!f.get("password").equals(f.get("password_confirmation"))) return res(0, "As senhas não conferem");
        if (find("usuarios", "email", f.get("email")) != null) return res(0, "E-mail já cadastrado");
        if (find("usuarios", "cpf", digitos(f.get("cpf"))) != null) return res(0, "CPF já cadastrado");
        JsonObject user = novoUsuario(f.get("nome"), f.get("email"), f);
        user.addProperty("password", f.get("password"));
        return sessao(user, "Cadastro realizado");
    }

    private JsonObject novoUsuario(String nome, String email, Map<String, String> f) {
        JsonObject user = new JsonObject();
        user.addProperty("id", ++seq);
        user.addProperty("nome", nome);
        user.addProperty("email", email);
        user.addProperty("telefone", f.get("telefone"));
        user.addProperty("telefone2", f.get("telefone2"));
        user.addProperty("cpf", digitos(f.get("cpf")));
        user.addProperty("id_mk", 0);
        db.getAsJsonArray("usuarios").add(user);
        return user;
    }

    private JsonObject atualizaUsuario(JsonObject user, int id, Map<String, String> f) {
        if (user.get("id").getAsInt() != id) return res(0, "Usuário não confere");
        if (!vazio(f.get("nome"))) user.addProperty("nome", f.get("nome"));
        if (!vazio(f.get("telefone"))) user.addProperty("telefone", f.get("telefone"));
        JsonObject r = res(1, "Dados atualizados");
        r.add("usuario", publico(user));
        return r;
    }

    private JsonObject checaCpf(String cpf) {
        JsonObject pessoa = find("pessoas", "cpf", digitos(cpf));
        if (pessoa == null) return res(1, "CPF sem cadastro");
        JsonObject r = res(2, "CPF já cadastrado");
        JsonObject c = new JsonObject();
        c.add("codpessoa", pessoa.get("codpessoa"));
        c.addProperty("cpf", cpf(s(pessoa, "cpf")));
        c.add("nascimento", pessoa.get("nascimento"));
        r.add("cadastro", c);
        return r;
    }

    private JsonObject linka(JsonObject user, JsonObject pessoa) {
        if (pessoa == null) return res(0, "Cadastro não encontrado");
        user.add("id_mk", pessoa.get("codpessoa"));
        if (vazio(s(user, "cpf"))) user.add("cpf", pessoa.get("cpf"));
        return res(1, "Cadastro vinculado");
    }

    private JsonObject inserePessoa(JsonObject user, Map<String, String> f) {
        String cpf = digitos(f.get("cpf"));
        if (cpf.length() != 11) return res(0, "CPF inválido");
        JsonObject pessoa = find("pessoas", "cpf", cpf);
        int status = 11;
        if (pessoa == null) {
            status = 1;
            pessoa = new JsonObject();
            pessoa.addProperty("codpessoa", ++seq);
            pessoa.addProperty("cpf", cpf);
            pessoa.addProperty("nome", s(user, "nome"));
            pessoa.addProperty("telefone", s(user, "telefone"));
            pessoa.addProperty("rg", f.get("rg"));
            // the app posts dd/MM/yyyy; the state keeps the seed's yyyy-MM-dd
            String[] d = f.get("data_nascimento").split("/");
            pessoa.addProperty("nascimento", d.length == 3 ? d[2] + "-" + d[1] + "-" + d[0] : f.get("data_nascimento"));
            for (String k : new String[]{"cep", "estado", "cidade", "bairro", "logradouro", "numero", "bloco", "apartamento"})
                pessoa.addProperty(k, f.get(k));
            pessoa.add("faturas", new JsonArray());
            db.getAsJsonArray("pessoas").add(pessoa);
        }
        user.add("id_mk", pessoa.get("codpessoa"));
        JsonObject r = res(status, status == 1 ? "Cadastro criado" : "Cadastro já existente");
        JsonObject u = new JsonObject();
        u.add("id_mk", pessoa.get("codpessoa"));
        u.add("telefone", pessoa.get("telefone"));
        u.add("nome", pessoa.get("nome"));
        u.add("data_nascimento", pessoa.get("nascimento"));
        r.add("usuario", u);
        return r;
    }

    private JsonArray enderecosMk(String cep, JsonObject user) {
        JsonArray out = new JsonArray();
        JsonObject c = find("ceps", "cep", digitos(cep));
        if (c == null) return out;
        for (JsonElement e : c.getAsJsonArray("logradouros")) {
            JsonObject l = e.getAsJsonObject(), o = new JsonObject();
            JsonObject b = Enderecos.bairro(c, l.get("codbairro").getAsInt());
            o.add("codlogradouro", l.get("codlogradouro"));
            o.add("codbairro", b.get("codbairro"));
            o.add("codcidade", c.getAsJsonObject("cidade").get("codcidade"));
            o.add("codestado", c.getAsJsonObject("uf").get("codestado"));
            o.add("cep", c.get("cep"));
            o.add("logradouro", l.get("logradouro"));
            o.add("nomeestado", c.getAsJsonObject("uf").get("nomeestado"));
            o.add("siglaestado", c.getAsJsonObject("uf").get("siglaestado"));
            o.add("cidade", c.getAsJsonObject("cidade").get("cidade"));
            o.add("bairro", b.get("bairro"));
            out.add(o);
        }
        return out;
    }

    // ---- connections ----

    JsonArray conexoes(JsonObject user) {
        JsonArray out = new JsonArray();
        int mk = user.has("id_mk") ? user.get("id_mk").getAsInt() : 0;
        for (JsonElement e : db.getAsJsonArray("conexoes"))
            if (mk != 0 && e.getAsJsonObject().get("codpessoa").getAsInt() == mk) out.add(e);
        return out;
    }

    private JsonObject conexao(JsonObject user, String cod) {
        for (JsonElement e : conexoes(user))
            if (s(e.getAsJsonObject(), "codconexao").equals(cod)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject buscaConexoes(JsonObject user) {
        JsonArray lista = new JsonArray();
        boolean turbinada = true;
        for (JsonElement e : conexoes(user)) {
            JsonObject o = copia(e);
            turbinada &= o.get("turbinada").getAsBoolean();
            for (String k : new String[]{"nome_ssid", "senha", "sinal", "velocidade", "turbinada", "codpessoa"}) o.remove(k);
            lista.add(o);
        }
        JsonObject r = lista.size() == 0 ? res(4, "Nenhuma conexão encontrada")
                : turbinada ? res(2, "Velocidade já turbinada") : res(1, "Conexões encontradas");
        r.add("conexoes", lista);
        return r;
    }

    private JsonObject wifiInfo(JsonObject c) {
        if (c == null || !c.has("nome_ssid")) return res(0, "Roteador não gerenciável");
        JsonObject r = res(1, null);
        r.add("codconexao", c.get("codconexao"));
        r.add("nome_ssid", c.get("nome_ssid"));
        r.add("senha", c.get("senha"));
        return r;
    }

    private JsonObject updateWifi(JsonObject c, Map<String, String> f) {
        if (c == null || !c.has("nome_ssid")) return res(0, "Conexão não encontrada");
        if (vazio(f.get("nome_ssid")) || vazio(f.get("senha"))) return res(0, "Informe nome e senha");
        c.addProperty("nome_ssid", f.get("nome_ssid"));
        c.addProperty("senha", f.get("senha"));
        return res(1, "Rede atualizada");
    }

    private JsonObject sinal(JsonObject c) {
        if (c == null) return res(0, "Conexão não encontrada");
        JsonObject r = copia(c.get("sinal"));
        r.addProperty("status", 1);
        return r;
    }

    private JsonObject velocidade(JsonObject c) {
        if (c == null) return res(0, "Conexão não encontrada");
        JsonObject r = res(1, null);
        r.add("velocidade", c.get("velocidade"));
        return r;
    }

    private JsonObject mudanca(JsonObject c) {
        if (c == null) return res(0, "Conexão não encontrada");
        if (c.get("turbinada").getAsBoolean()) return res(2, "Esta conexão já foi turbinada");
        c.addProperty("turbinada", true);
        JsonObject r = res(1, "Velocidade aumentada para " + s(c, "velocidade"));
        r.add("velocidade", c.get("velocidade"));
        return r;
    }

    // ---- notifications, banners, bills ----

    private JsonObject notificacoes(JsonObject user) {
        JsonArray lista = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("notificacoes"))
            if (e.getAsJsonObject().get("usuario").getAsInt() == user.get("id").getAsInt()) lista.add(e);
        JsonObject r = res(1, null);
        r.add("id_cliente", user.get("id"));
        r.add("notificacaoResponse", lista);
        return r;
    }

    private JsonObject novasNotificacoes(JsonObject user) {
        int total = 0;
        JsonObject r = res(1, null), nova = null;
        for (JsonElement e : notificacoes(user).getAsJsonArray("notificacaoResponse")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("status").getAsInt() != 0) continue;
            total++;
            if (nova == null || n.get("id").getAsInt() > nova.get("id").getAsInt()) nova = n;
        }
        r.addProperty("total", total);
        if (nova != null) {
            r.add("title", nova.get("title"));
            r.add("params", nova.get("params"));
        }
        return r;
    }

    private JsonObject marcaNotificacao(JsonObject user, String id, boolean remove) {
        JsonArray todas = db.getAsJsonArray("notificacoes");
        for (JsonElement e : notificacoes(user).getAsJsonArray("notificacaoResponse")) {
            if (!s(e.getAsJsonObject(), "id").equals(id)) continue;
            if (remove) todas.remove(e);
            else e.getAsJsonObject().addProperty("status", 1);
            return res(1, remove ? "Notificação removida" : "Notificação lida");
        }
        return res(0, "Notificação não encontrada");
    }

    private static MockResponse imagem(String nome) {
        try {
            return new MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(new okio.Buffer().readFrom(LogaBackend.class.getClassLoader().getResourceAsStream(nome)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement banners(JsonObject user, String estado, String cidade) {
        JsonArray lista = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("banners")) {
            JsonObject b = copia(e);
            if (!estado.isEmpty() && !(s(b, "estado").equalsIgnoreCase(estado) && s(b, "cidade").equalsIgnoreCase(cidade))) continue;
            b.addProperty("imagem", url() + s(b, "imagem"));
            lista.add(b);
        }
        if (estado.isEmpty()) return lista;
        JsonObject r = res(lista.size() > 0 ? 1 : 0, null);
        r.add("banners", lista);
        return r;
    }

    private JsonObject pessoa(JsonObject user) {
        return user.has("id_mk") ? find("pessoas", "codpessoa", s(user, "id_mk")) : null;
    }

    private JsonObject pendencias(JsonObject user) {
        JsonObject p = pessoa(user);
        if (p != null)
            for (JsonElement e : p.getAsJsonArray("faturas"))
                if (e.getAsJsonObject().get("vencida").getAsBoolean()) {
                    JsonObject r = copia(db.get("pendencia"));
                    r.addProperty("status", 1);
                    return r;
                }
        return res(0, "Nenhuma pendência");
    }

    private JsonObject minhaConta(JsonObject user) {
        JsonObject p = pessoa(user), r = new JsonObject();
        if (p != null && p.has("plano")) {
            JsonObject plano = copia(p.get("plano"));
            plano.add("rg", p.get("rg"));
            plano.add("nascimento", p.get("nascimento"));
            r.add("plano", plano);
        }
        r.add("faturas", p != null ? p.get("faturas") : new JsonArray());
        return r;
    }

    private JsonObject segundaVia(JsonObject user, String id) {
        JsonObject p = pessoa(user);
        if (p != null)
            for (JsonElement e : p.getAsJsonArray("faturas"))
                if (s(e.getAsJsonObject(), "id_fatura_mk").equals(id)) {
                    JsonObject r = res(1, "Segunda via gerada");
                    r.addProperty("url", url() + "faturas/" + id + ".pdf");
                    return r;
                }
        return res(0, "Fatura não encontrada");
    }

    /** The copy of an invoice: a one-page PDF with its number, due date and amount; null (404) for none. */
    private MockResponse fatura(String id) {
        for (JsonElement p : db.getAsJsonArray("pessoas"))
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("faturas")) {
                JsonObject f = e.getAsJsonObject();
                if (s(f, "id_fatura_mk").equals(id))
                    return new MockResponse().setHeader("Content-Type", "application/pdf").setBody(pdf("Fatura " + id,
                            "Vencimento: " + s(f, "vencimento"), "Valor: R$ " + s(f, "valor")));
            }
        return null;
    }

    /** A one-page PDF with the lines in Helvetica: the objects, then the table of their byte offsets. */
    private static String pdf(String... linhas) {
        StringBuilder texto = new StringBuilder("BT /F1 14 Tf 72 770 Td");
        for (String l : linhas) texto.append(" (").append(l.replaceAll("([()\\\\])", "\\\\$1")).append(") Tj 0 -20 Td");
        texto.append(" ET");
        String[] objetos = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
                "<</Length " + texto.length() + ">>\nstream\n" + texto + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder();
        for (int i = 0; i < objetos.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objetos[i]).append("\nendobj\n");
        }
        int inicio = out.length();
        out.append("xref\n0 ").append(objetos.length + 1).append("\n0000000000 65535 f \n").append(xref)
                .append("trailer\n<</Size ").append(objetos.length + 1).append("/Root 1 0 R>>\nstartxref\n")
                .append(inicio).append("\n%%EOF\n");
        return out.toString();
    }

    // ---- sales ----

    private JsonArray planos(JsonObject user, String cidade) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("planos"))
            if (cidade == null || s(e.getAsJsonObject(), "cidade").equalsIgnoreCase(cidade)) out.add(e);
        return out;
    }

    private JsonObject viabilidade(JsonObject user, String lat, String lng) {
        JsonObject perto = null;
        double menor = ALCANCE;
        double la = Double.parseDouble(lat), lo = Double.parseDouble(lng);
        for (JsonElement e : db.getAsJsonArray("caixas")) {
            JsonObject c = e.getAsJsonObject();
            double dy = (c.get("lat").getAsDouble() - la) * 111320;
            double dx = (c.get("lng").getAsDouble() - lo) * 111320 * Math.cos(Math.toRadians(la));
            double d = Math.sqrt(dx * dx + dy * dy);
            if (d <= menor) {
                menor = d;
                perto = c;
            }
        }
        if (perto == null) return res(0, "Sem cobertura neste endereço");
        JsonObject r = res(1, null);
        r.add("caixa", perto.get("caixa"));
        r.add("portasDisponiveis", perto.get("portasDisponiveis"));
        return r;
    }

    private JsonObject lead(JsonObject user, String endereco) {
        if (vazio(endereco)) return res(0, "Informe o endereço");
        JsonObject l = new JsonObject();
        l.add("usuario", user.get("id"));
        l.addProperty("endereco", endereco);
        l.addProperty("data", agora("yyyy-MM-dd HH:mm:ss"));
        if (!db.has("leads")) db.add("leads", new JsonArray());
        db.getAsJsonArray("leads").add(l);
        return res(1, "Entraremos em contato");
    }

    // ---- shared helpers (used by the classes beside this one) ----

    JsonObject usuario(HttpUrl u) {
        Integer id = tokens.get(u.queryParameter("token"));
        if (id == null) throw new Recusado();
        return find("usuarios", "id", String.valueOf(id));
    }

    JsonArray tabela(String nome) {
        if (!db.has(nome)) db.add(nome, new JsonArray());
        return db.getAsJsonArray(nome);
    }

    JsonObject find(String tabela, String campo, String valor) {
        if (valor == null) return null;
        for (JsonElement e : tabela(tabela)) {
            JsonObject o = e.getAsJsonObject();
            if (valor.equals(s(o, campo))) return o;
        }
        return null;
    }

    int proximoId() {
        return ++seq;
    }

    static JsonObject res(int status, String mensagem) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (mensagem != null) o.addProperty("mensagem", mensagem);
        return o;
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static boolean vazio(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** CPFs are answered as the app's forms write them (###.###.###-##): its screens compare them as text. */
    static String cpf(String s) {
        String d = digitos(s);
        return d.length() != 11 ? s : d.substring(0, 3) + "." + d.substring(3, 6) + "." + d.substring(6, 9) + "-" + d.substring(9);
    }

    static String digitos(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    static JsonObject copia(JsonElement e) {
        return new JsonParser().parse(e.toString()).getAsJsonObject();
    }

    static String agora(String formato) {
        return new SimpleDateFormat(formato).format(new Date());
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new LinkedHashMap<>();
        try {
            for (String par : body.split("&")) {
                if (par.isEmpty()) continue;
                int i = par.indexOf('=');
                f.put(URLDecoder.decode(i < 0 ? par : par.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(par.substring(i + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }
}
