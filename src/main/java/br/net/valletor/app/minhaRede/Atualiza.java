/*
 * Callback the host activity implements so the dialogs can make it refresh.
 */
package br.net.valletor.app.minhaRede;

public interface Atualiza {
    void atualiza();
}
