/*
 * Static helpers, each of which sends one request through a freshly created LogaServices instance
 * and reports the outcome to a callback. Every method subscribes on the io scheduler and observes
 * on the Android main thread, so sucesso and falha always run on the UI thread and may update
 * views directly. onNext forwards each emitted value to sucesso, and onError passes only the
 * throwable's message to falha. onCompleted does nothing, and the class holds no state between
 * calls. There are four callback interfaces; CallbackSuporteAbrirChamado is the only public one.
 */
package br.net.valletor.app.SuporteCliente;

import br.net.valletor.app.models.ArvoreMensagens;
import br.net.valletor.app.models.Chamado;
import br.net.valletor.app.models.ChamadoResposta;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.services.LogaServices;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Suporte {

	/**
	 * Fetches the message trees for the given token; the list arrives in CallbackSuporte.sucesso
	 * on the main thread.
	 */
	public static void mensagensSuporte(String token, final CallbackSuporte callbackSuporte) {
		// A new service is created on every call; the request runs on the io scheduler and the
		// result is delivered on the main thread.
		LogaServices.Factory.create().mensagensSuporte(token)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<List<ArvoreMensagens>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// getMessage() can return null, so falha may receive null rather than
						// text; the throwable itself is not passed on.
						callbackSuporte.falha(e.getMessage());
					}

					@Override
					public void onNext(List<ArvoreMensagens> arvoresResponse) {
						// Called once for each value the observable emits, so sucesso runs again
						// if more than one list arrives.
						callbackSuporte.sucesso(arvoresResponse);
					}
				});
	}

	/**
	 * Buscar lista dos chamados aberto do cliente
	 *
	 * @param token            Token do cliente na API
	 * @param callbackSuporte  Retornando a lista contendo todos os chamados do cliente.
	 */
	public static void buscaChamados(String token, final CallbackSuporteChamado callbackSuporte) {
		// The helper wraps the service's buscaChamadosApp request; errors reach falha only as the
		// exception message.
		LogaServices.Factory.create().buscaChamadosApp(token)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<List<Chamado>>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						callbackSuporte.falha(e.getMessage());
					}

					@Override
					public void onNext(List<Chamado> chamadoResponse) {
						callbackSuporte.sucesso(chamadoResponse);
					}
				});
	}

	/**
	 * The parameter order differs from the service call, which takes (idChamado, type, token); the
	 * wrapper reorders them, so check that order when changing either signature.
	 */
	public static void buscaRespostasChamados(String token, int idChamado, String type, final CallbackChamadoRespostas callbackRespostas) {
		LogaServices.Factory.create().buscaRespostasChamado(idChamado, type, token)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ChamadoResposta>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						callbackRespostas.falha(e.getMessage());
					}

					@Override
					public void onNext(ChamadoResposta chamadoResponse) {
						// The whole ChamadoResposta object is handed over unchanged.
						callbackRespostas.sucesso(chamadoResponse);
					}
				});

	}

	/**
	 * Sends texto as a reply to ticket idChamado; the service takes (idChamado, token, texto), and
	 * the result reuses CallbackChamadoRespostas, so callers get a ChamadoResposta just as when
	 * reading the replies.
	 */
	public static void responderChamado(String token, int idChamado, String texto, final CallbackChamadoRespostas callbackChamadoRespostas) {
		LogaServices.Factory.create().responderChamado(idChamado, token, texto)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ChamadoResposta>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						callbackChamadoRespostas.falha(e.getMessage());
					}

					@Override
					public void onNext(ChamadoResposta userResponse) {
						callbackChamadoRespostas.sucesso(userResponse);
					}
				});
	}

	/**
	 * Opens a ticket linked to the message-tree entry arvore_id; the service takes token first,
	 * and the result comes back as a UserResponse.
	 */
	public static void abrirChamado(String token, int arvore_id, String mensagem, final CallbackSuporteAbrirChamado callbackSuporte) {
		LogaServices.Factory.create().abrirChamado(token, arvore_id, mensagem)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<UserResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						callbackSuporte.falha(e.getMessage());
					}

					@Override
					public void onNext(UserResponse userResponse) {
						callbackSuporte.sucesso(userResponse);
					}
				});
	}

	/**
	 * Same flow as abrirChamado but without a tree id, through the service's technical-ticket
	 * request.
	 */
	public static void abrirChamadoTecnico(String token, String mensagem, final CallbackSuporteAbrirChamado callbackSuporte) {
		LogaServices.Factory.create().abrirChamadoTecnico(token,mensagem)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<UserResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						callbackSuporte.falha(e.getMessage());
					}

					@Override
					public void onNext(UserResponse userResponse) {
						callbackSuporte.sucesso(userResponse);
					}
				});
	}

	/**
	 * Same flow as abrirChamadoTecnico, through the service's commercial-ticket request.
	 */
	public static void abrirChamadoComercial(String token, String mensagem, final CallbackSuporteAbrirChamado callbackSuporte) {
		LogaServices.Factory.create().abrirChamadoComercial(token,mensagem)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<UserResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						callbackSuporte.falha(e.getMessage());
					}

					@Override
					public void onNext(UserResponse userResponse) {
						callbackSuporte.sucesso(userResponse);
					}
				});
	}

	/**
	 * Interface do retorno da lista das mensagens para montagem da arvore
	 */
	interface CallbackSuporte {
		/**
		 * Receives the list exactly as emitted by the service.
		 */
		void sucesso(List<ArvoreMensagens> arvores);

		/**
		 * The message may be null when the throwable has none.
		 */
		void falha(String mensagem);
	}

	/**
	 * Interface do retorno dos chamados abertos do cliente
	 */
	interface CallbackSuporteChamado {
		void sucesso(List<Chamado> chamados);

		void falha(String mensagem);
	}

	/**
	 * Shared by buscaRespostasChamados and responderChamado, so both reading and posting replies
	 * deliver a ChamadoResposta.
	 */
	interface CallbackChamadoRespostas {
		void sucesso(ChamadoResposta resposta);

		void falha(String mensagem);
	}

	/**
	 * Public, unlike the other three callbacks, so classes outside this package can open tickets,
	 * for example from the Tecnico subpackage.
	 */
	public interface CallbackSuporteAbrirChamado {
		/**
		 * Receives the service's UserResponse for the opened ticket; falha receives only the error
		 * message, which may be null.
		 */
		void sucesso(UserResponse resposta);

		void falha(String mensagem);
	}
}
