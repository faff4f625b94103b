/*
 * Runs the Upgrade helpers in sequence under one login. It lists the user's connections, reads the
 * Wi-Fi data of each one, changes the first connection's network, and reads it back. Each helper
 * answers through its callback into resposta and espera collects that answer, so the steps must
 * run strictly one after another.
 */
package br.net.valletor.app.upgradeInternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.net.valletor.app.models.Conexao;
import br.net.valletor.app.models.Conexoes;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.services.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class ConexoesApiJobsTest extends BackendTestBase {

    /**
     * Reused for all three Wi-Fi reads. It keeps only the Conexao and drops the status and num_con
     * arguments, which is why the status checks read the Conexao itself.
     */
    private final Upgrade.CallbackBuscaWifi wifi = new Upgrade.CallbackBuscaWifi() {
        @Override
        public void sucesso(Conexao conexao, int status, int num_con) {
            resposta.set(conexao);
        }

        @Override
        public void falha(String msg) {
            falhou(msg);
        }
    };

    @Test
    public void connectionsWifiInfoAndAWifiChangeThatALaterAnswerReflects() {
        String token = entra("ana@cliente.test", "senha123");
        Upgrade.BuscarConexoes(token, new Upgrade.CallbackVericacaoBusca() {
            @Override
            public void sucesso(Conexoes conexoes) {
                resposta.set(conexoes);
            }

            @Override
            public void falha(String msg) {
                falhou(msg);
            }
        });
        Conexoes conexoes = espera();
        assertEquals(1, conexoes.getStatus());
        assertEquals(2, conexoes.getConexoes().size());
        // Code of the first listed connection, used for the first read, the update and the
        // read-back, so all three act on the same connection.
        int cod = conexoes.getConexoes().get(0).getCodconexao();

        Upgrade.buscaWifiInfo(cod, 0, token, wifi);
        assertEquals("Loga_Ana", ((Conexao) espera()).getNome_ssid());
        // The second connection is read with 1 instead of 0 as the second argument. The reply must
        // still arrive through sucesso, but with a status other than 1.
        Upgrade.buscaWifiInfo(conexoes.getConexoes().get(1).getCodconexao(), 1, token, wifi);
        assertNotEquals(1, ((Conexao) espera()).getStatus());

        Upgrade.updateWifi(cod, token, "Casa_Nova", "novasenha1", new Upgrade.CallbackVericacaoUpdate() {
            @Override
            public void sucesso(UserResponse r) {
                resposta.set(r);
            }

            @Override
            public void falha(String msg) {
                falhou(msg);
            }
        });
        assertEquals(1, ((UserResponse) espera()).getStatus());
        // Reading again after the update must show the new name and password, so the change has to
        // persist between calls rather than only be echoed in updateWifi's reply.
        Upgrade.buscaWifiInfo(cod, 0, token, wifi);
        Conexao depois = espera();
        assertEquals("Casa_Nova", depois.getNome_ssid());
        assertEquals("novasenha1", depois.getSenha());
    }
}
