// Stand-in for the provider's server: the address tree of api/v2/adresses/... (CEP, bairros, streets,
// numbers, blocks, apartments and each unit's box) and the free ports of a box, from LogaBackend's state.
package br.net.valletor.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

class Enderecos {

    static JsonElement responde(LogaBackend b, String tipo, List<String> p) {
        String a = p.size() > 4 ? p.get(4) : "", n = p.size() > 5 ? p.get(5) : "", bloco = p.size() > 6 ? p.get(6) : "";
        if (tipo.isEmpty()) {
            JsonArray ceps = new JsonArray();
            for (JsonElement e : b.tabela("ceps")) {
                JsonObject c = LogaBackend.copia(e);
                c.remove("logradouros");
                ceps.add(c);
            }
            return ceps;
        }
        if (tipo.equals("cep") || tipo.equals("ruas")) {
            JsonObject c = b.find("ceps", "cep", LogaBackend.digitos(a));
            if (c == null) return LogaBackend.res(0, "CEP não encontrado");
            JsonObject r = LogaBackend.res(1, null);
            r.add("uf", c.get("uf"));
            r.add("cidade", c.get("cidade"));
            r.add("bairros", c.get("bairros"));
            JsonArray ruas = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("logradouros")) {
                JsonObject l = e.getAsJsonObject();
                if (tipo.equals("ruas") && !LogaBackend.s(l, "codbairro").equals(n)) continue;
                JsonObject o = new JsonObject();
                o.add("logradouro", l.get("logradouro"));
                o.add("codlogradouro", l.get("codlogradouro"));
                ruas.add(o);
            }
            r.add("logradouros", ruas);
            return r;
        }
        if (tipo.equals("disponibilidade")) {
            JsonObject caixa = b.find("caixas", "caixa", a);
            JsonObject r = new JsonObject();
            r.addProperty("quantidade", caixa == null ? 0 : caixa.get("portasDisponiveis").getAsInt());
            return r;
        }
        JsonArray numeros = new JsonArray(), blocos = new JsonArray(), apartamentos = new JsonArray();
        JsonObject dados = null;
        for (JsonElement e : b.tabela("unidades")) {
            JsonObject u = e.getAsJsonObject();
            if (!LogaBackend.s(u, "codlogradouro").equals(a)) continue;
            JsonPrimitive num = u.getAsJsonPrimitive("numero"), bl = u.getAsJsonPrimitive("bloco");
            if (!numeros.contains(num)) numeros.add(num);
            if (!num.getAsString().equals(n)) continue;
            if (!bl.getAsString().isEmpty() && !blocos.contains(bl)) blocos.add(bl);
            JsonObject d = new JsonObject();
            d.add("apartamento", u.get("apartamento"));
            d.add("numero", num);
            d.add("caixa", u.get("caixa"));
            if (dados == null) dados = d;
            if (bl.getAsString().equals(bloco)) apartamentos.add(d);
        }
        if (tipo.equals("apartamentos")) return apartamentos;
        JsonObject r = new JsonObject();
        if (tipo.equals("numeros")) r.add("numeros", numeros);
        else {
            r.add("blocos", blocos);
            r.add("dados", dados);
        }
        return r;
    }

    static JsonObject bairro(JsonObject cep, int codbairro) {
        for (JsonElement e : cep.getAsJsonArray("bairros"))
            if (e.getAsJsonObject().get("codbairro").getAsInt() == codbairro) return e.getAsJsonObject();
        return new JsonObject();
    }
}
