/*
 * Drives the sale helper CadastraVenda against the test backend and checks the free-port count of
 * box "CC 0101" before and after a sale. A sale answered with status 1 and a nonzero sale id
 * lowers that count from 2 to 1, and a second sale on box "CC 0102" must come back with a status
 * other than 1. Each helper call is asynchronous: its callback puts the answer in resposta, and
 * espera blocks until the answer is there, then clears it. So every call is paired with one espera
 * before the next call starts.
 */
package br.net.valletor.app.sejaloga.horario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.endereco.Disponibilidade;
import br.net.valletor.app.sejaloga.endereco.VerificacaoEndereco;
import br.net.valletor.app.services.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class VendaApiJobsTest extends BackendTestBase {

    /**
     * Shared by both sales. Success hands the UserResponse to resposta. Failure stores an
     * AssertionError that espera rethrows, so a falha fails the test at the espera instead of
     * being read as a status.
     */
    private final CadastraVenda.CadastroFinalCallback venda = new CadastraVenda.CadastroFinalCallback() {
        @Override
        public void sucesso(UserResponse usuario) {
            resposta.set(usuario);
        }

        @Override
        public void falha(String msg) {
            falhou(msg);
        }
    };

    /**
     * Asks for a box's free-port count and blocks for the answer. The cast only runs after
     * sucesso, because a falha makes espera throw first.
     */
    private int portasLivres(String caixa) {
        VerificacaoEndereco.Disponibilidade(caixa, new VerificacaoEndereco.CallbackVericacaoDisponibilidade() {
            @Override
            public void sucesso(Disponibilidade disponibilidade) {
                resposta.set(disponibilidade);
            }

            @Override
            public void falha(String msg) {
                falhou(msg);
            }
        });
        return ((Disponibilidade) espera()).getQuantidade();
    }

    @Test
    public void aSaleTakesOnePortOfItsBoxAndAFullBoxRefusesIt() {
        String token = entra("bruno@exemplo.test", "senha456");
        assertEquals(2, portasLivres("CC 0101"));

        CadastraVenda.cadastraVenda(token, 1, 0, "(34) 98222-3344", "boleto", "CC 0101", false,
                201, 11, 3170206, 31, "38400100", "120", venda);
        UserResponse feita = espera();
        assertEquals(1, feita.getStatus());
        assertNotEquals(0, feita.getVenda().getId());
        assertEquals(1, portasLivres("CC 0101"));

        // For this assertion to pass, the answer must arrive through sucesso with a status other
        // than 1. A falha callback would end the test with an AssertionError from espera.
        CadastraVenda.cadastraVenda(token, 1, 0, "(34) 98222-3344", "boleto", "CC 0102", false,
                202, 12, 3170206, 31, "38400100", "15", venda);
        assertNotEquals(1, ((UserResponse) espera()).getStatus());
    }
}
