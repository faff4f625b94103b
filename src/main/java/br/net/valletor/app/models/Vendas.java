package br.net.valletor.app.models;

/**
 * Answer of the sale scheduling and sale lookup calls.
 */
public class Vendas extends MyResponse {
}
