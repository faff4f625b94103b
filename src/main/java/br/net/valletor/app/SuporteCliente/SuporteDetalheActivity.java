/*
 * Shows one support ticket with its replies and lets the user send a new reply while the ticket is
 * open. The ticket id arrives as a string extra and is parsed once. onCreate loads all replies,
 * and onResume starts a timer that asks for new replies at once and then every 30 seconds until
 * onDestroy cancels it. Both loads append into one shared list that the adapter receives in full,
 * and a successful send appends a reply built on the device to the same list. The ticket state the
 * server reports enables or locks the input on every load.
 */
package br.net.valletor.app.SuporteCliente;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.SuporteCliente.Adapters.SuporteDetalheAdapter;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.ChamadoResposta;
import br.net.valletor.app.models.ChamadoRespostaList;
import br.net.valletor.app.utils.Util;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SuporteDetalheActivity extends AppCompatActivity{

    private static final String TAG = "SuporteDetalheActivity";
    @BindView(R.id.txtMensagemChamado) TextView txtMensagemChamado;
    @BindView(R.id.txtIdChamado) TextView txtIdChamado;
    @BindView(R.id.txtData) TextView txtData;
    @BindView(R.id.rvChamadoResposta) RecyclerView mRecyclerView;
    private SuporteDetalheAdapter mRespostasAdapter;
    /**
     * Parsed from the "id" extra; a missing or non-numeric extra makes parseInt throw during
     * onCreate.
     */
    int id;
    
    @BindView(R.id.progressBar3) ProgressBar progress;
    @BindView(R.id.scrollViewChamadoDetalhe) NestedScrollView scrollView;
    @BindView(R.id.editTextMensagem) EditText editTextMensagem;
    @BindView(R.id.imgSendMessage) ImageView imgSendMessage;
    
    /**
     * Grows with every load and every accepted send and is never cleared, so setList always
     * receives the whole conversation so far.
     */
    private List<ChamadoRespostaList> mRespostasList;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Its TimerTask runs on the Timer's own background thread, not the main thread.
     */
    Timer setInterval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chamado_detalhe);
        ButterKnife.bind(this);

        id = Integer.parseInt(getIntent().getStringExtra("id"));
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRespostasAdapter = new SuporteDetalheAdapter(this);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mRespostasAdapter);

        mRespostasList = new ArrayList<>();
        // Input starts disabled and is enabled only once a load reports the ticket as open.
        editTextMensagem.setEnabled(false);

        Log.d(TAG, ""+id);

        imgSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            String mensagem = editTextMensagem.getText().toString();

            Log.d(TAG, "Click send text");

            // Empty text is ignored; otherwise the send button stays disabled until
            // responderChamado's callback turns it back on, which blocks duplicate sends.
            if(!mensagem.isEmpty()) {

                imgSendMessage.setEnabled(false);

                Log.d(TAG, "Sender menssage: "+mensagem);
                responderChamado(id,mensagem);
            }
            }
        });
        // "all" requests the full history; the timer later passes "new".
        getRespostas(id, "all");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Polls for new replies every 30 seconds
        if (setInterval != null) {
            // Cancelling the old timer first leaves a single poller when the activity resumes
            // again.
            setInterval.cancel();
        }
        setInterval = new Timer();

        // A delay of 0 with a period of 30000 ms runs the first poll right away, then at 30 s, 60
        // s and so on.
        setInterval.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "check new message");
                getRespostas(id, "new");
            }
        },0,30000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling thread so no further loads are requested for this screen.
        setInterval.cancel();
    }

    /**
     * Each response is applied in full: ticket text, date and open or closed state are rewritten
     * every time, and any returned replies are appended.
     */
    protected void getRespostas(final int id, final String type) {
        Suporte.buscaRespostasChamados(SharedPreferenceHelper.getToken(this), id, type, new Suporte.CallbackChamadoRespostas() {
            @Override
            public void sucesso(ChamadoResposta resultado) {

                progress.setVisibility(View.GONE);
                txtMensagemChamado.setText(resultado.getMensagem());
                txtData.setText(resultado.getData());
                List<ChamadoRespostaList> result = resultado.getRespostas();

                Log.d(TAG, "Total: "+result.size());

                // State 1 means open, with input and send enabled and the id shown plain; any
                // other value locks both and shows, for id 42, "42 [Fechado]".
                if(resultado.getEstado() != 1) {
                    editTextMensagem.setEnabled(false);
                    imgSendMessage.setEnabled(false);
                    txtIdChamado.setText(id+" [Fechado]");
                } else {
                    editTextMensagem.setEnabled(true);
                    editTextMensagem.setFocusable(true);
                    imgSendMessage.setEnabled(true);
                    txtIdChamado.setText(id+"");
                }

                // With no returned replies nothing is appended, and neither the scroll nor the
                // sound runs.
                if(result.size() > 0) {

                    for (ChamadoRespostaList respostas : result) {
                        mRespostasList.add(respostas);
                        Log.d(TAG, respostas.getId()+"");
                    }

                    Log.d(TAG, "SetList");

                    mRespostasAdapter.setList(mRespostasList);
                    setScrollViewDown(scrollView, 1000);
                    // Installs the touch listener again on every non-empty load; each install
                    // replaces the previous one.
                    onTouchEditText(editTextMensagem);

                    // Only the timer passes "new", so the notification sound plays for polled
                    // replies but not for the first full load.
                    if(type == "new") {
                        Util.playNotification(SuporteDetalheActivity.this);
                    }
                }
            }

            @Override
            public void falha(String msg) {
                Log.d(TAG, String.valueOf(msg));
            }
        });
    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        super.onBackPressed();
    }

    /**
     * Posts to the scroll view's handler, so the scroll to the bottom and the focus on the input
     * run on the main thread after the given delay in ms.
     */
    protected void setScrollViewDown(final NestedScrollView scrollViewDown, int delay) {

        scrollViewDown.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "setScrollViewDown");
                scrollViewDown.fullScroll(View.FOCUS_DOWN);
                editTextMensagem.requestFocus();
            }
        },delay);
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void onTouchEditText(EditText editText) {

        // Returning false leaves the touch to the EditText's own handling, so the cursor and
        // keyboard still work; each touch also schedules a scroll to the bottom one second later.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                setScrollViewDown(scrollView, 1000);
                return false;
            }
        });

    }

    /**
     * Sends with Util.getToken rather than the SharedPreferenceHelper token used for loading. On
     * success the reply is shown at once from local data without waiting for the next poll.
     */
    protected void responderChamado(int id, final String texto) {

        Suporte.responderChamado(Util.getToken(this), id, texto, new Suporte.CallbackChamadoRespostas() {
            @Override
            public void sucesso(ChamadoResposta chamadosResponse) {

                Log.d(TAG, "Status: "+chamadosResponse.getStatus());

                // Only status 1 counts as sent. Any other status leaves the text in place and is
                // told as a failure.
                if(chamadosResponse.getStatus() == 1) {

                    editTextMensagem.setText("");

                    // The local entry sets only text and a time from the device clock in the form
                    // dd/MM/yy - HH:mm; other fields keep ChamadoRespostaList's defaults.
                    ChamadoRespostaList respostaList = new ChamadoRespostaList();

                    respostaList.setTexto(texto);

                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy - HH:mm");
                    Date data = Calendar.getInstance().getTime();
                    String text = sdf.format(data);

                    respostaList.setData(text);

                    mRespostasList.add(respostaList);

                    mRespostasAdapter.setList(mRespostasList);

                    setScrollViewDown(scrollView, 100);

                    imgSendMessage.setEnabled(true);

                    Log.d(TAG,texto);
                } else {
                    // A status other than 1 takes the same failure path, so the button comes back
                    // and a fixed toast shows; the server's message is not displayed.
                    falha(chamadosResponse.getMensagem());
                }
            }

            @Override
            public void falha(String msg) {
                // Turns back on the button that the click handler disabled, so the user can retry.
                imgSendMessage.setEnabled(true);
                Toast.makeText(SuporteDetalheActivity.this, "A mensagem não foi enviada. Por favor, tente novamente!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
