/*
 * Calls the signup services against the test backend without any screen and checks the status each
 * answer carries. Each callback puts the UserResponse into resposta, or the message into falhou,
 * and espera() reads it back. This makes every call finish before the next one starts. The second
 * test walks an MK customer's signup in order: create the account, find no contract, look up the
 * CPF, link its MK person, then find the contract.
 */
package br.net.valletor.app.cadastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.services.BackendTestBase;
import br.net.valletor.app.souloga.Contrato;

@RunWith(RobolectricTestRunner.class)
public class CadastroApiJobsTest extends BackendTestBase {

    /**
     * Shared by the CPF check and the linking call, which both report through LinkaCallback.
     */
    private final CheckCadastro.LinkaCallback guarda = new CheckCadastro.LinkaCallback() {
        @Override
        public void sucesso(UserResponse userResponse) {
            resposta.set(userResponse);
        }

        @Override
        public void falha(String msg) {
            falhou(msg);
        }
    };

    private final Contrato.CallbackChecaContrato contrato = new Contrato.CallbackChecaContrato() {
        @Override
        public void sucesso(UserResponse r) {
            resposta.set(r);
        }

        @Override
        public void falha(String msg) {
            falhou(msg);
        }
    };

    @Test
    public void cpfWithoutMkPersonIsFree() {
        // Status 1 from the CPF check means no MK person holds this number, so it is free.
        CheckCadastro.CheckCPF("390.533.447-05", guarda);
        UserResponse r = espera();
        assertEquals(1, r.getStatus());
    }

    @Test
    public void signUpWithAnMkPersonsCpfLinksItsContract() {
        Cadastro.fazerCadastro("Carla Dias", "carla@exemplo.test", "(34) 99333-4455", "", "segredo1",
                "935.411.347-80", new Cadastro.CadastroCallback() {
                    @Override
                    public void sucesso(UserResponse userResponse) {
                        resposta.set(userResponse);
                    }

                    @Override
                    public void falha(String msg) {
                        falhou(msg);
                    }
                });
        UserResponse cadastro = espera();
        assertEquals(1, cadastro.getStatus());
        String token = cadastro.getToken();

        // Right after signup the new token has no contract yet.
        Contrato.ChecaContrato(token, contrato);
        assertNotEquals(1, ((UserResponse) espera()).getStatus());

        CheckCadastro.CheckCPF("935.411.347-80", guarda);
        UserResponse cpf = espera();
        assertNotEquals(1, cpf.getStatus());
        // A CPF held by an MK person is not free, and the answer carries that person's code, which
        // the link call needs.
        assertEquals(102, cpf.getCadastro().getCodpessoa());

        CheckCadastro.LinkaCadastro(cpf.getCadastro().getCodpessoa(), token, guarda);
        assertEquals(1, ((UserResponse) espera()).getStatus());

        // After the link, the same token finds the contract.
        Contrato.ChecaContrato(token, contrato);
        assertEquals(1, ((UserResponse) espera()).getStatus());
    }
}
