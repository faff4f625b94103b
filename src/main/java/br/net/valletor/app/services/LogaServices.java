/*
 * Declares a Retrofit HTTP API in which each method maps to one REST endpoint and returns an
 * RxJava 1 Observable of the decoded response. Callers get an implementation only through
 * Factory.create, which builds an OkHttpClient with the shared timeout settings and a Retrofit
 * instance that decodes JSON bodies with Gson. Many calls carry a session token as a query
 * parameter. Login, sign-up, password reset, the CPF check and the address lookups take no token.
 * No request is sent until the returned Observable is subscribed, and each subscription sends it
 * again.
 */
package br.net.valletor.app.services;

import android.util.Log;

import br.net.valletor.app.models.ArvoreMensagens;
import br.net.valletor.app.models.Banner;
import br.net.valletor.app.models.BannerResponse;
import br.net.valletor.app.models.Chamado;
import br.net.valletor.app.models.ChamadoResposta;
import br.net.valletor.app.models.Conexao;
import br.net.valletor.app.models.Conexoes;
import br.net.valletor.app.models.MyResponse;
import br.net.valletor.app.models.NotificacaoModel;
import br.net.valletor.app.models.NotificacaoResponse;
import br.net.valletor.app.models.Pendencias;
import br.net.valletor.app.models.Plano;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Vendas;
import br.net.valletor.app.models.endereco.Caixa;
import br.net.valletor.app.models.endereco.DetalhesEndereco;
import br.net.valletor.app.models.endereco.Disponibilidade;
import br.net.valletor.app.models.endereco.Endereco;
import br.net.valletor.app.models.endereco.MinhasFaturas;
import br.net.valletor.app.models.endereco.detelhesBlocosLogradouro;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface LogaServices {
    /**
     * Default server root, used by Factory.create only when the system property loga.baseUrl is
     * unset; keep the trailing slash when editing it.
     */
    final public static String URL_BASE  = "https://admapp.isp.example/";

    /**
     * Interface fields are implicitly public static final; Factory.create() passes this value, so
     * both the connect and read timeouts default to 30 seconds.
     */
    int timeout = 30;
    /**
     * Unit applied to whatever timeout reaches create(int), including values a caller supplies, so
     * create(5) means five seconds.
     */
    TimeUnit timeUnit = TimeUnit.SECONDS;

    @POST("api/authenticate")
    @FormUrlEncoded
    Observable<UserResponse> authenticate(@Field("email") String email, @Field("password") String password);

    /**
     * This shape recurs in many later calls: the token goes in the URL query string while the
     * payload field goes in the form body, for example api/remove_notificacao?token=abc with the
     * body id=7.
     */
    @POST("api/remove_notificacao")
    @FormUrlEncoded
    Observable<NotificacaoResponse> removeNotifications (@Query("token") String token, @Field("id") int id);

    /**
     * Same arguments and response type as removeNotifications; only the endpoint differs.
     */
    @POST("api/status_notificacao")
    @FormUrlEncoded
    Observable<NotificacaoResponse> setStatusNotifications (@Query("token") String token, @Field("id") int id);

    @GET("api/get_new_notificacao")
    Observable<NotificacaoResponse> getNewNotifications(@Query("token") String token);

    /**
     * Decodes into NotificacaoModel rather than the NotificacaoResponse used by
     * getNewNotifications, so the two JSON shapes are parsed by different models.
     */
    @GET("api/notificacao")
    Observable<NotificacaoModel> getNotifications(@Query("token") String token);

    @POST("api/create-social")
    @FormUrlEncoded
    Observable<UserResponse> createUserSocial(@Field("social_type") String social_type, @Field("social_token") String social_token, @Field("telefone") String telefone, @Field("telefone2") String telefone2, @Field("cpf") String cpf);

    /**
     * Both password and password_confirmation are sent as given; nothing here compares them before
     * the request.
     */
    @POST("api/user")
    @FormUrlEncoded
    Observable<UserResponse> createUser(@Field("nome") String nome,
                                        @Field("email") String email,
                                        @Field("telefone") String telefone,
                                        @Field("telefone2") String telefone2,
                                        @Field("password") String password,
                                        @Field("password_confirmation") String confirmPassword,
                                        @Field("cpf") String cpf);

    /**
     * The int fills the path segment, so 1234 gives api/mk/linka_cadastro/1234?token=...
     */
    @GET("api/mk/linka_cadastro/{codPessoa}")
    Observable<UserResponse> LinkaPessoa(@Path("codPessoa") int codPessoa, @Query("token") String token);

    @POST("api/authenticate-social")
    @FormUrlEncoded
    Observable<UserResponse> authenticateSocial(@Field("social_type") String social_type, @Field("social_token") String social_token);

    @POST("api/reset-password")
    @FormUrlEncoded
    Observable<MyResponse> resetPassword(@Field("email") String email);

    /**
     * Both values go in the query string, and a null cidade is dropped from the URL rather than
     * sent empty.
     */
    @GET("api/planos")
    Observable<List<Plano>> getPlanos(@Query("token") String token, @Query("cidade") String cidade);

    /**
     * The leading slash makes the path absolute from the host root. With a base root ending in
     * /x/, this call reaches /api/user/5, while the relative api/planos reaches /x/api/planos.
     */
    @PUT("/api/user/{user}")
    @FormUrlEncoded
    Observable<UserResponse> atualizarDadosUsuario(@Path("user") int user, @Query("token") String token, @Field("nome") String nome, @Field("telefone") String telefone);

    /**
     * Declared as a raw okhttp3.ResponseBody, so Gson is bypassed and the caller must read the
     * body and close it.
     */
    @GET("api/v2/adresses")
    Observable<okhttp3.ResponseBody> getAddresses();

    /**
     * Retrofit percent-encodes path values, so a slash inside caixa becomes %2F instead of
     * starting a new segment.
     */
    @GET("api/v2/adresses/disponibilidade/{caixa}")
    Observable<Disponibilidade> getDisponibilidadeByLogradouro(@Path("caixa") String caixa);

    @GET("api/mudanca/velocidade/{conexao}")
    Observable<Conexao> getVelocidadeUpgrade(@Path("conexao") int conexao, @Query("token") String token);

    @GET("api/v2/adresses/cep/{cep}")
    Observable<Endereco> getAddressesByCep(@Path("cep") String cep);

    /**
     * The doubles are written with String.valueOf, giving for example lat=-23.5&lng=-46.6.
     */
    @GET("api/viability")
    Observable<Caixa> checkViability(@Query("lat") double lat,
                                     @Query("lng") double lng,
                                     @Query("token") String token);

    @GET("api/vendas/checa_venda")
    Observable<Vendas> checaVendas(@Query("token") String token);

    @GET("api/vendas/nao_agendadas")
    Observable<Vendas> buscaVendasNaoAgendada(@Query("token") String token);

    /**
     * The boolean is sent as the text true or false, and each int as its decimal string. The cep
     * stays a String, so leading zeros such as in 01001000 are kept.
     */
    @FormUrlEncoded
    @POST("api/vendas/cadastra_venda")
    Observable<UserResponse> cadastraVendas(@Query("token") String token,
                                                                   @Field("plano_id") int planoId,
                                                                   @Field("user_mk_id") int userMkId,
                                                                   @Field("telefone") String telefone,
                                                                   @Field("pagamento") String pagamento,
                                                                   @Field("caixa") String caixa,
                                                                   @Field("finalizado_agendamento") boolean finalizadoAgendamento,
                                                                   @Field("codLogradouro") int codLogradouro,
                                                                   @Field("codBairro") int codBairro,
                                                                   @Field("codCidade") int codCidade,
                                                                   @Field("codEstado") int codEstado,
                                                                   @Field("cep") String cep,
                                                                   @Field("numero") String numero);

    /**
     * vendaID fills {id}, for example api/vendas/agenda_venda/42. Each of the twelve int fields,
     * keyed by weekday and period, is sent as a decimal string.
     */
    @FormUrlEncoded
    @POST("api/vendas/agenda_venda/{id}")
    Observable<Vendas> cadastraVendasNaoAgendada(@Path("id") int vendaID,
                                                                   @Query("token") String token,
                                                                   @Field("dia_fatura") String diaFatura,
                                                                   @Field("segunda_manha") int segundaManha,
                                                                   @Field("segunda_tarde") int segundaTarde,
                                                                   @Field("terca_manha") int tercaManha,
                                                                   @Field("terca_tarde") int tercaTarde,
                                                                   @Field("quarta_manha") int quartaManha,
                                                                   @Field("quarta_tarde") int quartaTarde,
                                                                   @Field("quinta_manha") int quintaManha,
                                                                   @Field("quinta_tarde") int quintaTarde,
                                                                   @Field("sexta_manha") int sextaManha,
                                                                   @Field("sexta_tarde") int sextaTarde,
                                                                   @Field("sabado_manha") int sabadoManha,
                                                                   @Field("sabado_tarde") int sabadoTarde);

    /**
     * The fully qualified endereco.Response avoids a clash with retrofit2.Response, so no import
     * is needed.
     */
    @POST("api/leads/abrir_lead")
    @FormUrlEncoded
    Observable<br.net.valletor.app.models.endereco.Response> abrirLead(
            @Query("token") String token,
            @Field("endereco") String endereco);


    /**
     * nome_ssid and senha go in the form body, while only the token sits in the query string.
     */
    @FormUrlEncoded
    @POST("api/fiberhome/update/{conexao}")
    Observable<UserResponse> updateWifi(@Path("conexao") int conexao,
                                                               @Query("token") String token,
                                                               @Field("nome_ssid") String nomeRede,
                                                               @Field("senha") String senha);


    @GET("api/fiberhome/verifica_sinal/{conexao}")
    Observable<Conexao> verificaSinal(@Path("conexao") int conexao, @Query("token") String token);

    /**
     * version is sent as given, and versionApi as the decimal string of its int.
     */
    @FormUrlEncoded
    @POST("api/update_firebase")
    Observable<UserResponse> updateFirebase(@Query("token") String token,
    @Field("id_firebase") String idFirebase,
    @Field("version") String version,
    @Field("version_api") int versionApi);

    /**
     * Declared as a GET, so every subscription to the returned Observable issues the request
     * again.
     */
    @GET("api/mudanca/realiza_mudanca/{conexao}")
    Observable<Conexao> changeConexoes(@Path("conexao") int conexao, @Query("token") String token);

    @GET("api/banners")
    Observable<List<Banner>> getBanners(@Query("token") String token);

    /**
     * estado and cidade are two path segments in that order; swapping the arguments changes the
     * URL.
     */
    @GET("api/banners/{estado}/{cidade}")
    Observable<BannerResponse> getBannerLocalizacao(@Path("estado") String estado, @Path("cidade") String cidade, @Query("token") String token);

    @GET("api/mk/busca_conexoes")
    Observable<Conexoes> getConexoes(@Query("token") String token);



    /**
     * The trailing slash is kept, so the request goes to api/mk/checa_contrato/?token=...
     */
    @GET("api/mk/checa_contrato/")
    Observable<UserResponse> checaContrato(@Query("token") String token);

    /**
     * No token is sent; the cpf string becomes a path segment as passed, with any punctuation
     * percent-encoded as needed.
     */
    @GET("api/mk/checa_cpf/{cpf}")
    Observable<UserResponse> checkCPF(@Path("cpf") String cpf);

    /**
     * Estado, cidade, bairro and logradouro are sent as int codes, while numero, bloco and
     * apartamento are strings; a null bloco or apartamento is left out of the body.
     */
    @POST("api/mk/insere_pessoa")
    @FormUrlEncoded
    Observable<UserResponse> createUserMK(
            @Query("token") String token,
            @Field("cpf") String cpf,
            @Field("rg") String rg,
            @Field("data_nascimento") String nascimento,
            @Field("cep") String cep,
            @Field("estado") int estado,
            @Field("cidade") int cidade,
            @Field("bairro") int bairro,
            @Field("logradouro") int logradouro,
            @Field("numero") String numero,
            @Field("bloco") String bloco,
            @Field("apartamento") String apartamento);

    @GET("api/mk/minha_conta")
    Observable<MinhasFaturas> minhaConta(@Query("token") String token);

    /**
     * The invoice id is a String here, while other ids in this interface are ints.
     */
    @POST("api/pedidos_fatura/url_pdf")
    @FormUrlEncoded
    Observable<UserResponse> segundaVia(@Query("token") String token, @Field("id_fatura_mk") String id_fatura_mk);

    @GET("api/mudanca/checa_estado")
    Observable<Conexoes> checaEstadoConexao(@Query("token") String token);

    @GET("api/notificacao/verifica_pendencias")
    Observable<Pendencias> verificaPendencias(@Query("token") String token);

    /**
     * This call and the next three use absolute paths with a leading slash, the same as
     * atualizarDadosUsuario, so they ignore any path in the base root.
     */
    @GET("/api/v2/adresses/blocos/{codLogradouro}/{numero}")
    Observable<detelhesBlocosLogradouro> getBlocosByLogradouro(@Path("codLogradouro") int codLogradouro, @Path("numero") String numero);

    @GET("/api/v2/adresses/numeros/{codLogradouro}")
    Observable<detelhesBlocosLogradouro> getAdressByLogradouro(@Path("codLogradouro") int codLogradouro);

    /**
     * Fills three path segments in the order codLogradouro, numero, bloco, and decodes a JSON
     * array straight into a List of DetalhesEndereco.
     */
    @GET("/api/v2/adresses/apartamentos/{codLogradouro}/{numero}/{bloco}")
    Observable<List<DetalhesEndereco>> getApartamentosByBlocos(@Path("codLogradouro") int codLogradouro, @Path("numero") String numero, @Path("bloco") String bloco );

    @GET("/api/v2/adresses/ruas/{cep}/{codBairro}")
    Observable<Endereco> getLogradourosByCepBairro(@Path("cep") String cep, @Path("codBairro") int codBairro);

    /**
     * cadastroFinal.Endereco is a different type from the imported endereco.Endereco that
     * getAddressesByCep returns, hence the full name.
     */
    @GET("api/mk/endereco/{cep}")
    Observable<List<br.net.valletor.app.cadastroFinal.Endereco>> getEnderecoCep(@Path("cep") String cep, @Query("token") String token);

    @GET("api/mk/busca_chamados_app")
    Observable<List<Chamado>> buscaChamadosApp(@Query("token") String token);

    /**
     * Same argument and List<Chamado> result as buscaChamadosApp; only the endpoint differs.
     */
    @GET("api/mk/busca_chamados")
    Observable<List<Chamado>> buscaChamados(@Query("token") String token);


    @GET("api/arvores")
    Observable<List<ArvoreMensagens>> mensagensSuporte(@Query("token") String token);

    /**
     * Sends arvore_id together with the message, while the technical and commercial variants below
     * send only mensagem.
     */
    @FormUrlEncoded
    @POST("api/chamados/abrir_chamado")
    Observable<UserResponse> abrirChamado(@Query("token") String token,
                                          @Field("arvore_id") int arvore_id,
                                          @Field("mensagem") String mensagem);

    @FormUrlEncoded
    @POST("api/chamados/abrir_chamado_tecnico")
    Observable<UserResponse> abrirChamadoTecnico(@Query("token") String token,
                                          @Field("mensagem") String mensagem);

    @FormUrlEncoded
    @POST("api/comercial/abrir_chamado_comercial")
    Observable<UserResponse> abrirChamadoComercial(@Query("token") String token,
                                                 @Field("mensagem") String mensagem);


    @GET("api/fiberhome/busca_wifi_info/{conexao}")
    Observable<Conexao> buscaWifiInfo(@Path("conexao") int conexao, @Query("token") String token);

    /**
     * type is a free String path segment after the numeric id, for example
     * busca_respostas_chamado/9/abc.
     */
    @GET("api/mk/busca_respostas_chamado/{id}/{type}")
    Observable<ChamadoResposta> buscaRespostasChamado(@Path("id") int chamadoID, @Path("type") String type,  @Query("token") String token);

    /**
     * The conteudo parameter is sent under the field key texto, so renaming the Java parameter
     * does not change the request.
     */
    @POST("api/mk/insere_resposta_chamado/{id}")
    @FormUrlEncoded
    Observable<ChamadoResposta> responderChamado(@Path("id") int chamadoID,
                                                 @Query("token") String token,
                                                 @Field("texto") String conteudo);



    /**
     * As a member of an interface, Factory is implicitly public and static. Each create call
     * builds a new OkHttpClient and Retrofit, so callers that keep one instance reuse one
     * connection pool.
     */
    static class Factory {
        public static LogaServices create() {
            // Passes the interface constant, so this is the same as create(30), measured in
            // timeUnit.
            return create(timeout);
        }

        /**
         * The parameter shadows the interface constant timeout, so inside this method the caller's
         * value wins. Only the connect and read timeouts are set, which leaves the write timeout
         * at OkHttp's default.
         */
        public static LogaServices create(int timeout) {
            // Debug log of the value in use, for example Timeout: 30.
            Log.d("LogaService", "Timeout: " + timeout);

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // requests carry passwords and tokens; keep them out of the log
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // An interceptor added with addInterceptor runs once per call, ahead of OkHttp's own
            // retry and redirect handling.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, timeUnit)
                    .readTimeout(timeout, timeUnit)
                    .addInterceptor(interceptor)
                    .build();

            // System.getProperty returns URL_BASE when loga.baseUrl is unset. The chosen root must
            // end with a slash, or Retrofit throws IllegalArgumentException here. The Gson factory
            // decodes bodies, and the RxJava adapter wraps each call in an Observable.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(System.getProperty("loga.baseUrl", URL_BASE))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            // Returns a proxy: calling one of its methods only builds an Observable, and the HTTP
            // request starts once that Observable is subscribed.
            return retrofit.create(LogaServices.class);
        }
    }



}
