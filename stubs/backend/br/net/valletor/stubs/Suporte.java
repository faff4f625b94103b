// Stand-in for the provider's server: the support tickets (open, list, replies) of api/mk/... and
// api/chamados/..., from LogaBackend's state.
package br.net.valletor.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Suporte {

    static JsonArray chamados(LogaBackend b, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.tabela("chamados")) {
            if (!LogaBackend.s(e.getAsJsonObject(), "usuario").equals(LogaBackend.s(user, "id"))) continue;
            JsonObject c = LogaBackend.copia(e);
            c.remove("respostas");
            out.add(c);
        }
        return out;
    }

    private static JsonObject chamado(LogaBackend b, JsonObject user, String id) {
        JsonObject c = b.find("chamados", "codatendimento", id);
        return c != null && LogaBackend.s(c, "usuario").equals(LogaBackend.s(user, "id")) ? c : null;
    }

    static JsonObject respostas(LogaBackend b, JsonObject user, String id, String tipo) {
        JsonObject c = chamado(b, user, id);
        if (c == null) return LogaBackend.res(0, "Chamado não encontrado");
        JsonObject r = LogaBackend.res(1, LogaBackend.s(c, "mensagem"));
        r.addProperty("estado", c.get("finalizado").getAsBoolean() ? 0 : 1);
        r.addProperty("data", LogaBackend.s(c, "dt_abertura") + " " + LogaBackend.s(c, "hr_abertura"));
        JsonArray lista = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("respostas")) {
            JsonObject resposta = e.getAsJsonObject();
            if (tipo.equals("new") && resposta.get("entregue").getAsBoolean()) continue;
            resposta.addProperty("entregue", true);
            JsonObject o = LogaBackend.copia(resposta);
            o.add("id_chamado", c.get("codatendimento"));
            lista.add(o);
        }
        r.add("respostas", lista);
        return r;
    }

    static JsonObject responde(LogaBackend b, JsonObject user, String id, String texto) {
        JsonObject c = chamado(b, user, id);
        if (c == null || c.get("finalizado").getAsBoolean()) return LogaBackend.res(0, "Chamado encerrado");
        if (LogaBackend.vazio(texto)) return LogaBackend.res(0, "Escreva uma mensagem");
        c.getAsJsonArray("respostas").add(resposta(b, texto));
        return LogaBackend.res(1, "Resposta enviada");
    }

    static JsonObject abre(LogaBackend b, JsonObject user, String arvoreId, String assunto, String mensagem) {
        JsonObject no = arvoreId == null ? null : busca(b.tabela("arvores"), arvoreId);
        if (arvoreId != null && no == null) return LogaBackend.res(0, "Assunto não encontrado");
        if (LogaBackend.vazio(mensagem)) return LogaBackend.res(0, "Descreva o problema");
        int id = b.proximoId();
        JsonArray conexoes = b.conexoes(user);
        JsonObject c = new JsonObject();
        c.addProperty("codatendimento", id);
        c.add("usuario", user.get("id"));
        c.addProperty("conexao", conexoes.size() > 0 ? conexoes.get(0).getAsJsonObject().get("codconexao").getAsInt() : 0);
        c.addProperty("protocolo", LogaBackend.agora("yyyyMMdd") + "-" + id);
        c.addProperty("dt_abertura", LogaBackend.agora("yyyy-MM-dd"));
        c.addProperty("hr_abertura", LogaBackend.agora("HH:mm:ss"));
        c.addProperty("operador_atendimento", "");
        c.addProperty("classificacao_atendimento", no != null ? LogaBackend.s(no, "titulo") : assunto);
        c.addProperty("quem_contatou", LogaBackend.s(user, "nome"));
        c.addProperty("como_foi_contato", "App");
        c.addProperty("finalizado", false);
        c.addProperty("mensagem", mensagem);
        if (no != null) c.add("codigo_problema_mk", no.get("codigo_problema_mk"));
        c.add("respostas", new JsonArray());
        c.getAsJsonArray("respostas").add(resposta(b, mensagem));
        b.tabela("chamados").add(c);
        return LogaBackend.res(1, "Chamado aberto, protocolo " + LogaBackend.s(c, "protocolo"));
    }

    static JsonObject resposta(LogaBackend b, String texto) {
        JsonObject r = new JsonObject();
        r.addProperty("id", b.proximoId());
        r.addProperty("visualizada", 1);
        r.addProperty("data", LogaBackend.agora("yyyy-MM-dd HH:mm:ss"));
        r.addProperty("texto", texto);
        r.addProperty("entregue", true);
        return r;
    }

    private static JsonObject busca(JsonArray nos, String id) {
        for (JsonElement e : nos) {
            JsonObject no = e.getAsJsonObject();
            if (LogaBackend.s(no, "id").equals(id)) return no;
            JsonObject achado = no.has("filhos") ? busca(no.getAsJsonArray("filhos"), id) : null;
            if (achado != null) return achado;
        }
        return null;
    }
}
