package br.net.valletor.app.models.endereco;

import br.net.valletor.app.models.MyResponse;

/**
 * Answer of api/leads/abrir_lead.
 */
public class Response extends MyResponse {
}
