// Stand-in for the provider's server: the sales of api/vendas/... (a sale takes one free port of its
// box; its install schedule is stored later), from LogaBackend's state.
package br.net.valletor.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Vendas {

    static JsonObject cadastra(LogaBackend b, JsonObject user, Map<String, String> f) {
        if (b.find("planos", "id", f.get("plano_id")) == null) return LogaBackend.res(0, "Plano não encontrado");
        JsonObject caixa = b.find("caixas", "caixa", f.get("caixa"));
        if (caixa == null || caixa.get("portasDisponiveis").getAsInt() <= 0)
            return LogaBackend.res(0, "Não há portas disponíveis para este endereço");
        caixa.addProperty("portasDisponiveis", caixa.get("portasDisponiveis").getAsInt() - 1);
        JsonObject venda = new JsonObject();
        venda.addProperty("id", b.proximoId());
        venda.add("usuario", user.get("id"));
        for (Map.Entry<String, String> e : f.entrySet()) venda.addProperty(e.getKey(), e.getValue());
        venda.addProperty("finalizado_agendamento", "true".equals(f.get("finalizado_agendamento")) ? 1 : 0);
        venda.addProperty("finalizado", 0);
        b.tabela("vendas").add(venda);
        JsonObject r = LogaBackend.res(1, "Venda cadastrada");
        r.add("venda", venda);
        return r;
    }

    static JsonObject agenda(LogaBackend b, JsonObject user, String id, Map<String, String> f) {
        JsonObject venda = b.find("vendas", "id", id);
        if (venda == null || !LogaBackend.s(venda, "usuario").equals(LogaBackend.s(user, "id")))
            return LogaBackend.res(0, "Venda não encontrada");
        JsonObject agenda = new JsonObject();
        for (Map.Entry<String, String> e : f.entrySet()) agenda.addProperty(e.getKey(), e.getValue());
        venda.add("agenda", agenda);
        venda.addProperty("finalizado_agendamento", 1);
        return LogaBackend.res(1, "Agendamento registrado");
    }

    static JsonObject checa(LogaBackend b, JsonObject user, boolean naoAgendadas) {
        int n = 0;
        for (JsonElement e : b.tabela("vendas")) {
            JsonObject v = e.getAsJsonObject();
            if (LogaBackend.s(v, "usuario").equals(LogaBackend.s(user, "id"))
                    && !(naoAgendadas && v.get("finalizado_agendamento").getAsInt() == 1)) n++;
        }
        return n > 0 ? LogaBackend.res(1, n + (naoAgendadas ? " venda(s) sem agendamento" : " venda(s)"))
                : LogaBackend.res(0, "Nenhuma venda");
    }
}
